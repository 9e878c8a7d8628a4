/*
 * Holds typed references to the about layout's root RelativeLayout and its seven required child
 * views: two logos, the toolbar and four text views. Callers get an instance from either inflate
 * overload or from bind on a view that already exists. inflate builds the view tree and hands it
 * to bind. bind looks up each child by id and builds the holder only when all seven are found. A
 * missing view makes bind throw NullPointerException naming its id, so every public field of a
 * constructed instance refers to a real view.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View Binder for {@code activity_about} layout file.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot. Every public field refers to a view found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResortLogo;

  @NonNull
  public final ImageView ivSkilynxLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAttributions;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivResortLogo,
      @NonNull ImageView ivSkilynxLogo, @NonNull Toolbar toolbar, @NonNull TextView tvAttributions,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerms, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivResortLogo = ivResortLogo;
    this.ivSkilynxLogo = ivSkilynxLogo;
    this.toolbar = toolbar;
    this.tvAttributions = tvAttributions;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it. Attaching is done by hand
    // below: LayoutInflater.inflate with attachToRoot true would return the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a null result breaks out with id naming that view.
    // Lookups run in the order shown, and only the first missing view is reported. For example, if
    // tv_privacy and tv_terms are both absent, the message names tv_privacy and tv_terms is never
    // searched.
    missingId: {
      id = R.id.iv_resort_logo;
      ImageView ivResortLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivResortLogo == null) {
        break missingId;
      }

      id = R.id.iv_skilynx_logo;
      ImageView ivSkilynxLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSkilynxLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_attributions;
      TextView tvAttributions = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributions == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityAboutBinding((RelativeLayout) rootView, ivResortLogo, ivSkilynxLogo,
          toolbar, tvAttributions, tvPrivacy, tvTerms, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
