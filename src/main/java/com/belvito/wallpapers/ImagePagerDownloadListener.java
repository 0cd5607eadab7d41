/*
 * Shows a snackbar, then starts a background download of the current page's image, which the task
 * applies as the wallpaper.
 */
package com.belvito.wallpapers;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

class ImagePagerDownloadListener implements View.OnClickListener {

    final ImagePagerActivity activity;
    final Context context;

	ImagePagerDownloadListener(ImagePagerActivity activity, Context context) {
		this.activity = activity;
        this.context = context;
	}

	@Override
	public void onClick(View view) {

        Snackbar.make(view, "Downloading...", Snackbar.LENGTH_SHORT)
                .setAction("Action", null).show();
        // The current page index picks the URL from imageUrls; the empty-string argument goes
        // unread because downloadBitmap uses the URL given here.
        new WallpaperDownloadTask(activity, activity.imageUrls[activity.viewPager.getCurrentItem()], context)
                .execute(new String[]{""});
	}
}
