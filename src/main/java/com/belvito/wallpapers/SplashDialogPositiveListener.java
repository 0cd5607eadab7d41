/*
 * Finishes the splash activity when the dialog's positive button is pressed, just as the negative
 * button does.
 */
package com.belvito.wallpapers;

import android.content.DialogInterface;

class SplashDialogPositiveListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;
	
	SplashDialogPositiveListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
