/*
 * Shows a pager page's spinner while its image loads and hides it again when loading fails or
 * completes. A failure also shows a short toast.
 */
package com.belvito.wallpapers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

class ImagePagerLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final ImagePagerAdapter adapter;
    final ProgressBar progressBar;

    ImagePagerLoadingListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		String message = null;
		// Maps each of the image loader's failure types to a readable message for the toast.
		switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();

		// Hidden on failure as well as on completion.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
