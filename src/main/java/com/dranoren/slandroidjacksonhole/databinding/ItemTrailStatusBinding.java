/*
 * Binds the item_trail_status layout, whose RelativeLayout root must contain an ImageView
 * iv_trail_difficulty and four TextViews: tv_comment, tv_status_center_bold, tv_title and
 * tv_title_top. The inflate overloads inflate the layout and funnel into bind, which finds each
 * child by id in order and builds the instance only when all five are present, so its public
 * fields are never null. A missing child makes bind throw with the failing id's resource name.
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

public final class ItemTrailStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTrailDifficulty;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvStatusCenterBold;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleTop;

    /**
     * Private; bind is the only caller and supplies views already checked for null.
     */
    private ItemTrailStatusBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivTrailDifficulty, @NonNull TextView tvComment,
            @NonNull TextView tvStatusCenterBold, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleTop) {
        this.rootView = rootView;
        this.ivTrailDifficulty = ivTrailDifficulty;
        this.tvComment = tvComment;
        this.tvStatusCenterBold = tvStatusCenterBold;
        this.tvTitle = tvTitle;
        this.tvTitleTop = tvTitleTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrailStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrailStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than parent; parent still
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.item_trail_status, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; a missing child then throws after
            // the root is already added.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrailStatusBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        missingId: {
            id = R.id.iv_trail_difficulty;
            ImageView ivTrailDifficulty = ViewBindings.findChildViewById(rootView, id);
            if (ivTrailDifficulty == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_status_center_bold;
            TextView tvStatusCenterBold = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusCenterBold == null) {
                break missingId;
            }

            // tv_title and tv_title_top are separate ids, so each is checked on its own and either
            // can be the one reported.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_top;
            TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTop == null) {
                break missingId;
            }

            // Needs a RelativeLayout root; the cast runs only after all five lookups pass.
            return new ItemTrailStatusBinding((RelativeLayout) rootView, ivTrailDifficulty,
                    tvComment, tvStatusCenterBold, tvTitle, tvTitleTop);
        }
        // getResourceName gives the id's package:type/entry form, ending in id/tv_comment when
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
