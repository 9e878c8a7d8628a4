/*
 * Binds the item_stats_all_header layout, which has a RelativeLayout root, and exposes two image
 * views, a name text view, two RelativeLayout containers and a plain View field. Inflating goes
 * through bind, which looks up the six children in a fixed order. It then either builds the
 * binding through its private constructor or throws, naming the first id it could not find.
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

public final class ItemStatsAllHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vProfileCell;

  /**
   * Typed only as View, so the v_scrim lookup accepts a view of any class with that id.
   */
  @NonNull
  public final View vScrim;

  @NonNull
  public final RelativeLayout vStats;

  private ItemStatsAllHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProfilePhoto, @NonNull ImageView ivThumb, @NonNull TextView tvName,
      @NonNull RelativeLayout vProfileCell, @NonNull View vScrim, @NonNull RelativeLayout vStats) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
    this.vProfileCell = vProfileCell;
    this.vScrim = vScrim;
    this.vStats = vStats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root, not the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_stats_all_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks to the throw after the block, with id set to the last id tried. For
    // example, if iv_profile_photo and iv_thumb are found but tv_name is not, the message names
    // tv_name, and v_profile_cell and the views after it are never searched.
    missingId: {
      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_profile_cell;
      RelativeLayout vProfileCell = ViewBindings.findChildViewById(rootView, id);
      if (vProfileCell == null) {
        break missingId;
      }

      id = R.id.v_scrim;
      View vScrim = ViewBindings.findChildViewById(rootView, id);
      if (vScrim == null) {
        break missingId;
      }

      id = R.id.v_stats;
      RelativeLayout vStats = ViewBindings.findChildViewById(rootView, id);
      if (vStats == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new ItemStatsAllHeaderBinding((RelativeLayout) rootView, ivProfilePhoto, ivThumb,
          tvName, vProfileCell, vScrim, vStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
