/*
 * Binds the row_season layout: a LinearLayout root holding two RadioButtons, a TextView and a
 * RadioGroup. The inflate overloads inflate the layout, optionally attach it, and call bind. bind
 * looks up the four children one at a time and stops at the first that is missing. When all are
 * found, it builds the binding with the root cast to LinearLayout.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class RowSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID alone; bind does not check that this button or seasonWinter sits inside
   * toggleSeason.
   */
  @NonNull
  public final RadioButton seasonSummer;

  @NonNull
  public final RadioButton seasonWinter;

  @NonNull
  public final TextView settingsTextSeasonDisplay;

  @NonNull
  public final RadioGroup toggleSeason;

  private RowSeasonBinding(@NonNull LinearLayout rootView, @NonNull RadioButton seasonSummer,
      @NonNull RadioButton seasonWinter, @NonNull TextView settingsTextSeasonDisplay,
      @NonNull RadioGroup toggleSeason) {
    this.rootView = rootView;
    this.seasonSummer = seasonSummer;
    this.seasonWinter = seasonWinter;
    this.settingsTextSeasonDisplay = settingsTextSeasonDisplay;
    this.toggleSeason = toggleSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.row_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order season_summer, season_winter, settings_text_season_display,
    // toggle_season. If only toggle_season were absent, the three earlier lookups would succeed
    // and the message would name toggle_season.
    missingId: {
      id = R.id.season_summer;
      // A view with this ID that is not a RadioButton throws ClassCastException on assignment
      // instead of taking the missing-ID path.
      RadioButton seasonSummer = ViewBindings.findChildViewById(rootView, id);
      if (seasonSummer == null) {
        break missingId;
      }

      id = R.id.season_winter;
      RadioButton seasonWinter = ViewBindings.findChildViewById(rootView, id);
      if (seasonWinter == null) {
        break missingId;
      }

      id = R.id.settings_text_season_display;
      TextView settingsTextSeasonDisplay = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextSeasonDisplay == null) {
        break missingId;
      }

      // The group is looked up last, after its buttons, so a missing button is reported before a
      // missing group.
      id = R.id.toggle_season;
      RadioGroup toggleSeason = ViewBindings.findChildViewById(rootView, id);
      if (toggleSeason == null) {
        break missingId;
      }

      // The root is cast only once all four lookups succeed, so a missing child is reported even
      // if the root has the wrong type.
      return new RowSeasonBinding((LinearLayout) rootView, seasonSummer, seasonWinter,
          settingsTextSeasonDisplay, toggleSeason);
    }
    // id holds the ID whose lookup returned null, so the exception names exactly one missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
