/*
 * Shows the interstitial if it has loaded and otherwise continues at once, so proceed runs either
 * now or after the ad is closed.
 */
package com.belvito.wallpapers;

class SplashAdRunnable implements Runnable {

	final SplashActivity activity;
	final AppConfig config;
	
	SplashAdRunnable(SplashActivity activity, AppConfig config) {
		this.activity = activity;
		this.config = config;
	}
	
	@Override
	public void run() {

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
        	activity.proceed(config);
        }
        
	}

}
