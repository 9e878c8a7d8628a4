/*
 * Binds the layout_recycler_view_refresh layout, exposing its RecyclerView and SwipeRefreshLayout
 * children under a RelativeLayout root. The inflate overloads inflate the layout, optionally add
 * it to a parent, and hand the result to bind. bind looks up each required child in turn and
 * either builds the binding or throws naming the first ID it could not find.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class LayoutRecyclerViewRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vRecycler;

  @NonNull
  public final SwipeRefreshLayout vSwiperefresh;

  private LayoutRecyclerViewRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView vRecycler, @NonNull SwipeRefreshLayout vSwiperefresh) {
    this.rootView = rootView;
    this.vRecycler = vRecycler;
    this.vSwiperefresh = vSwiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done separately so that both
    // inflate paths share bind.
    View root = inflater.inflate(R.layout.layout_recycler_view_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if both children
    // are absent, the message names v_recycler, because that lookup runs first.
    missingId: {
      id = R.id.v_recycler;
      // A child of the wrong class is not treated as missing: the result is cast to the declared
      // type on assignment, so a mismatch throws ClassCastException instead.
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error path below always reports the ID that
      // just failed.
      id = R.id.v_swiperefresh;
      SwipeRefreshLayout vSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (vSwiperefresh == null) {
        break missingId;
      }

      return new LayoutRecyclerViewRefreshBinding((RelativeLayout) rootView, vRecycler,
          vSwiperefresh);
    }
    // Only reached when a lookup returned null; the resource name makes the exception point at the
    // layout entry that needs fixing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
