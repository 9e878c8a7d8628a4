/*
 * Holds typed references to the detail layout's root RelativeLayout and its ten required children:
 * two images, the toolbar, six text views and a WebView. Callers use inflate to build and wrap a
 * new tree, or bind to wrap one that exists. inflate always ends in bind. bind checks each id in
 * turn and either returns a holder with every field set or throws NullPointerException for the
 * first id it cannot find.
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

/**
 * View Binder for {@code activity_detail} layout file.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * The view bind was called with. getRoot returns it, and every field refers to a view under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddToCalendar;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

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

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind after all ten views have been found.
   */
  private ActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddToCalendar, @NonNull ImageView ivThumb, @NonNull Toolbar toolbar,
      @NonNull TextView tvDate, @NonNull TextView tvHours, @NonNull TextView tvLocation,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle, @NonNull TextView tvWebsite,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivAddToCalendar = ivAddToCalendar;
    this.ivThumb = ivThumb;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvHours = tvHours;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind requires. Attaching
    // to the parent, when wanted, happens next with addView.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // A true attachToParent assumes parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves it on the view that was not found. The
    // ten checks run in the order shown. For example, with iv_add_to_calendar, iv_thumb, toolbar
    // and tv_date present but tv_hours absent, the exception names tv_hours and the last five ids
    // are not checked.
    missingId: {
      id = R.id.iv_add_to_calendar;
      ImageView ivAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCalendar == null) {
        break missingId;
      }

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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.webview;
      // Each found view is converted to the declared type. A view with this id that is not a
      // WebView throws ClassCastException instead of the missing-view error.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityDetailBinding((RelativeLayout) rootView, ivAddToCalendar, ivThumb, toolbar,
          tvDate, tvHours, tvLocation, tvPhoneNumber, tvTitle, tvWebsite, webview);
    }
    // Turns the id of the first missing view into its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
