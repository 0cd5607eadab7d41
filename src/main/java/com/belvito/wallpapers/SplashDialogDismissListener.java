package com.belvito.wallpapers;

import android.content.DialogInterface;

/**
 * Fires when the dialog is dismissed and finishes the activity.
 */
class SplashDialogDismissListener implements DialogInterface.OnDismissListener {
	final SplashActivity activity;
	
	SplashDialogDismissListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
