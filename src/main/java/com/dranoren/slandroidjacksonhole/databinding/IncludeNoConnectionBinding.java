/*
 * Binds the include_no_connection layout: a RelativeLayout root, also exposed as vNoConnectivity,
 * containing an icon ImageView and title and subtitle TextViews. bind looks the three children up
 * in a fixed order and stops at the first one not found, turning it into a NullPointerException
 * that names the missing resource. The inflate overloads only inflate the layout and hand its root
 * to bind.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code include_no_connection} layout file.
 */
public final class IncludeNoConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vNoConnectivity;

  private IncludeNoConnectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vNoConnectivity) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vNoConnectivity = vNoConnectivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on break it identifies the failing child; with
    // both iv_icon and tv_title absent, the message names iv_icon because it is checked first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vNoConnectivity and the root are the same object; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout vNoConnectivity = (RelativeLayout) rootView;

      return new IncludeNoConnectionBinding((RelativeLayout) rootView, ivIcon, tvSubtitle, tvTitle,
          vNoConnectivity);
    }
    // getResourceName yields the package:type/entry form, so the message reads like "Missing
    // required view with ID: " followed by a name ending in id/tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
