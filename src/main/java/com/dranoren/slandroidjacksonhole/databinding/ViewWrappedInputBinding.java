/*
 * View binding for a layout whose root is a TextInputLayout holding a TextInputEditText with id
 * et_input. Callers either inflate the layout, which creates the views and then binds them, or
 * bind an existing root. Both paths end in bind, which finds the child and builds the holder. The
 * root is stored twice, as rootView and as tilWrapper, and both point at the same object.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dranoren.slandroidjacksonhole.R;

public final class ViewWrappedInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final TextInputLayout tilWrapper;

  private ViewWrappedInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etInput, @NonNull TextInputLayout tilWrapper) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tilWrapper = tilWrapper;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWrappedInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWrappedInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wrapped_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWrappedInputBinding bind(@NonNull View rootView) {
    TextInputEditText etInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_input);
    if (etInput == null) {
      String missingId = rootView.getResources().getResourceName(R.id.et_input);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself is cast, so binding a view that is not a TextInputLayout fails with
    // ClassCastException even after the child lookup succeeds.
    TextInputLayout tilWrapper = (TextInputLayout) rootView;
    return new ViewWrappedInputBinding(tilWrapper, etInput, tilWrapper);
  }
}
