/*
 * Binds the views of the lift and trail status layout: an app bar, a toolbar and a TabLayout, a
 * NoSwipeViewPager held as container, and a SwipeRefreshLayout. It also holds a timestamp
 * TextView, an ops wrapper layout, and a RelativeLayout row with an ImageView and a TextView. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up all ten child ids
 * in order and builds the binding only once each one is present. If any is absent, it throws with
 * the resource name of the first one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.NoSwipeViewPager;

public final class ActivityLiftTrailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Declared as the project's NoSwipeViewPager, so the view with this id must be of that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NoSwipeViewPager container;

  @NonNull
  public final ImageView ivTwitterBird;

  @NonNull
  public final RelativeLayout rlOpsWrapper;

  @NonNull
  public final RelativeLayout rlTwitter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final SwipeRefreshLayout vSwiperefresh;

  /**
   * There is no included layout here, so every parameter is a direct view reference with no nested
   * binding.
   */
  private ActivityLiftTrailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull NoSwipeViewPager container, @NonNull ImageView ivTwitterBird,
      @NonNull RelativeLayout rlOpsWrapper, @NonNull RelativeLayout rlTwitter,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvTimestamp,
      @NonNull TextView tvTwitter, @NonNull SwipeRefreshLayout vSwiperefresh) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.ivTwitterBird = ivTwitterBird;
    this.rlOpsWrapper = rlOpsWrapper;
    this.rlTwitter = rlTwitter;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTimestamp = tvTimestamp;
    this.tvTwitter = tvTwitter;
    this.vSwiperefresh = vSwiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiftTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiftTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is always this binding. Any attach happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lift_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiftTrailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Each step is just a lookup and a null check, in alphabetical id order: with tab_layout and
      // tv_timestamp both absent, tab_layout is the one named.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      NoSwipeViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_twitter_bird;
      ImageView ivTwitterBird = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitterBird == null) {
        break missingId;
      }

      id = R.id.rl_ops_wrapper;
      RelativeLayout rlOpsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlOpsWrapper == null) {
        break missingId;
      }

      id = R.id.rl_twitter;
      RelativeLayout rlTwitter = ViewBindings.findChildViewById(rootView, id);
      if (rlTwitter == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.v_swiperefresh;
      SwipeRefreshLayout vSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (vSwiperefresh == null) {
        break missingId;
      }

      // All ten views were found, but the unchecked cast of rootView can still throw
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityLiftTrailBinding((RelativeLayout) rootView, appbar, container, ivTwitterBird,
          rlOpsWrapper, rlTwitter, tabLayout, toolbar, tvTimestamp, tvTwitter, vSwiperefresh);
    }
    // getResourceName turns the last assigned id into text such as package:id/v_swiperefresh for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
