/*
 * Shows the parking list and fades map overlay images over a header thumbnail. Overlay requests
 * arrive as ACTION_PARKING_SHOW_OVERLAY events on the default EventBus. Taps here post ref 0;
 * other refs come from outside this class. A nonzero ref that differs from mCurMapOverlay picks
 * one of four drawables and fades it in. If an overlay is already showing, it cross-fades through
 * the secondary view. Ref 0, or the ref already shown, fades the overlay out. The primary
 * overlay's visibility is what marks an overlay as showing; the secondary view is used only during
 * a transition.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.ParkingAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivityParkingBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParkingActivity extends BaseActivity {
    // ================================================================================================
    // UI STATE
    // ================================================================================================
    ActivityParkingBinding binding;
    ParkingAdapter mAdapter;
    /**
     * 0 means no overlay; 1 to 4 select parking_overlay_1 to parking_overlay_4.
     */
    int mCurMapOverlay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityParkingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Parking");

        // ====================================================
        // Widgets
        // ====================================================
        binding.toolbar.setTitle(R.string.title_parking);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both overlays start hidden, so the first request takes the plain fade-in path.
        binding.ivPrimaryOverlay.setVisibility(View.GONE);
        binding.ivSecondaryOverlay.setVisibility(View.GONE);

        mAdapter = new ParkingAdapter(this);

        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        binding.vRecycler.getItemAnimator().setChangeDuration(0);
        // ====================================================
        // Binding
        // ====================================================
        binding.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting ref 0 sends the tap through the same handler, which clears any overlay.
                // The two overlay taps below do the same.
                EventBus.getDefault().post(new ParkingAdapter.ACTION_PARKING_SHOW_OVERLAY(0));

            }
        });
        binding.ivPrimaryOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ParkingAdapter.ACTION_PARKING_SHOW_OVERLAY(0));
            }
        });
        binding.ivSecondaryOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ParkingAdapter.ACTION_PARKING_SHOW_OVERLAY(0));
            }
        });

        // Calls the handler directly so the list is drawn from current data on open.
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO msg) {

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Fades out whichever overlay views are visible. mCurMapOverlay is reset to 0 only when the
     * primary fade ends, not at the start.
     */
    private void clearMapOverlay() {
        if (binding.ivPrimaryOverlay.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1f, 0.f);
            fadeOut.setDuration(500);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    binding.ivPrimaryOverlay.setVisibility(View.GONE);
                    mCurMapOverlay = 0;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            binding.ivPrimaryOverlay.startAnimation(fadeOut);
        }

        if (binding.ivSecondaryOverlay.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(499);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    binding.ivSecondaryOverlay.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {}
                public void onAnimationStart(Animation animation) {}
            });

            binding.ivSecondaryOverlay.startAnimation(fadeOut);
        }
    }

    @Subscribe
    public void onEvent(ParkingAdapter.ACTION_PARKING_SHOW_OVERLAY msg) {

        // Show the requested overlay (0 clears)
        if (msg.mapOverlayRef != 0 &&
                msg.mapOverlayRef != mCurMapOverlay) {

            final Integer[] mapOverlayList = {
                    R.drawable.parking_overlay_1,
                    R.drawable.parking_overlay_2,
                    R.drawable.parking_overlay_3,
                    R.drawable.parking_overlay_4};
            // Converts the 1-based ref to an array index. Refs above 4 fail the length check and
            // are only logged.
            int lookup = msg.mapOverlayRef - 1;
            if (lookup < mapOverlayList.length) {
                final int imageResId = mapOverlayList[lookup];

                // A transition is needed: the new image fades in on the secondary view while the
                // primary fades out. When the fade-in ends, the primary takes the new image at
                // full opacity and the secondary is hidden again. That leaves the primary as the
                // only view holding the shown overlay.
                if (binding.ivPrimaryOverlay.getVisibility() == View.VISIBLE) {//we have a prev overlay, do a transition
                    mCurMapOverlay = msg.mapOverlayRef;

                    binding.ivSecondaryOverlay.setVisibility(View.VISIBLE);
                    binding.ivSecondaryOverlay.setImageResource(imageResId);

                    Animation transitionToSecondary = new AlphaAnimation(0f, 1f);
                    transitionToSecondary.setDuration(500);
                    transitionToSecondary.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            binding.ivPrimaryOverlay.setAlpha(1f);
                            binding.ivPrimaryOverlay.setImageResource(imageResId);
                            binding.ivSecondaryOverlay.setVisibility(View.GONE);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    binding.ivSecondaryOverlay.startAnimation(transitionToSecondary);

                    // No fill-after is set, so once this fade ends the primary draws at its normal
                    // alpha again. It already holds the new image by then, or takes it at the end
                    // of the fade-in.
                    Animation streamLineToBack = new AlphaAnimation(1f, 0f);
                    streamLineToBack.setDuration(499);
                    streamLineToBack.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    binding.ivPrimaryOverlay.startAnimation(streamLineToBack);
                } else {
                    // No overlay is showing, so the primary fades in directly. Its end hides the
                    // secondary in case an earlier transition left it visible.
                    mCurMapOverlay = msg.mapOverlayRef;
                    binding.ivPrimaryOverlay.setVisibility(View.VISIBLE);
                    binding.ivPrimaryOverlay.setImageResource(imageResId);

                    Animation fadeOut = new AlphaAnimation(0f, 1f);
                    fadeOut.setDuration(500);

                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            binding.ivSecondaryOverlay.setVisibility(View.GONE);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    binding.ivPrimaryOverlay.startAnimation(fadeOut);
                }


            } else {
                // The logged value is the zero-based lookup, one less than the ref received.
                SLLog.error("Invalid parking map overlay value: " + lookup);
            }
        }
        // Map overlay clear
        else {
            clearMapOverlay();
        }
    }

}
