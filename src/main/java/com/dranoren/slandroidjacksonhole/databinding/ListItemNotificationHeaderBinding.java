/*
 * Binds the list_item_notification_header layout, exposing a single TextView child under a
 * LinearLayout root. Both inflate overloads pass the inflated view to bind. bind requires the
 * tv_timestamp child and throws, naming that ID, when it is absent.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ListItemNotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by a search under the root, so it is a separate view from the root LinearLayout.
   */
  @NonNull
  public final TextView tvTimestamp;

  private ListItemNotificationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it is controlled by
    // attachToParent below.
    View root = inflater.inflate(R.layout.list_item_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One lookup, but it uses the same labeled-break shape as the larger bindings, so the error
    // path after the block is reached only when tv_timestamp is missing.
    missingId: {
      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // the child was found.
      return new ListItemNotificationHeaderBinding((LinearLayout) rootView, tvTimestamp);
    }
    // Converts the numeric ID into a readable resource name so the exception identifies
    // tv_timestamp rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
