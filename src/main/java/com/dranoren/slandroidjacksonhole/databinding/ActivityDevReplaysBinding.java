/*
 * Holds typed references to the dev replays layout's root RelativeLayout and its seven required
 * parts: two text inputs, a nested binding for the included loading view, a RecyclerView, an inner
 * RelativeLayout, the toolbar and a text view. inflate builds the tree and calls bind. bind finds
 * each part by id, wraps the included loading view with IncludeLoadingBinding.bind, and returns
 * the holder only if every lookup succeeded. A missing id causes a NullPointerException naming it.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code activity_dev_replays} layout file.
 */
public final class ActivityDevReplaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etGroupGuid;

  @NonNull
  public final EditText etUserGuid;

  /**
   * Unlike the other fields, this holds a binding object for the included layout rather than a
   * view.
   */
  @NonNull
  public final IncludeLoadingBinding loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate RelativeLayout inside the tree, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDownload;

  private ActivityDevReplaysBinding(@NonNull RelativeLayout rootView, @NonNull EditText etGroupGuid,
      @NonNull EditText etUserGuid, @NonNull IncludeLoadingBinding loading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDelete,
      @NonNull Toolbar toolbar, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.etGroupGuid = etGroupGuid;
    this.etUserGuid = etUserGuid;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.rlDelete = rlDelete;
    this.toolbar = toolbar;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevReplaysBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevReplaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root. Attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_replays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevReplaysBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the break reports the first missing view in
    // this order. For example, with both text inputs present but no view with id loading, the
    // message names loading and recycler_view through tv_download are not searched.
    missingId: {
      id = R.id.et_group_guid;
      EditText etGroupGuid = ViewBindings.findChildViewById(rootView, id);
      if (etGroupGuid == null) {
        break missingId;
      }

      id = R.id.et_user_guid;
      EditText etUserGuid = ViewBindings.findChildViewById(rootView, id);
      if (etUserGuid == null) {
        break missingId;
      }

      id = R.id.loading;
      // The included view is looked up as a plain View, and its null check happens here before the
      // nested binding is made from it.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the included view was found. Any failure inside IncludeLoadingBinding.bind
      // comes from that class rather than from this method's missing-id path.
      IncludeLoadingBinding binding_loading = IncludeLoadingBinding.bind(loading);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The nested binding, not the raw loading view, is what the constructor stores. The root
      // cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityDevReplaysBinding((RelativeLayout) rootView, etGroupGuid, etUserGuid,
          binding_loading, recyclerView, rlDelete, toolbar, tvDownload);
    }
    // Formats the recorded id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
