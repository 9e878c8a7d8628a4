/*
 * Tab view that inflates its layout through view binding into itself and exposes the icon and
 * title views as public fields, so callers set the image and text directly after construction.
 */
package com.dranoren.slandroidjacksonhole.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.slandroidjacksonhole.databinding.ViewCustomTabBinding;

public class CustomTabView extends FrameLayout {

    public final ImageView ivIcon;

    public final TextView tvTitle;

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, this FrameLayout becomes the parent of the inflated views, so
        // nothing else needs adding.
        ViewCustomTabBinding binding = ViewCustomTabBinding.inflate(LayoutInflater.from(context), this, true);
        ivIcon = binding.ivIcon;
        tvTitle = binding.tvTitle;
    }
}
