/*
 * Checks TouchImageView, with the zoomed rectangle given in fractions of the image. A 2000×1000
 * bitmap is shown in a 1000×1000 view with a maximum zoom of 6. The view has no matrix until it is
 * laid out, and it reports ready once. Zooming at the right edge, then dragging far right, must
 * keep the rectangle inside [0,1]. Resetting restores the defaults that were set.
 */
package com.dranoren.slandroidui.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The zoomable map: zoom and focus in image fractions, the image kept inside its bounds. */
@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    /**
     * Counts onReady calls; exactly one is expected after the first layout.
     */
    private int mReady;

    @Test
    public void zoomAndPanKeepTheImageInsideAndReportTheZoomedRect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchImageView map = new TouchImageView(activity);
        map.setImageBitmap(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
        map.setMaxZoom(6f);
        map.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override public void onMove() { }
            @Override public void onReady() { mReady++; }
        });
        // There is no matrix before layout, so the view has no size to fit the image into yet.
        assertNull(map.getCurrentMatrix());
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(map, new FrameLayout.LayoutParams(1000, 1000));
        map.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1000, 1000);
        // The view is measured and laid out by hand at exactly 1000×1000, then the looper is idled
        // so posted work runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map.getCurrentMatrix());
        assertEquals(1, mReady);

        // zoom 3 at the right edge: a third of the width shows, and the focus is pulled back inside
        map.setZoom(3f, 0.95f, 0.5f);
        RectF rect = map.getZoomedRect();
        assertEquals(1f / 3, rect.width(), 1e-3);
        assertEquals(1f, rect.right, 1e-3);

        // dragging far right past the left edge stops at the image's left edge
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        assertTrue(map.isDragging());
        // The finger moves 4900 px to the right, which pans toward the image's left side until
        // left reaches 0.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 5000, 500, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 5000, 500, 0));
        rect = map.getZoomedRect();
        assertEquals(0f, rect.left, 1e-3);
        assertTrue(rect.top >= 0f && rect.bottom <= 1f);

        map.setDefaults(2f, 0.25f, 0.5f);
        // At zoom 2 half the width shows, by the same rule as above. A centre of 0.25 then puts
        // the left edge exactly at 0, so no pull-back moves it.
        map.resetToDefaults();
        assertEquals(2f, map.getCurrentZoom(), 1e-3);
        assertEquals(0.25f, map.getZoomedRect().centerX(), 1e-3);
    }
}
