package com.cyvaza.education.camare;

import java.io.Serializable;

/**
 * The crop rectangle a photo was cut with, in screen pixels: where it sat (x, y) and its size.
 * TakePhoteActivity hands it to ShowCropperedActivity, which animates the cropped picture from
 * this rectangle to its place on the form.
 */
public class CropperImage implements Serializable {
    private float x;
    private float y;
    private float width;
    private float height;

    public CropperImage(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
