/*
 * Wraps the row_divider layout, whose root is kept as a plain View with no children exposed. The
 * inflate overloads inflate it and call bind, which only rejects a null root.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidjacksonhole.R;

public final class RowDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.row_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDividerBinding bind(@NonNull View rootView) {
    // This null check is the only validation here: with no cast and no lookups, any non-null View
    // is accepted as a divider row.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowDividerBinding(rootView);
  }
}
