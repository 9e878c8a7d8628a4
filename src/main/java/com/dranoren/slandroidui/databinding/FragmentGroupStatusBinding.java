package com.dranoren.slandroidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidui.R;

public final class FragmentGroupStatusBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is filled by casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Label and value fields share the same suffixes (avg_speed, cur_alt, distance, duration,
   * max_speed, vertical), so each label TextView has a value TextView of the same suffix.
   */
  @NonNull
  public final TextView tvLabelAvgSpeed;

  @NonNull
  public final TextView tvLabelCurAlt;

  @NonNull
  public final TextView tvLabelDistance;

  @NonNull
  public final TextView tvLabelDuration;

  @NonNull
  public final TextView tvLabelMaxSpeed;

  @NonNull
  public final TextView tvLabelVertical;

  /**
   * Looked up between the label views and the value views, so that is where it falls in the order
   * that decides which missing id is reported.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValueAvgSpeed;

  @NonNull
  public final TextView tvValueCurAlt;

  @NonNull
  public final TextView tvValueDistance;

  @NonNull
  public final TextView tvValueDuration;

  @NonNull
  public final TextView tvValueMaxSpeed;

  @NonNull
  public final TextView tvValueVertical;

  /**
   * Of the three row containers, two are label rows and one is a value row, and bind requires all
   * three to be present.
   */
  @NonNull
  public final LinearLayout vLabelsRow1;

  @NonNull
  public final LinearLayout vLabelsRow2;

  @NonNull
  public final LinearLayout vValuesRow1;

  /**
   * Private; every argument has already been checked non-null by bind before this runs.
   */
  private FragmentGroupStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLabelAvgSpeed, @NonNull TextView tvLabelCurAlt,
      @NonNull TextView tvLabelDistance, @NonNull TextView tvLabelDuration,
      @NonNull TextView tvLabelMaxSpeed, @NonNull TextView tvLabelVertical,
      @NonNull TextView tvStatus, @NonNull TextView tvValueAvgSpeed,
      @NonNull TextView tvValueCurAlt, @NonNull TextView tvValueDistance,
      @NonNull TextView tvValueDuration, @NonNull TextView tvValueMaxSpeed,
      @NonNull TextView tvValueVertical, @NonNull LinearLayout vLabelsRow1,
      @NonNull LinearLayout vLabelsRow2, @NonNull LinearLayout vValuesRow1) {
    this.rootView = rootView;
    this.tvLabelAvgSpeed = tvLabelAvgSpeed;
    this.tvLabelCurAlt = tvLabelCurAlt;
    this.tvLabelDistance = tvLabelDistance;
    this.tvLabelDuration = tvLabelDuration;
    this.tvLabelMaxSpeed = tvLabelMaxSpeed;
    this.tvLabelVertical = tvLabelVertical;
    this.tvStatus = tvStatus;
    this.tvValueAvgSpeed = tvValueAvgSpeed;
    this.tvValueCurAlt = tvValueCurAlt;
    this.tvValueDistance = tvValueDistance;
    this.tvValueDuration = tvValueDuration;
    this.tvValueMaxSpeed = tvValueMaxSpeed;
    this.tvValueVertical = tvValueVertical;
    this.vLabelsRow1 = vLabelsRow1;
    this.vLabelsRow2 = vLabelsRow2;
    this.vValuesRow1 = vValuesRow1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentGroupStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params to the inflater. If attachToParent is true, parent must be
   * non-null for the addView call.
   */
  @NonNull
  public static FragmentGroupStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the return value is the inflated root itself and
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_group_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Lookups follow the field order. For example, if both tv_label_duration and v_values_row1 are
   * absent, the error names only tv_label_duration, because it is checked first.
   */
  @NonNull
  public static FragmentGroupStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.tv_label_avg_speed;
      // findChildViewById searches the children of rootView and returns null when the id is
      // absent. The result type comes from the assignment, so a view with a matching id but
      // another class throws ClassCastException here instead.
      TextView tvLabelAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_label_cur_alt;
      TextView tvLabelCurAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurAlt == null) {
        break missingId;
      }

      id = R.id.tv_label_distance;
      TextView tvLabelDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDistance == null) {
        break missingId;
      }

      id = R.id.tv_label_duration;
      TextView tvLabelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDuration == null) {
        break missingId;
      }

      id = R.id.tv_label_max_speed;
      TextView tvLabelMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_label_vertical;
      TextView tvLabelVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVertical == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_value_avg_speed;
      TextView tvValueAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_value_cur_alt;
      TextView tvValueCurAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCurAlt == null) {
        break missingId;
      }

      id = R.id.tv_value_distance;
      TextView tvValueDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDistance == null) {
        break missingId;
      }

      id = R.id.tv_value_duration;
      TextView tvValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDuration == null) {
        break missingId;
      }

      id = R.id.tv_value_max_speed;
      TextView tvValueMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_value_vertical;
      TextView tvValueVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVertical == null) {
        break missingId;
      }

      id = R.id.v_labels_row1;
      LinearLayout vLabelsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (vLabelsRow1 == null) {
        break missingId;
      }

      id = R.id.v_labels_row2;
      LinearLayout vLabelsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (vLabelsRow2 == null) {
        break missingId;
      }

      id = R.id.v_values_row1;
      LinearLayout vValuesRow1 = ViewBindings.findChildViewById(rootView, id);
      if (vValuesRow1 == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root is some other type,
      // even with all sixteen children found.
      return new FragmentGroupStatusBinding((RelativeLayout) rootView, tvLabelAvgSpeed, tvLabelCurAlt,
          tvLabelDistance, tvLabelDuration, tvLabelMaxSpeed, tvLabelVertical, tvStatus,
          tvValueAvgSpeed, tvValueCurAlt, tvValueDistance, tvValueDuration, tvValueMaxSpeed,
          tvValueVertical, vLabelsRow1, vLabelsRow2, vValuesRow1);
    }
    // Reached only by a break, so id holds the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
