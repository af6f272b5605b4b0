package com.lzy.imagepicker;

// Stand-in for ImagePicker's com.lzy.imagepicker.ImagePicker (no registry serves the library): the settings the
// picker screens read (image loader, camera cell, how many pictures may be picked) and the extras and result codes
// of ui.ImageGridActivity and ui.ImagePreviewDelActivity. The crop settings are taken but not applied: the picture
// picked comes back whole.

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** The ArrayList<ImageItem> picked, in ImageGridActivity's result. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** The ArrayList<ImageItem> shown by ImagePreviewDelActivity, and what is left of it in its result. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** The position ImagePreviewDelActivity opens at. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** Set when the preview shows pictures already picked. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    /** ImageGridActivity's result code when pictures were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** ImagePreviewDelActivity's result code. */
    public static final int RESULT_CODE_BACK = 1005;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Not applied: pictures come back whole. */
    public void setCrop(boolean crop) {
    }

    /** Not applied. */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /** Not applied. */
    public void setStyle(CropImageView.Style style) {
    }

    /** Not applied. */
    public void setFocusWidth(int focusWidth) {
    }

    /** Not applied. */
    public void setFocusHeight(int focusHeight) {
    }

    /** Not applied. */
    public void setOutPutX(int outPutX) {
    }

    /** Not applied. */
    public void setOutPutY(int outPutY) {
    }
}
