/*
 * Binds the row_text_action layout: a LinearLayout root, also exposed as parent, holding two
 * TextViews. The inflate overloads inflate the layout, optionally attach it, and pass it to bind.
 * bind casts the root first, then requires settings_action and settings_title in that order. It
 * throws, naming the first ID it cannot find.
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

public final class RowTextActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView settingsAction;

  @NonNull
  public final TextView settingsTitle;

  private RowTextActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull TextView settingsAction, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.parent = parent;
    this.settingsAction = settingsAction;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This parent argument is the container, not the parent field; it only sizes the root unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.row_text_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout parent = (LinearLayout) rootView;

      // If both children were missing, the message would name settings_action, because it is
      // looked up first.
      id = R.id.settings_action;
      TextView settingsAction = ViewBindings.findChildViewById(rootView, id);
      if (settingsAction == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The same root object fills both the root and the parent field.
      return new RowTextActionBinding((LinearLayout) rootView, parent, settingsAction,
          settingsTitle);
    }
    // Reached only by a break; the resource name shows which of the two TextViews the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
