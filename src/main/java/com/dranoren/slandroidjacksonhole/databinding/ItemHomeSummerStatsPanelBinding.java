/*
 * Binds the item_home_summer_stats_panel layout, exposing its root RelativeLayout and ten
 * children: a RelativeLayout held as btnTrackHikes, two ImageViews, six TextViews and a plain
 * scrim View. Both inflate overloads lead into bind. bind looks each id up in turn and either
 * returns a fully populated binding or throws a NullPointerException naming the first absent view.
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

/**
 * A view binding for the Home Summer stats panel.
 */
public final class ItemHomeSummerStatsPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot, and held as the RelativeLayout that bind casts the root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as a RelativeLayout, not a Button. The layout must place a RelativeLayout under
     * btn_track_hikes, or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout btnTrackHikes;

    @NonNull
    public final ImageView ivActivityImage;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvDistanceMiles;

    @NonNull
    public final TextView tvDistanceMilesDescription;

    @NonNull
    public final TextView tvUpdated;

    @NonNull
    public final TextView tvVerticalFeet;

    @NonNull
    public final TextView tvVerticalFeetDescription;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Typed as a plain View, so any view class under v_scrim satisfies bind.
     */
    @NonNull
    public final View vScrim;

    /**
     * Private, so instances come only from bind, after every argument has been null-checked.
     */
    private ItemHomeSummerStatsPanelBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RelativeLayout btnTrackHikes, @NonNull ImageView ivActivityImage,
                                            @NonNull ImageView ivThumb, @NonNull TextView tvDistanceMiles,
                                            @NonNull TextView tvDistanceMilesDescription, @NonNull TextView tvUpdated,
                                            @NonNull TextView tvVerticalFeet, @NonNull TextView tvVerticalFeetDescription,
                                            @NonNull TextView tvWelcome, @NonNull View vScrim) {
        this.rootView = rootView;
        this.btnTrackHikes = btnTrackHikes;
        this.ivActivityImage = ivActivityImage;
        this.ivThumb = ivThumb;
        this.tvDistanceMiles = tvDistanceMiles;
        this.tvDistanceMilesDescription = tvDistanceMilesDescription;
        this.tvUpdated = tvUpdated;
        this.tvVerticalFeet = tvVerticalFeet;
        this.tvVerticalFeetDescription = tvVerticalFeetDescription;
        this.tvWelcome = tvWelcome;
        this.vScrim = vScrim;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemHomeSummerStatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSummerStatsPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false here even when attachToParent is true. The parent is still
        // given so the inflater can build layout params for the root, and the attaching happens on
        // the next lines instead.
        View root = inflater.inflate(R.layout.item_home_summer_stats_panel, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout that contains all ten ids.
     */
    @NonNull
    public static ItemHomeSummerStatsPanelBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // Ids are checked from btn_track_hikes down to v_scrim. A layout lacking both iv_thumb and
        // tv_welcome fails with the name of iv_thumb, the earlier check.
        missingId: {
            id = R.id.btn_track_hikes;
            RelativeLayout btnTrackHikes = ViewBindings.findChildViewById(rootView, id);
            if (btnTrackHikes == null) {
                break missingId;
            }

            id = R.id.iv_activity_image;
            ImageView ivActivityImage = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityImage == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_distance_miles;
            TextView tvDistanceMiles = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceMiles == null) {
                break missingId;
            }

            id = R.id.tv_distance_miles_description;
            TextView tvDistanceMilesDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceMilesDescription == null) {
                break missingId;
            }

            id = R.id.tv_updated;
            TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdated == null) {
                break missingId;
            }

            id = R.id.tv_vertical_feet;
            TextView tvVerticalFeet = ViewBindings.findChildViewById(rootView, id);
            if (tvVerticalFeet == null) {
                break missingId;
            }

            id = R.id.tv_vertical_feet_description;
            TextView tvVerticalFeetDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvVerticalFeetDescription == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            id = R.id.v_scrim;
            View vScrim = ViewBindings.findChildViewById(rootView, id);
            if (vScrim == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
            // the root is another view type.
            return new ItemHomeSummerStatsPanelBinding((RelativeLayout) rootView, btnTrackHikes,
                    ivActivityImage, ivThumb, tvDistanceMiles, tvDistanceMilesDescription, tvUpdated,
                    tvVerticalFeet, tvVerticalFeetDescription, tvWelcome, vScrim);
        }
        // id still holds the value assigned just before the break, so the message gives the
        // missing view's resource entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
