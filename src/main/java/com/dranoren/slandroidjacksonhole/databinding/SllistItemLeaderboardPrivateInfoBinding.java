/*
 * Wraps a layout whose LinearLayout root has no id-bound children, so the binding carries only the
 * root. inflate creates the view and optionally adds it to a parent, and bind casts the root into
 * the binding.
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

/**
 * View binding class for sllist_item_leaderboard_private_info.xml.
 */
public final class SllistItemLeaderboardPrivateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SllistItemLeaderboardPrivateInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SllistItemLeaderboardPrivateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SllistItemLeaderboardPrivateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent, so the parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.sllist_item_leaderboard_private_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SllistItemLeaderboardPrivateInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen; the only failures are the null check above and a ClassCastException
    // if the root is not a LinearLayout.
    return new SllistItemLeaderboardPrivateInfoBinding((LinearLayout) rootView);
  }
}
