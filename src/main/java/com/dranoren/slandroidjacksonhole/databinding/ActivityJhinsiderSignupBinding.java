/*
 * Inflates the activity_jhinsider_signup layout and binds a button, a background image, a progress
 * bar, a status text view and the root itself to final fields. bind resolves the four child ids in
 * order and throws, naming the first missing one. The coordinator field needs no lookup because it
 * is the root.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ActivityJhinsiderSignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * The same object as rootView, exposed publicly under its own name while rootView stays private
   * behind getRoot.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ProgressBar tvProgressBar;

  @NonNull
  public final TextView tvStatus;

  private ActivityJhinsiderSignupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull RelativeLayout coordinator, @NonNull ImageView imgBackground,
      @NonNull ProgressBar tvProgressBar, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.coordinator = coordinator;
    this.imgBackground = imgBackground;
    this.tvProgressBar = tvProgressBar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJhinsiderSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJhinsiderSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so bind receives the layout root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_jhinsider_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJhinsiderSignupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Taken by casting the root rather than by findChildViewById, which searches only below the
      // root; there is no null check, and a root that is not a RelativeLayout throws
      // ClassCastException at this cast, before imgBackground is looked up.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      ProgressBar tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // coordinator and the first argument are the same RelativeLayout, so getRoot() and the
      // coordinator field return one object.
      return new ActivityJhinsiderSignupBinding((RelativeLayout) rootView, btnDone, coordinator,
          imgBackground, tvProgressBar, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
