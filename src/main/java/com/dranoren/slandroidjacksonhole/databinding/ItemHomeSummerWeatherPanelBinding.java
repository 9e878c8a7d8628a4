/*
 * Binds the item_home_summer_weather_panel layout, whose root is a LinearLayout holding a weather
 * ImageView and three TextViews. inflate creates the tree, and bind resolves each child id in
 * order. bind returns the binding or throws a NullPointerException that names the first id not
 * found.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * A view binding for the Summer weather panel.
 */
public final class ItemHomeSummerWeatherPanelBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout, so callers can use LinearLayout methods on the panel
     * root without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivWeatherIcon;

    @NonNull
    public final TextView tvBaseTemp;

    @NonNull
    public final TextView tvDeckMessage;

    @NonNull
    public final TextView tvSummitTemp;

    /**
     * Private, so instances come only from bind, after all four children have been found.
     */
    private ItemHomeSummerWeatherPanelBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView ivWeatherIcon, @NonNull TextView tvBaseTemp,
                                              @NonNull TextView tvDeckMessage, @NonNull TextView tvSummitTemp) {
        this.rootView = rootView;
        this.ivWeatherIcon = ivWeatherIcon;
        this.tvBaseTemp = tvBaseTemp;
        this.tvDeckMessage = tvDeckMessage;
        this.tvSummitTemp = tvSummitTemp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSummerWeatherPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSummerWeatherPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next lines. The parent is passed only so the inflater can
        // give the root layout params.
        View root = inflater.inflate(R.layout.item_home_summer_weather_panel, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSummerWeatherPanelBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // The order is iv_weather_icon, tv_base_temp, tv_deck_message, tv_summit_temp. A layout
        // missing both temperature views reports tv_base_temp.
        missingId: {
            id = R.id.iv_weather_icon;
            ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIcon == null) {
                break missingId;
            }

            id = R.id.tv_base_temp;
            TextView tvBaseTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseTemp == null) {
                break missingId;
            }

            id = R.id.tv_deck_message;
            TextView tvDeckMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDeckMessage == null) {
                break missingId;
            }

            id = R.id.tv_summit_temp;
            TextView tvSummitTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvSummitTemp == null) {
                break missingId;
            }

            // The root must be a LinearLayout here. A RelativeLayout root would throw
            // ClassCastException on this cast.
            return new ItemHomeSummerWeatherPanelBinding((LinearLayout) rootView, ivWeatherIcon,
                    tvBaseTemp, tvDeckMessage, tvSummitTemp);
        }
        // id still holds the value assigned just before the break, so the message gives the
        // missing view's resource entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
