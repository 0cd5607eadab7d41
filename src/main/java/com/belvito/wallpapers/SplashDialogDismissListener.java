package com.belvito.wallpapers;

import android.content.DialogInterface;

/**
 * Implements OnCancelListener, so it fires on cancel and finishes the activity.
 */
class SplashDialogDismissListener implements DialogInterface.OnCancelListener {
	final SplashActivity activity;
	
	SplashDialogDismissListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
