/*
 * Holds direct references to the five text views of the home weather panel so callers can set
 * their text without searching the view tree again. An instance comes from inflate, which builds
 * the layout and passes its root to bind, or from bind alone on a tree that already exists. bind
 * checks each required view in turn and throws on the first one it cannot find. All fields are
 * final and set once in the private constructor, so an instance keeps pointing at the tree it was
 * bound to.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemHomeWeatherPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv24Hrs;

  @NonNull
  public final TextView tvBase;

  @NonNull
  public final TextView tvOvernight;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSummit;

  private ItemHomeWeatherPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tv24Hrs,
      @NonNull TextView tvBase, @NonNull TextView tvOvernight, @NonNull TextView tvSeason,
      @NonNull TextView tvSummit) {
    this.rootView = rootView;
    this.tv24Hrs = tv24Hrs;
    this.tvBase = tvBase;
    this.tvOvernight = tvOvernight;
    this.tvSeason = tvSeason;
    this.tvSummit = tvSummit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWeatherPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeatherPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater use the parent's layout params without
    // attaching; attaching happens just below instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_weather_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeatherPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup fails and control leaves the block it
      // still holds the ID that was not found.
      id = R.id.tv_24_hrs;
      TextView tv24Hrs = ViewBindings.findChildViewById(rootView, id);
      if (tv24Hrs == null) {
        break missingId;
      }

      id = R.id.tv_base;
      TextView tvBase = ViewBindings.findChildViewById(rootView, id);
      if (tvBase == null) {
        break missingId;
      }

      id = R.id.tv_overnight;
      TextView tvOvernight = ViewBindings.findChildViewById(rootView, id);
      if (tvOvernight == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_summit;
      TextView tvSummit = ViewBindings.findChildViewById(rootView, id);
      if (tvSummit == null) {
        break missingId;
      }

      return new ItemHomeWeatherPanelBinding((LinearLayout) rootView, tv24Hrs, tvBase, tvOvernight,
          tvSeason, tvSummit);
    }
    // Reached only through a break; if tv_base is absent, id still equals R.id.tv_base and the
    // message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
