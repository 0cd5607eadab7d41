package com.belvito.wallpapers;

/**
 * Posted work that asks the splash activity for config for this package.
 */
class SplashRunnable implements Runnable {

	final SplashActivity activity;
	final String target;
	
	SplashRunnable(SplashActivity activity, String target) {
		this.activity = activity;
		this.target = target;
	}
	
	@Override
	public void run() {
		activity.requestConfig(activity.getApplicationContext().getPackageName(), target);
	}

}
