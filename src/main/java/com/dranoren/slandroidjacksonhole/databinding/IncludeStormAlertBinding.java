/*
 * Binds the include_storm_alert layout: a RelativeLayout root, exposed also as vStormAlert, with
 * an icon ImageView and title and subtitle TextViews. Construction goes through inflate, which
 * inflates detached, optionally attaches to parent, then calls bind; bind can also be used
 * directly on a view inflated elsewhere. bind checks icon, subtitle, then title, and the first one
 * it cannot find ends the search with a NullPointerException naming that id.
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
 * View Binder for {@code include_storm_alert} layout file.
 */
public final class IncludeStormAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStormAlertIcon;

  @NonNull
  public final TextView tvStormAlertSubtitle;

  @NonNull
  public final TextView tvStormAlertTitle;

  @NonNull
  public final RelativeLayout vStormAlert;

  private IncludeStormAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStormAlertIcon, @NonNull TextView tvStormAlertSubtitle,
      @NonNull TextView tvStormAlertTitle, @NonNull RelativeLayout vStormAlert) {
    this.rootView = rootView;
    this.ivStormAlertIcon = ivStormAlertIcon;
    this.tvStormAlertSubtitle = tvStormAlertSubtitle;
    this.tvStormAlertTitle = tvStormAlertTitle;
    this.vStormAlert = vStormAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStormAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no layout params from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStormAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_storm_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStormAlertBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: any break lands on the exception code after it, with
    // id set to the lookup that just failed.
    missingId: {
      id = R.id.iv_storm_alert_icon;
      ImageView ivStormAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStormAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_storm_alert_subtitle;
      TextView tvStormAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStormAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_storm_alert_title;
      TextView tvStormAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStormAlertTitle == null) {
        break missingId;
      }

      // Same object as the root, exposed under a second name.
      RelativeLayout vStormAlert = (RelativeLayout) rootView;

      return new IncludeStormAlertBinding((RelativeLayout) rootView, ivStormAlertIcon,
          tvStormAlertSubtitle, tvStormAlertTitle, vStormAlert);
    }
    // For a missing subtitle the message becomes "Missing required view with ID: " followed by the
    // package-qualified name ending in id/tv_storm_alert_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
