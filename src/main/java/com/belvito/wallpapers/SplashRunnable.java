/*
 * When run, starts the config request with this app's package name and the country given at
 * construction.
 */
package com.belvito.wallpapers;

class SplashRunnable implements Runnable {

	final SplashActivity activity;
	final String country;
	
	SplashRunnable(SplashActivity activity, String country) {
		this.activity = activity;
		this.country = country;
	}
	
	@Override
	public void run() {
		activity.requestConfig(activity.getApplicationContext().getPackageName(), country);
	}

}
