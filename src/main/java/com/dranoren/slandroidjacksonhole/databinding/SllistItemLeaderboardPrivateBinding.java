/*
 * Binds a LinearLayout row holding an activity ImageView, a RelativeLayout for the rank, and
 * description, name and rank TextViews. inflate creates the row and passes it to bind, which
 * resolves the five children by id in order and throws naming the first missing one. Each field's
 * declared type must match the view class in the layout, since bind assigns lookups directly to
 * those types.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View binding class for sllist_item_leaderboard_private.xml.
 */
public final class SllistItemLeaderboardPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityImage;

  /**
   * Typed as RelativeLayout; if rl_rank were a different class in the layout, the assignment in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private SllistItemLeaderboardPrivateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityImage, @NonNull RelativeLayout rlRank,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivActivityImage = ivActivityImage;
    this.rlRank = rlRank;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SllistItemLeaderboardPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SllistItemLeaderboardPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.sllist_item_leaderboard_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SllistItemLeaderboardPrivateBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor with id left at the failed lookup; e.g. a missing
    // tv_description gives a message naming tv_description even if tv_name is also missing.
    missingId: {
      id = R.id.iv_activity_image;
      ImageView ivActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityImage == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new SllistItemLeaderboardPrivateBinding((LinearLayout) rootView, ivActivityImage,
          rlRank, tvDescription, tvName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
