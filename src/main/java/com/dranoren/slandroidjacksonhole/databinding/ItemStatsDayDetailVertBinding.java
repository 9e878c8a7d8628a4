/*
 * Binds the item_stats_day_detail_vert layout: a LinearLayout root with an ImageView, three
 * TextViews and a RelativeLayout, all found by id. Either inflate overload inflates the layout and
 * passes the root to bind; bind can also be called on a root inflated elsewhere. bind fetches the
 * five children in a fixed order and constructs the binding only when all are present, so its
 * public fields are never null. Otherwise it throws with the missing id's resource name.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsDayDetailVertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVertIcon;

    @NonNull
    public final TextView tvVertDescription;

    @NonNull
    public final TextView tvVertDescriptionButton;

    @NonNull
    public final TextView tvVertValue;

    @NonNull
    public final RelativeLayout vVert;

    /**
     * Private, so every instance comes from bind with all five views already checked.
     */
    private ItemStatsDayDetailVertBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivVertIcon, @NonNull TextView tvVertDescription,
            @NonNull TextView tvVertDescriptionButton, @NonNull TextView tvVertValue,
            @NonNull RelativeLayout vVert) {
        this.rootView = rootView;
        this.ivVertIcon = ivVertIcon;
        this.tvVertDescription = tvVertDescription;
        this.tvVertDescriptionButton = tvVertDescriptionButton;
        this.tvVertValue = tvVertValue;
        this.vVert = vVert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsDayDetailVertBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsDayDetailVertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_stats_day_detail_vert, parent, false);
        // Attaching needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatsDayDetailVertBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        missingId: {
            id = R.id.iv_vert_icon;
            ImageView ivVertIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVertIcon == null) {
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

            // Example: if the icon and both description views are found but tv_vert_value is
            // absent, id is R.id.tv_vert_value at the break and that is the name in the message.
            id = R.id.tv_vert_value;
            TextView tvVertValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVertValue == null) {
                break missingId;
            }

            id = R.id.v_vert;
            RelativeLayout vVert = ViewBindings.findChildViewById(rootView, id);
            if (vVert == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; other root types fail with
            // ClassCastException.
            return new ItemStatsDayDetailVertBinding((LinearLayout) rootView, ivVertIcon,
                    tvVertDescription, tvVertDescriptionButton, tvVertValue, vVert);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
