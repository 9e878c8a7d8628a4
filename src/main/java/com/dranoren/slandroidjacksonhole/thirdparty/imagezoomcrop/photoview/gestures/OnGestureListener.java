/*
 * Receives drag offsets, flings with their start point and velocity, and scale factors about a
 * focus point.
 */
package com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.photoview.gestures;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
