/*
 * Turns the item_home_stats_panel layout into an object that holds its root RelativeLayout and ten
 * named child views, so callers can set text and images without looking views up by id. Both
 * inflate overloads end in bind. bind resolves each child id in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. Each
 * instance is immutable once built, and bind is the only way to create one.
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
 * A view binding for the Home stats panel.
 */
public final class ItemHomeStatsPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot, and held as the RelativeLayout that bind casts the root to rather than
     * as a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public child fields are final and are set once by the constructor from views that bind
     * has already null-checked, so callers can use them without null checks.
     */
    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvDaysOnMountain;

    @NonNull
    public final TextView tvDaysOnMountainDescription;

    @NonNull
    public final TextView tvTramRides;

    @NonNull
    public final TextView tvTramRidesDescription;

    @NonNull
    public final TextView tvUpdated;

    @NonNull
    public final TextView tvVerticalFeet;

    @NonNull
    public final TextView tvVerticalFeetDescription;

    @NonNull
    public final TextView tvWelcome;

    @NonNull
    public final View vScrim;

    /**
     * Private, so instances come only from bind, after every argument has passed its lookup.
     */
    private ItemHomeStatsPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivThumb,
                                      @NonNull TextView tvDaysOnMountain, @NonNull TextView tvDaysOnMountainDescription,
                                      @NonNull TextView tvTramRides, @NonNull TextView tvTramRidesDescription,
                                      @NonNull TextView tvUpdated, @NonNull TextView tvVerticalFeet, @NonNull TextView tvVerticalFeetDescription,
                                      @NonNull TextView tvWelcome, @NonNull View vScrim) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvDaysOnMountain = tvDaysOnMountain;
        this.tvDaysOnMountainDescription = tvDaysOnMountainDescription;
        this.tvTramRides = tvTramRides;
        this.tvTramRidesDescription = tvTramRidesDescription;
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
    public static ItemHomeStatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeStatsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is passed as false here even when attachToParent is true. The parent is still
        // given so the inflater can build layout params for the root, and the attaching happens on
        // the next lines instead.
        View root = inflater.inflate(R.layout.item_home_stats_panel, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups work on the same tree either way.
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout that contains every listed id. A view inflated
     * elsewhere from this layout can be passed here directly.
     */
    @NonNull
    public static ItemHomeStatsPanelBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // Ids are checked in order from iv_thumb through to v_scrim. If both tv_tram_rides and
        // tv_updated are absent, the exception names tv_tram_rides because it is checked first.
        missingId: {
            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_days_on_mountain;
            TextView tvDaysOnMountain = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysOnMountain == null) {
                break missingId;
            }

            id = R.id.tv_days_on_mountain_description;
            TextView tvDaysOnMountainDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysOnMountainDescription == null) {
                break missingId;
            }

            id = R.id.tv_tram_rides;
            TextView tvTramRides = ViewBindings.findChildViewById(rootView, id);
            if (tvTramRides == null) {
                break missingId;
            }

            id = R.id.tv_tram_rides_description;
            TextView tvTramRidesDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTramRidesDescription == null) {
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
            // the root is some other view type.
            return new ItemHomeStatsPanelBinding((RelativeLayout) rootView, ivThumb, tvDaysOnMountain,
                    tvDaysOnMountainDescription, tvTramRides, tvTramRidesDescription, tvUpdated, tvVerticalFeet,
                    tvVerticalFeetDescription, tvWelcome, vScrim);
        }
        // id still holds the value assigned just before the break, so the message gives the
        // missing view's resource entry name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
