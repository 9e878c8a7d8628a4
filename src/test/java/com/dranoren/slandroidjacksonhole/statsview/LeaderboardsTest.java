/*
 * Covers the leaderboards screens opened from My Season against one stub server started for the
 * class. Bob is seeded there as an opted-in skier with 5,000 vertical feet today. Each test writes
 * its data to the stub through the post helper, then drives the app's screens and reads them back.
 * The public board's ranking, a challenge created and texted, Bob's challenge joined from a guid
 * extra, viewed and left, a join answered after its screen is destroyed, and the create button's
 * state after the keyboard's Done are all checked.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.activity.AddNumberActivity;
import com.dranoren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Date;

/** Leaderboards from My Season: the public boards, and group challenges created, joined, viewed and left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LeaderboardsTest {

    /**
     * Resort and tram guids used when days and challenges are posted to the stub.
     */
    private static final String JH = "b9c27b30-b7da-11e9-b7a2-e2adbca40425", TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    /**
     * sBob is created once in startServer and shared by every test in the class.
     */
    private static String sBase, sBob;

    /** An opted-in skier with today's day at the resort on the server. */
    private static String skier(String first, String last, int vertFeet) throws Exception {
        String guid = post(sBase + "/api/users/add.json", "{\"display\":\"" + first + "\",\"lastname\":\"" + last + "\"}")
                .getJSONObject("user").getString("guid");
        // Opts the new user in on the stub, as the app's own opt-in would.
        post(sBase + "/api/users/updateleaderboardoptin/" + guid + ".json", "{\"leaderboards_optin\":\"1\"}");
        // Posts a day dated now with the given vertical, 3 linear miles and one completed item of
        // type 1 on the tram guid. The day's group guid is G- followed by the first name.
        post(sBase + "/api/skiCompletedGroups/add.json", "{\"user_guid\":\"" + guid + "\",\"group_guid\":\"G-" + first + "\",\"created\":\""
                + SLTimeUtil.dateToServerString(new Date()) + "\",\"vert_feet\":\"" + vertFeet + "\",\"linear_miles\":\"3\","
                + "\"completed\":[{\"type\":\"1\",\"obj_guid\":\"" + TRAM + "\"}],\"persons\":[]}");
        return guid;
    }

    /** Bob's challenge "Bob's Bowl" at the resort, made on the server; returns its guid. */
    private static String bobsChallenge() throws Exception {
        // The guid is read from result.leaderboard.guid in the stub's reply. app_wide and
        // show_distance are both sent as "0".
        return post(sBase + "/api/leaderboards/create.json", "{\"user_guid\":\"" + sBob + "\",\"name\":\"Bob's Bowl\",\"resort_guid\":\""
                + JH + "\",\"app_wide\":\"0\",\"show_distance\":\"0\"}").getJSONObject("result").getJSONObject("leaderboard").getString("guid");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
        sBob = skier("Bob", "Ray", 5000);
    }

    /**
     * Idles the main looper so the list has laid out, then reads a text view inside the row at the
     * given position. A row that is not laid out has no view holder, so the read fails.
     */
    private static String text(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given type. get throws if none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Consumes and returns the next intent the activity started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Signs Ann in (opted in, with a day of her own) and opens the leaderboards from the My Season tab. */
    private SLLeaderboardsActivity openLeaderboards() throws Exception {
        String ann = signIn("Ann", "Lee");
        // Ann's day posts 3000 vertical and no completed items, below Bob's 5000, so she ranks
        // after him.
        post(sBase + "/api/users/updateleaderboardoptin/" + ann + ".json", "{\"leaderboards_optin\":\"1\"}");
        post(sBase + "/api/skiCompletedGroups/add.json", "{\"user_guid\":\"" + ann + "\",\"group_guid\":\"G-ANN\",\"created\":\""
                + SLTimeUtil.dateToServerString(new Date()) + "\",\"vert_feet\":\"3000\",\"linear_miles\":\"2\",\"completed\":[],\"persons\":[]}");
        // The local opt-in pref is set to match the server before resort info is refetched.
        SLAndroidResortInfoPrefs.getInstance().setLeaderboardsOptIn(1);
        SLResortInfoMgr.getInstance().getResortInfo();
        // Waits until the leaderboard data cached for JH under these arguments lists at least two
        // skiers, Bob and Ann, before any screen opens.
        waitFor(() -> SLLeaderboardMgr.getInstance().getResortTypeTime(JH, 2, 3) != null
                && SLLeaderboardMgr.getInstance().getResortTypeTime(JH, 2, 3).size() >= 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(2);
        settle();
        // The leaderboard cell on the My Season tab starts SLLeaderboardsActivity, and that intent
        // is used to build it.
        fragment(main, SLStatsViewFragment.class).getView().findViewById(R.id.v_leaderboard_cell).performClick();
        return Robolectric.buildActivity(SLLeaderboardsActivity.class, next(main)).setup().get();
    }

    @Test
    public void publicBoardRanksSkiersByVerticalForTheSeason() throws Exception {
        SLLeaderboardsActivity boards = openLeaderboards();
        View pub = fragment(boards, SLLeaderboardsPublicFragment.class).getView();
        pub.findViewById(R.id.v_vert_feet_cell).performClick();
        // Selects vertical feet and the season before the list is read.
        pub.findViewById(R.id.v_season_cell).performClick();
        RecyclerView list = pub.findViewById(R.id.v_recycler);
        assertEquals("1.", text(list, 0, R.id.tv_rank));
        // Names appear as first name plus last initial, and vertical uses grouping separators.
        assertEquals("Bob R.", text(list, 0, R.id.tv_name));
        assertEquals("5,000", text(list, 0, R.id.tv_vert_feet));
        assertEquals("Ann L.", text(list, 1, R.id.tv_name));
        // Ann's own stats line fills in separately, so it is polled for her 3,000.
        waitFor(() -> ((TextView) pub.findViewById(R.id.tv_user_stats)).getText().toString().contains("3,000"));
    }

    @Test
    public void challengeIsCreatedByTextJoinedViewedAndLeft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the SIM ready; the create flow ends in an smsto intent, which is checked below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        SLLeaderboardsActivity boards = openLeaderboards();
        ((ViewPager) boards.findViewById(R.id.container)).setCurrentItem(1);
        settle();
        SLLeaderboardsPrivateFragment challenges = fragment(boards, SLLeaderboardsPrivateFragment.class);
        challenges.getView().findViewById(R.id.btn_create_leaderboard).performClick();
        SLLeaderboardsPrivateCreateActivity create = Robolectric.buildActivity(SLLeaderboardsPrivateCreateActivity.class, next(boards)).setup().get();
        ((EditText) create.findViewById(R.id.wiv_leaderboard_name)).setText("Tram Laps");
        create.findViewById(R.id.btn_add_number).performClick();
        assertEquals(AddNumberActivity.class.getName(), next(create).getComponent().getClassName());
        // AddNumberActivity is built without the intent the create screen sent. The later smsto
        // check shows that the typed number still reached the create screen.
        AddNumberActivity number = Robolectric.buildActivity(AddNumberActivity.class).setup().get();
        ((EditText) number.findViewById(R.id.wiv_phonenumber)).setText("307-555-0102");
        number.findViewById(R.id.btn_done).performClick();
        create.findViewById(R.id.btn_create_leaderboard).performClick();
        waitFor(create::isFinishing);
        Intent sms = next(create);
        assertEquals("smsto:307-555-0102", sms.getDataString());
        String link = sms.getStringExtra("sms_body");
        // The challenge guid is the text after the link's last slash. The link must contain the
        // stub base, /leaderboard_jacksonhole/ and that guid.
        String mine = link.substring(link.lastIndexOf('/') + 1);
        assertTrue(link, link.contains(sBase + "/leaderboard_jacksonhole/" + mine));

        // Bob's challenge, joined from his link (the app opens the leaderboards with its guid).
        String bobs = bobsChallenge();
        SLLeaderboardsActivity joining = Robolectric.buildActivity(SLLeaderboardsActivity.class,
                new Intent(app, SLLeaderboardsActivity.class).putExtra(AppIntents.EXTRA_STRING_GUID, bobs)).setup().get();
        // Polls until the latest dialog is the join confirmation, since an earlier dialog may
        // still be the latest when polling starts.
        waitFor(() -> latestDialog() != null && "Joined group challenge".equals(String.valueOf(shadowOf(latestDialog()).getMessage())));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        RecyclerView list = fragment(joining, SLLeaderboardsPrivateFragment.class).getView().findViewById(R.id.v_recycler);
        // The list may show the joined challenge before its standings arrive.
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && "2nd".equals(text(list, text(list, 0, R.id.tv_name).equals("Bob's Bowl") ? 0 : 1, R.id.tv_rank)));
        // Bob's Bowl may sit at either row, so row 0's name decides which row to open.
        int row = text(list, 0, R.id.tv_name).equals("Bob's Bowl") ? 0 : 1;

        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        SLLeaderboardsPrivateDetailActivity detail = Robolectric.buildActivity(SLLeaderboardsPrivateDetailActivity.class, next(joining)).setup().get();
        RecyclerView members = detail.findViewById(R.id.v_recycler);
        // In Bob's challenge, Bob's 5,000 ranks above Ann's 3,000.
        assertEquals("Bob R.", text(members, 0, R.id.tv_name));
        assertEquals("Ann L.", text(members, 1, R.id.tv_name));

        detail.findViewById(R.id.btn_opt_out_leaderboard).performClick();
        // Opting out first asks for confirmation, which may not be showing yet right after the
        // click.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // After OK the detail screen finishes. A fresh private query must then stop returning
        // Bob's challenge.
        assertTrue(detail.isFinishing());
        SLLeaderboardMgr.getInstance().doPrivateLeaderboardQuery();
        waitFor(() -> SLLeaderboardMgr.getInstance().getPrivateLeaderboard(bobs) == null);
    }

    @Test
    public void joinAnsweredAfterLeavingTheScreenShowsNothing() throws Exception {
        signIn("Ann", "Lee");
        String bobs = bobsChallenge();
        // Reaches SLServerComm's private volleyQueue by reflection so the join request can be held
        // in the queue while its screen is open and then destroyed.
        Field queue = SLServerComm.class.getDeclaredField("volleyQueue");
        queue.setAccessible(true);
        RequestQueue network = (RequestQueue) queue.get(SLServerComm.getInstance());
        network.stop();  // the join waits on the network
        View loading;
        try {
            ActivityController<SLLeaderboardsActivity> joining = Robolectric.buildActivity(SLLeaderboardsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SLLeaderboardsActivity.class).putExtra(AppIntents.EXTRA_STRING_GUID, bobs)).setup();
            loading = fragment(joining.get(), SLLeaderboardsPrivateFragment.class).getView().findViewById(R.id.loading);
            // The loading view is kept so it can be checked after the screen that owns it is
            // destroyed.
            assertEquals(View.VISIBLE, loading.getVisibility());
            // The screen is destroyed while its join request is still held in the stopped queue.
            joining.pause().stop().destroy();
        } finally {
            // Restarted in finally, so a failed assertion does not leave the shared queue stopped
            // for later tests.
            network.start();
        }

        waitFor(() -> loading.getVisibility() == View.GONE);  // its answer came
        // An answer arriving after the screen was destroyed must not raise any dialog.
        assertNull(latestDialog());
    }

    @Test
    public void createButtonLightsUpWhenTheNameIsDoneAfterThePeople() {
        // Built without an intent, since only the button's state is checked.
        SLLeaderboardsPrivateCreateActivity create = Robolectric.buildActivity(SLLeaderboardsPrivateCreateActivity.class).setup().get();
        create.findViewById(R.id.btn_add_number).performClick();
        AddNumberActivity number = Robolectric.buildActivity(AddNumberActivity.class).setup().get();
        ((EditText) number.findViewById(R.id.wiv_phonenumber)).setText("307-555-0102");
        number.findViewById(R.id.btn_done).performClick();

        EditText name = create.findViewById(R.id.wiv_leaderboard_name);
        // The name is typed after the number is added, so the name step is the one that completes
        // the form.
        name.setText("Tram Laps");
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills imeOptions the way a keyboard would receive them. The
        // check below requires that an action key is offered.
        name.onCreateInputConnection(keyboard);
        assertEquals("the keyboard offers Done", 0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Sends the action the field declares, as tapping the keyboard's action key would.
        name.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // A lit button has SLAndroidUI's general button color as its background.
        assertEquals(SLAndroidUI.getInstance().generalButtonColor,
                ((ColorDrawable) create.findViewById(R.id.btn_create_leaderboard).getBackground()).getColor());
    }
}
