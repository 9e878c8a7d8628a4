/*
 * Holds typed references to the badge and banner images, the recycler and the swipe-to-refresh
 * container of the fragment_premountain layout. inflate creates the layout and passes its root to
 * bind, which finds the four children by ID. bind throws a NullPointerException naming the first
 * one absent, and otherwise returns a new instance whose fields are fixed.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class FragmentPremountainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Found as a descendant of the RelativeLayout root, not as the root itself, so getRoot never
   * returns this view.
   */
  @NonNull
  public final SwipeRefreshLayout vSwiperefresh;

  private FragmentPremountainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBadge,
      @NonNull ImageView imgBanner, @NonNull RecyclerView vRecycler,
      @NonNull SwipeRefreshLayout vSwiperefresh) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.imgBanner = imgBanner;
    this.vRecycler = vRecycler;
    this.vSwiperefresh = vSwiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremountainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremountainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only shapes the layout params. addView below
    // attaches when asked, and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_premountain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremountainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches every descendant of rootView, so imgBadge is found however
      // deeply it is nested.
      id = R.id.imgBadge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      id = R.id.v_swiperefresh;
      SwipeRefreshLayout vSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (vSwiperefresh == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, and rootView must be a RelativeLayout for
      // this cast to hold.
      return new FragmentPremountainBinding((RelativeLayout) rootView, imgBadge, imgBanner,
          vRecycler, vSwiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
