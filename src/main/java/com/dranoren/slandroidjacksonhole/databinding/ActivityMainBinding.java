/*
 * Keeps typed references to the views of the activity_main layout, so callers reach them without
 * repeated ID lookups. Both inflate overloads build the tree from R.layout.activity_main and hand
 * its root to bind. bind finds each required child by ID, wraps the two included sections in their
 * own binding objects and passes everything to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. Every field is final and is set once, in the constructor,
 * so the object never changes after bind returns.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.NoSwipeViewPager;
import com.dranoren.slandroidjacksonhole.view.SnowflakeView;

@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as vRoot, because bind
   * passes rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoSwipeViewPager container;

  /**
   * Holds the binding object built from the included notification view, not the view itself.
   */
  @NonNull
  public final IncludeNotificationBinding includeNotification;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final ImageView ivBleIcon;

  @NonNull
  public final ImageView ivPatrolIcon;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Like includeNotification, this is a binding built from the included view, not a plain view.
   */
  @NonNull
  public final IncludeStormAlertBinding stormAlert;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBadgeCountBanner;

  @NonNull
  public final FrameLayout vBannerIcon;

  /**
   * Not found by an ID lookup: bind sets it to the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout vRoot;

  @NonNull
  public final SnowflakeView vSnowflake;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull NoSwipeViewPager container, @NonNull IncludeNotificationBinding includeNotification,
      @NonNull ImageView ivBannerIcon, @NonNull ImageView ivBleIcon,
      @NonNull ImageView ivPatrolIcon, @NonNull CoordinatorLayout mainContent,
      @NonNull IncludeStormAlertBinding stormAlert, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBadgeCountBanner, @NonNull FrameLayout vBannerIcon,
      @NonNull RelativeLayout vRoot, @NonNull SnowflakeView vSnowflake) {
    this.rootView = rootView;
    this.container = container;
    this.includeNotification = includeNotification;
    this.ivBannerIcon = ivBannerIcon;
    this.ivBleIcon = ivBleIcon;
    this.ivPatrolIcon = ivPatrolIcon;
    this.mainContent = mainContent;
    this.stormAlert = stormAlert;
    this.tabLayout = tabLayout;
    this.tvBadgeCountBanner = tvBadgeCountBanner;
    this.vBannerIcon = vBannerIcon;
    this.vRoot = vRoot;
    this.vSnowflake = vSnowflake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot apply the layout_ attributes of the layout's root,
    // so the returned root has no layout params until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; parent is passed only so the root gets layout params that
    // suit it, and the explicit addView below attaches it. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups run in a fixed order, so when several views are absent the error names the first
      // in this order. Each typed assignment casts the found view, and a view with this ID but of
      // another class throws a ClassCastException.
      NoSwipeViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_notification;
      View includeNotification = ViewBindings.findChildViewById(rootView, id);
      if (includeNotification == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so a failure inside
      // IncludeNotificationBinding.bind surfaces before iv_banner_icon is checked.
      IncludeNotificationBinding binding_includeNotification = IncludeNotificationBinding.bind(includeNotification);

      id = R.id.iv_banner_icon;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      id = R.id.iv_ble_icon;
      ImageView ivBleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBleIcon == null) {
        break missingId;
      }

      id = R.id.iv_patrol_icon;
      ImageView ivPatrolIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPatrolIcon == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.storm_alert;
      View stormAlert = ViewBindings.findChildViewById(rootView, id);
      if (stormAlert == null) {
        break missingId;
      }
      IncludeStormAlertBinding binding_stormAlert = IncludeStormAlertBinding.bind(stormAlert);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_badge_count_banner;
      TextView tvBadgeCountBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCountBanner == null) {
        break missingId;
      }

      id = R.id.v_banner_icon;
      FrameLayout vBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBannerIcon == null) {
        break missingId;
      }

      // Casts the root itself instead of searching for it, so no null check is needed; a root that
      // is not a RelativeLayout throws a ClassCastException here.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      id = R.id.v_snowflake;
      SnowflakeView vSnowflake = ViewBindings.findChildViewById(rootView, id);
      if (vSnowflake == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new ActivityMainBinding((RelativeLayout) rootView, container,
          binding_includeNotification, ivBannerIcon, ivBleIcon, ivPatrolIcon, mainContent,
          binding_stormAlert, tabLayout, tvBadgeCountBanner, vBannerIcon, vRoot, vSnowflake);
    }
    // Turns the numeric ID into its full resource name, such as
    // "com.dranoren.slandroidjacksonhole:id/v_snowflake", so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
