package com.belvito.wallpapers;

import android.os.Parcelable;
import android.support.v4.view.bs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.a.b.g_2;

class ImagePagerAdapter extends bs {

    final ImagePagerActivity activity;

	private String[] urls;

	private LayoutInflater inflater;

	ImagePagerAdapter(ImagePagerActivity activity, String[] imageUrls) {
        this.activity = activity;
		urls = imageUrls;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int a() {
		return urls.length;
	}

	@Override
	public Object a(ViewGroup view, int position) {
		// attachToRoot is false so the view can be added explicitly at index 0 below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;
        activity.imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		g_2.a().a(urls[position],
                activity.imageView, activity.displayOptions, new ImagePagerLoadingListener(this, spinner));

		// The inflated view itself is returned as the page object, which is what the equals check
		// and removeView below expect.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean a(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable b() {
		// Returning null saves no pager state, which matches the empty restore method above.
		return null;
	}
}
