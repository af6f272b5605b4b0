package com.lzy.imagepicker;

// Stand-in for ImagePicker's com.lzy.imagepicker.ImagePickerProvider (no registry serves the library): the
// FileProvider through which the camera app writes the picture ui.ImageGridActivity asks for (a content address,
// as a file address may not leave the app). Declared in the manifest under AUTHORITY with @xml/image_picker_paths.

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

    public static final String AUTHORITY = "com.cyvaza.education.imagepicker.provider";
}
