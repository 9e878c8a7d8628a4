/*
 * Binds the item_home_summer_trail_starts_here_panel layout: a root RelativeLayout holding a title
 * TextView and a divider kept as a plain View. inflate builds the tree, then bind finds both
 * children. It either returns the binding or throws a NullPointerException naming the missing one.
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

/**
 * A view binding for the Trail Starts Here panel on summer.
 */
public final class ItemHomeSummerTrailStartsHerePanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a View, so any view class under v_divider satisfies bind.
     */
    @NonNull
    public final View vDivider;

    /**
     * Private, so bind is the only way to create an instance, and only after both children are
     * found.
     */
    private ItemHomeSummerTrailStartsHerePanelBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull TextView tvTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSummerTrailStartsHerePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSummerTrailStartsHerePanelBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next lines. The parent is passed only so the inflater can
        // give the root layout params.
        View root = inflater.inflate(R.layout.item_home_summer_trail_starts_here_panel, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSummerTrailStartsHerePanelBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // tv_title is checked before v_divider, so a layout missing both reports tv_title.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a RelativeLayout.
            return new ItemHomeSummerTrailStartsHerePanelBinding((RelativeLayout) rootView, tvTitle,
                    vDivider);
        }
        // id still holds the value assigned just before the break, so the message gives the
        // missing view's resource entry name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
