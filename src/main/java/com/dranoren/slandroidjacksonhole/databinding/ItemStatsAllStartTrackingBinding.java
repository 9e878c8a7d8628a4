/*
 * Binds the item_stats_all_start_tracking layout, whose LinearLayout root holds an icon, a text
 * view and a RelativeLayout container. Both inflate overloads end in bind, which looks the three
 * children up in turn. The private constructor runs only once all three are found; otherwise an
 * exception names the first missing id.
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

public final class ItemStatsAllStartTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVertIcon;

  @NonNull
  public final TextView tvVertDescriptionButton;

  @NonNull
  public final RelativeLayout vVert;

  private ItemStatsAllStartTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVertIcon, @NonNull TextView tvVertDescriptionButton,
      @NonNull RelativeLayout vVert) {
    this.rootView = rootView;
    this.ivVertIcon = ivVertIcon;
    this.tvVertDescriptionButton = tvVertDescriptionButton;
    this.vVert = vVert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsAllStartTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout_ attributes
    // yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllStartTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot false keeps the return value as
    // the inflated root that bind expects.
    View root = inflater.inflate(R.layout.item_stats_all_start_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllStartTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, with iv_vert_icon present and tv_vert_description_button missing, id holds
    // R.id.tv_vert_description_button at the break, and v_vert is never searched.
    missingId: {
      id = R.id.iv_vert_icon;
      ImageView ivVertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVertIcon == null) {
        break missingId;
      }

      id = R.id.tv_vert_description_button;
      TextView tvVertDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvVertDescriptionButton == null) {
        break missingId;
      }

      id = R.id.v_vert;
      RelativeLayout vVert = ViewBindings.findChildViewById(rootView, id);
      if (vVert == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ItemStatsAllStartTrackingBinding((LinearLayout) rootView, ivVertIcon,
          tvVertDescriptionButton, vVert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
