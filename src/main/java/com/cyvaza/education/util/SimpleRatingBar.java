/*
 * Declares a view contract for a star rating widget: the current rating, the star count, the
 * padding between stars, and the drawables for filled and empty stars.
 */
package com.cyvaza.education.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

/**
 * SimpleRatingBar view contract
 */
interface SimpleRatingBar {

    void setRating(float rating);

    float getRating();

    int getNumStars();

    void setNumStars(int numbRatings);

    void setStarPadding(int starPadding);

    int getStarPadding();

    /**
     * Each drawable has two setters, a resource id and a Drawable object, so implementers must
     * support both.
     */
    void setFilledDrawableRes(@DrawableRes int filledDrawableRes);

    void setFilledDrawable(Drawable filledDrawable);

    void setEmptyDrawableRes(@DrawableRes int emptyDrawableRes);

    void setEmptyDrawable(Drawable emptyDrawable);
}
