/*
 * Holds one Matrix that fit rebuilds whenever the drawable or the view size changes, and that
 * gestures then alter. ScaleDragDetector turns touch events into onDrag, onScale and onFling
 * callbacks on this view, which post-translate or post-scale the matrix. Every change passes
 * through applyMatrix, which clamps the translation so the scaled photo keeps covering the view
 * and then installs the matrix. A fling runs through an OverScroller: mFlingRunnable steps it once
 * per animation frame and moves the matrix by the scroller's change since the previous frame. A
 * touch-down, a new drawable or a lost fit ends the fling. Touches are handled only while mFitted
 * is true.
 */
package com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.photoview.gestures.GestureDetector;
import com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.photoview.gestures.OnGestureListener;

/**
 * The photo under the crop frame. It starts scaled so that it covers the whole view (centred)
 * and can be dragged, flung and pinch-zoomed up to MAX_ZOOM times that, but never so that it
 * stops covering the view; so any rectangle inside the view lies on the photo.
 * getDisplayMatrix maps photo (drawable) pixels to view pixels.
 */
public class PhotoView extends ImageView implements OnGestureListener {

    /**
     * The zoom limit relative to mBaseScale; for example, a base of 0.8 allows scales up to 2.4.
     */
    private static final float MAX_ZOOM = 3f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused on every event to avoid allocations.
     */
    private final float[] mValues = new float[9];
    /**
     * The cover scale computed by fit, which is also the lowest zoom onScale allows.
     */
    private float mBaseScale = 1f;
    /**
     * False until both the drawable and the view have positive sizes; it gates touch handling and
     * fling frames.
     */
    private boolean mFitted;

    private GestureDetector mGestureDetector;
    private OverScroller mScroller;
    /**
     * Scroller position already applied, so each frame adds only the movement since the last one.
     */
    private int mLastFlingX;
    private int mLastFlingY;

    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the frame loop.
            if (!mFitted || !mScroller.computeScrollOffset()) {
                return;
            }
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            mMatrix.postTranslate(x - mLastFlingX, y - mLastFlingY);
            mLastFlingX = x;
            mLastFlingY = y;
            applyMatrix();
            // Schedules the next step on the next animation frame.
            postOnAnimation(this);
        }
    };

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With MATRIX scaling, ImageView draws with exactly the matrix given to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        mScroller = new OverScroller(context);
        mGestureDetector = new ScaleDragDetector(context);
        mGestureDetector.setOnGestureListener(this);
    }

    /**
     * A copy of the matrix that maps photo (drawable) pixels to view pixels.
     */
    public Matrix getDisplayMatrix() {
        return new Matrix(mMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the ImageView constructor, before this class is set up.
        if (mScroller != null) {
            // Stops a running fling so it does not keep moving the new photo.
            mScroller.forceFinished(true);
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the photo and discards any zoom and position.
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Drawables without an intrinsic size report -1 and leave the view unfitted.
        mFitted = drawable != null && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0;
        if (!mFitted) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // The larger ratio makes the photo cover both sides; for example, a 2000x1000 photo in an
        // 800x800 view gives max(0.4, 0.8) = 0.8, so it becomes 1600x800 and is shifted by
        // (800-1600)/2 = -400 on x and 0 on y.
        mBaseScale = Math.max(getWidth() / width, getHeight() / height);
        mMatrix.setScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - width * mBaseScale) / 2f,
                (getHeight() - height * mBaseScale) / 2f);
        applyMatrix();
    }

    /**
     * Keeps the photo covering the view, then shows the matrix.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        // Only uniform scales are applied, so MSCALE_X stands for both axes, and the allowed
        // translation is [minX, 0]; continuing the example, minX is 800-1600 = -800, so an x of
        // -900 is moved right by 100.
        float minX = getWidth() - drawable.getIntrinsicWidth() * scale;
        float minY = getHeight() - drawable.getIntrinsicHeight() * scale;
        float x = mValues[Matrix.MTRANS_X];
        float y = mValues[Matrix.MTRANS_Y];
        // Moves the photo by the gap between the current translation and its clamped value, which
        // is zero when the photo already covers the view.
        mMatrix.postTranslate(Math.max(minX, Math.min(0f, x)) - x,
                Math.max(minY, Math.min(0f, y)) - y);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before a fit, touches get the default ImageView handling.
        if (!mFitted) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops the fling so the photo stays put under the finger.
            mScroller.forceFinished(true);
        }
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        mMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        Drawable drawable = getDrawable();
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        int x = Math.round(mValues[Matrix.MTRANS_X]);
        int y = Math.round(mValues[Matrix.MTRANS_Y]);
        // Math.min with 0 keeps each scroller minimum no greater than its maximum of 0, the same
        // range that applyMatrix enforces.
        int minX = Math.round(getWidth() - drawable.getIntrinsicWidth() * scale);
        int minY = Math.round(getHeight() - drawable.getIntrinsicHeight() * scale);
        mScroller.fling(x, y, Math.round(velocityX), Math.round(velocityY),
                Math.min(minX, 0), 0, Math.min(minY, 0), 0);
        // Fling frames measure their movement from this starting translation.
        mLastFlingX = x;
        mLastFlingY = y;
        postOnAnimation(mFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        // For example, with a base of 0.8, a current scale of 2.2 and a factor of 1.2, the result
        // 2.64 is clamped to 2.4, and postScale applies 2.4/2.2.
        float target = Math.max(mBaseScale, Math.min(mBaseScale * MAX_ZOOM, scale * scaleFactor));
        // Scaling about the focus keeps the point between the fingers in place; applyMatrix then
        // corrects any edge that uncovered the view.
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /**
     * Turns touch events into drags (of the fingers' mean position), flings (on release) and
     * pinches.
     */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector mScaleDetector;
        /**
         * Distance the fingers must move before a drag starts.
         */
        private final float mTouchSlop;
        private final float mMinimumVelocity;
        private OnGestureListener mListener;
        private VelocityTracker mVelocityTracker;
        private float mLastX;
        private float mLastY;
        private boolean mDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            if (mListener != null) {
                                mListener.onScale(detector.getScaleFactor(), detector.getFocusX(),
                                        detector.getFocusY());
                            }
                            // Returning true makes the next scale factor relative to this event
                            // rather than accumulated from the start of the pinch.
                            return true;
                        }
                    });
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees every event first, so isScaling is up to date for the checks
            // below.
            mScaleDetector.onTouchEvent(ev);
            int action = ev.getActionMasked();
            // Mean position of the fingers that stay down.
            int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
            float sumX = 0f;
            float sumY = 0f;
            int count = 0;
            for (int i = 0; i < ev.getPointerCount(); i++) {
                if (i != skip) {
                    sumX += ev.getX(i);
                    sumY += ev.getY(i);
                    count++;
                }
            }
            float x = count > 0 ? sumX / count : ev.getX();
            float y = count > 0 ? sumY / count : ev.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture gets a fresh tracker, which is recycled on up or cancel.
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mDragging = false;
                    mLastX = x;
                    mLastY = y;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    // Resets the baseline when the number of fingers changes, so the jump in the
                    // mean position is not taken as a drag.
                    mLastX = x;
                    mLastY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dx = x - mLastX;
                    float dy = y - mLastY;
                    if (!mDragging) {
                        // Once past the slop, dragging lasts until the next ACTION_DOWN; for
                        // example, with a slop of 8 a move of (6, 6) is about 8.49 long, starts
                        // the drag and is itself passed on as a drag.
                        mDragging = Math.hypot(dx, dy) >= mTouchSlop;
                    }
                    if (mDragging) {
                        // During a pinch no drag is sent, but the baseline still advances, so the
                        // photo does not jump when the pinch ends.
                        if (!isScaling() && mListener != null) {
                            mListener.onDrag(dx, dy);
                        }
                        mLastX = x;
                        mLastY = y;
                    }
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (mDragging && mVelocityTracker != null && mListener != null) {
                        mVelocityTracker.addMovement(ev);
                        // 1000 gives velocities in pixels per second.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vx = mVelocityTracker.getXVelocity();
                        float vy = mVelocityTracker.getYVelocity();
                        // A fling needs either axis to reach the system minimum fling velocity.
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity) {
                            mListener.onFling(mLastX, mLastY, vx, vy);
                        }
                    }
                    // fall through: the tracker is released either way
                case MotionEvent.ACTION_CANCEL:
                    // Runs for both ACTION_UP and ACTION_CANCEL.
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        }
    }
}
