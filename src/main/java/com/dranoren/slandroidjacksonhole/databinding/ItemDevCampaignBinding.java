/*
 * Binds the item_dev_campaign layout: a RelativeLayout root, exposed again as relLayout, with a
 * tick ImageView and a title TextView. bind finds imgTick, casts the root, then finds txtTitle; a
 * missing child ends in a NullPointerException naming its id, and a root that is not a
 * RelativeLayout ends in a ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code item_dev_campaign} layout file.
 */
public final class ItemDevCampaignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final TextView txtTitle;

  private ItemDevCampaignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTick,
      @NonNull RelativeLayout relLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.relLayout = relLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dev_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevCampaignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so with a wrong root type and imgTick present it
      // fails with ClassCastException before txtTitle is checked; with imgTick absent the
      // missing-id exception comes first.
      RelativeLayout relLayout = (RelativeLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemDevCampaignBinding((RelativeLayout) rootView, imgTick, relLayout, txtTitle);
    }
    // id holds R.id.imgTick or R.id.txtTitle depending on which break fired, and getResourceName
    // converts it to its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
