/*
 * Holds typed references to the views of the item_stats_day_detail_dist_vert layout: a
 * LinearLayout root plus six TextViews and two RelativeLayouts, named in distance and vert sets.
 * Both inflate overloads inflate that layout and end in bind, and bind can also wrap a root the
 * caller inflated itself. bind finds every child by id before the private constructor runs, so a
 * returned instance never holds a null view. If any of the eight ids is absent, bind throws
 * instead of returning.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsDayDetailDistVertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDistanceDescription;

    @NonNull
    public final TextView tvDistanceDescriptionButton;

    @NonNull
    public final TextView tvDistanceValue;

    @NonNull
    public final TextView tvVertDescription;

    @NonNull
    public final TextView tvVertDescriptionButton;

    @NonNull
    public final TextView tvVertValue;

    @NonNull
    public final RelativeLayout vDistance;

    @NonNull
    public final RelativeLayout vVert;

    /**
     * Private so that bind is the only caller; it stores the views as given and relies on bind
     * having rejected every null.
     */
    private ItemStatsDayDetailDistVertBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDistanceDescription, @NonNull TextView tvDistanceDescriptionButton,
            @NonNull TextView tvDistanceValue, @NonNull TextView tvVertDescription,
            @NonNull TextView tvVertDescriptionButton, @NonNull TextView tvVertValue,
            @NonNull RelativeLayout vDistance, @NonNull RelativeLayout vVert) {
        this.rootView = rootView;
        this.tvDistanceDescription = tvDistanceDescription;
        this.tvDistanceDescriptionButton = tvDistanceDescriptionButton;
        this.tvDistanceValue = tvDistanceValue;
        this.tvVertDescription = tvVertDescription;
        this.tvVertDescriptionButton = tvVertDescriptionButton;
        this.tvVertValue = tvVertValue;
        this.vDistance = vDistance;
        this.vVert = vVert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsDayDetailDistVertBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_width and layout_height attributes are not applied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsDayDetailDistVertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the LayoutParams type, while attachToRoot stays false so inflate returns
        // the layout's own root rather than parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.item_stats_day_detail_dist_vert, parent, false);
        // Asking to attach requires a non-null parent, since parent.addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemStatsDayDetailDistVertBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        missingId: {
            // findChildViewById searches the views under rootView, not rootView itself, so each id
            // must sit on a descendant.
            id = R.id.tv_distance_description;
            TextView tvDistanceDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceDescription == null) {
                break missingId;
            }

            id = R.id.tv_distance_description_button;
            TextView tvDistanceDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceDescriptionButton == null) {
                break missingId;
            }

            // Example: if both distance description views are found but this lookup returns null,
            // the break leaves id equal to R.id.tv_distance_value and the message names that
            // resource; with several absent, the earliest in this order is reported.
            id = R.id.tv_distance_value;
            TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceValue == null) {
                break missingId;
            }

            id = R.id.tv_vert_description;
            TextView tvVertDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvVertDescription == null) {
                break missingId;
            }

            id = R.id.tv_vert_description_button;
            TextView tvVertDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (tvVertDescriptionButton == null) {
                break missingId;
            }

            id = R.id.tv_vert_value;
            TextView tvVertValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVertValue == null) {
                break missingId;
            }

            id = R.id.v_distance;
            RelativeLayout vDistance = ViewBindings.findChildViewById(rootView, id);
            if (vDistance == null) {
                break missingId;
            }

            id = R.id.v_vert;
            RelativeLayout vVert = ViewBindings.findChildViewById(rootView, id);
            if (vVert == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; another root type fails
            // here with ClassCastException even when all eight lookups passed.
            return new ItemStatsDayDetailDistVertBinding((LinearLayout) rootView,
                    tvDistanceDescription, tvDistanceDescriptionButton, tvDistanceValue,
                    tvVertDescription, tvVertDescriptionButton, tvVertValue, vDistance, vVert);
        }
        // getResourceName yields the package:type/entry form, so the message ends in
        // id/tv_vert_value when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
