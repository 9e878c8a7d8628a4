/*
 * Wraps one inflated activity_new_group view tree and holds a typed reference to each of its
 * nineteen named child views, plus the RelativeLayout at its root. The inflate overloads build the
 * tree from the layout resource and hand it to bind. bind looks up every child by id in a fixed
 * order and constructs the object only once all of them are found. If any lookup returns null,
 * bind throws a NullPointerException that names the first missing id, so a caller gets either a
 * binding with every field set or no binding at all.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dranoren.slandroidui.R;

public final class ActivityNewGroupBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set exactly once, from bind's lookup of the id whose name matches it in
   * snake case, and none can be null once construction succeeds.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAddNumber;

  @NonNull
  public final Button btnAddPerson;

  @NonNull
  public final Button btnAddRecent;

  @NonNull
  public final Button btnSendInvites;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final LinearLayout llDurationWidgets;

  @NonNull
  public final LinearLayout llNewGroupList;

  @NonNull
  public final TextView newGroupHoursText;

  @NonNull
  public final TextView newGroupMinsText;

  @NonNull
  public final ImageView newGroupMinusButton;

  @NonNull
  public final ImageView newGroupPlusButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitleInvites;

  @NonNull
  public final LinearLayout vBottomWidgets;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View vCenterMargin;

  @NonNull
  public final RelativeLayout vInviteButtons;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Private, so instances come only from bind (directly or through inflate), which passes a value
   * here only after every lookup has come back non-null.
   */
  private ActivityNewGroupBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnAddNumber, @NonNull Button btnAddPerson, @NonNull Button btnAddRecent,
      @NonNull Button btnSendInvites, @NonNull TextView durationTitle,
      @NonNull LinearLayout llDurationWidgets, @NonNull LinearLayout llNewGroupList,
      @NonNull TextView newGroupHoursText, @NonNull TextView newGroupMinsText,
      @NonNull ImageView newGroupMinusButton, @NonNull ImageView newGroupPlusButton,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrompt, @NonNull TextView tvTitleInvites,
      @NonNull LinearLayout vBottomWidgets, @NonNull View vCenterMargin,
      @NonNull RelativeLayout vInviteButtons, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddNumber = btnAddNumber;
    this.btnAddPerson = btnAddPerson;
    this.btnAddRecent = btnAddRecent;
    this.btnSendInvites = btnSendInvites;
    this.durationTitle = durationTitle;
    this.llDurationWidgets = llDurationWidgets;
    this.llNewGroupList = llNewGroupList;
    this.newGroupHoursText = newGroupHoursText;
    this.newGroupMinsText = newGroupMinsText;
    this.newGroupMinusButton = newGroupMinusButton;
    this.newGroupPlusButton = newGroupPlusButton;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.tvTitleInvites = tvTitleInvites;
    this.vBottomWidgets = vBottomWidgets;
    this.vCenterMargin = vCenterMargin;
    this.vInviteButtons = vInviteButtons;
    this.vRecycler = vRecycler;
  }

  /**
   * Returns the same view bind received, narrowed to RelativeLayout, so callers get the whole tree
   * without another lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container: the inflater has no parent to take layout params from, and the
   * result is never attached anywhere.
   */
  @NonNull
  public static ActivityNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to give the inflater layout params for the root; attaching is a separate
   * step. When attachToParent is true, parent must be non-null or the addView call throws.
   */
  @NonNull
  public static ActivityNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the method can choose whether to attach, and so
    // the return value is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the new root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks the children in the same order as the fields, and the first null ends the search. For
   * example, if both toolbar and v_recycler are absent, the message names only toolbar, because
   * toolbar is checked earlier.
   */
  @NonNull
  public static ActivityNewGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the children of rootView and returns null when the id is
      // absent, which feeds each break check. The result type is taken from the assignment, so a
      // view with the right id but a different class fails with ClassCastException here, not with
      // the missing-view error.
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

      id = R.id.btn_add_recent;
      Button btnAddRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRecent == null) {
        break missingId;
      }

      id = R.id.btn_send_invites;
      Button btnSendInvites = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvites == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.ll_duration_widgets;
      LinearLayout llDurationWidgets = ViewBindings.findChildViewById(rootView, id);
      if (llDurationWidgets == null) {
        break missingId;
      }

      id = R.id.ll_new_group_list;
      LinearLayout llNewGroupList = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroupList == null) {
        break missingId;
      }

      id = R.id.new_group_hours_text;
      TextView newGroupHoursText = ViewBindings.findChildViewById(rootView, id);
      if (newGroupHoursText == null) {
        break missingId;
      }

      id = R.id.new_group_mins_text;
      TextView newGroupMinsText = ViewBindings.findChildViewById(rootView, id);
      if (newGroupMinsText == null) {
        break missingId;
      }

      id = R.id.new_group_minus_button;
      ImageView newGroupMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (newGroupMinusButton == null) {
        break missingId;
      }

      id = R.id.new_group_plus_button;
      ImageView newGroupPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (newGroupPlusButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title_invites;
      TextView tvTitleInvites = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInvites == null) {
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

      // The cast of rootView throws ClassCastException if bind is handed a root that is not a
      // RelativeLayout, even when every child was found.
      return new ActivityNewGroupBinding((RelativeLayout) rootView, appbar, btnAddNumber,
          btnAddPerson, btnAddRecent, btnSendInvites, durationTitle, llDurationWidgets,
          llNewGroupList, newGroupHoursText, newGroupMinsText, newGroupMinusButton,
          newGroupPlusButton, toolbar, tvPrompt, tvTitleInvites, vBottomWidgets, vCenterMargin,
          vInviteButtons, vRecycler);
    }
    // Reached only through a break. Each assignment to id comes before its lookup, so id still
    // holds the one that failed, and getResourceName turns it into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
