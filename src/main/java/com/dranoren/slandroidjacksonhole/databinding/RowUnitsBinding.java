/*
 * Wraps an inflated row whose root is a LinearLayout holding a TextView, a RadioGroup and two
 * RadioButtons, giving callers typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which finds each child by id in a fixed order. It then builds the binding
 * through the private constructor, or throws naming the first id it could not find.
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

/**
 * View binding class for row_units.xml.
 */
public final class RowUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsTextUnitdisplay;

  @NonNull
  public final RadioGroup toggleUnits;

  @NonNull
  public final RadioButton unitsImperial;

  @NonNull
  public final RadioButton unitsMetric;

  private RowUnitsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsTextUnitdisplay, @NonNull RadioGroup toggleUnits,
      @NonNull RadioButton unitsImperial, @NonNull RadioButton unitsMetric) {
    this.rootView = rootView;
    this.settingsTextUnitdisplay = settingsTextUnitdisplay;
    this.toggleUnits = toggleUnits;
    this.unitsImperial = unitsImperial;
    this.unitsMetric = unitsMetric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it;
    // attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUnitsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the throw while id still holds
    // the failing id; e.g. a missing units_metric leaves id at R.id.units_metric.
    missingId: {
      id = R.id.settings_text_unitdisplay;
      TextView settingsTextUnitdisplay = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextUnitdisplay == null) {
        break missingId;
      }

      id = R.id.toggle_units;
      RadioGroup toggleUnits = ViewBindings.findChildViewById(rootView, id);
      if (toggleUnits == null) {
        break missingId;
      }

      id = R.id.units_imperial;
      RadioButton unitsImperial = ViewBindings.findChildViewById(rootView, id);
      if (unitsImperial == null) {
        break missingId;
      }

      id = R.id.units_metric;
      RadioButton unitsMetric = ViewBindings.findChildViewById(rootView, id);
      if (unitsMetric == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // given view is not a LinearLayout.
      return new RowUnitsBinding((LinearLayout) rootView, settingsTextUnitdisplay, toggleUnits,
          unitsImperial, unitsMetric);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
