/*
 * Runs the group messages screens under Robolectric against the stub server. Bob only acts through
 * raw posts to the server API. Ann's side goes through the app's activities, and what reached the
 * server is checked by querying the group as Bob. The first test has the poll deliver Bob's
 * message, sends a typed message, edits the first quick message, and sends it with one tap. Each
 * activity is built by hand after its start has been recorded. The second test checks that an
 * over-long message is kept in the box.
 */
package com.dranoren.slandroidui.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Group messages: reading a friend's message, sending typed and quick messages, editing the quick ones. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessagesTest {

    /**
     * Base URL of the stub server, shared by every test in the class and handed to the app through
     * the "app.server" property.
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    private static String text(RecyclerView list, int position, int id) {
        // The main looper is idled first so pending adapter updates are bound. Before that, the
        // view holder lookup can return null, and the cast below would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The messages the server returns to a fresh query of the group by the given member. */
    private static String serverMessages(String group, String member) {
        try {
            // The group is viewed as the given member, so the result does not depend on the app's
            // own cache.
            JSONArray all = post(sBase + "/api/groups/view_group/" + group + ".json", "{\"user_guid\":\"" + member + "\"}")
                    .getJSONObject("group").getJSONArray("messages");
            StringBuilder b = new StringBuilder();
            // Each message is followed by '|'. For example, "Tram in 5?" and "On my way" give
            // "Tram in 5?|On my way|", and an empty list gives "".
            for (int i = 0; i < all.length(); i++) b.append(all.getJSONObject(i).getString("message")).append('|');
            return b.toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped so the helper can be called inside waitFor lambdas.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void friendsMessageIsReadAndTypedAndQuickMessagesReachTheServer() throws Exception {
        // Only Bob's guid is kept, for the raw posts. The app's own calls below run after Ann's
        // sign-in.
        String bob = signIn("Bob", "Ray");
        signIn("Ann", "Lee");
        SLServerComm.getInstance().groupAdd.doGroupAdd(240, SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID);
        // A messageId of 0 or more is awaited as well as the group itself; the group alone does
        // not satisfy the wait.
        waitFor(() -> SLDataMgr.getInstance().getCurGroup() != null && SLDataMgr.getInstance().getCurGroup().messageId >= 0);
        String group = SLDataMgr.getInstance().getCurGroup().guid.guid;
        post(sBase + "/api/groups/join_group/" + group + ".json", "{\"user_guid\":\"" + bob + "\"}");
        // Bob joins and posts straight to the server, so his message can reach the screen only
        // through the app's poll.
        post(sBase + "/api/messages/add.json", "{\"user_guid\":\"" + bob + "\",\"group_guid\":\"" + group + "\",\"message\":\"Tram in 5?\"}");

        ActivityController<MessagesViewActivity> messages = Robolectric.buildActivity(MessagesViewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));  // the group poll
        RecyclerView list = messages.get().findViewById(R.id.v_recycler);
        // Exactly one item is awaited, Bob's message, since Ann has not sent anything yet.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(list, 0, R.id.tv_message_other).contains("Tram in 5?"));

        ((EditText) messages.get().findViewById(R.id.group_message_edit_text)).setText("On my way");
        messages.get().findViewById(R.id.tv_send_message).performClick();
        // The sent text shows at once as row 1 in the own-message view.
        assertEquals("On my way", text(list, 1, R.id.tv_message_mine));
        // Sending runs in the background, so the server side is awaited; the order must be Bob's
        // message and then Ann's.
        waitFor(() -> serverMessages(group, bob).equals("Tram in 5?|On my way|"));

        // Quick messages: edit the first one, then send it with one tap.
        messages.get().findViewById(R.id.button_quick_messages).performClick();
        assertEquals(QuickMessageActivity.class.getName(), shadowOf(messages.get()).getNextStartedActivity().getComponent().getClassName());
        ActivityController<QuickMessageActivity> quick = Robolectric.buildActivity(QuickMessageActivity.class).setup();
        // The edit screen is opened through the options menu, not through a button.
        shadowOf(quick.get()).clickMenuItem(R.id.action_edit);
        assertEquals(EditMessagesActivity.class.getName(), shadowOf(quick.get()).getNextStartedActivity().getComponent().getClassName());
        ActivityController<EditMessagesActivity> edit = Robolectric.buildActivity(EditMessagesActivity.class).setup();
        RecyclerView edits = edit.get().findViewById(R.id.v_recycler);
        ((EditText) edits.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_input)).setText("Lunch at the Deck");
        // The assertion after this relies on the edited text being saved to SLAppPrefs by the time
        // the edit screen is stopped.
        edit.pause().stop();
        assertEquals("Lunch at the Deck", SLAppPrefs.getInstance().getQuickMessages().get(0));

        // Pausing and resuming the quick list lets it show the edited text; the idle then binds
        // its rows.
        quick.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView quicks = quick.get().findViewById(R.id.v_recycler);
        quicks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message).performClick();
        // One tap both sends the quick message and closes the screen.
        assertTrue(quick.get().isFinishing());
        // Only the end of the list is checked, since the two earlier messages come before the
        // quick one.
        waitFor(() -> serverMessages(group, bob).endsWith("|Lunch at the Deck|"));
    }

    @Test
    public void tooLongMessageStaysInTheBoxToBeShortened() {
        signIn("Ann", "Lee");
        SLServerComm.getInstance().groupAdd.doGroupAdd(240, SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID);
        // Only the group is awaited here, not its messageId as in the first test.
        waitFor(() -> SLDataMgr.getInstance().getCurGroup() != null);
        MessagesViewActivity messages = Robolectric.buildActivity(MessagesViewActivity.class).setup().get();
        EditText box = messages.findViewById(R.id.group_message_edit_text);
        // The text is 251 characters, and the asserts below show the activity treats that length
        // as too long.
        String longText = "a".repeat(251);
        box.setText(longText);
        messages.findViewById(R.id.tv_send_message).performClick();
        assertEquals(messages.getString(R.string.message_too_long), String.valueOf(shadowOf(latestDialog()).getMessage()));
        // The rejected text is not cleared, so the user can shorten it.
        assertEquals(longText, box.getText().toString());
    }
}
