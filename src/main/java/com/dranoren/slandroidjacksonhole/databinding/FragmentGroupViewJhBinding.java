/*
 * Wraps the group view fragment layout, whose RelativeLayout root also serves as the content
 * frame, together with its buttons, status texts, divider and skier pager. Both inflate methods
 * create the tree and pass the root to bind. bind looks up the eight children below the root,
 * reuses the root for the content frame, and throws a NullPointerException naming the first child
 * it cannot find. Callers then use getRoot or the public fields, which stay fixed after
 * construction.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidui.view.PagedSkierInfoView;

/**
 * A view binding class for the layout
 * {@code R.layout.fragment_group_view_jh}.
 */
public final class FragmentGroupViewJhBinding implements ViewBinding {
  /**
   * Top view of the layout; the same object is also stored in contentFrame.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGroupAddPeople;

  @NonNull
  public final Button buttonGroupLeaveGroup;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RelativeLayout vButtons;

  @NonNull
  public final View vDiv;

  /**
   * Paged skier info view from the shared UI module; a view with this id of another class throws a
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final PagedSkierInfoView vSkierInfoPager;

  @NonNull
  public final RelativeLayout vSkierLayout;

  private FragmentGroupViewJhBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGroupAddPeople, @NonNull Button buttonGroupLeaveGroup,
      @NonNull RelativeLayout contentFrame, @NonNull TextView tvExpired, @NonNull TextView tvStatus,
      @NonNull RelativeLayout vButtons, @NonNull View vDiv,
      @NonNull PagedSkierInfoView vSkierInfoPager, @NonNull RelativeLayout vSkierLayout) {
    this.rootView = rootView;
    this.buttonGroupAddPeople = buttonGroupAddPeople;
    this.buttonGroupLeaveGroup = buttonGroupLeaveGroup;
    this.contentFrame = contentFrame;
    this.tvExpired = tvExpired;
    this.tvStatus = tvStatus;
    this.vButtons = vButtons;
    this.vDiv = vDiv;
    this.vSkierInfoPager = vSkierInfoPager;
    this.vSkierLayout = vSkierLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupViewJhBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupViewJhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_group_view_jh, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupViewJhBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place for the
      // message below.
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

      // The content frame is the root view itself.
      RelativeLayout contentFrame = (RelativeLayout) rootView;

      // The remaining lookups continue in order; the first null result ends the block.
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
      RelativeLayout vButtons = ViewBindings.findChildViewById(rootView, id);
      if (vButtons == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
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

      // Reached only when all eight lookups succeed; contentFrame and the root argument are the
      // same object.
      return new FragmentGroupViewJhBinding((RelativeLayout) rootView, buttonGroupAddPeople,
          buttonGroupLeaveGroup, contentFrame, tvExpired, tvStatus, vButtons, vDiv, vSkierInfoPager,
          vSkierLayout);
    }
    // For example, if v_div is absent, id is R.id.v_div and the message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
