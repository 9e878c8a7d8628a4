/*
 * Binds the item_home_lifts_panel layout to thirteen typed child references under a RelativeLayout
 * root: text views, three RelativeLayout containers, three PercentageArcView instances and a
 * divider. inflate inflates the layout and defers to bind, which looks up the children one by one
 * in the order listed. It constructs the binding only once every lookup succeeds. The first failed
 * lookup ends the search and raises a NullPointerException naming that id, so later children are
 * never looked up. The private constructor only stores references, and this class never reads or
 * changes any view.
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
import com.dranoren.slandroidjacksonhole.view.PercentageArcView;

public final class ItemHomeLiftsPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGroomedTrails;

  @NonNull
  public final TextView tvGroomedTrailsDescription;

  @NonNull
  public final TextView tvOpenLifts;

  @NonNull
  public final TextView tvOpenLiftsDescription;

  @NonNull
  public final TextView tvOpenTrails;

  @NonNull
  public final TextView tvOpenTrailsDescription;

  /**
   * Declared as plain View, so any view class with the v_divider id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * The containers vGroomedTrails, vOpenLifts and vOpenTrails are looked up separately from their
   * arcs and text views, so each must carry its own id in the layout.
   */
  @NonNull
  public final RelativeLayout vGroomedTrails;

  /**
   * Typed as the app's PercentageArcView; the assignment in bind throws ClassCastException if the
   * view with this id has another class.
   */
  @NonNull
  public final PercentageArcView vGroomedTrailsArc;

  @NonNull
  public final RelativeLayout vOpenLifts;

  @NonNull
  public final PercentageArcView vOpenLiftsArc;

  @NonNull
  public final RelativeLayout vOpenTrails;

  @NonNull
  public final PercentageArcView vOpenTrailsArc;

  private ItemHomeLiftsPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGroomedTrails, @NonNull TextView tvGroomedTrailsDescription,
      @NonNull TextView tvOpenLifts, @NonNull TextView tvOpenLiftsDescription,
      @NonNull TextView tvOpenTrails, @NonNull TextView tvOpenTrailsDescription,
      @NonNull View vDivider, @NonNull RelativeLayout vGroomedTrails,
      @NonNull PercentageArcView vGroomedTrailsArc, @NonNull RelativeLayout vOpenLifts,
      @NonNull PercentageArcView vOpenLiftsArc, @NonNull RelativeLayout vOpenTrails,
      @NonNull PercentageArcView vOpenTrailsArc) {
    this.rootView = rootView;
    this.tvGroomedTrails = tvGroomedTrails;
    this.tvGroomedTrailsDescription = tvGroomedTrailsDescription;
    this.tvOpenLifts = tvOpenLifts;
    this.tvOpenLiftsDescription = tvOpenLiftsDescription;
    this.tvOpenTrails = tvOpenTrails;
    this.tvOpenTrailsDescription = tvOpenTrailsDescription;
    this.vDivider = vDivider;
    this.vGroomedTrails = vGroomedTrails;
    this.vGroomedTrailsArc = vGroomedTrailsArc;
    this.vOpenLifts = vOpenLifts;
    this.vOpenLiftsArc = vOpenLiftsArc;
    this.vOpenTrails = vOpenTrails;
    this.vOpenTrailsArc = vOpenTrailsArc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiftsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiftsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach even when asked, so root is always the inflated view rather
    // than parent; parent is only used for layout params.
    View root = inflater.inflate(R.layout.item_home_lifts_panel, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiftsPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: with all ids present except v_open_lifts_arc, ten lookups succeed, id ends at
    // R.id.v_open_lifts_arc, and the two lookups after it are skipped.
    missingId: {
      id = R.id.tv_groomed_trails;
      TextView tvGroomedTrails = ViewBindings.findChildViewById(rootView, id);
      if (tvGroomedTrails == null) {
        break missingId;
      }

      id = R.id.tv_groomed_trails_description;
      TextView tvGroomedTrailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGroomedTrailsDescription == null) {
        break missingId;
      }

      id = R.id.tv_open_lifts;
      TextView tvOpenLifts = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLifts == null) {
        break missingId;
      }

      id = R.id.tv_open_lifts_description;
      TextView tvOpenLiftsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLiftsDescription == null) {
        break missingId;
      }

      id = R.id.tv_open_trails;
      TextView tvOpenTrails = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTrails == null) {
        break missingId;
      }

      id = R.id.tv_open_trails_description;
      TextView tvOpenTrailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTrailsDescription == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_groomed_trails;
      RelativeLayout vGroomedTrails = ViewBindings.findChildViewById(rootView, id);
      if (vGroomedTrails == null) {
        break missingId;
      }

      id = R.id.v_groomed_trails_arc;
      PercentageArcView vGroomedTrailsArc = ViewBindings.findChildViewById(rootView, id);
      if (vGroomedTrailsArc == null) {
        break missingId;
      }

      id = R.id.v_open_lifts;
      RelativeLayout vOpenLifts = ViewBindings.findChildViewById(rootView, id);
      if (vOpenLifts == null) {
        break missingId;
      }

      id = R.id.v_open_lifts_arc;
      PercentageArcView vOpenLiftsArc = ViewBindings.findChildViewById(rootView, id);
      if (vOpenLiftsArc == null) {
        break missingId;
      }

      id = R.id.v_open_trails;
      RelativeLayout vOpenTrails = ViewBindings.findChildViewById(rootView, id);
      if (vOpenTrails == null) {
        break missingId;
      }

      id = R.id.v_open_trails_arc;
      PercentageArcView vOpenTrailsArc = ViewBindings.findChildViewById(rootView, id);
      if (vOpenTrailsArc == null) {
        break missingId;
      }

      // All thirteen children are non-null at this point; the root is cast to RelativeLayout,
      // which fails with ClassCastException for any other root type.
      return new ItemHomeLiftsPanelBinding((RelativeLayout) rootView, tvGroomedTrails,
          tvGroomedTrailsDescription, tvOpenLifts, tvOpenLiftsDescription, tvOpenTrails,
          tvOpenTrailsDescription, vDivider, vGroomedTrails, vGroomedTrailsArc, vOpenLifts,
          vOpenLiftsArc, vOpenTrails, vOpenTrailsArc);
    }
    // id still holds the failed lookup's id, which getResourceName expands to a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
