/*
 * Binds the include_loading layout, whose LinearLayout root is exposed both through getRoot and as
 * the loading field, plus one required TextView child. inflate builds the tree without attaching
 * it unless asked, then bind looks up the text view and throws a NullPointerException naming the
 * id when it is absent.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidui.R;

public final class IncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingText;

  private IncludeLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root rather than searching for it means this throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout loading = (LinearLayout) rootView;

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new IncludeLoadingBinding((LinearLayout) rootView, loading, loadingText);
    }
    // Only the loading_text lookup can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
