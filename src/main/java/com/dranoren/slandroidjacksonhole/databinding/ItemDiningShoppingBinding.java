/*
 * Binds the item_dining_shopping layout, a RelativeLayout root with eight required children, to
 * typed final fields. Both inflate overloads inflate the layout and hand the root to bind, which
 * is also the entry point for a root inflated elsewhere. bind looks up each child by id in a fixed
 * order. It either builds an instance through the private constructor or throws a
 * NullPointerException naming the first id it could not find, so every instance it returns has all
 * eight fields non-null.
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
import com.dranoren.slandroidjacksonhole.view.PercentageArcView;

public final class ItemDiningShoppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCapacityDescription;

  @NonNull
  public final TextView tvCapacityPercentage;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PercentageArcView vCapacityArc;

  private ItemDiningShoppingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvCapacityDescription, @NonNull TextView tvCapacityPercentage,
      @NonNull TextView tvHours, @NonNull TextView tvLocation, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvTitle, @NonNull PercentageArcView vCapacityArc) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvCapacityDescription = tvCapacityDescription;
    this.tvCapacityPercentage = tvCapacityPercentage;
    this.tvHours = tvHours;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
    this.vCapacityArc = vCapacityArc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiningShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiningShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still gives the root layout params
    // from that container, and attaching by hand below keeps root as the inflated view, whereas
    // inflate with attach set would return parent instead.
    View root = inflater.inflate(R.layout.item_dining_shopping, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiningShoppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_hours is absent, the three lookups before it succeed, id is left at
    // R.id.tv_hours, and the break jumps past the return to the throw below with that id.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_capacity_description;
      TextView tvCapacityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityDescription == null) {
        break missingId;
      }

      id = R.id.tv_capacity_percentage;
      TextView tvCapacityPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityPercentage == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_capacity_arc;
      // The found view is assigned to PercentageArcView, so a view with this id of another class
      // fails with ClassCastException rather than returning null.
      PercentageArcView vCapacityArc = ViewBindings.findChildViewById(rootView, id);
      if (vCapacityArc == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; otherwise this cast throws ClassCastException
      // even though all eight children were found.
      return new ItemDiningShoppingBinding((RelativeLayout) rootView, ivThumb,
          tvCapacityDescription, tvCapacityPercentage, tvHours, tvLocation, tvPhoneNumber, tvTitle,
          vCapacityArc);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
