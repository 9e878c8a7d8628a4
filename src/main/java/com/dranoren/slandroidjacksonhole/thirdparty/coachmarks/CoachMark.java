package com.dranoren.slandroidjacksonhole.thirdparty.coachmarks;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A hint shown in a popup window next to an anchor view. It closes on dismiss(), after the
 * timeout (0 = never) and, when asked to, once the anchor leaves the window. The dismiss listener
 * runs whenever a shown coach mark closes.
 */
public abstract class CoachMark {

    public interface OnDismissListener {
        void onDismiss();
    }

    protected final Context mContext;
    protected final View mAnchor;
    protected final int mPadding;
    private final long mTimeout;
    private final boolean mDismissOnAnchorDetach;
    private final OnDismissListener mDismissListener;

    private PopupWindow mPopup;

    private final Runnable mTimeoutDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private final View.OnAttachStateChangeListener mAnchorDetachListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            };

    protected CoachMark(Context context, View anchor, int padding, long timeout,
            boolean dismissOnAnchorDetach, OnDismissListener dismissListener) {
        mContext = context;
        mAnchor = anchor;
        mPadding = padding;
        mTimeout = timeout;
        mDismissOnAnchorDetach = dismissOnAnchorDetach;
        mDismissListener = dismissListener;
    }

    /**
     * The content of the popup.
     */
    protected abstract View createContentView();

    /**
     * Places the measured content for the anchor, given in screen coordinates, on a screen of
     * the given size. Returns the popup's top-left corner in screen coordinates.
     */
    protected abstract int[] layoutContent(View content, Rect anchorRect, int screenWidth,
            int screenHeight);

    public void show() {
        if (mPopup != null) {
            return;
        }
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + mAnchor.getWidth(),
                location[1] + mAnchor.getHeight());
        int screenWidth = mAnchor.getRootView().getWidth();
        int screenHeight = mAnchor.getRootView().getHeight();

        View content = createContentView();
        content.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * mPadding, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int[] position = layoutContent(content, anchorRect, screenWidth, screenHeight);

        mPopup = new PopupWindow(content, content.getMeasuredWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable: taps beside the popup reach the screen below.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAnchor.removeCallbacks(mTimeoutDismiss);
                mAnchor.removeOnAttachStateChangeListener(mAnchorDetachListener);
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopup.showAtLocation(mAnchor, Gravity.NO_GRAVITY, position[0], position[1]);

        if (mTimeout > 0) {
            mAnchor.postDelayed(mTimeoutDismiss, mTimeout);
        }
        if (mDismissOnAnchorDetach) {
            mAnchor.addOnAttachStateChangeListener(mAnchorDetachListener);
        }
    }

    /**
     * Closes the popup if it is showing.
     */
    public void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }
}
