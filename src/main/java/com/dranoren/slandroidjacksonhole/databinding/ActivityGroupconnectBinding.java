/*
 * Inflates the activity_groupconnect layout and binds four descendant views, two text views, a
 * background image and a progress bar, into final fields. inflate hands the new root to bind,
 * which looks up each id in turn and builds the binding only when all four resolve; otherwise it
 * throws with the name of the first missing id.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * Holds views that never change: each field is assigned once by the private constructor, and only
 * bind calls it.
 */
public final class ActivityGroupconnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectingTogroup;

  @NonNull
  public final TextView guidText;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ProgressBar vProgress;

  private ActivityGroupconnectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectingTogroup, @NonNull TextView guidText,
      @NonNull ImageView imgBackground, @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.connectingTogroup = connectingTogroup;
    this.guidText = guidText;
    this.imgBackground = imgBackground;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, since attachToRoot true would make LayoutInflater
    // return the parent instead of the root that bind needs; the addView below does the attaching
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_groupconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupconnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of checks decides what is reported: with both guid_text and v_progress missing,
    // the block exits at guid_text, so that is the name thrown.
    missingId: {
      id = R.id.connecting_togroup;
      TextView connectingTogroup = ViewBindings.findChildViewById(rootView, id);
      if (connectingTogroup == null) {
        break missingId;
      }

      id = R.id.guid_text;
      TextView guidText = ViewBindings.findChildViewById(rootView, id);
      if (guidText == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is another type, even after
      // every child lookup has succeeded.
      return new ActivityGroupconnectBinding((RelativeLayout) rootView, connectingTogroup,
          guidText, imgBackground, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
