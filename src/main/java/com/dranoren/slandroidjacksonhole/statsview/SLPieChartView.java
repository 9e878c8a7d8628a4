/*
 * Draws a ring-shaped background circle and, over it, a pie of wedges sized by counts with
 * matching colors, inside an h by h square centered horizontally in the view. setValues stores the
 * data and invalidates, so the next onDraw paints it; before any call, or when counts are empty or
 * sum to zero, only the ring is drawn.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SLPieChartView extends View {

    /**
     * Paint and RectF are reused across frames to avoid allocating in onDraw.
     */
    private final Paint mPaint = new Paint();
    private final RectF mRectF;

    private int mColorBkgd;
    private int mColorBorder;
    private List<Integer> mCounts;
    private List<Integer> mColors;

    public SLPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setAntiAlias(true);  // smooth the edges
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int h = canvas.getHeight();
        int w = canvas.getWidth();

        int gutter = 30;

        // Pie diameter is 84% of height: for h = 200 it is 168, so the inset is (200 - 168) / 2 =
        // 16 and the wedge box spans 16 to 184.
        int innerR = Math.round(h * 0.84f);
        int halfH = h / 2;
        int x1 = (w - h) / 2;   // left edge of the centered h x h square
        float centerX = x1 + halfH;
        float centerY = halfH;

        // Start the arcs at the top of the circle
        canvas.rotate(270.0f, centerX, centerY);

        // Stroke width 30 at radius halfH - 15 puts the ring's outer edge on the square's top and
        // bottom.
        mPaint.setColor(mColorBkgd);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(gutter);

        //x, y, radius, paint
        canvas.drawCircle(centerX, centerY, halfH - gutter / 2, mPaint);

        mPaint.setStyle(Paint.Style.FILL);

        if (mCounts == null || mCounts.size() == 0)
            return;

        int total = 0;

        for(Integer x: mCounts)
            total += x;

        if (total == 0)
            return;

        // Degrees per unit of count, e.g. counts 1 and 3 give a total of 4, so wedges of 90 and
        // 270 degrees.
        float degree = 360.0f / total;

        float outsideRadius = Math.round((h - innerR) / 2);

        mRectF.set(outsideRadius, outsideRadius, h - outsideRadius, h - outsideRadius);
        mRectF.offset(x1, 0.0f);

        float aStart = 0.0f;
        for (int i = 0; i < mCounts.size(); i++) {
            // mColors needs at least as many entries as mCounts.
            mPaint.setColor(mColors.get(i));

            float sweep = mCounts.get(i) * degree;
            if (i == 0)
                canvas.drawArc(mRectF, 0.0f, sweep, true, mPaint);
            else
                canvas.drawArc(mRectF, aStart, sweep, true, mPaint);

            aStart += sweep;
        }
    }


    /**
     * Lists are stored by reference, so later changes to them show on the next redraw.
     */
    public void setValues(int colorBkgd, int colorBorder, List<Integer> counts, List<Integer> colors) {
        mColorBkgd = colorBkgd;
        mColorBorder = colorBorder;
        mCounts = counts;
        mColors = colors;
        invalidate();
    }
}
