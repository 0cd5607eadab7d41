/*
 * Calls the pager activity's close method when the attached view is tapped.
 */
package com.belvito.wallpapers;

import android.view.View;

class ImagePagerCloseListener implements View.OnClickListener {

    final ImagePagerActivity activity;

	ImagePagerCloseListener(ImagePagerActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View view) {

        activity.close();

	}
}
