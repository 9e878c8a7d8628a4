/*
 * Draws a horizontal row of filled circles, one per step, with the current step fully opaque and
 * the others faded. setStepValue stores the step index and count, then asks for a new layout and a
 * redraw. onMeasure sizes the view to fit the row exactly, and onDraw paints each circle with one
 * shared Paint whose alpha it changes per circle.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranoren.slandroidjacksonhole.R;

public class StepIndicatorView extends FrameLayout
{
    /**
     * Field initializers run after the FrameLayout constructor returns, so getResources() is
     * already usable here.
     */
    private final int mStepDiameter = getResources().getDimensionPixelSize(R.dimen.step_indicator_dim);
    private final int mStepGap = getResources().getDimensionPixelSize(R.dimen.step_indicator_gap);
    private final Paint mPaint = new Paint();
    private int mStepCt;
    private int mStepNumber;

    public StepIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public StepIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);

        // A FrameLayout is a ViewGroup, which skips onDraw by default; without this call the
        // circles would never be painted.
        setWillNotDraw(false);
    }

    public void setIndicatorColor(int color)
    {
        mPaint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size the parent computes is thrown away right after, so the parent's measure specs
        // have no effect on the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each step takes one diameter, and there is one gap between each neighbouring pair; with
        // diameter 20, gap 10 and 3 steps the width is 60 + 20 = 80.
        int selfWidth = (mStepDiameter * mStepCt) + (mStepGap * (mStepCt - 1));
        int selfHeight = mStepDiameter;

        setMeasuredDimension(selfWidth, selfHeight);
    }

    public void setStepValue(int stepNumber, int stepCt)
    {
        mStepNumber = stepNumber;
        mStepCt = stepCt;
        // A new step count changes the measured width, so the view is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mStepDiameter / 2f;

        for(int ii = 0; ii < mStepCt; ii++) {
            boolean active = (ii == mStepNumber);
            // The alpha is set on every pass because the Paint is shared between circles; a step
            // number outside 0 to count-1 leaves every circle faded.
            mPaint.setAlpha((active) ? 255 : 100);
            // Circle ii starts one diameter plus one gap further right than the one before; with
            // diameter 20 and gap 10, circle 2 starts at 60 and its centre is at 70.
            float circleLeft = (mStepDiameter + mStepGap) * ii;
            canvas.drawCircle(circleLeft + radius, radius, radius, mPaint);
        }
    }
}
