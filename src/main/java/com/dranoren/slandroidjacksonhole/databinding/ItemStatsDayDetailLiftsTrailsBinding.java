/*
 * Holds the views of the item_stats_day_detail_lifts_trails layout, whose RelativeLayout root must
 * contain ten views found by id: two ImageViews plus, for each of the lifts and trails names,
 * three TextViews and a RelativeLayout. inflate builds the layout and hands its root to bind, and
 * bind can also wrap a root inflated elsewhere. bind checks each id in a fixed order and calls the
 * private constructor only when all ten are present. Otherwise it throws with the resource name of
 * the first id that failed.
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

public final class ItemStatsDayDetailLiftsTrailsBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout to match the cast in bind and the narrowed return type of getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLiftsIcon;

    @NonNull
    public final ImageView ivTrailsIcon;

    @NonNull
    public final TextView tvLiftsDescription;

    @NonNull
    public final TextView tvLiftsDescriptionButton;

    @NonNull
    public final TextView tvLiftsValue;

    @NonNull
    public final TextView tvTrailsDescription;

    @NonNull
    public final TextView tvTrailsDescriptionButton;

    @NonNull
    public final TextView tvTrailsValue;

    @NonNull
    public final RelativeLayout vLifts;

    @NonNull
    public final RelativeLayout vTrails;

    private ItemStatsDayDetailLiftsTrailsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLiftsIcon, @NonNull ImageView ivTrailsIcon,
            @NonNull TextView tvLiftsDescription, @NonNull TextView tvLiftsDescriptionButton,
            @NonNull TextView tvLiftsValue, @NonNull TextView tvTrailsDescription,
            @NonNull TextView tvTrailsDescriptionButton, @NonNull TextView tvTrailsValue,
            @NonNull RelativeLayout vLifts, @NonNull RelativeLayout vTrails) {
        this.rootView = rootView;
        this.ivLiftsIcon = ivLiftsIcon;
        this.ivTrailsIcon = ivTrailsIcon;
        this.tvLiftsDescription = tvLiftsDescription;
        this.tvLiftsDescriptionButton = tvLiftsDescriptionButton;
        this.tvLiftsValue = tvLiftsValue;
        this.tvTrailsDescription = tvTrailsDescription;
        this.tvTrailsDescriptionButton = tvTrailsDescriptionButton;
        this.tvTrailsValue = tvTrailsValue;
        this.vLifts = vLifts;
        this.vTrails = vTrails;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsDayDetailLiftsTrailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsDayDetailLiftsTrailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout root instead of parent, which
        // bind needs; the parent, if any, is still used to build LayoutParams.
        View root = inflater.inflate(R.layout.item_stats_day_detail_lifts_trails, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is added, so a missing child throws while the root already sits
        // in parent.
        return bind(root);
    }

    @NonNull
    public static ItemStatsDayDetailLiftsTrailsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        missingId: {
            // iv_lifts_icon is also looked up by the replay day binding; lookups here only search
            // under this rootView, so a view from another inflated layout is never picked up.
            id = R.id.iv_lifts_icon;
            ImageView ivLiftsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLiftsIcon == null) {
                break missingId;
            }

            id = R.id.iv_trails_icon;
            ImageView ivTrailsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTrailsIcon == null) {
                break missingId;
            }

            id = R.id.tv_lifts_description;
            TextView tvLiftsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvLiftsDescription == null) {
                break missingId;
            }

            id = R.id.tv_lifts_description_button;
            TextView tvLiftsDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvLiftsDescriptionButton == null) {
                break missingId;
            }

            id = R.id.tv_lifts_value;
            TextView tvLiftsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLiftsValue == null) {
                break missingId;
            }

            id = R.id.tv_trails_description;
            TextView tvTrailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTrailsDescription == null) {
                break missingId;
            }

            id = R.id.tv_trails_description_button;
            TextView tvTrailsDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTrailsDescriptionButton == null) {
                break missingId;
            }

            id = R.id.tv_trails_value;
            TextView tvTrailsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTrailsValue == null) {
                break missingId;
            }

            id = R.id.v_lifts;
            RelativeLayout vLifts = ViewBindings.findChildViewById(rootView, id);
            if (vLifts == null) {
                break missingId;
            }

            // Example: with the other nine views found and v_trails absent, every earlier check
            // passes, id is R.id.v_trails at the break, and the message ends in id/v_trails.
            id = R.id.v_trails;
            RelativeLayout vTrails = ViewBindings.findChildViewById(rootView, id);
            if (vTrails == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; it runs only after all ten
            // lookups pass.
            return new ItemStatsDayDetailLiftsTrailsBinding((RelativeLayout) rootView, ivLiftsIcon,
                    ivTrailsIcon, tvLiftsDescription, tvLiftsDescriptionButton, tvLiftsValue,
                    tvTrailsDescription, tvTrailsDescriptionButton, tvTrailsValue, vLifts,
                    vTrails);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
