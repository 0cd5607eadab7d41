package com.belvito.wallpapers;

import android.os.Bundle;
import android.view.Menu;

import com.a.a.b.g_2;

/**
 * Base activity holding the shared image loader and setting the common layout.
 */
public abstract class BaseActivity extends android.support.v7.a.ag {
	protected g_2 imageLoader = g_2.a();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every subclass gets activity_wallpapers as its layout, set after super.onCreate.
		setContentView(R.layout.activity_wallpapers);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true keeps the menu enabled even though nothing is inflated.
		return true;
	}
}
