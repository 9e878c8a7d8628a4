/*
 * Holds typed references to the RelativeLayout root of the activity_quick_message layout and to
 * four named views inside it. inflate builds the tree from the resource and passes it to bind.
 * bind looks up appbar, text_quick_messages, toolbar and v_recycler in that order and constructs
 * the binding only when all four are found; otherwise it throws a NullPointerException naming the
 * first id that was missing.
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

public final class ActivityQuickMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView textQuickMessages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView vRecycler;

  /**
   * Private; the only callers are through bind, after every lookup has succeeded.
   */
  private ActivityQuickMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView textQuickMessages,
      @NonNull Toolbar toolbar, @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.textQuickMessages = textQuickMessages;
    this.toolbar = toolbar;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. If attachToParent is true it must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  /**
   * If both toolbar and v_recycler are missing, only toolbar is reported, since it is looked up
   * first.
   */
  @NonNull
  public static ActivityQuickMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.text_quick_messages;
      TextView textQuickMessages = ViewBindings.findChildViewById(rootView, id);
      if (textQuickMessages == null) {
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

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityQuickMessageBinding((RelativeLayout) rootView, appbar, textQuickMessages,
          toolbar, vRecycler);
    }
    // id still holds the failed lookup's id, because each assignment comes before its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
