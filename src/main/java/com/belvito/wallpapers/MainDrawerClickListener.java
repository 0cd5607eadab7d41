/*
 * Acts on drawer item taps according to the item's identifier. Identifier 1 shows the configured
 * categories in the grid, 2 shows the stored favorites, and 3 or 4 open the app's store page. Grid
 * changes go through both activity.wallpapers and gridAdapter.setWallpapers, whose
 * notifyDataSetChanged redraws the grid. Any other identifier does nothing here.
 */
package com.belvito.wallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MainDrawerClickListener implements Drawer.OnDrawerItemClickListener {
    final MainActivity activity;
    final Context context;
    MainDrawerClickListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {

        // When getIdentifier() returns 1, the grid switches to config.categories. This throws if categories
        // was never set.
        if (drawerItem.getIdentifier() == 1) {
            // Copies the categories into a new array, so changes to the grid's array leave
            // config.categories untouched.
            List<String> categoryList = new ArrayList<>(Arrays.asList(activity.config.categories));

            String[] strings = categoryList.toArray(new String[categoryList.size()]);
            activity.wallpapers = strings;
            activity.gridAdapter.setWallpapers(strings);
        }
        if (drawerItem.getIdentifier() == 2) {
            String[]  wallpapers = activity.getFavorites(context);
            // An empty favorites list leaves the current grid in place and shows a message
            // instead.
            if (wallpapers.length > 0) {
                activity.wallpapers = wallpapers;
                activity.gridAdapter.setWallpapers(wallpapers);
            }
            else {
                Snackbar.make(view, "No favorites found.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
        // 3 and 4 open the app's store page
        if (drawerItem.getIdentifier() == 3 || drawerItem.getIdentifier() == 4) {
            final String appPackageName = activity.getPackageName();
            try {
                // The market: scheme opens an installed store app; when no app can handle it, the
                // catch falls back to the web page for the same package.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        // Returning false leaves the click unconsumed, so the drawer still applies its default
        // handling.
        return false;
    }
}
