/*
 * Binds the views of the fragment_trail_status layout to typed final fields. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each child id in a fixed
 * order and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class FragmentTrailStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTrailDifficulty;

  @NonNull
  public final ImageView ivTrailName;

  @NonNull
  public final ImageView ivTrailStatus;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDiv;

  @NonNull
  public final RecyclerView vRecycler;

  @NonNull
  public final RelativeLayout vSnowCell;

  @NonNull
  public final RelativeLayout vTrailDifficulty;

  @NonNull
  public final RelativeLayout vTrailName;

  @NonNull
  public final LinearLayout vTrailStatus;

  /**
   * Private, so bind is the only way in, and it runs only once all nine views were found.
   */
  private FragmentTrailStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTrailDifficulty, @NonNull ImageView ivTrailName,
      @NonNull ImageView ivTrailStatus, @NonNull View vDiv, @NonNull RecyclerView vRecycler,
      @NonNull RelativeLayout vSnowCell, @NonNull RelativeLayout vTrailDifficulty,
      @NonNull RelativeLayout vTrailName, @NonNull LinearLayout vTrailStatus) {
    this.rootView = rootView;
    this.ivTrailDifficulty = ivTrailDifficulty;
    this.ivTrailName = ivTrailName;
    this.ivTrailStatus = ivTrailStatus;
    this.vDiv = vDiv;
    this.vRecycler = vRecycler;
    this.vSnowCell = vSnowCell;
    this.vTrailDifficulty = vTrailDifficulty;
    this.vTrailName = vTrailName;
    this.vTrailStatus = vTrailStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout params from a container, so the caller adds
    // getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root, not the parent, is what bind receives. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_trail_status, parent, false);
    // A null parent with attachToParent true throws at addView, so callers must supply one in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentTrailStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource.
    int id;
    missingId: {
      id = R.id.iv_trail_difficulty;
      ImageView ivTrailDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailDifficulty == null) {
        break missingId;
      }

      id = R.id.iv_trail_name;
      ImageView ivTrailName = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailName == null) {
        break missingId;
      }

      id = R.id.iv_trail_status;
      ImageView ivTrailStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailStatus == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      // Only the reference is stored here; bind sets no adapter or layout manager on it.
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_snow_cell;
      RelativeLayout vSnowCell = ViewBindings.findChildViewById(rootView, id);
      if (vSnowCell == null) {
        break missingId;
      }

      id = R.id.v_trail_difficulty;
      RelativeLayout vTrailDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (vTrailDifficulty == null) {
        break missingId;
      }

      id = R.id.v_trail_name;
      RelativeLayout vTrailName = ViewBindings.findChildViewById(rootView, id);
      if (vTrailName == null) {
        break missingId;
      }

      id = R.id.v_trail_status;
      LinearLayout vTrailStatus = ViewBindings.findChildViewById(rootView, id);
      if (vTrailStatus == null) {
        break missingId;
      }

      // The first null stops the lookups, so if both v_div and v_trail_status are absent, only
      // v_div is named.
      return new FragmentTrailStatusBinding((RelativeLayout) rootView, ivTrailDifficulty,
          ivTrailName, ivTrailStatus, vDiv, vRecycler, vSnowCell, vTrailDifficulty, vTrailName,
          vTrailStatus);
    }
    // Reached only through a break, with id holding the resource that failed. The name reported is
    // the one the resource table gives for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
