/*
 * Binds the row_toggle layout: a LinearLayout root holding a Switch and its TextView label. The
 * inflate overloads inflate the layout, optionally attach it, and call bind. bind looks up the
 * Switch first and then the label. It returns a binding only when both exist; otherwise it throws,
 * naming the first missing ID.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class RowToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The platform Switch widget; a view with this ID of another class fails the cast in bind rather
   * than being treated as missing.
   */
  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView toggleTitle;

  private RowToggleBinding(@NonNull LinearLayout rootView, @NonNull Switch toggle,
      @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.toggleTitle = toggleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching is done only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowToggleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both children were missing, the message would name toggle, because its lookup runs first.
    missingId: {
      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toggle_title;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so the missing-ID error takes priority
      // over a wrong root type.
      return new RowToggleBinding((LinearLayout) rootView, toggle, toggleTitle);
    }
    // id still holds the ID of the failed lookup, so the resource name in the message matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
