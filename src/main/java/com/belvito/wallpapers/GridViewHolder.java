/*
 * Caches one grid cell's image and progress views and is stored as the cell's tag, so recycled
 * cells skip findViewById.
 */
package com.belvito.wallpapers;

import android.widget.ImageView;
import android.widget.ProgressBar;

class GridViewHolder {

    final MainGridAdapter adapter;

    GridViewHolder(MainGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
	ProgressBar progressBar;
}
