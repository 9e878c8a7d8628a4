/*
 * Wraps the fragment_group_view layout: inflate creates the view tree from that layout and hands
 * its root to bind, which looks up each required child by id and keeps it in a public final field,
 * so callers need no repeated lookups. A binding is built only when every lookup succeeds. The
 * first missing child makes bind throw a NullPointerException that names its id. The root must be
 * a RelativeLayout, and it is held twice: as the value of getRoot and as contentFrame.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.thirdparty.TouchImageView;
import com.dranoren.slandroidui.view.GroupOverlayView;
import com.dranoren.slandroidui.view.PagedSkierInfoView;

public final class FragmentGroupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGroupAddPeople;

  @NonNull
  public final Button buttonGroupLeaveGroup;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final TouchImageView tivMap;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout vButtons;

  @NonNull
  public final View vDiv;

  @NonNull
  public final GroupOverlayView vOverlay;

  @NonNull
  public final PagedSkierInfoView vSkierInfoPager;

  @NonNull
  public final RelativeLayout vSkierLayout;

  private FragmentGroupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGroupAddPeople, @NonNull Button buttonGroupLeaveGroup,
      @NonNull RelativeLayout contentFrame, @NonNull TouchImageView tivMap,
      @NonNull TextView tvExpired, @NonNull TextView tvStatus, @NonNull LinearLayout vButtons,
      @NonNull View vDiv, @NonNull GroupOverlayView vOverlay,
      @NonNull PagedSkierInfoView vSkierInfoPager, @NonNull RelativeLayout vSkierLayout) {
    this.rootView = rootView;
    this.buttonGroupAddPeople = buttonGroupAddPeople;
    this.buttonGroupLeaveGroup = buttonGroupLeaveGroup;
    this.contentFrame = contentFrame;
    this.tivMap = tivMap;
    this.tvExpired = tvExpired;
    this.tvStatus = tvStatus;
    this.vButtons = vButtons;
    this.vDiv = vDiv;
    this.vOverlay = vOverlay;
    this.vSkierInfoPager = vSkierInfoPager;
    this.vSkierLayout = vSkierLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unparented; the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params for the
    // root from parent, while adding to parent happens below only when asked; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed, and the message below names exactly that view.
    int id;
    // Lookups run in a fixed order and the first null result breaks out, so when several views are
    // absent only the earliest in this order is reported.
    missingId: {
      id = R.id.button_group_add_people;
      Button buttonGroupAddPeople = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupAddPeople == null) {
        break missingId;
      }

      id = R.id.button_group_leave_group;
      Button buttonGroupLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupLeaveGroup == null) {
        break missingId;
      }

      // The root itself is the content frame; this cast, like the one in the constructor call,
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout contentFrame = (RelativeLayout) rootView;

      id = R.id.tiv_map;
      TouchImageView tivMap = ViewBindings.findChildViewById(rootView, id);
      if (tivMap == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_buttons;
      LinearLayout vButtons = ViewBindings.findChildViewById(rootView, id);
      if (vButtons == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      id = R.id.v_overlay;
      GroupOverlayView vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.v_skier_info_pager;
      PagedSkierInfoView vSkierInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (vSkierInfoPager == null) {
        break missingId;
      }

      id = R.id.v_skier_layout;
      RelativeLayout vSkierLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSkierLayout == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null, so every field of the new
      // binding is set.
      return new FragmentGroupViewBinding((RelativeLayout) rootView, buttonGroupAddPeople,
          buttonGroupLeaveGroup, contentFrame, tivMap, tvExpired, tvStatus, vButtons, vDiv,
          vOverlay, vSkierInfoPager, vSkierLayout);
    }
    // For a missing tv_status this gives "Missing required view with ID:
    // com.dranoren.slandroidui:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
