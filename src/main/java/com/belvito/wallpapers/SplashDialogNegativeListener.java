/*
 * Finishes the splash activity when the dialog's negative button is pressed, whatever the value of
 * which.
 */
package com.belvito.wallpapers;

import android.content.DialogInterface;

class SplashDialogNegativeListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;
	
	SplashDialogNegativeListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
