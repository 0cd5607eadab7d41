/*
 * When the splash interstitial is closed, continues startup by passing the stored config to
 * proceed.
 */
package com.belvito.wallpapers;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

	final SplashActivity activity;
	final AppConfig config;
	
	SplashAdListener(SplashActivity activity, AppConfig config) {
		this.activity = activity;
		this.config = config;
	}
	
	@Override
    public void onAdClosed() {
        activity.proceed(config);
    }
}
