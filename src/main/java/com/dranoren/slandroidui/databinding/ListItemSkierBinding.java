/*
 * Binds list_item_skier, a RelativeLayout root holding a SkierIconView iv_icon, an ImageView
 * iv_usericon and the TextViews tv_skier_location, tv_skier_name and tv_skier_percentage. inflate
 * creates the tree and attaches it to a parent only when asked. bind looks up each child by id and
 * keeps it in a public final field. All five lookups must succeed; the first failure ends bind
 * with a NullPointerException naming the missing id.
 */
package com.dranoren.slandroidui.databinding;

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

import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.view.SkierIconView;

public final class ListItemSkierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SkierIconView ivIcon;

  @NonNull
  public final ImageView ivUsericon;

  @NonNull
  public final TextView tvSkierLocation;

  @NonNull
  public final TextView tvSkierName;

  @NonNull
  public final TextView tvSkierPercentage;

  private ListItemSkierBinding(@NonNull RelativeLayout rootView, @NonNull SkierIconView ivIcon,
      @NonNull ImageView ivUsericon, @NonNull TextView tvSkierLocation,
      @NonNull TextView tvSkierName, @NonNull TextView tvSkierPercentage) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivUsericon = ivUsericon;
    this.tvSkierLocation = tvSkierLocation;
    this.tvSkierName = tvSkierName;
    this.tvSkierPercentage = tvSkierPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSkierBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSkierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_skier, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflate above used it only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSkierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById returns the view typed to the variable, so iv_icon in the layout must be
      // a SkierIconView or this assignment throws ClassCastException.
      SkierIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // iv_usericon is a plain ImageView and separate from iv_icon; both are required.
      id = R.id.iv_usericon;
      ImageView ivUsericon = ViewBindings.findChildViewById(rootView, id);
      if (ivUsericon == null) {
        break missingId;
      }

      id = R.id.tv_skier_location;
      TextView tvSkierLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSkierLocation == null) {
        break missingId;
      }

      id = R.id.tv_skier_name;
      TextView tvSkierName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkierName == null) {
        break missingId;
      }

      id = R.id.tv_skier_percentage;
      TextView tvSkierPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSkierPercentage == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields.
      return new ListItemSkierBinding((RelativeLayout) rootView, ivIcon, ivUsericon,
          tvSkierLocation, tvSkierName, tvSkierPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
