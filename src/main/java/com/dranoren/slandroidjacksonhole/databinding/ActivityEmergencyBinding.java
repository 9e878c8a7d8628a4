/*
 * Inflates the activity_emergency layout and resolves eighteen of its descendant views by id into
 * typed final fields, so callers reach them without repeated findViewById calls. Both inflate
 * overloads hand the new root to bind, which does every lookup and is the only caller of the
 * private constructor. A binding is therefore built with every view present or not built at all,
 * since any absent id ends in an exception instead of a partly filled object. Each instance stays
 * tied to the one view tree it was bound to.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranoren.slandroidjacksonhole.R;

/**
 * Instances cannot change after construction: every field is final and set once, so a different
 * view tree needs a fresh inflate or bind.
 */
public final class ActivityEmergencyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the passed view to
   * RelativeLayout, so a root of another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once constructed, because bind breaks out before construction
   * whenever its lookup returns null.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView beaconDescription;

  @NonNull
  public final TextView gpsDescription;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final LinearLayout resortEmergencyContact;

  @NonNull
  public final LinearLayout resortEmergencyEmail;

  @NonNull
  public final TextView resortEmergencyPhoneDescription;

  @NonNull
  public final ImageView resortEmergencyPhoneIcon;

  @NonNull
  public final TextView resortEmergencyPhoneNum;

  @NonNull
  public final LinearLayout resortEmergencySmsText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmergencySmsDescription;

  @NonNull
  public final TextView tvEmergencySmsDetails;

  @NonNull
  public final TextView tvEmergencySmsNumber;

  @NonNull
  public final TextView tvResortEmergencyEmail;

  @NonNull
  public final TextView tvResortEmergencyEmailDescription;

  @NonNull
  public final LinearLayout vSection1;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument
   * against null.
   */
  private ActivityEmergencyBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView beaconDescription, @NonNull TextView gpsDescription,
      @NonNull TextView latitude, @NonNull TextView longitude,
      @NonNull LinearLayout resortEmergencyContact, @NonNull LinearLayout resortEmergencyEmail,
      @NonNull TextView resortEmergencyPhoneDescription, @NonNull ImageView resortEmergencyPhoneIcon,
      @NonNull TextView resortEmergencyPhoneNum, @NonNull LinearLayout resortEmergencySmsText,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmergencySmsDescription,
      @NonNull TextView tvEmergencySmsDetails, @NonNull TextView tvEmergencySmsNumber,
      @NonNull TextView tvResortEmergencyEmail,
      @NonNull TextView tvResortEmergencyEmailDescription, @NonNull LinearLayout vSection1) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.beaconDescription = beaconDescription;
    this.gpsDescription = gpsDescription;
    this.latitude = latitude;
    this.longitude = longitude;
    this.resortEmergencyContact = resortEmergencyContact;
    this.resortEmergencyEmail = resortEmergencyEmail;
    this.resortEmergencyPhoneDescription = resortEmergencyPhoneDescription;
    this.resortEmergencyPhoneIcon = resortEmergencyPhoneIcon;
    this.resortEmergencyPhoneNum = resortEmergencyPhoneNum;
    this.resortEmergencySmsText = resortEmergencySmsText;
    this.toolbar = toolbar;
    this.tvEmergencySmsDescription = tvEmergencySmsDescription;
    this.tvEmergencySmsDetails = tvEmergencySmsDetails;
    this.tvEmergencySmsNumber = tvEmergencySmsNumber;
    this.tvResortEmergencyEmail = tvResortEmergencyEmail;
    this.tvResortEmergencyEmailDescription = tvResortEmergencyEmailDescription;
    this.vSection1 = vSection1;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast in bind, so
   * callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, LayoutInflater has nothing to
   * build the root's layout params from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the layout root that bind needs; passing parent still
    // lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_emergency, parent, false);
    // Attaching requires a non-null parent; attachToParent true with a null parent makes this
    // addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a RelativeLayout and whose descendants carry
   * all eighteen ids. Each generic lookup result is cast to the declared local type, so an id
   * placed on a view of another class throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static ActivityEmergencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and the labeled block exits on the first null, so only the
    // first missing id is reported; if both latitude and toolbar are absent, id still holds
    // R.id.latitude at the break, since latitude is the fifth check and toolbar the twelfth.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below the root, so an id set on rootView itself would not match
      // here.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.beacon_description;
      TextView beaconDescription = ViewBindings.findChildViewById(rootView, id);
      if (beaconDescription == null) {
        break missingId;
      }

      id = R.id.gps_description;
      TextView gpsDescription = ViewBindings.findChildViewById(rootView, id);
      if (gpsDescription == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.resort_emergency_contact;
      LinearLayout resortEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (resortEmergencyContact == null) {
        break missingId;
      }

      id = R.id.resort_emergency_email;
      LinearLayout resortEmergencyEmail = ViewBindings.findChildViewById(rootView, id);
      if (resortEmergencyEmail == null) {
        break missingId;
      }

      id = R.id.resort_emergency_phone_description;
      TextView resortEmergencyPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (resortEmergencyPhoneDescription == null) {
        break missingId;
      }

      id = R.id.resort_emergency_phone_icon;
      ImageView resortEmergencyPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (resortEmergencyPhoneIcon == null) {
        break missingId;
      }

      id = R.id.resort_emergency_phone_num;
      TextView resortEmergencyPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (resortEmergencyPhoneNum == null) {
        break missingId;
      }

      id = R.id.resort_emergency_sms_text;
      LinearLayout resortEmergencySmsText = ViewBindings.findChildViewById(rootView, id);
      if (resortEmergencySmsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_emergency_sms_description;
      TextView tvEmergencySmsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencySmsDescription == null) {
        break missingId;
      }

      id = R.id.tv_emergency_sms_details;
      TextView tvEmergencySmsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencySmsDetails == null) {
        break missingId;
      }

      id = R.id.tv_emergency_sms_number;
      TextView tvEmergencySmsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencySmsNumber == null) {
        break missingId;
      }

      id = R.id.tv_resort_emergency_email;
      TextView tvResortEmergencyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResortEmergencyEmail == null) {
        break missingId;
      }

      id = R.id.tv_resort_emergency_email_description;
      TextView tvResortEmergencyEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResortEmergencyEmailDescription == null) {
        break missingId;
      }

      id = R.id.v_section1;
      LinearLayout vSection1 = ViewBindings.findChildViewById(rootView, id);
      if (vSection1 == null) {
        break missingId;
      }

      // Reached only when all eighteen locals are non-null; the RelativeLayout cast is the last
      // check and throws ClassCastException for any other root type.
      return new ActivityEmergencyBinding((RelativeLayout) rootView, appbar, beaconDescription,
          gpsDescription, latitude, longitude, resortEmergencyContact, resortEmergencyEmail,
          resortEmergencyPhoneDescription, resortEmergencyPhoneIcon, resortEmergencyPhoneNum,
          resortEmergencySmsText, toolbar, tvEmergencySmsDescription, tvEmergencySmsDetails,
          tvEmergencySmsNumber, tvResortEmergencyEmail, tvResortEmergencyEmailDescription,
          vSection1);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, using the
    // resources every View reaches through its Context.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name instead of a bare integer, so the absent view can be
    // traced back to its entry in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
