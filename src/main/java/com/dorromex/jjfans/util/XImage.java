/*
 * Loads a picture from the address that ServerUrl.resolve gives for url into an image view with
 * Glide. A default picture shows while it loads and when it fails.
 */
package com.dorromex.jjfans.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.net.ServerUrl;

/** Network pictures through Glide, sent to the server that {@link ServerUrl} names. */
public class XImage {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(ServerUrl.resolve(url))
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);
    }

    public static void loadListImage(ImageView imageView, String url) {
        // centerCrop scales the picture to fill the view and cuts off the overflow, so list cells
        // keep one size.
        Glide.with(imageView.getContext()).load(ServerUrl.resolve(url)).centerCrop()
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);
    }

    public static void loadImageAvatar(ImageView imageView, String url) {
        // dontAnimate skips Glide's crossfade, so the head picture swaps in at once.
        Glide.with(imageView.getContext()).load(ServerUrl.resolve(url)).dontAnimate()
                .placeholder(R.drawable.person_default_head).error(R.drawable.person_default_head).into(imageView);
    }
}
