/*
 * Shows the wallpaper URLs passed in the starting intent in a ViewPager, opened at the chosen
 * position, and hands the apply, download, favorite and close buttons to listener objects that
 * call back into this activity. applyWallpaper starts a background download of the URL at a
 * position, and setWallpaper passes a bitmap and a screen mask to WallpaperManager. The
 * interstitial is loaded once at start when the config allows ads, and again each time
 * onInterstitialClosed runs.
 */
package com.belvito.wallpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Full-size wallpapers in a pager, with buttons to apply, download, favorite and close.
 */
public class ImagePagerActivity extends BaseActivity {
	String[] imageUrls;
	AppConfig config;
	ViewPager viewPager;
	ImageView imageView;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		imageUrls = getIntent().getStringArrayExtra("wallpapers");
		// The intent must carry a config, because config.showAds is read below with no null check.
		config = (AppConfig) getIntent().getSerializableExtra("config");

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, imageUrls));
		viewPager.addOnPageChangeListener(new ImagePagerPageListener(this));
		// ViewPager ignores setCurrentItem while it has no adapter and clamps the index to
		// 0..count-1, so this call must follow setAdapter. With three URLs, a position of 7 opens
		// page 2, and a missing extra opens page 0.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

		findViewById(R.id.apply).setOnClickListener(new ImagePagerActionListener(this));
		findViewById(R.id.download).setOnClickListener(new ImagePagerDownloadListener(this, this));
		findViewById(R.id.favorite).setOnClickListener(new ImagePagerFavoriteListener(this, this));
		findViewById(R.id.close).setOnClickListener(new ImagePagerCloseListener(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new ImagePagerAdListener(this));
		if (config.showAds) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	void applyWallpaper(int position) {
		// position must index imageUrls, or this throws ArrayIndexOutOfBoundsException before any
		// task starts.
		new WallpaperDownloadTask(this, imageUrls[position], this).execute(new String[]{""});
	}

	void setWallpaper(Bitmap bmp, int which) {
		try {
			WallpaperManager.getInstance(this).setBitmap(bmp, null, true, which);
		} catch (IOException e) {
			Log.e("Wallpaper", "Could not set the wallpaper", e);
		}
	}

	// Any non-zero argument means the home and the lock screen; zero means the home screen alone.
	static int wallpaperFlags(int which) {
		// For example, wallpaperFlags(8) gives 1 | 2 = 3, and wallpaperFlags(0) gives 1.
		return which != 0 ? WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM;
	}

	void onInterstitialClosed() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	void close() {
		finish();
	}
}
