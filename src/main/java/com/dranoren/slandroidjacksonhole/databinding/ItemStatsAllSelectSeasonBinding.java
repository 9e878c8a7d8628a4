/*
 * Binds the item_stats_all_select_season layout: a RelativeLayout root and two text views,
 * tvSeason and tvSeasonChange. inflate creates the view tree and hands its root to bind. bind must
 * find both children before it builds the binding, and throws otherwise.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemStatsAllSelectSeasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSeasonChange;

  private ItemStatsAllSelectSeasonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSeason, @NonNull TextView tvSeasonChange) {
    this.rootView = rootView;
    this.tvSeason = tvSeason;
    this.tvSeasonChange = tvSeasonChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsAllSelectSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsAllSelectSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stats_all_select_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsAllSelectSeasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup jumps out of the block with id naming that view, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_season_change;
      TextView tvSeasonChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonChange == null) {
        break missingId;
      }

      return new ItemStatsAllSelectSeasonBinding((RelativeLayout) rootView, tvSeason,
          tvSeasonChange);
    }
    // getResourceName turns the id into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
