/*
 * Contract for a detector that consumes motion events, reports whether scaling is underway and
 * forwards gestures to one listener.
 */
package com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
