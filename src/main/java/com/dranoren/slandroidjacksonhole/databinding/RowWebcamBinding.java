/*
 * Binds a row whose LinearLayout root holds three TextViews and an ImageView, all found by id.
 * inflate creates the view and calls bind, which checks the four children in order and either
 * builds the binding or throws naming the first missing id. The root is exposed twice, through
 * getRoot and through webcamRoot.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View binding class for row_webcam.xml.
 */
public final class RowWebcamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elevation;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Same object as rootView; bind fills it from the root itself rather than by a lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout webcamRoot;

  private RowWebcamBinding(@NonNull LinearLayout rootView, @NonNull TextView elevation,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull TextView tvTimestamp,
      @NonNull LinearLayout webcamRoot) {
    this.rootView = rootView;
    this.elevation = elevation;
    this.thumb = thumb;
    this.title = title;
    this.tvTimestamp = tvTimestamp;
    this.webcamRoot = webcamRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWebcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWebcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToParent true requires it to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.row_webcam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWebcamBinding bind(@NonNull View rootView) {
    int id;
    // Each null result leaves this block with id still set to the failed lookup; e.g. a missing
    // tv_timestamp makes the message name tv_timestamp.
    missingId: {
      id = R.id.elevation;
      TextView elevation = ViewBindings.findChildViewById(rootView, id);
      if (elevation == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // No lookup is done for this field; the cast throws ClassCastException for a root that is
      // not a LinearLayout.
      LinearLayout webcamRoot = (LinearLayout) rootView;

      return new RowWebcamBinding((LinearLayout) rootView, elevation, thumb, title, tvTimestamp,
          webcamRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
