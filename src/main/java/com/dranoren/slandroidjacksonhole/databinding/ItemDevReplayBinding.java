/*
 * Binds the item_dev_replay layout: a RelativeLayout root, exposed again as relLayout, holding two
 * TextViews, tv_group_guid and tv_user_guid. bind casts the root first and then looks up the two
 * TextViews in order, throwing a NullPointerException that names the first one not found.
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

/**
 * View Binder for {@code item_dev_replay} layout file.
 */
public final class ItemDevReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final TextView tvGroupGuid;

  @NonNull
  public final TextView tvUserGuid;

  private ItemDevReplayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relLayout,
      @NonNull TextView tvGroupGuid, @NonNull TextView tvUserGuid) {
    this.rootView = rootView;
    this.relLayout = relLayout;
    this.tvGroupGuid = tvGroupGuid;
    this.tvUserGuid = tvUserGuid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root; adding it to
    // parent afterwards gives the same tree as attaching during inflation.
    View root = inflater.inflate(R.layout.item_dev_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type throws ClassCastException even if
      // both TextViews would be missing.
      RelativeLayout relLayout = (RelativeLayout) rootView;

      id = R.id.tv_group_guid;
      TextView tvGroupGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupGuid == null) {
        break missingId;
      }

      // Reached only when tv_group_guid was found; a missing tv_user_guid therefore sets id last
      // and is the name reported.
      id = R.id.tv_user_guid;
      TextView tvUserGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuid == null) {
        break missingId;
      }

      return new ItemDevReplayBinding((RelativeLayout) rootView, relLayout, tvGroupGuid,
          tvUserGuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
