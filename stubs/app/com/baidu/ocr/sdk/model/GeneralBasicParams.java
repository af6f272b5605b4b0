/*
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.GeneralBasicParams: the photo to read text from.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
