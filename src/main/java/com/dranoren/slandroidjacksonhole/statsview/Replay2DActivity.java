/*
 * Plays back a recorded ski day as a moving marker on a zoomable resort map. The static setters
 * hand over either a season day or replay data that is already loaded, and onCreate takes and
 * clears them, loads the map bitmap, and has configureReplayData reset playback and fill the time
 * labels. A main-looper handler reposts itself about every 33 ms. Each frame measures the elapsed
 * wall time, doubles it in 2x mode, and passes it to tick2dMap, which turns the accumulated
 * playback seconds into a map position by interpolating between consecutive location rows and also
 * updates the icon, labels and seek bar. While playing, tick scrolls the map whenever the marker
 * nears the edge of the visible area.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.databinding.ActivityReplay2dBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidui.thirdparty.TouchImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.greenrobot.eventbus.Subscribe;

public class Replay2DActivity extends BaseActivity {

    /**
     * Handoff slots filled before the activity starts and consumed and cleared in onCreate. Each
     * setter clears the other slot, so at most one source is pending.
     */
    private static SLReplayMgr.SLReplayData smpReplayData;
    private static SLSkiSeasonDisplay.SLSkiSeasonDay smpSkiDay;

    /**
     * Frame period of 1/30 s, which becomes int(33.33) = 33 ms when the runnable reposts itself.
     */
    private static final double scCurInterval = 1.0 / 30.0;
    private ActivityReplay2dBinding binding;
    private Handler mpRepeatingHandler;

    private SLReplayMgr.SLReplayData mpReplayData;

    private boolean mIsPlaying;
    private boolean mIsTwoXSpeed;
    /**
     * Seconds into the replay. tick2dMap clamps it to lengthOfPlaybackInSeconds, and the seek bar
     * listener sets it directly when the user drags.
     */
    private double mCurPlaybackTimeSeconds;
    private double mPrevTime;
    /**
     * Resort activity type, passed to the icon lookup so that segment icons match the resort's
     * activity.
     */
    private int mActivityType;

    private ClVector2d mCurObjImgPos;     // Current position on unscaled map
    private Bitmap mpCurObjectImage;
    /**
     * Wall-clock time of the previous frame, used to compute each frame's delta.
     */
    private Date mpLastDrawDate;

    /**
     * Pixel size of the map bitmap, used to convert between unscaled map coordinates and the 0..1
     * fractions used for scrolling and the zoomed rect.
     */
    private int _bkgdWidth;
    private int _bkgdHeight;

    /**
     * Seek bar units per playback second, so progress 125 equals 12.5 s.
     */
    private static final double scSeekBarTimeMult = 10.0;
    /**
     * Static flag so that the missing-data error is logged once, until a tick with data resets it.
     */
    private static boolean sNoDataLogged;

    /**
     * Queues a ski day whose replay data onCreate will load through SLReplayMgr.
     */
    public static void setSkiDay(SLSkiSeasonDisplay.SLSkiSeasonDay smpSkiDay) {
        Replay2DActivity.smpSkiDay = smpSkiDay;
        Replay2DActivity.smpReplayData = null;
    }

    /**
     * Queues replay data that is already loaded, which onCreate uses as is.
     */
    public static void setReplayDay(SLReplayMgr.SLReplayData replayData) {
        Replay2DActivity.smpReplayData = replayData;
        Replay2DActivity.smpSkiDay = null;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplay2dBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no pending source, only the layout is shown: no handler, listeners or map are set
        // up.
        if(smpSkiDay == null && smpReplayData == null) {
            // Missing data
            return;
        }

        // Load this day's replay data
        if(smpReplayData != null) {
            mpReplayData = smpReplayData;
        } else {
            mpReplayData = SLReplayMgr.getInstance().loadReplayDataForSkiDay(smpSkiDay);
        }
        // Clears the handoff slots so a later launch does not reuse this day.
        smpReplayData = null;
        smpSkiDay = null;

        // A failed load also leaves the screen without a map, listeners or frame loop.
        if(mpReplayData == null) {
            return;
        }

        SLAndroidPlatform.getInstance().screenView("MapReplay");
        // Assumes the replay's resort GUID is present in the resort list.
        SLResortData resortData = SLResortList.getInstance().getResortByGuid(mpReplayData.resortGuid).resortData;

        String title = SLTimeUtil.dateToResortTimeDaysPretty(mpReplayData.created, resortData.timezone);
        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mIsPlaying = false;
        mPrevTime = 0;
        mCurPlaybackTimeSeconds = 0;
        mIsTwoXSpeed = false;

        binding.ivTwoxSpeedButton.setImageResource(R.drawable.twox_off_replay);
        binding.seekbar.setProgress(0);
        binding.ivPlaybackButton.setImageResource(R.drawable.start_replay);

        // When the resort has no map in memory, it is loaded only to read the bitmap and then
        // unloadMap is called; the view keeps the local bitmap reference.
        if(resortData.map == null) {
            // Load it if we don't already have this
            resortData.loadMap();
            Bitmap map = resortData.map;
            resortData.unloadMap();

            _bkgdHeight = map.getHeight();
            _bkgdWidth = map.getWidth();

            binding.tivMap.setImageBitmap(map);
        } else {
            _bkgdHeight = resortData.map.getHeight();
            _bkgdWidth = resortData.map.getWidth();

            binding.tivMap.setImageBitmap(resortData.map);
        }

        // Maximum zoom is 6, and the resort's initial zoom is scaled by the same factor.
        binding.tivMap.setMaxZoom(6.0f);
        final float origX = resortData.extents.initialMapPos.x;
        final float origY = resortData.extents.initialMapPos.y;
        final float origZoom = resortData.extents.initialMapZoom * 6.0f;

        // onReady applies the initial zoom and center once the view can accept them, and onMove
        // redraws the overlay so the marker follows panning and zooming.
        binding.tivMap.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onReady() {
                binding.tivMap.setZoom(origZoom, origX, origY);
            }

            @Override
            public void onMove() {
                updateOverlayView();
            }
        });
        binding.tivMap.setDefaults(origZoom, origX, origY);

        // The overlay draws the marker over tivMap and needs the view to place map coordinates on
        // screen.
        binding.vReplayOverlay.setReplayData(mpReplayData);
        binding.vReplayOverlay.setTouchImageView(binding.tivMap);
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener);

        configureReplayData();
        // configureReplayData returns before ticking when data is missing or has too few rows, so
        // this tick(0) still sets mCurObjImgPos before it is read below.
        if(mCurObjImgPos == null) {
            tick(0.0);
        }

        // configureReplayData or the tick above sets mCurObjImgPos through tick(0.0). The focus is a
        // fraction of the map size: x = 1000 on a 4000-wide map gives 0.25.
        final float focusX = mCurObjImgPos.x / _bkgdWidth;
        final float focusY = mCurObjImgPos.y / _bkgdHeight;

        // Centers the map on the marker after a 300 ms delay rather than right away.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.tivMap.setScrollPosition(focusX, focusY);
                updateOverlayView();
            }
        }, 300);

        // Starts the frame loop, with its first frame 33 ms from now.
        mpRepeatingHandler = new Handler(Looper.getMainLooper());
        mpRepeatingHandler.postDelayed(mpRunnable, 33);

        binding.ivPlaybackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStartStopButton();
            }
        });

        binding.vObjDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectObjDescriptionButton();
            }
        });

        binding.ivTwoxSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSpeedButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending post. Because the runnable reposts itself, the loop would otherwise
        // keep running after destroy.
        if(mpRepeatingHandler != null) {
            mpRepeatingHandler.removeCallbacks(mpRunnable);
        }
        super.onDestroy();
    }

    /**
     * Only drags by the user change the playback time. The setProgress calls in tick2dMap also
     * fire this listener, but with fromUser false, so they do not feed back. Seeking leaves
     * mIsPlaying unchanged, and the next frame repositions the marker.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(fromUser) {
                mCurPlaybackTimeSeconds = seekBar.getProgress() / scSeekBarTimeMult;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    private Runnable mpRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before doing the work, so the loop keeps running even when
            // redrawTimerCallback returns early in the background.
            mpRepeatingHandler.postDelayed(mpRunnable, (int)(scCurInterval * 1000.0));

            redrawTimerCallback();
        }
    };

    /**
     * In the background it returns without touching mpLastDrawDate, so the first frame back sees
     * the whole gap, which the clamp below limits. Example: a 33 ms gap gives 0.033 s, or 0.066 s
     * in 2x mode.
     */
    private void redrawTimerCallback() {
        if(!SLAndroidPlatform.getInstance().inForeground()) {
            return;
        }

        if(mpLastDrawDate == null) {
            mpLastDrawDate = new Date();
        }

        Date now = new Date();
        double deltaTime = (double)(now.getTime() - mpLastDrawDate.getTime()) / 1000.0;
        if(mIsTwoXSpeed) {
            deltaTime *= 2.0;   // Fast mode advances at 2x the normal rate
        }

        // The clamp keeps one frame from jumping more than a second. A negative delta, for example
        // after the clock moves backwards, becomes zero.
        if(deltaTime > 1.0f) {
            deltaTime = 1.0f;
        } else if(deltaTime < 0.0f) {
            deltaTime = 0.0f;
        }

        mpLastDrawDate = now;
        tick(deltaTime);
        updateOverlayView();
    }

    /**
     * Moves the marker, then, while playing and while the user is not dragging, recenters the map
     * if the marker is within 40 map pixels of the visible edge.
     */
    private void tick(double deltaTime) {
        mCurObjImgPos = tick2dMap(deltaTime);
        binding.vReplayOverlay.updatePosition(mCurObjImgPos, mpCurObjectImage, mCurPlaybackTimeSeconds);

        // Update scrolling
        if(mIsPlaying) {
            if(!binding.tivMap.isDragging()) {
                // The zoomed rect comes back as fractions of the image, and these lines scale it
                // to map pixels for comparison with the marker.
                RectF zoomedRect = binding.tivMap.getZoomedRect();
                zoomedRect.left *= _bkgdWidth;
                zoomedRect.right *= _bkgdWidth;
                zoomedRect.top *= _bkgdHeight;
                zoomedRect.bottom *= _bkgdHeight;

                final float TEXT_BUFFER = 40.0f;    // Margin around the marker before the map re-centers
                // Example: a visible left edge at x = 1000 and a marker at x = 1030 is inside the
                // 40-pixel margin, so the map recenters on the marker.
                if(zoomedRect.left + TEXT_BUFFER > mCurObjImgPos.x || zoomedRect.right - TEXT_BUFFER < mCurObjImgPos.x ||
				        zoomedRect.top + TEXT_BUFFER > mCurObjImgPos.y || zoomedRect.bottom - TEXT_BUFFER < mCurObjImgPos.y) {
                    float scrollX = mCurObjImgPos.x / _bkgdWidth;
                    float scrollY = mCurObjImgPos.y / _bkgdHeight;
                    binding.tivMap.setScrollPosition(scrollX, scrollY);
                    updateOverlayView();
                }
            }
        }
    }

    private void updateOverlayView() {
        binding.vReplayOverlay.invalidate();
    }

	// App is going to background
    @Subscribe
	public void onEvent(SLMessageEvents.SL_EVENT_APP_TO_BACKGROUND e) {
        // Pauses playback when the app goes to the background.
        setIsPlaying(false);
	}

	// App is coming to foreground
    @Subscribe
	public void onEvent(SLMessageEvents.SL_EVENT_APP_TO_FOREGROUND e) {
    }
	
    public void selectStartStopButton() {
        // Toggling needs more than two location rows, the same threshold configureReplayData uses.
        if(mpReplayData != null && mpReplayData.replayLocationData.size() > 2) {
            setIsPlaying(!mIsPlaying);
        }
    }

    public void selectObjDescriptionButton() {
        // Recenters the map on the marker. mCurObjImgPos was set by a tick in onCreate.
        float scrollX = mCurObjImgPos.x / _bkgdWidth;
        float scrollY = mCurObjImgPos.y / _bkgdHeight;
        binding.tivMap.setScrollPosition(scrollX, scrollY);
        updateOverlayView();
    }

    public void selectSpeedButton() {
        mIsTwoXSpeed = !mIsTwoXSpeed;

        if(mIsTwoXSpeed) {
            binding.ivTwoxSpeedButton.setImageResource(R.drawable.twox_on_replay);
        } else {
            binding.ivTwoxSpeedButton.setImageResource(R.drawable.twox_off_replay);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * The flag is stored even without usable data, but the button icon only changes when data
     * exists. Starting again from the end rewinds to 0.
     */
    private void setIsPlaying(boolean newVal) {
        mIsPlaying = newVal;

        if(mpReplayData != null && mpReplayData.replayLocationData.size() > 2) {
            if(mIsPlaying) {
                binding.ivPlaybackButton.setImageResource(R.drawable.pause_replay);

                if (mCurPlaybackTimeSeconds >= mpReplayData.lengthOfPlaybackInSeconds) {
                    mCurPlaybackTimeSeconds = 0;
                }
            } else {
                binding.ivPlaybackButton.setImageResource(R.drawable.start_replay);
            }
        }
    }

    /**
     * Resets playback and shows placeholders, then returns early without data. With two rows or
     * fewer it drops the data. Otherwise it sets the seek bar maximum to length times 10 (95.3 s
     * gives 953), shows start and end times from the first and last rows, ticks once and sends an
     * analytics event.
     */
    private void configureReplayData() {
        mIsPlaying = false;
        mPrevTime = 0;
        mCurPlaybackTimeSeconds = 0;
        mActivityType = 0;

        binding.seekbar.setProgress(0);

        binding.tvObjDescription.setText("No Replay Data");
        binding.tvObjPercentage.setText("");
        binding.tvPlaybackStart.setText("--:--");
        binding.tvPlaybackEnd.setText("--:--");
        binding.tvPlaybackCur.setText("--:--");
        binding.ivPlaybackButton.setImageResource(R.drawable.start_replay);

        if(mpReplayData == null) {
            return;
        }
        if(mpReplayData.replayLocationData.size() <= 2) {
            // Clearing the data makes tick2dMap and the buttons treat this day as having no
            // replay.
            mpReplayData = null;
            return;
        }

        SLReplayMgr.SLReplayLocationData rlStart = mpReplayData.replayLocationData.get(0);
        int iLastRow = mpReplayData.replayLocationData.size() - 1;
        SLReplayMgr.SLReplayLocationData rlEnd = mpReplayData.replayLocationData.get(iLastRow);

        Date rsStart = rlStart.created;
        Date rsEnd = rlEnd.created;
        binding.seekbar.setMax((int)(mpReplayData.lengthOfPlaybackInSeconds * scSeekBarTimeMult));

        SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(mpReplayData.resortGuid);
        mActivityType = resort.resortData.activityType;

        binding.tvPlaybackStart.setText(SLTimeUtil.dateToResortTimeHoursPretty(rsStart, mpReplayData.timeZone));
        binding.tvPlaybackEnd.setText(SLTimeUtil.dateToResortTimeHoursPretty(rsEnd, mpReplayData.timeZone));

        // A zero delta positions the marker at time 0 without advancing.
        tick(0.0);

        String resortName = resort.name;

        // Analytics event
        Hashtable<String,String> customPropsTable = new Hashtable<>();
        customPropsTable.put("Date", SLTimeUtil.dateToResortTimeDays(rsStart, mpReplayData.timeZone));
        customPropsTable.put("Resort", resortName);
        customPropsTable.put("Group", mpReplayData.groupGuid);
        SLAndroidPlatform.getInstance().trackEvent("Replay Day", customPropsTable);
    }

    /**
     * Returns the marker's unscaled map position for the current playback time after advancing it
     * by deltaTime, and updates the icon, description, percentage, current-time label and seek bar
     * as it does so. Without usable data it returns a fixed map point with the building icon.
     */
    private ClVector2d tick2dMap(double deltaTime) {
        if(mpReplayData == null || mpReplayData.replayLocationData.size() <= 2) {
            // Show the resort location if there's no replay data
            if(!sNoDataLogged) {
                sNoDataLogged = true;
                SLLog.error("No replay group data");
            }
            mpCurObjectImage = SLResortList.getInstance().buildingIcon;
            binding.tvObjDescription.setText("Teton Village");
            binding.tvObjPercentage.setText("");
            return new ClVector2d(2005.0, 2141.0);
        }
        sNoDataLogged = false;

        // A delta above 1 s is dropped rather than clamped. Frames from redrawTimerCallback are
        // already clamped to at most 1.0, so they pass.
        if(deltaTime > 1.0f) {
            deltaTime = 0.0f;
        }
        if(!mIsPlaying) {
            deltaTime = 0.0f;
        }

        mCurPlaybackTimeSeconds += deltaTime;

        // Playback stops at the end, and the time stays at the last second so that pressing play
        // again rewinds through setIsPlaying.
        if(mCurPlaybackTimeSeconds > mpReplayData.lengthOfPlaybackInSeconds) {
            mCurPlaybackTimeSeconds = mpReplayData.lengthOfPlaybackInSeconds;
            mIsPlaying = false;
            binding.ivPlaybackButton.setImageResource(R.drawable.start_replay);
        }

        ArrayList<SLReplayMgr.SLReplayLocationData> pArray = mpReplayData.replayLocationData;

        double totalCurTime = 0.0;
        int numRowsInDay = pArray.size();
        boolean bDrawn = false;

        SLReplayMgr.SLReplayLocationData replayLocationData = pArray.get(0);
        double fCurNum = 0.0;
        double fCurDen = replayLocationData.playbackStartSeconds;
        double fCurX = replayLocationData.imgPos.x;
        double fCurY = replayLocationData.imgPos.y;

        // Finds the row i whose start time is at or before the current time and whose next row
        // starts after it, then interpolates between the two positions. Example: rows starting at
        // 10 s and 20 s at (100,200) and (300,400), with t = 15 s, give a fraction of 0.5 and the
        // point (200,300).
        for(int iRow = 0; iRow < numRowsInDay - 1; iRow++) {
            if(bDrawn) {
                break;
            }

            SLReplayMgr.SLReplayLocationData rlPair = pArray.get(iRow);
            SLReplayMgr.SLReplayLocationData rlStartPair = pArray.get(iRow + 1);

            double startTime = rlPair.playbackStartSeconds;
            double nextStartTime = rlStartPair.playbackStartSeconds;
            totalCurTime = mCurPlaybackTimeSeconds;

            if(totalCurTime >= startTime && totalCurTime < nextStartTime) {
                fCurNum = totalCurTime;  // Numerator which will be divided by the denominator (fCurDen) to determine curPct
                fCurDen = nextStartTime - startTime;
                double curPct;
                if(nextStartTime == startTime) {
                    curPct = 0.0;    // Avoid divide by 0
                } else {
                    curPct = (fCurNum - startTime) / fCurDen;
                }

                String mDescription = rlPair.dataInfo.name;
                int mPercentage = rlPair.objPercentage;
                mpCurObjectImage = null;

                // Data types 0, 5 and 6 show no icon or percentage. A type-1 row followed by a
                // different type shows the next row's icon, name and percentage. If the final row
                // is type 4, the last segment shows that row without a percentage. Every other
                // case uses the current row's icon.
                if(rlPair.dataInfo.dataType == 0 || rlPair.dataInfo.dataType == 5 || rlPair.dataInfo.dataType == 6) {
                    mpCurObjectImage = null;
                    mPercentage = -1;
                } else if(rlPair.dataInfo.dataType == 1 && rlStartPair.dataInfo.dataType != 1) {
                    mpCurObjectImage = SLResortList.getInstance().getIconForTypeByActivity(rlStartPair.dataInfo.dataType, rlStartPair.dataInfo.dataDifficulty, mActivityType);
                    mDescription = rlStartPair.dataInfo.name;
                    mPercentage = rlStartPair.objPercentage;
                } else if(rlStartPair.dataInfo.dataType == 4 && iRow == numRowsInDay - 2) {
                    mpCurObjectImage = SLResortList.getInstance().getIconForTypeByActivity(rlStartPair.dataInfo.dataType, rlStartPair.dataInfo.dataDifficulty, mActivityType);
                    mDescription = rlStartPair.dataInfo.name;
                    mPercentage = -1;
                } else {
                    mpCurObjectImage = SLResortList.getInstance().getIconForTypeByActivity(rlPair.dataInfo.dataType, rlPair.dataInfo.dataDifficulty, mActivityType);
                }

                ClVector2d vPair = ClVector2d.v2dLerp(rlPair.imgPos, rlStartPair.imgPos, (float)curPct);
                fCurX = vPair.x;
                fCurY = vPair.y;

                binding.tvPlaybackCur.setText(SLTimeUtil.dateToResortTimeHoursPretty(rlPair.created, mpReplayData.timeZone));
                binding.seekbar.setProgress((int)(mCurPlaybackTimeSeconds * scSeekBarTimeMult));

                binding.tvObjDescription.setText(mDescription);

                // The percentage label is blank for negative values and for the listed data types.
                // Otherwise it shows the chosen row's percentage, for example 45%.
                if(mPercentage < 0 || rlPair.dataInfo.dataType == 0 || rlPair.dataInfo.dataType == 5 || rlPair.dataInfo.dataType == 6 || rlPair.dataInfo.dataType == 4 || rlPair.dataInfo.dataType == 3 || rlPair.dataInfo.dataType == 9 || rlPair.dataInfo.dataType == 8) {
                    binding.tvObjPercentage.setText("");
                } else {
                    binding.tvObjPercentage.setText(String.valueOf(mPercentage) + "%");
                }
                binding.ivObjIcon.setImageBitmap(mpCurObjectImage);
                bDrawn = true;
            }
        }

        // Reached when no segment contains the current time, which happens when the time is at or
        // past the last row's start, as at the end of playback, or before the first row's start.
        // In both cases the last row's position and details are shown.
        if(!bDrawn) {
            SLReplayMgr.SLReplayLocationData rlPair = pArray.get(pArray.size() - 1);
            fCurX = rlPair.imgPos.x;
            fCurY = rlPair.imgPos.y;

            mpCurObjectImage= null;
            if(rlPair.dataInfo.dataType == 0 || rlPair.dataInfo.dataType == 5 || rlPair.dataInfo.dataType == 6) {
                mpCurObjectImage = null;
            } else {
                mpCurObjectImage = SLResortList.getInstance().getIconForTypeByActivity(rlPair.dataInfo.dataType, rlPair.dataInfo.dataDifficulty, mActivityType);
            }

            int mPercentage = rlPair.objPercentage;
            String mDescription = rlPair.dataInfo.name;

            if(rlPair.dataInfo.dataType == 0 || rlPair.dataInfo.dataType == 5 || rlPair.dataInfo.dataType == 6 || rlPair.dataInfo.dataType == 4 || rlPair.dataInfo.dataType == 3 || rlPair.dataInfo.dataType == 9 || rlPair.dataInfo.dataType == 8) {
                binding.tvObjPercentage.setText("");
            } else {
                binding.tvObjPercentage.setText(String.valueOf(mPercentage) + "%");
            }
            binding.tvPlaybackCur.setText(SLTimeUtil.dateToResortTimeHoursPretty(rlPair.created, mpReplayData.timeZone));
            binding.seekbar.setProgress((int)(mCurPlaybackTimeSeconds * scSeekBarTimeMult));

            binding.tvObjDescription.setText(mDescription);
            binding.ivObjIcon.setImageBitmap(mpCurObjectImage);
        }

        return new ClVector2d(fCurX, fCurY);
    }
}
