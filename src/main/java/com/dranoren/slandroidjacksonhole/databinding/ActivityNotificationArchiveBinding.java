/*
 * Gathers typed references to every required view of the activity_notification_archive layout into
 * one object that does not change. Callers either use one of the two inflate methods, which both
 * end in bind, or call bind on a root they already have. bind looks up sixteen views by ID below
 * the root in a fixed order and stops at the first one that is absent. Only when all sixteen are
 * present does it call the private constructor. The root must be a RelativeLayout, and getRoot
 * returns it unchanged.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidjacksonhole.R;

@SuppressWarnings("all")
public final class ActivityNotificationArchiveBinding implements ViewBinding {
  /**
   * Not looked up like the other fields: it is the view passed to bind, cast to RelativeLayout,
   * and is kept private behind getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivOffersIcon;

  @NonNull
  public final ImageView ivOffersSelect;

  @NonNull
  public final ImageView ivOpsIcon;

  @NonNull
  public final ImageView ivOpsSelect;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSnowIcon;

  @NonNull
  public final ImageView ivSnowSelect;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvModified;

  @NonNull
  public final RelativeLayout vOffersCell;

  @NonNull
  public final RelativeLayout vOpsCell;

  @NonNull
  public final RecyclerView vRecycler;

  @NonNull
  public final RelativeLayout vSnowCell;

  @NonNull
  public final SwipeRefreshLayout vSwiperefresh;

  /**
   * Private, so the only way to get an instance is through bind, after all sixteen views have been
   * found.
   */
  private ActivityNotificationArchiveBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivOffersIcon,
      @NonNull ImageView ivOffersSelect, @NonNull ImageView ivOpsIcon,
      @NonNull ImageView ivOpsSelect, @NonNull ImageView ivSettings, @NonNull ImageView ivSnowIcon,
      @NonNull ImageView ivSnowSelect, @NonNull ImageView ivThumb, @NonNull Toolbar toolbar,
      @NonNull TextView tvModified, @NonNull RelativeLayout vOffersCell,
      @NonNull RelativeLayout vOpsCell, @NonNull RecyclerView vRecycler,
      @NonNull RelativeLayout vSnowCell, @NonNull SwipeRefreshLayout vSwiperefresh) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivOffersIcon = ivOffersIcon;
    this.ivOffersSelect = ivOffersSelect;
    this.ivOpsIcon = ivOpsIcon;
    this.ivOpsSelect = ivOpsSelect;
    this.ivSettings = ivSettings;
    this.ivSnowIcon = ivSnowIcon;
    this.ivSnowSelect = ivSnowSelect;
    this.ivThumb = ivThumb;
    this.toolbar = toolbar;
    this.tvModified = tvModified;
    this.vOffersCell = vOffersCell;
    this.vOpsCell = vOpsCell;
    this.vRecycler = vRecycler;
    this.vSnowCell = vSnowCell;
    this.vSwiperefresh = vSwiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes of the layout's root are not applied until
    // the caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards with addView, so the result of inflate is
    // the layout's own root and not the parent. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_notification_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationArchiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the subtrees of rootView's children, never rootView itself, and
      // returns the first match. If rootView is not a ViewGroup it finds nothing, so this first
      // check fails. Because the order is fixed, when several views are absent only the first one
      // checked is reported.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_offers_icon;
      ImageView ivOffersIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOffersIcon == null) {
        break missingId;
      }

      id = R.id.iv_offers_select;
      ImageView ivOffersSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOffersSelect == null) {
        break missingId;
      }

      id = R.id.iv_ops_icon;
      ImageView ivOpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsIcon == null) {
        break missingId;
      }

      id = R.id.iv_ops_select;
      ImageView ivOpsSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsSelect == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_snow_icon;
      ImageView ivSnowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSnowIcon == null) {
        break missingId;
      }

      id = R.id.iv_snow_select;
      ImageView ivSnowSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSnowSelect == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field is the androidx Toolbar, so a view with this ID of any other class fails the
      // cast in this assignment with a ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_modified;
      TextView tvModified = ViewBindings.findChildViewById(rootView, id);
      if (tvModified == null) {
        break missingId;
      }

      id = R.id.v_offers_cell;
      RelativeLayout vOffersCell = ViewBindings.findChildViewById(rootView, id);
      if (vOffersCell == null) {
        break missingId;
      }

      id = R.id.v_ops_cell;
      RelativeLayout vOpsCell = ViewBindings.findChildViewById(rootView, id);
      if (vOpsCell == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_snow_cell;
      RelativeLayout vSnowCell = ViewBindings.findChildViewById(rootView, id);
      if (vSnowCell == null) {
        break missingId;
      }

      id = R.id.v_swiperefresh;
      SwipeRefreshLayout vSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (vSwiperefresh == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityNotificationArchiveBinding((RelativeLayout) rootView, appbar, ivOffersIcon,
          ivOffersSelect, ivOpsIcon, ivOpsSelect, ivSettings, ivSnowIcon, ivSnowSelect, ivThumb,
          toolbar, tvModified, vOffersCell, vOpsCell, vRecycler, vSnowCell, vSwiperefresh);
    }
    // Gives the error the ID's full name, for example
    // "com.dranoren.slandroidjacksonhole:id/v_swiperefresh", instead of its bare number. A
    // NullPointerException is thrown to report a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
