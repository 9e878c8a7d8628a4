/*
 * Inflates the activity_image_crop layout, whose root is a LinearLayout, and binds two buttons, a
 * CropOverlayView, a PhotoView and a text view to final fields. Both inflate overloads route to
 * bind, which resolves each id in turn and constructs the binding only when all five exist. The
 * crop overlay and photo view fields are typed as the project's own classes, so their ids must sit
 * on exactly those classes or the typed assignments in bind fail.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.cropoverlay.CropOverlayView;
import com.dranoren.slandroidjacksonhole.thirdparty.imagezoomcrop.photoview.PhotoView;

/**
 * Each field is final and assigned once by the private constructor, so a binding always refers to
 * the one inflated tree it was built from.
 */
public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final TextView tvMoveResizeTxt;

  private ActivityImageCropBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull CropOverlayView cropOverlay, @NonNull PhotoView ivPhoto,
      @NonNull TextView tvMoveResizeTxt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.cropOverlay = cropOverlay;
    this.ivPhoto = ivPhoto;
    this.tvMoveResizeTxt = tvMoveResizeTxt;
  }

  /**
   * Returns the LinearLayout root, narrowing the View type declared by ViewBinding's getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not the parent, comes back for bind;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the order btn_cancel, btn_done, crop_overlay, iv_photo, tv_move_resize_txt;
    // the first null exits with id set to that entry, so a layout lacking both buttons reports
    // only btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.crop_overlay;
      CropOverlayView cropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_move_resize_txt;
      TextView tvMoveResizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveResizeTxt == null) {
        break missingId;
      }

      return new ActivityImageCropBinding((LinearLayout) rootView, btnCancel, btnDone, cropOverlay,
          ivPhoto, tvMoveResizeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
