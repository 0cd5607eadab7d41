/*
 * Forwards the interstitial's close event to the pager activity's onInterstitialClosed.
 */
package com.belvito.wallpapers;

import com.google.android.gms.ads.AdListener;

class ImagePagerAdListener extends AdListener {
	final ImagePagerActivity activity;
	
	ImagePagerAdListener(ImagePagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onAdClosed() {
        activity.onInterstitialClosed();
    }
}
