/*
 * Turns download progress into a value from 0 to 100 on the cell's progress bar.
 */
package com.belvito.wallpapers;

import android.view.View;

class MainGridProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

    final MainGridAdapter adapter;
	final GridViewHolder holder;

	MainGridProgressListener(MainGridAdapter adapter, GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// Float math avoids integer division, which would give 0 until the load is done; for
		// example 512 of 2048 bytes gives 25.
		holder.progressBar.setProgress(Math.round(100.0f * current / total));
	}
}
