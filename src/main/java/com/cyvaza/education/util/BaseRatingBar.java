/*
 * Builds one fixed-size ImageView per star in a horizontal LinearLayout and paints each one from
 * mRating. initStars rebuilds the children whenever the count or padding changes, while fillStars
 * only swaps drawables. setRating clamps the value, repaints and is the only place that calls the
 * listener, so touches and calls from code follow the same rules.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvaza.education.R;

/**
 * 星级评分条: a row of stars, the first `rating` of them filled. Touching or dragging along the
 * row sets the rating to the star under the finger (0 left of the first star); every change is
 * reported to the listener.
 */
public class BaseRatingBar extends LinearLayout implements SimpleRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int mNumStars = 5;
    /**
     * A float: touch yields only whole values, but setRating also accepts fractions, which
     * fillStars rounds up.
     */
    private float mRating = 0;
    private int mStarPadding;
    private int mStarSize;
    private Drawable mFilledDrawable;
    private Drawable mEmptyDrawable;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Sizes are dp converted to pixels. At density 2.0 a star is 48 px with 8 px padding on
        // each side, so each cell is 64 px wide.
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (24 * density);
        mStarPadding = (int) (4 * density);
        mFilledDrawable = getResources().getDrawable(R.drawable.shape_star_filled);
        mEmptyDrawable = getResources().getDrawable(R.drawable.shape_star_empty);
        initStars();
    }

    private void initStars() {
        removeAllViews();
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(mStarPadding, mStarPadding, mStarPadding, mStarPadding);
            // Each cell is the star plus padding on both sides, the same width onTouchEvent
            // divides by to find the touched star.
            addView(star, new LayoutParams(mStarSize + 2 * mStarPadding, mStarSize + 2 * mStarPadding));
        }
        fillStars();
    }

    private void fillStars() {
        // The star at index i is filled when i < mRating, so a fractional rating rounds up: 2.5
        // fills indices 0, 1 and 2, which is three stars.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < mRating ? mFilledDrawable : mEmptyDrawable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Stops a scrolling parent from taking over a drag along the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                float starWidth = mStarSize + 2 * mStarPadding;
                // Ceiling of the cell index. With 64 px cells, x = 70 gives ceil(1.09) = 2, and x
                // = 0 gives 0. A finger left of the row gives 0 or less, clamped to 0, and one
                // past the last cell is clamped to mNumStars.
                int rating = (int) Math.ceil(event.getX() / starWidth);
                setRating(Math.max(0, Math.min(mNumStars, rating)));
                // Consuming DOWN is what lets the following MOVE and UP events reach this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public void setRating(float rating) {
        rating = Math.max(0, Math.min(mNumStars, rating));
        // Equal values return early, so dragging within one star calls the listener once rather
        // than on every move.
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        fillStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    @Override
    public float getRating() {
        return mRating;
    }

    @Override
    public int getNumStars() {
        return mNumStars;
    }

    @Override
    public void setNumStars(int numStars) {
        // Keeps at least one star. mRating is clamped here directly, so cutting the count below
        // the current rating does not call the listener.
        mNumStars = Math.max(1, numStars);
        mRating = Math.min(mRating, mNumStars);
        initStars();
    }

    @Override
    public void setStarPadding(int starPadding) {
        mStarPadding = starPadding;
        // Padding changes the cell size and the touch maths, so the stars are rebuilt rather than
        // just repainted.
        initStars();
    }

    @Override
    public int getStarPadding() {
        return mStarPadding;
    }

    @Override
    public void setFilledDrawableRes(@DrawableRes int filledDrawableRes) {
        setFilledDrawable(getResources().getDrawable(filledDrawableRes));
    }

    @Override
    public void setFilledDrawable(Drawable filledDrawable) {
        // Only the images change, so the existing children are repainted in place without being
        // rebuilt.
        mFilledDrawable = filledDrawable;
        fillStars();
    }

    @Override
    public void setEmptyDrawableRes(@DrawableRes int emptyDrawableRes) {
        setEmptyDrawable(getResources().getDrawable(emptyDrawableRes));
    }

    @Override
    public void setEmptyDrawable(Drawable emptyDrawable) {
        mEmptyDrawable = emptyDrawable;
        fillStars();
    }
}
