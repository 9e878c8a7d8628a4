package com.dranoren.slandroidui.fragment;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The group view under the Start tab: who is in the day's group, where they are, and the own status. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    /** The first fragment of the given class anywhere under the fragment manager. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** A row's text as the list binds it (the panel's list shows only the first rows on screen). */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) boundRow(list, position).findViewById(id)).getText().toString();
    }

    /** Waits for the group poll (every 15 s in the foreground) to have run. */
    private static void nextPoll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settle();
    }

    @Test
    public void membersShowWhereTheyAreAndWhenTheyLeft() throws Exception {
        grantLocation();
        String bob = signIn("Bob", "Ray");
        String ann = signIn("Ann", "Lee");
        MainActivity main = tapStart().get();
        SLGroup group = trackSolo();
        fix(43.5912, -110.8440);  // on the tram
        post(sBase + "/api/groups/join_group/" + group.guid.guid + ".json", "{\"user_guid\":\"" + bob + "\"}");
        post(sBase + "/api/group_users/add_location/" + group.guid.guid + ".json", "{\"user_guid\":\"" + bob
                + "\",\"obj_guid\":\"" + TRAM + "\",\"percentage\":\"40\",\"latitude\":\"43\",\"latitude_dec\":\"0.5912\",\"longitude\":\"-110\",\"longitude_dec\":\"-0.8440\"}");
        nextPoll();

        SLUser seen = group.getUserByGuid(bob);
        assertNotNull(seen);
        assertEquals(43.5912, seen.userLocation.latitude, 1e-4);
        assertEquals(true, seen.userLocation.imagePos.x > 0);  // placed on the map
        // What Bob's phone is told about Ann (the group's creator, listed first): where her fix put her.
        JSONObject annForBob = post(sBase + "/api/groups/view_group/" + group.guid.guid + ".json", "{\"user_guid\":\"" + bob + "\"}")
                .getJSONObject("group").getJSONArray("group_users").getJSONObject(0);
        assertEquals(ann, annForBob.getString("user_guid"));
        assertEquals(TRAM, annForBob.getString("obj_guid"));
        assertEquals(43.5912, annForBob.getDouble("latitude") + annForBob.getDouble("latitude_dec"), 1e-4);
        RecyclerView skiers = find(main.getSupportFragmentManager(), GroupSkiersFragment.class).getView().findViewById(R.id.v_recycler);
        waitFor(() -> skiers.getAdapter().getItemCount() > 1 && rowText(skiers, 1, R.id.tv_skier_location).length() > 0);
        assertEquals("Ann", rowText(skiers, 0, R.id.tv_skier_name));  // self first
        assertEquals("Bob", rowText(skiers, 1, R.id.tv_skier_name));
        assertEquals("Aerial Tram", rowText(skiers, 1, R.id.tv_skier_location));
        assertEquals("40%", rowText(skiers, 1, R.id.tv_skier_percentage));
        View status = find(main.getSupportFragmentManager(), GroupStatusFragment.class).getView();
        assertEquals("Aerial Tram", ((TextView) status.findViewById(R.id.tv_status)).getText().toString());

        post(sBase + "/api/groups/leave_group/" + group.guid.guid + ".json", "{\"user_guid\":\"" + bob + "\"}");
        nextPoll();
        waitFor(() -> rowText(skiers, 1, R.id.tv_skier_location).equals(main.getString(R.string.skier_left_group)));
        assertEquals(main.getString(R.string.skier_left_group), rowText(skiers, 1, R.id.tv_skier_location));
    }
}
