/*
 * Binds one parking rates row whose layout root is itself the RelativeLayout named vRow, so bind
 * needs no child lookups. inflate builds the row and hands its root to bind; bind can also wrap an
 * existing row.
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

public final class ItemParkingRatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout vRow;

  private ItemParkingRatesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vRow) {
    this.rootView = rootView;
    this.vRow = vRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_parking_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingRatesBinding bind(@NonNull View rootView) {
    // No lookups follow that would fail on a null root, so the null case is checked explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the row; any root that is not a RelativeLayout throws a
    // ClassCastException here.
    RelativeLayout vRow = (RelativeLayout) rootView;

    return new ItemParkingRatesBinding((RelativeLayout) rootView, vRow);
  }
}
