/*
 * Wraps the coach mark bubble layout, whose LinearLayout root holds an arrow above and below a
 * title and content area. inflate creates the tree and bind resolves the four required children by
 * id. A missing child stops bind with a NullPointerException that names it. The fields are final
 * and filled only by the private constructor.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

/**
 * A view binding class for the layout
 * {@code R.layout.bubble_coach_mark}.
 */
public final class BubbleCoachMarkBinding implements ViewBinding {
  /**
   * Outermost LinearLayout of the bubble; bind casts the root it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  /**
   * Content and title are LinearLayouts, so their lookups only succeed when the views with these
   * ids are LinearLayouts; any other class throws a ClassCastException at assignment.
   */
  @NonNull
  public final LinearLayout coachMarkContent;

  @NonNull
  public final LinearLayout coachMarkTitle;

  @NonNull
  public final ImageView topArrow;

  private BubbleCoachMarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomArrow,
      @NonNull LinearLayout coachMarkContent, @NonNull LinearLayout coachMarkTitle,
      @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.coachMarkContent = coachMarkContent;
    this.coachMarkTitle = coachMarkTitle;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container-specific layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attaching is handled explicitly
    // below.
    View root = inflater.inflate(R.layout.bubble_coach_mark, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleCoachMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order bottom arrow, content, title, top arrow; only the first missing
      // one is reported.
      id = R.id.bottom_arrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.coach_mark_content;
      LinearLayout coachMarkContent = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkContent == null) {
        break missingId;
      }

      id = R.id.coach_mark_title;
      LinearLayout coachMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkTitle == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      // Reached only after all four children were found.
      return new BubbleCoachMarkBinding((LinearLayout) rootView, bottomArrow, coachMarkContent,
          coachMarkTitle, topArrow);
    }
    // id holds the last id assigned, which is the one that failed; for example, a missing
    // top_arrow produces its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
