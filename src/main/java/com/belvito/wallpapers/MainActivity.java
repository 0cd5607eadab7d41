/*
 * Fills a grid with the wallpapers from the config carried in the intent, titles the toolbar from
 * that config, and builds a four-item drawer whose clicks go to MainDrawerClickListener. The
 * wallpapers field starts as config.categories. It is the array handed to the pager when a cell is
 * tapped, so whatever replaces it decides what the pager pages through. The tests expect the
 * favorites item to replace it.
 */
package com.belvito.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * The wallpaper grid, with a drawer to switch between all wallpapers and the favorites.
 */
public class MainActivity extends BaseActivity {
	AppConfig config;
	String[] wallpapers;
	MainGridAdapter gridAdapter;
	Drawer drawer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = (AppConfig) getIntent().getSerializableExtra("config");
		wallpapers = config.categories;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(config.title);
		toolbar.setSubtitle(config.subtitle);

		gridAdapter = new MainGridAdapter(this);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new MainGridClickListener(this));

		// The tests reach each item at adapter position identifier - 1, so these items must stay
		// in identifier order with nothing placed before them.
		drawer = new DrawerBuilder().withActivity(this).withToolbar(toolbar)
				.addDrawerItems(
						new PrimaryDrawerItem().withName("All wallpapers").withIdentifier(1),
						new PrimaryDrawerItem().withName("Favorites").withIdentifier(2),
						new PrimaryDrawerItem().withName("Rate this app").withIdentifier(3),
						new PrimaryDrawerItem().withName("Open in store").withIdentifier(4))
				.withOnDrawerItemClickListener(new MainDrawerClickListener(this, this))
				.build();
	}

	void openImage(int position) {
		// The whole array goes along with the tapped index, so the pager can swipe across every
		// wallpaper and not only the one tapped.
		startActivity(new Intent(this, ImagePagerActivity.class)
				.putExtra("wallpapers", wallpapers)
				.putExtra("position", position)
				.putExtra("config", config));
	}
}
