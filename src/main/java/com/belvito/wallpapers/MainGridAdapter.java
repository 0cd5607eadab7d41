package com.belvito.wallpapers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Reads its data straight from activity.wallpapers, so that array must be set before the grid asks
 * for a count.
 */
public class MainGridAdapter extends BaseAdapter {
    final MainActivity activity;

	public MainGridAdapter(MainActivity activity) {
		this.activity = activity;
	}

    /** Set a new wallpapers list **/
    public void setWallpapers(String[] wallpapers) {
    	// Updates must come through here so notifyDataSetChanged redraws the grid. Assigning the
    	// array alone does not refresh it.
    	activity.wallpapers = wallpapers;
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.wallpapers.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder gHolder;
    	// Cells are recycled. A new layout and holder are built only when no view is passed in;
    	// otherwise the tag supplies the holder.
    	if(convertView == null) {
    		convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
    		gHolder = new GridViewHolder(this);
            assert convertView != null;
            gHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            gHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            convertView.setTag(gHolder);
    	}
    	else {
    		gHolder = (GridViewHolder) convertView.getTag();
    	}
        // Runs on every bind, including recycled cells, so the image request always matches the
        // current position.
        activity.imageLoader.displayImage(activity.wallpapers[position], gHolder.imageView, activity.displayOptions,
                new MainGridLoadingListener(this, gHolder), new MainGridProgressListener(this, gHolder));
        return convertView;
    }
}
