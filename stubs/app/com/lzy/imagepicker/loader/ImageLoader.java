package com.lzy.imagepicker.loader;

// Stand-in for ImagePicker's com.lzy.imagepicker.loader.ImageLoader (no registry serves the library): how the
// picker screens show a picture file in an ImageView.

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
