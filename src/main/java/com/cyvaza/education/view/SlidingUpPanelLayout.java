/*
 * One slide offset, kept in 0..1 by moveTo, drives everything: panelTop turns it into the panel's
 * top edge, which onLayout, the fade in drawChild and the touch hit tests all read. Drags change
 * it directly through moveTo; releases and setPanelState hand it to a 200 ms animator that feeds
 * moveTo each frame and reports the end state only if not cancelled. A gesture's start is recorded
 * by down, from either onInterceptTouchEvent or onTouchEvent, and later moves and the release are
 * handled in onTouchEvent.
 */
package com.cyvaza.education.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout of two children: the main content (first child) and a panel (second child) that slides
 * up over it from the bottom. Collapsed, only the panel's top strip (umanoPanelHeight) shows below
 * the main content; expanded (or anchored), the whole panel shows and the main content above it is
 * dimmed with the fade colour. The panel is dragged up or down by that top strip and settles, when
 * let go, at the nearer end (or where it was flung); a tap on the dimmed area goes to the fade
 * click listener. Listeners hear every move (slide offset 0 collapsed .. 1 expanded) and every
 * state change.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private static final int SETTLE_MS = 200;
    /** Where the ANCHORED state rests, as a slide offset (1: the same as expanded). */
    private static final float ANCHOR_POINT = 1f;

    private int mPanelHeight;
    private final Paint mFadePaint = new Paint();
    private final List<PanelSlideListener> mListeners = new ArrayList<>();
    private View.OnClickListener mFadeOnClickListener;
    private PanelState mState = PanelState.COLLAPSED;
    private float mSlideOffset;
    private ValueAnimator mSettle;

    private final int mTouchSlop;
    private final int mMinFling;
    private VelocityTracker mVelocity;
    /**
     * Gesture state set by down at each ACTION_DOWN: start height and offset, whether the touch
     * began on the strip or on the dimmed area, and whether a drag has begun.
     */
    private float mDownY;
    private float mDownOffset;
    private boolean mDownOnStrip;
    private boolean mDownOnFade;
    private boolean mDragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        mPanelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight,
                (int) (68 * context.getResources().getDisplayMetrics().density));
        mFadePaint.setColor(a.getColor(R.styleable.SlidingUpPanelLayout_umanoFadeColor,
                context.getResources().getColor(R.color.learning_fade)));
        a.recycle();
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        // Four times the platform's minimum, so only a clear flick overrides the nearer-end rule
        // on release.
        mMinFling = vc.getScaledMinimumFlingVelocity() * 4;
        setWillNotDraw(false);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mListeners.add(listener);
    }

    public void setFadeOnClickListener(View.OnClickListener listener) {
        mFadeOnClickListener = listener;
    }

    public PanelState getPanelState() {
        return mState;
    }

    /** Moves the panel to that state (sliding when it is already laid out). */
    public void setPanelState(PanelState state) {
        // DRAGGING is only entered by touch or a settle, never by request; asking for the current
        // state does nothing.
        if (state == null || state == PanelState.DRAGGING || state == mState) {
            return;
        }
        float target = state == PanelState.COLLAPSED ? 0f : state == PanelState.ANCHORED ? ANCHOR_POINT : 1f;
        // Before the first layout there is no height to slide over, so the offset is set at once
        // and onLayout places the panel there.
        if (getHeight() == 0) {
            mSlideOffset = target;
            setState(state);
        } else {
            settleTo(target, state);
        }
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** The panel's travel from collapsed to expanded, in px. */
    private int range() {
        View panel = panel();
        // A panel no taller than the strip has no travel; range 0 keeps drags from moving it.
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - mPanelHeight);
    }

    private int panelTop() {
        // With a 1000 px layout, a 68 px strip and a 600 px panel, range is 532, so offset 0 puts
        // the top at 932 and offset 1 at 400.
        return getHeight() - mPanelHeight - (int) (mSlideOffset * range());
    }

    private void setState(PanelState state) {
        PanelState previous = mState;
        if (previous == state) {
            return;
        }
        mState = state;
        // Listeners are called from a copy, so one that adds a listener during the callback
        // doesn't disturb the loop.
        for (PanelSlideListener l : new ArrayList<>(mListeners)) {
            l.onPanelStateChanged(panel(), previous, state);
        }
    }

    private void moveTo(float offset) {
        mSlideOffset = Math.max(0f, Math.min(1f, offset));
        View panel = panel();
        if (panel != null) {
            // Shifts the panel by the difference to the new top without a layout pass; the
            // invalidate below repaints the fade.
            panel.offsetTopAndBottom(panelTop() - panel.getTop());
            for (PanelSlideListener l : new ArrayList<>(mListeners)) {
                l.onPanelSlide(panel, mSlideOffset);
            }
        }
        invalidate();
    }

    private void settleTo(float target, final PanelState end) {
        // Only one settle runs at a time; cancelling the old one keeps two animators from both
        // feeding moveTo.
        if (mSettle != null) {
            mSettle.cancel();
        }
        // The panel reports DRAGGING for the whole animation and reaches the end state only when
        // it finishes.
        setState(PanelState.DRAGGING);
        mSettle = ValueAnimator.ofFloat(mSlideOffset, target);
        mSettle.setDuration(SETTLE_MS);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mSettle.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still gets onAnimationEnd afterwards; this flag keeps it from
            // reporting a state the panel never reached.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setState(end);
                }
            }
        });
        mSettle.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View main = getChildAt(0);
        if (main != null) {
            // The main content stops above the strip, so the collapsed strip never covers it.
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - mPanelHeight), MeasureSpec.EXACTLY));
        }
        View panel = panel();
        if (panel != null) {
            int h = panel.getLayoutParams().height;
            // The panel may wrap its content up to the full height, fill it, or take an exact
            // height capped at it; its height minus the strip is the travel range.
            int spec = h == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(h == ViewGroup.LayoutParams.MATCH_PARENT ? height : Math.min(h, height), MeasureSpec.EXACTLY);
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        if (main != null) {
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // Drawn right after the main child and before the panel, so the dim sits between them and
        // only above the panel's top; at offset 0 none is drawn.
        if (child == getChildAt(0) && mSlideOffset > 0) {
            int alpha = mFadePaint.getAlpha();
            // The colour's own alpha is scaled by the offset, e.g. 200 at offset 0.5 gives 100,
            // then put back so the next frame starts from the full value.
            mFadePaint.setAlpha((int) (alpha * mSlideOffset));
            canvas.drawRect(0, 0, getWidth(), panelTop(), mFadePaint);
            mFadePaint.setAlpha(alpha);
        }
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                // While open, the dimmed content takes no touches of its own.
                return mDownOnFade;
            case MotionEvent.ACTION_MOVE:
                // A vertical move beyond the touch slop that began on the strip takes the gesture
                // from any child inside the panel; other moves stay with the children.
                if (mDownOnStrip && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    stopSettle(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void down(MotionEvent ev) {
        mDownY = ev.getY();
        mDownOffset = mSlideOffset;
        int top = panelTop();
        // The strip is the band of mPanelHeight px from the panel's current top, at any offset.
        mDownOnStrip = panel() != null && mDownY >= top && mDownY < top + mPanelHeight;
        // Any touch above the panel counts as on the dim while the panel is at all open.
        mDownOnFade = mSlideOffset > 0 && mDownY < top;
        mDragging = false;
        if (mVelocity != null) {
            mVelocity.recycle();
        }
        mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(ev);
    }

    /** Stops a running settle when a drag takes over, continuing the drag from where it stopped. */
    private void stopSettle(MotionEvent ev) {
        if (mSettle != null && mSettle.isRunning()) {
            mSettle.cancel();
            // Rebasing the start to this event and the current offset avoids a jump, since the
            // drag then measures only from here.
            mDownY = ev.getY();
            mDownOffset = mSlideOffset;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
            // Touches that start neither on the strip nor on the dim are refused, so this layout
            // gets no further events of that gesture.
            return mDownOnStrip || mDownOnFade;
        }
        if (mVelocity != null) {
            mVelocity.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mDownOnStrip && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    stopSettle(ev);
                }
                if (mDragging && range() > 0) {
                    setState(PanelState.DRAGGING);
                    // Finger travel upward over the range is added to the start offset, e.g.
                    // starting collapsed with range 532, a move up of 266 px gives 0.5.
                    moveTo(mDownOffset + (mDownY - ev.getY()) / range());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocity.computeCurrentVelocity(1000);
                    float vy = mVelocity.getYVelocity();
                    // Velocity is in px per second, negative upward: a fast upward flick opens and
                    // a fast downward one closes; otherwise the panel goes to the nearer end, e.g.
                    // offset 0.6 with no fling expands.
                    boolean open = vy < -mMinFling || (vy <= mMinFling && mSlideOffset >= 0.5f);
                    settleTo(open ? 1f : 0f, open ? PanelState.EXPANDED : PanelState.COLLAPSED);
                } else if (mDownOnFade && ev.getActionMasked() == MotionEvent.ACTION_UP && mFadeOnClickListener != null) {
                    mFadeOnClickListener.onClick(this);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
