/*
 * Holds typed references to the dining and shopping detail layout's root RelativeLayout and its
 * eleven required children: an image, the toolbar, seven text views, a PercentageArcView and a
 * WebView. Both inflate overloads create the tree and hand it to bind, which can also wrap an
 * existing tree. bind checks all eleven ids in a fixed order. It returns a holder only when every
 * view is present, and otherwise throws NullPointerException with the first missing id's name.
 * Each field of a returned instance therefore refers to a real view of the expected class.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.PercentageArcView;

/**
 * View Binder for {@code activity_dining_shopping_detail} layout file.
 */
public final class ActivityDiningShoppingDetailBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and all eleven fields are views found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCapacityDescription;

  @NonNull
  public final TextView tvCapacityPercentage;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebsite;

  /**
   * The app's own view class from its view package, so the layout must declare this exact class at
   * v_capacity_arc.
   */
  @NonNull
  public final PercentageArcView vCapacityArc;

  @NonNull
  public final WebView webview;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded.
   */
  private ActivityDiningShoppingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivThumb, @NonNull Toolbar toolbar, @NonNull TextView tvCapacityDescription,
      @NonNull TextView tvCapacityPercentage, @NonNull TextView tvHours,
      @NonNull TextView tvLocation, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle,
      @NonNull TextView tvWebsite, @NonNull PercentageArcView vCapacityArc,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.toolbar = toolbar;
    this.tvCapacityDescription = tvCapacityDescription;
    this.tvCapacityPercentage = tvCapacityPercentage;
    this.tvHours = tvHours;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
    this.vCapacityArc = vCapacityArc;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is false. This keeps
    // the return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_dining_shopping_detail, parent, false);
    // Manual attachment. It needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningShoppingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups in the order shown. Each sets id first, so a null result breaks out naming
    // that view. For example, with iv_thumb, toolbar and both capacity text views present but
    // tv_hours absent, the exception names tv_hours and the six later ids are not searched.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two capacity text views and the arc further down are as required as the rest. A layout
      // without any one of them fails the whole bind.
      id = R.id.tv_capacity_description;
      TextView tvCapacityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityDescription == null) {
        break missingId;
      }

      id = R.id.tv_capacity_percentage;
      TextView tvCapacityPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityPercentage == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.v_capacity_arc;
      // The result is converted to PercentageArcView at this assignment. A view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      PercentageArcView vCapacityArc = ViewBindings.findChildViewById(rootView, id);
      if (vCapacityArc == null) {
        break missingId;
      }

      id = R.id.webview;
      // A WebView is required as well. Its absence is reported like any other missing view.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // All eleven views were found. The cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new ActivityDiningShoppingDetailBinding((RelativeLayout) rootView, ivThumb, toolbar,
          tvCapacityDescription, tvCapacityPercentage, tvHours, tvLocation, tvPhoneNumber, tvTitle,
          tvWebsite, vCapacityArc, webview);
    }
    // Reached only through a break. getResourceName turns the recorded numeric id into
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
