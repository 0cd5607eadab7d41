/*
 * Gives each subclass activity the shared image loader, the display options and the layout, plus
 * helpers for the encrypted preferences. Favorites are kept as one JSON array string under the
 * "favorites" key. getFavorites reads and parses that string, and saveFavorites overwrites it
 * whole, so adding an item means reading the list, appending to it and saving all of it.
 */
package com.belvito.wallpapers;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Arrays;

/**
 * Base activity holding the shared image loader and setting the common layout.
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
	/**
	 * ImageLoader is a process-wide singleton, so every activity shares one instance and its
	 * caches.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Caching in memory and on disk lets the grid and the pager reuse an image that has already
	 * been fetched.
	 */
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The singleton must be initialised once before use; later activities find it already
		// initialised and skip this step.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		setContentView(R.layout.activity_wallpapers);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/** The app's one private preferences file: the saved config response and the favorites. */
	static EncryptedPreferences preferences(Context context) {
		return new EncryptedPreferences(context, "wallpapers", "com.belvito.wallpapers", true);
	}

	/**
	 * A null array gives an empty result, and optString turns a missing entry into an empty string
	 * instead of throwing.
	 */
	static String[] toStrings(JSONArray array) {
		String[] strings = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = array.optString(i);
		}
		return strings;
	}

	/** The stored favorites, oldest first; empty when none are stored. */
	String[] getFavorites(Context context) {
		// An absent key gives null and malformed text falls into the catch; both cases return an
		// empty array.
		String stored = preferences(context).get("favorites");
		try {
			return toStrings(stored == null ? null : new JSONArray(stored));
		} catch (JSONException e) {
			return new String[0];
		}
	}

	void saveFavorites(String[] favorites, Context context) {
		// Replaces the whole stored list; for example {"a","b"} is stored as ["a","b"].
		preferences(context).put("favorites", new JSONArray(Arrays.asList(favorites)).toString());
	}
}
