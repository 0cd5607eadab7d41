/*
 * Feeds the main grid from activity.wallpapers, an array of image URLs shared with the activity,
 * and loads each cell's image through the activity's image loader. Cells are recycled, with a
 * GridViewHolder kept in the view's tag. Each load gets new listeners that drive that cell's
 * progress bar.
 */
package com.belvito.wallpapers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class MainGridAdapter extends BaseAdapter {
    final MainActivity activity;

	public MainGridAdapter(MainActivity activity) {
		this.activity = activity;
	}

    /** Set a new wallpapers list **/
    public void setWallpapers(String[] wallpapers) {
    	// The grid reads the array only when it asks for data, so notifyDataSetChanged must follow
    	// the assignment to make it re-query the count and the cells.
    	activity.wallpapers = wallpapers;
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.wallpapers.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are looked up by position in activity.wallpapers, not through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
    	// Only a new cell is inflated and has its views looked up; a recycled cell reuses the
    	// holder from its tag.
    	if(convertView == null) {
    		convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
    		holder = new GridViewHolder(this);
            assert convertView != null;
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            convertView.setTag(holder);
    	}
    	else {
    		holder = (GridViewHolder) convertView.getTag();
    	}
        // New listeners on each call tie the progress updates to the holder this cell has now.
        activity.imageLoader.displayImage(activity.wallpapers[position], holder.imageView, activity.displayOptions,
                new MainGridLoadingListener(this, holder), new MainGridProgressListener(this, holder));
        return convertView;
    }
}
