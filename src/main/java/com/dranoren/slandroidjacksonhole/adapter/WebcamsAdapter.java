/*
 * Shows webcams in display order, each row with a thumbnail, title, elevation and timestamp. The
 * constructor and update() both call updateRows, which wraps each webcam in a WebcamRow. All rows
 * from one build share a fresh random Glide signature, so thumbnails load again after every
 * rebuild. Each row binds itself through the Row interface, and all rows use one view type.
 * Tapping a thumbnail that has loaded posts ShowResortWebcamDetailEvent with the holder's URL,
 * pano flag, signature and index.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.databinding.RowWebcamBinding;
import com.dranoren.slandroidjacksonhole.events.ShowResortWebcamDetailEvent;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLWebcamObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class WebcamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced whole by each updateRows call; its positions match the sorted webcam list.
     */
    private List<Row> webcamRows;

    private final Fragment mFragment;

    public WebcamsAdapter(Fragment fragment) {
        mFragment = fragment;

        // Starts as an empty list, so invalid resort info leaves the adapter with no rows. A valid
        // list is copied before sorting.
        List<SLWebcamObj> webcamList = new ArrayList<>();
        if (SLResortInfoMgr.getInstance().isResortInfoValid() && (SLResortInfoMgr.getInstance().resortInfo.info.webcamList != null)) {
            webcamList = new ArrayList<>(SLResortInfoMgr.getInstance().resortInfo.info.webcamList);
        }
        Collections.sort(webcamList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);

        updateRows(webcamList);
    }

    private void updateRows(List<SLWebcamObj> webcamList) {
        // One random key per rebuild. The key is part of Glide's cache key, so images from an
        // earlier build are not reused, and DiskCacheStrategy.NONE skips the disk cache as well.
        String requestGlideSignature = UUID.randomUUID().toString();
        webcamRows = new ArrayList<>();

        for (int i = 0; i < webcamList.size(); i++) {
            SLWebcamObj resortWebcamObj = webcamList.get(i);
            // The index i is the webcam's position in the sorted list and is passed on in the
            // detail event.
            webcamRows.add(new WebcamsAdapter.WebcamRow(resortWebcamObj, requestGlideSignature, mFragment.getActivity(), i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        return WebcamRow.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Row webcamRow = webcamRows.get(position);

        webcamRow.onBindViewHolder(viewHolder);
    }

    @Override
    public int getItemCount() {
        return webcamRows.size();
    }

    static class WebcamRow implements Row {
        private final SLWebcamObj resortWebcam;
        private final String glideSignature;
        private final Activity mActivity;
        private final int webcamIndex;

        WebcamRow(SLWebcamObj resortWebcamObj, String requestGlideSignature, Activity activity, int index) {
            resortWebcam = resortWebcamObj;
            glideSignature = requestGlideSignature;
            mActivity = activity;
            webcamIndex = index;
        }

        /**
         * onBindViewHolder fills these fields and the thumbnail's click listener reads them, so a
         * tap reflects the webcam the holder currently shows.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            final RowWebcamBinding binding;

            String glideSignature;
            String url;
            boolean isPano;

            int webcamIndex;

            public ViewHolder(RowWebcamBinding rowWebcamBinding) {
                super(rowWebcamBinding.getRoot());

                binding = rowWebcamBinding;

                binding.thumb.setOnClickListener((View view) -> {
                    // The tap only acts once the ImageView holds a drawable.
                    boolean showDetail = (binding.thumb.getDrawable() != null);
                    if (showDetail) {
                        EventBus.getDefault().post(new ShowResortWebcamDetailEvent(glideSignature, url, isPano, webcamIndex));
                    }
                });
            }
        }

        public static ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            final RowWebcamBinding binding = RowWebcamBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The date stamp lookup runs on a background thread, and the text is set back on the
            // UI thread only if the holder still shows this webcam.
            final String boundUrl = resortWebcam.webcamURL;
            new Thread(() -> {
                final String webcamDateStamp = SLWebcamObj.getWebcamDateStamp(boundUrl);
                mActivity.runOnUiThread(() -> {
                    if (Objects.equals(viewHolder.url, boundUrl)) {
                        viewHolder.binding.tvTimestamp.setText(webcamDateStamp);
                    }
                });
            }).start();

            // Loads with the application context, centre-crops, skips animation and the disk
            // cache, and uses the build's signature as part of the cache key.
            Glide.with(App.instance)
                    .load(resortWebcam.webcamURL)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(new ObjectKey(glideSignature))
                    .into(viewHolder.binding.thumb);

            viewHolder.binding.title.setText(resortWebcam.title);

            // These fields are what the thumbnail click reports, so they must be set on every
            // bind.
            viewHolder.url = resortWebcam.webcamURL;
            viewHolder.isPano = resortWebcam.isPano();
            viewHolder.glideSignature = glideSignature;
            viewHolder.webcamIndex = webcamIndex;

            // show elevation with correct units as specified by shared prefs
            String elevationText = SLUnitUtil.verticalFeetToStringNoUnits(resortWebcam.elevation);
            if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
                viewHolder.binding.elevation.setText("Elevation: " + elevationText + "'");
            } else {
                viewHolder.binding.elevation.setText("Elevation: " + elevationText + "m");
            }
        }
    }

    /**
     * Unlike the constructor, this sorts the resort info webcam list itself in place rather than a
     * copy. It needs resort info to be loaded with a non-null webcam list.
     */
    public void update() {
        List<SLWebcamObj> webcamList = SLResortInfoMgr.getInstance().resortInfo.info.webcamList;
        Collections.sort(webcamList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);

        updateRows(webcamList);

        // Rebinds every row, with a new Glide signature, so all thumbnails reload.
        notifyDataSetChanged();
    }
}
