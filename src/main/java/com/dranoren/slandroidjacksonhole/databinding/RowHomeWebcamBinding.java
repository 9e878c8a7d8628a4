/*
 * Binds the row_home_webcam layout: a RelativeLayout root holding an ImageView thumb and a
 * TextView title. The root is also exposed as webcamRoot. The inflate overloads call bind, which
 * looks up the two children and throws, naming the first missing ID.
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

public final class RowHomeWebcamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Always the root view itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout webcamRoot;

  private RowHomeWebcamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumb,
      @NonNull TextView title, @NonNull RelativeLayout webcamRoot) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.title = title;
    this.webcamRoot = webcamRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeWebcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeWebcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params;
    // addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_home_webcam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeWebcamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // thumb is checked before title. If both were missing, the message would name thumb.
    missingId: {
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the error path's message in step with the lookup
      // that failed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No lookup is done here, so this step can never take the missing-ID path. It can only throw
      // ClassCastException, if the root is not a RelativeLayout.
      RelativeLayout webcamRoot = (RelativeLayout) rootView;

      return new RowHomeWebcamBinding((RelativeLayout) rootView, thumb, title, webcamRoot);
    }
    // Reached only by a break from one of the two lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
