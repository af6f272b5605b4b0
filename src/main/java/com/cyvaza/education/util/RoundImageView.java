/*
 * Each draw clips the canvas to a rounded rectangle the size of the view before ImageView draws,
 * so the picture is cut at the corners.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片: an ImageView whose picture is drawn with rounded corners (8dp).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius in pixels: 8dp times the screen density, e.g. 24 pixels at density 3.
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so it follows any resize.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving and restoring limits the clip to ImageView's own drawing.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
