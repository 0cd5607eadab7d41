/*
 * Page-change callbacks for the pager, all left empty, so swiping triggers no extra work;
 * currentPage starts at 0.
 */
package com.belvito.wallpapers;

import android.support.v4.view.ViewPager;

class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

	final ImagePagerActivity activity;
	int currentPage;

	ImagePagerPageListener(ImagePagerActivity activity) {
		this.activity = activity;
		this.currentPage = 0;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
