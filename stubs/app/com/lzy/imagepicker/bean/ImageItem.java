package com.lzy.imagepicker.bean;

// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem (no registry serves the library): a picture on the
// phone, by its file path; Serializable, as it travels in the pickers' Intents.

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
