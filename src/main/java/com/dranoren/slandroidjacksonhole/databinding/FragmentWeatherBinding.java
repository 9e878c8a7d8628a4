/*
 * Binds the fragment_weather layout to typed, final view references. inflate builds the view tree
 * and hands its root to bind. bind looks up forty required descendants by id and passes them, with
 * the root cast to ScrollView, to the private constructor. Callers may also call bind directly on
 * a tree they already hold, as long as its root is a ScrollView that contains every id. The first
 * id that cannot be found stops binding with a NullPointerException naming it, so a returned
 * binding never holds a null view. The class keeps no static state, so each successful call yields
 * a new, independent binding.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;

/**
 * Every reference is final and set once, so a binding stays tied to the one view tree it was built
 * from; inflating again gives a separate tree and a separate binding.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose ScrollView return type narrows the plain
   * View that the ViewBinding interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivThumbMid;

  @NonNull
  public final ImageView ivThumbSummit;

  /**
   * First of five ImageViews suffixed Day1 to Day5; the name, description, high and low TextView
   * groups below carry the same five suffixes.
   */
  @NonNull
  public final ImageView ivTypeDay1;

  @NonNull
  public final ImageView ivTypeDay2;

  @NonNull
  public final ImageView ivTypeDay3;

  @NonNull
  public final ImageView ivTypeDay4;

  @NonNull
  public final ImageView ivTypeDay5;

  @NonNull
  public final FrameLayout midFragmentContainer;

  @NonNull
  public final RelativeLayout rlMidWeatherView;

  /**
   * A LinearLayout, unlike the RelativeLayout fields beside it; the matching lookup in bind must
   * request the same type.
   */
  @NonNull
  public final LinearLayout rlMtnForecast;

  @NonNull
  public final RelativeLayout rlMtnInfo;

  @NonNull
  public final RelativeLayout rlSummitWeatherView;

  @NonNull
  public final FrameLayout summitFragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDescripDay1;

  @NonNull
  public final TextView tvDescripDay2;

  @NonNull
  public final TextView tvDescripDay3;

  @NonNull
  public final TextView tvDescripDay4;

  @NonNull
  public final TextView tvDescripDay5;

  @NonNull
  public final TextView tvNameDay1;

  @NonNull
  public final TextView tvNameDay2;

  @NonNull
  public final TextView tvNameDay3;

  @NonNull
  public final TextView tvNameDay4;

  @NonNull
  public final TextView tvNameDay5;

  @NonNull
  public final TextView tvTempHighDay1;

  @NonNull
  public final TextView tvTempHighDay2;

  @NonNull
  public final TextView tvTempHighDay3;

  @NonNull
  public final TextView tvTempHighDay4;

  @NonNull
  public final TextView tvTempHighDay5;

  @NonNull
  public final TextView tvTempHighLabel;

  @NonNull
  public final TextView tvTempLowDay1;

  @NonNull
  public final TextView tvTempLowDay2;

  @NonNull
  public final TextView tvTempLowDay3;

  @NonNull
  public final TextView tvTempLowDay4;

  @NonNull
  public final TextView tvTempLowDay5;

  @NonNull
  public final TextView tvTempLowLabel;

  @NonNull
  public final TextView tvWeatherForecast;

  @NonNull
  public final TextView tvWeatherUpdated;

  /**
   * Typed as plain View, so it offers only View methods to callers.
   */
  @NonNull
  public final View vScrim;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; it
   * only stores references and does no lookups of its own.
   */
  private FragmentWeatherBinding(@NonNull ScrollView rootView, @NonNull ImageView ivThumbMid,
      @NonNull ImageView ivThumbSummit, @NonNull ImageView ivTypeDay1,
      @NonNull ImageView ivTypeDay2, @NonNull ImageView ivTypeDay3, @NonNull ImageView ivTypeDay4,
      @NonNull ImageView ivTypeDay5, @NonNull FrameLayout midFragmentContainer,
      @NonNull RelativeLayout rlMidWeatherView, @NonNull LinearLayout rlMtnForecast,
      @NonNull RelativeLayout rlMtnInfo, @NonNull RelativeLayout rlSummitWeatherView,
      @NonNull FrameLayout summitFragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDescripDay1, @NonNull TextView tvDescripDay2,
      @NonNull TextView tvDescripDay3, @NonNull TextView tvDescripDay4,
      @NonNull TextView tvDescripDay5, @NonNull TextView tvNameDay1, @NonNull TextView tvNameDay2,
      @NonNull TextView tvNameDay3, @NonNull TextView tvNameDay4, @NonNull TextView tvNameDay5,
      @NonNull TextView tvTempHighDay1, @NonNull TextView tvTempHighDay2,
      @NonNull TextView tvTempHighDay3, @NonNull TextView tvTempHighDay4,
      @NonNull TextView tvTempHighDay5, @NonNull TextView tvTempHighLabel,
      @NonNull TextView tvTempLowDay1, @NonNull TextView tvTempLowDay2,
      @NonNull TextView tvTempLowDay3, @NonNull TextView tvTempLowDay4,
      @NonNull TextView tvTempLowDay5, @NonNull TextView tvTempLowLabel,
      @NonNull TextView tvWeatherForecast, @NonNull TextView tvWeatherUpdated, @NonNull View vScrim,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivThumbMid = ivThumbMid;
    this.ivThumbSummit = ivThumbSummit;
    this.ivTypeDay1 = ivTypeDay1;
    this.ivTypeDay2 = ivTypeDay2;
    this.ivTypeDay3 = ivTypeDay3;
    this.ivTypeDay4 = ivTypeDay4;
    this.ivTypeDay5 = ivTypeDay5;
    this.midFragmentContainer = midFragmentContainer;
    this.rlMidWeatherView = rlMidWeatherView;
    this.rlMtnForecast = rlMtnForecast;
    this.rlMtnInfo = rlMtnInfo;
    this.rlSummitWeatherView = rlSummitWeatherView;
    this.summitFragmentContainer = summitFragmentContainer;
    this.tabLayout = tabLayout;
    this.tvDescripDay1 = tvDescripDay1;
    this.tvDescripDay2 = tvDescripDay2;
    this.tvDescripDay3 = tvDescripDay3;
    this.tvDescripDay4 = tvDescripDay4;
    this.tvDescripDay5 = tvDescripDay5;
    this.tvNameDay1 = tvNameDay1;
    this.tvNameDay2 = tvNameDay2;
    this.tvNameDay3 = tvNameDay3;
    this.tvNameDay4 = tvNameDay4;
    this.tvNameDay5 = tvNameDay5;
    this.tvTempHighDay1 = tvTempHighDay1;
    this.tvTempHighDay2 = tvTempHighDay2;
    this.tvTempHighDay3 = tvTempHighDay3;
    this.tvTempHighDay4 = tvTempHighDay4;
    this.tvTempHighDay5 = tvTempHighDay5;
    this.tvTempHighLabel = tvTempHighLabel;
    this.tvTempLowDay1 = tvTempLowDay1;
    this.tvTempLowDay2 = tvTempLowDay2;
    this.tvTempLowDay3 = tvTempLowDay3;
    this.tvTempLowDay4 = tvTempLowDay4;
    this.tvTempLowDay5 = tvTempLowDay5;
    this.tvTempLowLabel = tvTempLowLabel;
    this.tvWeatherForecast = tvWeatherForecast;
    this.tvWeatherUpdated = tvWeatherUpdated;
    this.vScrim = vScrim;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when given, only supplies LayoutParams for the
    // root. Passing true would make inflate return the parent instead of the layout root, and bind
    // would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, after the layout has
    // already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // with its id kept for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so whichever check breaks out, id still holds the one
      // that failed.
      id = R.id.iv_thumb_mid;
      ImageView ivThumbMid = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbMid == null) {
        break missingId;
      }

      id = R.id.iv_thumb_summit;
      ImageView ivThumbSummit = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbSummit == null) {
        break missingId;
      }

      id = R.id.iv_type_day1;
      ImageView ivTypeDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDay1 == null) {
        break missingId;
      }

      id = R.id.iv_type_day2;
      ImageView ivTypeDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDay2 == null) {
        break missingId;
      }

      id = R.id.iv_type_day3;
      ImageView ivTypeDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDay3 == null) {
        break missingId;
      }

      id = R.id.iv_type_day4;
      ImageView ivTypeDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDay4 == null) {
        break missingId;
      }

      id = R.id.iv_type_day5;
      ImageView ivTypeDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeDay5 == null) {
        break missingId;
      }

      id = R.id.mid_fragment_container;
      FrameLayout midFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (midFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rl_mid_weather_view;
      RelativeLayout rlMidWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (rlMidWeatherView == null) {
        break missingId;
      }

      id = R.id.rl_mtn_forecast;
      // The lookup is generic and returns whatever type the variable asks for, so a layout view of
      // another class fails with ClassCastException here rather than yielding null.
      LinearLayout rlMtnForecast = ViewBindings.findChildViewById(rootView, id);
      if (rlMtnForecast == null) {
        break missingId;
      }

      id = R.id.rl_mtn_info;
      RelativeLayout rlMtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMtnInfo == null) {
        break missingId;
      }

      id = R.id.rl_summit_weather_view;
      RelativeLayout rlSummitWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (rlSummitWeatherView == null) {
        break missingId;
      }

      id = R.id.summit_fragment_container;
      FrameLayout summitFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (summitFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_descrip_day1;
      TextView tvDescripDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripDay1 == null) {
        break missingId;
      }

      id = R.id.tv_descrip_day2;
      TextView tvDescripDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripDay2 == null) {
        break missingId;
      }

      id = R.id.tv_descrip_day3;
      TextView tvDescripDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripDay3 == null) {
        break missingId;
      }

      id = R.id.tv_descrip_day4;
      TextView tvDescripDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripDay4 == null) {
        break missingId;
      }

      id = R.id.tv_descrip_day5;
      TextView tvDescripDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripDay5 == null) {
        break missingId;
      }

      id = R.id.tv_name_day1;
      TextView tvNameDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDay1 == null) {
        break missingId;
      }

      id = R.id.tv_name_day2;
      TextView tvNameDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDay2 == null) {
        break missingId;
      }

      id = R.id.tv_name_day3;
      TextView tvNameDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDay3 == null) {
        break missingId;
      }

      id = R.id.tv_name_day4;
      TextView tvNameDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDay4 == null) {
        break missingId;
      }

      id = R.id.tv_name_day5;
      TextView tvNameDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDay5 == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_day1;
      TextView tvTempHighDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHighDay1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_day2;
      TextView tvTempHighDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHighDay2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_day3;
      TextView tvTempHighDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHighDay3 == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_day4;
      TextView tvTempHighDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHighDay4 == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_day5;
      TextView tvTempHighDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHighDay5 == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_label;
      TextView tvTempHighLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHighLabel == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_day1;
      TextView tvTempLowDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLowDay1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_day2;
      TextView tvTempLowDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLowDay2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_day3;
      TextView tvTempLowDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLowDay3 == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_day4;
      TextView tvTempLowDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLowDay4 == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_day5;
      TextView tvTempLowDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLowDay5 == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_label;
      TextView tvTempLowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLowLabel == null) {
        break missingId;
      }

      id = R.id.tv_weather_forecast;
      TextView tvWeatherForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherForecast == null) {
        break missingId;
      }

      id = R.id.tv_weather_updated;
      TextView tvWeatherUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherUpdated == null) {
        break missingId;
      }

      id = R.id.v_scrim;
      // As a plain View, this lookup accepts a view of any class with id v_scrim.
      View vScrim = ViewBindings.findChildViewById(rootView, id);
      if (vScrim == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The ScrollView cast comes last, so a wrong
      // root type shows up as ClassCastException only after every id was found.
      return new FragmentWeatherBinding((ScrollView) rootView, ivThumbMid, ivThumbSummit,
          ivTypeDay1, ivTypeDay2, ivTypeDay3, ivTypeDay4, ivTypeDay5, midFragmentContainer,
          rlMidWeatherView, rlMtnForecast, rlMtnInfo, rlSummitWeatherView, summitFragmentContainer,
          tabLayout, tvDescripDay1, tvDescripDay2, tvDescripDay3, tvDescripDay4, tvDescripDay5,
          tvNameDay1, tvNameDay2, tvNameDay3, tvNameDay4, tvNameDay5, tvTempHighDay1, tvTempHighDay2,
          tvTempHighDay3, tvTempHighDay4, tvTempHighDay5, tvTempHighLabel, tvTempLowDay1,
          tvTempLowDay2, tvTempLowDay3, tvTempLowDay4, tvTempLowDay5, tvTempLowLabel,
          tvWeatherForecast, tvWeatherUpdated, vScrim, webview);
    }
    // getResourceName gives the package:type/entry form, so a missing webview is reported with a
    // name ending in :id/webview. If id is unknown to rootView's resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; the message
    // carries the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
