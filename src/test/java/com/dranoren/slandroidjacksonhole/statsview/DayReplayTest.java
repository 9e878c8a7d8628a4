/*
 * Follows one tracked day's replay from the device to the stub server and back, then plays it. A
 * group is added, a tram ride is travelled, and leaving must leave the replay stored on the device
 * and uploaded. After all local replays are wiped, signing in again with the same guid must fetch
 * it back. The My Season tab's replay row then starts Replay2DActivity, whose playback must
 * advance the seek bar partway.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A tracked day's replay: kept on the device, uploaded after the day, fetched back on a new install, played on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DayReplayTest {

    /**
     * Tram lift guid. Travelling it gives the replay the object its player describes first.
     */
    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    /**
     * Returns whether the stub holds a replay for this group and user, judged by the response
     * having replay_data. Checked exceptions are rethrown unchecked so the method can be called
     * inside a waitFor lambda.
     */
    private static boolean onServer(String group, String user) {
        try {
            return post(sBase + "/api/replayDatas/retrievereplay.json", "{\"group_guid\":\"" + group + "\",\"user_guid\":\"" + user + "\"}")
                    .has("replay_data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void trackedDayIsStoredUploadedRestoredAndPlayedBack() {
        grantLocation();
        String ann = signIn("Ann", "Lee");
        SLServerComm.getInstance().groupAdd.doGroupAdd(240, SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID);
        // The group add is answered asynchronously, so the current group is polled before its guid
        // is read.
        waitFor(() -> SLDataMgr.getInstance().getCurGroup() != null);
        String group = SLDataMgr.getInstance().getCurGroup().guid.guid;
        travel(SLResortList.getInstance().curResort.getLiftByGuid(TRAM));
        SLServerComm.getInstance().groupAdd.doGroupLeave();  // what the leave button does
        // Once the group is cleared, the replay must already be on the device; the upload is
        // polled separately.
        SLDataMgr.getInstance().removeCurGroup();
        assertTrue(SLReplayMgr.getInstance().replayDataExists(group));
        waitFor(() -> onServer(group, ann));

        // A new install signs in to the same account and fetches the replay back.
        SLReplayMgr.getInstance().removeAllReplayData();
        assertFalse(SLReplayMgr.getInstance().replayDataExists(group));
        // Signs in with Ann's existing guid, as a new install would. The fetch is asynchronous, so
        // the local copy is polled.
        SLServerComm.getInstance().userAdd.addUserWithGuid("Ann", "Lee", "ann@example.com", ann);
        waitFor(() -> SLReplayMgr.getInstance().replayDataExists(group));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(2);
        settle();
        RecyclerView stats = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SLStatsViewFragment)
                .findFirst().get().getView().findViewById(R.id.v_recycler);
        // Clicks each laid-out row whose holder is a replay-day panel. Only rows currently
        // attached are scanned, and the tall screen set in @Config keeps more of them attached.
        for (int i = 0; i < stats.getChildCount(); i++)
            if (stats.getChildViewHolder(stats.getChildAt(i)) instanceof SLStatsViewAdapter.StatsAllPanelReplayDay) stats.getChildAt(i).performClick();
        Intent replay = shadowOf(main).getNextStartedActivity();
        assertEquals(Replay2DActivity.class.getName(), replay.getComponent().getClassName());

        Replay2DActivity player = Robolectric.buildActivity(Replay2DActivity.class, replay).setup().get();
        // The player first describes the tram ride by its name.
        assertEquals("Aerial Tram", ((TextView) player.findViewById(R.id.tv_obj_description)).getText().toString());
        SeekBar seek = player.findViewById(R.id.seekbar);
        player.findViewById(R.id.iv_playback_button).performClick();
        // Each round sleeps 100 ms of real time and advances 100 ms of looper time, about a second
        // of each overall. Playback paced by either clock therefore gets to move.
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(player.isPlaying());
        // Progress strictly between 0 and max means playback moved but has not reached the end.
        assertTrue("no progress " + seek.getProgress() + "/" + seek.getMax(), seek.getProgress() > 0 && seek.getProgress() < seek.getMax());
    }
}
