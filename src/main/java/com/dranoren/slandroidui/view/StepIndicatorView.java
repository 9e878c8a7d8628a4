/*
 * Draws a row of filled dots, one per step, with the current step fully opaque and the others
 * faded. `setStepValue` sets both the current step and the count. The count also sets the measured
 * width, so the method asks for a new layout as well as a redraw.
 */
package com.dranoren.slandroidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dranoren.slandroidui.R;

public class StepIndicatorView extends FrameLayout
{
    private final int mStepDiameter;
    private final int mStepGap;
    private int mStepNumber;
    private int mStepCt;
    private final Paint mPaint = new Paint();

    public StepIndicatorView( Context context )
    {
        this( context, null );
    }

    public StepIndicatorView( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public StepIndicatorView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        mStepDiameter = getResources().getDimensionPixelSize( R.dimen.slui_step_indicator_dim );
        mStepGap = getResources().getDimensionPixelSize( R.dimen.slui_step_indicator_gap );
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor( 0xFFFFFFFF);
        // A `FrameLayout` skips `onDraw` by default; this lets the dots be painted.
        setWillNotDraw( false );
    }

    /**
     * Takes effect on the next draw, because nothing is invalidated here.
     */
    public void setIndicatorColor( int color )
    {
        mPaint.setColor( color );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        // The width fits all dots and the gaps between them. For example, 3 dots of 10 px with 5
        // px gaps give 30 + 10 = 40 px.
        setMeasuredDimension( (mStepDiameter*mStepCt + (mStepCt-1)*mStepGap), mStepDiameter );
    }

    public void setStepValue( int stepNumber, int stepCt )
    {
        mStepNumber = stepNumber;
        mStepCt = stepCt;
        // A new step count changes the measured width, so the view is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        float halfStep = (float)mStepDiameter / 2f;

        for( int i = 0; i < mStepCt; ++i )
        {
            boolean isActive = ( i == mStepNumber );
            // Alpha is set after the color for each dot, so the active dot is fully opaque and the
            // others use 100 of 255.
            mPaint.setAlpha( isActive ? 0xff : 100 );
            // Dot centers sit one diameter plus one gap apart. With a 10 px diameter and 5 px gap,
            // they fall at x = 5, 20, 35.
            canvas.drawCircle( ( mStepDiameter + mStepGap )*i + halfStep, halfStep, halfStep, mPaint );
        }
    }
}
