/*
 * Fetches an image URL off the main thread and sets the image as the wallpaper when done.
 * doInBackground calls downloadBitmap, which decodes the URL's stream into a bitmap and returns
 * null on any exception. onPostExecute passes that result to applyWallpaper, which either calls
 * the activity's setWallpaper or shows an error snackbar.
 */
package com.belvito.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a bitmap from a url in the background and hands it to the pager activity.
 */
class WallpaperDownloadTask extends AsyncTask {

    final ImagePagerActivity activity;

    String url;
    Context context;

    public WallpaperDownloadTask(ImagePagerActivity pActivity, String pUrl, Context pContext){
        activity = pActivity;
        url = pUrl;
        context = pContext;
    }

    /**
     * Downloading the file in background
     */
    protected Bitmap downloadBitmap(String... params) {

        Bitmap bm = null;
        // try-with-resources closes the stream whether decoding succeeds or throws, and
        // decodeStream itself returns null for data it cannot decode.
        try (InputStream stream = new URL(url).openStream()) {
            bm = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            Log.e("Error", "Exceptioon : " + e.getMessage());
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Called from onPostExecute, so it runs on the main thread, where the snackbar and the
     * activity calls are allowed.
     */
    protected void applyWallpaper(Bitmap bmp) {
        // Null covers both a failed download and data that could not be decoded.
        if (bmp == null) {
            Log.e("Effectivement", "NULL BMP");
            Snackbar.make(activity.findViewById(R.id.rootLayout), "There was an error downloading this wallpaper.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        else {
            activity.setWallpaper(bmp, ImagePagerActivity.wallpaperFlags(8));
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The parameters are passed on, but downloadBitmap reads the url field instead.
        return this.downloadBitmap((String[])objects);
    }

    @Override
    protected void onPostExecute(Object obj) {
        this.applyWallpaper((Bitmap) obj);
    }

}
