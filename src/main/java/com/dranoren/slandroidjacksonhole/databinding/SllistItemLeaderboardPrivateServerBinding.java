/*
 * Provides a root-only binding for a layout whose LinearLayout root exposes no child views by id.
 * Both inflate paths end in bind, which checks the view for null and casts it.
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
 * View binding class for sllist_item_leaderboard_private_server.xml.
 */
public final class SllistItemLeaderboardPrivateServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SllistItemLeaderboardPrivateServerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SllistItemLeaderboardPrivateServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SllistItemLeaderboardPrivateServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but the view joins the parent only
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sllist_item_leaderboard_private_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SllistItemLeaderboardPrivateServerBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup runs that would fail first; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SllistItemLeaderboardPrivateServerBinding((LinearLayout) rootView);
  }
}
