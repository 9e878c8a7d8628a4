/*
 * Binds the item_home_plain_panel layout to a title TextView and a divider view under a
 * RelativeLayout root. Either inflate overload ends in bind, which resolves tv_title then
 * v_divider and throws a NullPointerException naming whichever lookup fails first.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemHomePlainPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemHomePlainPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the inflated root instead of parent; the manual addView
    // below performs any attachment.
    View root = inflater.inflate(R.layout.item_home_plain_panel, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlainPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only with both children found; a root that is not a RelativeLayout makes this cast
      // throw ClassCastException.
      return new ItemHomePlainPanelBinding((RelativeLayout) rootView, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
