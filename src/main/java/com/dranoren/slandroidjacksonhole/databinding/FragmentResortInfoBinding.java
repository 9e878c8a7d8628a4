/*
 * Holds typed references to the logo image, thumbnail image and WebView of the
 * fragment_resort_info layout. inflate builds the layout and hands its root to bind, which looks
 * up the three children by ID. bind throws a NullPointerException naming the first one missing,
 * and otherwise returns a new instance.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class FragmentResortInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final WebView webview;

  private FragmentResortInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivThumb, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivThumb = ivThumb;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResortInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResortInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater set layout params without
    // attaching. Attachment is done by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_resort_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResortInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run logo, thumb, webview in that order. With both iv_logo and webview missing, the
      // message names only iv_logo.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all three views were found. The root itself is cast and stored as the
      // RelativeLayout that getRoot returns.
      return new FragmentResortInfoBinding((RelativeLayout) rootView, ivLogo, ivThumb, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
