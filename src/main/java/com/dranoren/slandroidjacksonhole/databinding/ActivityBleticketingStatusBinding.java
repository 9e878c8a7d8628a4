/*
 * Holds typed references to the root RelativeLayout of the BLE ticketing status layout and its
 * nine required children: four buttons, the toolbar and four text views. inflate creates the view
 * tree, adds it to the parent when asked, and passes it to bind. bind finds each child by id in a
 * fixed order. bind returns a holder only when all nine exist. Otherwise it throws
 * NullPointerException with the name of the first missing id. As a result, code holding an
 * instance can use any field without null checks.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code activity_bleticketing_status} layout file.
 */
public final class ActivityBleticketingStatusBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. All nine public fields are views found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnStartstop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvGuestName;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which checks every view first.
   */
  private ActivityBleticketingStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnFeedback, @NonNull Button btnInfo,
      @NonNull Button btnStartstop, @NonNull Toolbar toolbar, @NonNull TextView tvDob,
      @NonNull TextView tvGuestName, @NonNull TextView tvSerialNumber, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFeedback = btnFeedback;
    this.btnInfo = btnInfo;
    this.btnStartstop = btnStartstop;
    this.toolbar = toolbar;
    this.tvDob = tvDob;
    this.tvGuestName = tvGuestName;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleticketingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleticketingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the new root and not the parent. The parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.activity_bleticketing_status, parent, false);
    // Attaching by hand needs a non-null parent. With attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleticketingStatusBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in order. Each one records its id first, so a break names the view that failed.
    // For example, if btn_delete and btn_feedback are found but btn_info is absent, the exception
    // names btn_info, and btn_startstop through tv_status are not searched.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_startstop;
      Button btnStartstop = ViewBindings.findChildViewById(rootView, id);
      if (btnStartstop == null) {
        break missingId;
      }

      // The same toolbar id is used by other layouts. The lookup is limited to the views under
      // this rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_guest_name;
      TextView tvGuestName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestName == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All nine views exist here. The cast throws ClassCastException if the root view is not a
      // RelativeLayout.
      return new ActivityBleticketingStatusBinding((RelativeLayout) rootView, btnDelete,
          btnFeedback, btnInfo, btnStartstop, toolbar, tvDob, tvGuestName, tvSerialNumber,
          tvStatus);
    }
    // getResourceName gives the package:type/name text for the id recorded before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
