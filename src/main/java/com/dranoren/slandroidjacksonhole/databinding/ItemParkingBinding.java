/*
 * Binds one parking lot card: a LinearLayout upper portion, three RelativeLayout groups, six text
 * fields and a PercentageArcView, all under a RelativeLayout root. inflate builds the card and
 * hands its root to bind, or bind wraps a tree that already exists. bind resolves the eleven views
 * one by one in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. All fields are final and set only in the private constructor, so a binding stays tied to
 * the card it was made from, and callers update the card through these references.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.PercentageArcView;

public final class ItemParkingBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the supplied root to RelativeLayout, so a card whose root is
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpperPortion;

  /**
   * Container references are kept alongside the views they hold, so callers can act on a whole
   * group as well as on its text fields.
   */
  @NonNull
  public final RelativeLayout rlArc;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvGpsMap;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPrice;

  /**
   * Custom view class from this app; bind looks it up by ID like the others and stores it with the
   * inferred PercentageArcView type.
   */
  @NonNull
  public final PercentageArcView vParkingArc;

  private ItemParkingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpperPortion, @NonNull RelativeLayout rlArc,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlName,
      @NonNull TextView tvAvailable, @NonNull TextView tvGpsMap, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvPercentage, @NonNull TextView tvPrice,
      @NonNull PercentageArcView vParkingArc) {
    this.rootView = rootView;
    this.llUpperPortion = llUpperPortion;
    this.rlArc = rlArc;
    this.rlLocation = rlLocation;
    this.rlName = rlName;
    this.tvAvailable = tvAvailable;
    this.tvGpsMap = tvGpsMap;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPercentage = tvPercentage;
    this.tvPrice = tvPrice;
    this.vParkingArc = vParkingArc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the card is left detached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the addView below does the attaching and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, each writing id first, so when several views are missing only
      // the first one in this order is reported.
      id = R.id.ll_upper_portion;
      LinearLayout llUpperPortion = ViewBindings.findChildViewById(rootView, id);
      if (llUpperPortion == null) {
        break missingId;
      }

      id = R.id.rl_arc;
      // Views nested inside other groups are still found because the lookup searches below
      // rootView rather than only its direct children, so the order of nesting does not matter
      // here.
      RelativeLayout rlArc = ViewBindings.findChildViewById(rootView, id);
      if (rlArc == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_gps_map;
      TextView tvGpsMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsMap == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_parking_arc;
      // The lookup type follows the variable; if a view with this ID is not a PercentageArcView a
      // ClassCastException occurs here rather than the missing-view error.
      PercentageArcView vParkingArc = ViewBindings.findChildViewById(rootView, id);
      if (vParkingArc == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the constructor stores them
      // unchanged.
      return new ItemParkingBinding((RelativeLayout) rootView, llUpperPortion, rlArc, rlLocation,
          rlName, tvAvailable, tvGpsMap, tvLocation, tvName, tvPercentage, tvPrice, vParkingArc);
    }
    // After a break, id holds the failing ID; with only tv_price absent, the message ends with
    // package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
