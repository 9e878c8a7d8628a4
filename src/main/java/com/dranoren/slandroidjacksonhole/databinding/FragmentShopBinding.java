/*
 * Holds typed references to the WebView, the root container and a nested binding for an included
 * loading layout of fragment_shop. bind treats the root as the activityWebView container, wraps
 * the loading child in its own binding, then finds the WebView. A missing child makes bind throw a
 * NullPointerException that names the first missing ID.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout activityWebView;

  @NonNull
  public final IncludeLoadingBinding loading;

  @NonNull
  public final WebView webView;

  private FragmentShopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull IncludeLoadingBinding loading,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.loading = loading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for this field. The root view is itself the container, so it is taken
      // by a cast and can never be reported missing.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The found child is handed to IncludeLoadingBinding.bind, and that result, not the raw
      // view, is stored in the loading field.
      IncludeLoadingBinding binding_loading = IncludeLoadingBinding.bind(loading);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentShopBinding((RelativeLayout) rootView, activityWebView, binding_loading,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
