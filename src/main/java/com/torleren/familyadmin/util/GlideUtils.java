package com.torleren.familyadmin.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torleren.familyadmin.R;

import java.io.File;

public class GlideUtils {

    /**
     * A head photo from the server; the default head shows until it loads or when it fails.
     */
    public static void LoadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head).into(imageView);
    }

    public static void LoadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image).into(imageView);
    }

    /**
     * A picture file on this device.
     */
    public static void LoadImageWithLocation(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).dontAnimate().placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image).into(imageView);
    }
}
