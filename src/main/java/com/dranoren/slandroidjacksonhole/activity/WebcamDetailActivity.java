/*
 * Shows one flat webcam image with its date stamp and title, plus previous/next buttons for
 * stepping through the resort's webcam list. onCreate restores the URL, cache signature, title and
 * list index from saved state or the launching intent, starts a background fetch of the date
 * stamp, and loads the image straight into the view with Glide. Prev/next re-sort a copy of the
 * shared webcam list, open this screen or the panorama screen for the neighbouring camera, and
 * finish the current one. An index of -1 turns off navigation and makes the screen show the title
 * passed in by the launcher.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dranoren.slandroidjacksonhole.databinding.ActivityWebcamDetailBinding;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLWebcamObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class WebcamDetailActivity extends BaseActivity {
    private ActivityWebcamDetailBinding binding;

    private static final String KEY_RESORT_CAM_URL = "KEY_RESORT_CAM_URL";
    private static final String KEY_RESORT_CAM_TITLE = "KEY_RESORT_CAM_TITLE";
    private static final String KEY_RESORT_CAM_INDEX = "KEY_RESORT_CAM_INDEX";
    private static final String KEY_RESORT_CAM_SIGNATURE = "KEY_RESORT_CAM_SIGNATURE";
    private String resortUrl;
    private String glideSignature;
    /**
     * Shown only when no index is given; with an index, the title comes from the list entry.
     */
    private String camTitle;
    private int mCurWebcamIndex = -1;

    /**
     * Stores the four values under the keys that onCreate and onSaveInstanceState read back; idx
     * must be a position in the display-order-sorted list.
     */
    public static void startNewActivity(Activity parentActivity, String glideSignature, String resortUrl, String camTitle, int idx) {
        Intent intent = new Intent(parentActivity, WebcamDetailActivity.class);
        intent.putExtra(KEY_RESORT_CAM_SIGNATURE, glideSignature);
        intent.putExtra(KEY_RESORT_CAM_URL, resortUrl);
        intent.putExtra(KEY_RESORT_CAM_TITLE, camTitle);
        intent.putExtra(KEY_RESORT_CAM_INDEX, idx);
        parentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view binding -----------------------------------------------------------------------------
        binding = ActivityWebcamDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        // Restored state is read first; on a first launch a missing index extra falls back to -1.
        if(savedInstanceState != null) {
            glideSignature = savedInstanceState.getString(KEY_RESORT_CAM_SIGNATURE);
            resortUrl = savedInstanceState.getString(KEY_RESORT_CAM_URL);
            camTitle = savedInstanceState.getString(KEY_RESORT_CAM_TITLE);
            mCurWebcamIndex = savedInstanceState.getInt(KEY_RESORT_CAM_INDEX);
        } else {
            glideSignature = getIntent().getStringExtra(KEY_RESORT_CAM_SIGNATURE);
            resortUrl = getIntent().getStringExtra(KEY_RESORT_CAM_URL);
            camTitle = getIntent().getStringExtra(KEY_RESORT_CAM_TITLE);
            mCurWebcamIndex = getIntent().getIntExtra(KEY_RESORT_CAM_INDEX, -1);
        }

        final String cameraTitle = camTitle;

        // Runs the date-stamp lookup off the main thread and posts whatever comes back, null
        // included, to the timestamp view on the main thread.
        Thread thread = new Thread(() -> {
            String timestamp = SLWebcamObj.getWebcamDateStamp(resortUrl);
            runOnUiThread(() -> binding.tvTimestamp.setText(timestamp));
        });
        thread.start();

        // Loads straight into the view, so Glide sizes the image to it; the disk cache is skipped
        // and glideSignature is part of the cache key, so each new signature forces a fresh fetch.
        Glide.with(this).load(resortUrl).diskCacheStrategy(DiskCacheStrategy.NONE).signature(new ObjectKey(glideSignature)).into(binding.webcam);

        // Without an index there is no list position, so both buttons are hidden and the
        // launcher's title is shown upper-cased.
        if(mCurWebcamIndex < 0) {
            // Will not be able to determine prev/next item in list, hide both buttons
            binding.webcamPrev.setVisibility(View.GONE);
            binding.webcamNext.setVisibility(View.GONE);
            // Use the title supplied in the intent for the webcam
            binding.tvTitle.setText(cameraTitle.toUpperCase());
        } else {
            if (SLResortInfoMgr.getInstance().isResortInfoValid() && SLResortInfoMgr.getInstance().resortInfo.info.webcamList != null) {
                // The manager's list is copied before sorting, so its own order is left unchanged.
                List<SLWebcamObj> webcamList = new ArrayList<>(SLResortInfoMgr.getInstance().resortInfo.info.webcamList);
                Collections.sort(webcamList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);
                if (mCurWebcamIndex <= 0) {
                    // Item at index 0 so prev will be unavailable
                    binding.webcamPrev.setVisibility(View.GONE);
                }
                // For a 4-camera list, index 3 hides next; index 0 would also hide prev.
                if (mCurWebcamIndex >= webcamList.size() - 1) {
                    // Item at end so next will be unavailable
                    binding.webcamNext.setVisibility(View.GONE);
                }
                SLWebcamObj webcamObj = webcamList.get(mCurWebcamIndex);
                binding.tvTitle.setText(webcamObj.title.toUpperCase());
            } else {
                // Can't determine if list is available or if webcam is available
                // Just hide the buttons for them both
                binding.webcamPrev.setVisibility(View.GONE);
                binding.webcamNext.setVisibility(View.GONE);
            }
        }

        // Add click listen to top prev button
        binding.webcamPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPrev();
            }
        });
        // Add click listen to top next button
        binding.webcamNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNext();
            }
        });

        // Close button
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebcamDetailActivity.this.finish();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RESORT_CAM_SIGNATURE, glideSignature);
        outState.putString(KEY_RESORT_CAM_URL, resortUrl);
        outState.putString(KEY_RESORT_CAM_TITLE, camTitle);
        outState.putInt(KEY_RESORT_CAM_INDEX, mCurWebcamIndex);
    }

    /**
     * Steps back one place in the re-sorted list, picks the panorama or flat screen by isPano,
     * then finishes this one, so navigation replaces the current detail screen instead of stacking
     * another.
     */
    void onClickPrev() {
        if(mCurWebcamIndex < 0) return;
        // Also returns at index 0, so the decrement never goes below 0.
        if(mCurWebcamIndex <= 0) return;
        mCurWebcamIndex--;
        List<SLWebcamObj> webcamList = new ArrayList<>();
        if(SLResortInfoMgr.getInstance().isResortInfoValid() && SLResortInfoMgr.getInstance().resortInfo.info.webcamList != null) {
            webcamList = new ArrayList<>(SLResortInfoMgr.getInstance().resortInfo.info.webcamList);
        }
        Collections.sort(webcamList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);
        SLWebcamObj webcamObj = webcamList.get(mCurWebcamIndex);
        // A new random signature gives the next screen a new Glide cache key, so it fetches a
        // current frame.
        String signature = UUID.randomUUID().toString();
        if(webcamObj.isPano()) {
            Webcam360DetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, mCurWebcamIndex);
        } else {
            // The list entry's title is passed along, although with a valid index the new screen
            // reads the title from the list anyway.
            WebcamDetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, webcamObj.title, mCurWebcamIndex);
        }
        finish();
    }

    void onClickNext() {
        if(mCurWebcamIndex < 0) return;
        List<SLWebcamObj> webcamList = new ArrayList<>();
        if(SLResortInfoMgr.getInstance().isResortInfoValid() && SLResortInfoMgr.getInstance().resortInfo.info.webcamList != null) {
            webcamList = new ArrayList<>(SLResortInfoMgr.getInstance().resortInfo.info.webcamList);
        }
        Collections.sort(webcamList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);
        // The bound depends on the list size, so it is checked only after the list is built; with
        // 3 cameras, index 2 stops here.
        if(mCurWebcamIndex >= webcamList.size()-1) return;
        mCurWebcamIndex++;
        SLWebcamObj webcamObj = webcamList.get(mCurWebcamIndex);
        String signature = UUID.randomUUID().toString();
        if(webcamObj.isPano()) {
            Webcam360DetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, mCurWebcamIndex);
        } else {
            WebcamDetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, webcamObj.title, mCurWebcamIndex);
        }
        finish();
    }

}
