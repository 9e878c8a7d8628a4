/*
 * Gives typed access to a row whose LinearLayout root holds a profile ImageView and five
 * TextViews, with ids named for lifts, name, rank, ski days and vertical feet. inflate builds the
 * view from its layout and delegates to bind. bind resolves the six children in a fixed order and
 * stops at the first missing one. Each view is looked up once here, so a holder keeping this
 * binding avoids later lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View binding class for sllist_item_leaderboard.xml.
 */
public final class SllistItemLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final TextView tvLifts;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSkiDays;

  @NonNull
  public final TextView tvVertFeet;

  private SllistItemLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfilePhoto, @NonNull TextView tvLifts, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvSkiDays, @NonNull TextView tvVertFeet) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvLifts = tvLifts;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSkiDays = tvSkiDays;
    this.tvVertFeet = tvVertFeet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SllistItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params declared on the root in XML are not applied to the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SllistItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sllist_item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SllistItemLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_profile_photo, tv_lifts, tv_name, tv_rank, tv_ski_days, tv_vert_feet;
    // with several views missing, only the first in this order is reported, because each break
    // leaves id at that value.
    missingId: {
      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.tv_lifts;
      TextView tvLifts = ViewBindings.findChildViewById(rootView, id);
      if (tvLifts == null) {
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

      id = R.id.tv_ski_days;
      TextView tvSkiDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSkiDays == null) {
        break missingId;
      }

      id = R.id.tv_vert_feet;
      TextView tvVertFeet = ViewBindings.findChildViewById(rootView, id);
      if (tvVertFeet == null) {
        break missingId;
      }

      return new SllistItemLeaderboardBinding((LinearLayout) rootView, ivProfilePhoto, tvLifts,
          tvName, tvRank, tvSkiDays, tvVertFeet);
    }
    // Resolves the failing int id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
