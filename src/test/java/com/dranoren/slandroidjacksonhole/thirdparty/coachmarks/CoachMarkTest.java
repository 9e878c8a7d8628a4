package com.dranoren.slandroidjacksonhole.thirdparty.coachmarks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A first-run hint: the bubble over its target, the punch hole passing taps on the target, any other tap dismissing it. */
@RunWith(RobolectricTestRunner.class)
public class CoachMarkTest {
    private int mDismissed, mTargetTaps;

    @Test
    public void coachMarkShowsOverItsTargetAndIsDismissedOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button target = new Button(activity);
        root.addView(target, new FrameLayout.LayoutParams(200, 100));
        PunchHoleView hole = new PunchHoleView(activity);
        root.addView(hole, new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        CoachMark mark = new BubbleCoachMark.BubbleCoachMarkBuilder(activity, target, "Weather", "Tap for the forecast")
                .setShowBelowAnchor(true).setTimeout(0).setOnDismissListener(() -> mDismissed++).build();
        hole.setRectangle(0, 0, 200, 100);
        hole.setOnTargetClickListener(v -> mTargetTaps++);
        hole.setOnGlobalClickListener(v -> mark.dismiss());
        mark.show();

        tap(hole, 50, 50);
        assertEquals(1, mTargetTaps);
        assertEquals(0, mDismissed);
        tap(hole, 500, 500);
        assertEquals(1, mDismissed);
    }

    private static void tap(PunchHoleView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
