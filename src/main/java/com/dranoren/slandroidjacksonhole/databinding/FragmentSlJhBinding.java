/*
 * Binds the views of the fragment_sl_jh layout to typed final fields, so callers reach each child
 * without their own lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up every child id in a fixed order and builds an instance through the private
 * constructor only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first id it could not find. The loading entry is kept as its own IncludeLoadingBinding
 * rather than as a raw view, and getRoot returns the same view that bind received.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.SLLiftMapView;
import com.dranoren.slandroidui.thirdparty.TouchImageView;
import com.dranoren.slandroidui.view.GroupOverlayView;

public final class FragmentSlJhBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to RelativeLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCreate;

  @NonNull
  public final ImageButton closeLayers;

  @NonNull
  public final ImageButton layerButton;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through it.
   */
  @NonNull
  public final IncludeLoadingBinding loading;

  @NonNull
  public final Switch switchClosedLayer;

  @NonNull
  public final Switch switchGroomedAmLayer;

  @NonNull
  public final Switch switchGroomedPmLayer;

  @NonNull
  public final Switch switchLiftsLayer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TouchImageView tivMap;

  @NonNull
  public final FrameLayout vContentFrame;

  @NonNull
  public final GroupOverlayView vGroupOverlay;

  @NonNull
  public final RelativeLayout vLayersDialog;

  @NonNull
  public final RelativeLayout vLayersWrapper;

  @NonNull
  public final SLLiftMapView vLiftOverlay;

  @NonNull
  public final RelativeLayout vMapWrapper;

  @NonNull
  public final RelativeLayout vStartTracking;

  private FragmentSlJhBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnCreate,
      @NonNull ImageButton closeLayers, @NonNull ImageButton layerButton,
      @NonNull IncludeLoadingBinding loading, @NonNull Switch switchClosedLayer,
      @NonNull Switch switchGroomedAmLayer, @NonNull Switch switchGroomedPmLayer,
      @NonNull Switch switchLiftsLayer, @NonNull TabLayout tabLayout,
      @NonNull TouchImageView tivMap, @NonNull FrameLayout vContentFrame,
      @NonNull GroupOverlayView vGroupOverlay, @NonNull RelativeLayout vLayersDialog,
      @NonNull RelativeLayout vLayersWrapper, @NonNull SLLiftMapView vLiftOverlay,
      @NonNull RelativeLayout vMapWrapper, @NonNull RelativeLayout vStartTracking) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.closeLayers = closeLayers;
    this.layerButton = layerButton;
    this.loading = loading;
    this.switchClosedLayer = switchClosedLayer;
    this.switchGroomedAmLayer = switchGroomedAmLayer;
    this.switchGroomedPmLayer = switchGroomedPmLayer;
    this.switchLiftsLayer = switchLiftsLayer;
    this.tabLayout = tabLayout;
    this.tivMap = tivMap;
    this.vContentFrame = vContentFrame;
    this.vGroupOverlay = vGroupOverlay;
    this.vLayersDialog = vLayersDialog;
    this.vLayersWrapper = vLayersWrapper;
    this.vLiftOverlay = vLiftOverlay;
    this.vMapWrapper = vMapWrapper;
    this.vStartTracking = vStartTracking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSlJhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlJhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With attachToRoot true, LayoutInflater would
    // return the parent instead of the inflated root, and bind needs the root. The parent is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.fragment_sl_jh, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent the addView
    // call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout, or the cast in the final
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentSlJhBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource.
    int id;
    // A labeled block, so any break skips the return and falls through to the throw below with id
    // still set.
    missingId: {
      id = R.id.btn_create;
      // The lookup is generic, so a view with this id but a different class fails with
      // ClassCastException on assignment rather than taking the break.
      RelativeLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.closeLayers;
      ImageButton closeLayers = ViewBindings.findChildViewById(rootView, id);
      if (closeLayers == null) {
        break missingId;
      }

      id = R.id.layer_button;
      ImageButton layerButton = ViewBindings.findChildViewById(rootView, id);
      if (layerButton == null) {
        break missingId;
      }

      id = R.id.loading;
      // Taken as a plain View because its real class comes from the included layout, which
      // IncludeLoadingBinding resolves.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so it is simply dropped if a later view turns out
      // to be missing.
      IncludeLoadingBinding binding_loading = IncludeLoadingBinding.bind(loading);

      id = R.id.switch_closed_layer;
      Switch switchClosedLayer = ViewBindings.findChildViewById(rootView, id);
      if (switchClosedLayer == null) {
        break missingId;
      }

      id = R.id.switch_groomed_am_layer;
      Switch switchGroomedAmLayer = ViewBindings.findChildViewById(rootView, id);
      if (switchGroomedAmLayer == null) {
        break missingId;
      }

      id = R.id.switch_groomed_pm_layer;
      Switch switchGroomedPmLayer = ViewBindings.findChildViewById(rootView, id);
      if (switchGroomedPmLayer == null) {
        break missingId;
      }

      id = R.id.switch_lifts_layer;
      Switch switchLiftsLayer = ViewBindings.findChildViewById(rootView, id);
      if (switchLiftsLayer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tiv_map;
      TouchImageView tivMap = ViewBindings.findChildViewById(rootView, id);
      if (tivMap == null) {
        break missingId;
      }

      id = R.id.v_content_frame;
      FrameLayout vContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (vContentFrame == null) {
        break missingId;
      }

      id = R.id.v_groupOverlay;
      GroupOverlayView vGroupOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vGroupOverlay == null) {
        break missingId;
      }

      id = R.id.v_layers_dialog;
      RelativeLayout vLayersDialog = ViewBindings.findChildViewById(rootView, id);
      if (vLayersDialog == null) {
        break missingId;
      }

      id = R.id.v_layers_wrapper;
      RelativeLayout vLayersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vLayersWrapper == null) {
        break missingId;
      }

      id = R.id.v_liftOverlay;
      SLLiftMapView vLiftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vLiftOverlay == null) {
        break missingId;
      }

      id = R.id.v_map_wrapper;
      RelativeLayout vMapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vMapWrapper == null) {
        break missingId;
      }

      id = R.id.v_start_tracking;
      RelativeLayout vStartTracking = ViewBindings.findChildViewById(rootView, id);
      if (vStartTracking == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both v_layers_dialog and v_start_tracking are
      // absent, only v_layers_dialog is reported.
      return new FragmentSlJhBinding((RelativeLayout) rootView, btnCreate, closeLayers, layerButton,
          binding_loading, switchClosedLayer, switchGroomedAmLayer, switchGroomedPmLayer,
          switchLiftsLayer, tabLayout, tivMap, vContentFrame, vGroupOverlay, vLayersDialog,
          vLayersWrapper, vLiftOverlay, vMapWrapper, vStartTracking);
    }
    // Reached only through a break. The name has the form package:type/entry, e.g. "Missing
    // required view with ID: com.dranoren.slandroidjacksonhole:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can ever hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
