/*
 * Implements the EasyPhotos album's image-loading interface with Glide, through one shared lazily
 * created instance.
 */
package com.telveria.chainera.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Glide as the EasyPhotos album's image loader.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // Glide.with ties the load to the given context's lifecycle.
        Glide.with(context).load(uri).into(imageView);
    }
}
