/*
 * Wraps the item_home_summer_lifts_panel layout in an object exposing its root RelativeLayout and
 * twelve child views. They form three groups, each made of a RelativeLayout container, a
 * PercentageArcView and two TextViews. inflate builds the view tree from the layout and hands it
 * to bind. bind resolves every id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it. The fields are final and set once by the private
 * constructor, so a binding always refers to a single view tree.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.PercentageArcView;

/**
 * A view binding for the Summer Lifts panel.
 */
public final class ItemHomeSummerLiftsPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot, and held as the RelativeLayout that bind casts the root to rather than
     * as a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields are final and filled once from views that bind has already null-checked,
     * so callers can use them without null checks.
     */
    @NonNull
    public final TextView tvOpenBikeTrails;

    @NonNull
    public final TextView tvOpenBikeTrailsDescription;

    @NonNull
    public final TextView tvOpenHikeTrails;

    @NonNull
    public final TextView tvOpenHikeTrailsDescription;

    @NonNull
    public final TextView tvOpenLifts;

    @NonNull
    public final TextView tvOpenLiftsDescription;

    /**
     * The v-prefixed containers are typed as RelativeLayout and the arcs as PercentageArcView. The
     * generic lookup in bind infers those types, so a view of another class under one of these ids
     * throws ClassCastException when assigned.
     */
    @NonNull
    public final RelativeLayout vOpenBikeTrails;

    @NonNull
    public final PercentageArcView vOpenBikeTrailsArc;

    @NonNull
    public final RelativeLayout vOpenHikeTrails;

    @NonNull
    public final PercentageArcView vOpenHikeTrailsArc;

    @NonNull
    public final RelativeLayout vOpenLifts;

    @NonNull
    public final PercentageArcView vOpenLiftsArc;

    /**
     * Private, so instances come only from bind, after every argument has been null-checked.
     */
    private ItemHomeSummerLiftsPanelBinding(@NonNull RelativeLayout rootView,
                                            @NonNull TextView tvOpenBikeTrails,
                                            @NonNull TextView tvOpenBikeTrailsDescription, @NonNull TextView tvOpenHikeTrails,
                                            @NonNull TextView tvOpenHikeTrailsDescription, @NonNull TextView tvOpenLifts,
                                            @NonNull TextView tvOpenLiftsDescription, @NonNull RelativeLayout vOpenBikeTrails,
                                            @NonNull PercentageArcView vOpenBikeTrailsArc, @NonNull RelativeLayout vOpenHikeTrails,
                                            @NonNull PercentageArcView vOpenHikeTrailsArc, @NonNull RelativeLayout vOpenLifts,
                                            @NonNull PercentageArcView vOpenLiftsArc) {
        this.rootView = rootView;
        this.tvOpenBikeTrails = tvOpenBikeTrails;
        this.tvOpenBikeTrailsDescription = tvOpenBikeTrailsDescription;
        this.tvOpenHikeTrails = tvOpenHikeTrails;
        this.tvOpenHikeTrailsDescription = tvOpenHikeTrailsDescription;
        this.tvOpenLifts = tvOpenLifts;
        this.tvOpenLiftsDescription = tvOpenLiftsDescription;
        this.vOpenBikeTrails = vOpenBikeTrails;
        this.vOpenBikeTrailsArc = vOpenBikeTrailsArc;
        this.vOpenHikeTrails = vOpenHikeTrails;
        this.vOpenHikeTrailsArc = vOpenHikeTrailsArc;
        this.vOpenLifts = vOpenLifts;
        this.vOpenLiftsArc = vOpenLiftsArc;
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
    public static ItemHomeSummerLiftsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSummerLiftsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Attach is passed as false here even when attachToParent is true. The parent is still
        // given so the inflater can build layout params for the root, and the attaching happens on
        // the next lines instead.
        View root = inflater.inflate(R.layout.item_home_summer_lifts_panel, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout that contains all twelve ids, with each view of the
     * class its field declares.
     */
    @NonNull
    public static ItemHomeSummerLiftsPanelBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // Lookups run in the order the fields are declared, text views first, then containers and
        // arcs. If vOpenBikeTrails and vOpenLiftsArc are both missing, the message names
        // v_open_bike_trails.
        missingId: {
            id = R.id.tv_open_bike_trails;
            TextView tvOpenBikeTrails = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBikeTrails == null) {
                break missingId;
            }

            id = R.id.tv_open_bike_trails_description;
            TextView tvOpenBikeTrailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBikeTrailsDescription == null) {
                break missingId;
            }

            id = R.id.tv_open_hike_trails;
            TextView tvOpenHikeTrails = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenHikeTrails == null) {
                break missingId;
            }

            id = R.id.tv_open_hike_trails_description;
            TextView tvOpenHikeTrailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenHikeTrailsDescription == null) {
                break missingId;
            }

            id = R.id.tv_open_lifts;
            TextView tvOpenLifts = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLifts == null) {
                break missingId;
            }

            id = R.id.tv_open_lifts_description;
            TextView tvOpenLiftsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLiftsDescription == null) {
                break missingId;
            }

            id = R.id.v_open_bike_trails;
            RelativeLayout vOpenBikeTrails = ViewBindings.findChildViewById(rootView, id);
            if (vOpenBikeTrails == null) {
                break missingId;
            }

            id = R.id.v_open_bike_trails_arc;
            PercentageArcView vOpenBikeTrailsArc = ViewBindings.findChildViewById(rootView, id);
            if (vOpenBikeTrailsArc == null) {
                break missingId;
            }

            id = R.id.v_open_hike_trails;
            RelativeLayout vOpenHikeTrails = ViewBindings.findChildViewById(rootView, id);
            if (vOpenHikeTrails == null) {
                break missingId;
            }

            id = R.id.v_open_hike_trails_arc;
            PercentageArcView vOpenHikeTrailsArc = ViewBindings.findChildViewById(rootView, id);
            if (vOpenHikeTrailsArc == null) {
                break missingId;
            }

            id = R.id.v_open_lifts;
            RelativeLayout vOpenLifts = ViewBindings.findChildViewById(rootView, id);
            if (vOpenLifts == null) {
                break missingId;
            }

            id = R.id.v_open_lifts_arc;
            PercentageArcView vOpenLiftsArc = ViewBindings.findChildViewById(rootView, id);
            if (vOpenLiftsArc == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new ItemHomeSummerLiftsPanelBinding((RelativeLayout) rootView, tvOpenBikeTrails,
                    tvOpenBikeTrailsDescription, tvOpenHikeTrails, tvOpenHikeTrailsDescription, tvOpenLifts,
                    tvOpenLiftsDescription, vOpenBikeTrails, vOpenBikeTrailsArc, vOpenHikeTrails,
                    vOpenHikeTrailsArc, vOpenLifts, vOpenLiftsArc);
        }
        // id still holds the value assigned just before the break, so the message gives the
        // missing view's resource entry name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
