/*
 * Binds the include_punch_hole layout, whose root is itself a PunchHoleView; the binding exposes
 * that one view twice, as the root and as punchHole. No child lookups are needed, so bind only
 * checks for null and casts.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.thirdparty.coachmarks.PunchHoleView;

/**
 * View Binder for {@code include_punch_hole} layout file.
 */
public final class IncludePunchHoleBinding implements ViewBinding {
  @NonNull
  private final PunchHoleView rootView;

  @NonNull
  public final PunchHoleView punchHole;

  private IncludePunchHoleBinding(@NonNull PunchHoleView rootView, @NonNull PunchHoleView punchHole) {
    this.rootView = rootView;
    this.punchHole = punchHole;
  }

  @Override
  @NonNull
  public PunchHoleView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePunchHoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePunchHoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_punch_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePunchHoleBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast to null and produce a binding whose non-null
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a PunchHoleView; the same object then fills
    // both fields.
    PunchHoleView punchHole = (PunchHoleView) rootView;

    return new IncludePunchHoleBinding((PunchHoleView) rootView, punchHole);
  }
}
