package com.belvito.wallpapers;

import android.support.v4.view.dz;

class ImagePagerPageListener implements dz {

	final ImagePagerActivity activity;
	int currentPage;

	ImagePagerPageListener(ImagePagerActivity activity) {
		this.activity = activity;
		this.currentPage = 0;
	}

	@Override
	public void a(int position) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int state) {
	}

}
