/*
 * Binds the views of the leaderboard-creation layout to typed final fields, so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and hands its root to
 * bind, or a caller can call bind directly on a tree already inflated from that layout. bind
 * resolves all fifteen required child ids and wraps the included loading view in its own binding.
 * Only then does it call the private constructor, so an instance never exists with a null field.
 * getRoot returns the RelativeLayout at the top of the tree.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidjacksonhole.R;

public final class ActivityLeaderboardsPrivateCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAddNumber;

  @NonNull
  public final Button btnAddPerson;

  @NonNull
  public final Button btnCreateLeaderboard;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout lLeaderboardName;

  /**
   * Holds a nested binding for the included loading layout, not the raw included view.
   */
  @NonNull
  public final IncludeLoadingBinding loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddPeopleInstructions;

  @NonNull
  public final LinearLayout vBottomWidgets;

  @NonNull
  public final View vCenterMargin;

  @NonNull
  public final RelativeLayout vInviteButtons;

  @NonNull
  public final RecyclerView vRecycler;

  @NonNull
  public final View vScrim;

  @NonNull
  public final EditText wivLeaderboardName;

  private ActivityLeaderboardsPrivateCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnAddNumber, @NonNull Button btnAddPerson,
      @NonNull Button btnCreateLeaderboard, @NonNull ImageView ivThumb,
      @NonNull LinearLayout lLeaderboardName, @NonNull IncludeLoadingBinding loading,
      @NonNull Toolbar toolbar, @NonNull TextView tvAddPeopleInstructions,
      @NonNull LinearLayout vBottomWidgets, @NonNull View vCenterMargin,
      @NonNull RelativeLayout vInviteButtons, @NonNull RecyclerView vRecycler,
      @NonNull View vScrim, @NonNull EditText wivLeaderboardName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddNumber = btnAddNumber;
    this.btnAddPerson = btnAddPerson;
    this.btnCreateLeaderboard = btnCreateLeaderboard;
    this.ivThumb = ivThumb;
    this.lLeaderboardName = lLeaderboardName;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvAddPeopleInstructions = tvAddPeopleInstructions;
    this.vBottomWidgets = vBottomWidgets;
    this.vCenterMargin = vCenterMargin;
    this.vInviteButtons = vInviteButtons;
    this.vRecycler = vRecycler;
    this.vScrim = vScrim;
    this.wivLeaderboardName = wivLeaderboardName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardsPrivateCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned tree is detached, so the caller must attach
    // getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardsPrivateCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach. The inflater uses
    // parent only for the root's layout parameters, and the attach is done by hand below, so the
    // method returns this binding rather than the parent.
    View root = inflater.inflate(R.layout.activity_leaderboards_private_create, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardsPrivateCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order, and the first absent view is the one reported: if toolbar
      // and v_recycler are both missing, the message names toolbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_add_number;
      Button btnAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNumber == null) {
        break missingId;
      }

      id = R.id.btn_add_person;
      Button btnAddPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPerson == null) {
        break missingId;
      }

      id = R.id.btn_create_leaderboard;
      Button btnCreateLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLeaderboard == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.l_leaderboard_name;
      LinearLayout lLeaderboardName = ViewBindings.findChildViewById(rootView, id);
      if (lLeaderboardName == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Called only after the null check above, so IncludeLoadingBinding.bind never receives null
      // here.
      IncludeLoadingBinding binding_loading = IncludeLoadingBinding.bind(loading);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_people_instructions;
      TextView tvAddPeopleInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPeopleInstructions == null) {
        break missingId;
      }

      id = R.id.v_bottom_widgets;
      LinearLayout vBottomWidgets = ViewBindings.findChildViewById(rootView, id);
      if (vBottomWidgets == null) {
        break missingId;
      }

      id = R.id.v_center_margin;
      View vCenterMargin = ViewBindings.findChildViewById(rootView, id);
      if (vCenterMargin == null) {
        break missingId;
      }

      id = R.id.v_invite_buttons;
      RelativeLayout vInviteButtons = ViewBindings.findChildViewById(rootView, id);
      if (vInviteButtons == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_scrim;
      View vScrim = ViewBindings.findChildViewById(rootView, id);
      if (vScrim == null) {
        break missingId;
      }

      id = R.id.wiv_leaderboard_name;
      EditText wivLeaderboardName = ViewBindings.findChildViewById(rootView, id);
      if (wivLeaderboardName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast of rootView is unchecked, so a
      // root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityLeaderboardsPrivateCreateBinding((RelativeLayout) rootView, appbar,
          btnAddNumber, btnAddPerson, btnCreateLeaderboard, ivThumb, lLeaderboardName,
          binding_loading, toolbar, tvAddPeopleInstructions, vBottomWidgets, vCenterMargin,
          vInviteButtons, vRecycler, vScrim, wivLeaderboardName);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into
    // package:type/entry text, such as a name ending in id/v_scrim.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time instead of later, at the
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
