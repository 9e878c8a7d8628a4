/*
 * Drives the invite screens under Robolectric against the stub server and checks the text message
 * handed to the SMS app. Robolectric only records the activities an activity starts, so the test
 * reads each recorded intent and builds the next activity from it by hand. The first test adds a
 * typed number to a new group and sends, then reopens the screen in the mode for the running day
 * and picks the same number from recent invites. Both texts must carry the join link of the
 * current group kept by the SLDataMgr singleton. The second test replays the contacts permission
 * answer.
 */
package com.dranoren.slandroidui.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starting a day with friends: people picked by number or from recent invites get the join link by text. */
@RunWith(RobolectricTestRunner.class)
public class GroupInvitesTest {

    /**
     * Base URL of the stub server, shared by every test in the class; expected join links are
     * built from it.
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        // The same base is given to the app through this property, so the links it texts start
        // with sBase.
        System.setProperty("app.server", sBase);
    }

    private static Intent next(Activity a) {
        // Each call takes the recorded intent off Robolectric's queue, so a second call does not
        // return the same intent again.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps send and returns the text message the activity hands to the SMS app. */
    private static Intent sendInvites(CreateOrAddToGroupActivity a) {
        a.findViewById(R.id.btn_send_invites).performClick();
        // The SMS intent is read only after the activity has finished, so the send must be done
        // before the intent is taken.
        waitFor(a::isFinishing);
        Intent sms = next(a);
        // ACTION_VIEW with an smsto: data string is the form the text message is expected in; the
        // number and body are checked by the callers.
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        return sms;
    }

    @Test
    public void addFriendsTextsTheJoinLinkToATypedNumberAndLaterToRecentPeople() {
        grantLocation();
        signIn("Ann", "Lee");
        Context app = RuntimeEnvironment.getApplication();
        // The SIM is put in the ready state before the start flow runs, so whatever the app reads
        // from TelephonyManager during that flow sees a ready SIM.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        Activity main = tapStart().get();
        tapDialog(DialogInterface.BUTTON_POSITIVE);  // ADD FRIENDS
        Intent create = next(main);
        assertEquals(CreateOrAddToGroupActivity.class.getName(), create.getComponent().getClassName());

        // The recorded intent is passed in, so the new activity gets the extras that the main
        // screen gave it.
        CreateOrAddToGroupActivity newGroup = Robolectric.buildActivity(CreateOrAddToGroupActivity.class, create).setup().get();
        newGroup.findViewById(R.id.btn_add_number).performClick();
        assertEquals(AddNumberActivity.class.getName(), next(newGroup).getComponent().getClassName());
        AddNumberActivity number = Robolectric.buildActivity(AddNumberActivity.class).setup().get();
        ((EditText) number.findViewById(R.id.wiv_phonenumber)).setText(" 307-555-0101 ");
        number.findViewById(R.id.btn_done).performClick();
        assertTrue(number.isFinishing());

        Intent sms = sendInvites(newGroup);
        // The group is read after the send, and its guid forms the path of the expected link.
        SLGroup group = SLDataMgr.getInstance().getCurGroup();
        assertEquals("smsto:307-555-0101", sms.getDataString());
        // The body is used as the assertion message, so a failing run prints the text that was
        // sent.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(sBase + "/join_summitridge/" + group.guid.guid));

        // Adding people to the running day: the recent invite is offered and picked again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // READ_CONTACTS is granted just before this point, and mode 1 opens the screen for adding
        // people, where the recent-invites button must be visible.
        CreateOrAddToGroupActivity addPeople = Robolectric.buildActivity(CreateOrAddToGroupActivity.class,
                new Intent(app, CreateOrAddToGroupActivity.class).putExtra(com.dranoren.slandroidui.SLAppIntents.EXTRA_INT_MODE, 1)).setup().get();
        View recent = addPeople.findViewById(R.id.btn_add_recent);
        assertEquals(View.VISIBLE, recent.getVisibility());
        recent.performClick();
        assertEquals(RecentInvitesActivity.class.getName(), next(addPeople).getComponent().getClassName());
        RecentInvitesActivity recents = Robolectric.buildActivity(RecentInvitesActivity.class).setup().get();
        RecyclerView list = recents.findViewById(R.id.v_recycler);
        // The first laid-out row is the number invited above, the only recent invite in this test.
        list.getChildAt(0).performClick();
        assertTrue(recents.isFinishing());

        sms = sendInvites(addPeople);
        assertEquals("smsto:307-555-0101", sms.getDataString());
        // The second text goes to the same group, so it carries the same guid; this check leaves
        // out the server base.
        assertTrue(sms.getStringExtra("sms_body").contains("/join_summitridge/" + group.guid.guid));
    }

    @Test
    public void grantingContactsAccessOpensTheContactPicker() {
        signIn("Ann", "Lee");
        CreateOrAddToGroupActivity newGroup = Robolectric.buildActivity(CreateOrAddToGroupActivity.class).setup().get();
        newGroup.findViewById(R.id.btn_add_person).performClick();
        // Tapping add-person asks for READ_CONTACTS and does nothing more, so the request is read
        // here.
        ShadowActivity.PermissionsRequest asked = shadowOf(newGroup).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric does not answer the request by itself, so the test grants the permission and
        // then calls the callback with the recorded request code. The contact picker opens only
        // after that.
        newGroup.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, next(newGroup).getAction());
    }
}
