/*
 * Binds the item_stats_day_detail_replay_day layout, whose LinearLayout root must contain an
 * ImageView with id iv_lifts_icon and a RelativeLayout with id v_vert. Both inflate overloads
 * inflate the layout and end in bind, which finds the two children, then builds the instance. If
 * either child is missing, bind throws a NullPointerException naming the id rather than returning
 * a partial binding.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsDayDetailReplayDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same id as ivLiftsIcon in the lifts and trails binding, but holds only the view
     * found under this layout's root.
     */
    @NonNull
    public final ImageView ivLiftsIcon;

    @NonNull
    public final RelativeLayout vVert;

    private ItemStatsDayDetailReplayDayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLiftsIcon, @NonNull RelativeLayout vVert) {
        this.rootView = rootView;
        this.ivLiftsIcon = ivLiftsIcon;
        this.vVert = vVert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatsDayDetailReplayDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatsDayDetailReplayDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_stats_day_detail_replay_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatsDayDetailReplayDayBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below with its id.
        int id;
        missingId: {
            id = R.id.iv_lifts_icon;
            ImageView ivLiftsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLiftsIcon == null) {
                break missingId;
            }

            // Reached only when iv_lifts_icon was found, so a message naming v_vert means the icon
            // is present.
            id = R.id.v_vert;
            RelativeLayout vVert = ViewBindings.findChildViewById(rootView, id);
            if (vVert == null) {
                break missingId;
            }

            return new ItemStatsDayDetailReplayDayBinding((LinearLayout) rootView, ivLiftsIcon,
                    vVert);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
