/*
 * Shows the detail page for one event or one activity. The record is looked up by the guid extra,
 * and the mode extra chooses which manager lookup runs and which rows appear: the calendar button
 * for events, the phone row for activities. onCreate copies the record's fields into views, puts
 * the description HTML inside a shared header and footer in a WebView, and keeps the title, URL,
 * phone and event in fields for the click handlers. Website taps open GenericWebActivity, phone
 * taps open the dialer, and the calendar button parses the event's dates and hours into an insert
 * intent.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebChromeClient;

import com.bumptech.glide.Glide;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.databinding.ActivityDetailBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.info.SLActivityObj;
import com.dranoren.slandroidresortinfo.info.SLEventActivityMgr;
import com.dranoren.slandroidresortinfo.info.SLEventObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

public class EventOrActivityDetailActivity extends BaseActivity {

	/**
	 * Values of the mode extra; any other value matches neither branch, so every text field is
	 * left empty.
	 */
	public static final int MODE_EVENT = 0;
	public static final int MODE_ACTIVITY = 1;
	
	/**
	 * Read later by the click handlers; an empty string means there is no link or number, and the
	 * handler then returns at once.
	 */
	String mTitle = "";
	String mWebURL = "";
	String mPhoneNumber = "";
	
	/**
	 * Set only in event mode when the lookup succeeds; the calendar handler returns without action
	 * while it is null.
	 */
	private SLEventObj myEvent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ActivityDetailBinding binding= ActivityDetailBinding.inflate(getLayoutInflater());
        View mainView = binding.getRoot();
		setContentView(mainView);
		bindBaseActivityUI();

		Intent intent = getIntent();
		
		// A missing mode extra counts as an event.
		int mode = intent.getIntExtra(AppIntents.EXTRA_INT_MODE, MODE_EVENT);
		String guid = intent.getStringExtra(AppIntents.EXTRA_STRING_GUID);
		
		String imageURL = "";
		String title = "";
		String date = "";
		String hours = "";
		String description = "";
		String location = "";
		
		// With no guid or with invalid resort info, all display strings stay empty and the toolbar
		// title is blank.
		if (guid != null && SLResortInfoMgr.getInstance().isResortInfoValid()) {
    		if (mode == MODE_EVENT) {
      			
      			// The calendar icon is shown before the lookup, so it stays visible even when no
      			// event is found; a tap then returns because myEvent is null.
      			binding.ivAddToCalendar.setVisibility(View.VISIBLE);
      			binding.tvPhoneNumber.setVisibility(View.GONE);
      			mPhoneNumber = "";
      			
    			myEvent = null;
    			SLEventObj event = SLEventActivityMgr.getInstance().getEventByGuid(guid);
    			if (event != null) {
    				myEvent = event;
    				imageURL = event.imageURL;
    				title = event.title;
    				mTitle = event.title;
    				// A range is shown only when the two pretty dates differ: a same-day event
    				// shows one date, a two-day one shows "start - end".
    				date = SLTimeUtil.serverStringToResortTimeDaysPretty(event.startDate, SLAppInfo.getInstance().appTimezone);
    				String stringEndDate = SLTimeUtil.serverStringToResortTimeDaysPretty(event.endDate, SLAppInfo.getInstance().appTimezone);
    				if (!date.equals(stringEndDate))
    					date = date + " - " + stringEndDate;
    				hours = event.hours;
    				description = event.description;
    				location = event.location;
    				mWebURL = event.webURL;
    				if (mWebURL.length() == 0)
    					binding.tvWebsite.setVisibility(View.GONE);
    				else
    					binding.tvWebsite.setVisibility(View.VISIBLE);
    				
                    // Screen-view analytics with the item name as a parameter, sent only when the
                    // lookup succeeds.
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("name", title);
                    SLAndroidPlatform.getInstance().screenView("Event Detail", params);
    			}
    		}
    		else if (mode == MODE_ACTIVITY) {
    			
    			// Activities have no calendar entry. The date row is hidden only when the activity
    			// is found.
    			binding.ivAddToCalendar.setVisibility(View.GONE);

      			myEvent = null;
    			SLActivityObj activity = SLEventActivityMgr.getInstance().getActivityByGuid(guid);
    			if (activity != null) {
    				imageURL = activity.imageURL;
    				title = activity.title;
    				mTitle = activity.title;
    				hours = activity.hours;
    				description = activity.description;
    				location = activity.location;
    				binding.tvDate.setVisibility(View.GONE);
    				
    				mPhoneNumber = activity.phoneNumber;
    				if (mPhoneNumber.length() == 0)
    					binding.tvPhoneNumber.setVisibility(View.GONE);
    				else {
						// OR-ing keeps the existing paint flags and adds the underline that marks
						// the number as tappable.
						binding.tvPhoneNumber.setPaintFlags(binding.tvPhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
						binding.tvPhoneNumber.setText(mPhoneNumber);
						binding.tvPhoneNumber.setVisibility(View.VISIBLE);
    				}
    					
    				mWebURL = activity.webURL;
    				if (mWebURL.length() == 0)
    					binding.tvWebsite.setVisibility(View.GONE);
    				else 
    					binding.tvWebsite.setVisibility(View.VISIBLE);
    				
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("name", title);
                    SLAndroidPlatform.getInstance().screenView("Activity Detail", params);
    			}
    		}
		}
		
		// Glide is called only for a non-empty URL, so the thumbnail keeps its layout default
		// otherwise.
		if (!imageURL.isEmpty())
		{
			Glide.with(this).load(imageURL).into(binding.ivThumb);
		}
		binding.tvTitle.setText(title);
		binding.tvDate.setText(date);
		binding.tvHours.setText(hours);
		binding.tvLocation.setText(location);

		String header = HTMLWrapper.getHTMLHeader();
		String footer = HTMLWrapper.getHTMLFooter();
		// The description is put between the header and footer as raw HTML, without escaping.
		String html = header + description + footer;

		// The asset base URL lets relative paths in the header, footer or description load from
		// the app's assets.
		binding.webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");

		binding.webview.getSettings().setBuiltInZoomControls(false);
		binding.webview.getSettings().setUseWideViewPort(true);
		binding.webview.getSettings().setLoadWithOverviewMode(true);
		// The smallest initial scale, together with the wide viewport and overview mode, makes the
		// page start zoomed out to the width of its content.
		binding.webview.setInitialScale(1);
		binding.webview.setWebChromeClient(new WebChromeClient());
		binding.webview.getSettings().setJavaScriptEnabled(true);
		
		binding.toolbar.setTitle(title);
		// Passes binding.toolbar in both cases; the next line relies on the action bar set here.
		setSupportActionBar(binding.toolbar!=null ? binding.toolbar : null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		binding.tvWebsite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickWebsite();
			}
		});

		binding.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickPhoneNumber();
			}
		});

        binding.ivAddToCalendar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickAddToCalendar();
            }
        });
	}
	
	/**
	 * The web URL travels in the local-asset-path extra, which GenericWebActivity passes to
	 * loadUrl, so remote addresses work as well.
	 */
	public void onClickWebsite() {
		if (mWebURL.length() == 0)
			return;
		
		String url = mWebURL;
		
		Intent i = new Intent(this, GenericWebActivity.class);
		
		i.putExtra(AppIntents.EXTRA_STRING_TITLE, mTitle);
		i.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, url);
		
		startActivity(i);
	}
	
	public void onClickPhoneNumber() {
		if (mPhoneNumber.length() == 0)
			return;

		// Opens the dialer with the activity's number filled in; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mPhoneNumber, null));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// no dialer on this device
		}
	}

	/**
	 * Turns the event's text fields into calendar times in the app time zone. Only the day part of
	 * each date is kept, and it is paired with times taken from hours. Example: hours "6:00PM -
	 * 9:00PM" gives start day + " 6:00PM" and end day + " 9:00PM".
	 */
	public void onClickAddToCalendar() {
	    if (myEvent == null)
	        return;

	    // Keeps the text before the first space, the day part in yyyy-MM-dd form.
	    String[] dateStartSplit = myEvent.startDate.split(" ");
	    if (dateStartSplit.length == 0)
	        return;
        String dateStartEvent = dateStartSplit[0];

        String[] dateEndSplit = myEvent.endDate.split(" ");
        if (dateEndSplit.length == 0)
            return;
        String dateEndEvent = dateEndSplit[0];
			
		String dateStart = "";
		String dateEnd = "";
		String dateFormat = "yyyy-MM-dd HH:mm:ss";

        String beginTimes[] = null;
        String endTimes[] = null;
		boolean isAllDayEvent = false;

		// Events without hours are added as all-day events
		if (myEvent.hours.isEmpty()) {
            isAllDayEvent = true;
            dateStart = dateStartEvent + " 00:00:00";
            dateEnd = dateEndEvent + " 23:59:59";
        }
        else
		{
            dateFormat = "yyyy-MM-dd h:mma";
            beginTimes = myEvent.hours.split(" - ");
            if (beginTimes.length == 0)
                return;
            // The end array aliases the begin array, and its length is later used to tell a range
            // (2) from a single time (1).
            endTimes = beginTimes;
            dateStart = dateStartEvent + " " + beginTimes[0];
            // A single time such as "7:00PM" serves as both start and end until the one-hour
            // extension below.
            dateEnd = dateEndEvent + " " + (endTimes.length > 1 ? endTimes[1] : endTimes[0]);
	    }
        // Locale.US makes the AM/PM markers parse. Hours in any other shape, such as "6 PM", raise
        // ParseException and the method returns without opening the calendar.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone));
        Date dateBegin = null;
        Date dateEnd_ = null;
        try {
            dateBegin = dateFormatter.parse(dateStart);
            dateEnd_ = dateFormatter.parse(dateEnd);
        } catch (ParseException e) {
            return;
        }
        if (!isAllDayEvent) {
            if (endTimes.length == 1) {
                // If we only have a start time, use 1 hour difference for calendar on Android
                dateEnd_ = new Date(dateEnd_.getTime() + 3600000);
            }
        }
        // An overnight range such as "10:00PM - 2:00AM" on one day parses with the end before the
        // start.
        if (dateEnd_.before(dateBegin)) {
            // An end before the beginning is moved to the next day
            dateEnd_ = new Date(dateEnd_.getTime() + 86400000);
        }
        // ACTION_INSERT on the events URI opens the calendar app's editor with these fields filled
        // in, and the user saves it there; the entry is marked busy.
        startActivity(new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDayEvent)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateBegin.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateEnd_.getTime())
                .putExtra(CalendarContract.Events.TITLE, myEvent.title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, myEvent.location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY));

    }

}
