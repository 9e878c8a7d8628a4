/*
 * Binds the item_home_multi_options_panel layout to six children: three RelativeLayout containers
 * for day ticket, parking and track runs, and a description TextView for each. inflate inflates
 * under an optional parent and passes the root to bind. bind resolves the six ids in order and
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first id not found.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranoren.slandroidjacksonhole.R;

public final class ItemHomeMultiOptionsPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDayTicketDescription;

  @NonNull
  public final TextView tvParkingDescription;

  @NonNull
  public final TextView tvTrackRunsDescription;

  /**
   * The three container fields are typed RelativeLayout, so bind's assignment throws
   * ClassCastException if the layout gives any of these ids to a different view class.
   */
  @NonNull
  public final RelativeLayout vDayTicket;

  @NonNull
  public final RelativeLayout vParking;

  @NonNull
  public final RelativeLayout vTrackRuns;

  private ItemHomeMultiOptionsPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDayTicketDescription, @NonNull TextView tvParkingDescription,
      @NonNull TextView tvTrackRunsDescription, @NonNull RelativeLayout vDayTicket,
      @NonNull RelativeLayout vParking, @NonNull RelativeLayout vTrackRuns) {
    this.rootView = rootView;
    this.tvDayTicketDescription = tvDayTicketDescription;
    this.tvParkingDescription = tvParkingDescription;
    this.tvTrackRunsDescription = tvTrackRunsDescription;
    this.vDayTicket = vDayTicket;
    this.vParking = vParking;
    this.vTrackRuns = vTrackRuns;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMultiOptionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with parent null and no attachment; the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMultiOptionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so bind always receives the inflated root,
    // not parent.
    View root = inflater.inflate(R.layout.item_home_multi_options_panel, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMultiOptionsPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The descriptions are looked up before the containers, so if both tv_parking_description and
    // v_parking are absent, the error names tv_parking_description.
    missingId: {
      id = R.id.tv_day_ticket_description;
      TextView tvDayTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTicketDescription == null) {
        break missingId;
      }

      id = R.id.tv_parking_description;
      TextView tvParkingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingDescription == null) {
        break missingId;
      }

      id = R.id.tv_track_runs_description;
      TextView tvTrackRunsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunsDescription == null) {
        break missingId;
      }

      id = R.id.v_day_ticket;
      RelativeLayout vDayTicket = ViewBindings.findChildViewById(rootView, id);
      if (vDayTicket == null) {
        break missingId;
      }

      id = R.id.v_parking;
      RelativeLayout vParking = ViewBindings.findChildViewById(rootView, id);
      if (vParking == null) {
        break missingId;
      }

      id = R.id.v_track_runs;
      RelativeLayout vTrackRuns = ViewBindings.findChildViewById(rootView, id);
      if (vTrackRuns == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; the cast is unchecked until run time.
      return new ItemHomeMultiOptionsPanelBinding((RelativeLayout) rootView,
          tvDayTicketDescription, tvParkingDescription, tvTrackRunsDescription, vDayTicket,
          vParking, vTrackRuns);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
