/*
 * Binds the include_notification layout, a LinearLayout root exposed again as vNotification,
 * holding three buttons, a thumbnail ImageView, a RelativeLayout and a LinearLayout container, and
 * title and message TextViews. bind resolves the eight children one after another, all required,
 * then builds the binding in one constructor call, so a binding object exists only when every
 * field is non-null. A failed lookup ends the search at that child and raises a
 * NullPointerException with the child's resource name; later children are not looked up. Both
 * inflate overloads end in bind.
 */
package com.dranoren.slandroidjacksonhole.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code include_notification} layout file.
 */
public final class IncludeNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNotificationOk;

  @NonNull
  public final Button btnNotificationOkWithLink;

  @NonNull
  public final Button btnNotificationOpenLink;

  @NonNull
  public final ImageView ivNotificationThumb;

  @NonNull
  public final RelativeLayout lNotificationImage;

  @NonNull
  public final LinearLayout lNotificationOkWithLink;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final LinearLayout vNotification;

  private IncludeNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNotificationOk,
      @NonNull Button btnNotificationOkWithLink, @NonNull Button btnNotificationOpenLink,
      @NonNull ImageView ivNotificationThumb, @NonNull RelativeLayout lNotificationImage,
      @NonNull LinearLayout lNotificationOkWithLink, @NonNull TextView tvNotificationMessage,
      @NonNull TextView tvNotificationTitle, @NonNull LinearLayout vNotification) {
    this.rootView = rootView;
    this.btnNotificationOk = btnNotificationOk;
    this.btnNotificationOkWithLink = btnNotificationOkWithLink;
    this.btnNotificationOpenLink = btnNotificationOpenLink;
    this.ivNotificationThumb = ivNotificationThumb;
    this.lNotificationImage = lNotificationImage;
    this.lNotificationOkWithLink = lNotificationOkWithLink;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationTitle = tvNotificationTitle;
    this.vNotification = vNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflated root take layout params from parent
    // while inflate still returns the root itself; attaching afterwards with addView keeps that
    // root available for bind.
    View root = inflater.inflate(R.layout.include_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the first
    // absent child; if btn_notification_ok is missing, none of the other seven are searched.
    missingId: {
      id = R.id.btn_notification_ok;
      Button btnNotificationOk = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationOk == null) {
        break missingId;
      }

      id = R.id.btn_notification_ok_with_link;
      Button btnNotificationOkWithLink = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationOkWithLink == null) {
        break missingId;
      }

      id = R.id.btn_notification_open_link;
      Button btnNotificationOpenLink = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationOpenLink == null) {
        break missingId;
      }

      id = R.id.iv_notification_thumb;
      ImageView ivNotificationThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationThumb == null) {
        break missingId;
      }

      id = R.id.l_notification_image;
      // The generic lookup casts to the target type, so a view that has this id but is not a
      // RelativeLayout causes a ClassCastException here rather than the missing-id exception.
      RelativeLayout lNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (lNotificationImage == null) {
        break missingId;
      }

      id = R.id.l_notification_ok_with_link;
      LinearLayout lNotificationOkWithLink = ViewBindings.findChildViewById(rootView, id);
      if (lNotificationOkWithLink == null) {
        break missingId;
      }

      id = R.id.tv_notification_message;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // vNotification is the root cast again, so both fields reference the same LinearLayout.
      LinearLayout vNotification = (LinearLayout) rootView;

      return new IncludeNotificationBinding((LinearLayout) rootView, btnNotificationOk,
          btnNotificationOkWithLink, btnNotificationOpenLink, ivNotificationThumb,
          lNotificationImage, lNotificationOkWithLink, tvNotificationMessage, tvNotificationTitle,
          vNotification);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
