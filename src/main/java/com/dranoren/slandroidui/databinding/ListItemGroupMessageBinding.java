/*
 * Binds list_item_group_message, a LinearLayout root with five required children: the wrapper
 * group_message_wrapper, the TextViews tv_message_mine, tv_message_other and tv_timestamp, and the
 * FrameLayout v_message_background. inflate builds the tree and bind resolves the children by id
 * in a fixed order, returning a binding only when all five are present. A missing view makes bind
 * throw a NullPointerException with that view's resource name, so a layout change that drops or
 * renames one of these ids fails at bind time rather than later.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidui.R;

/**
 * Both tv_message_mine and tv_message_other are bound, so each row holds both text views; nothing
 * in this binding chooses which one is shown.
 */
public final class ListItemGroupMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupMessageWrapper;

  @NonNull
  public final TextView tvMessageMine;

  @NonNull
  public final TextView tvMessageOther;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final FrameLayout vMessageBackground;

  private ListItemGroupMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupMessageWrapper, @NonNull TextView tvMessageMine,
      @NonNull TextView tvMessageOther, @NonNull TextView tvTimestamp,
      @NonNull FrameLayout vMessageBackground) {
    this.rootView = rootView;
    this.groupMessageWrapper = groupMessageWrapper;
    this.tvMessageMine = tvMessageMine;
    this.tvMessageOther = tvMessageOther;
    this.tvTimestamp = tvTimestamp;
    this.vMessageBackground = vMessageBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_group_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupMessageBinding bind(@NonNull View rootView) {
    int id;
    // If several ids are missing, only the first in the order wrapper, mine, other, timestamp,
    // background is reported, because the first null breaks out of the block.
    missingId: {
      id = R.id.group_message_wrapper;
      LinearLayout groupMessageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageWrapper == null) {
        break missingId;
      }

      id = R.id.tv_message_mine;
      TextView tvMessageMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMine == null) {
        break missingId;
      }

      id = R.id.tv_message_other;
      TextView tvMessageOther = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageOther == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.v_message_background;
      FrameLayout vMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (vMessageBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ListItemGroupMessageBinding((LinearLayout) rootView, groupMessageWrapper,
          tvMessageMine, tvMessageOther, tvTimestamp, vMessageBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
