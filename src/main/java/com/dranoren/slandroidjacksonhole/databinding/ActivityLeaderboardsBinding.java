/*
 * Inflates the activity_leaderboards layout and binds its app bar, a NoSwipeViewPager, a
 * TabLayout, a toolbar and a SwipeRefreshLayout to final fields. Either inflate overload ends in
 * bind, which checks the five ids in a fixed order and then either builds the binding or throws,
 * naming the first absent one. The fields are final, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public final class ActivityLeaderboardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as the project's NoSwipeViewPager, so the view under the container id must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoSwipeViewPager container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout vSwiperefresh;

  private ActivityLeaderboardsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull NoSwipeViewPager container,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout vSwiperefresh) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vSwiperefresh = vSwiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the value bind receives; parent only contributes
    // layout params, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_leaderboards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup ends the block; with tab_layout and v_swiperefresh both absent, the
    // break happens at tab_layout, the third check, and only that name reaches the exception.
    missingId: {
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

      id = R.id.v_swiperefresh;
      SwipeRefreshLayout vSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (vSwiperefresh == null) {
        break missingId;
      }

      return new ActivityLeaderboardsBinding((RelativeLayout) rootView, appbar, container, tabLayout,
          toolbar, vSwiperefresh);
    }
    // getResourceName gives the full name of the id, so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
