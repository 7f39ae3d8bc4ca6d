/*
 * Loads an image into an ImageView with Glide and picks the source from the form of the string: a
 * web URL, a drawable resource id, an app asset path, or else a local file path. Every branch uses
 * a cross-fade transition.
 */
package com.welrevik.fflogomaker.others;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class GlideHelper
{
    public static final String ASSET_PREFIX = "assets://";
    public static final String DRAWABLE_PREFIX = "drawable://";
    
    public static void loadImageWithGlide(final Context context, final ImageView imageView, String imageURL) {
        // Null and strings of length 0 or 1 return at once and leave the view's current image in
        // place.
        if (imageURL == null || imageURL.length() <= 1)
            return;
        
        // Only web URLs set a disk cache strategy, Glide's automatic one.
        if (imageURL.startsWith("http://") || imageURL.startsWith("https://")) {
            Glide.with(context)
                    .load(imageURL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else if (imageURL.startsWith(DRAWABLE_PREFIX)) {
            try {
                // The rest must be a decimal resource id; non-numeric text is logged and skipped.
                final int id = Integer.parseInt(imageURL.substring(DRAWABLE_PREFIX.length()));
                Glide.with(context)
                        .load(id)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imageURL.startsWith(ASSET_PREFIX)) {
            String finalFilePath = "file:///android_asset/" + imageURL.substring(ASSET_PREFIX.length());
            // The signature is the current time in milliseconds, so each load gets a new cache key
            // and never reuses an earlier cached result for the same asset.
            Glide.with(context)
                    .load(Uri.parse(finalFilePath))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            // Any string without a known prefix is treated as a file system path.
            Glide.with(context)
                    .load(new File(imageURL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }
}
