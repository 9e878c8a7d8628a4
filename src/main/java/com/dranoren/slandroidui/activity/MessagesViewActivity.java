/*
 * Runs the group chat screen. It lists the current group's messages, sends text the user types,
 * and refreshes when the server signals a new message. onCreate builds the views and a
 * GroupMessageAdapter. onStart reloads the list and scrolls to the newest entry. Between onResume
 * and onPause the activity is registered on the default EventBus, so onEvent reloads and scrolls
 * on each server message trigger. A send checks the length, stores the message in the current
 * group, sends it through SLServerComm, appends it to the adapter and records an analytics event.
 */
package com.dranoren.slandroidui.activity;

import android.app.AlertDialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.adapter.GroupMessageAdapter;
import com.dranoren.slandroidui.databinding.ActivityMessagesViewBinding;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import java.util.Date;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessagesViewActivity extends AppCompatActivity {

    private GroupMessageAdapter mAdapter;
    /**
     * Set in onCreate and used later by the send handler and scrollToEnd, so both need onCreate to
     * have run.
     */
    private ActivityMessagesViewBinding binding;

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start picks up messages that arrived while the activity was stopped
        // and not registered for events.
        mAdapter.loadMessages();
        scrollToEnd();

        SLAndroidPlatform.getInstance().screenView("Messages");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityMessagesViewBinding binding = ActivityMessagesViewBinding.inflate(getLayoutInflater());
        // The local variable shadows the field, so it is copied into the field for the other
        // methods to use.
        this.binding = binding;
        setContentView(binding.getRoot());

        binding.buttonQuickMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickQuickMessages();
            }
        });

        binding.tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSendMessage();
            }
        });

        binding.toolbar.setTitle(R.string.title_group_messages);
        setSupportActionBar(binding.toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = new GroupMessageAdapter(this);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // A change duration of zero stops updated message rows from fading when they redraw.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);

        // The button colors come from public fields on SLAndroidUI, not from the layout.
        binding.buttonQuickMessages.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.buttonQuickMessages.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration in onResume is paired with unregistration in onPause, so onEvent runs only
        // while the screen is in front and the activity is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The manifest-parent path is used only when SLAndroidUI reports that a parent is
                // declared; otherwise Up acts as Back.
                if (SLAndroidUI.getInstance().isDefinedParentActivityInManifest()) {
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    if (upIntent != null) {
                        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                            // This activity is NOT part of this app's task, so create a new task
                            // when navigating up, with a synthesized back stack.
                            TaskStackBuilder.create(this)
                                    // Add all of this activity's parents to the back stack
                                    .addNextIntentWithParentStack(upIntent)
                                    // Navigate up to the closest parent
                                    .startActivities();
                        } else {
                            // This activity is part of this app's task, so simply
                            // navigate up to the logical parent activity.
                            NavUtils.navigateUpTo(this, upIntent);
                        }
                    } else {
                        NavUtils.navigateUpFromSameTask(this);
                    }
                }
                else
                    onBackPressed();
                // Every branch of the Up handling ends here, marking the item as handled.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onClickQuickMessages()
    {
        // The quick messages screen is started with no extras.
        Intent intent = new Intent(this, QuickMessageActivity.class);
        startActivity(intent);
    }

    void onClickSendMessage()
    {
        // Trimming means spaces only at the ends don't count toward the limit, and input made only
        // of spaces becomes empty and is not sent.
        String msg = binding.groupMessageEditText.getText().toString().trim();
        // A trimmed message of 251 characters shows the error dialog and returns early, leaving
        // the text in the field to shorten.
        if (msg.length() > 250) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage(R.string.message_too_long)
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        } else if (!msg.isEmpty()) {
            // With no current group, nothing is stored or sent, but the field is still cleared
            // below.
            SLGroup group = SLDataMgr.getInstance().getCurGroup();
            if (group != null) {
                SLGroup.SLGroupMsg grpMsg = new SLGroup.SLGroupMsg();
                grpMsg.msg = msg;
                grpMsg.aux = SLDataMgr.getInstance().userLocal.firstName;  //local user's first name
                grpMsg.timestamp = new Date();
                // BubbleTypeMine marks the message as one from the local user.
                grpMsg.type = SLGroup.BubbleType.BubbleTypeMine;
                grpMsg.userGuid = SLDataMgr.getInstance().userLocal.guid.guid;
                // Runs before the message is stored and before msg is read for sending, so any
                // change it makes to grpMsg reaches both.
                grpMsg.parseForHashtag();

                // The message is added to the group's local data before the server call.
                group.addGroupMessage(grpMsg);

                String messageToSend = grpMsg.msg;  //grabbing the message (typed in by user)
                SLServerComm.getInstance().messageUpdate.doMessageUpdate(messageToSend);

                // Appends the message to the list on screen directly instead of reloading all
                // messages.
                mAdapter.addMessage(grpMsg);

                Hashtable<String, String> analyticsValues = new Hashtable<String, String>();
                // The event records only the group's guid, not the message text.
                analyticsValues.put("Group", group.guid.guid);
                SLAndroidPlatform.getInstance().trackEvent("Sent Message", analyticsValues);
            }
        }
        // Runs on every tap except too-long input, which is kept so it can be shortened.
        binding.groupMessageEditText.setText(null);
        scrollToEnd();
    }

    private void scrollToEnd() {
        // Scrolls to the last index, the count minus one; with 10 messages that is position 9.
        binding.vRecycler.scrollToPosition(binding.vRecycler.getAdapter().getItemCount() - 1);
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SERVER_MESSAGE_TRIGGER messageEvent) {
        mAdapter.loadMessages();
        scrollToEnd();
    }
}
