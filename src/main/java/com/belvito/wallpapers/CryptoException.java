/*
 * Unchecked wrapper that lets cryptographic and encoding failures in EncryptedPreferences
 * propagate without throws clauses.
 */
package com.belvito.wallpapers;

public class CryptoException extends RuntimeException {
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
