/*
 * Binds one bus schedule row, whose layout root is itself the RelativeLayout named vRow, so no
 * child lookups are needed. inflate builds the row and passes the root to bind; bind can also wrap
 * an existing row.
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

public final class ItemParkingBusScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout vRow;

  private ItemParkingBusScheduleBinding(@NonNull RelativeLayout rootView,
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
  public static ItemParkingBusScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingBusScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_parking_bus_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingBusScheduleBinding bind(@NonNull View rootView) {
    // Explicit null check, as there are no child lookups here to fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the row, so a root that is not a RelativeLayout throws a
    // ClassCastException here.
    RelativeLayout vRow = (RelativeLayout) rootView;

    return new ItemParkingBusScheduleBinding((RelativeLayout) rootView, vRow);
  }
}
