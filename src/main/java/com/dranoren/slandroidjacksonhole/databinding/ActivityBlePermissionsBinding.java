/*
 * Holds typed references to the root RelativeLayout of the BLE permissions layout and its five
 * required children: one button, two images and two text views. Both inflate overloads build the
 * tree and end in bind. bind can also wrap a view tree that already exists. bind either returns a
 * holder with every field set or throws NullPointerException naming the first id it could not
 * find.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code activity_ble_permissions} layout file.
 */
public final class ActivityBlePermissionsBinding implements ViewBinding {
  /**
   * The view given to bind, and what getRoot hands back for use as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWelcomeOk;

  @NonNull
  public final ImageView ivSetupBackground;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvSetupInfo;

  @NonNull
  public final TextView tvSetupTitle;

  private ActivityBlePermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnWelcomeOk, @NonNull ImageView ivSetupBackground,
      @NonNull ImageView ivThumb, @NonNull TextView tvSetupInfo, @NonNull TextView tvSetupTitle) {
    this.rootView = rootView;
    this.btnWelcomeOk = btnWelcomeOk;
    this.ivSetupBackground = ivSetupBackground;
    this.ivThumb = ivThumb;
    this.tvSetupInfo = tvSetupInfo;
    this.tvSetupTitle = tvSetupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself. The optional attach is
    // done next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ble_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlePermissionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the code after the block can report which view was missing.
    // For example, if btn_welcome_ok is found and iv_setup_background is not, the break leaves id
    // equal to R.id.iv_setup_background and the remaining three views are never looked up.
    missingId: {
      id = R.id.btn_welcome_ok;
      Button btnWelcomeOk = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeOk == null) {
        break missingId;
      }

      id = R.id.iv_setup_background;
      ImageView ivSetupBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupBackground == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_setup_info;
      TextView tvSetupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupInfo == null) {
        break missingId;
      }

      id = R.id.tv_setup_title;
      TextView tvSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityBlePermissionsBinding((RelativeLayout) rootView, btnWelcomeOk,
          ivSetupBackground, ivThumb, tvSetupInfo, tvSetupTitle);
    }
    // Only reached by a break. The numeric id is turned into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
