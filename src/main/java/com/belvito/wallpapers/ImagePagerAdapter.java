/*
 * Supplies one page per image URL to the pager. Each page is inflated on demand, and its image is
 * loaded through the shared image loader with a listener that shows and hides that page's spinner.
 * The pager removes the page again when it discards it, and the page view itself serves as the key
 * object the pager tracks.
 */
package com.belvito.wallpapers;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImagePagerAdapter extends PagerAdapter {

    final ImagePagerActivity activity;

	private String[] urls;

	private LayoutInflater inflater;

	ImagePagerAdapter(ImagePagerActivity activity, String[] imageUrls) {
        this.activity = activity;
		urls = imageUrls;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;
        // Each page that is created overwrites this shared field, so it points at the most
        // recently created page, which the pager may build ahead of the visible one.
        activity.imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		ImageLoader.getInstance().displayImage(urls[position],
                activity.imageView, activity.displayOptions, new ImagePagerLoadingListener(this, spinner));

		// Index 0 adds the page first among the container's children; the pager positions its
		// pages itself.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the page's key.
		return view.equals(object);
	}

	/**
	 * Nothing is saved or restored here, so pages are always rebuilt from urls.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
