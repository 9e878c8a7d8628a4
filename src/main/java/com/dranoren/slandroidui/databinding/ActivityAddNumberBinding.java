/*
 * Holds typed references to the views of the activity_add_number layout: the app bar, toolbar,
 * done button and phone-number EditText. Both inflate overloads build the view tree and pass it to
 * bind, which looks up every view and throws if any is absent. A returned instance therefore has
 * no null fields, and getRoot returns the top RelativeLayout.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidui.R;

public final class ActivityAddNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText wivPhonenumber;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ActivityAddNumberBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnDone, @NonNull Toolbar toolbar, @NonNull EditText wivPhonenumber) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDone = btnDone;
    this.toolbar = toolbar;
    this.wivPhonenumber = wivPhonenumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand afterwards, so parent only supplies
    // layout params. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_add_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block with id still set to the lookup that failed. For example,
    // if appbar and btn_done resolve but toolbar does not, the exception names the toolbar id.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wiv_phonenumber;
      EditText wivPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (wivPhonenumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAddNumberBinding((RelativeLayout) rootView, appbar, btnDone, toolbar,
          wivPhonenumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
