/*
 * Collects the required views of the activity_parking layout into one object whose root is a
 * LinearLayout. Both inflate overloads build the tree from R.layout.activity_parking and pass its
 * root to bind. bind checks seven IDs in turn and either builds the object or throws, naming the
 * first ID it could not find.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidjacksonhole.R;

@SuppressWarnings("all")
public final class ActivityParkingBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the RelativeLayout roots of the other layouts, so bind's final
   * cast needs the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivPrimaryOverlay;

  @NonNull
  public final ImageView ivSecondaryOverlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvModified;

  @NonNull
  public final RecyclerView vRecycler;

  private ActivityParkingBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivPrimaryOverlay, @NonNull ImageView ivSecondaryOverlay,
      @NonNull ImageView ivThumb, @NonNull Toolbar toolbar, @NonNull TextView tvModified,
      @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivPrimaryOverlay = ivPrimaryOverlay;
    this.ivSecondaryOverlay = ivSecondaryOverlay;
    this.ivThumb = ivThumb;
    this.toolbar = toolbar;
    this.tvModified = tvModified;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes of the layout's root stay unapplied until the
    // root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      // Views are checked in this fixed order, appbar first, so the exception names the earliest
      // missing one. A found view of the wrong class throws a ClassCastException in the assignment
      // instead.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_primary_overlay;
      ImageView ivPrimaryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimaryOverlay == null) {
        break missingId;
      }

      id = R.id.iv_secondary_overlay;
      ImageView ivSecondaryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryOverlay == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_modified;
      TextView tvModified = ViewBindings.findChildViewById(rootView, id);
      if (tvModified == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // Reached only if all seven views were found; a root that is not a LinearLayout fails the
      // cast here.
      return new ActivityParkingBinding((LinearLayout) rootView, appbar, ivPrimaryOverlay,
          ivSecondaryOverlay, ivThumb, toolbar, tvModified, vRecycler);
    }
    // Reports the full resource name, such as "com.dranoren.slandroidjacksonhole:id/v_recycler",
    // so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
