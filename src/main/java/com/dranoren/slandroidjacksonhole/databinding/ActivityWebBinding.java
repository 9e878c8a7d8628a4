/*
 * Binds the activity_web layout. inflate builds the tree, and bind finds the toolbar, the info
 * text view and the web view beneath its RelativeLayout root and keeps them in final fields. bind
 * throws, naming the first absent id, if any view is missing.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * View Binder for {@code activity_web} layout file.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfoview;

  @NonNull
  public final WebView webview;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvInfoview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvInfoview = tvInfoview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned root is the layout's own. The parent only shapes
   * layout params, and addView attaches afterwards, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is toolbar, tv_infoview, then webview. A break leaves id at the failed one,
    // and later views are not looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_infoview;
      TextView tvInfoview = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoview == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires a RelativeLayout root.
      return new ActivityWebBinding((RelativeLayout) rootView, toolbar, tvInfoview, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
