/*
 * Binds the item_stats_all_daily_summary layout, whose root is a RelativeLayout, to fifteen typed
 * view fields: three icons, nine text views and three nested RelativeLayouts. Both inflate
 * overloads end in bind, which looks up each view by ID below the root in a fixed order and builds
 * the object only when all of them are present. The first absent ID ends the lookup and is
 * reported in a NullPointerException. The fields are final and are set once at construction, so
 * callers read them directly.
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

public final class ItemStatsAllDailySummaryBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLiftsIcon;

  @NonNull
  public final ImageView ivTrailsIcon;

  @NonNull
  public final ImageView ivVertIcon;

  @NonNull
  public final TextView tvDaysDescriptionButton;

  @NonNull
  public final TextView tvLiftsDescription;

  @NonNull
  public final TextView tvLiftsValue;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrailsDescription;

  @NonNull
  public final TextView tvTrailsValue;

  @NonNull
  public final TextView tvVertDescription;

  @NonNull
  public final TextView tvVertValue;

  /**
   * Nested RelativeLayouts found by R.id.v_lifts, v_trails and v_vert; bind requires them in
   * addition to the icon and text views.
   */
  @NonNull
  public final RelativeLayout vLifts;

  @NonNull
  public final RelativeLayout vTrails;

  @NonNull
  public final RelativeLayout vVert;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemStatsAllDailySummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLiftsIcon, @NonNull ImageView ivTrailsIcon,
      @NonNull ImageView ivVertIcon, @NonNull TextView tvDaysDescriptionButton,
      @NonNull TextView tvLiftsDescription, @NonNull TextView tvLiftsValue,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTitle,
      @NonNull TextView tvTrailsDescription, @NonNull TextView tvTrailsValue,
      @NonNull TextView tvVertDescription, @NonNull TextView tvVertValue,
      @NonNull RelativeLayout vLifts, @NonNull RelativeLayout vTrails,
      @NonNull RelativeLayout vVert) {
    this.rootView = rootView;
    this.ivLiftsIcon = ivLiftsIcon;
    this.ivTrailsIcon = ivTrailsIcon;
    this.ivVertIcon = ivVertIcon;
    this.tvDaysDescriptionButton = tvDaysDescriptionButton;
    this.tvLiftsDescription = tvLiftsDescription;
    this.tvLiftsValue = tvLiftsValue;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
    this.tvTrailsDescription = tvTrailsDescription;
    this.tvTrailsValue = tvTrailsValue;
    this.tvVertDescription = tvVertDescription;
    this.tvVertValue = tvVertValue;
    this.vLifts = vLifts;
    this.vTrails = vTrails;
    this.vVert = vVert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ItemStatsAllDailySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to derive layout params; attach stays false so the
   * returned view is the layout root and not the parent. With attachToParent true, a null parent
   * makes addView throw.
   */
  @NonNull
  public static ItemStatsAllDailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stats_all_daily_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only below rootView, so IDs this layout shares with others, such as
   * tv_title, resolve to this layout's own views. The order of checks decides which ID is
   * reported: if both tv_timestamp and v_vert are absent, the message names tv_timestamp.
   */
  @NonNull
  public static ItemStatsAllDailySummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID in id.
    int id;
    missingId: {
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

      id = R.id.iv_vert_icon;
      ImageView ivVertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVertIcon == null) {
        break missingId;
      }

      id = R.id.tv_days_description_button;
      TextView tvDaysDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_lifts_description;
      TextView tvLiftsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftsDescription == null) {
        break missingId;
      }

      id = R.id.tv_lifts_value;
      TextView tvLiftsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftsValue == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trails_description;
      TextView tvTrailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailsDescription == null) {
        break missingId;
      }

      id = R.id.tv_trails_value;
      TextView tvTrailsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailsValue == null) {
        break missingId;
      }

      id = R.id.tv_vert_description;
      TextView tvVertDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVertDescription == null) {
        break missingId;
      }

      id = R.id.tv_vert_value;
      TextView tvVertValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVertValue == null) {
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

      id = R.id.v_vert;
      RelativeLayout vVert = ViewBindings.findChildViewById(rootView, id);
      if (vVert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // fifteen child views were found.
      return new ItemStatsAllDailySummaryBinding((RelativeLayout) rootView, ivLiftsIcon,
          ivTrailsIcon, ivVertIcon, tvDaysDescriptionButton, tvLiftsDescription, tvLiftsValue,
          tvTimestamp, tvTitle, tvTrailsDescription, tvTrailsValue, tvVertDescription,
          tvVertValue, vLifts, vTrails, vVert);
    }
    // getResourceName turns the int ID back into its full name, giving a message ending in
    // ":id/v_lifts" when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
