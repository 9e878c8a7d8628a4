/*
 * Shows one panoramic webcam image at a height that fills the screen, with its date stamp, title
 * and previous/next buttons for stepping through the resort's webcam list. onCreate restores the
 * URL, cache signature and list index from saved state or the launching intent, starts a
 * background fetch of the date stamp, and asks Glide to deliver the full-size bitmap to the target
 * field. The target caps the bitmap's size, sets the scale and reveals the image once the view
 * reports ready. Prev/next re-sort a copy of the shared webcam list, open the panorama screen or
 * the flat detail screen for the neighbouring camera, and finish this one.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.dranoren.slandroidjacksonhole.databinding.ActivityWebcam360DetailBinding;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLWebcamObj;
import com.dranoren.slandroidui.thirdparty.TouchImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Webcam360DetailActivity extends BaseActivity {
    private ActivityWebcam360DetailBinding binding;

    private static final String KEY_RESORT_CAM_URL = "KEY_RESORT_CAM_URL";
    private static final String KEY_RESORT_CAM_INDEX = "KEY_RESORT_CAM_INDEX";
    private static final String KEY_RESORT_CAM_SIGNATURE = "KEY_RESORT_CAM_SIGNATURE";
    private String resortUrl;
    private String glideSignature;
    /**
     * Position in the webcam list sorted by COMPARATOR_DISPLAY_ORDER, or -1 when the launcher gave
     * none; -1 hides both navigation buttons and makes both click handlers return at once.
     */
    private int mCurWebcamIndex = -1;

    /**
     * Stores the three values under the keys that onCreate and onSaveInstanceState read back; idx
     * must count positions in the display-order-sorted list, because every lookup here re-sorts
     * before indexing.
     */
    public static void startNewActivity(Activity parentActivity, String glideSignature, String resortUrl, int idx) {
        Intent intent = new Intent(parentActivity, Webcam360DetailActivity.class);
        intent.putExtra(KEY_RESORT_CAM_SIGNATURE, glideSignature);
        intent.putExtra(KEY_RESORT_CAM_URL, resortUrl);
        intent.putExtra(KEY_RESORT_CAM_INDEX, idx);
        parentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view binding -----------------------------------------------------------------------------
        binding = ActivityWebcam360DetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        // Restored state is read first; on a first launch a missing index extra falls back to -1.
        if(savedInstanceState != null) {
            glideSignature = savedInstanceState.getString(KEY_RESORT_CAM_SIGNATURE);
            resortUrl = savedInstanceState.getString(KEY_RESORT_CAM_URL);
            mCurWebcamIndex = savedInstanceState.getInt(KEY_RESORT_CAM_INDEX);
        } else {
            glideSignature = getIntent().getStringExtra(KEY_RESORT_CAM_SIGNATURE);
            resortUrl = getIntent().getStringExtra(KEY_RESORT_CAM_URL);
            mCurWebcamIndex = getIntent().getIntExtra(KEY_RESORT_CAM_INDEX, -1);
        }

        // Setting min, max and current zoom to 1 locks the normal zoom, so the only per-image
        // scale is the super-zoom pair set in the target below.
        binding.webcam.setMaxZoom(1.0f);
        binding.webcam.setMinZoom(1.0f);
        binding.webcam.setZoom(1.0f);

        // The date stamp is fetched on a plain background thread and posted back with
        // runOnUiThread, since views may only be changed on the main thread; a null stamp leaves
        // the text as it was.
        Thread thread = new Thread(() -> {
            String timestamp = SLWebcamObj.getWebcamDateStamp(resortUrl);
            if(timestamp != null) {
                runOnUiThread(() -> binding.tvTimestamp.setText(timestamp));
            }
        });
        // The Glide request that follows skips the disk cache and keys on glideSignature, so a new
        // signature forces a fresh download; the raw RequestBuilder cast lets the raw target field
        // be passed to into().
        thread.start();

        ((RequestBuilder) Glide.with(this)
                .load(resortUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(glideSignature))
                .dontAnimate())
                .into(target);

        // A button stays visible only when a neighbour exists: with 5 cameras, index 0 hides prev,
        // index 4 hides next, and index 2 keeps both.
        if(mCurWebcamIndex < 0) {
            // Will not be able to determine prev/next item in list, hide both buttons
            binding.webcamPrev.setVisibility(View.GONE);
            binding.webcamNext.setVisibility(View.GONE);
        } else {
            if (SLResortInfoMgr.getInstance().isResortInfoValid() && SLResortInfoMgr.getInstance().resortInfo.info.webcamList != null) {
                // The manager's list is copied before sorting, so its own order is left unchanged.
                List<SLWebcamObj> webcamList = new ArrayList<>(SLResortInfoMgr.getInstance().resortInfo.info.webcamList);
                Collections.sort(webcamList, SLWebcamObj.COMPARATOR_DISPLAY_ORDER);
                if (mCurWebcamIndex <= 0) {
                    // Item at index 0 so prev will be unavailable
                    binding.webcamPrev.setVisibility(View.GONE);
                }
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
                Webcam360DetailActivity.this.finish();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RESORT_CAM_SIGNATURE, glideSignature);
        outState.putString(KEY_RESORT_CAM_URL, resortUrl);
        outState.putInt(KEY_RESORT_CAM_INDEX, mCurWebcamIndex);
    }

    /**
     * Steps back one place in the re-sorted list, opens the screen that matches the camera's
     * isPano type, then finishes this one, so navigation replaces the current detail screen
     * instead of stacking another on top.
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
        // A new random signature gives the next screen a new Glide cache key, so it loads a
        // current frame instead of a cached one.
        String signature = UUID.randomUUID().toString();
        if(webcamObj.isPano()) {
            Webcam360DetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, mCurWebcamIndex);
        } else {
            // The flat screen gets an empty title because, with an index of 0 or more, it shows
            // the title from the list instead.
            WebcamDetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, "", mCurWebcamIndex);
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
        // The upper bound can only be checked after the list is built; with 3 cameras, index 2
        // returns here and index 1 moves to 2.
        if(mCurWebcamIndex >= webcamList.size()-1) return;
        mCurWebcamIndex++;
        SLWebcamObj webcamObj = webcamList.get(mCurWebcamIndex);
        String signature = UUID.randomUUID().toString();
        if(webcamObj.isPano()) {
            Webcam360DetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, mCurWebcamIndex);
        } else {
            WebcamDetailActivity.startNewActivity(this, signature, webcamObj.webcamURL, "", mCurWebcamIndex);
        }
        finish();
    }

    /**
     * Create a BaseTarget to extract the bitmap from Glide,
     * then set it on the pano view
     */
    private BaseTarget target = new BaseTarget<BitmapDrawable>() {
        // Called only after into() in onCreate, by which point binding is set; the bitmap arrives
        // at full size because getSize asks for SIZE_ORIGINAL.
        @Override
        public void onResourceReady(BitmapDrawable resource,
                                    Transition<? super BitmapDrawable> transition) {
            // Scale the bitmap down if either side exceeds the limit
            final float WIDTH_HEIGHT_LIMIT = 4096;
            Bitmap bitmap = resource.getBitmap();
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float maxDimension = Math.max(width, height);
            // The longer side is capped at 4096 and the aspect ratio is kept: an 8192x2048 image
            // gives ratio 0.5 and becomes 4096x1024.
            if (maxDimension > WIDTH_HEIGHT_LIMIT) {
                float ratio = WIDTH_HEIGHT_LIMIT / maxDimension;
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)(width*ratio), (int)(height*ratio), true);
            }
            // We'll compute the minimum scale here and set it for the entire image
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The scale that makes the bitmap's height equal the screen height: a 1920-pixel-tall
            // screen and a 1024-pixel bitmap give 1.875, used as both super-zoom bounds.
            float minScale = (float)displayMetrics.heightPixels / bitmap.getHeight();
            binding.webcam.setMaxSuperZoom(minScale);
            binding.webcam.setMinSuperZoom(minScale);

            binding.webcam.setScaleType(ImageView.ScaleType.CENTER);
            binding.webcam.setImageBitmap(bitmap);
            // The image stays fully transparent until onReady has reset the zoom to 1 at the image
            // centre (0.5, 0.5), so it is never shown before it is placed.
            binding.webcam.setAlpha(0f);
            binding.webcam.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
                @Override
                public void onMove() {

                }

                @Override
                public void onReady() {
                    binding.webcam.setZoom(1.0f, 0.5f, 0.5f);
                    binding.webcam.setAlpha(1f); // fade in
                }
            });
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Asks Glide for the full decoded size instead of the view's size.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }

        // Nothing is removed, since getSize answers the callback at once and keeps no reference to
        // it.
        @Override
        public void removeCallback(SizeReadyCallback cb) {
        }
    };

}
