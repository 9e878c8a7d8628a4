/*
 * Binds the item_activity layout, a RelativeLayout root with a thumbnail ImageView and four
 * TextViews for hours, location, phone number and title. bind looks up the five children in the
 * order thumb, hours, location, phone number, title; every one is required, so the binding is only
 * constructed when all are found, and otherwise a NullPointerException names the first absent id.
 * The root has no second field of its own and is reachable only through getRoot.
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

/**
 * View Binder for {@code item_activity} layout file.
 */
public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  private ItemActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvHours, @NonNull TextView tvLocation, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvHours = tvHours;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the returned view is always the layout root, which bind
    // then casts to RelativeLayout. When attachToParent is true a null parent is not allowed, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // If iv_thumb is found but tv_hours is not, the block exits at the second check and the thrown
    // message names tv_hours.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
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

      // The root cast runs only after all five lookups succeed, so a wrong root type surfaces as
      // ClassCastException only in that case.
      return new ItemActivityBinding((RelativeLayout) rootView, ivThumb, tvHours, tvLocation,
          tvPhoneNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
