/*
 * On tap, sets the current page's image as the wallpaper, confirms with a snackbar and may then
 * show an interstitial.
 */
package com.belvito.wallpapers;

import android.support.design.widget.Snackbar;
import android.view.View;

class ImagePagerActionListener implements View.OnClickListener {

    final ImagePagerActivity activity;

	ImagePagerActionListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

        activity.applyWallpaper(activity.viewPager.getCurrentItem());

        Snackbar.make(view, activity.getString(R.string.label_wallpaper_applied), Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        // The ad shows only when the config's rateDialog flag is on and the interstitial has
        // finished loading.
        if (activity.config.rateDialog && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }

	}
}
