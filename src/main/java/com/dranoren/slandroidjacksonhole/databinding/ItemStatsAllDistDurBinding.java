/*
 * Binds the item_stats_all_dist_dur layout. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks up the distance and duration text views and their two RelativeLayout
 * containers and stores them in public final fields. bind is the only path that calls the private
 * constructor, and it throws if any of the eight views is absent, so a returned binding has no
 * null field.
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

public final class ItemStatsAllDistDurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDistanceDescription;

  @NonNull
  public final TextView tvDistanceDescriptionButton;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvDurationDescription;

  @NonNull
  public final TextView tvDurationDescriptionButton;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final RelativeLayout vDistance;

  @NonNull
  public final RelativeLayout vDuration;

  private ItemStatsAllDistDurBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDistanceDescription, @NonNull TextView tvDistanceDescriptionButton,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvDurationDescription,
      @NonNull TextView tvDurationDescriptionButton, @NonNull TextView tvDurationValue,
      @NonNull RelativeLayout vDistance, @NonNull RelativeLayout vDuration) {
    this.rootView = rootView;
    this.tvDistanceDescription = tvDistanceDescription;
    this.tvDistanceDescriptionButton = tvDistanceDescriptionButton;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationDescription = tvDurationDescription;
    this.tvDurationDescriptionButton = tvDurationDescriptionButton;
    this.tvDurationValue = tvDurationValue;
    this.vDistance = vDistance;
    this.vDuration = vDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsAllDistDurBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllDistDurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params of the parent's type. attachToRoot false
    // makes the call return the inflated root itself rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.item_stats_all_dist_dur, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllDistDurBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return and reaches the throw with id still
    // holding that lookup's id. Lookups run in the order shown, so only the first missing view is
    // reported. For example, if tv_distance_value is absent, the first two lookups succeed, the
    // third returns null, and the message names tv_distance_value.
    missingId: {
      id = R.id.tv_distance_description;
      TextView tvDistanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceDescription == null) {
        break missingId;
      }

      id = R.id.tv_distance_description_button;
      TextView tvDistanceDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_duration_description;
      TextView tvDurationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration_description_button;
      TextView tvDurationDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.v_distance;
      RelativeLayout vDistance = ViewBindings.findChildViewById(rootView, id);
      if (vDistance == null) {
        break missingId;
      }

      id = R.id.v_duration;
      RelativeLayout vDuration = ViewBindings.findChildViewById(rootView, id);
      if (vDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemStatsAllDistDurBinding((LinearLayout) rootView, tvDistanceDescription,
          tvDistanceDescriptionButton, tvDistanceValue, tvDurationDescription,
          tvDurationDescriptionButton, tvDurationValue, vDistance, vDuration);
    }
    // Resolves the numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
