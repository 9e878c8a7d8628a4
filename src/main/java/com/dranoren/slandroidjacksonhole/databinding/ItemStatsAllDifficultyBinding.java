/*
 * Wraps the item_stats_all_difficulty layout, a LinearLayout root holding six text views and four
 * SLPieChartView instances, in an object with one final field per view. inflate creates the view
 * tree and passes its root to bind. bind fetches the views by ID in a fixed order and builds the
 * binding only when every one is present; otherwise it throws NullPointerException with the first
 * missing ID.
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

public final class ItemStatsAllDifficultyBinding implements ViewBinding {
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

  /**
   * SLPieChartView fields are found by ID like the framework views; the generic lookup in bind
   * returns them already typed, so no explicit cast is needed.
   */
  @NonNull
  public final SLPieChartView vAdvancedPieChart;

  @NonNull
  public final SLPieChartView vBeginnerPieChart;

  @NonNull
  public final SLPieChartView vDifficultyPieChart;

  @NonNull
  public final SLPieChartView vIntermediatePieChart;

  /**
   * Only bind calls this, once all ten child views and the root are in hand.
   */
  private ItemStatsAllDifficultyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdvancedValue, @NonNull TextView tvBeginnerValue,
      @NonNull TextView tvDifficultyDescription,
      @NonNull TextView tvDifficultyDescriptionButton, @NonNull TextView tvDifficultyValue,
      @NonNull TextView tvIntermediateValue, @NonNull SLPieChartView vAdvancedPieChart,
      @NonNull SLPieChartView vBeginnerPieChart, @NonNull SLPieChartView vDifficultyPieChart,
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

  /**
   * Returns the same root instance on every call; the binding keeps no other state.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsAllDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the returned view is the layout root even when parent is given;
   * parent only supplies layout params. attachToParent true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static ItemStatsAllDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stats_all_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups happen below rootView, text views first and then pie charts. With both
   * tv_difficulty_value and v_beginner_pie_chart absent, the error names tv_difficulty_value. If
   * rootView is not a ViewGroup, no child can be found and the first ID, tv_advanced_value, is
   * reported.
   */
  @NonNull
  public static ItemStatsAllDifficultyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID in id.
    int id;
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

      // A root of another type fails this cast with ClassCastException after all lookups have
      // succeeded.
      return new ItemStatsAllDifficultyBinding((LinearLayout) rootView, tvAdvancedValue,
          tvBeginnerValue, tvDifficultyDescription, tvDifficultyDescriptionButton,
          tvDifficultyValue, tvIntermediateValue, vAdvancedPieChart, vBeginnerPieChart,
          vDifficultyPieChart, vIntermediatePieChart);
    }
    // getResourceName resolves the ID through rootView's Resources, giving a name that ends in,
    // for example, ":id/v_intermediate_pie_chart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
