/*
 * Wraps the view tree of the activity_replay2d layout and exposes its thirteen id-bearing child
 * views as public final fields. Both inflate overloads build the tree with a LayoutInflater and
 * pass its root to bind. bind looks up each required id in a fixed order. It either builds the
 * binding through the private constructor or throws on the first id it cannot find.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.SLReplayMapView;
import com.dranoren.slandroidui.thirdparty.TouchImageView;

/**
 * View Binder for {@code activity_replay2d} layout file.
 */
public final class ActivityReplay2dBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once and is non-null, because bind throws before the constructor runs
   * if any lookup fails.
   */
  @NonNull
  public final ImageView ivObjIcon;

  @NonNull
  public final ImageView ivPlaybackButton;

  @NonNull
  public final ImageView ivTwoxSpeedButton;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TouchImageView tivMap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvObjDescription;

  @NonNull
  public final TextView tvObjPercentage;

  @NonNull
  public final TextView tvPlaybackCur;

  @NonNull
  public final TextView tvPlaybackEnd;

  @NonNull
  public final TextView tvPlaybackStart;

  @NonNull
  public final RelativeLayout vObjDescription;

  @NonNull
  public final SLReplayMapView vReplayOverlay;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the same
   * tree.
   */
  private ActivityReplay2dBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivObjIcon,
      @NonNull ImageView ivPlaybackButton, @NonNull ImageView ivTwoxSpeedButton,
      @NonNull SeekBar seekbar, @NonNull TouchImageView tivMap, @NonNull Toolbar toolbar,
      @NonNull TextView tvObjDescription, @NonNull TextView tvObjPercentage,
      @NonNull TextView tvPlaybackCur, @NonNull TextView tvPlaybackEnd,
      @NonNull TextView tvPlaybackStart, @NonNull RelativeLayout vObjDescription,
      @NonNull SLReplayMapView vReplayOverlay) {
    this.rootView = rootView;
    this.ivObjIcon = ivObjIcon;
    this.ivPlaybackButton = ivPlaybackButton;
    this.ivTwoxSpeedButton = ivTwoxSpeedButton;
    this.seekbar = seekbar;
    this.tivMap = tivMap;
    this.toolbar = toolbar;
    this.tvObjDescription = tvObjDescription;
    this.tvObjPercentage = tvObjPercentage;
    this.tvPlaybackCur = tvPlaybackCur;
    this.tvPlaybackEnd = tvPlaybackEnd;
    this.tvPlaybackStart = tvPlaybackStart;
    this.vObjDescription = vObjDescription;
    this.vReplayOverlay = vReplayOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and nothing attached.
   */
  @NonNull
  public static ActivityReplay2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given. The parent only shapes the
   * root's layout params, and addView attaches afterwards, so bind always receives the layout's
   * own root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityReplay2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_replay2d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views beneath rootView in field order. rootView itself must be a
   * RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityReplay2dBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was absent.
    int id;
    // Any break skips the return and falls through to the throw below. Only a run that finds every
    // view reaches the constructor.
    missingId: {
      id = R.id.iv_obj_icon;
      ImageView ivObjIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivObjIcon == null) {
        break missingId;
      }

      id = R.id.iv_playback_button;
      ImageView ivPlaybackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackButton == null) {
        break missingId;
      }

      id = R.id.iv_twox_speed_button;
      ImageView ivTwoxSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoxSpeedButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tiv_map;
      TouchImageView tivMap = ViewBindings.findChildViewById(rootView, id);
      if (tivMap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_obj_description;
      TextView tvObjDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvObjDescription == null) {
        break missingId;
      }

      id = R.id.tv_obj_percentage;
      TextView tvObjPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvObjPercentage == null) {
        break missingId;
      }

      id = R.id.tv_playback_cur;
      TextView tvPlaybackCur = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackCur == null) {
        break missingId;
      }

      id = R.id.tv_playback_end;
      TextView tvPlaybackEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackEnd == null) {
        break missingId;
      }

      id = R.id.tv_playback_start;
      TextView tvPlaybackStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackStart == null) {
        break missingId;
      }

      id = R.id.v_obj_description;
      RelativeLayout vObjDescription = ViewBindings.findChildViewById(rootView, id);
      if (vObjDescription == null) {
        break missingId;
      }

      id = R.id.v_replay_overlay;
      SLReplayMapView vReplayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vReplayOverlay == null) {
        break missingId;
      }

      return new ActivityReplay2dBinding((RelativeLayout) rootView, ivObjIcon, ivPlaybackButton,
          ivTwoxSpeedButton, seekbar, tivMap, toolbar, tvObjDescription, tvObjPercentage,
          tvPlaybackCur, tvPlaybackEnd, tvPlaybackStart, vObjDescription, vReplayOverlay);
    }
    // Turns the numeric id into its resource name for the message. For example, if every view up
    // to tv_obj_description is found but tv_obj_percentage is not, id equals
    // R.id.tv_obj_percentage here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; later ids in the order are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
