/*
 * Binds one lift status row: an icon for the lift type, a title and three status text lines, under
 * a RelativeLayout root. inflate builds the row and delegates to bind; bind can also wrap a row
 * that already exists. bind resolves each view by ID in a fixed order and throws a
 * NullPointerException naming the first missing ID. Because fields are final public references,
 * callers update the row through them directly.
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

public final class ItemLiftStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind produces it by casting the supplied root, so a root that is not a
   * RelativeLayout fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLiftType;

  @NonNull
  public final TextView tvStatusCenterBold;

  @NonNull
  public final TextView tvStatusLowerNormal;

  @NonNull
  public final TextView tvStatusUpperBold;

  @NonNull
  public final TextView tvTitle;

  private ItemLiftStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLiftType,
      @NonNull TextView tvStatusCenterBold, @NonNull TextView tvStatusLowerNormal,
      @NonNull TextView tvStatusUpperBold, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLiftType = ivLiftType;
    this.tvStatusCenterBold = tvStatusCenterBold;
    this.tvStatusLowerNormal = tvStatusLowerNormal;
    this.tvStatusUpperBold = tvStatusUpperBold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiftStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiftStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent is used for layout params
    // only, and the manual addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.item_lift_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiftStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress so that, after a break, the error path reports the exact
      // ID that was absent.
      id = R.id.iv_lift_type;
      // The lookup type follows the variable, so a view with this ID that is not an ImageView
      // throws a ClassCastException instead of the missing-view error.
      ImageView ivLiftType = ViewBindings.findChildViewById(rootView, id);
      if (ivLiftType == null) {
        break missingId;
      }

      id = R.id.tv_status_center_bold;
      TextView tvStatusCenterBold = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCenterBold == null) {
        break missingId;
      }

      id = R.id.tv_status_lower_normal;
      TextView tvStatusLowerNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLowerNormal == null) {
        break missingId;
      }

      id = R.id.tv_status_upper_bold;
      TextView tvStatusUpperBold = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUpperBold == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the constructor just stores the references.
      return new ItemLiftStatusBinding((RelativeLayout) rootView, ivLiftType, tvStatusCenterBold,
          tvStatusLowerNormal, tvStatusUpperBold, tvTitle);
    }
    // On a break, id holds the failing ID; with tv_title absent the message ends with its full
    // resource name, package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
