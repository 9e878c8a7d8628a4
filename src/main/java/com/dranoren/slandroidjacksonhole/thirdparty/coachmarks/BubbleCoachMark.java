package com.dranoren.slandroidjacksonhole.thirdparty.coachmarks;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.slandroidjacksonhole.databinding.BubbleCoachMarkBinding;

/**
 * A speech bubble (bubble_coach_mark) with a title and a message, shown below or above its anchor
 * with the arrow pointing at the anchor's middle.
 */
public class BubbleCoachMark extends CoachMark {

    private static Typeface sTitleFont;
    private static Typeface sBodyFont;

    private final String mTitle;
    private final String mMessage;
    private final boolean mShowBelowAnchor;

    private BubbleCoachMarkBinding mBinding;

    /**
     * The typefaces of every bubble's title and message; null keeps the default.
     */
    public static void setFontTypes(Typeface titleFont, Typeface bodyFont) {
        sTitleFont = titleFont;
        sBodyFont = bodyFont;
    }

    private BubbleCoachMark(BubbleCoachMarkBuilder builder) {
        super(builder.context, builder.anchor, builder.padding, builder.timeout,
                builder.dismissOnAnchorDetach, builder.dismissListener);
        mTitle = builder.title;
        mMessage = builder.message;
        mShowBelowAnchor = builder.showBelowAnchor;
    }

    @Override
    protected View createContentView() {
        mBinding = BubbleCoachMarkBinding.inflate(LayoutInflater.from(mContext));

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (sTitleFont != null) {
            title.setTypeface(sTitleFont);
        }
        mBinding.coachMarkTitle.addView(title);

        TextView message = new TextView(mContext);
        message.setText(mMessage);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (sBodyFont != null) {
            message.setTypeface(sBodyFont);
        }
        mBinding.coachMarkContent.addView(message);

        // Only the arrow on the anchor's side is shown.
        mBinding.topArrow.setVisibility(mShowBelowAnchor ? View.VISIBLE : View.GONE);
        mBinding.bottomArrow.setVisibility(mShowBelowAnchor ? View.GONE : View.VISIBLE);
        return mBinding.getRoot();
    }

    @Override
    protected int[] layoutContent(View content, Rect anchorRect, int screenWidth,
            int screenHeight) {
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        // Centred on the anchor, but at least the padding away from the screen edges.
        int x = anchorRect.centerX() - width / 2;
        x = Math.max(mPadding, Math.min(screenWidth - mPadding - width, x));
        int y = mShowBelowAnchor ? anchorRect.bottom + mPadding : anchorRect.top - mPadding - height;

        // Moves the arrow under (or over) the anchor's middle.
        View arrow = mShowBelowAnchor ? mBinding.topArrow : mBinding.bottomArrow;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        params.gravity = Gravity.LEFT;
        params.leftMargin = Math.max(0, Math.min(width - arrow.getMeasuredWidth(),
                anchorRect.centerX() - x - arrow.getMeasuredWidth() / 2));
        arrow.setLayoutParams(params);

        return new int[] {x, y};
    }

    public static class BubbleCoachMarkBuilder {
        private final Context context;
        private final View anchor;
        private final String title;
        private final String message;
        private boolean showBelowAnchor = false;
        private int padding = 0;
        private long timeout = 10000;
        private boolean dismissOnAnchorDetach = true;
        private CoachMark.OnDismissListener dismissListener;

        public BubbleCoachMarkBuilder(Context context, View anchor, String title, String message) {
            this.context = context;
            this.anchor = anchor;
            this.title = title;
            this.message = message;
        }

        /**
         * True puts the bubble below the anchor (arrow on top), false above it.
         */
        public BubbleCoachMarkBuilder setShowBelowAnchor(boolean showBelowAnchor) {
            this.showBelowAnchor = showBelowAnchor;
            return this;
        }

        /**
         * Gap in pixels between the bubble and the anchor, and the least distance to the screen
         * sides.
         */
        public BubbleCoachMarkBuilder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Milliseconds until the bubble closes by itself; 0 keeps it open.
         */
        public BubbleCoachMarkBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public BubbleCoachMarkBuilder setDismissOnAnchorDetach(boolean dismissOnAnchorDetach) {
            this.dismissOnAnchorDetach = dismissOnAnchorDetach;
            return this;
        }

        public BubbleCoachMarkBuilder setOnDismissListener(CoachMark.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public CoachMark build() {
            return new BubbleCoachMark(this);
        }
    }
}
