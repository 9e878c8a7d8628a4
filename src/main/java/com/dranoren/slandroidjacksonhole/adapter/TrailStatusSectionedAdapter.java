/*
 * Shows the trails of one resort in a RecyclerView, one row per distinct name, each with its open,
 * closed or groomed status. The constructor picks the resort GUID and the icon activity type from
 * the season and hikeMode, then loads the active trails. It keeps the first trail of each name,
 * sorts by status and registers on the EventBus; onDetachedFromRecyclerView unregisters. Binding
 * reads status from the resort info trailInfoList, matched by GUID, while status sorting reads
 * SLLiftTrailStatusMgr. setSortType reorders the list in place without notifying, so the caller
 * must refresh the view afterwards.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ItemTrailStatusBinding;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLLiftTrailStatusMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLTrailStatusObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrailStatusSectionedAdapter extends RecyclerView.Adapter<TrailStatusSectionedAdapter.TrailStatusItemVH> {
    /**
     * Both colors are resolved once in the constructor from the activity's resources.
     */
    final int colorTrailOpen;
    final int colorTrailClose;

    /**
     * 0 in winter, 1 for the non-hike summer list and 2 for hiking. It goes to
     * getListIconForTypeByActivity to choose the difficulty icons.
     */
    final int mActivityType;
    private List<SLDataInfo> mTrailArray;

    /**
     * Sort keys accepted by setSortType. Any other value leaves the current order unchanged.
     */
    public static final int SORT_DIFFICULTY = 2;
    public static final int SORT_STATUS = 1;

    public static final int SORT_NAME = 3;

    static class TrailStatusItemVH extends RecyclerView.ViewHolder {
        final ItemTrailStatusBinding binding;

        TrailStatusItemVH(ItemTrailStatusBinding itemTrailStatusViewBinding) {
            super(itemTrailStatusViewBinding.getRoot());
            this.binding = itemTrailStatusViewBinding;
        }
    }

    public TrailStatusSectionedAdapter(Activity activity, boolean hikeMode) {
        colorTrailOpen = activity.getResources().getColor(R.color.trail_open);
        colorTrailClose = activity.getResources().getColor(R.color.trail_closed);

        String guid;

        // The winter season takes priority over hikeMode. hikeMode only chooses between the two
        // non-winter resorts.
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            mActivityType = 0;
            guid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        } else if (!hikeMode) {
            mActivityType = 1;
            guid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
        } else {
            mActivityType = 2;
            guid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
        }

        // generate array of all trails for this resort/season.
        mTrailArray = SLResortList.getInstance().getResortByGuid(guid).resortData.getActiveTrails();

        // make sure unique trails as generate list. different trail instances with same name are consolidated
        List<SLDataInfo> tempTrailArray = new ArrayList<>();
        // Drops repeated names with a nested scan, using exact, case-sensitive equality, and keeps
        // the first trail seen for each name. For example, [A, B, A] becomes [A, B].
        for (SLDataInfo trail : mTrailArray) {
            boolean insertFlag = true;
            for (SLDataInfo tmpTrail : tempTrailArray) {
                int sortResult = tmpTrail.name.compareTo(trail.name);
                if (sortResult == 0) {
                    insertFlag = false;
                }
            }

            if (insertFlag == true) {
                tempTrailArray.add(trail);
            }
        }
        mTrailArray = tempTrailArray;

        // The first display uses status order, the same as SORT_STATUS.
        Collections.sort(mTrailArray, new RunbyStatusComparer());

        // This registration is paired with the unregister in onDetachedFromRecyclerView.
        EventBus.getDefault().register(this);
    }

    public void setSortType(int sortType) {
        if (sortType == SORT_STATUS) {
            Collections.sort(mTrailArray, new RunbyStatusComparer());
        } else if (sortType == SORT_DIFFICULTY) {
            Collections.sort(mTrailArray, new RunbyDifficultyComparer());
        } else if (sortType == SORT_NAME) {
            Collections.sort(mTrailArray, new RunbyNameComparer());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrailStatusItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTrailStatusBinding itemTrailStatusViewBinding = ItemTrailStatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TrailStatusItemVH(itemTrailStatusViewBinding);
    }

    @Override
    public int getItemCount() {
        return mTrailArray.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TrailStatusItemVH holder, int position) {
        SLDataInfo trail = mTrailArray.get(position);

        // A trail missing from the status list is shown as closed and logged.
        SLTrailStatusObj pStatus = getTrailStatus(trail.guid);
        SLTrailStatusObj.TrailStatus localStatus = SLTrailStatusObj.TrailStatus.CLOSED;
        if (pStatus != null) {
            localStatus = SLTrailStatusObj.TrailStatus.Get(pStatus.status);
        } else {
            SLLog.error("TrailStatusAdapter: Unknown run: " + trail.name + " - " + trail.guid.guid);
        }

        // Each bind starts from the plain single-title layout because holders are recycled. Only
        // an open trail with a message switches to the title-plus-comment layout below.
        holder.binding.tvTitleTop.setVisibility(View.GONE);
        holder.binding.tvComment.setVisibility(View.GONE);
        holder.binding.tvTitle.setVisibility(View.VISIBLE);

        // The icon depends on the trail's type and difficulty and on mActivityType.
        holder.binding.ivTrailDifficulty.setImageBitmap(SLResortList.getInstance().getListIconForTypeByActivity(trail.dataType, trail.dataDifficulty, mActivityType));

        int resPhraseID = R.string.lift_status_closed;
        if (localStatus == SLTrailStatusObj.TrailStatus.OPEN) {
            // did we have a comment?  if so, flag this row to show a bit of comment
            if ((pStatus.message != null) && !pStatus.message.isEmpty()) {
                holder.binding.tvTitleTop.setVisibility(View.VISIBLE);
                holder.binding.tvComment.setVisibility(View.VISIBLE);
                holder.binding.tvTitle.setVisibility(View.GONE);
                holder.binding.tvTitleTop.setText(trail.name);
                holder.binding.tvComment.setText(pStatus.message);
            }

            // groomed status
            resPhraseID = R.string.lift_status_open;
            // isGroomed 2 means AM and 3 means PM, and any other positive value means plain
            // groomed. A trail with dataType 10 never shows grooming. For example, isGroomed 3
            // with dataType 4 shows the groomed PM phrase.
            if ((pStatus.isGroomed > 0) && (trail.dataType != 10)) {
                if (pStatus.isGroomed == 2) {
                    resPhraseID = R.string.trail_status_groomed_am;
                } else if (pStatus.isGroomed == 3) {
                    resPhraseID = R.string.trail_status_groomed_pm;
                } else {
                    resPhraseID = R.string.trail_status_groomed;
                }
            }

            holder.binding.tvStatusCenterBold.setTextColor(colorTrailOpen);
        } else {
            holder.binding.tvStatusCenterBold.setTextColor(colorTrailClose);
        }

        // A trail that is not open always shows the closed phrase in the closed color.
        holder.binding.tvStatusCenterBold.setText(resPhraseID);

        holder.binding.tvTitle.setText(trail.name);
    }

    /**
     * Searches the list linearly by GUID. It returns null when resort info is invalid, when the
     * list is null or when no entry matches.
     */
    private SLTrailStatusObj getTrailStatus(SLGuid trailGUID) {
        if (SLResortInfoMgr.getInstance().isResortInfoValid() && (SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList != null)) {
            for (SLTrailStatusObj trailStatus : SLResortInfoMgr.getInstance().resortInfo.info.trailInfoList) {
                if (trailGUID.isEqual(trailStatus.objGUID)) {
                    return(trailStatus);
                }
            }
        }
        return (null);
    }

    // helper classes for sorting the trail list
    private static class RunbyNameComparer implements Comparator<SLDataInfo> {
        /**
         * Uses String.compareTo, which is case-sensitive, so uppercase names sort before lowercase
         * ones.
         */
        public int compare(SLDataInfo objectA, SLDataInfo objectB) {
            return objectA.name.compareTo(objectB.name);
        }
    }

    /**
     * Sorts by ascending dataDifficulty, then by name within the same difficulty.
     */
    private static class RunbyDifficultyComparer implements Comparator<SLDataInfo> {
        public int compare(SLDataInfo objectA, SLDataInfo objectB) {
            // difficulty, then name
            if (objectA.dataDifficulty == objectB.dataDifficulty) {
                // alpha sort within difficulty
                return (objectA.name.compareTo(objectB.name));
            } else if (objectA.dataDifficulty < objectB.dataDifficulty) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Status here comes from SLLiftTrailStatusMgr, not from the resort info list used when
     * binding. Open trails come first, then groomed ones, then difficulty and name. A trail with
     * no status counts as neither open nor groomed.
     */
    private static class RunbyStatusComparer implements Comparator<SLDataInfo> {
        public int compare(SLDataInfo objectA, SLDataInfo objectB) {
            // Each comparison makes two status lookups, so a full sort repeats them many times
            // over.
            SLTrailStatusObj pStatusA = SLLiftTrailStatusMgr.getInstance().getTrailStatus(objectA.guid.guid);
            SLTrailStatusObj pStatusB = SLLiftTrailStatusMgr.getInstance().getTrailStatus(objectB.guid.guid);

            // open status
            boolean openA = (pStatusA != null) && (pStatusA.status == SLTrailStatusObj.TrailStatus.OPEN.getValue());
            boolean openB = (pStatusB != null) && (pStatusB.status == SLTrailStatusObj.TrailStatus.OPEN.getValue());
            // If exactly one trail is open, that one sorts first. For example, A open and B closed
            // returns -1.
            if (openA != openB) {
                if (openA) {
                    return -1;
                } else {
                    return 1;
                }
            }

            // groomed trails first
            boolean groomedA = (pStatusA != null) && (pStatusA.isGroomed > 0);
            boolean groomedB = (pStatusB != null) && (pStatusB.isGroomed > 0);
            // Reached only when both trails are open or both are not, so grooming breaks ties
            // within each open group.
            if (groomedA != groomedB) {
                if (groomedA) {
                    return -1;
                } else {
                    return 1;
                }
            }

            // then difficulty
            if (objectA.dataDifficulty == objectB.dataDifficulty) {
                // alpha sort within difficulty
                return (objectA.name.compareTo(objectB.name));
            } else if (objectA.dataDifficulty < objectB.dataDifficulty) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
