/*
 * Shows the resort emergency screen: onCreate picks the phone number, email address and notice
 * text by device season, and the device's last known coordinates are shown below them. The
 * coordinates start as "-" and are redrawn by onLocationChanged on every resume and whenever a
 * location-update event reaches the subscriber method. Tapping the contact row opens a dialog that
 * either opens the dialer with the patrol number or opens the resort-info tabs. Tapping the email
 * row builds a message with location, resort-time timestamp and device details, and hands it to
 * EmailIntentBuilder. The SMS handler gathers the same data into a shorter body.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityEmergencyBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLLocation;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

import de.cketti.mailto.EmailIntentBuilder;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class EmergencyActivity extends BaseActivity {

    /**
     * Assigned in onCreate. Every other method reaches its views through this field, so none of
     * them may run before onCreate; onResume is called only after onCreate.
     */
    private ActivityEmergencyBinding binding;

    /**
     * Contact values for each season. The season is read again at click time to choose the phone
     * number, but the email handler always addresses mWinterEmail, whatever the season.
     */
    private final String mWinterPhoneNumber = "(555) 010-0100";
    private final String mWinterEmail = "dispatch@resort.example";
    private final String mSummerPhoneNumber = "(555) 010-0200";
    private final String mSummerEmail = "dispatch@resort.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Inflates the layout through view binding and installs its root as the content view
        // before any view is configured.
        binding= ActivityEmergencyBinding.inflate(getLayoutInflater());
        View mainView = binding.getRoot();
		setContentView(mainView);
		bindBaseActivityUI();
        SLAndroidPlatform.getInstance().screenView("Emergency");
		
		binding.toolbar.setTitle(R.string.title_emergency);
		// The conditional passes binding.toolbar in both cases; the next line relies on
		// getSupportActionBar() returning the bar set here.
		setSupportActionBar(binding.toolbar!=null ? binding.toolbar : null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Placeholder text stays until onLocationChanged finds a fix, and stays for good if
        // getHaveLocation never turns true.
        binding.latitude.setText("-");
        binding.longitude.setText("-");

        // Season 1 is winter
        if (SLAndroidResortInfo.getInstance().getDeviceSeason() == 1) {
            // Winter values, chosen only when getDeviceSeason() returns exactly 1. The beacon
            // paragraph is shown and the notice string that mentions it is used.
            binding.resortEmergencyPhoneNum.setText(mWinterPhoneNumber);
            binding.resortEmergencyPhoneDescription.setText("In case of an emergency on the slopes, call Ski Patrol");
            binding.tvResortEmergencyEmail.setText(mWinterEmail);
            binding.tvResortEmergencyEmailDescription.setText("Email Ski Patrol for assistance");
            // In both season branches the email row is shown and the SMS row is hidden.
            binding.resortEmergencyEmail.setVisibility(View.VISIBLE);
            binding.resortEmergencySmsText.setVisibility(View.GONE);
            binding.beaconDescription.setVisibility(View.VISIBLE);
            binding.gpsDescription.setText(R.string.emergency_notice);
        }
        else {
            // Every season value other than 1 lands here: mountain-patrol wording, beacon
            // paragraph hidden, and the notice string without the beacon.
            binding.resortEmergencyPhoneNum.setText(mSummerPhoneNumber);
            binding.resortEmergencyPhoneDescription.setText("In case of an emergency on the mountain, call Mountain Patrol");
            binding.tvResortEmergencyEmail.setText(mSummerEmail);
            binding.tvResortEmergencyEmailDescription.setText("Email Mountain Patrol for assistance");
            binding.resortEmergencyEmail.setVisibility(View.VISIBLE);
            binding.resortEmergencySmsText.setVisibility(View.GONE);
            binding.beaconDescription.setVisibility(View.GONE);
            binding.gpsDescription.setText(R.string.emergency_notice_no_beacon);
        }

        // Each row listener only delegates to a public handler, so the handlers can also be called
        // directly.
        binding.resortEmergencyContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onResortEmergencyClicked();
            }
        });

        binding.resortEmergencyEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onResortEmergencyEmailClicked();
            }
        });

        binding.resortEmergencySmsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onResortEmergencySMSClicked();
            }
        });
	}
	

    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Refreshes the coordinate text every time the screen comes to the foreground, so a fix
    	// stored while the screen was paused shows up without waiting for the next update event.
    	onLocationChanged();
    }
    
	
	@SuppressWarnings("deprecation")
	public void onResortEmergencyClicked() {
		// The season is read at click time, not taken from the text on screen; the local is
		// effectively final, so the dialog listener below can capture it.
		String phoneNum = SLAndroidResortInfo.getInstance().getDeviceSeason() == 1 ? mWinterPhoneNumber : mSummerPhoneNumber;
		
		// Positive button dials patrol, negative button opens general resort info; dismissing the
		// dialog does neither.
		new AlertDialog.Builder(this)
		.setTitle(R.string.title_emergency_help) 
		.setMessage(R.string.emergency_popup_text) 
		.setPositiveButton(R.string.emergency_popup_emergency, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
		
				SLAndroidPlatform.getInstance().trackEvent("Call Ski Patrol");
				
				// ACTION_DIAL only fills in the number in the dialer and the user still places the
				// call, so no call permission is needed; the formatted string with parentheses and
				// spaces becomes the scheme-specific part of the tel URI.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNum, null));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					// no dialer on this device
				}
				
			}})
		
		.setNegativeButton(R.string.emergency_popup_general, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
		
				SLAndroidPlatform.getInstance().trackEvent("Contact Guest Services");
				
				// Opens the tabbed resort screen in its resort-info mode, with the resort-info
				// title passed as an extra.
				Intent intent = new Intent(EmergencyActivity.this, TabbedResortActivity.class);
				intent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_resort_info));
				intent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_RESORT_INFO);
				startActivity(intent);

			}})
						
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show();
	}
	
	/**
	 * Avoids repeating the maker when the model already begins with it: manufacturer "Acme" with
	 * model "Acme X1" gives "Acme X1", while model "X1" gives "Acme X1" too. The prefix test is
	 * case-sensitive, so "acme" with "Acme X1" gives "acme Acme X1". A name longer than 63
	 * characters is cut to its first 62, e.g. 70 becomes 62; a name of exactly 63 is kept.
	 */
	private static String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  String deviceName;
		  if (model.startsWith(manufacturer)) {
		    deviceName = model;
		  } else {
		    deviceName = manufacturer + " " + model;
		  }
		  return deviceName.length() > 63 ? deviceName.substring(0, 62) : deviceName;
	}


    public void onResortEmergencyEmailClicked() {

        // The app version is a fixed literal; the OS line joins the release name and the SDK level
        // with a space, e.g. release "13" and level 33 give "13 33".
        String androidVersion = String.format(Locale.US, "%s", "3.0.5");
        String androidOSVersion = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        String deviceName = getDeviceName();
        String device = "N/A";
        if (SLResortList.getInstance().curResort != null)
            device = SLResortList.getInstance().curResort.name;
        String userID = "N/A";
        // Reads userLocal.guid.guid with no null check, so the "N/A" default is always
        // overwritten.
        userID = SLDataMgr.getInstance().userLocal.guid.guid;
        String groupID = "N/A";
        if (SLDataMgr.getInstance().getCurGroup() != null)
            groupID = SLDataMgr.getInstance().getCurGroup().guid.guid;

        SLLocation userLoc = SLDataMgr.getInstance().userLocal.userLocation;
        // Uses the stored user location whether or not a fix exists, unlike onLocationChanged. The
        // default locale picks the decimal separator, so 43.5875 can appear as "43,5875".
        String lat = String.format(Locale.getDefault(), "%.4f", (float) userLoc.latitude);
        String lon = String.format(Locale.getDefault(), "%.4f", (float) userLoc.longitude);
        String currentUTCTime = SLTimeUtil.currentTimeAsServer();
        // Current time in server format, turned into a readable string in the app time zone; the
        // zone label in the body below is a fixed literal.
        String finalDateString = SLTimeUtil.serverStringToResortTimePretty(currentUTCTime, SLAppInfo.getInstance().appTimezone);

        // The body reads: greeting, a placeholder for the user to replace, last location, recorded
        // time, then an indented block of version, OS, device and user id.
        String emailBody = "Hi Mountain Patrol,\n\n";
        emailBody += "DESCRIBE EMERGENCY HERE";
        emailBody += "\n\n";

        emailBody += "Last known location: " + lat + ", " + lon + "\n";
        emailBody += "Recorded: " + finalDateString + " MST";
        emailBody += "\n\n";
        emailBody += "Version details:";
        emailBody += "\n" + "    " + "JH Version: " + androidVersion;
        emailBody += "\n" + "    " + "Android: " + androidOSVersion;
        emailBody += "\n" + "    " + "Device: " + deviceName;
        emailBody += "\n" + "    " + "User: " + userID;
        emailBody += "\n\n";

        SLAndroidPlatform.getInstance().trackEvent("Email Ski Patrol");
        String payload = "";

        // Both season branches give the same payload.
        if (SLAndroidResortInfo.getInstance().getDeviceSeason() == 1) {
            payload = emailBody;
        } else {
            payload = emailBody;
        }

        // Builds the mail intent with the winter address, a fixed subject and the assembled body,
        // and starts it from this activity.
        EmailIntentBuilder.from(this)
                .to(mWinterEmail)
                .subject("Patrol Emergency")
                .body(payload)
                .start();
    }


    // Builds the SMS text; it is not sent anywhere.
    public void onResortEmergencySMSClicked() {

        // Gathers the same values as the email handler. Only the opening (no greeting, a single
        // newline) and the closing newline differ, and the text stays in a local.
        String androidVersion = String.format(Locale.US, "%s", "3.0.5");
        String androidOSVersion = String.format(Locale.US, "%s %d", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);
        String deviceName = getDeviceName();
        String device = "N/A";
        if (SLResortList.getInstance().curResort != null)
            device = SLResortList.getInstance().curResort.name;
        String userID = "N/A";
        userID = SLDataMgr.getInstance().userLocal.guid.guid;
        String groupID = "N/A";
        if (SLDataMgr.getInstance().getCurGroup() != null)
            groupID = SLDataMgr.getInstance().getCurGroup().guid.guid;

        SLLocation userLoc = SLDataMgr.getInstance().userLocal.userLocation;
        String lat = String.format(Locale.getDefault(), "%.4f", (float) userLoc.latitude);
        String lon = String.format(Locale.getDefault(), "%.4f", (float) userLoc.longitude);
        String currentUTCTime = SLTimeUtil.currentTimeAsServer();
        String finalDateString = SLTimeUtil.serverStringToResortTimePretty(currentUTCTime, SLAppInfo.getInstance().appTimezone);

        String emailBody = "DESCRIBE EMERGENCY HERE";
        emailBody += "\n";

        emailBody += "Last known location: " + lat + ", " + lon + "\n";
        emailBody += "Recorded: " + finalDateString + " MST";
        emailBody += "\n\n";
        emailBody += "Version details:";
        emailBody += "\n" + "    " + "JH Version: " + androidVersion;
        emailBody += "\n" + "    " + "Android: " + androidOSVersion;
        emailBody += "\n" + "    " + "Device: " + deviceName;
        emailBody += "\n" + "    " + "User: " + userID;
        emailBody += "\n";
    }


    /**
     * Changes the text only when the location manager reports a fix; otherwise the previous
     * values, or the initial "-", stay. Each coordinate is cast to float, which keeps about seven
     * significant digits, before it is formatted to four decimals.
     */
    public void onLocationChanged() {
        if (SLLocationMgr.getInstance().getHaveLocation()) {
        	SLLocation userLoc = SLDataMgr.getInstance().userLocal.userLocation;
        	String lat = String.format(Locale.getDefault(), "%.4f", (float)userLoc.latitude);
            binding.latitude.setText(lat);
	        String lon = String.format(Locale.getDefault(), "%.4f", (float)userLoc.longitude);
	        binding.longitude.setText(lon);

        }
    }
    
    /**
     * EventBus subscriber. With the default thread mode it runs on the thread that posted the
     * event, and because it writes to views, the location update has to be posted from the main
     * thread.
     */
    @Subscribe
    public void onSignificantUpdate(SLMessageEvents.SL_EVENT_LOCATION_UPDATE evt) {
    	onLocationChanged();
    }
    
}
