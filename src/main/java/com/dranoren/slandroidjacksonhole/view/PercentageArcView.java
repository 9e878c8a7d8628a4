/*
 * Draws a circular progress ring: a thin background circle, then a coloured filled band starting
 * at twelve o'clock that covers percentageLeft percent of the turn. The band's colour comes from
 * percentage thresholds, which can be inverted or forced to green, and 100 draws a full green
 * circle instead. The public fields are read only in onDraw, and nothing here calls invalidate.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dranoren.slandroidjacksonhole.R;

public class PercentageArcView extends View {

    public int percentageLeft;
    public boolean onlyGreenColor;
    public boolean reverseColors;

    private final Paint mPaint = new Paint();

    public PercentageArcView(Context context) {
        this(context, null);
    }

    public PercentageArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Casting before dividing keeps the fraction, and negating gives a counterclockwise sweep;
        // for example, 40 gives 0.4 * 360 * -1 = -144 degrees.
        float aSweep = (float) percentageLeft / 100 * 360 * -1;

        // Reset on every draw because the band branch below leaves the paint in FILL style.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(getResources().getColor(R.color.percentage_arc_background));
        // A radius of width/2 - 5 with a 10-pixel stroke keeps the background ring inside the
        // view's width; the radius comes from the width alone.
        canvas.drawCircle(width / 2, height / 2, width / 2 - 5, mPaint);
        // Zero or negative values draw only the background ring.
        if (percentageLeft == 100) {
            mPaint.setColor(getResources().getColor(R.color.percentage_arc_green));
            canvas.drawCircle(width / 2, height / 2, width / 2 - 5, mPaint);
        } else if (percentageLeft > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            if (onlyGreenColor) {
                mPaint.setColor(getResources().getColor(R.color.percentage_arc_green));
            } else {
                if (reverseColors) {
                    // Reversed thresholds: above 75 is red, 51 to 75 is yellow, and 50 or less is
                    // green.
                    if (percentageLeft > 75) {
                        mPaint.setColor(getResources().getColor(R.color.percentage_arc_red));
                    } else if (percentageLeft > 50) {
                        mPaint.setColor(getResources().getColor(R.color.percentage_arc_yellow));
                    } else {
                        mPaint.setColor(getResources().getColor(R.color.percentage_arc_green));
                    }
                } else {
                    // Normal thresholds: above 50 is green, 26 to 50 is yellow, and 1 to 25 is
                    // red.
                    if (percentageLeft > 50) {
                        mPaint.setColor(getResources().getColor(R.color.percentage_arc_green));
                    } else if (percentageLeft > 25) {
                        mPaint.setColor(getResources().getColor(R.color.percentage_arc_yellow));
                    } else {
                        mPaint.setColor(getResources().getColor(R.color.percentage_arc_red));
                    }
                }
            }
            Point point = new Point(width / 2, height / 2);
            int w = width / 2;
            int dw = 10;
            int startAngle = -90;
            int sweep = (int) aSweep;

            // Filled ring segment between the outer oval and an inner oval inset by dw
            RectF outerOval = new RectF(point.x - w, point.y - w, point.x + w, point.y + w);
            // The inset of dw = 10 makes the band cover exactly the background stroke, which spans
            // radii w - 10 to w.
            RectF innerOval = new RectF(point.x - w + dw, point.y - w + dw, point.x + w - dw, point.y + w - dw);
            Path halfCircle = new Path();
            halfCircle.arcTo(outerOval, startAngle, sweep);
            // Returns along the inner oval from the sweep's end back to the start, and close joins
            // the ends into a filled ring sector.
            halfCircle.arcTo(innerOval, startAngle + sweep, -sweep);
            halfCircle.close();

            canvas.drawPath(halfCircle, mPaint);
        }
    }

}
