/*
 * Loads a bitmap from a URL on a new background thread for each call, then posts it to the
 * ImageView so that setImageBitmap runs on the view's UI thread. If opening or reading the URL
 * throws an IOException, the error is logged under LOG_TAG with the URL and the view is left
 * unchanged.
 */
package com.telnovel.medialive.medialive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image off the main thread and shows it in the given ImageView.
 */
public class ImageViewLoader {
    private static final String LOG_TAG = "ImageViewLoader";

    private final ImageView imageView;

    public ImageViewLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Android views may only be changed from the thread that created them, so the
                    // bitmap is handed over through post rather than set from this worker thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.e(LOG_TAG, "Image load failed: " + url, e);
                }
            }
        }).start();
    }
}
