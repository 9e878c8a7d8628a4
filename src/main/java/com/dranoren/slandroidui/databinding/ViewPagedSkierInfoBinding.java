/*
 * Binds view_paged_skier_info: a RelativeLayout root holding a ViewPager v_pager and a
 * StepIndicatorView v_step_indicator. inflate creates the tree and can add it to a parent. bind
 * finds both children by id and throws a NullPointerException with the resource name of the first
 * one missing.
 */
package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.view.StepIndicatorView;

public final class ViewPagedSkierInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager vPager;

  @NonNull
  public final StepIndicatorView vStepIndicator;

  private ViewPagedSkierInfoBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager vPager,
      @NonNull StepIndicatorView vStepIndicator) {
    this.rootView = rootView;
    this.vPager = vPager;
    this.vStepIndicator = vStepIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagedSkierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagedSkierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent if one is given, but is added to it only by the
    // addView below.
    View root = inflater.inflate(R.layout.view_paged_skier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagedSkierInfoBinding bind(@NonNull View rootView) {
    // The id is set before each lookup and read after the block, so the error message matches the
    // lookup that broke out.
    int id;
    missingId: {
      id = R.id.v_pager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.v_step_indicator;
      // v_step_indicator is looked up only after v_pager was found, so a layout missing both
      // reports v_pager.
      StepIndicatorView vStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vStepIndicator == null) {
        break missingId;
      }

      return new ViewPagedSkierInfoBinding((RelativeLayout) rootView, vPager, vStepIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
