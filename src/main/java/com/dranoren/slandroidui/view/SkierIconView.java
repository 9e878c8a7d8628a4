/*
 * Shows the icon for a user's location type and difficulty in the current resort, or no image when
 * the user's status or location type is one that is not shown. A circle the size of the view is
 * drawn behind the image; `setSkier` sets its paint to transparent, so it does not show.
 */
package com.dranoren.slandroidui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

public class SkierIconView extends AppCompatImageView
{
    private final Paint _paint;

    public SkierIconView( Context context )
    {
        this( context, null );
    }

    public SkierIconView( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public SkierIconView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );

        _paint = new Paint();
    }

    public void setSkier( SLUser user )
    {
        _paint.setColor( Color.TRANSPARENT );

        setBackgroundColor( Color.TRANSPARENT );

        // Status 12 or 13 clears the image, as do location data types 0, 5 and 6, the same values
        // the group overlay skips.
        if( user.status == 12 || user.status == 13 )
        {
            setImageBitmap( null );
        }
        else if( user.userLocation.dataType == 0 ||
                 user.userLocation.dataType == 6 ||
                 user.userLocation.dataType == 5 )
        {
            setImageBitmap( null );
        }
        else
        {
            // Requires a current resort, since its activity type selects the icon set.
            Bitmap bitmap = SLResortList.getInstance().
                    getIconForTypeByActivity( user.userLocation.dataType, user.userLocation.objectDifficulty,
                            SLResortList.getInstance().curResort.activityType );

            setImageBitmap( bitmap );
        }
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        // The circle is centered and fits the shorter side; for a 40 by 30 view its radius is 15.
        // It is drawn before `super.onDraw`, so the image appears above it.
        float w = getWidth();
        float h = getHeight();
        canvas.drawCircle( w/2f, h/2f, Math.min(w,h) / 2f, _paint );
        super.onDraw( canvas );
    }
}
