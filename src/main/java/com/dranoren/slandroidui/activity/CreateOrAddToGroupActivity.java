/*
 * Builds a list of people to invite, then either creates a new group or adds them to the current
 * group. The mode comes from an intent extra and also picks the layout. People come from the
 * contacts picker, which runs only after READ_CONTACTS is granted, and from recent-invite events
 * delivered over EventBus. They sit in mUserList, which is kept sorted by display name and shared
 * with the RecyclerView adapter; a left swipe removes one. In create mode, sending first asks the
 * server to create the group and continues in the groupAddSuccess/groupAddFailure delegate
 * callbacks; in add mode it invites the current group directly. Inviting opens an SMS app with
 * every number joined by ";" and a join link, then puts the batch at the front of the stored
 * recent-invite list.
 */
package com.dranoren.slandroidui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.servercomm.SLGroupAdd;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLAppIntents;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.adapter.AddToGroupAdapter;
import com.dranoren.slandroidui.fragment.GroupViewFragment;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This activity deals with creating a new group or adding people to an existing group.
 * <p/>
 * Depending on the mode it uses one of these layouts:
 * R.layout.activity_new_group
 * R.layout.activity_add_people
 */
public class CreateOrAddToGroupActivity extends AppCompatActivity implements SLGroupAdd.SLGroupAddDelegate
{
    /**
     * Request code handed to ActivityCompat.requestPermissions and echoed to
     * onRequestPermissionsResult; permissionGranted and permissionBlocked act only on this code.
     */
    public static final int PERMISSION_REQUEST_READ_CONTACTS = 103;

    // The activity is only for a single mode at a time
    public static final int MODE_CREATE = 0;
    /**
     * Only MODE_CREATE is tested: any other extra value selects add mode, and a missing extra
     * defaults to 0, which means create mode.
     */
    public static final int MODE_ADD_PEOPLE = 1;

    private static final String TAG = "CreateOrAddToGroupActivity";

    /**
     * The same list instance is handed to AddToGroupAdapter, so each addition here is followed by
     * a resort and notifyDataSetChanged.
     */
    private final List<ClAddPerson> mUserList = new ArrayList<ClAddPerson>();

    private AddToGroupAdapter mAdapter;

    /**
     * Group length in minutes. The plus and minus buttons change it in 30-minute steps clamped to
     * 30..720, and createNewGroup sends it to doGroupAdd.
     */
    private int mCurDuration = SLAndroidPlatform.getInstance().getDefaultGroupLengthInMinutes();

    private boolean mIsCreateMode;
    /**
     * Resort guid passed to doGroupAdd; if the intent has extras but no "resort_guid" key,
     * Bundle.getString leaves this null.
     */
    private String mDesiredResortGuid = "";
    /**
     * True between onResume and onPause; dialogs raised from asynchronous callbacks are shown only
     * while it is set.
     */
    private boolean isVisible = true;

    // View state/cached references
    View mViewLoading;
    TextView mTextViewLoading;

    Toolbar mViewToolbar;

    View mContentView;
    RecyclerView vRecycler;

    /**
     * Only the create layout's duration views are used; they are written only in create mode or
     * from the plus/minus handlers, which are wired only when those buttons exist.
     */
    TextView minText;
    TextView hourText;

    /**
     * Kept as a field so onStart can show or hide it according to the stored recent invites.
     */
    private Button bAddRecentButton;

    /**
     * Both add buttons share PERMISSION_REQUEST_READ_CONTACTS, so this flag is what tells
     * permissionGranted which action to run once access is confirmed.
     */
    private boolean mDoingAddRecent = false;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered for the whole life of the activity and unregistered in onDestroy, so
        // recent-contact events still arrive while the activity is paused behind another screen.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        mIsCreateMode =  (intent.getIntExtra(SLAppIntents.EXTRA_INT_MODE, 0) == MODE_CREATE);
        // Every later findViewById result depends on this layout choice.
        setContentView(mIsCreateMode ? R.layout.activity_new_group : R.layout.activity_add_people);

        mViewLoading = findViewById(R.id.loading);
        mTextViewLoading = findViewById(R.id.loading_text);

        mViewToolbar = findViewById(R.id.toolbar);
        mContentView = findViewById(R.id.ll_new_group_list);
        minText = findViewById(R.id.new_group_mins_text);
        hourText = findViewById(R.id.new_group_hours_text);
        vRecycler = findViewById(R.id.v_recycler);

        // Captured so the anonymous click listeners can call back into this instance.
        final CreateOrAddToGroupActivity activity = this;
        Button bAddPersonButton = findViewById(R.id.btn_add_person);
        bAddPersonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onClickAddPerson();
            }
        });

        bAddRecentButton = findViewById(R.id.btn_add_recent);
        bAddRecentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onClickAddRecent();
            }
        });

        Button bAddNumberButton = findViewById(R.id.btn_add_number);
        bAddNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onClickAddNumber();
            }
        });
        Button bSendInvitesButton = findViewById(R.id.btn_send_invites);
        bSendInvitesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onClickSendInvites();
            }
        });

        ImageView minusButton = findViewById(R.id.new_group_minus_button);
        // Only the minus and plus buttons are null-checked; the four action buttons are expected
        // in both layouts.
        if (minusButton != null)
        {
            minusButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    activity.onClickMinusButton();
                }
            });
        }

        ImageView plusButton = findViewById(R.id.new_group_plus_button);
        if (plusButton != null)
        {
            plusButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    activity.onClickPlusButton();
                }
            });
        }
        mViewToolbar.setTitle( mIsCreateMode ? R.string.title_group_create_new_group: R.string.title_add_people);
        setSupportActionBar(mViewToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is built over mUserList itself, so the list and the adapter share their
        // data.
        mAdapter = new AddToGroupAdapter(mUserList);

        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        vRecycler.setAdapter(mAdapter);
        //noinspection ConstantConditions
        vRecycler.getItemAnimator().setChangeDuration(0);

        // No drag directions and only the left swipe are enabled, and onMove refuses every move,
        // so items can be removed but not reordered.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Removal goes through the adapter by its current position rather than through
                // mUserList directly.
                mAdapter.removeAt(viewHolder.getAdapterPosition());
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(vRecycler);

        // Reset first so a missing extras bundle leaves an empty guid.
        mDesiredResortGuid = "";
        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            mDesiredResortGuid = b.getString("resort_guid");
        }
        // Shows the initial duration as two-digit fields; for example, a 150-minute value shows
        // hours "02" and minutes "30".
        if (mIsCreateMode)
        {
            // Default mins
            minText.setText(String.format("%02d", mCurDuration % 60));
            hourText.setText(String.format("%02d", mCurDuration/60));
        }

        // Find the view group for use across the whole view
        ViewGroup vg = findViewById(android.R.id.content);
        // The first child of the content root is the inflated layout, so the app font is applied
        // across that whole tree.
        ViewGroup viewGroup = (ViewGroup) vg.getChildAt(0);
        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), viewGroup, true);

        // Colors
        bAddPersonButton.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        bAddPersonButton.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        bAddRecentButton.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        bAddRecentButton.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        bAddNumberButton.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        bAddNumberButton.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        bSendInvitesButton.setBackgroundColor(SLAndroidUI.getInstance().ctaButtonColor);
        bSendInvitesButton.setTextColor(SLAndroidUI.getInstance().ctaButtonTextColor);

        if ( mIsCreateMode )
        {
            // Reports a screen name to the platform's analytics according to the mode.
            SLAndroidPlatform.getInstance().screenView("New Group");
        }
        else
        {
            SLAndroidPlatform.getInstance().screenView("Add People");
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Checked on every start, so the button follows changes made to the stored list while the
        // activity was stopped.
        if ( SLAppPrefs.getInstance().getRecentInvites().size() > 0 )
        {
            bAddRecentButton.setVisibility(View.VISIBLE);
        }
        else
        {
            bAddRecentButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        isVisible = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        isVisible = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        int i = item.getItemId();
        // Up behaves exactly like Back, leaving without creating or inviting anything.
        if (i == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback for screen button
     */
    void onClickAddPerson()
    {
        // Cleared so that the permission grant leads to the contact picker rather than the
        // recent-invites screen.
        mDoingAddRecent = false;
        requestPermission(PERMISSION_REQUEST_READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Callback for screen button
     */
    void onClickAddRecent()
    {
        // Set so that the permission grant opens the recent-invites screen; the same contacts
        // permission is required here too.
        mDoingAddRecent = true;
        requestPermission(PERMISSION_REQUEST_READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Callback for screen button
     */
    void onClickAddNumber()
    {
        // Started without a result request; nothing from that screen is read back here.
        Intent intent = new Intent(this, AddNumberActivity.class);
        startActivity(intent);
    }

    private void addPersonWithPermission()
    {
        // Limit of ten includes the current user (the leading 1), existing members in add mode,
        // and people already queued here. The check runs before the pick. Example: add mode with 4
        // members and 4 queued gives 1 + 8 = 9, so the pick is allowed. With 5 queued it gives
        // 10, which is refused.
        int curCount = mIsCreateMode ? 0 : SLDataMgr.getInstance().getCurGroup().numUsers();
        curCount =  curCount + mUserList.size();
        if ( 1 + curCount >= 10 )
        {
            new AlertDialog.Builder(this).setTitle(R.string.too_many_people).setMessage(R.string.only_ten_people)
                    .setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }

        // The picker is restricted to phone entries, so the returned URI points at a phone row
        // that onActivityResult can query for NUMBER and CONTACT_ID.
        SLLog.info("Add Person");
        // Start an activity for the user to pick a phone number from contacts
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // Request code 1 is the value onActivityResult matches to recognise this pick.
        startActivityForResult(intent, 1);
    }


    /**
     * No result is requested here; on this path mUserList grows only through onEvent.
     */
    private void addRecentWithPermission()
    {
        startActivity( new Intent(this, RecentInvitesActivity.class) );
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // Only a completed pick with request code 1 is handled; a cancelled pick leaves the list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {

            Uri contactUri = data.getData();
            // The picked phone number and its contact ID
            final String[] projection = {
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
            };

            try
            {
                // The first query reads the picked phone row itself, giving its number and owning
                // contact id.
                Cursor cursor = getContentResolver().query(contactUri, projection,
                        null, null, null);

                // If the cursor has no row, these stay empty: the name query then matches no
                // contact, and the person added has an empty number and the display "<>".
                String contactID = "";
                String contactNumber = "";
                if (cursor != null && cursor.moveToFirst()) {
                    contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }

                String nameProjection[] =
                        {
                                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                        };

                // The second query looks in the Data table for the StructuredName row of that
                // contact; the Phone CONTACT_ID column name is also the contact-id column of Data.
                String nameWhere = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                String nameWhereParams[] = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactID};
                // Rows are ordered by given name and only the first row is read.
                String nameOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME;

                Cursor nameCur = getContentResolver().
                        query(ContactsContract.Data.CONTENT_URI,
                                nameProjection, nameWhere, nameWhereParams, nameOrder);

                String firstname = "";
                String lastname = "";
                if (nameCur != null && nameCur.moveToNext())
                {
                    firstname = nameCur.getString(nameCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                    lastname = nameCur.getString(nameCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                }

                if (cursor != null)
                {
                    cursor.close();
                }
                if (nameCur != null)
                {
                    nameCur.close();
                }

                // Duplicates are found by exact string equality of the number, so "555 1234" and
                // "5551234" count as different people.
                if (!isPhoneNumberInUserList(contactNumber))
                {
                    ClAddPerson user = new ClAddPerson();
                    user.firstName = (firstname == null ? "" : firstname);
                    user.lastName = (lastname == null ? "" : lastname);
                    user.smsNumber = (contactNumber == null ? "" : contactNumber);

                    // Display rules, for example: "Ann" and "Lee" give "Ann Lee"; "Ann" and ""
                    // give "Ann"; "" and "Lee" take the last branch and give " Lee".
                    if ((user.firstName.isEmpty() && (user.lastName.isEmpty())))
                    {
                        user.display = "<>";
                    }
                    else if ( user.lastName.isEmpty() )
                    {
                        user.display = user.firstName;
                    }
                    else
                    {
                        user.display = user.firstName + " " + user.lastName;
                    }
                    // Loads the contact image once, before the person is shown in the list.
                    user.loadBitmap();
                    mUserList.add(user);
                    // The list is resorted after every addition, so adapter positions follow
                    // case-insensitive display order rather than the order people were added.
                    Collections.sort(mUserList, ClAddPerson.COMPARATOR_NAME);
                    mAdapter.notifyDataSetChanged();
                }
            }
            catch (SecurityException ex)
            {
                // Reading contacts was refused
                if (isVisible)
                {
                    // Shown only while visible, because this can run as the activity returns from
                    // the picker.
                    new AlertDialog.Builder(this).setTitle(R.string.title_error).setMessage(R.string.need_contact_permission)
                            .setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }

        }
    }

    private void onClickSendInvites()
    {
        // In create mode an empty list is still allowed after confirmation; groupAddSuccess then
        // finishes without sending any SMS.
        if (mIsCreateMode)
        {
            if ( mUserList.size() == 0)
            {
                new AlertDialog.Builder(this).setTitle(R.string.title_create_empty_group).setMessage(R.string.prompt_create_empty_group)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                createNewGroup();
                            }
                        }
                        )
                        .setNegativeButton(android.R.string.cancel, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

            }
            else
            {
                createNewGroup();
            }
        }
        else
        {
            // In add mode an empty list only produces a warning and the activity stays open.
            if ( mUserList.size() == 0)
            {
                new AlertDialog.Builder(this).setTitle(R.string.title_no_invites).setMessage(R.string.message_no_invites)
                        .setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
            else
            {
                SLGroup group = SLDataMgr.getInstance().getCurGroup();
                // The join link needs the group's server guid, so a missing group or guid ends the
                // flow after the error dialog.
                if ( group == null || group.guid.guid == null )
                {
                    new AlertDialog.Builder(this).setTitle(R.string.title_error).setMessage(R.string.message_no_valid_group)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    // The activity finishes once the error dialog is acknowledged.
                                    CreateOrAddToGroupActivity.this.finish();
                                }
                            })
                            .setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                    return;
                }
                // Analytics event keyed by the group guid.
                Hashtable<String, String> map = new Hashtable<String, String>();
                map.put("Group", group.guid.guid);
                SLAndroidPlatform.getInstance().trackEvent("Added People", map);


                // Add mode needs no server call: it launches the SMS app, queues the confirmation
                // message and closes this screen.
                inviteGroup(group);

                GroupViewFragment.displayGroupSentInvites();
                CreateOrAddToGroupActivity.this.finish();
            }
        }
    }

    @Override
    public void groupAddSuccess(int groupLocalId)
    {
        // Delegate callback after doGroupAdd; the group is found by the local id the server layer
        // reports.
        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(groupLocalId);
        if ( group == null || group.guid.guid == null )
        {
            if (isVisible)
            {
                new AlertDialog.Builder(this).setTitle(R.string.title_error).setMessage(R.string.message_invalid_group)
                        .setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
            return;
        }

        SLLog.info("Made group: " + group.guid.guid );
        // They didn't add anybody, so we're done
        if ( mUserList.size() == 0)
        {
            CreateOrAddToGroupActivity.this.finish();
            return;
        }

        // Queues the confirmation matching the mode before the SMS app is opened.
        if (mIsCreateMode)
        {
            GroupViewFragment.displayGroupCreated();
        }
        else
        {
            GroupViewFragment.displayGroupSentInvites();
        }

        // Sends the SMS invites, then finishes so the user returns to the group view rather than
        // to this screen.
        inviteGroup(group);
        CreateOrAddToGroupActivity.this.finish();
    }

    private void inviteGroup(SLGroup group)
    {
        // Create an intent sending the invite message to the group
        String resortName = SLResortList.getInstance().curResort.name;
        SLServerURL serverURL = SLServerURL.getInstance();
        String inviteStr = SLAndroidPlatform.getApplication().getString(R.string.join_group_with_url, resortName, serverURL.joinGroupURLString() + "/" + SLAppInfo.getInstance().joinURLString + "/" + group.guid.guid);

        // A single timestamp covers the whole batch, stored on the one recent-invite record.
        String theTimestamp = SLTimeUtil.currentTimeAsServer();

        // This is the list of contacts we're sending invites to. It's appended to front of recent invite list
        String separater = "";
        String theSendList = "";
        ArrayList<SLAppPrefs.SLRecentInvite> theRecentInvites = SLAppPrefs.getInstance().getRecentInvites();
        SLAppPrefs.SLRecentInvite theInvite = new SLAppPrefs.SLRecentInvite();
        theInvite.mTimestamp = theTimestamp;

        Iterator<ClAddPerson> it = mUserList.iterator();
        while (it.hasNext())
        {
            ClAddPerson cur = it.next();

            // The separator becomes ";" once the list is non-empty, so numbers A, B and C yield
            // "A;B;C" with no leading separator.
            if ( theSendList.length() > 0 )
            {
                separater = ";";
            }

            // Build the list of recipients
            theSendList += separater + cur.smsNumber;

            // Accumulate the recent contact info
            SLAppPrefs.SLRecentContact theContact = new SLAppPrefs.SLRecentContact();
            theContact.mDisplay = cur.display;
            theContact.mEmail = cur.email;
            theContact.mFirstname = cur.firstName;
            theContact.mLastname = cur.lastName;
            theContact.mSMSNumber = cur.smsNumber;

            // Every queued person goes into the same invite record, preserving the display and
            // name fields for later reuse.
            theInvite.maContacts.add(theContact);
        }

        // An smsto URI with several ";"-separated recipients, with the message text carried in the
        // "sms_body" extra.
        Intent theIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + theSendList));
        theIntent.putExtra("sms_body", inviteStr);
        startActivity(theIntent);

        // Put at the front so the newest batch comes first; it is stored as soon as the SMS app is
        // launched, whether or not the message is actually sent.
        theRecentInvites.add(0, theInvite);
        SLAppPrefs.getInstance().setRecentInvites(theRecentInvites);
    }

    @Override
    public void groupAddFailure()
    {
        // Hides the progress overlay so the user can try again from the same screen.
        setLoading(false);
        if (isVisible)
        {
            new AlertDialog.Builder(this).setTitle(R.string.title_error).setMessage(R.string.message_group_not_created)
                    .setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    void onClickMinusButton()
    {
        // Steps down by 30 minutes and never goes below 30, for example 60 to 30 and 30 stays 30.
        mCurDuration -= 30;
        if (mCurDuration < 30)
        {
            mCurDuration = 30;
        }
        // Minutes are the remainder and hours the quotient, for example 90 shows "30" and "01".
        minText.setText(String.format(Locale.US, "%02d", mCurDuration % 60));
        hourText.setText(String.format(Locale.US, "%02d", mCurDuration/60));
    }

    void onClickPlusButton()
    {
        // Steps up by 30 minutes and caps at 720, for example 705 becomes 735 and is clamped to
        // 720.
        mCurDuration += 30;
        if (mCurDuration > 720)
        {
            mCurDuration = 720;
        }
        minText.setText(String.format(Locale.US, "%02d", mCurDuration % 60));
        hourText.setText(String.format(Locale.US, "%02d", mCurDuration/60));
    }

    /**
     * Three outcomes: already granted runs the action at once; a previously denied permission
     * shows the settings dialog; otherwise the system prompt appears and its answer arrives in
     * onRequestPermissionsResult.
     */
    public void requestPermission(int pid, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                permissionBlocked(pid);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, pid);
            }
        } else {
            permissionGranted(pid);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is ever requested, so only the first result is checked; a denial
        // from the system prompt does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGranted(requestCode);
        }
    }

    /**
     * mDoingAddRecent, set by the button that started the request, decides which action runs.
     */
    protected void permissionGranted(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_READ_CONTACTS) {
            if ( mDoingAddRecent )
            {
                addRecentWithPermission();
            }
            else
            {
                addPersonWithPermission();
            }
        }
    }

    protected void permissionBlocked(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_READ_CONTACTS) {
            // Rather than asking again, this dialog points the user to the app's settings page,
            // where the permission can be granted by hand.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error).setMessage(R.string.message_contacts_settings)
                    .setPositiveButton(R.string.title_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this application's details screen in settings.
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    private void createNewGroup()
    {
        SLLog.info("New Group");
        // The overlay stays up until groupAddFailure hides it or a success path finishes the
        // activity.
        setLoading(R.string.title_creating_group);
        // The delegate is set before the request starts, so the add's success or failure callback
        // comes back to this activity.
        SLServerComm.getInstance().groupAdd.delegate = this;
        SLServerComm.getInstance().groupAdd.doGroupAdd(mCurDuration, mDesiredResortGuid);
    }

    /**
     * Receives recent contacts chosen elsewhere; with EventBus's default thread mode it runs on
     * the thread that posted the event.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void onEvent(SLUtils.ACTION_CONTACTS_FROM_INVITE event)
    {
        // If any have been altered, resort and move on
        boolean altered = false;

        // Loop the entries
        for (SLAppPrefs.SLRecentContact cur : event.contacts)
        {
            // Stop dupes
            if (isPhoneNumberInUserList(cur.mSMSNumber))
            {
                continue;
            }

            // Add a new entry
            ClAddPerson user = new ClAddPerson();
            user.firstName = (cur.mFirstname == null ? "" : cur.mFirstname);
            user.lastName = (cur.mLastname == null ? "" : cur.mLastname);
            user.smsNumber = (cur.mSMSNumber == null ? "" : cur.mSMSNumber);
            // The stored display is copied as it is, not rebuilt from the names as in the
            // contact-pick path.
            user.display = cur.mDisplay;

            user.loadBitmap();
            mUserList.add(user);
            altered = true;
        }

        // Resort
        if (altered)
        {
            // Sorted and refreshed once after the loop, and only if at least one person was added.
            Collections.sort(mUserList, ClAddPerson.COMPARATOR_NAME);
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isPhoneNumberInUserList(String number)
    {
        // A null number never matches; stored numbers are never null because both add paths turn
        // null into "".
        if ( number == null )
        {
            return false;
        }
        Iterator<ClAddPerson> it = mUserList.iterator();
        while (it.hasNext())
        {
            if ( it.next().smsNumber.equals(number) )
            {
                return true;
            }
        }
        return false;
    }

    public void setLoading(int resourceId)
    {
        // The loading text is optional in a layout; the overlay is shown either way.
        if ( mTextViewLoading != null )
        {
            mTextViewLoading.setText(resourceId);
        }

        setLoading(true);
    }

    public void setLoading(boolean loading)
    {
        if (mViewLoading != null) {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            mViewLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A person to be invited to the group.
     */
    public static class ClAddPerson
    {
        /**
         * Orders people by display string, ignoring case, so "ann" and "Ann" sort together.
         */
        public static final Comparator<ClAddPerson> COMPARATOR_NAME = new Comparator<ClAddPerson>()
        {
            public int compare(ClAddPerson one, ClAddPerson other)
            {
                return one.display.compareToIgnoreCase(other.display);
            }
        };

        // First name
        public String firstName = "";
        // Last name
        public String lastName = "";
        // Send to number
        public String smsNumber = "";
        // Email address
        public final String email = "";
        // Calculated display string
        public String display = "";
        // Cached local contacts image (if any)
        public Bitmap image = null;

        /**
         * The lookup uses the number, email and names; a non-null bitmap is cached, and a null
         * result is tried again on the next call.
         */
        public void loadBitmap()
        {
            if (image == null)
            {
                image = SLContactImageMgr.getInstance().retrieveContactImage(smsNumber, email, firstName, lastName);
            }
        }
    }
}
