/*
 * Binds the highlight_coach_mark layout, whose root is a FrameLayout and which exposes no child
 * views, so binding only wraps the root; both inflate overloads route through bind.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code highlight_coach_mark} layout file.
 */
public final class HighlightCoachMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HighlightCoachMarkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.highlight_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightCoachMarkBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding whose non-null root is null, so the explicit
    // check throws a NullPointerException named rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new HighlightCoachMarkBinding((FrameLayout) rootView);
  }
}
