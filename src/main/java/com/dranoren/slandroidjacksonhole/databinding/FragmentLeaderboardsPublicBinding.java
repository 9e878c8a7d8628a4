/*
 * Holds typed references to the views of the fragment_leaderboards_public layout, so callers need
 * no findViewById calls of their own. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each of the 26 child views by ID in a fixed order. It stops at the first one that is
 * absent and throws a NullPointerException naming it; otherwise it hands all of them to the
 * private constructor. After that the object does not change, since every field is final and set
 * once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class FragmentLeaderboardsPublicBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout before storing it here,
   * so the layout's top element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is filled by bind from the child carrying the matching R.id. None can
   * be null once an instance exists, because bind throws before calling the constructor if any
   * lookup comes back null.
   */
  @NonNull
  public final ImageView ivDaySelect;

  @NonNull
  public final ImageView ivLifts;

  @NonNull
  public final ImageView ivMonthSelect;

  @NonNull
  public final ImageView ivSeasonSelect;

  @NonNull
  public final ImageView ivSkiDays;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVertFeet;

  @NonNull
  public final ImageView ivWeekSelect;

  @NonNull
  public final RelativeLayout statsView;

  @NonNull
  public final TextView tvLifts;

  @NonNull
  public final TextView tvSkiDays;

  @NonNull
  public final TextView tvTimeDay;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeSeason;

  @NonNull
  public final TextView tvTimeWeek;

  @NonNull
  public final TextView tvTop25;

  @NonNull
  public final TextView tvUserStats;

  @NonNull
  public final TextView tvVertFeet;

  @NonNull
  public final RelativeLayout vDayCell;

  @NonNull
  public final RelativeLayout vLiftsCell;

  @NonNull
  public final RelativeLayout vMonthCell;

  /**
   * Shares the R.id.v_recycler name with the recyclers in the other bindings, which is harmless
   * because each bind searches only below its own root view.
   */
  @NonNull
  public final RecyclerView vRecycler;

  @NonNull
  public final RelativeLayout vSeasonCell;

  @NonNull
  public final RelativeLayout vSkiDaysCell;

  @NonNull
  public final RelativeLayout vVertFeetCell;

  @NonNull
  public final RelativeLayout vWeekCell;

  /**
   * Private, so bind is the only way in. The argument order at the call in bind must match this
   * list exactly: many neighbouring parameters share a type, so swapping two ImageViews or
   * TextViews would still compile but wire the wrong views.
   */
  private FragmentLeaderboardsPublicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDaySelect, @NonNull ImageView ivLifts, @NonNull ImageView ivMonthSelect,
      @NonNull ImageView ivSeasonSelect, @NonNull ImageView ivSkiDays, @NonNull ImageView ivThumb,
      @NonNull ImageView ivVertFeet, @NonNull ImageView ivWeekSelect,
      @NonNull RelativeLayout statsView, @NonNull TextView tvLifts, @NonNull TextView tvSkiDays,
      @NonNull TextView tvTimeDay, @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeSeason,
      @NonNull TextView tvTimeWeek, @NonNull TextView tvTop25, @NonNull TextView tvUserStats,
      @NonNull TextView tvVertFeet, @NonNull RelativeLayout vDayCell,
      @NonNull RelativeLayout vLiftsCell, @NonNull RelativeLayout vMonthCell,
      @NonNull RecyclerView vRecycler, @NonNull RelativeLayout vSeasonCell,
      @NonNull RelativeLayout vSkiDaysCell, @NonNull RelativeLayout vVertFeetCell,
      @NonNull RelativeLayout vWeekCell) {
    this.rootView = rootView;
    this.ivDaySelect = ivDaySelect;
    this.ivLifts = ivLifts;
    this.ivMonthSelect = ivMonthSelect;
    this.ivSeasonSelect = ivSeasonSelect;
    this.ivSkiDays = ivSkiDays;
    this.ivThumb = ivThumb;
    this.ivVertFeet = ivVertFeet;
    this.ivWeekSelect = ivWeekSelect;
    this.statsView = statsView;
    this.tvLifts = tvLifts;
    this.tvSkiDays = tvSkiDays;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeSeason = tvTimeSeason;
    this.tvTimeWeek = tvTimeWeek;
    this.tvTop25 = tvTop25;
    this.tvUserStats = tvUserStats;
    this.tvVertFeet = tvVertFeet;
    this.vDayCell = vDayCell;
    this.vLiftsCell = vLiftsCell;
    this.vMonthCell = vMonthCell;
    this.vRecycler = vRecycler;
    this.vSeasonCell = vSeasonCell;
    this.vSkiDaysCell = vSkiDaysCell;
    this.vVertFeetCell = vVertFeetCell;
    this.vWeekCell = vWeekCell;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root is built without layout params from
   * any container and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentLeaderboardsPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardsPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // always false here and is done by hand below, so the same root view is returned whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_leaderboards_public, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already holding this layout, whether it came from inflate or elsewhere. The
   * 26 lookups run in the order below, and the first absent ID ends the work without trying the
   * rest.
   */
  @NonNull
  public static FragmentLeaderboardsPublicBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the ID of the failed lookup is still in scope after
    // break and can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. If both
      // iv_lifts and tv_top_25 were absent, the break happens at iv_lifts and only that name
      // appears in the message.
      id = R.id.iv_day_select;
      ImageView ivDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDaySelect == null) {
        break missingId;
      }

      id = R.id.iv_lifts;
      ImageView ivLifts = ViewBindings.findChildViewById(rootView, id);
      if (ivLifts == null) {
        break missingId;
      }

      id = R.id.iv_month_select;
      ImageView ivMonthSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthSelect == null) {
        break missingId;
      }

      id = R.id.iv_season_select;
      ImageView ivSeasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonSelect == null) {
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

      id = R.id.iv_week_select;
      ImageView ivWeekSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekSelect == null) {
        break missingId;
      }

      id = R.id.stats_view;
      RelativeLayout statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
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

      id = R.id.tv_time_day;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_season;
      TextView tvTimeSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeason == null) {
        break missingId;
      }

      id = R.id.tv_time_week;
      TextView tvTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      id = R.id.tv_top_25;
      TextView tvTop25 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop25 == null) {
        break missingId;
      }

      id = R.id.tv_user_stats;
      TextView tvUserStats = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStats == null) {
        break missingId;
      }

      id = R.id.tv_vert_feet;
      TextView tvVertFeet = ViewBindings.findChildViewById(rootView, id);
      if (tvVertFeet == null) {
        break missingId;
      }

      id = R.id.v_day_cell;
      RelativeLayout vDayCell = ViewBindings.findChildViewById(rootView, id);
      if (vDayCell == null) {
        break missingId;
      }

      id = R.id.v_lifts_cell;
      RelativeLayout vLiftsCell = ViewBindings.findChildViewById(rootView, id);
      if (vLiftsCell == null) {
        break missingId;
      }

      id = R.id.v_month_cell;
      RelativeLayout vMonthCell = ViewBindings.findChildViewById(rootView, id);
      if (vMonthCell == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_season_cell;
      RelativeLayout vSeasonCell = ViewBindings.findChildViewById(rootView, id);
      if (vSeasonCell == null) {
        break missingId;
      }

      id = R.id.v_ski_days_cell;
      RelativeLayout vSkiDaysCell = ViewBindings.findChildViewById(rootView, id);
      if (vSkiDaysCell == null) {
        break missingId;
      }

      id = R.id.v_vert_feet_cell;
      RelativeLayout vVertFeetCell = ViewBindings.findChildViewById(rootView, id);
      if (vVertFeetCell == null) {
        break missingId;
      }

      id = R.id.v_week_cell;
      RelativeLayout vWeekCell = ViewBindings.findChildViewById(rootView, id);
      if (vWeekCell == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned views. Nothing is stored before this point, so a
      // failed bind leaves no partial object behind.
      return new FragmentLeaderboardsPublicBinding((RelativeLayout) rootView, ivDaySelect, ivLifts,
          ivMonthSelect, ivSeasonSelect, ivSkiDays, ivThumb, ivVertFeet, ivWeekSelect, statsView,
          tvLifts, tvSkiDays, tvTimeDay, tvTimeMonth, tvTimeSeason, tvTimeWeek, tvTop25,
          tvUserStats, tvVertFeet, vDayCell, vLiftsCell, vMonthCell, vRecycler, vSeasonCell,
          vSkiDaysCell, vVertFeetCell, vWeekCell);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:id/entry. A missing iv_thumb therefore gives a message ending in id/iv_thumb rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind get it without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
