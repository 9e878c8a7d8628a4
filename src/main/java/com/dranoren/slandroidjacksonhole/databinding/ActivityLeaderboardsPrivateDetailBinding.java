/*
 * Binds the views of the private leaderboard detail layout to typed final fields, using the same
 * inflate-then-bind path. Either inflate overload inflates the layout and passes its root to bind.
 * bind resolves all twenty child ids in order, wraps the included loading view, and only then
 * calls the private constructor. The stats area is held as three parallel sets of a cell
 * RelativeLayout, an icon ImageView and a TextView, for lifts, ski days and vertical feet. A
 * RecyclerView, a SwipeRefreshLayout, the toolbar and app bar, and two action layouts complete the
 * set.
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

public final class ActivityLeaderboardsPrivateDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Both action buttons are typed RelativeLayout, not Button, so callers attach click listeners to
   * the layout itself.
   */
  @NonNull
  public final RelativeLayout btnAddPeopleLeaderboard;

  @NonNull
  public final RelativeLayout btnOptOutLeaderboard;

  @NonNull
  public final ImageView ivLifts;

  @NonNull
  public final ImageView ivSkiDays;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVertFeet;

  @NonNull
  public final IncludeLoadingBinding loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLifts;

  @NonNull
  public final TextView tvSkiDays;

  @NonNull
  public final TextView tvTop25;

  @NonNull
  public final TextView tvVertFeet;

  @NonNull
  public final RelativeLayout vActionsLeaderboardCell;

  @NonNull
  public final RelativeLayout vLiftsCell;

  @NonNull
  public final RecyclerView vRecycler;

  @NonNull
  public final RelativeLayout vSkiDaysCell;

  @NonNull
  public final SwipeRefreshLayout vSwiperefresh;

  @NonNull
  public final RelativeLayout vVertFeetCell;

  /**
   * Parameter order must match the single call in bind. Several parameters share a type, such as
   * the four ImageViews and four TextViews, so reordering one side would swap views without any
   * compile error.
   */
  private ActivityLeaderboardsPrivateDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View anchor, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout btnAddPeopleLeaderboard,
      @NonNull RelativeLayout btnOptOutLeaderboard, @NonNull ImageView ivLifts,
      @NonNull ImageView ivSkiDays, @NonNull ImageView ivThumb, @NonNull ImageView ivVertFeet,
      @NonNull IncludeLoadingBinding loading, @NonNull Toolbar toolbar, @NonNull TextView tvLifts,
      @NonNull TextView tvSkiDays, @NonNull TextView tvTop25, @NonNull TextView tvVertFeet,
      @NonNull RelativeLayout vActionsLeaderboardCell, @NonNull RelativeLayout vLiftsCell,
      @NonNull RecyclerView vRecycler, @NonNull RelativeLayout vSkiDaysCell,
      @NonNull SwipeRefreshLayout vSwiperefresh, @NonNull RelativeLayout vVertFeetCell) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.appbar = appbar;
    this.btnAddPeopleLeaderboard = btnAddPeopleLeaderboard;
    this.btnOptOutLeaderboard = btnOptOutLeaderboard;
    this.ivLifts = ivLifts;
    this.ivSkiDays = ivSkiDays;
    this.ivThumb = ivThumb;
    this.ivVertFeet = ivVertFeet;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvLifts = tvLifts;
    this.tvSkiDays = tvSkiDays;
    this.tvTop25 = tvTop25;
    this.tvVertFeet = tvVertFeet;
    this.vActionsLeaderboardCell = vActionsLeaderboardCell;
    this.vLiftsCell = vLiftsCell;
    this.vRecycler = vRecycler;
    this.vSkiDaysCell = vSkiDaysCell;
    this.vSwiperefresh = vSwiperefresh;
    this.vVertFeetCell = vVertFeetCell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardsPrivateDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so its layout_*
    // attributes are ignored. Callers who need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardsPrivateDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters from
    // parent without adding the root to it.
    View root = inflater.inflate(R.layout.activity_leaderboards_private_detail, parent, false);
    if (attachToParent) {
      // No null check is made, so attachToParent true is valid only with a non-null parent.
      parent.addView(root);
    }
    // The binding is returned in both cases, never the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardsPrivateDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order, which is also the reporting order: with both tv_top_25
      // and v_recycler absent, the message names tv_top_25.
      id = R.id.anchor;
      // The generic result is cast to the declared type at this assignment. A view with this id
      // but another class fails with ClassCastException, not the missing-view message.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_add_people_leaderboard;
      RelativeLayout btnAddPeopleLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPeopleLeaderboard == null) {
        break missingId;
      }

      id = R.id.btn_opt_out_leaderboard;
      RelativeLayout btnOptOutLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnOptOutLeaderboard == null) {
        break missingId;
      }

      id = R.id.iv_lifts;
      ImageView ivLifts = ViewBindings.findChildViewById(rootView, id);
      if (ivLifts == null) {
        break missingId;
      }

      id = R.id.iv_ski_days;
      ImageView ivSkiDays = ViewBindings.findChildViewById(rootView, id);
      if (ivSkiDays == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vert_feet;
      ImageView ivVertFeet = ViewBindings.findChildViewById(rootView, id);
      if (ivVertFeet == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check and before the lookups that follow. If
      // it throws, that error comes out before any view listed after loading is checked.
      IncludeLoadingBinding binding_loading = IncludeLoadingBinding.bind(loading);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_lifts;
      TextView tvLifts = ViewBindings.findChildViewById(rootView, id);
      if (tvLifts == null) {
        break missingId;
      }

      id = R.id.tv_ski_days;
      TextView tvSkiDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSkiDays == null) {
        break missingId;
      }

      id = R.id.tv_top_25;
      TextView tvTop25 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop25 == null) {
        break missingId;
      }

      id = R.id.tv_vert_feet;
      TextView tvVertFeet = ViewBindings.findChildViewById(rootView, id);
      if (tvVertFeet == null) {
        break missingId;
      }

      id = R.id.v_actions_leaderboard_cell;
      RelativeLayout vActionsLeaderboardCell = ViewBindings.findChildViewById(rootView, id);
      if (vActionsLeaderboardCell == null) {
        break missingId;
      }

      id = R.id.v_lifts_cell;
      RelativeLayout vLiftsCell = ViewBindings.findChildViewById(rootView, id);
      if (vLiftsCell == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_ski_days_cell;
      RelativeLayout vSkiDaysCell = ViewBindings.findChildViewById(rootView, id);
      if (vSkiDaysCell == null) {
        break missingId;
      }

      id = R.id.v_swiperefresh;
      SwipeRefreshLayout vSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (vSwiperefresh == null) {
        break missingId;
      }

      id = R.id.v_vert_feet_cell;
      RelativeLayout vVertFeetCell = ViewBindings.findChildViewById(rootView, id);
      if (vVertFeetCell == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. rootView is cast last and unchecked, so a
      // non-RelativeLayout root throws ClassCastException here even though every child exists.
      return new ActivityLeaderboardsPrivateDetailBinding((RelativeLayout) rootView, anchor, appbar,
          btnAddPeopleLeaderboard, btnOptOutLeaderboard, ivLifts, ivSkiDays, ivThumb, ivVertFeet,
          binding_loading, toolbar, tvLifts, tvSkiDays, tvTop25, tvVertFeet, vActionsLeaderboardCell,
          vLiftsCell, vRecycler, vSkiDaysCell, vSwiperefresh, vVertFeetCell);
    }
    // id is reassigned before each lookup, so it names the one that failed; the text has
    // package:type/entry form, for example ending in id/anchor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
