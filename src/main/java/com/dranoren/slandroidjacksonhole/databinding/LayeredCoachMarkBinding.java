/*
 * Wraps the layered_coach_mark layout, whose root LinearLayout is also exposed as
 * coachMarkContent. Both inflate overloads end in bind, which looks up no children. bind only
 * rejects a null root and casts it.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidjacksonhole.R;

public final class LayeredCoachMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout coachMarkContent;

  private LayeredCoachMarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coachMarkContent) {
    this.rootView = rootView;
    this.coachMarkContent = coachMarkContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayeredCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayeredCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layered_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayeredCoachMarkBinding bind(@NonNull View rootView) {
    // A null root must be stopped here, because casting null succeeds and the binding would
    // otherwise hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout coachMarkContent = (LinearLayout) rootView;

    return new LayeredCoachMarkBinding((LinearLayout) rootView, coachMarkContent);
  }
}
