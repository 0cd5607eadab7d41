/*
 * Adds the image on the current page to the stored favorites unless it is already there, and tells
 * the user which happened with a snackbar. It reads the full list, checks it for the URL, appends
 * the URL and saves the whole list back.
 */
package com.belvito.wallpapers;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ImagePagerFavoriteListener implements View.OnClickListener {

    final ImagePagerActivity activity;
    final Context context;

	ImagePagerFavoriteListener(ImagePagerActivity activity, Context context) {
		this.activity = activity;
        this.context = context;
	}

	@Override
	public void onClick(View view) {
        String uri = activity.imageUrls[activity.viewPager.getCurrentItem()];
        String[] wallpapers = activity.getFavorites(context);
        // A copy is needed because Arrays.asList returns a fixed-size list, on which add would
        // throw.
        List<String> wallpapersList = new ArrayList<>(Arrays.asList(wallpapers));
        // This is an exact string match, so the same image under a different URL counts as new.
        if (Arrays.asList(wallpapers).contains(uri)) {
            Snackbar.make(view, "This wallpaper is already in your favorites.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        else {
            // The new entry goes last, which keeps the list oldest first; for example [a, b] with
            // current page c becomes [a, b, c].
            wallpapersList.add(uri);
            String[] wallpapersToStore = wallpapersList.toArray(new String[0]);

            activity.saveFavorites(wallpapersToStore, context);
            Snackbar.make(view, "Wallpaper added to favorites.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
	}
}
