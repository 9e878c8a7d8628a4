/*
 * Shows a list of the season's active lifts, sorted with trams first, then gondolas, then the rest
 * by name. Each row shows the lift's status, colored by state and wait time, and lifts with a
 * matched webcam get a tapping row that opens the camera view. getItemViewType and
 * onBindViewHolder both ask getWebcamURLString, so a position gets the same row layout and the
 * same bind method. Live status comes from SLResortInfoMgr on every bind. The adapter registers
 * with the default EventBus when built and rebinds all rows when resort info updates, until it is
 * detached from its RecyclerView.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.WebcamDetailActivity;
import com.dranoren.slandroidjacksonhole.databinding.ItemLiftStatusBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemLiftWebcamStatusBinding;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLLiftTrailStatusMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortStatusObj;
import com.dranoren.slandroidresortinfo.info.SLWebcamObj;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One adapter covers two row layouts, picked per position by whether a webcam with a non-empty URL
 * is found for that lift.
 */
public class LiftStatusSectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final Activity mActivity;
	/**
	 * Lift list from the resort data, sorted once in the constructor; its size is the item count
	 * and each index maps to one row.
	 */
	private final List<SLLiftInfo> mLiftArray;
	/**
	 * The season is read once, when the field initializer runs; that is before the constructor
	 * body, so the lookup in the constructor already sees this guid. All status and webcam lookups
	 * in this adapter use it.
	 */
	private final String resortGuid = (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) ?
			"b9c27b30-b7da-11e9-b7a2-e2adbca40425" : "5e6fa637-4c64-43d2-b890-55fdac1f1f01";

	/**
	 * Undoes the registration made in the constructor, so a detached adapter stops getting update
	 * events.
	 */
	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * No thread mode is given, so EventBus calls this on the thread that posted the event; every
	 * visible row is then rebound with the latest lift and webcam data.
	 */
	@Subscribe
	public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO evt) {
		notifyDataSetChanged();
	}

	/**
	 * The webcam test here must give the same answer as the one in onBindViewHolder, because the
	 * bind casts the holder to the class that onCreateViewHolder made for this type.
	 */
	@Override
	public int getItemViewType(int position) {
		SLWebcamObj webcamURL = getWebcamURLString(mLiftArray.get(position).guid.guid);
		if (webcamURL != null && !webcamURL.webcamURL.isEmpty()) {
			return eLiftCellType.eLiftCellWebcam.getValue();
		} else {
			return eLiftCellType.eLiftCellLift.getValue();
		}
	}

	/**
	 * viewType is one of the eLiftCellType values returned by getItemViewType; anything other than
	 * the webcam value gets the plain lift layout.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == eLiftCellType.eLiftCellWebcam.getValue()) {
			ItemLiftWebcamStatusBinding binding = ItemLiftWebcamStatusBinding.inflate(
					LayoutInflater.from(parent.getContext()), parent, false);
			return new WebcamStatusItemVH(binding);
		} else {
			ItemLiftStatusBinding binding = ItemLiftStatusBinding.inflate(
					LayoutInflater.from(parent.getContext()), parent, false);
			return new LiftStatusItemVH(binding);
		}
	}

	@Override
	public int getItemCount() {
		return mLiftArray.size();
	}

	/**
	 * Colors are resolved once from resources in the constructor, so binding does no resource
	 * lookups.
	 */
	final int colorLiftClosed;
	final int colorLiftSmallWait;
	final int colorLiftLongWait;
	final int colorLiftOpen;
	final int colorLiftScheduled;

	public LiftStatusSectionedAdapter(final Activity activity) {
		colorLiftClosed = activity.getResources().getColor(R.color.lift_closed);
		colorLiftSmallWait = activity.getResources().getColor(R.color.lift_small_wait);
		colorLiftLongWait = activity.getResources().getColor(R.color.lift_long_wait);
		colorLiftOpen = activity.getResources().getColor(R.color.lift_open);
		colorLiftScheduled = activity.getResources().getColor(R.color.lift_scheduled);

		mActivity = activity;
		// getActiveLifts' list is kept as is and then sorted in place by the next line.
		List<SLLiftInfo> tempList = SLResortList.getInstance().getResortByGuid(resortGuid).resortData.getActiveLifts();
		mLiftArray = tempList;
		Collections.sort(mLiftArray, new LiftbyTypeAndNameComparer());
		// Registered last, after the list is ready, so an update event never finds the adapter
		// without data.
		EventBus.getDefault().register(this);
	}


	/**
	 * Returns the first webcam whose lift guid matches, comparing without case, or null. It also
	 * returns null when the status for the resort is missing or its showLiftWaitTime is 0 or less,
	 * when resort info is not valid, or when there is no webcam list.
	 */
	private SLWebcamObj getWebcamURLString(String guid) {
		SLResortStatusObj statusObj = null;
		statusObj = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid(resortGuid);
		// A missing status counts as 0, so no webcam rows show until a status with a positive
		// showLiftWaitTime arrives.
		int showTime = (statusObj != null) ? statusObj.showLiftWaitTime : 0;
		if (showTime <= 0) {
			return null; // no webcams while lift wait times are off
		}

		SLWebcamObj url = null;
		if (!SLResortInfoMgr.getInstance().isResortInfoValid() ||
				SLResortInfoMgr.getInstance().resortInfo.info.webcamList == null) {
			return null;
		}

		// some lifts share the webcam of another lift
		String liftGuid = guid;
		// Each of these guids is swapped for another lift's guid before the search; a lift not
		// listed here is searched under its own guid.
		if (guid.equalsIgnoreCase("85d0cd86-4240-443a-99bc-0178127a9cdc")) {
			liftGuid = "27fd7259-3799-40e0-aaec-ae377165af7f";
		}
		if (guid.equalsIgnoreCase("d3c2af1b-4877-400d-9afd-e66b0e086d4c")) {
			liftGuid = "b30b961f-dbdb-4e3d-bea6-64f40dc5382c";
		}
		if (guid.equalsIgnoreCase("f05c0f5b-40bf-4a93-9ce2-52ba074338e2")) {
			liftGuid = "27fd7259-3799-40e0-aaec-ae377165af7f";
		}
		// Entries with no lift guid are skipped rather than compared, so they can never match.
		for (SLWebcamObj i : SLResortInfoMgr.getInstance().resortInfo.info.webcamList) {
			if (i.liftGUID == null) {
				continue;
			}
			if (i.liftGUID.equalsIgnoreCase(liftGuid)) {
				url = i;
				break;
			}
		}

		return url;
	}

	/**
	 * Binds a webcam row; the status part follows the same rules as bindLiftHolder, but the webcam
	 * link text is added and the wait string is shown even when hideLiftNumberAndAvgTime is set.
	 */
	private void bindWebcamHolder(final WebcamStatusItemVH holder, boolean hideLiftNumberAndAvgTime,
								  SLDataInfo posSD, SLLiftStatusObj posLiftStatus) {
		SLLiftStatusObj.LiftType type = SLLiftStatusObj.LiftType.UNKNOWN;
		SLLiftStatusObj.LiftStatus status = SLLiftStatusObj.LiftStatus.CLOSED;

		// With no status the lift stays UNKNOWN and CLOSED, so the closed branch below runs. That
		// is why the open branch can read posLiftStatus fields without a null check.
		if (posLiftStatus != null) {
			type = SLLiftStatusObj.LiftType.Get(posLiftStatus.type);
			status = SLLiftStatusObj.LiftStatus.Get(posLiftStatus.status);
		} else {
			SLLog.error("LiftStatus: Unknown lift: " + posSD.name + " - " + posSD.guid.guid);
		}

		// Trams and gondolas use these two app drawables; every other type uses the shared icon
		// lookup.
		if (type == SLLiftStatusObj.LiftType.TRAM) {
			holder.binding.ivLiftType.setImageResource(R.drawable.jh_tram);
		} else if (type == SLLiftStatusObj.LiftType.GONDOLA) {
			holder.binding.ivLiftType.setImageResource(R.drawable.jh_gondola);
		} else {
			holder.binding.ivLiftType.setImageResource(SLLiftStatusObj.getLiftIconResId(type));
		}

		// Looked up again here, with the same guid, so the holder keeps the same webcam that led
		// onBindViewHolder to pick this row.
		SLWebcamObj webcamURL = getWebcamURLString(posSD.guid.guid);

		String webcamString = "";
		if (webcamURL != null) {
			if (!webcamURL.webcamURL.isEmpty()) {
				webcamString = "View Webcam";
			}
		}
		// The underline flag is ORed into the existing paint flags, so a recycled holder keeps it
		// set and keeps any other flags.
		holder.binding.tvWebcamLowerNormal.setPaintFlags(holder.binding.tvWebcamLowerNormal.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.binding.tvWebcamLowerNormal.setText(webcamString);

		// Stored on the holder so its click listener opens the webcam of the row it is bound to
		// now.
		holder.webcamObj = webcamURL;

		// A closed lift shows only the centered bold label; the other two text views are hidden,
		// so stale text from a recycled row cannot show.
		if (status == SLLiftStatusObj.LiftStatus.CLOSED) {
			holder.binding.tvStatusCenterBold.setText(SLLiftStatusObj.getLiftStatusStringResId(status));
			holder.binding.tvStatusCenterBold.setTextColor(colorLiftClosed);

			holder.binding.tvStatusUpperBold.setVisibility(View.GONE);
			holder.binding.tvStatusLowerNormal.setVisibility(View.GONE);
			holder.binding.tvStatusCenterBold.setVisibility(View.VISIBLE);
		} else {
			// For SCHEDULED and ON_HOLD this status string stays; in the open branch below it is
			// replaced with "Open".
			holder.binding.tvStatusUpperBold.setText(SLLiftStatusObj.getLiftStatusStringResId(status));
			if (status == SLLiftStatusObj.LiftStatus.SCHEDULED ||
					status == SLLiftStatusObj.LiftStatus.ON_HOLD) {
				holder.binding.tvStatusUpperBold.setTextColor(colorLiftScheduled);
				String sched;
				if (posLiftStatus != null &&
						!posLiftStatus.scheduled.isEmpty()) {
					sched = posLiftStatus.scheduled;
				} else {
					sched = "";
				}
				holder.binding.tvStatusLowerNormal.setText(sched);
			} else {
				holder.binding.tvStatusUpperBold.setText("Open");
				holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
				if (hideLiftNumberAndAvgTime) {
					holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
				} else {
					// waitTime thresholds: below 120 uses the open color, 120 up to below 1200 the
					// small-wait color, and 1200 or more the long-wait color. For example, 450 is
					// past 300 but below 600, so it gets the small-wait color.
					if (posLiftStatus.waitTime < 1) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
					} else if (posLiftStatus.waitTime < 120) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
					} else if (posLiftStatus.waitTime < 300) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftSmallWait);
					} else if (posLiftStatus.waitTime < 600) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftSmallWait);
					} else if (posLiftStatus.waitTime < 1200) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftSmallWait);
					} else {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftLongWait);
					}
				}

				// Unlike bindLiftHolder, this shows the wait string even when
				// hideLiftNumberAndAvgTime is set.
				String wait;
				if (posLiftStatus.waitTimeString != null && !posLiftStatus.waitTimeString.isEmpty()) {
					wait = posLiftStatus.waitTimeString;
				} else {
					wait = "";
				}
				holder.binding.tvStatusLowerNormal.setText(wait);
			}

			holder.binding.tvStatusUpperBold.setVisibility(View.VISIBLE);
			holder.binding.tvStatusLowerNormal.setVisibility(View.VISIBLE);
			holder.binding.tvStatusCenterBold.setVisibility(View.GONE);
		}

		holder.binding.tvTitle.setText(posSD.name);
	}

	/**
	 * Binds a plain lift row with the same icon and status rules as bindWebcamHolder, but with no
	 * webcam link.
	 */
	private void bindLiftHolder(final LiftStatusItemVH holder, boolean hideLiftNumberAndAvgTime,
								SLDataInfo posSD, SLLiftStatusObj posLiftStatus) {
		SLLiftStatusObj.LiftType type = SLLiftStatusObj.LiftType.UNKNOWN;
		SLLiftStatusObj.LiftStatus status = SLLiftStatusObj.LiftStatus.CLOSED;

		if (posLiftStatus != null) {
			type = SLLiftStatusObj.LiftType.Get(posLiftStatus.type);
			status = SLLiftStatusObj.LiftStatus.Get(posLiftStatus.status);
		} else {
			SLLog.error("LiftStatus: Unknown lift: " + posSD.name + " - " + posSD.guid.guid);
		}

		if (type == SLLiftStatusObj.LiftType.TRAM) {
			holder.binding.ivLiftType.setImageResource(R.drawable.jh_tram);
		} else if (type == SLLiftStatusObj.LiftType.GONDOLA) {
			holder.binding.ivLiftType.setImageResource(R.drawable.jh_gondola);
		} else {
			holder.binding.ivLiftType.setImageResource(SLLiftStatusObj.getLiftIconResId(type));
		}

		// As in bindWebcamHolder, a missing status leaves status CLOSED, so only rows with a
		// status reach the wait-time reads below.
		if (status == SLLiftStatusObj.LiftStatus.CLOSED) {
			holder.binding.tvStatusCenterBold.setText(SLLiftStatusObj.getLiftStatusStringResId(status));
			holder.binding.tvStatusCenterBold.setTextColor(colorLiftClosed);

			holder.binding.tvStatusUpperBold.setVisibility(View.GONE);
			holder.binding.tvStatusLowerNormal.setVisibility(View.GONE);
			holder.binding.tvStatusCenterBold.setVisibility(View.VISIBLE);
		} else {
			holder.binding.tvStatusUpperBold.setText(SLLiftStatusObj.getLiftStatusStringResId(status));
			if (status == SLLiftStatusObj.LiftStatus.SCHEDULED ||
					status == SLLiftStatusObj.LiftStatus.ON_HOLD) {
				holder.binding.tvStatusUpperBold.setTextColor(colorLiftScheduled);
				String scheduled;
				if (posLiftStatus != null &&
						!posLiftStatus.scheduled.isEmpty()) {
					scheduled = posLiftStatus.scheduled;
				} else {
					scheduled = "";
				}
				holder.binding.tvStatusLowerNormal.setText(scheduled);
			} else {
				holder.binding.tvStatusUpperBold.setText("Open");
				holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
				if (hideLiftNumberAndAvgTime) {
					holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
				} else {
					if (posLiftStatus.waitTime < 1) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
					} else if (posLiftStatus.waitTime < 120) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftOpen);
					} else if (posLiftStatus.waitTime < 300) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftSmallWait);
					} else if (posLiftStatus.waitTime < 600) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftSmallWait);
					} else if (posLiftStatus.waitTime < 1200) {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftSmallWait);
					} else {
						holder.binding.tvStatusUpperBold.setTextColor(colorLiftLongWait);
					}
				}

				// The lower line is cleared when wait details are hidden or there is no wait
				// string; an empty wait string is still set as is.
				if (hideLiftNumberAndAvgTime || posLiftStatus == null || posLiftStatus.waitTimeString == null) {
					holder.binding.tvStatusLowerNormal.setText("");
				} else {
					holder.binding.tvStatusLowerNormal.setText(posLiftStatus.waitTimeString);
				}
			}

			holder.binding.tvStatusUpperBold.setVisibility(View.VISIBLE);
			holder.binding.tvStatusLowerNormal.setVisibility(View.VISIBLE);
			holder.binding.tvStatusCenterBold.setVisibility(View.GONE);
		}

		holder.binding.tvTitle.setText(posSD.name);
	}

	/**
	 * Works out the hide flag for the whole list, finds the lift's live status and webcam, and
	 * hands the row to one of the two bind methods.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
		// Wait details are hidden only when resort info is valid and the status for the season's
		// resort guid exists and has showLiftWaitTime equal to 0.
		boolean hideLiftNumberAndAvgTime = false;
		if (SLResortInfoMgr.getInstance().isResortInfoValid()) {
			SLResortStatusObj hideStatus = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid(resortGuid);
			if (hideStatus != null && hideStatus.showLiftWaitTime == 0) {
				hideLiftNumberAndAvgTime = true;
			}
		}


		// Position indexes the sorted list, so rows follow the comparator's order.
		final SLDataInfo posSD = mLiftArray.get(position);

		SLLiftStatusObj liftStatus = getLiftStatus(posSD.guid);
		SLWebcamObj webcamURL = getWebcamURLString(posSD.guid.guid);

		// The same condition as getItemViewType, so the cast below matches the holder class made
		// for this row.
		if (webcamURL != null &&
				!webcamURL.webcamURL.isEmpty()) {
			bindWebcamHolder((WebcamStatusItemVH) mholder, hideLiftNumberAndAvgTime, posSD, liftStatus);
		} else {
			bindLiftHolder((LiftStatusItemVH) mholder, hideLiftNumberAndAvgTime, posSD, liftStatus);
		}
	}

	/**
	 * Searches the live lift list by guid and returns the first match. It returns null when resort
	 * info is not valid, when the list is missing, or when there is no match.
	 */
	private SLLiftStatusObj getLiftStatus(SLGuid objGuid) {
		SLLiftStatusObj pos = null;
		if (SLResortInfoMgr.getInstance().isResortInfoValid()) {
			if (SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList != null) {
				for (SLLiftStatusObj i : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList) {
					if (objGuid.isEqual(i.objGUID)) {
						pos = i;
						break;
					}
				}
			}
		}
		return pos;
	}

	/**
	 * Not static, because the click handler needs the adapter's activity to start the webcam
	 * screen.
	 */
	public class WebcamStatusItemVH extends RecyclerView.ViewHolder {
		ItemLiftWebcamStatusBinding binding;
		SLWebcamObj webcamObj;

		public WebcamStatusItemVH(ItemLiftWebcamStatusBinding binding) {
			super(binding.getRoot());
			this.binding = binding;

			// The listener is set once per holder and reads webcamObj only when tapped, so it
			// always uses the webcam from the latest bind.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (webcamObj != null &&
							!webcamObj.webcamURL.isEmpty()) {
						// A fresh random UUID string is made on each tap and passed as the first
						// argument to startNewActivity.
						String rand = UUID.randomUUID().toString();
						WebcamDetailActivity.startNewActivity(mActivity,
								rand,
								webcamObj.webcamURL,
								webcamObj.title,
								-1);
					}
				}
			});
		}
	}


	/**
	 * Static, because plain lift rows need nothing from the adapter beyond their binding.
	 */
	public static class LiftStatusItemVH extends RecyclerView.ViewHolder {
		final ItemLiftStatusBinding binding;

		public LiftStatusItemVH(ItemLiftStatusBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}


	/**
	 * getValue gives the int view type that RecyclerView passes between getItemViewType and
	 * onCreateViewHolder; the two values are distinct, so the layouts are never mixed up.
	 */
	public enum eLiftCellType {
		eLiftCellWebcam(1),
		eLiftCellLift(2);

		private final int value;

		eLiftCellType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}


	/**
	 * Trams come first, then gondolas, then other types. Lifts of the same type are ordered by
	 * name, so a tram against a chair gives -1. A lift with no status is ranked with the other
	 * types.
	 */
	public static class LiftbyTypeAndNameComparer implements Comparator<SLLiftInfo> {
		/**
		 * Statuses come from SLLiftTrailStatusMgr here, not from SLResortInfoMgr as in the bind
		 * path, so the order is fixed by that manager's data when the constructor sorts.
		 */
		@Override
		public int compare(SLLiftInfo left, SLLiftInfo right) {
			int type = 0;
			SLLiftStatusObj leftStatus = SLLiftTrailStatusMgr.getInstance().getLiftStatus(left.guid.guid);
			SLLiftStatusObj rightStatus = SLLiftTrailStatusMgr.getInstance().getLiftStatus(right.guid.guid);
			if (leftStatus == null ||
					rightStatus == null) {
				// lifts without a reported status are ranked with the other types
				int leftRank = typeRank(leftStatus);
				int rightRank = typeRank(rightStatus);
				type = (leftRank != rightRank) ? Integer.compare(leftRank, rightRank) : left.name.compareTo(right.name);
				return type;
			}

			// When both lifts have a status, same types fall back to name order. A gondola sorts
			// before a chair or any other type that is not a tram. Two different types that are
			// neither tram nor gondola are ordered by name, as in the final else.
			if (leftStatus.type == rightStatus.type) {
				type = left.name.compareTo(right.name);
			} else if (leftStatus.type == SLLiftStatusObj.LiftType.TRAM.getValue() &&
					rightStatus.type != SLLiftStatusObj.LiftType.TRAM.getValue()) {
				type = -1;
			} else if (leftStatus.type != SLLiftStatusObj.LiftType.TRAM.getValue() &&
					rightStatus.type == SLLiftStatusObj.LiftType.TRAM.getValue()) {
				type = 1;
			} else if (leftStatus.type == SLLiftStatusObj.LiftType.GONDOLA.getValue() &&
					rightStatus.type != SLLiftStatusObj.LiftType.GONDOLA.getValue()) {
				type = -1;
			} else if (leftStatus.type != SLLiftStatusObj.LiftType.GONDOLA.getValue() &&
					rightStatus.type == SLLiftStatusObj.LiftType.GONDOLA.getValue()) {
				type = 1;
			} else {
				type = left.name.compareTo(right.name);
			}

			return type;
		}

		/**
		 * Rank 0 for a tram, 1 for a gondola, and 2 for any other type or a null status. For
		 * example, a gondola against a lift with no status gives compare(1, 2) = -1.
		 */
		private static int typeRank(SLLiftStatusObj status) {
			if (status == null) {
				return 2;
			}
			if (status.type == SLLiftStatusObj.LiftType.TRAM.getValue()) {
				return 0;
			}
			if (status.type == SLLiftStatusObj.LiftType.GONDOLA.getValue()) {
				return 1;
			}
			return 2;
		}
	}


}
