/*
 * Opens the tapped cell's image; the position indexes the same activity.wallpapers array that the
 * adapter displays.
 */
package com.belvito.wallpapers;

import android.view.View;
import android.widget.AdapterView;

class MainGridClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	MainGridClickListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view ,int position, long id) {
    	activity.openImage(position);
    }
}
