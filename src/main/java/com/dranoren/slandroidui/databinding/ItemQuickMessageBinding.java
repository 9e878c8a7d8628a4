/*
 * Binds item_quick_message, a layout whose root is itself a TextView, so the one bound view is the
 * root and no child lookup is needed. inflate creates the view and bind wraps it.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidui.R;

public final class ItemQuickMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMessage;

  private ItemQuickMessageBinding(@NonNull TextView rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quick_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickMessageBinding bind(@NonNull View rootView) {
    // bind has no lookup that can fail, so the only checks are this null test, which throws
    // NullPointerException with the message rootView, and the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvMessage and rootView end up as the same TextView object.
    TextView tvMessage = (TextView) rootView;

    return new ItemQuickMessageBinding((TextView) rootView, tvMessage);
  }
}
