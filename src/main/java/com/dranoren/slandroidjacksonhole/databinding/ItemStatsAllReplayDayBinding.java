/*
 * Binds the item_stats_all_replay_day layout, whose LinearLayout root holds an icon image view and
 * a RelativeLayout container, exposed as public final fields. Both inflate overloads funnel into
 * bind. bind finds the two children before calling the private constructor, or throws naming the
 * first one missing.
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

public final class ItemStatsAllReplayDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiftsIcon;

  @NonNull
  public final RelativeLayout vVert;

  private ItemStatsAllReplayDayBinding(@NonNull LinearLayout rootView,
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
  public static ItemStatsAllReplayDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllReplayDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stats_all_replay_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllReplayDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If iv_lifts_icon is absent, the break leaves id at R.id.iv_lifts_icon and v_vert is never
    // searched. If only v_vert is absent, id holds R.id.v_vert instead.
    missingId: {
      id = R.id.iv_lifts_icon;
      ImageView ivLiftsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiftsIcon == null) {
        break missingId;
      }

      id = R.id.v_vert;
      // Assigning the generic result to RelativeLayout casts it, so a view of another class with
      // this id throws ClassCastException rather than breaking.
      RelativeLayout vVert = ViewBindings.findChildViewById(rootView, id);
      if (vVert == null) {
        break missingId;
      }

      return new ItemStatsAllReplayDayBinding((LinearLayout) rootView, ivLiftsIcon, vVert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
