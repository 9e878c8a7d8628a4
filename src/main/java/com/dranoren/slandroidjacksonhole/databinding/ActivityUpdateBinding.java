/*
 * Binds the activity_update layout to twelve required child views with a RelativeLayout root.
 * inflate builds the view tree and passes its root to bind. bind looks up each id in a fixed order
 * and constructs the binding only when every view is present; otherwise it throws with the
 * resource name of the first absent id. The instance keeps only these references, all set once in
 * the private constructor.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code activity_update} layout file.
 */
public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEditPhoto;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditPhotoInstructions;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vJhinsiderLogin;

  @NonNull
  public final LinearLayout vUserInfo;

  /**
   * Private, so the only route to an instance is bind, which guarantees every argument is
   * non-null.
   */
  private ActivityUpdateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEditPhoto,
      @NonNull Button btnLogin, @NonNull Button btnLogout, @NonNull Button btnSave,
      @NonNull ImageView imgBackground, @NonNull ImageView ivProfilePhoto, @NonNull Toolbar toolbar,
      @NonNull TextView tvEditPhotoInstructions, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull LinearLayout vJhinsiderLogin,
      @NonNull LinearLayout vUserInfo) {
    this.rootView = rootView;
    this.btnEditPhoto = btnEditPhoto;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnSave = btnSave;
    this.imgBackground = imgBackground;
    this.ivProfilePhoto = ivProfilePhoto;
    this.toolbar = toolbar;
    this.tvEditPhotoInstructions = tvEditPhotoInstructions;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.vJhinsiderLogin = vJhinsiderLogin;
    this.vUserInfo = vUserInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that inflate returns the layout's root. The parent only
   * provides layout params, and addView then attaches it, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id. The cast at the end means rootView must itself
   * be a RelativeLayout.
   */
  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so on failure it identifies the absent view.
    int id;
    // Breaking from this block skips construction and goes to the throw. Only the first missing
    // view is ever detected.
    missingId: {
      id = R.id.btn_edit_photo;
      Button btnEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhoto == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_photo_instructions;
      TextView tvEditPhotoInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhotoInstructions == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_jhinsider_login;
      LinearLayout vJhinsiderLogin = ViewBindings.findChildViewById(rootView, id);
      if (vJhinsiderLogin == null) {
        break missingId;
      }

      id = R.id.v_user_info;
      LinearLayout vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      // All twelve lookups succeeded, so every field will be non-null.
      return new ActivityUpdateBinding((RelativeLayout) rootView, btnEditPhoto, btnLogin, btnLogout,
          btnSave, imgBackground, ivProfilePhoto, toolbar, tvEditPhotoInstructions, tvEmail, tvName,
          vJhinsiderLogin, vUserInfo);
    }
    // For example, if every view through toolbar is found but tv_edit_photo_instructions is not,
    // id equals R.id.tv_edit_photo_instructions, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
