/*
 * Wraps the 360 webcam detail layout in one object that has a typed field for each view it needs.
 * Both inflate methods build the view tree and pass its root to bind. bind finds each required
 * child by id and throws a NullPointerException naming the first one absent; otherwise it passes
 * all of them to the private constructor. Callers reach the tree through getRoot and the public
 * final fields, which are set once and not reassigned.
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
import com.dranoren.slandroidui.thirdparty.TouchImageView;

/**
 * A view binding class for the layout
 * {@code R.layout.activity_webcam360_detail}.
 */
public final class ActivityWebcam360DetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to RelativeLayout, so a root of another type
   * fails with a ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Zoomable image view from the shared UI module; the lookup's generic result is cast to this
   * type when assigned, so a view with this id of another class throws a ClassCastException.
   */
  @NonNull
  public final TouchImageView webcam;

  @NonNull
  public final ImageView webcamNext;

  @NonNull
  public final ImageView webcamPrev;

  private ActivityWebcam360DetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ProgressBar progressBar, @NonNull TextView tvTimestamp,
      @NonNull TextView tvTitle, @NonNull TouchImageView webcam, @NonNull ImageView webcamNext,
      @NonNull ImageView webcamPrev) {
    this.rootView = rootView;
    this.close = close;
    this.progressBar = progressBar;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
    this.webcam = webcam;
    this.webcamNext = webcamNext;
    this.webcamPrev = webcamPrev;
  }

  /**
   * Returns the same RelativeLayout that bind received, so callers can hand it to setContentView
   * or add it to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityWebcam360DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebcam360DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_webcam360_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebcam360DetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webcam;
      TouchImageView webcam = ViewBindings.findChildViewById(rootView, id);
      if (webcam == null) {
        break missingId;
      }

      id = R.id.webcam_next;
      ImageView webcamNext = ViewBindings.findChildViewById(rootView, id);
      if (webcamNext == null) {
        break missingId;
      }

      id = R.id.webcam_prev;
      ImageView webcamPrev = ViewBindings.findChildViewById(rootView, id);
      if (webcamPrev == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivityWebcam360DetailBinding((RelativeLayout) rootView, close, progressBar,
          tvTimestamp, tvTitle, webcam, webcamNext, webcamPrev);
    }
    // id still holds the lookup that failed; for example, with progress_bar absent it is
    // R.id.progress_bar, and getResourceName gives its full "package:id/progress_bar" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
