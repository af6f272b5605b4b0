package com.lzy.imagepicker.view;

// Stand-in for ImagePicker's com.lzy.imagepicker.view.CropImageView (no registry serves the library). The app only
// names its crop frame shapes (ImagePicker.setStyle); the stand-in does not crop.

import android.content.Context;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }
}
