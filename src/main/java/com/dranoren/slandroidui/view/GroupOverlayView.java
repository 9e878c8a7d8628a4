/*
 * Draws a map overlay of group members on top of a zoomable resort map, with one icon per member
 * and a rounded name label below it. `updateTimer` advances each user's motion by the real time
 * elapsed between calls. `onDraw` reads the current group and resort, then gives each user a stack
 * index so that labels of users sharing a location string sit one below another. `drawSkier` maps
 * positions through the current matrix of the linked `TouchImageView`. That view must be set with
 * `setTouchImageView` before a group draw reaches the matrix lookup.
 */
package com.dranoren.slandroidui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLLocation;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.thirdparty.TouchImageView;

import java.util.Date;

public class GroupOverlayView extends View
{

    /**
     * GUID of the resort whose map size was last cached; the empty start value makes the first
     * draw with a resort load its size.
     */
    private String curResortGUID = "";
    /**
     * When true, markers use each location's `drawImagePos` instead of `imagePos`.
     */
    public boolean useInterpolatedPosition = false;

    /**
     * Time of the previous `updateTimer` call; it stays null until the first call.
     */
    private Date mpLastDrawDate = null;

    /**
     * The first call sees zero elapsed time, because the start time is set to now just before the
     * difference is taken.
     */
    public void updateTimer()
    {
        if( mpLastDrawDate == null )
        {
            mpLastDrawDate = new Date();
        }

        Date pNow = new Date();
        long diff = pNow.getTime() - mpLastDrawDate.getTime();
        double diffSec = diff/1000.0;
        // Elapsed time is clamped to the range 0 to 1 second. For example, a 1500 ms gap gives
        // 1.5, which is cut to 1.0, so a long pause never makes users jump far in one tick.
        if( diffSec > 1.0 )
        {
            // cap it at one second
            diffSec = 1.0;
        }
        else if( diffSec < 0.0)
        {
            // clock moved backwards, treat as no elapsed time
            diffSec = 0.0;
        }

        mpLastDrawDate = pNow;

        SLGroup pGroup = SLDataMgr.getInstance().getCurGroup();
        // Users are only ticked while the current group is active. The local user is ticked first,
        // then each member in list order.
        if( pGroup != null && pGroup.getActive() == true )
        {
            SLDataMgr.getInstance().userLocal.tick((float) diffSec);

            for( int i = 0; i < pGroup.numUsers(); i++ )
            {
                pGroup.getUser(i).tick( (float) diffSec );
            }
        }
    }


    @Override
    protected void onDraw( Canvas canvas )
    {
        SLGroup pGroup = SLDataMgr.getInstance().getCurGroup();
        // Without a group or a current resort there is nothing to place, and the map size is
        // unknown.
        if( pGroup == null || SLResortList.getInstance().curResort == null )
        {
            return;
        }

        // The map bitmap is measured only when the resort GUID changes, compared
        // case-insensitively, so the cached sizes stay valid across frames.
        if( curResortGUID.compareToIgnoreCase( SLResortList.getInstance().curResort.guid ) != 0 )
        {
            curResortGUID = SLResortList.getInstance().curResort.guid;

            Bitmap theBitmap = SLResortList.getInstance().curResort.map;
            _bkgdWidth = theBitmap.getWidth();
            _bkgdHeight = theBitmap.getHeight();
            // With a width of 1000 this is 2000 / 1000 = 2, so `drawSkier` halves stored positions
            // and then doubles them again in its translate.
            _densityFactor = (float) (_bkgdWidth * 2) / (float) _bkgdWidth;
            _bkgdAspect = (float)_bkgdWidth / (float)_bkgdHeight;
        }

        _viewWidth = getWidth();
        _scaledViewHeight = _viewWidth / _bkgdAspect;

        Matrix m = _tiv.getCurrentMatrix();
        // With no matrix yet, or an inactive group, no markers are drawn.
        if( m != null && pGroup.getActive() == true )
        {

            // for each group member, draw a marker for them taking into account what screen position has occurred
            // for other member markers

            for( int ixUsr = 0; ixUsr < pGroup.numUsers(); ixUsr++ )
            {
                SLUser pUser = pGroup.getUser( ixUsr );

                // how many others with same location string previously slot it in
                int stackIndex = 0;

                // Counts earlier members whose location string matches, ignoring case. If members
                // 0, 1 and 2 share one string, member 2 gets stack index 2, and its label is
                // pushed two text heights down.
                for( int ixPrev = 0; ixPrev < ixUsr; ixPrev++ )
                {
                    SLUser pTempUser = pGroup.getUser( ixPrev );
                    if( ixUsr != ixPrev && pUser.userLocation.locationString.compareToIgnoreCase(
                            pTempUser.userLocation.locationString ) == 0 )
                    {
                        ++stackIndex;
                    }
                }

                drawSkier( canvas, stackIndex, pUser );
            }

            // The local user's index is the count of all group members at the same location, so
            // its label goes below every one of them.
            if( SLAndroidUI.getInstance().displaySelf )
            {
                // stack the self user below every group member at the same location
                int stackIndex = 0;

                for( int ixUsr = 0; ixUsr < pGroup.numUsers(); ixUsr++ )
                {
                    if( SLDataMgr.getInstance().userLocal.userLocation.locationString.compareToIgnoreCase(
                            pGroup.getUser( ixUsr ).userLocation.locationString ) == 0 )
                    {
                        ++stackIndex;
                    }
                }

                drawSkier(canvas, stackIndex, SLDataMgr.getInstance().userLocal);
            }
        }
    }

    /**
     * Current zoom of the linked map view; label sizes, corner radius and padding grow with it.
     */
    private float getScale()
    {
        return _tiv.getCurrentZoom();
    }

    private float _viewWidth;
    private float _scaledViewHeight;
    private float _bkgdAspect;
    private float _densityFactor;

    private TouchImageView _tiv;

    /**
     * Draws the icon and the name label for one user. Nothing is drawn for status 0, 12 or 13, for
     * an invalid location, for data types 0, 5 or 6, or when no icon exists for the type.
     */
    private void drawSkier( Canvas canvas, int stackIndex, SLUser pUser )
    {
        if( pUser.status == 0 ||
                pUser.status == 12 || pUser.status == 13 )
        {
            return;
        }

        SLLocation pLoc = pUser.userLocation;
        if( !pLoc.valid )
        {
            return;
        }

        if( pLoc.dataType == 0 ||
                pLoc.dataType == 5 ||
                pLoc.dataType == 6 )
        {
            return;
        }

        Bitmap iconImage = SLResortList.getInstance().getIconForTypeByActivity(
                pLoc.dataType, pUser.userLocation.objectDifficulty,
                SLResortList.getInstance().curResort.activityType );

        if( iconImage == null )
        {
            return;
        }

        ClVector2d imagePos = null;
        if(useInterpolatedPosition)
        {
            imagePos = pLoc.drawImagePos;
        }
        else
        {
            imagePos = pLoc.imagePos;
        }

        // Dividing by the density factor and later multiplying by 2.0 returns the stored position.
        // Subtracting 25 centers the 50-unit icon on it in map space.
        float x = imagePos.x / _densityFactor;
        float y = imagePos.y / _densityFactor;

        // icon drawn 50x50, centered on the scaled position
        _matrixDraw.set( _tiv.getCurrentMatrix());
        _matrixDraw.preTranslate(x * 2.0f - 25f, y * 2.0f - 25f );
        // This scale is applied before the translate, so any icon bitmap is stretched to exactly
        // 50 by 50 map units.
        _matrixDraw.preScale( 50f / iconImage.getWidth(), 50f / iconImage.getHeight() );

        Paint paint = new Paint();
        paint.setAntiAlias( true );
        paint.setFilterBitmap( true );
        paint.setDither( true );
        canvas.drawBitmap( iconImage, _matrixDraw, paint );

        // draw text underneath the marker
        String userText = pUser.firstName;

        float defaultTextHeight = getResources().getDimension(R.dimen.slui_text_bubble_textsize);
        float textHeight;
        float textWidth;
        Paint.FontMetrics fontMetrics;

        fontMetrics = new Paint.FontMetrics();

        _paintText.setTypeface( SLAndroidUI.getInstance().getBoldFont());
        // Text size scales with zoom, so labels keep their size relative to the map.
        _paintText.setTextSize(defaultTextHeight * getScale());

        _paintText.getFontMetrics( fontMetrics );
        // Half-height of the label box; the box spans twice this, that is 1.4 times the text size.
        textHeight = _paintText.getTextSize() * 0.7f;

        textWidth = _paintText.measureText(userText) / 2.0f;

        // Each stack step adds one full text size, so stacked labels move down by one line each.
        float outY = getResources().getDimension(R.dimen.slui_text_bubble_offset) + ((_paintText.getTextSize() + 0.0f) * stackIndex);

        _matrixDraw.set( _tiv.getCurrentMatrix());
        // offset from the png marker
        _matrixDraw.preTranslate( x, 25.0f + y + ( defaultTextHeight / 2.0f ) + outY );

        float[] pts = new float[2];
        pts[0] = x;
        pts[1] = y;
        _matrixDraw.mapPoints( pts );

        x = pts[0];
        y = pts[1];

        float r = getScale() * getResources().getDimension(R.dimen.slui_text_bubble_radius);
        float padding = getScale() * getResources().getDimension(R.dimen.slui_text_bubble_padding);
        // The box is built in screen pixels around the mapped point and widened by padding on both
        // sides of the half text width.
        RectF rectF = new RectF( x - textWidth - padding, y - textHeight, x + textWidth + padding, y + textHeight);
        _paintGeometry.setColor(Color.WHITE);
        _paintGeometry.setStyle( Paint.Style.FILL );
        canvas.drawRoundRect(rectF, r, r, _paintGeometry);

        _paintGeometry.setColor(Color.BLACK);
        _paintGeometry.setStyle( Paint.Style.STROKE );
        _paintGeometry.setStrokeWidth(2.0f);
        canvas.drawRoundRect(rectF, r, r, _paintGeometry);

        _paintText.setColor(Color.BLACK);
        // The centered text alignment set in the constructor makes x the middle of the string.
        // Dropping the baseline by half the box half-height places the text inside the box.
        canvas.drawText(userText, x, y + (textHeight/2f), _paintText);
    }

    /**
     * Maps (x, y) through the current matrix after a translate by the same amount, then fills a
     * circle of the given screen-pixel radius there.
     */
    private void drawCircle( Canvas canvas, float x, float y, int color, float radius )
    {
        _matrixDraw.set( _tiv.getCurrentMatrix());
        _matrixDraw.preTranslate( x, y );

        float[] pts = new float[2];
        pts[0] = x;
        pts[1] = y;
        _matrixDraw.mapPoints( pts );

        x = pts[0];
        y = pts[1];
        _paintGeometry.setColor(color);
        canvas.drawCircle(x, y, radius, _paintGeometry);
    }

    public void setTouchImageView( TouchImageView touchImageView )
    {
        _tiv = touchImageView;
    }
    private final Matrix _matrixDraw = new Matrix();

    public int _bkgdWidth;
    private final float _drawSkierRadius;
    private final Paint _paintGeometry = new Paint();
    private final Paint _paintText;
    public int _bkgdHeight;

    public GroupOverlayView( Context context )
    {
        this( context, null );
    }

    public GroupOverlayView( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public GroupOverlayView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        _paintGeometry.setStyle( Paint.Style.FILL );
        _paintText = new Paint();
        _paintText.setStyle( Paint.Style.FILL );
        _paintText.setColor( Color.BLACK );
        // Centered alignment is needed because `drawSkier` passes the label's middle x to
        // `drawText`.
        _paintText.setTextAlign( Paint.Align.CENTER );
        _drawSkierRadius = getResources().getDimension(R.dimen.slui_draw_skier_radius);
    }
}
