package com.dranoren.slandroidui.thirdparty;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * An ImageView that the user can pinch-zoom, drag and fling, used for the resort maps and the 360
 * webcam.
 *
 * Zoom is relative to the fitted image: zoom 1 shows the whole image as the scale type places it
 * (CENTER: one image pixel per view pixel; any other type: fitted inside the view). Focus and
 * scroll positions are fractions (0..1) of the image width and height; the focus point is put in
 * the middle of the view. The image is always kept inside the view: an image wider (taller) than
 * the view cannot leave a gap at its sides, a narrower (shorter) one stays centred.
 *
 * getCurrentMatrix maps image pixels to view pixels and is null until the view has a size and an
 * image. Zoom and scroll requests made before that are kept and applied once it is ready. The
 * listener's onReady runs (posted) after the first fit of each new image, and onMove after every
 * change of the matrix.
 */
public class TouchImageView extends ImageView {

    public interface OnTouchImageViewListener {
        void onMove();

        void onReady();
    }

    // While pinching, the zoom may go this far past the min/max zoom; it snaps back on release.
    private static final float SUPER_MIN_MULTIPLIER = 0.75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int FLING = 3;

    /**
     * Image to view transform; null while there is no image or no view size.
     */
    private Matrix mMatrix;
    private final float[] mValues = new float[9];

    private ScaleType mScaleType;
    private float mBaseScale = 1f;
    private int mViewWidth;
    private int mViewHeight;

    private float mZoom = 1f;
    private float mMinZoom = 1f;
    private float mMaxZoom = 3f;
    private float mSuperMinZoom = SUPER_MIN_MULTIPLIER * 1f;
    private float mSuperMaxZoom = SUPER_MAX_MULTIPLIER * 3f;

    private float mDefaultZoom = 1f;
    private float mDefaultFocusX = 0.5f;
    private float mDefaultFocusY = 0.5f;

    // A zoom/scroll asked for before the image was fitted.
    private boolean mHasPendingZoom;
    private float mPendingZoom;
    private float mPendingFocusX;
    private float mPendingFocusY;

    // A scroll to apply after onReady has run.
    private boolean mHasDelayedScroll;
    private float mDelayedFocusX;
    private float mDelayedFocusY;

    private boolean mReadyPosted;
    private boolean mReady;

    private int mState = NONE;
    private final PointF mLastTouch = new PointF();
    private int mLastFlingX;
    private int mLastFlingY;

    private OnTouchImageViewListener mListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OverScroller mScroller;

    private final Runnable mReadyRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMatrix == null) {
                return;
            }
            mReady = true;
            if (mListener != null) {
                mListener.onReady();
            }
            applyDelayedScroll();
        }
    };

    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != FLING || mMatrix == null) {
                return;
            }
            if (!mScroller.computeScrollOffset()) {
                mState = NONE;
                return;
            }
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            mMatrix.postTranslate(x - mLastFlingX, y - mLastFlingY);
            mLastFlingX = x;
            mLastFlingY = y;
            fixTranslation();
            commitMatrix();
            postOnAnimation(this);
        }
    };

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new FlingListener());
        mScroller = new OverScroller(context);
        // The ImageView constructor may already have stored a scale type from XML through
        // setScaleType.
        if (mScaleType == null) {
            mScaleType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);
    }

    // ---------------------------------------------------------------------------------------------
    // Image and size

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the ImageView constructor, before this class is set up.
        if (mScroller == null) {
            return;
        }
        mScroller.forceFinished(true);
        mState = NONE;
        mMatrix = null;
        mReadyPosted = false;
        mReady = false;
        removeCallbacks(mReadyRunnable);
        fitImageToView();
    }

    /**
     * Keeps the scale type for the fit at zoom 1; the ImageView itself always draws through the
     * matrix.
     */
    @Override
    public void setScaleType(ScaleType type) {
        mScaleType = type;
        if (mMatrix != null) {
            fitImageToView();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        fitImageToView();
    }

    /**
     * Sets up the matrix for the current image and view size. The first fit of an image applies a
     * pending zoom (or zoom 1 centred) and posts onReady; a later fit (new view size or scale
     * type) keeps the zoom and the image point at the middle of the view.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
            mMatrix = null;
            return;
        }
        boolean firstFit = mMatrix == null;
        PointF center = firstFit ? null : getScrollPosition();

        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        if (mScaleType == ScaleType.CENTER) {
            mBaseScale = 1f;
        } else {
            mBaseScale = Math.min(mViewWidth / imageWidth, mViewHeight / imageHeight);
        }

        if (firstFit) {
            mMatrix = new Matrix();
            if (mHasPendingZoom) {
                mHasPendingZoom = false;
                applyZoom(clampZoom(mPendingZoom), mPendingFocusX, mPendingFocusY);
            } else {
                applyZoom(clampZoom(1f), 0.5f, 0.5f);
            }
            if (!mReadyPosted) {
                mReadyPosted = true;
                post(mReadyRunnable);
            }
        } else {
            applyZoom(mZoom, center.x, center.y);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Zoom limits and defaults

    public void setMaxZoom(float max) {
        mMaxZoom = max;
        mSuperMaxZoom = SUPER_MAX_MULTIPLIER * max;
    }

    public void setMinZoom(float min) {
        mMinZoom = min;
        mSuperMinZoom = SUPER_MIN_MULTIPLIER * min;
    }

    /**
     * Highest zoom reachable while pinching; released above the max zoom, the image snaps back.
     */
    public void setMaxSuperZoom(float max) {
        mSuperMaxZoom = max;
    }

    /**
     * Lowest zoom reachable while pinching; released below the min zoom, the image snaps back.
     */
    public void setMinSuperZoom(float min) {
        mSuperMinZoom = min;
    }

    /**
     * Stores the zoom and focus (image fractions) that resetToDefaults goes back to.
     */
    public void setDefaults(float zoom, float focusX, float focusY) {
        mDefaultZoom = zoom;
        mDefaultFocusX = focusX;
        mDefaultFocusY = focusY;
    }

    public void resetToDefaults() {
        setZoom(mDefaultZoom, mDefaultFocusX, mDefaultFocusY);
    }

    // ---------------------------------------------------------------------------------------------
    // Zoom and scroll

    /**
     * Zooms around the middle of the image.
     */
    public void setZoom(float scale) {
        setZoom(scale, 0.5f, 0.5f);
    }

    /**
     * Zooms to scale (limited to the min/max zoom) with the image point (focusX, focusY), given
     * as fractions of the image size, in the middle of the view as far as the image bounds allow.
     */
    public void setZoom(float scale, float focusX, float focusY) {
        if (mMatrix == null) {
            mHasPendingZoom = true;
            mPendingZoom = scale;
            mPendingFocusX = focusX;
            mPendingFocusY = focusY;
            return;
        }
        mScroller.forceFinished(true);
        applyZoom(clampZoom(scale), focusX, focusY);
    }

    /**
     * Moves the image point (focusX, focusY), as fractions of the image size, to the middle of
     * the view at the current zoom.
     */
    public void setScrollPosition(float focusX, float focusY) {
        setZoom(mMatrix == null && mHasPendingZoom ? mPendingZoom : mZoom, focusX, focusY);
    }

    /**
     * Like setScrollPosition, but applied only after onReady has run (so it wins over the zoom
     * a listener sets there), or on the next frame when the view is already ready.
     */
    public void delayedSetScrollPosition(float focusX, float focusY) {
        mDelayedFocusX = focusX;
        mDelayedFocusY = focusY;
        mHasDelayedScroll = true;
        if (mReady) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyDelayedScroll();
                }
            });
        }
    }

    private void applyDelayedScroll() {
        if (mHasDelayedScroll && mMatrix != null) {
            mHasDelayedScroll = false;
            setScrollPosition(mDelayedFocusX, mDelayedFocusY);
        }
    }

    public float getCurrentZoom() {
        return mZoom;
    }

    /**
     * The image to view matrix (image pixels to view pixels), or null before the image has been
     * fitted. It is the live matrix of this view: callers read it and must not change it.
     */
    public Matrix getCurrentMatrix() {
        return mMatrix;
    }

    /**
     * The part of the image that is visible, as fractions (0..1) of the image width and height.
     * A new RectF each call; the whole image before the image has been fitted.
     */
    public RectF getZoomedRect() {
        RectF rect = new RectF(0f, 0f, 1f, 1f);
        Drawable drawable = getDrawable();
        Matrix inverse = new Matrix();
        if (mMatrix == null || drawable == null || !mMatrix.invert(inverse)) {
            return rect;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        RectF visible = new RectF(0f, 0f, mViewWidth, mViewHeight);
        inverse.mapRect(visible);
        if (!visible.intersect(0f, 0f, imageWidth, imageHeight)) {
            return rect;
        }
        rect.set(visible.left / imageWidth, visible.top / imageHeight,
                visible.right / imageWidth, visible.bottom / imageHeight);
        return rect;
    }

    /**
     * True while the user moves the image: a finger is down (dragging or pinching) or a fling is
     * still running.
     */
    public boolean isDragging() {
        return mState != NONE;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        mListener = listener;
    }

    /**
     * Drops the listener and anything still scheduled to call it (onReady, a delayed scroll, a
     * running fling).
     */
    public void clearListeners() {
        mListener = null;
        mHasDelayedScroll = false;
        removeCallbacks(mReadyRunnable);
        removeCallbacks(mFlingRunnable);
        mScroller.forceFinished(true);
        mState = NONE;
    }

    /**
     * The image point at the middle of the view, as fractions of the image size.
     */
    private PointF getScrollPosition() {
        Drawable drawable = getDrawable();
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float x = (mViewWidth / 2f - mValues[Matrix.MTRANS_X]) / (drawable.getIntrinsicWidth() * scale);
        float y = (mViewHeight / 2f - mValues[Matrix.MTRANS_Y]) / (drawable.getIntrinsicHeight() * scale);
        return new PointF(x, y);
    }

    private float clampZoom(float zoom) {
        return Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
    }

    private void applyZoom(float zoom, float focusX, float focusY) {
        Drawable drawable = getDrawable();
        mZoom = zoom;
        float scale = mBaseScale * zoom;
        float width = drawable.getIntrinsicWidth() * scale;
        float height = drawable.getIntrinsicHeight() * scale;
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mViewWidth / 2f - focusX * width, mViewHeight / 2f - focusY * height);
        fixTranslation();
        commitMatrix();
    }

    /**
     * Multiplies the zoom by factor around the view point (focusX, focusY), keeping the zoom
     * within [low, high].
     */
    private void scaleBy(float factor, float focusX, float focusY, float low, float high) {
        float zoom = Math.max(low, Math.min(high, mZoom * factor));
        factor = zoom / mZoom;
        mZoom = zoom;
        mMatrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        commitMatrix();
    }

    /**
     * Shifts the matrix so the image stays inside the view (see the class comment).
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float dx = fixTrans(mValues[Matrix.MTRANS_X], mViewWidth, drawable.getIntrinsicWidth() * scale);
        float dy = fixTrans(mValues[Matrix.MTRANS_Y], mViewHeight, drawable.getIntrinsicHeight() * scale);
        if (dx != 0f || dy != 0f) {
            mMatrix.postTranslate(dx, dy);
        }
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float target;
        if (contentSize <= viewSize) {
            target = (viewSize - contentSize) / 2f;
        } else {
            target = Math.max(viewSize - contentSize, Math.min(0f, trans));
        }
        return target - trans;
    }

    private void commitMatrix() {
        setImageMatrix(mMatrix);
        if (mListener != null) {
            mListener.onMove();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMatrix == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastTouch.set(event.getX(), event.getY());
                mState = DRAG;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mState == DRAG) {
                    float dx = event.getX() - mLastTouch.x;
                    float dy = event.getY() - mLastTouch.y;
                    mLastTouch.set(event.getX(), event.getY());
                    dragBy(dx, dy);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on with the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastTouch.set(event.getX(remaining), event.getY(remaining));
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState != FLING) {
                    mState = NONE;
                }
                break;
        }
        return true;
    }

    /**
     * Moves the image by (dx, dy) view pixels; an axis on which the image fits in the view does
     * not move.
     */
    private void dragBy(float dx, float dy) {
        Drawable drawable = getDrawable();
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        if (drawable.getIntrinsicWidth() * scale <= mViewWidth) {
            dx = 0f;
        }
        if (drawable.getIntrinsicHeight() * scale <= mViewHeight) {
            dy = 0f;
        }
        mMatrix.postTranslate(dx, dy);
        fixTranslation();
        commitMatrix();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mScroller.forceFinished(true);
            mState = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mMatrix == null) {
                return false;
            }
            scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(),
                    Math.min(mSuperMinZoom, mMinZoom), Math.max(mSuperMaxZoom, mMaxZoom));
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mState = DRAG;
            if (mMatrix == null) {
                return;
            }
            float target = clampZoom(mZoom);
            if (target != mZoom) {
                scaleBy(target / mZoom, mViewWidth / 2f, mViewHeight / 2f, mMinZoom, mMaxZoom);
            }
        }
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mMatrix == null || mScaleDetector.isInProgress()) {
                return false;
            }
            Drawable drawable = getDrawable();
            mMatrix.getValues(mValues);
            float scale = mValues[Matrix.MSCALE_X];
            int startX = Math.round(mValues[Matrix.MTRANS_X]);
            int startY = Math.round(mValues[Matrix.MTRANS_Y]);
            int width = Math.round(drawable.getIntrinsicWidth() * scale);
            int height = Math.round(drawable.getIntrinsicHeight() * scale);
            int minX = width > mViewWidth ? mViewWidth - width : startX;
            int maxX = width > mViewWidth ? 0 : startX;
            int minY = height > mViewHeight ? mViewHeight - height : startY;
            int maxY = height > mViewHeight ? 0 : startY;
            mScroller.fling(startX, startY, Math.round(velocityX), Math.round(velocityY),
                    minX, maxX, minY, maxY);
            mLastFlingX = startX;
            mLastFlingY = startY;
            mState = FLING;
            postOnAnimation(mFlingRunnable);
            return true;
        }
    }
}
