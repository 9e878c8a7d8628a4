package com.dranoren.slandroidjacksonhole.thirdparty.coachmarks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A translucent dark layer over the whole screen with a clear rectangle cut out of it, used behind
 * a coach mark to point at one view. While visible it takes every touch: a tap inside the hole
 * goes to the target listener, a tap anywhere else to the global listener.
 */
public class PunchHoleView extends FrameLayout {

    private static final int SCRIM_COLOR = 0xB3000000;

    private final Rect mHole = new Rect();
    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    private OnClickListener mGlobalClickListener;
    private OnClickListener mTargetClickListener;

    public PunchHoleView(Context context) {
        this(context, null);
    }

    public PunchHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(SCRIM_COLOR);
        mPath.setFillType(Path.FillType.EVEN_ODD);
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
    }

    /**
     * The hole, in this view's coordinates.
     */
    public void setRectangle(int left, int top, int width, int height) {
        mHole.set(left, top, left + width, top + height);
        invalidate();
    }

    public void setOnGlobalClickListener(OnClickListener listener) {
        mGlobalClickListener = listener;
    }

    public void setOnTargetClickListener(OnClickListener listener) {
        mTargetClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Even-odd filling of the view rectangle plus the hole leaves the hole unpainted.
        mPath.reset();
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addRect(mHole.left, mHole.top, mHole.right, mHole.bottom, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean inHole = mHole.contains((int) event.getX(), (int) event.getY());
            OnClickListener listener = inHole ? mTargetClickListener : mGlobalClickListener;
            if (listener != null) {
                listener.onClick(this);
            }
        }
        return true;
    }
}
