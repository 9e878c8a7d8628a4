/*
 * Binds the item_stats_list_days layout, whose RelativeLayout root must contain an ImageView
 * iv_icon and TextViews tv_detail, tv_status_detail and tv_title. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds the four children in order and only then builds
 * the instance, throwing with the first missing id's name otherwise. bind checks only that these
 * ids exist under a RelativeLayout root, not which layout was inflated.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsListDaysBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvStatusDetail;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private ItemStatsListDaysBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvDetail, @NonNull TextView tvStatusDetail,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDetail = tvDetail;
        this.tvStatusDetail = tvStatusDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsListDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsListDaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than parent; attaching is
        // left to the check below.
        View root = inflater.inflate(R.layout.item_stats_list_days, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatsListDaysBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // tv_detail is the one child this binding requires beyond those of the list objs
            // binding; a root lacking it fails here.
            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_status_detail;
            TextView tvStatusDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after all four lookups pass and needs a RelativeLayout root.
            return new ItemStatsListDaysBinding((RelativeLayout) rootView, ivIcon, tvDetail,
                    tvStatusDetail, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
