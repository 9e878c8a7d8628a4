/*
 * Binds the activity_add_people layout, exposing its app bar, toolbar, four buttons, two text
 * views, a RecyclerView and the containers around them as public final fields. inflate creates the
 * view tree from the layout and hands it to bind. bind resolves thirteen child views in a fixed
 * order and either returns a fully populated instance or throws for the first view it cannot find.
 * Because the fields are final and checked in bind, callers can use them without null checks for
 * as long as they hold the binding.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityAddPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout llNewGroupList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitleInvites;

  @NonNull
  public final LinearLayout vBottomWidgets;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vCenterMargin;

  @NonNull
  public final RelativeLayout vInviteButtons;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Takes the root plus thirteen views in the same order bind looks them up. It is private so that
   * views bind has not checked cannot be passed in.
   */
  private ActivityAddPeopleBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnAddNumber, @NonNull Button btnAddPerson, @NonNull Button btnAddRecent,
      @NonNull Button btnSendInvites, @NonNull LinearLayout llNewGroupList,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrompt, @NonNull TextView tvTitleInvites,
      @NonNull LinearLayout vBottomWidgets, @NonNull View vCenterMargin,
      @NonNull RelativeLayout vInviteButtons, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddNumber = btnAddNumber;
    this.btnAddPerson = btnAddPerson;
    this.btnAddRecent = btnAddRecent;
    this.btnSendInvites = btnSendInvites;
    this.llNewGroupList = llNewGroupList;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.tvTitleInvites = tvTitleInvites;
    this.vBottomWidgets = vBottomWidgets;
    this.vCenterMargin = vCenterMargin;
    this.vInviteButtons = vInviteButtons;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, after its cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAddPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_add_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and stop at the first miss. When several views are absent,
    // only the earliest is reported, such as appbar before btn_add_number.
    missingId: {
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

      id = R.id.ll_new_group_list;
      LinearLayout llNewGroupList = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroupList == null) {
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
      // Any widget class satisfies this View-typed lookup, so only a missing id can fail here.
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
      // If the id resolves to a view that is not a RecyclerView, this assignment throws
      // ClassCastException rather than breaking to the missing-id path.
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      return new ActivityAddPeopleBinding((RelativeLayout) rootView, appbar, btnAddNumber,
          btnAddPerson, btnAddRecent, btnSendInvites, llNewGroupList, toolbar, tvPrompt,
          tvTitleInvites, vBottomWidgets, vCenterMargin, vInviteButtons, vRecycler);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
