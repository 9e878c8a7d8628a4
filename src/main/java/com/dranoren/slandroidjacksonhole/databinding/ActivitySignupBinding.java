/*
 * Binds the activity_signup layout to seven required child views held in final fields, with a
 * RelativeLayout as the root. inflate builds the tree and hands its root to bind. bind looks up
 * each id in turn and builds the binding only when all seven exist. Otherwise it throws an
 * exception naming the first absent id.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code activity_signup} layout file.
 */
public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnGuest;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView signupTextPrivacyPolicy;

  @NonNull
  public final TextView signupTextTermsOfUse;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView vSignupForm;

  /**
   * Private, so every instance comes from bind, and every argument is a view already found under
   * the same root.
   */
  private ActivitySignupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnect,
      @NonNull Button btnGuest, @NonNull ImageView imgBackground,
      @NonNull TextView signupTextPrivacyPolicy, @NonNull TextView signupTextTermsOfUse,
      @NonNull Toolbar toolbar, @NonNull ScrollView vSignupForm) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnGuest = btnGuest;
    this.imgBackground = imgBackground;
    this.signupTextPrivacyPolicy = signupTextPrivacyPolicy;
    this.signupTextTermsOfUse = signupTextTermsOfUse;
    this.toolbar = toolbar;
    this.vSignupForm = vSignupForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation. addView attaches the root
   * afterwards, so bind gets the layout's root rather than the parent, and attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails it still holds that view's id for the
    // message.
    int id;
    // A null result breaks to the throw below. Lookups run in field order, so the reported id is
    // the earliest missing one.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      Button btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.signup_text_privacy_policy;
      TextView signupTextPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (signupTextPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.signup_text_terms_of_use;
      TextView signupTextTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (signupTextTermsOfUse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_signup_form;
      ScrollView vSignupForm = ViewBindings.findChildViewById(rootView, id);
      if (vSignupForm == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivitySignupBinding((RelativeLayout) rootView, btnConnect, btnGuest,
          imgBackground, signupTextPrivacyPolicy, signupTextTermsOfUse, toolbar, vSignupForm);
    }
    // For example, with btn_connect and btn_guest found but imgBackground absent, id equals
    // R.id.imgBackground, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
