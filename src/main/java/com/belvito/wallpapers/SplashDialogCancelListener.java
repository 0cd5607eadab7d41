/*
 * Finishes the splash activity when its dialog is cancelled, for example with the back button.
 */
package com.belvito.wallpapers;

import android.content.DialogInterface;

class SplashDialogCancelListener implements DialogInterface.OnCancelListener {
	final SplashActivity activity;
	
	SplashDialogCancelListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();  
	}
}
