package com.belvito.wallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps string values in a private SharedPreferences file, AES-encrypted and Base64-encoded. Key
 * names can optionally be encrypted as well.
 */
public class EncryptedPreferences {
    private final Cipher cbcEncryptCipher;
    private final Cipher cbcDecryptCipher;
    /**
     * ECB gives the same output for the same key name every time, which is what lets get and put
     * find the same stored entry.
     */
    private final Cipher ecbCipher;
    private final SharedPreferences prefs;
    private final boolean encryptEnabled;
    private final SecureRandom random = new SecureRandom();
    private SecretKeySpec secretKeySpec;

    /**
     * Creates an EncryptedPreferences instance. Uses a shared preferences file. Encryption relies on
     * knowledge of your key.
     * @param context Your application's context.
     * @param prefName The name of the prefs file. Use whatever you prefer.
     * @param encryptionKey A key of which you secure.
     */
    public EncryptedPreferences(Context context, String prefName,
    		String encryptionKey, boolean enableKeyEncryption) {
        try {
        	cbcEncryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cbcDecryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Ciphers are set up before prefs is opened, so a bad key or a missing algorithm fails
            // the constructor with CryptoException.
            initCiphers(encryptionKey);
            prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            encryptEnabled = enableKeyEncryption;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * doFinal returns the cipher to its initialised state, so each instance can be reused call
     * after call. Any failure, including bad padding on decrypt, becomes an unchecked
     * CryptoException.
     */
    private static byte[] transform(Cipher cipher, byte[] content) {
        try {
			return cipher.doFinal(content);
		} catch (Exception e) {
			throw new CryptoException(e);
		}
    }
    
    private void putEncrypted(String key, String value) {
    	// Each value gets its own random IV, stored Base64-encoded before it and a ':', which Base64
    	// never uses, so equal values give different ciphertexts.
    	byte[] iv = new byte[cbcEncryptCipher.getBlockSize()];
    	random.nextBytes(iv);
    	initCipher(cbcEncryptCipher, Cipher.ENCRYPT_MODE, new IvParameterSpec(iv));
    	String encryptedValue = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + encrypt(value, cbcEncryptCipher);
    	// commit writes to disk before returning.
    	prefs.edit().putString(key, encryptedValue).commit();
    }

    /**
     * put and get must transform the key the same way or lookups miss. Flipping encryptEnabled on
     * an existing file leaves older entries unreachable by name.
     */
    private String prepareKey(String key) {
        return encryptEnabled ? encrypt(key, ecbCipher) : key;
    }
    /**
     * Encrypts and Base64 encodes the string.
     * @param value String to encrypt
     * @return encrypted and Base64 encoded string
     */
    protected String encrypt(String value, Cipher cipher) {
        byte[] encrypted;
        try {
			// A null string throws NullPointerException here. put removes null values before this
			// point, but a null key still reaches it through prepareKey.
			encrypted = transform(cipher, value.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		}
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    protected IvParameterSpec createIv() {
        // The literal must supply at least getBlockSize() bytes, which is 16 for AES, or arraycopy
        // throws.
        byte[] iv = new byte[cbcEncryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, cbcEncryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    protected void initCiphers(String secretKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // Both CBC ciphers share one key. putEncrypted and decrypt set each value's own IV; the fixed
        // one from createIv is what values stored before that were encrypted with.
        IvParameterSpec ivSpec = createIv();
        secretKeySpec = createKey(secretKey);
        cbcEncryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        cbcDecryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        ecbCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
    }

    private void initCipher(Cipher cipher, int mode, IvParameterSpec iv) {
        try {
            cipher.init(mode, secretKeySpec, iv);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Encrypts the value, and stores the result against the key.
     * @param key The key used to store the value
     * @param value The string to encrypt and store
     */
    public void put(final String key, final String value) {
    	// A null value deletes the entry instead of storing anything.
    	if(value == null) {
    		prefs.edit().remove(prepareKey(key)).commit();
    	}else {
	        // Store the encrypted string.
	        putEncrypted(prepareKey(key), value);
    	}
    }

    protected SecretKeySpec createKey(String secretKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 always yields 32 bytes, so a passphrase of any length becomes a 256-bit AES key.
        byte[] key = sha256(secretKey);
        return new SecretKeySpec(key, "AES/CBC/PKCS5Padding");
    }

    protected byte[] sha256(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(password.getBytes("UTF-8"));
    }

    /**
     * Retrieves the encrypted value from shared prefs, decrypts it and returns it.
     * @param key The key used to store the value
     * @return The decrypted value, or null if the key was not found.
     */
    public String get(final String key) {
        // Retrieve and decrypt the stored string.
    	return prefs.contains(prepareKey(key)) ? decrypt(prefs.getString(prepareKey(key), "")) : null;
    }

    /**
     * Undoes putEncrypted in reverse order, first Base64 with NO_WRAP and then CBC with the IV
     * stored before the ':', or createIv's for a value with none. A value written under another
     * key fails with CryptoException instead of returning null.
     */
    protected String decrypt(String base64Encoded) {
        int ivEnd = base64Encoded.indexOf(':');
        initCipher(cbcDecryptCipher, Cipher.DECRYPT_MODE, ivEnd < 0 ? createIv()
                : new IvParameterSpec(Base64.decode(base64Encoded.substring(0, ivEnd), Base64.NO_WRAP)));
        byte[] encrypted = Base64.decode(base64Encoded.substring(ivEnd + 1), Base64.NO_WRAP);
        byte[] decrypted = transform(cbcDecryptCipher, encrypted);
        try {
			return new String(decrypted, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		}
    }
}
