/*
 * Binds the activity_recycler_view layout, keeping its RelativeLayout root plus appbar, toolbar
 * and v_recycler. inflate builds the tree and hands it to bind, which looks up the three ids in
 * that order. bind returns a binding only if all three are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidui.R;

public final class ActivityRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView vRecycler;

  private ActivityRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Toolbar toolbar, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater gets no container for layout params, and nothing is attached.
   */
  @NonNull
  public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater itself never attaches, and
   * addView does so afterwards.
   */
  @NonNull
  public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If appbar is missing, the lookups stop there, and toolbar and v_recycler are never checked.
   */
  @NonNull
  public static ActivityRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // Fails with ClassCastException rather than the missing-view error if rootView is not a
      // RelativeLayout.
      return new ActivityRecyclerViewBinding((RelativeLayout) rootView, appbar, toolbar, vRecycler);
    }
    // Only a break reaches this line, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
