/*
 * Binds the fragment_weather_header layout. inflate builds the tree and passes its root to bind,
 * which looks up thirteen required descendants by id in field order. bind then hands them, with
 * the root cast to RelativeLayout, to the private constructor. The first id not found ends binding
 * with a NullPointerException naming it, so no field of a returned binding is null. Its rlMtnInfo
 * is a LinearLayout, while the weather binding has a RelativeLayout field of the same name, so the
 * two refer to different views and cannot be used in place of each other.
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

/**
 * Holds final references into one header view tree; a second inflate creates another tree and
 * another binding.
 */
public final class FragmentWeatherHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llSnowConditions;

  /**
   * Looked up as LinearLayout under rl_mtn_info, the same id the weather binding reads as
   * RelativeLayout; each binding only searches its own tree, so the two do not clash.
   */
  @NonNull
  public final LinearLayout rlMtnInfo;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvMountain;

  @NonNull
  public final TextView tvSnow24hrs;

  @NonNull
  public final TextView tvSnowBase;

  @NonNull
  public final TextView tvSnowOvernight;

  @NonNull
  public final TextView tvSnowSince6am;

  @NonNull
  public final TextView tvSnowTotal;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWindsSpeed;

  @NonNull
  public final LinearLayout vWindsView;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private FragmentWeatherHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull LinearLayout llSnowConditions, @NonNull LinearLayout rlMtnInfo,
      @NonNull TextView tvDescrip, @NonNull TextView tvMountain, @NonNull TextView tvSnow24hrs,
      @NonNull TextView tvSnowBase, @NonNull TextView tvSnowOvernight,
      @NonNull TextView tvSnowSince6am, @NonNull TextView tvSnowTotal, @NonNull TextView tvTemp,
      @NonNull TextView tvWindsSpeed, @NonNull LinearLayout vWindsView) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llSnowConditions = llSnowConditions;
    this.rlMtnInfo = rlMtnInfo;
    this.tvDescrip = tvDescrip;
    this.tvMountain = tvMountain;
    this.tvSnow24hrs = tvSnow24hrs;
    this.tvSnowBase = tvSnowBase;
    this.tvSnowOvernight = tvSnowOvernight;
    this.tvSnowSince6am = tvSnowSince6am;
    this.tvSnowTotal = tvSnowTotal;
    this.tvTemp = tvTemp;
    this.tvWindsSpeed = tvWindsSpeed;
    this.vWindsView = vWindsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the header's own RelativeLayout root, not the
    // parent; parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_weather_header, parent, false);
    // true with a null parent throws NullPointerException at addView, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      // Reassigning id before each lookup keeps the failing id available once the block is left.
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_snow_conditions;
      LinearLayout llSnowConditions = ViewBindings.findChildViewById(rootView, id);
      if (llSnowConditions == null) {
        break missingId;
      }

      id = R.id.rl_mtn_info;
      LinearLayout rlMtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMtnInfo == null) {
        break missingId;
      }

      id = R.id.tv_descrip;
      TextView tvDescrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDescrip == null) {
        break missingId;
      }

      id = R.id.tv_mountain;
      TextView tvMountain = ViewBindings.findChildViewById(rootView, id);
      if (tvMountain == null) {
        break missingId;
      }

      id = R.id.tv_snow_24hrs;
      TextView tvSnow24hrs = ViewBindings.findChildViewById(rootView, id);
      if (tvSnow24hrs == null) {
        break missingId;
      }

      id = R.id.tv_snow_base;
      TextView tvSnowBase = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowBase == null) {
        break missingId;
      }

      id = R.id.tv_snow_overnight;
      TextView tvSnowOvernight = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowOvernight == null) {
        break missingId;
      }

      id = R.id.tv_snow_since6am;
      TextView tvSnowSince6am = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowSince6am == null) {
        break missingId;
      }

      id = R.id.tv_snow_total;
      TextView tvSnowTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowTotal == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_winds_speed;
      TextView tvWindsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindsSpeed == null) {
        break missingId;
      }

      id = R.id.v_winds_view;
      LinearLayout vWindsView = ViewBindings.findChildViewById(rootView, id);
      if (vWindsView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeded, so a wrong root type fails
      // with ClassCastException, not the missing-id error.
      return new FragmentWeatherHeaderBinding((RelativeLayout) rootView, ivType, llSnowConditions,
          rlMtnInfo, tvDescrip, tvMountain, tvSnow24hrs, tvSnowBase, tvSnowOvernight, tvSnowSince6am,
          tvSnowTotal, tvTemp, tvWindsSpeed, vWindsView);
    }
    // Resolves id to package:type/entry text, such as a name ending in :id/tv_temp, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
