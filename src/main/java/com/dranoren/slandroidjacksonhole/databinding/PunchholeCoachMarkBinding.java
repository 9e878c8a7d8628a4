/*
 * Wraps the punchhole_coach_mark layout, whose root is a PunchHoleView with no children exposed.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and call bind. bind
 * checks the root for null and casts it.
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

public final class PunchholeCoachMarkBinding implements ViewBinding {
  @NonNull
  private final PunchHoleView rootView;

  private PunchholeCoachMarkBinding(@NonNull PunchHoleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PunchHoleView getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchholeCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchholeCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done in a separate step.
    View root = inflater.inflate(R.layout.punchhole_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchholeCoachMarkBinding bind(@NonNull View rootView) {
    // Needed because the cast below lets null through, which would leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view handed to bind is not a PunchHoleView.
    return new PunchholeCoachMarkBinding((PunchHoleView) rootView);
  }
}
