/*
 * Runs Robolectric tests of the launch path and the helpers it uses. Each launch test points the
 * system property api.endpoint at either the Harness server or a local port with nothing
 * listening, starts SplashActivity, and waits for MainActivity or the error dialog. The other
 * tests check EncryptedPreferences (hidden key names, removal on null, failure under another key,
 * distinct stored forms for equal values, and reading an entry stored with a fixed IV) and check
 * that the JSON helpers return null for bad input.
 */
package com.belvito.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void tearDown() {
        Harness.stopServer();
        // The property and ApiClient's static cookie outlive a test, so they are cleared to keep
        // tests independent.
        System.clearProperty("api.endpoint");
        ApiClient.cookie = null;
    }

    /**
     * Waits for the splash to start an activity, then checks that it is MainActivity and that the
     * splash is finishing.
     */
    private static Intent nextActivity(SplashActivity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        Harness.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void startsWithTheServersConfig() throws Exception {
        // The server address has no trailing slash, so one is added here.
        System.setProperty("api.endpoint", Harness.startServer() + "/");
        // Set before launch; the test expects it to come back as the request's Cookie header.
        ApiClient.cookie = "session=42";
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        AppConfig config = (AppConfig) nextActivity(splash).getSerializableExtra("config");
        assertEquals("Belvito Wallpapers", config.title);
        assertEquals("Solid colours", config.subtitle);
        assertTrue(config.showAds && config.rateDialog && !config.notifications && !config.premium);
        // The four categories come from the config JSON under stubs/server/configs.
        assertEquals(4, config.categories.length);
        assertTrue(config.categories[0].endsWith("/images/red.png"));
        // The query carries the package first and then the country of the default Locale.
        assertEquals("pkg=com.belvito.wallpapers&cc=" + Locale.getDefault().getCountry(), Harness.query);
        assertEquals("session=42", Harness.cookie);
        assertTrue(splash.getSavedResponse().contains("Belvito Wallpapers"));
    }

    @Test
    public void startsOfflineFromTheSavedResponse() throws Exception {
        System.setProperty("api.endpoint", "http://127.0.0.1:1");
        // The saved JSON has showAds false, so the splash is expected to go straight to
        // MainActivity without an ad.
        BaseActivity.preferences(RuntimeEnvironment.getApplication())
                .put("response", "{\"title\":\"Saved\",\"showAds\":false,\"categories\":[\"a\",\"b\"]}");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        AppConfig config = (AppConfig) nextActivity(splash).getSerializableExtra("config");
        assertEquals("Saved", config.title);
        assertArrayEquals(new String[]{"a", "b"}, config.categories);
    }

    @Test
    public void errorDialogClosesTheSplashWhenNothingIsSaved() throws Exception {
        System.setProperty("api.endpoint", "http://127.0.0.1:1");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        Harness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        // The negative button is expected to finish the splash without starting anything.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void encryptedPreferencesHideKeyNamesRemoveOnNullAndRefuseAnotherKey() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedPreferences prefs = new EncryptedPreferences(context, "test", "secret", true);
        prefs.put("name", "value");
        assertEquals("value", prefs.get("name"));
        Map<String, ?> stored = context.getSharedPreferences("test", Context.MODE_PRIVATE).getAll();
        // Exactly one stored entry, named something other than "name" and holding something other
        // than "value", shows that both are transformed before storage.
        assertEquals(1, stored.size());
        assertFalse(stored.containsKey("name"));
        assertFalse(stored.containsValue("value"));
        // Putting null is expected to delete the entry rather than store an empty value.
        prefs.put("name", null);
        assertNull(prefs.get("name"));
        assertTrue(context.getSharedPreferences("test", Context.MODE_PRIVATE).getAll().isEmpty());

        new EncryptedPreferences(context, "plain", "one key", false).put("name", "value");
        try {
            // The same file read with a different key is expected to throw CryptoException rather
            // than return garbage.
            new EncryptedPreferences(context, "plain", "another key", false).get("name");
            fail("read with another key");
        } catch (CryptoException expected) {
        }
    }

    @Test
    public void encryptedPreferencesStoreEqualValuesApartAndReadEntriesFromBeforeTheRandomIv() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedPreferences prefs = new EncryptedPreferences(context, "values", "secret", false);
        prefs.put("one", "[\"a\"]");
        prefs.put("two", "[\"a\"]");
        SharedPreferences stored = context.getSharedPreferences("values", Context.MODE_PRIVATE);
        // Equal plaintexts must give different stored strings.
        assertNotEquals(stored.getString("one", null), stored.getString("two", null));
        assertEquals("[\"a\"]", prefs.get("two"));
        // "[\"a\"]" as stored with the fixed IV before each value had its own.
        stored.edit().putString("favorites", "ARq6OUOj4ZQ4hiyf0y9VGQ==").commit();
        assertEquals("[\"a\"]", prefs.get("favorites"));
    }

    @Test
    public void jsonHelpersGiveNullForBadInput() {
        ApiClient client = new ApiClient();
        // Null is expected for text that is not JSON, for a JSON array, and for an object without
        // the key.
        assertNull(client.getJsonString("not json", "title"));
        assertNull(client.getJsonString("[\"title\"]", "title"));
        assertNull(client.getJsonString("{}", "title"));
        assertNull(client.getJsonArray("not json", "categories"));
        // getJsonArray also gives null when the key holds a string instead of an array.
        assertNull(client.getJsonArray("{\"categories\":\"a\"}", "categories"));
        assertNull(client.getJsonArray("{}", "categories"));
    }
}
