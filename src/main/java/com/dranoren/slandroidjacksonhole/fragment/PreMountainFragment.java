/*
 * Home screen: fills a RecyclerView with HomeItem panels chosen by season and current weather,
 * shows a campaign badge or banner, and shows first-visit coachmarks in winter. onViewCreated
 * computes the snow and inversion flags, builds the adapter and its panel list, then registers on
 * EventBus. onResume reapplies the campaign image and may schedule the coachmark event. A resort
 * info update recomputes the flags and rebuilds the list, and swipe-to-refresh starts a fetch
 * whose success or failure event stops the spinner. The adapter, the two flags and the binding are
 * the state these paths share.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.CampaignWebViewActivity;
import com.dranoren.slandroidjacksonhole.activity.Webcam360DetailActivity;
import com.dranoren.slandroidjacksonhole.activity.WebcamDetailActivity;
import com.dranoren.slandroidjacksonhole.adapter.HomeAdapter;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery;
import com.dranoren.slandroidjacksonhole.databinding.FragmentPremountainBinding;
import com.dranoren.slandroidjacksonhole.events.ShowResortWebcamDetailEvent;
import com.dranoren.slandroidjacksonhole.model.HomeItem;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignMgr;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortWeatherObj;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreMountainFragment extends Fragment {

    /**
     * Preference key read in onResume: while it loads as 0, the coachmark event is scheduled; this
     * class only reads it.
     */
    public static final String SL_PREFS_JH_SAW_HOME_PAGE_COACHMARKS = "SLJHSawHomePageCoachmarks";

    /**
     * Carries the three panel views a subscriber needs to anchor coachmarks. It is built only when
     * all three are non-null.
     */
    public static class SL_EVENT_SHOW_HOME_PAGE_COACHMARKS {

        public final View vWeatherViewContainer;
        public final View vParkingViewContainer;
        public final View vStatsViewContainer;

        public SL_EVENT_SHOW_HOME_PAGE_COACHMARKS(View weatherViewContainer, View parkingViewContainer, View statsViewContainer) {
            vWeatherViewContainer = weatherViewContainer;
            vParkingViewContainer = parkingViewContainer;
            vStatsViewContainer = statsViewContainer;
        }
    }

    /**
     * Besides showing the panels, the adapter exposes the weather, parking and stats panel views
     * that onResume reads to place coachmarks.
     */
    public HomeAdapter mAdapter;

    /**
     * Cached results of showSnowPanel and showInversionPanel, so that determinePanelList sees the
     * values last computed in onViewCreated or on a resort info update.
     */
    private boolean mShowingSnowPanel;
    private boolean mShowingInversionPanel;

    private FragmentPremountainBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPremountainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Chooses between imgBadge and imgBanner from the active campaign's bannerType. "1" shows the
     * badge, "2" shows the banner, and any other value, or no selected campaign, hides both. Image
     * and click setup are skipped while the fragment has no activity.
     */
    private void handleCampaignImage() {
        if (hasSelectedCampaign()) {
            if (SLResortCampaignMgr.getInstance().getActive() != null) {
                final SLResortCampaignObj result = SLResortCampaignMgr.getInstance().getActive();

                if (SLResortCampaignMgr.getInstance().getActive().bannerType.equals("1")) {
                    if (getActivity() != null) {
                        binding.imgBadge.setVisibility(View.VISIBLE);
                        binding.imgBanner.setVisibility(View.GONE);

                        Bitmap myBitmap = null;
                        // A decoding error is printed and leaves myBitmap null, so setImageBitmap
                        // below clears the badge instead of crashing.
                        try {
                            myBitmap = BitmapFactory.decodeFile(SLResortCampaignMgr.getInstance().getBadge(getActivity().getFilesDir().getAbsolutePath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.imgBadge.setImageBitmap(myBitmap);

                        // The listener captures result as it was at this call; a later campaign
                        // change takes effect only when this method runs again. A url flagged with
                        // isUrl "1" opens through ACTION_VIEW, otherwise CampaignWebViewActivity
                        // opens.
                        binding.imgBadge.setOnClickListener(v -> {
                            if (result != null) {
                                if (result.isUrl.equals("1")) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.url));
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(getActivity(), CampaignWebViewActivity.class);
                                    startActivity(i);
                                }
                            }
                        });


                    }
                } else if (SLResortCampaignMgr.getInstance().getActive().bannerType.equals("2")) {
                    if (getActivity() != null) {
                        binding.imgBanner.setVisibility(View.VISIBLE);
                        binding.imgBadge.setVisibility(View.GONE);
                        Bitmap myBitmap = BitmapFactory.decodeFile(SLResortCampaignMgr.getInstance().getBanner(getActivity().getFilesDir().getAbsolutePath()));
                        binding.imgBanner.setImageBitmap(myBitmap);

                        binding.imgBanner.setOnClickListener(v -> {
                            if (result != null) {
                                if (result.isUrl.equals("1")) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.url));
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(getActivity(), CampaignWebViewActivity.class);
                                    startActivity(i);
                                }
                            }
                        });
                    }
                } else {
                    // An unrecognised bannerType hides both images.
                    binding.imgBanner.setVisibility(View.GONE);
                    binding.imgBadge.setVisibility(View.GONE);
                }
            }
        } else {
            // Reached when there is no active campaign or its bannerType is null.
            binding.imgBadge.setVisibility(View.GONE);
            binding.imgBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh panel list on every call and hands the whole list to the adapter. Winter puts
     * the optional snow (50) and inversion (51) items first, then 10 fixed items; for example,
     * snow on and inversion off gives 11 items, with 50 first. Any other season gives the same 11
     * items every time, in a different order. The third argument is a title string resource where
     * the item has one and 0 otherwise.
     */
    private void determinePanelList() {
        List<HomeItem> result = new ArrayList<>();
        switch (SLAndroidResortInfo.getInstance().getSeason()) {
            case SLAndroidResortInfo.eSLSeason.eSLSeasonWinter:
                if (mShowingSnowPanel) {
                    result.add(new HomeItem(50, 50, 0));
                }
                if (mShowingInversionPanel) {
                    result.add(new HomeItem(51, 51, 0));
                }

                result.add(new HomeItem(0, 1, 0));
                result.add(new HomeItem(1, 2, 0));
                result.add(new HomeItem(2, 3, 0));
                result.add(new HomeItem(12, 8, 0));
                result.add(new HomeItem(5, 6, 0));
                result.add(new HomeItem(6, 7, R.string.title_events));
                result.add(new HomeItem(7, 7, R.string.title_dining));
                result.add(new HomeItem(8, 7, R.string.title_shopping));
                result.add(new HomeItem(9, 7, R.string.title_lodging));
                result.add(new HomeItem(11, 7, R.string.title_health));
                break;
            default:
                result.add(new HomeItem(20, 20, 0));
                result.add(new HomeItem(21, 21, 0));
                result.add(new HomeItem(22, 22, 0));
                result.add(new HomeItem(23, 23, 0));
                result.add(new HomeItem(10, 7, R.string.title_activities));
                result.add(new HomeItem(5, 6, 0));
                result.add(new HomeItem(8, 7, R.string.title_shopping));
                result.add(new HomeItem(7, 7, R.string.title_dining));
                result.add(new HomeItem(9, 7, R.string.title_lodging));
                result.add(new HomeItem(11, 7, R.string.title_health));
                result.add(new HomeItem(6, 7, R.string.title_events));

                break;
        }

        mAdapter.updateState(result);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flags must be set before determinePanelList, which reads them.
        mShowingSnowPanel = showSnowPanel();
        mShowingInversionPanel = showInversionPanel();

        mAdapter = new HomeAdapter(getActivity());
        determinePanelList();//must do AFTER model create
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.vRecycler.setAdapter(mAdapter);

        binding.vRecycler.getItemAnimator().setChangeDuration(0);//set to 0 to prevent flashing of single item pressed in recyclerview to remove flasher animation

        //setup swipe refresh
        binding.vSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SLResortInfoMgr.getInstance().getResortInfo();//calling this should prompt the EventBus later on to reload the data
            }
        });

        // Registration comes last so that every handler finds mAdapter and binding ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so that no event touches binding after the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The campaign image is reapplied on each resume, so a campaign that changed while the
        // screen was hidden is shown.
        handleCampaignImage();

        // Coachmarks apply only in winter and only while the preference still loads as 0.
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            if (SLAppPrefs.getInstance().loadPreferenceNumber(SL_PREFS_JH_SAW_HOME_PAGE_COACHMARKS) == 0){
                // Delay so the panels are drawn before the coachmarks are shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the adapter has not yet bound all three panels after 250 ms, nothing
                        // is posted; the check runs again on a later resume while the preference
                        // still loads as 0.
                        if(mAdapter._vWeatherPanel != null && mAdapter._vParkingPanel != null && mAdapter._vStatsPanel != null)
                        {
                            EventBus.getDefault().post(new SL_EVENT_SHOW_HOME_PAGE_COACHMARKS(mAdapter._vWeatherPanel, mAdapter._vParkingPanel, mAdapter._vStatsPanel));
                        }
                    }
                }, 250);
            }
        }
    }

    @Subscribe
    public void onEvent(SLJHInsiderQuery.SL_EVENT_JH_INSIDER_UPDATE event) {
        // Insider data changed: rows are rebound, but the panel list is kept.
        mAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onEvent(SLAndroidResortJacksonHole.SL_EVENT_JH_SUMMER_ACTIVITY_UPDATE info) {
        mAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO info) {
        // Stops the spinner, then recomputes the flags before rebuilding the list, because
        // determinePanelList reads them. The campaign image is also reapplied, since the campaign
        // may have changed with the new info.
        binding.vSwiperefresh.setRefreshing(false);
        mShowingSnowPanel = showSnowPanel();
        mShowingInversionPanel = showInversionPanel();

        determinePanelList();
        mAdapter.notifyDataSetChanged();

        handleCampaignImage();


    }

    @Subscribe
    public void onShowResortWebcamDetail(ShowResortWebcamDetailEvent event) {

        // A pano request goes to Webcam360DetailActivity, any other to WebcamDetailActivity with
        // an empty string as its fourth argument. Both receive the event's signature, url and
        // index.
        if (event.getIsPano())
            Webcam360DetailActivity.startNewActivity(getActivity(), event.getGlideSignature(), event.getUrl(), event.getWebCamIndex());
        else {
            WebcamDetailActivity.startNewActivity(getActivity(), event.getGlideSignature(), event.getUrl(), "", event.getWebCamIndex());
        }

    }


    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE info) {
        // On failure only the spinner stops; the panel list and flags stay as they were.
        binding.vSwiperefresh.setRefreshing(false);
    }


    /**
     * Static and reads only singletons. The result is true only in winter with valid resort info,
     * when the weather for the fixed resort GUID (index 0) exists and snow_24hrs is at least 4,
     * and hideSnowPanel is 0 or less. For example, 6.0 with hideSnowPanel 0 gives true, 6.0 with
     * hideSnowPanel 1 gives false, and 3.9 gives false.
     */
    public static boolean showSnowPanel() {
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            if (SLResortInfoMgr.getInstance().isResortInfoValid()) {
                SLResortWeatherObj weti = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 0);

                //check for snow value to determine if to show or not
                boolean allowed = weti != null && weti.snow_24hrs >= 4f;

                // hideSnowPanel overrides the snow check, even when plenty of snow has fallen.
                if (SLResortInfoMgr.getInstance().resortInfo.info.app.hideSnowPanel > 0) {
                    allowed = false;
                }

                return allowed;
            }
        }

        return false;
    }

    /**
     * Uses the same season, validity and weather lookup as showSnowPanel, then returns true only
     * when inversion is above 0. For example, 1 gives true, while 0 or a missing weather entry
     * gives false.
     */
    public static boolean showInversionPanel() {
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            if (SLResortInfoMgr.getInstance().isResortInfoValid()) {
                SLResortWeatherObj weti = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 0);
                if (weti != null) {
                    return weti.inversion > 0;
                }
            }
        }

        return false;
    }


    /**
     * Both checks must pass before handleCampaignImage calls equals on bannerType, which keeps
     * those calls off a null value.
     */
    private boolean hasSelectedCampaign() {
        return SLResortCampaignMgr.getInstance().getActive() != null && SLResortCampaignMgr.getInstance().getActive().bannerType != null;
    }

}
