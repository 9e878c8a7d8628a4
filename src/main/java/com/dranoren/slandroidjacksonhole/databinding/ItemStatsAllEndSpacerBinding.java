/*
 * Binds the item_stats_all_end_spacer layout, whose RelativeLayout root is the only view it
 * exposes. Both inflate overloads end in bind, which only checks for null and casts the root, and
 * getRoot returns that same view.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsAllEndSpacerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemStatsAllEndSpacerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsAllEndSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllEndSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the root itself. Attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_stats_all_end_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllEndSpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException here.
    return new ItemStatsAllEndSpacerBinding((RelativeLayout) rootView);
  }
}
