/*
 * Binds the fragment_webcams layout, whose root must be a RelativeLayout holding a RecyclerView
 * with id v_recycler. inflate builds the tree and hands its root to bind, which finds that view or
 * throws a NullPointerException naming the id.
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

public final class FragmentWebcamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vRecycler;

  private FragmentWebcamsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentWebcamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebcamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; attaching, when asked, is done
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webcams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebcamsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.v_recycler;
      RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the RecyclerView was found, so a wrong root type
      // fails with ClassCastException rather than the missing-id error.
      return new FragmentWebcamsBinding((RelativeLayout) rootView, vRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
