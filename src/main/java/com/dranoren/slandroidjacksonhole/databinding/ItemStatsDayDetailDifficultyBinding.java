/*
 * Binds the item_stats_day_detail_difficulty layout, exposing six text views and four
 * SLPieChartView instances from under a LinearLayout root as public final fields. Both inflate
 * overloads inflate the layout and pass its root to bind, the only caller of the private
 * constructor. bind looks up all ten children in a fixed order and, if any is absent, throws
 * naming the first missing id. Callers can therefore use every field without null checks.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.statsview.SLPieChartView;

public final class ItemStatsDayDetailDifficultyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdvancedValue;

  @NonNull
  public final TextView tvBeginnerValue;

  @NonNull
  public final TextView tvDifficultyDescription;

  @NonNull
  public final TextView tvDifficultyDescriptionButton;

  @NonNull
  public final TextView tvDifficultyValue;

  @NonNull
  public final TextView tvIntermediateValue;

  @NonNull
  public final SLPieChartView vAdvancedPieChart;

  @NonNull
  public final SLPieChartView vBeginnerPieChart;

  @NonNull
  public final SLPieChartView vDifficultyPieChart;

  @NonNull
  public final SLPieChartView vIntermediatePieChart;

  /**
   * Takes the ten views in the order bind found them; bind has already checked every argument for
   * null.
   */
  private ItemStatsDayDetailDifficultyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdvancedValue, @NonNull TextView tvBeginnerValue,
      @NonNull TextView tvDifficultyDescription, @NonNull TextView tvDifficultyDescriptionButton,
      @NonNull TextView tvDifficultyValue, @NonNull TextView tvIntermediateValue,
      @NonNull SLPieChartView vAdvancedPieChart, @NonNull SLPieChartView vBeginnerPieChart,
      @NonNull SLPieChartView vDifficultyPieChart,
      @NonNull SLPieChartView vIntermediatePieChart) {
    this.rootView = rootView;
    this.tvAdvancedValue = tvAdvancedValue;
    this.tvBeginnerValue = tvBeginnerValue;
    this.tvDifficultyDescription = tvDifficultyDescription;
    this.tvDifficultyDescriptionButton = tvDifficultyDescriptionButton;
    this.tvDifficultyValue = tvDifficultyValue;
    this.tvIntermediateValue = tvIntermediateValue;
    this.vAdvancedPieChart = vAdvancedPieChart;
    this.vBeginnerPieChart = vBeginnerPieChart;
    this.vDifficultyPieChart = vDifficultyPieChart;
    this.vIntermediatePieChart = vIntermediatePieChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsDayDetailDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root's layout_
    // attributes do not produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsDayDetailDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than the parent, so bind
    // receives the right view. The parent, when non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.item_stats_day_detail_difficulty, parent, false);
    if (attachToParent) {
      // Added here only on request; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsDayDetailDifficultyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return to the throw, with id naming that lookup. For
    // example, if the first three views are found but tv_difficulty_description_button is not, the
    // fourth lookup returns null and the message names it. The remaining six views are never
    // searched.
    missingId: {
      id = R.id.tv_advanced_value;
      TextView tvAdvancedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedValue == null) {
        break missingId;
      }

      id = R.id.tv_beginner_value;
      TextView tvBeginnerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginnerValue == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_description;
      TextView tvDifficultyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultyDescription == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_description_button;
      TextView tvDifficultyDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultyDescriptionButton == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_value;
      TextView tvDifficultyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultyValue == null) {
        break missingId;
      }

      id = R.id.tv_intermediate_value;
      TextView tvIntermediateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntermediateValue == null) {
        break missingId;
      }

      id = R.id.v_advanced_pie_chart;
      // The generic result is cast to SLPieChartView on assignment, so a view of another class
      // with this id throws ClassCastException rather than breaking.
      SLPieChartView vAdvancedPieChart = ViewBindings.findChildViewById(rootView, id);
      if (vAdvancedPieChart == null) {
        break missingId;
      }

      id = R.id.v_beginner_pie_chart;
      SLPieChartView vBeginnerPieChart = ViewBindings.findChildViewById(rootView, id);
      if (vBeginnerPieChart == null) {
        break missingId;
      }

      id = R.id.v_difficulty_pie_chart;
      SLPieChartView vDifficultyPieChart = ViewBindings.findChildViewById(rootView, id);
      if (vDifficultyPieChart == null) {
        break missingId;
      }

      id = R.id.v_intermediate_pie_chart;
      SLPieChartView vIntermediatePieChart = ViewBindings.findChildViewById(rootView, id);
      if (vIntermediatePieChart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemStatsDayDetailDifficultyBinding((LinearLayout) rootView, tvAdvancedValue,
          tvBeginnerValue, tvDifficultyDescription, tvDifficultyDescriptionButton, tvDifficultyValue,
          tvIntermediateValue, vAdvancedPieChart, vBeginnerPieChart, vDifficultyPieChart,
          vIntermediatePieChart);
    }
    // getResourceName expands the id to package:type/entry so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
