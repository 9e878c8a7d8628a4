/*
 * Binds a lift row that also carries a webcam line: the same icon, title and three status texts as
 * the plain lift row plus tvWebcamLowerNormal, under a RelativeLayout root. inflate builds the
 * layout and hands its root to bind, or bind wraps an existing tree. bind resolves the six views
 * in a fixed order and throws, naming the first missing ID, if any lookup returns null. The layout
 * it inflates differs from the plain lift row, so the two bindings are not interchangeable.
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

public final class ItemLiftWebcamStatusBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the supplied root cast to RelativeLayout, so a root of another
   * type fails inside bind.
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

  @NonNull
  public final TextView tvWebcamLowerNormal;

  private ItemLiftWebcamStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLiftType, @NonNull TextView tvStatusCenterBold,
      @NonNull TextView tvStatusLowerNormal, @NonNull TextView tvStatusUpperBold,
      @NonNull TextView tvTitle, @NonNull TextView tvWebcamLowerNormal) {
    this.rootView = rootView;
    this.ivLiftType = ivLiftType;
    this.tvStatusCenterBold = tvStatusCenterBold;
    this.tvStatusLowerNormal = tvStatusLowerNormal;
    this.tvStatusUpperBold = tvStatusUpperBold;
    this.tvTitle = tvTitle;
    this.tvWebcamLowerNormal = tvWebcamLowerNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiftWebcamStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the row detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiftWebcamStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with false gives the root the parent's layout params
    // without adding it; the addView below adds it instead and throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lift_webcam_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiftWebcamStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step writes id before looking up, so the throw after the block can report the first
      // ID that was not found.
      id = R.id.iv_lift_type;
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

      // Checked last; a layout that lacks only this webcam line fails here, which is how a plain
      // lift row layout is rejected by this binding.
      id = R.id.tv_webcam_lower_normal;
      TextView tvWebcamLowerNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvWebcamLowerNormal == null) {
        break missingId;
      }

      // Reached only when every one of the six lookups returned a view.
      return new ItemLiftWebcamStatusBinding((RelativeLayout) rootView, ivLiftType,
          tvStatusCenterBold, tvStatusLowerNormal, tvStatusUpperBold, tvTitle,
          tvWebcamLowerNormal);
    }
    // After a break, id names the failing view; if tv_webcam_lower_normal is missing the message
    // ends with package:id/tv_webcam_lower_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
