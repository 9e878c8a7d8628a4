/*
 * Wraps the private leaderboards fragment layout, with a create-leaderboard cell, its thumbnail
 * and label, a list and a scrim over a RelativeLayout root. inflate creates the tree and passes
 * its root to bind. bind resolves the six required children in a fixed order and throws a
 * NullPointerException naming the first one absent. The private constructor only stores the
 * results, so each field of a binding refers to a view that was actually found.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * A view binding class for the layout
 * {@code R.layout.fragment_leaderboards_private}.
 */
public final class FragmentLeaderboardsPrivateBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts its argument to RelativeLayout after all child
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The create-leaderboard button is a RelativeLayout, not a Button, so its lookup expects a
   * RelativeLayout with this id.
   */
  @NonNull
  public final RelativeLayout btnCreateLeaderboard;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvLeaderboard;

  @NonNull
  public final RelativeLayout vCreateLeaderboardCell;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vScrim;

  private FragmentLeaderboardsPrivateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCreateLeaderboard, @NonNull ImageView ivThumb,
      @NonNull TextView tvLeaderboard, @NonNull RelativeLayout vCreateLeaderboardCell,
      @NonNull RecyclerView vRecycler, @NonNull View vScrim) {
    this.rootView = rootView;
    this.btnCreateLeaderboard = btnCreateLeaderboard;
    this.ivThumb = ivThumb;
    this.tvLeaderboard = tvLeaderboard;
    this.vCreateLeaderboardCell = vCreateLeaderboardCell;
    this.vRecycler = vRecycler;
    this.vScrim = vScrim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardsPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardsPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the attach decision is made on the next
    // line.
    View root = inflater.inflate(R.layout.fragment_leaderboards_private, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardsPrivateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, and the id is saved before each lookup so a break
      // reports that id.
      id = R.id.btn_create_leaderboard;
      RelativeLayout btnCreateLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLeaderboard == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard;
      TextView tvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.v_create_leaderboard_cell;
      RelativeLayout vCreateLeaderboardCell = ViewBindings.findChildViewById(rootView, id);
      if (vCreateLeaderboardCell == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_scrim;
      View vScrim = ViewBindings.findChildViewById(rootView, id);
      if (vScrim == null) {
        break missingId;
      }

      // Reached only when all six children are present; a root that is not a RelativeLayout still
      // fails here with a ClassCastException.
      return new FragmentLeaderboardsPrivateBinding((RelativeLayout) rootView,
          btnCreateLeaderboard, ivThumb, tvLeaderboard, vCreateLeaderboardCell, vRecycler, vScrim);
    }
    // id holds the lookup that failed; for example, a layout without v_scrim produces a message
    // ending in R.id.v_scrim's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
