/*
 * Shows a grid cell's progress bar during its image load and hides it when the load fails or
 * completes.
 */
package com.belvito.wallpapers;

import android.graphics.Bitmap;
import android.view.View;

class MainGridLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final MainGridAdapter adapter;
    final GridViewHolder holder;

    MainGridLoadingListener(MainGridAdapter adapter, GridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
    public void onLoadingStarted(String imageUri, View view) {
		// Reset to 0 because holders are reused and may still show the progress of an earlier
		// image.
		holder.progressBar.setProgress(0);
		holder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		holder.progressBar.setVisibility(View.GONE);
	}

	@Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.progressBar.setVisibility(View.GONE);
	}
}
