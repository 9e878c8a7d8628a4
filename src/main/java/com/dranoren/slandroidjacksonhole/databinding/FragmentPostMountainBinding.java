/*
 * Holds typed references to the tab bar, leaderboard label, leaderboard cell and recycler of the
 * fragment_post_mountain layout. Both inflate methods end in bind, which finds the four children
 * by ID in order. bind throws a NullPointerException naming the first one missing, and otherwise
 * builds the instance through the private constructor.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;

public final class FragmentPostMountainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLeaderboard;

  @NonNull
  public final RelativeLayout vLeaderboardCell;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Only bind calls this, and the argument order must match the call in bind, with the root first.
   */
  private FragmentPostMountainBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvLeaderboard,
      @NonNull RelativeLayout vLeaderboardCell, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvLeaderboard = tvLeaderboard;
    this.vLeaderboardCell = vLeaderboardCell;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostMountainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostMountainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_mountain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostMountainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is tab_layout, tv_leaderboard, v_leaderboard_cell, v_recycler. If the tab bar
      // and the recycler were both absent, only tab_layout would be reported.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard;
      TextView tvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.v_leaderboard_cell;
      RelativeLayout vLeaderboardCell = ViewBindings.findChildViewById(rootView, id);
      if (vLeaderboardCell == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      return new FragmentPostMountainBinding((RelativeLayout) rootView, tabLayout, tvLeaderboard,
          vLeaderboardCell, vRecycler);
    }
    // id still holds the ID of the failed lookup, and its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
