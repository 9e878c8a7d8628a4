/*
 * Binds layout_recycler_view, a RelativeLayout root with a single required RecyclerView,
 * v_recycler. inflate creates the tree and bind finds the recycler by id. bind returns a binding
 * only when the recycler exists and otherwise throws a NullPointerException with the id's resource
 * name.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidui.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vRecycler;

  private LayoutRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView vRecycler) {
    this.rootView = rootView;
    this.vRecycler = vRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so a null parent works only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // Reached only when v_recycler was found; the root cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new LayoutRecyclerViewBinding((RelativeLayout) rootView, vRecycler);
    }
    // getResourceName turns the int id into a readable name such as
    // "com.dranoren.slandroidui:id/v_recycler" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
