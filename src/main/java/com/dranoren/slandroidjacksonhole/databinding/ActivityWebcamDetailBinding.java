/*
 * Wraps the plain webcam detail layout in one object that has a typed field for each view it
 * needs. Both inflate methods create the tree from the layout and pass its root to bind. bind
 * resolves every required child by id, in declaration order, and throws on the first one absent.
 * The private constructor only stores the results, so a binding exists only when all seven
 * children were found.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * A view binding class for the layout
 * {@code R.layout.activity_webcam_detail}.
 */
public final class ActivityWebcamDetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts its argument to FrameLayout, so the layout's outermost
   * element must be a FrameLayout or a ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Here the webcam image is a plain ImageView, so any ImageView subclass with this id passes the
   * lookup.
   */
  @NonNull
  public final ImageView webcam;

  @NonNull
  public final ImageView webcamNext;

  @NonNull
  public final ImageView webcamPrev;

  private ActivityWebcamDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTimestamp, @NonNull TextView tvTitle,
      @NonNull ImageView webcam, @NonNull ImageView webcamNext, @NonNull ImageView webcamPrev) {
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
   * Hands back the root that bind was given, unchanged.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebcamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebcamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching to it happens in the next step.
    View root = inflater.inflate(R.layout.activity_webcam_detail, parent, false);
    // A null parent with attachToParent set to true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebcamDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before searching, so that breaking out of the block leaves the
      // failing id for the error message.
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
      ImageView webcam = ViewBindings.findChildViewById(rootView, id);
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

      // The cast comes after all lookups, so a missing child is reported before a wrong root type.
      return new ActivityWebcamDetailBinding((FrameLayout) rootView, close, progressBar,
          tvTimestamp, tvTitle, webcam, webcamNext, webcamPrev);
    }
    // For example, a layout lacking webcam_next yields a message ending in the resource name of
    // R.id.webcam_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
