/*
 * Binds the row_icon_action layout: a LinearLayout root, also exposed as parent, holding an
 * ImageView and a TextView. The inflate overloads inflate the layout, optionally attach it, and
 * pass it to bind. bind casts the root, then looks up settings_icon and settings_title in that
 * order. It throws, naming the first ID it cannot find.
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

public final class RowIconActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, not the container the row was inflated into.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TextView settingsTitle;

  private RowIconActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull ImageView settingsIcon, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.parent = parent;
    this.settingsIcon = settingsIcon;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIconActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIconActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the container argument, unrelated to the parent field; it supplies layout
    // params, and addView below attaches the row only on request.
    View root = inflater.inflate(R.layout.row_icon_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIconActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      LinearLayout parent = (LinearLayout) rootView;

      // If both children were missing, the message would name settings_icon, because it is checked
      // first.
      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding's root and once, through the parent local,
      // as the parent field.
      return new RowIconActionBinding((LinearLayout) rootView, parent, settingsIcon, settingsTitle);
    }
    // Reached only by a break; id holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
