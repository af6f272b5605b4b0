package com.lidroid.xutils;

// Stand-in for xUtils' com.lidroid.xutils.BitmapUtils (no registry serves xUtils 2): display(view, address) shows
// the image at the address in an ImageView (or as the background of another view), handing the loading on to
// Glide 3.7.

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public <T extends View> void display(final T container, String uri) {
        if (container instanceof ImageView) {
            Glide.with(context).load(uri).into((ImageView) container);
            return;
        }
        Glide.with(context).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                container.setBackground(new BitmapDrawable(container.getResources(), resource));
            }
        });
    }
}
