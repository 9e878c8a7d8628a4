/*
 * Binds the item_stats_all_vert layout: a LinearLayout root with an icon, three text views and a
 * RelativeLayout container, held in public final fields. Both inflate overloads pass the inflated
 * root to bind. bind searches for the five children in a fixed order and hands them to the private
 * constructor, or throws with the resource name of the first one not found.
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

public final class ItemStatsAllVertBinding implements ViewBinding {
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

  private ItemStatsAllVertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVertIcon,
      @NonNull TextView tvVertDescription, @NonNull TextView tvVertDescriptionButton,
      @NonNull TextView tvVertValue, @NonNull RelativeLayout vVert) {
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
  public static ItemStatsAllVertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllVertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout's own root. The parent, when
    // given, only shapes its layout params before the optional addView below.
    View root = inflater.inflate(R.layout.item_stats_all_vert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllVertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each generic lookup is cast to its declared type, so a view with the right id but another
    // class throws ClassCastException instead of breaking. If only tv_vert_value is absent, three
    // lookups succeed and the message names tv_vert_value.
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

      return new ItemStatsAllVertBinding((LinearLayout) rootView, ivVertIcon, tvVertDescription,
          tvVertDescriptionButton, tvVertValue, vVert);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
