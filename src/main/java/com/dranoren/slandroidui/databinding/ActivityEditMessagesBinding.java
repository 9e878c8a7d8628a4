/*
 * Binds the activity_edit_messages layout, exposing its app bar, toolbar, build-number text view,
 * a RecyclerView and the root itself under the name mainLayout. inflate produces the tree and
 * passes it to bind. bind resolves the child views and throws naming the first one missing;
 * mainLayout needs no lookup because it is the root.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidui.R;

public final class ActivityEditMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as the private rootView and as the result of getRoot, so changes made through
   * either one affect a single view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textBuildNum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * mainLayout and rootView arrive here as the same reference, both taken from the root view in
   * bind.
   */
  private ActivityEditMessagesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout mainLayout, @NonNull TextView textBuildNum,
      @NonNull Toolbar toolbar, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainLayout = mainLayout;
    this.textBuildNum = textBuildNum;
    this.toolbar = toolbar;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result of inflate equal to the layout root. With true it would
    // return parent instead, and bind would then work on the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // mainLayout never takes the missing-id path. A root that is not a RelativeLayout throws
      // ClassCastException at the cast above instead.
      id = R.id.text_build_num;
      TextView textBuildNum = ViewBindings.findChildViewById(rootView, id);
      if (textBuildNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      return new ActivityEditMessagesBinding((RelativeLayout) rootView, appbar, mainLayout,
          textBuildNum, toolbar, vRecycler);
    }
    // The message uses the resource name of the last assigned id; for example, it names v_recycler
    // if only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
