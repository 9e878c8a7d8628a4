/*
 * Binds the home web cams panel: a title, a RecyclerView for the camera list and a LinearLayout
 * named vSash, under a RelativeLayout root. inflate builds the layout and hands its root to bind;
 * bind may also be called directly on an existing tree. bind looks up the three views in a fixed
 * order and throws, naming the missing ID, if any is absent.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemHomeWebCamsPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView vRecyclerWebcams;

  @NonNull
  public final LinearLayout vSash;

  private ItemHomeWebCamsPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle, @NonNull RecyclerView vRecyclerWebcams,
      @NonNull LinearLayout vSash) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vRecyclerWebcams = vRecyclerWebcams;
    this.vSash = vSash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWebCamsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the view is neither attached nor
    // given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWebCamsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done by hand just below and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_home_web_cams_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWebCamsPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the error path after the block can name
      // whichever view was missing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_recycler_webcams;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // RecyclerView causes a ClassCastException here rather than the missing-view error.
      RecyclerView vRecyclerWebcams = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerWebcams == null) {
        break missingId;
      }

      id = R.id.v_sash;
      LinearLayout vSash = ViewBindings.findChildViewById(rootView, id);
      if (vSash == null) {
        break missingId;
      }

      return new ItemHomeWebCamsPanelBinding((RelativeLayout) rootView, tvTitle, vRecyclerWebcams,
          vSash);
    }
    // Runs only after a break; id holds the last ID tried, for example R.id.v_sash if only the
    // sash is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
