/*
 * Binds the activity_privacy_settings layout: both inflate methods build the tree and pass its
 * root to bind. bind finds six views by ID in a fixed order and returns an object holding them, or
 * throws naming the first one missing. The root must be a RelativeLayout.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidjacksonhole.R;

@SuppressWarnings("all")
public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView leaderboardExplanation;

  /**
   * Typed as android.widget.Switch, so the view with this ID must be that class or a subclass;
   * anything else fails the cast in bind.
   */
  @NonNull
  public final Switch toggleLeaderboard;

  @NonNull
  public final TextView toggleTitleLeaderboard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView vPrivacyForm;

  private ActivityPrivacySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView leaderboardExplanation,
      @NonNull Switch toggleLeaderboard, @NonNull TextView toggleTitleLeaderboard,
      @NonNull Toolbar toolbar, @NonNull ScrollView vPrivacyForm) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.leaderboardExplanation = leaderboardExplanation;
    this.toggleLeaderboard = toggleLeaderboard;
    this.toggleTitleLeaderboard = toggleTitleLeaderboard;
    this.toolbar = toolbar;
    this.vPrivacyForm = vPrivacyForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes of the layout's root are not applied
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; addView attaches it afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      // Searches only below rootView, never rootView itself, and checks in this order, so the
      // first absent ID is the one reported.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.leaderboard_explanation;
      TextView leaderboardExplanation = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardExplanation == null) {
        break missingId;
      }

      id = R.id.toggle_leaderboard;
      Switch toggleLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (toggleLeaderboard == null) {
        break missingId;
      }

      id = R.id.toggle_title_leaderboard;
      TextView toggleTitleLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitleLeaderboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_privacy_form;
      ScrollView vPrivacyForm = ViewBindings.findChildViewById(rootView, id);
      if (vPrivacyForm == null) {
        break missingId;
      }

      // Reached only after all six views are found; a root that is not a RelativeLayout throws a
      // ClassCastException in this cast.
      return new ActivityPrivacySettingsBinding((RelativeLayout) rootView, appbar,
          leaderboardExplanation, toggleLeaderboard, toggleTitleLeaderboard, toolbar, vPrivacyForm);
    }
    // Gives the missing view's full resource name, for example
    // "com.dranoren.slandroidjacksonhole:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
