/*
 * Draws live lift and trail status on top of a zoomable map image held by a separate
 * TouchImageView. Lift lines, wait badges and labels, plus trail, crosscut and bowl outlines, are
 * mapped from image coordinates to screen pixels through that view's current matrix, so the
 * overlay tracks its pan and zoom. onDraw reads the resort status flags, then runs drawLiftStatus
 * for each lift and drawTrailStatus once, and both consult the static layer switches shared by
 * every instance. setTouchImageView and setData must both be called before a draw can show
 * anything, and setData triggers the redraw.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.skiinfo.SLBowlAreaInfo;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLDataPoint;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLLiftTrailStatusMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortStatusObj;
import com.dranoren.slandroidresortinfo.info.SLTrailStatusObj;
import com.dranoren.slandroidui.thirdparty.TouchImageView;

import java.util.ArrayList;

public class SLLiftMapView extends View {

    /**
     * Set only by setData and true for a single resort; when false, trails, crosscuts and bowls
     * are never drawn, whatever the static layer switches say.
     */
    private boolean mOverallDrawTrailLayer = false;

    /**
     * Source of the image-to-screen matrix and zoom used for every point and bitmap. It must be
     * set before the first onDraw, because onDraw dereferences it without a null check.
     */
    private TouchImageView _tiv;
    private SLResortData mpResortData;



    /**
     * The layer switches are static, so every instance of this view shares them. Changing them
     * does not invalidate anything; the new values take effect on the next draw.
     */
    private static boolean sLiftsLayer = true;
    private static boolean sClosedLayer = false;
    private static boolean sGroomedAMLayer = false;
    private static boolean sGroomedPMLayer = false;

    public static boolean getLiftsLayer() {
        return sLiftsLayer;
    }
    public static boolean getClosedLayer() {
        return sClosedLayer;
    }
    public static boolean getGroomedAMLayer() {
        return sGroomedAMLayer;
    }
    public static boolean getGroomedPMLayer() {
        return sGroomedPMLayer;
    }

    public static void setLiftsLayer(boolean liftsLayer) {
        sLiftsLayer = liftsLayer;
    }
    public static void setClosedLayer(boolean closedLayer) {
        sClosedLayer = closedLayer;
    }
    public static void setGroomedAMLayer(boolean groomedAMLayer) {
        sGroomedAMLayer = groomedAMLayer;
    }
    public static void setGroomedPMLayer(boolean groomedPMLayer) {
        sGroomedPMLayer = groomedPMLayer;
    }


    /**
     * Screen density read once at construction. It turns the dp-style line widths into pixels and
     * divides out of the bitmap scales so icons keep their size across devices.
     */
    private final float _density;
    /**
     * Stroke widths at zoom 1. drawLiftStatus and drawTrailStatus multiply them by the current
     * zoom, so at density 2 and zoom 3 a trail line is 2.5*2*3 = 15 px wide.
     */
    private final float _drawLiftStatusLineWidth;
    private final float _drawTrailStatusLineWidth;

    /**
     * One matrix reused for the wait badge, the lift icon and the label anchor, and reset from the
     * TouchImageView matrix before each use.
     */
    private final Matrix _matrixDraw = new Matrix();    // for drawing stuff

    /**
     * Shared by every line and fill. Its style, width and colour are set again before each kind of
     * object is drawn, so the order of drawing calls does not leak state between them.
     */
    private final Paint _paintGeometry = new Paint();

    public SLLiftMapView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SLLiftMapView(Context context)
    {
        this(context, null);
    }

    // You should always make subclasses of View constructor with these 3 arguments and call super

    public SLLiftMapView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Round joins and caps keep thick zoomed polylines from showing sharp corners where
        // segments meet.
        _paintGeometry.setStyle(Paint.Style.STROKE);
        _paintGeometry.setStrokeJoin(Paint.Join.ROUND);
        _paintGeometry.setStrokeCap(Paint.Cap.ROUND);
        _paintGeometry.setAntiAlias(true);

        _density = getResources().getDisplayMetrics().density;

        _drawLiftStatusLineWidth = (1.0f*_density);
        _drawTrailStatusLineWidth = (2.5f*_density);

    }   // SLLiftMapView

    @Override
    protected void onDraw(Canvas canvas) {

        // just for initing stuff - the TouchImageView matrix is not init on start up
        if(_tiv.getCurrentMatrix() == null)
            return;

        // Both flags start false, so nothing is drawn until valid resort info with a matching
        // status entry says lifts may be shown.
        boolean showLiftWaitTime = false;
        boolean showLiftOpenClose = false;

        if (SLResortInfoMgr.getInstance().isResortInfoValid() && mpResortData != null)
        {
            SLResortStatusObj resortInfo = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid(mpResortData.guid);
            if (resortInfo != null)
            {
                if (resortInfo.showLiftOpenClose > 0)
                {
                    showLiftOpenClose = true;

                    // The wait-time flag is only read when open/close display is enabled, so a
                    // resort with showLiftOpenClose at 0 never shows minutes.
                    if (resortInfo.showLiftWaitTime > 0)
                        showLiftWaitTime = true;
                }
            }
        }

        // Testing showLiftOpenClose here also guarantees that mpResortData is not null, because
        // that flag can only become true after the null check above.
        if (showLiftOpenClose && sLiftsLayer)
        {
            for (SLLiftInfo pLift : mpResortData.getLifts())
            {
                drawLiftStatus(canvas, pLift, showLiftWaitTime);
            }
        }

        // Trail drawing depends on the lift open/close flag as well as on the per-resort trail
        // flag from setData.
        if (showLiftOpenClose && mOverallDrawTrailLayer)
        {
            drawTrailStatus(canvas);
        }


    }

    /**
     * Decides from the layer switches whether a trail, crosscut or bowl is drawn. Closed objects
     * appear only with the closed layer on. Open objects are dropped when not groomed, and plain
     * groomed ones appear if either the AM or the PM layer is on. AM-groomed and PM-groomed
     * objects each need their own layer. Any other trail status, and any other groomed value on an
     * open object, is drawn.
     */
    private boolean shouldDrawObject(SLTrailStatusObj.TrailStatus trailStatus, SLTrailStatusObj.TrailGroomedStatus groomedStatus)
    {
        if (trailStatus == SLTrailStatusObj.TrailStatus.CLOSED && sClosedLayer == false)
            return false;

        if (trailStatus == SLTrailStatusObj.TrailStatus.OPEN)
        {
            if (groomedStatus == SLTrailStatusObj.TrailGroomedStatus.TRAIL_NOT_GROOMED)
                return false;

            if (groomedStatus == SLTrailStatusObj.TrailGroomedStatus.TRAIL_GROOMED && sGroomedAMLayer == false && sGroomedPMLayer == false)
                return false;

            if (groomedStatus == SLTrailStatusObj.TrailGroomedStatus.TRAIL_GROOMED_AM && sGroomedAMLayer == false)
                return false;

            if (groomedStatus == SLTrailStatusObj.TrailGroomedStatus.TRAIL_GROOMED_PM && sGroomedPMLayer == false)
                return false;
        }

        return true;
    }

    /**
     * Draws runs, then crosscuts, then bowl areas, in that order, so later shapes paint over
     * earlier ones. Runs and crosscuts are stroked and bowls are filled. Each object is skipped
     * when it is hidden, has no status entry, or is filtered out by shouldDrawObject.
     */
    private void drawTrailStatus(Canvas canvas)
    {

        _paintGeometry.setStrokeWidth(_drawTrailStatusLineWidth * getScale());
        _paintGeometry.setStyle(Paint.Style.STROKE);

        SLTrailStatusObj pTSO = null;

        for (SLDataInfo pTrail : mpResortData.getRuns())
        {
            pTSO = SLLiftTrailStatusMgr.getInstance().getTrailStatus(pTrail.guid.guid);
            if (pTrail.hidden || pTSO == null)
                continue;

            SLTrailStatusObj.TrailStatus trailStatus = SLTrailStatusObj.TrailStatus.Get(pTSO.status);
            SLTrailStatusObj.TrailGroomedStatus groomedStatus = SLTrailStatusObj.TrailGroomedStatus.Get(pTSO.isGroomed);

            if (!shouldDrawObject(trailStatus, groomedStatus))
                continue;

            int totalPoints = pTrail.getPoints().size();

            // Colour depends only on closed versus not closed; every other drawn state uses the
            // groomed colour.
            if (trailStatus == SLTrailStatusObj.TrailStatus.CLOSED)
            {
                int color = ContextCompat.getColor(getContext(), R.color.trail_closed_map_draw);
                _paintGeometry.setColor(color);
            }
            else
            {
                int color = ContextCompat.getColor(getContext(), R.color.trail_groomed_map_draw);
                _paintGeometry.setColor(color);
            }

            // first point
            Path path = new Path();
            float[] pt1 = new float[2];
            SLDataPoint pt = pTrail.getPoints().get(0);
            pt1[0] = pt.getImagePos().x;
            pt1[1] = pt.getImagePos().y;

            // mapPoints converts the image position in place into screen pixels using the current
            // pan and zoom.
            _tiv.getCurrentMatrix().mapPoints(pt1);
            path.moveTo(pt1[0], pt1[1]);

            // pt2 is the same array as pt1, so each mapped point overwrites the previous one; only
            // the Path keeps the coordinates.
            float[] pt2 = pt1;

            for (int i = 0; i < totalPoints; i++)
            {
                pt = pTrail.getPoints().get(i);
                pt2[0] = pt.getImagePos().x;
                pt2[1] = pt.getImagePos().y;

                _tiv.getCurrentMatrix().mapPoints(pt2);

                path.lineTo(pt2[0], pt2[1]);
            }

            canvas.drawPath(path, _paintGeometry);

        }

        // Crosscuts differ from runs: a point with a negative x or y acts as a pen lift, so one
        // crosscut entry can hold several separate polylines.
        for (SLDataInfo pTrail : mpResortData.getCrosscuts())
        {
            pTSO = SLLiftTrailStatusMgr.getInstance().getTrailStatus(pTrail.guid.guid);
            if (pTrail.hidden || pTSO == null)
                continue;

            SLTrailStatusObj.TrailStatus trailStatus = SLTrailStatusObj.TrailStatus.Get(pTSO.status);
            SLTrailStatusObj.TrailGroomedStatus groomedStatus = SLTrailStatusObj.TrailGroomedStatus.Get(pTSO.isGroomed);

            if (!shouldDrawObject(trailStatus, groomedStatus))
                continue;

            int totalPoints = pTrail.getPoints().size();

            if (trailStatus == SLTrailStatusObj.TrailStatus.CLOSED)
            {
                int color = ContextCompat.getColor(getContext(), R.color.trail_closed_map_draw);
                _paintGeometry.setColor(color);
            }
            else
            {
                int color = ContextCompat.getColor(getContext(), R.color.trail_groomed_map_draw);
                _paintGeometry.setColor(color);
            }

            // first point
            Path path = new Path();
            float[] pt1 = new float[2];

            // While true, the next valid point starts a new subpath with moveTo instead of
            // connecting with lineTo.
            boolean freshLine = true;

            for (int i = 0; i < totalPoints; i++)
            {
                SLDataPoint pt = pTrail.getPoints().get(i);
                pt1[0] = pt.getImagePos().x;
                pt1[1] = pt.getImagePos().y;

                // negative coordinates break the line into separate segments
                if (pt1[0] < 0 || pt1[1] < 0)
                {
                    // Flushes and resets only when a segment has been started. With points A, B,
                    // negative, C, D this draws A-B, resets, then draws C-D at the final drawPath,
                    // and a leading negative point flushes nothing.
                    if (i != 0 && freshLine == false)
                    {
                        canvas.drawPath(path, _paintGeometry);
                        path.reset();
                    }
                    freshLine = true;
                    continue;
                }

                _tiv.getCurrentMatrix().mapPoints(pt1);

                if (freshLine)
                {
                    path.moveTo(pt1[0], pt1[1]);
                    freshLine = false;
                }
                else
                {
                    path.lineTo(pt1[0], pt1[1]);
                }
            }

            // Draws the last open segment. If the crosscut ended on a negative point, the path was
            // already reset and this draws an empty path.
            canvas.drawPath(path, _paintGeometry);

        }


        // now the bowl areas!
        _paintGeometry.setStyle(Paint.Style.FILL);

        // Bowl areas are looked up from this fixed list of ids, not taken from the resort data. An
        // id with no bowl or no status in the current data is skipped.
        final ArrayList<String> bowlInfoList = new ArrayList<String>();
        bowlInfoList.add("eba86f86-6e61-4695-beaf-75677b092835");
        bowlInfoList.add("507827bc-39c8-4eb8-aa3d-63c6dc5118c7");
        bowlInfoList.add("d3215c92-835a-44f7-8a2a-a55167eaab74");

        for(String pBowlInfoGUID : bowlInfoList)
        {
            SLBowlAreaInfo pBA = mpResortData.getBowlAreaByGuid(pBowlInfoGUID);
            pTSO = SLLiftTrailStatusMgr.getInstance().getTrailStatus(pBowlInfoGUID);

            if (pBA == null || pTSO == null || pBA.hidden)
                continue;

            SLTrailStatusObj.TrailStatus trailStatus = SLTrailStatusObj.TrailStatus.Get(pTSO.status);
            SLTrailStatusObj.TrailGroomedStatus groomedStatus = SLTrailStatusObj.TrailGroomedStatus.Get(pTSO.isGroomed);

            if (!shouldDrawObject(trailStatus, groomedStatus))
                continue;

            int totalPoints = pBA.getPoints().size();

            if (trailStatus == SLTrailStatusObj.TrailStatus.CLOSED)
            {
                int color = ContextCompat.getColor(getContext(), R.color.trail_closed_map_draw);
                _paintGeometry.setColor(color);
            }
            else
            {
                int color = ContextCompat.getColor(getContext(), R.color.trail_groomed_map_draw);
                _paintGeometry.setColor(color);
            }

            // first point
            Path path = new Path();
            float[] pt1 = new float[2];
            // Bowl outlines come from getOriginalPoints rather than getPoints, and are mapped
            // through the same matrix as the trails.
            SLDataPoint pt = pBA.getOriginalPoints().get(0);
            pt1[0] = pt.getImagePos().x;
            pt1[1] = pt.getImagePos().y;

            _tiv.getCurrentMatrix().mapPoints(pt1);
            path.moveTo(pt1[0], pt1[1]);

            float[] pt2 = pt1;

            for (int i = 0; i < totalPoints; i++)
            {
                pt = pBA.getOriginalPoints().get(i);
                pt2[0] = pt.getImagePos().x;
                pt2[1] = pt.getImagePos().y;

                _tiv.getCurrentMatrix().mapPoints(pt2);

                path.lineTo(pt2[0], pt2[1]);
            }

            canvas.drawPath(path, _paintGeometry);

        }


    }   // drawTrailStatus

    /**
     * The TouchImageView zoom factor; it scales stroke widths so lines thicken as the map is
     * zoomed in.
     */
    private float getScale()
    {
        return _tiv.getCurrentZoom();
    }

    /**
     * Draws one lift as a coloured polyline, with a wait badge and a lift icon at its first point
     * and a short status label above them. Lifts that are hidden, have no status entry, or are
     * carpets or shuttles are skipped before anything is drawn.
     */
    private void drawLiftStatus(Canvas canvas, SLLiftInfo pLift, boolean showLiftWaitTime)
    {
        if (pLift == null || pLift.hidden)
            return;

        _paintGeometry.setStrokeWidth(_drawLiftStatusLineWidth * getScale());
        _paintGeometry.setStyle(Paint.Style.STROKE);

        SLLiftTrailStatusMgr mgr = SLLiftTrailStatusMgr.getInstance();
        String strLiftGUID = pLift.guid.guid;
        SLLiftStatusObj pLSO = mgr.getLiftStatus(strLiftGUID);
        if (pLSO == null)
            return;

        SLLiftStatusObj.LiftType type = SLLiftStatusObj.LiftType.Get(pLSO.type);

        if (type == SLLiftStatusObj.LiftType.CARPET || type == SLLiftStatusObj.LiftType.SHUTTLE)
            return;

        SLLiftStatusObj.LiftWaitTime wait_time = SLLiftStatusObj.LiftWaitTime.CLOSED;
        SLLiftStatusObj.LiftStatus status = SLLiftStatusObj.LiftStatus.Get(pLSO.status);
        String strMin = "0";

        // Holds a colour resource id until the final getColor call resolves it to an ARGB value.
        int color = R.color.lift_open;

        if (status == SLLiftStatusObj.LiftStatus.OPEN)
        {
            color = R.color.lift_open;

            // Wait times are compared as seconds (120 matches the "2 min" note). 0 to 119 show as
            // no wait. 120 to 299 show "5", 300 to 599 show "10", and 600 to 1199 fall to the last
            // branch and show "20". 1200 and above are a long wait shown as "20+".
            if(pLSO.waitTime < 1)
            {
                wait_time = SLLiftStatusObj.LiftWaitTime.NOWAIT;
            }
            else if (pLSO.waitTime < 120)	// less than 2 min.
            {
                wait_time = SLLiftStatusObj.LiftWaitTime.NOWAIT;
            }
            else if (pLSO.waitTime < 300)	// less than 5 min.
            {
                wait_time = SLLiftStatusObj.LiftWaitTime.SHORTWAIT;
                color = R.color.lift_small_wait;
                strMin = "5";
            }
            else if (pLSO.waitTime < 600)	// 10 min.
            {
                wait_time = SLLiftStatusObj.LiftWaitTime.SHORTWAIT;
                color = R.color.lift_small_wait;
                strMin = "10";
            }
            else if (pLSO.waitTime >= 1200)	// above 20 minutes
            {
                wait_time = SLLiftStatusObj.LiftWaitTime.LONGWAIT;
                color = R.color.lift_long_wait;
                strMin = "20+";
            }
            else
            {
                wait_time = SLLiftStatusObj.LiftWaitTime.SHORTWAIT;
                color = R.color.lift_small_wait;
                strMin = "20";
            }
        }
        else if (status == SLLiftStatusObj.LiftStatus.SCHEDULED)	// scheduled to open
        {
            color = R.color.lift_scheduled;
            wait_time = SLLiftStatusObj.LiftWaitTime.SCHEDULED;
        }
        else if (status == SLLiftStatusObj.LiftStatus.ON_HOLD) // on hold
        {
            color = R.color.lift_scheduled;
            wait_time = SLLiftStatusObj.LiftWaitTime.ONHOLD;
        }
        else // closed
        {
            color = R.color.lift_closed;
            wait_time = SLLiftStatusObj.LiftWaitTime.CLOSED;
        }

        color = ContextCompat.getColor(getContext(), color);

        _paintGeometry.setColor(color);

        int totalPoints = pLift.getPoints().size();

        Path path = new Path();

        float[] pt1 = new float[2];
        SLDataPoint pt = pLift.getPoints().get(0);
        pt1[0] = pt.getImagePos().x;
        pt1[1] = pt.getImagePos().y;

        _tiv.getCurrentMatrix().mapPoints(pt1);
        path.moveTo(pt1[0], pt1[1]);

        float[] pt2 = pt1;

        // this one lift is broken into segments at fixed points instead of using skipDrawPoint
        boolean bGondola = true;

        // This one lift id ignores skipDrawPoint, breaks its line before points 3 and 6 instead,
        // and always shows "open" rather than minutes when it is running.
        if (pLift.guid.isEqual("392fb3ab-cbc3-446c-898e-4a990cc9e453"))
            bGondola = false;

        // skip draw is set

        int skipDrawPoint = pLSO.skipDrawPoint;

        // A positive skipDrawPoint is moved one place on, so with skipDrawPoint 2 the gap is
        // between point 2 and point 3: at i == 3 the path so far is drawn and point 3 becomes a
        // moveTo. A value of 0 or less never matches, since i starts at 1.
        if(skipDrawPoint > 0)
            skipDrawPoint++;

        for (int i = 1; i < totalPoints; i++)
        {
            pt = pLift.getPoints().get(i);
            pt2[0] = pt.getImagePos().x;
            pt2[1] = pt.getImagePos().y;

            _tiv.getCurrentMatrix().mapPoints(pt2);

            boolean skipDraw = false;

            if (bGondola)
            {
                if((i == skipDrawPoint))
                    skipDraw = true;
            }
            else
            {
                if(i == 3 || i == 6)
                    skipDraw = true;
            }

            if(skipDraw)
            {
                // start drawing a new line
                canvas.drawPath(path, _paintGeometry);
                // The path is not reset here, so the earlier segments stay in it and the final
                // drawPath strokes every segment.
                path.moveTo(pt2[0], pt2[1]);
            }
            else
            {
                path.lineTo(pt2[0], pt2[1]);
            }


        }

        canvas.drawPath(path, _paintGeometry);

        Bitmap wm = SLLiftStatusObj.getWaitTimeImage(wait_time);
        Bitmap liftImg = SLLiftStatusObj.getWhiteLiftImage(type);

        pt = pLift.getPoints().get(0);
        float x = pt.getImagePos().x;
        float y = pt.getImagePos().y;

        // Create a paint object with flags for best quality and performance
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);

        // DRAW THE WAIT INDICATOR IMAGE
        _matrixDraw.set(_tiv.getCurrentMatrix());
        // The matrix steps run from the bitmap outward: offset the bitmap, scale by 1/density,
        // move to the lift's image position, then apply the map matrix. With a 60-high badge and a
        // 100-high lift icon, the badge is raised by 60 - 100*0.4/2 + 9 = 49 units, which puts it
        // above the icon.
        _matrixDraw.preTranslate(x, y);
        _matrixDraw.preScale(1.0f/_density, 1.0f/_density);
        _matrixDraw.preTranslate(-(wm.getWidth() / 2.0f), -(wm.getHeight() - (((liftImg.getHeight() * 0.4f)/2.0f))+9));
        canvas.drawBitmap(wm, _matrixDraw, paint);

        // DRAW THE LIFT IMG OUT
        _matrixDraw.set(_tiv.getCurrentMatrix());
        _matrixDraw.preTranslate(x, y);
        // The icon is shown at 40% of its bitmap size, divided by density, and centred on the
        // lift's first point, so it zooms with the map.
        _matrixDraw.preScale(0.4f/_density, 0.4f/_density);
        _matrixDraw.preTranslate(-(liftImg.getWidth() / 2.0f), -((liftImg.getHeight() / 2.0f)));
        canvas.drawBitmap(liftImg, _matrixDraw, paint);


        // draw the text - time / or scheduled / or closed
        _matrixDraw.set(_tiv.getCurrentMatrix());
        _matrixDraw.preTranslate(x, y);

        // The label anchor is 25 image units above the lift's first point; mapping the origin
        // through this matrix gives its screen position in pt3.
        _matrixDraw.preTranslate(0, -25);

        float[] pt3 = new float[2];
        pt3[0] = 0;
        pt3[1] = 0;
        _matrixDraw.mapPoints(pt3);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(null);
        paint.setTextScaleX(1.0f);

        float scale[] = new float[9];
        Matrix m = _tiv.getCurrentMatrix();
        m.getValues( scale );
        float sizeFactor = 2.0f;
        float baseSize = 1.5f;

        // scale[0] is the matrix's x scale, the map zoom. Label size is density*1.5*2*zoom, so at
        // density 2 and zoom 1 the label is 6 px and the minutes figure, at density*3*2*zoom, is
        // 12 px.
        float scaleXFactor = (scale[0] * sizeFactor);

        paint.setTextSize(_density * baseSize * scaleXFactor);

        if (wait_time == SLLiftStatusObj.LiftWaitTime.NOWAIT || wait_time == SLLiftStatusObj.LiftWaitTime.SHORTWAIT || wait_time == SLLiftStatusObj.LiftWaitTime.LONGWAIT)
        {
            // Minutes are shown only when the wait is non-zero, the lift is not the fixed-break
            // lift, and the resort enables wait times; otherwise an open lift just reads "open".
            if(pLSO.waitTime == 0 || bGondola == false || showLiftWaitTime == false)
            {
                canvas.drawText("open", pt3[0], pt3[1], paint);
            }
            else
            {
                // "min" goes slightly below the anchor and the larger number slightly above, with
                // both offsets growing with zoom.
                canvas.drawText("min", pt3[0], pt3[1] + (2.2f * scaleXFactor), paint);

                paint.setTextSize(_density * 3.0f * scaleXFactor);
                canvas.drawText(strMin, pt3[0], pt3[1] - (1.3f * scaleXFactor), paint);
            }
        }
        else if (wait_time == SLLiftStatusObj.LiftWaitTime.SCHEDULED)
        {
            canvas.drawText("sched", pt3[0], pt3[1], paint);
        }
        else if (wait_time == SLLiftStatusObj.LiftWaitTime.ONHOLD)
        {
            canvas.drawText("hold", pt3[0], pt3[1], paint);
        }
        else if (wait_time == SLLiftStatusObj.LiftWaitTime.CLOSED)
        {
            canvas.drawText("closed", pt3[0], pt3[1], paint);
        }

    }   // drawLiftStatus


    public void setTouchImageView(TouchImageView tiv)
    {
        _tiv = tiv;
    }

    public void setData(SLResortData pResortData)
    {
        // Stored without a null check; the resort guid is read straight away, so a null argument
        // would throw here.
        mpResortData = pResortData;

        // the trail layer is only drawn for this resort
        if(pResortData.guid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425"))
            mOverallDrawTrailLayer = true;
        else
            mOverallDrawTrailLayer = false;

        // Requests a redraw so the new data and trail-layer flag take effect.
        invalidate();
    }
}
