/*
 * Wraps the dining and shopping fragment layout, which exposes a RelativeLayout root and one
 * RecyclerView. inflate creates the tree, and bind finds the recycler by id or throws a
 * NullPointerException naming it.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * A view binding class for the layout
 * {@code R.layout.fragment_dining_shopping}.
 */
public final class FragmentDiningShoppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child the binding needs; the fragment fills it through its adapter.
   */
  @NonNull
  public final RecyclerView vRecycler;

  private FragmentDiningShoppingBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDiningShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dining_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningShoppingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The search covers only the views below rootView, so the recycler must be a descendant, not
      // the root itself.
      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException.
      return new FragmentDiningShoppingBinding((RelativeLayout) rootView, vRecycler);
    }
    // The only id that can fail here is v_recycler, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
