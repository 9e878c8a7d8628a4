package com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over the photo: a centred square (FRAME_FRACTION of the view's shorter side)
 * with the area outside it darkened. It takes no touches, so the photo below can be moved and
 * zoomed into the frame.
 */
public class CropOverlayView extends View {

    private static final float FRAME_FRACTION = 0.8f;
    private static final int SCRIM_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;

    private final RectF mCropRect = new RectF();
    private final Paint mScrimPaint = new Paint();
    private final Paint mFramePaint = new Paint();
    private final Path mPath = new Path();

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrimPaint.setStyle(Paint.Style.FILL);
        mScrimPaint.setColor(SCRIM_COLOR);
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(FRAME_COLOR);
        mFramePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        mPath.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * A copy of the crop frame in this view's coordinates (pixels).
     */
    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * FRAME_FRACTION;
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        mCropRect.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addRect(mCropRect, Path.Direction.CW);
        canvas.drawPath(mPath, mScrimPaint);
        canvas.drawRect(mCropRect, mFramePaint);
    }
}
