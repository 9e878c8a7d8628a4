/*
 * Binds the item_home_inversion_panel layout, whose RelativeLayout root must contain rl_title and
 * tv_inversion_msg, to two typed fields. inflate hands the inflated root to bind, which checks
 * both ids in order and either builds the binding or throws a NullPointerException naming the
 * missing one.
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

public final class ItemHomeInversionPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlTitle is itself a RelativeLayout found below the root, distinct from rootView, which is
   * reached only through getRoot.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvInversionMsg;

  private ItemHomeInversionPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvInversionMsg) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvInversionMsg = tvInversionMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInversionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInversionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attachment happens below and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.item_home_inversion_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInversionPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_inversion_msg;
      TextView tvInversionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInversionMsg == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root must be a RelativeLayout
      // for the cast to succeed.
      return new ItemHomeInversionPanelBinding((RelativeLayout) rootView, rlTitle, tvInversionMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
