package com.imageloader.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the image loader library com.imageloader.core (not served): hands loading on to
 * Glide 3.7.0, whose request builders the callers chain on (load, into).
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
