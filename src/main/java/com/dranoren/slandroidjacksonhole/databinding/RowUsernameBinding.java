/*
 * Gives typed access to a LinearLayout row holding two TextViews, one for a display name and one
 * for a title. The inflate overloads inflate the row layout and hand the root to bind. bind looks
 * up both children by id and throws with the missing id's resource name if either is absent.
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

/**
 * View binding class for row_username.xml.
 */
public final class RowUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsDisplayName;

  @NonNull
  public final TextView settingsTextUsernameTitle;

  private RowUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsDisplayName, @NonNull TextView settingsTextUsernameTitle) {
    this.rootView = rootView;
    this.settingsDisplayName = settingsDisplayName;
    this.settingsTextUsernameTitle = settingsTextUsernameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attach false, so the returned root is detached and built without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.row_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run display name first, so when both children are missing the exception names
    // settings_display_name.
    missingId: {
      id = R.id.settings_display_name;
      TextView settingsDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (settingsDisplayName == null) {
        break missingId;
      }

      id = R.id.settings_text_username_title;
      TextView settingsTextUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextUsernameTitle == null) {
        break missingId;
      }

      return new RowUsernameBinding((LinearLayout) rootView, settingsDisplayName,
          settingsTextUsernameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
