/*
 * Builds a private group challenge: the user collects people with phone numbers, names the
 * challenge, sends a create request to the resort server and, on success, opens the SMS app with
 * an invite link addressed to every collected number. People arrive by two paths. One is the
 * system contact picker, reached through the READ_CONTACTS flow of requestPermission,
 * onRequestPermissionsResult and permissionGranted, then read in onActivityResult. The other is
 * EventBus ACTION_CONTACTS_FROM_INVITE events. Both paths skip numbers already present, add to
 * mUserList, sort it by display text, then notify the shared adapter and call updateUI.
 * mResortGuid, chosen in onCreate from the season and a stored preference, decides which create
 * query runs and which invite text is sent.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityLeaderboardsPrivateCreateBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.resortservercomm.SLPrivateLeaderboardQueryActions;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerURL;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.activity.AddNumberActivity;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SLLeaderboardsPrivateCreateActivity extends AppCompatActivity {

    /**
     * Request code for READ_CONTACTS; it is handed to requestPermissions, comes back through
     * onRequestPermissionsResult, and permissionGranted and permissionBlocked act only when it
     * matches.
     */
    public static final int PERMISSION_REQUEST_READ_CONTACTS = 108;
    
	private ActivityLeaderboardsPrivateCreateBinding binding;
    /**
     * The same list object is passed to mAdapter's constructor, so adds and sorts here and
     * removeAt in the adapter all change one list; after changing it here the adapter must be
     * notified.
     */
    private final List<LeaderboardAddPerson> mUserList = new ArrayList<>();
    private SLLeaderboardsPrivateCreateAddToAdapter mAdapter;
    /**
     * Set once in onCreate to one of three literal GUID strings; onClickCreateLeaderboard and
     * inviteLeaderboard compare against the same literals, so all three places must stay in step.
     */
    String mResortGuid;

    // Start the activity
    public static void startNewActivity(Activity activity) {
        // No extras are sent; all screen state is built in onCreate.
        Intent intent = new Intent(activity, SLLeaderboardsPrivateCreateActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register for Events
        EventBus.getDefault().register(this);
        // Create layout
		binding = ActivityLeaderboardsPrivateCreateBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());


        SLAndroidPlatform.getInstance().screenView("Create Group Challenge");


        // Winter hides the scrim and uses the winter GUID. Otherwise the stored preference picks
        // hike or bike artwork and GUID, and the scrim is shown. With no stored value the default
        // 1 is loaded, 1 > 0 holds, and the hike branch runs; only a stored value of 0 or less
        // selects bike.
        if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.ivThumb.setImageResource(R.drawable.private_leaderboard_bck);
            binding.vScrim.setVisibility(View.GONE);
            mResortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        }
        else
        {
            if(SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref" , 1) > 0) {
                binding.ivThumb.setImageResource(R.drawable.private_leaderboard_bck_summer);
                mResortGuid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
            }
            else
            {
                binding.ivThumb.setImageResource(R.drawable.private_leaderboard_bck_summer_bike);
                mResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
            }
            binding.vScrim.setVisibility(View.VISIBLE);
        }
        
        // Captured so the anonymous listeners below can reach the package-private click handlers
        // and updateUI.
        final SLLeaderboardsPrivateCreateActivity activity = this;
        binding.btnAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClickAddPerson();
            }
        });
		
        binding.btnAddNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClickAddNumber();
            }
        });
		
        binding.btnCreateLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClickCreateLeaderboard();
            }
        });

        // Pressing Done hides the keyboard and reruns updateUI, so the create button colour
        // follows the typed name; ordinary typing does not trigger this refresh.
        binding.wivLeaderboardName.setOnEditorActionListener(new DoneOnEditorActionListener(this));

        // Add back arrow
        binding.toolbar.setTitle(R.string.title_create_leaderboards);
        setSupportActionBar(binding.toolbar);
        // Relies on setSupportActionBar above having installed the toolbar; taps on the up arrow
        // arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = new SLLeaderboardsPrivateCreateAddToAdapter(mUserList);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // Change animations take zero time, so rows updated in place switch without a fade.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);
        // Drag flags of 0 and onMove returning false rule out reordering. A left swipe removes the
        // row from the adapter and, because the list is shared, from mUserList too. updateUI then
        // recomputes the instructions and the button colour.
        ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                mAdapter.removeAt(viewHolder.getAdapterPosition());
                activity.updateUI();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.vRecycler);

        // Set the font for all views
        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);

		
        binding.btnAddPerson.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.btnAddPerson.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        binding.btnAddNumber.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.btnAddNumber.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        binding.btnCreateLeaderboard.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.btnCreateLeaderboard.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);
		
        // First pass runs with an empty list, so the instructions show and the create button is
        // grey.
        updateUI();
    }
     
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Un Register for Events
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only changes visibility and colour; the create button stays clickable in every state, and
     * onClickCreateLeaderboard repeats the checks and shows dialogs. The name test here uses the
     * untrimmed length, while creation trims first, so a name of only spaces colours the button
     * but is refused on tap.
     */
    void updateUI(){
        // Add instructions
        if(mUserList.size() > 0) {
            binding.tvAddPeopleInstructions.setVisibility(View.GONE);
        } else {
            binding.tvAddPeopleInstructions.setVisibility(View.VISIBLE);
        }

        if(mUserList.size() > 0 && binding.wivLeaderboardName.getText().length() > 0) {
            binding.btnCreateLeaderboard.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        } else {
            binding.btnCreateLeaderboard.setBackgroundColor(getResources().getColor(R.color.app_dark_gray));
        }
    }

    void onClickAddPerson() {
        // Starts the permission flow; the picker opens only through permissionGranted, either at
        // once when access is already held or after the user allows it in the system prompt.
        requestPermission(PERMISSION_REQUEST_READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    void onClickAddNumber() {
        // No result is awaited here; this activity takes in people only through onActivityResult
        // for the picker and through onEvent.
        Intent intent = new Intent(this, AddNumberActivity.class);
        startActivity(intent);
    }

    private void addPersonWithPermission()
    {
        SLLog.info("Add Leaderboard Person");
        // Narrowing the type to phone entries makes the picker return a phone data row, whose
        // NUMBER and CONTACT_ID columns onActivityResult reads; request code 1 is matched there.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only an OK result for request code 1 is handled; a cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 1) {
                Uri contactData = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
		
				try {
                    // Contact ID/Number
                    Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
                    String cId="";
                    String number="";

                    if(cursor!=null && cursor.moveToFirst()) {
                        cId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }

                    // Name For Contact
                    projection = new String[]{ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME};
                    // Looks up the StructuredName row in the Data table for the same contact,
                    // matching both its MIME type and the contact id from the first query.
                    String selection = ContactsContract.Data.MIMETYPE + " = ? AND " +
                            ContactsContract.Data.CONTACT_ID + " = ?";
                    String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                            cId};
                    String sortOrder = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME;
                    Cursor nameCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                            projection,
                            selection,
                            selectionArgs,
                            sortOrder);
                    String firstName = "";
                    String lastName = "";
                    if (nameCursor != null) {
                        // Only the first row in given-name order is used; the break ends the loop
                        // after one pass.
                        while (nameCursor.moveToNext()) {
                            firstName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                            lastName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                            break;
                        }
                    }

                    // Cleanup
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (nameCursor != null) {
                        nameCursor.close();
                    }

                    // Duplicate check
                    if(isPhoneNumberInUserList(number)) {
                        return;
                    }

                    // Store
                    LeaderboardAddPerson person = new LeaderboardAddPerson();

                    // Cursor.getString can return null for a null column; the fields are kept
                    // non-null because COMPARATOR_NAME and isPhoneNumberInUserList call methods on
                    // them.
                    if(firstName != null) {
                        person.firstName = firstName;
                    } else {
                        person.firstName = "";
                    }

                    if(lastName != null) {
                        person.lastName = lastName;
                    } else {
                        person.lastName = "";
                    }

                    if(number != null) {
                        person.smsNumber = number;
                    } else {
                        person.smsNumber = "";
                    }

                    // Display fallback: no names gives "<>", only a first name gives that name,
                    // and anything else gives "first last". With only a family name of "Smith",
                    // the result is " Smith" with a leading space.
                    if(person.firstName.isEmpty() && person.lastName.isEmpty()) {
                        person.display = "<>";
                    } else if (person.lastName.isEmpty()) {
                        person.display = person.firstName;
                    } else {
                        person.display =  person.firstName + " " + person.lastName;
                    }


                    // The image is loaded before the add, so the row can show it on its first
                    // bind.
                    person.loadBitmap();
                    mUserList.add(person);
                    // Sorting can move any row, so the whole data set is reported as changed
                    // rather than one inserted position.
                    Collections.sort(mUserList, LeaderboardAddPerson.COMPARATOR_NAME);
                    mAdapter.notifyDataSetChanged();
                    updateUI();

                } catch (SecurityException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.title_error)
                            .setMessage("Need to have permission to read contacts.")
                            .setPositiveButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        }

    }

    private void onClickCreateLeaderboard() {
        // Check If SIM is Active
        if(!SLUtils.isSimReady(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error")
                    .setMessage(R.string.no_sms_functionality)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        // Check to see if name is valid
        String leaderboardNameString = binding.wivLeaderboardName.getText().toString().trim();
        if(leaderboardNameString.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_error)
                    .setMessage("Please provide a name for the group challenge")
                    .setPositiveButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }
        if(leaderboardNameString.length() >= 31) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_error)
                    .setMessage("Please use a shorter name for the group challenge")
                    .setPositiveButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        // Check to see if users are valid
        if(mUserList.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_error)
                    .setMessage("Please add people to the group challenge")
                    .setPositiveButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        // Create leaderboard
        SLLog.info("Creating New Private Leaderboard: " + leaderboardNameString);
        // Shows the spinner with a caption before the request starts; each of the three callbacks
        // hides it again.
        setLoading(R.string.title_creating_leaderboard);

        SLPrivateLeaderboardQueryActions.SLPrivateLeaderboardCreateQueryHandler createLeaderboardQueryHandler = new SLPrivateLeaderboardQueryActions.SLPrivateLeaderboardCreateQueryHandler() {
            @Override
            public void success(JSONObject result) {
                setLoading(false);

                // Check if we got the results inside of the dictionary
                JSONObject leaderboardItem = result.optJSONObject("leaderboard");
                // Acts only when the result holds a leaderboard object with a non-empty guid;
                // otherwise the spinner is hidden and the screen stays open with no message.
                if (leaderboardItem != null) {
                    String guid = leaderboardItem.optString("guid");
                    if (guid != null && guid.length() > 0) {

                        // Invite the people
                        inviteLeaderboard(guid);

                        // Reload data
                        SLLeaderboardsPrivateFragment.setDoRefresh();
                        SLLeaderboardsPrivateFragment.setDisplayCreateMessage();

                        // Close this screen
                        finish();
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                setLoading(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(SLLeaderboardsPrivateCreateActivity.this);
                builder.setTitle(R.string.title_error)
                        .setMessage("Unable to create group challenge")
                        .setPositiveButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            @Override
            public void connectionFailure(String errorMessage) {
                setLoading(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(SLLeaderboardsPrivateCreateActivity.this);
                builder.setTitle(R.string.title_error)
                        .setMessage("Unable to connect to resort server")
                        .setPositiveButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        };

        // Only the hike GUID uses the distance variant of the create query; the winter and bike
        // GUIDs use the plain one.
        if(mResortGuid.equalsIgnoreCase("5e6fa637-4c64-43d2-b890-55fdac1f1f01"))
        {
            SLResortServerComm.getInstance().privateLeaderboardActions.doPrivateLeaderboardCreateWithDistanceQuery(mResortGuid, leaderboardNameString, createLeaderboardQueryHandler);
        }
        else
        {
            SLResortServerComm.getInstance().privateLeaderboardActions.doPrivateLeaderboardCreateQuery(mResortGuid, leaderboardNameString, createLeaderboardQueryHandler);
        }
    }

    private void inviteLeaderboard(String guid){
        // The first message serves the winter GUID; the hike and bike GUIDs replace it with their
        // own wording. Every variant ends with the server's join URL, a fixed path segment and the
        // new guid.
        String message = "Join my group challenge at Jackson Hole. " + SLResortServerURL.getInstance().joinLeaderboardURLString() + "/leaderboard_jacksonhole/" + guid;
        if(mResortGuid.equalsIgnoreCase("5e6fa637-4c64-43d2-b890-55fdac1f1f01"))
        {
            message = "Join my summer hike group challenge at Jackson Hole. " + SLResortServerURL.getInstance().joinLeaderboardURLString() + "/leaderboard_jacksonhole/" + guid;
        }
        else if (mResortGuid.equalsIgnoreCase("60523720-44d0-473f-b0ff-0bc7ac1f1f01"))
        {
            message = "Join my summer bike group challenge at Jackson Hole. " + SLResortServerURL.getInstance().joinLeaderboardURLString() + "/leaderboard_jacksonhole/" + guid;
        }

        // Grab phone numbers
        String phoneNumberString = "";
        // Numbers are joined by ";" with no leading or trailing separator: three people give
        // "a;b;c". An empty smsNumber still adds its own empty segment.
        for(LeaderboardAddPerson ee:mUserList) {
            if(phoneNumberString.length() > 0) {
                phoneNumberString += ";";
            }
            phoneNumberString += ee.smsNumber;
        }

        // An smsto: URI with the sms_body extra prefills recipients and text in the messaging app;
        // the user still sends it there.
        Intent textIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + phoneNumberString));
        textIntent.putExtra("sms_body", message);
        startActivity(textIntent);
    }

    /**
     * Three outcomes: if access is held, permissionGranted runs at once; if the rationale flag is
     * set, which Android does after an earlier denial, permissionBlocked shows the settings dialog
     * without prompting; otherwise the system prompt appears and its answer comes to
     * onRequestPermissionsResult.
     */
    public void requestPermission(int requestCode, String permission) {
        // Check if already have permission

        // If have permission then
        if (ActivityCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            // Check if we should show rationale
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // Permission was blocked
                permissionBlocked(requestCode);
            } else {
                // Permission is just being asked
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            // Permission Granted
            permissionGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant continues. A denial or an empty result array, as when the request is
        // interrupted, is ignored without a message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGranted(requestCode);
        }
    }

    /**
     * Dispatches by request code; any other code is ignored.
     */
    protected void permissionGranted(int requestCode) {
        // Start Activity
        if(requestCode == PERMISSION_REQUEST_READ_CONTACTS) {
            addPersonWithPermission();
        }
    }

    /**
     * The Settings button opens this app's details screen, where the user can grant contacts
     * access by hand; Cancel just closes the dialog.
     */
    protected void permissionBlocked(int requestCode) {
        if(requestCode == PERMISSION_REQUEST_READ_CONTACTS) {
            // Permission was blocked(ask user to give permission in settings)
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String text = getResources().getString(R.string.message_contacts_settings);
            builder.setTitle(R.string.title_error)
                    .setMessage(text)
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Opens this application's details screen in settings.
                            Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                            startActivity(in);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * With the default thread mode this runs on whatever thread posts the event, and it updates
     * the list, the adapter and views.
     */
    @Subscribe
    public void onEvent(SLUtils.ACTION_CONTACTS_FROM_INVITE event) {
        // Copy over the people
        boolean usersAdded = false;
        // Each incoming contact is checked against the list as it grows, so a number repeated
        // within one event is added only once.
        for(SLAppPrefs.SLRecentContact person:event.contacts) {
            // Duplicate check
            String phoneNumber = person.mSMSNumber;
            if(isPhoneNumberInUserList(phoneNumber)) {
                continue;
            }

            LeaderboardAddPerson ee = new LeaderboardAddPerson();
            String homeNumberStr = person.mFirstname;
            String workNumberStr = person.mLastname;
            if(homeNumberStr == null) {
                homeNumberStr = "";
            }
            ee.firstName = homeNumberStr;

            if(workNumberStr == null) {
                workNumberStr = "";
            }
            ee.lastName = workNumberStr;

            if(phoneNumber == null) {
                phoneNumber = "";
            }
            ee.smsNumber = phoneNumber;

            // Display text is copied as given, not built from the names as in onActivityResult.
            ee.display = person.mDisplay;

            ee.loadBitmap();

            mUserList.add(ee);
            usersAdded = true;
        }
        // Sorting and notifying happen once per event and only when at least one person was added.
        if(usersAdded) {
            Collections.sort(mUserList, LeaderboardAddPerson.COMPARATOR_NAME);
            mAdapter.notifyDataSetChanged();
            updateUI();
        }
    }

    /**
     * A null number never matches; other numbers must equal a stored smsNumber exactly, character
     * for character.
     */
    private boolean isPhoneNumberInUserList(String phoneNumberToCheckForFinished){
        // Check to see if there is a user list
        if(phoneNumberToCheckForFinished == null) {
            return false;
        }

        for(LeaderboardAddPerson ee:mUserList) {
            if(ee.smsNumber.equals(phoneNumberToCheckForFinished)) {
                // User can only be in the list once
                return true;
            }
        }
        return false;
    }

    // Loading spinner
    public void setLoading(int resourceID) {
        // Sets the caption when the text view exists, then shows the spinner; hiding goes through
        // setLoading(false).
        if(binding.loading.loadingText != null) {
            binding.loading.loadingText.setText(resourceID);
        }
        setLoading(true);
    }

    public void setLoading(boolean loading) {
        if(binding.loading.loading != null) {
            binding.loading.loading.setVisibility((loading)?(View.VISIBLE):(View.GONE));
        }
    }

    /**
     * Static nested class holding an explicit owner reference. It returns true only for Done,
     * consuming that action; any other action returns false so the default handling proceeds.
     */
    static class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
        final SLLeaderboardsPrivateCreateActivity owner;

        DoneOnEditorActionListener(SLLeaderboardsPrivateCreateActivity owner) {
            this.owner = owner;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                owner.updateUI();
                return true;
            }
            return false;
        }
    }

    // Inner List Class
    public static class LeaderboardAddPerson {
        /**
         * Orders people by display text ignoring case; mUserList is re-sorted with it after every
         * addition, so the same names in different case sort together.
         */
        public static final Comparator<LeaderboardAddPerson> COMPARATOR_NAME = new Comparator<LeaderboardAddPerson>() {
            @Override
            public int compare(LeaderboardAddPerson o1, LeaderboardAddPerson o2) {
                return o1.display.compareToIgnoreCase(o2.display);
            }
        };

        // Data
        public String firstName = "";
        public String lastName = "";
        public String smsNumber = "";
        /**
         * Always empty and final; it is passed to the image lookup as it stands.
         */
        public final String email="";

        // Setup display
        public String display="";
        /**
         * Filled by loadBitmap; once it is non-null, later calls skip the lookup.
         */
        public Bitmap image = null;

        public void loadBitmap(){
            if(image == null) {
                image = SLContactImageMgr.getInstance().retrieveContactImage(smsNumber, email, firstName, lastName);
            }
        }
    }
}
