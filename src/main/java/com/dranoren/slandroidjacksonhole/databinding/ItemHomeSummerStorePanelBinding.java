/*
 * Binds the item_home_summer_store_panel layout, whose root RelativeLayout has one required child,
 * the title TextView. inflate creates the tree and passes it to bind, which returns the binding or
 * throws a NullPointerException naming tv_title when it is absent.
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
 * A view binding for the Home Summer Store panel.
 */
public final class ItemHomeSummerStorePanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private ItemHomeSummerStorePanelBinding(@NonNull RelativeLayout rootView,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSummerStorePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSummerStorePanelBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next lines. The parent is passed only so the inflater can
        // give the root layout params.
        View root = inflater.inflate(R.layout.item_home_summer_store_panel, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSummerStorePanelBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // With a single lookup, the only id the exception can ever name is tv_title.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a RelativeLayout.
            return new ItemHomeSummerStorePanelBinding((RelativeLayout) rootView, tvTitle);
        }
        // getResourceName turns the integer id into its resource entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
