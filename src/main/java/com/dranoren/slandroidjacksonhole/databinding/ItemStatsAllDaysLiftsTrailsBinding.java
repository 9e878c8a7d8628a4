/*
 * Gives typed access to the item_stats_all_days_lifts_trails layout, whose root is a LinearLayout,
 * through fifteen final view fields. For each of days, lifts and trails there is an icon, a
 * description, a description button, a value text and a RelativeLayout container. inflate loads
 * the layout and forwards the root to bind. bind finds every view by ID and constructs the object,
 * or throws NullPointerException naming the first ID it could not find.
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

public final class ItemStatsAllDaysLiftsTrailsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot with the narrower LinearLayout type so callers can use
   * LinearLayout methods on it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDaysIcon;

  @NonNull
  public final ImageView ivLiftsIcon;

  @NonNull
  public final ImageView ivTrailsIcon;

  @NonNull
  public final TextView tvDaysDescription;

  /**
   * bind treats each description button text view as required like the rest, so a layout without
   * one fails at bind time rather than on first use.
   */
  @NonNull
  public final TextView tvDaysDescriptionButton;

  @NonNull
  public final TextView tvDaysValue;

  @NonNull
  public final TextView tvLiftsDescription;

  @NonNull
  public final TextView tvLiftsDescriptionButton;

  @NonNull
  public final TextView tvLiftsValue;

  @NonNull
  public final TextView tvTrailsDescription;

  @NonNull
  public final TextView tvTrailsDescriptionButton;

  @NonNull
  public final TextView tvTrailsValue;

  @NonNull
  public final RelativeLayout vDays;

  @NonNull
  public final RelativeLayout vLifts;

  @NonNull
  public final RelativeLayout vTrails;

  private ItemStatsAllDaysLiftsTrailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDaysIcon, @NonNull ImageView ivLiftsIcon,
      @NonNull ImageView ivTrailsIcon, @NonNull TextView tvDaysDescription,
      @NonNull TextView tvDaysDescriptionButton, @NonNull TextView tvDaysValue,
      @NonNull TextView tvLiftsDescription, @NonNull TextView tvLiftsDescriptionButton,
      @NonNull TextView tvLiftsValue, @NonNull TextView tvTrailsDescription,
      @NonNull TextView tvTrailsDescriptionButton, @NonNull TextView tvTrailsValue,
      @NonNull RelativeLayout vDays, @NonNull RelativeLayout vLifts,
      @NonNull RelativeLayout vTrails) {
    this.rootView = rootView;
    this.ivDaysIcon = ivDaysIcon;
    this.ivLiftsIcon = ivLiftsIcon;
    this.ivTrailsIcon = ivTrailsIcon;
    this.tvDaysDescription = tvDaysDescription;
    this.tvDaysDescriptionButton = tvDaysDescriptionButton;
    this.tvDaysValue = tvDaysValue;
    this.tvLiftsDescription = tvLiftsDescription;
    this.tvLiftsDescriptionButton = tvLiftsDescriptionButton;
    this.tvLiftsValue = tvLiftsValue;
    this.tvTrailsDescription = tvTrailsDescription;
    this.tvTrailsDescriptionButton = tvTrailsDescriptionButton;
    this.tvTrailsValue = tvTrailsValue;
    this.vDays = vDays;
    this.vLifts = vLifts;
    this.vTrails = vTrails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated detached and without container layout
   * params.
   */
  @NonNull
  public static ItemStatsAllDaysLiftsTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call with attach false returns the layout root, which bind needs, while passing
   * parent still gives the root parent's layout params. Attaching afterwards via addView requires
   * parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemStatsAllDaysLiftsTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stats_all_days_lifts_trails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: icons first, then text views, then containers. A layout missing
   * both tv_lifts_value and v_trails reports tv_lifts_value, because it is checked earlier. Only
   * descendants of rootView are searched, so rootView must be the layout root and not a view
   * inside it.
   */
  @NonNull
  public static ItemStatsAllDaysLiftsTrailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id.iv_days_icon;
      ImageView ivDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDaysIcon == null) {
        break missingId;
      }

      id = R.id.iv_lifts_icon;
      ImageView ivLiftsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiftsIcon == null) {
        break missingId;
      }

      id = R.id.iv_trails_icon;
      ImageView ivTrailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailsIcon == null) {
        break missingId;
      }

      id = R.id.tv_days_description;
      TextView tvDaysDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysDescription == null) {
        break missingId;
      }

      id = R.id.tv_days_description_button;
      TextView tvDaysDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_days_value;
      TextView tvDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysValue == null) {
        break missingId;
      }

      id = R.id.tv_lifts_description;
      TextView tvLiftsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftsDescription == null) {
        break missingId;
      }

      id = R.id.tv_lifts_description_button;
      TextView tvLiftsDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftsDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_lifts_value;
      TextView tvLiftsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftsValue == null) {
        break missingId;
      }

      id = R.id.tv_trails_description;
      TextView tvTrailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailsDescription == null) {
        break missingId;
      }

      id = R.id.tv_trails_description_button;
      TextView tvTrailsDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailsDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_trails_value;
      TextView tvTrailsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailsValue == null) {
        break missingId;
      }

      id = R.id.v_days;
      RelativeLayout vDays = ViewBindings.findChildViewById(rootView, id);
      if (vDays == null) {
        break missingId;
      }

      id = R.id.v_lifts;
      RelativeLayout vLifts = ViewBindings.findChildViewById(rootView, id);
      if (vLifts == null) {
        break missingId;
      }

      id = R.id.v_trails;
      RelativeLayout vTrails = ViewBindings.findChildViewById(rootView, id);
      if (vTrails == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a view whose IDs all match but whose root has another
      // type fails here with ClassCastException.
      return new ItemStatsAllDaysLiftsTrailsBinding((LinearLayout) rootView, ivDaysIcon,
          ivLiftsIcon, ivTrailsIcon, tvDaysDescription, tvDaysDescriptionButton, tvDaysValue,
          tvLiftsDescription, tvLiftsDescriptionButton, tvLiftsValue, tvTrailsDescription,
          tvTrailsDescriptionButton, tvTrailsValue, vDays, vLifts, vTrails);
    }
    // The message names the resource in full, so a missing v_days yields one ending in
    // ":id/v_days".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
