/*
 * Shows the active campaign's local HTML index page in a WebView and turns certain links from that
 * page into native actions. Navigation requests go through shouldOverrideUrlLoading. Any URL
 * containing "doaction" is parsed by createReadableFormat into a JSONObject of its query
 * parameters. Its "action" value then picks either addToCalendar, which builds a calendar insert
 * intent, or an external view intent. All other URLs are reloaded inside the same WebView. The
 * active campaign's title and guid, read from SLResortCampaignMgr, label the toolbar and the
 * screen-view event.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranoren.slandroidjacksonhole.databinding.ActivityWebViewBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignMgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignWebViewActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityWebViewBinding binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.bindBaseActivityUI();

        // getActive() is used here and below without a null check, so an active campaign must be
        // set before this activity starts.
        String title = SLResortCampaignMgr.getInstance().getActive().title;

        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String campaignGuid = SLResortCampaignMgr.getInstance().getActive().guid;

        Hashtable<String, String> dict = new Hashtable<String, String>();
        dict.put("name", title);
        dict.put("guid", campaignGuid);
        SLAndroidPlatform.getInstance().screenView("Campaign", dict);

        String indexPage = SLResortCampaignMgr.getInstance().getIndexPage(this.getFilesDir().getAbsolutePath());
        binding.webView.loadUrl("file:///" + indexPage);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url)
            {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The match is a plain substring test anywhere in the URL, not a scheme or host
                // check; stopLoading halts the navigation before the action runs.
                if(url.contains("doaction")){
                    view.stopLoading();

                    try {
                        JSONObject readableData = createReadableFormat(url);
                        // getString throws JSONException when "action" is missing, and the catch
                        // below logs it; any action value other than the two handled here is
                        // ignored.
                        if(readableData.getString("action").equals("addinvite")){
                            addToCalendar(readableData);

                        }
                        else if(readableData.getString("action").equals("externalurl")){
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(readableData.getString("url")));
                            startActivity(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    // The method returns true for every URL below, so the WebView never navigates
                    // on its own; ordinary links are loaded here explicitly instead.
                    view.loadUrl(url);
                }
                return true;
            }

        });
    }

    public void addToCalendar(JSONObject eventParams){
        if(eventParams == null){ return; }
        // Timestamps use a 12-hour clock with AM/PM directly after the minutes. They are parsed in
        // the device's default time zone, with English AM/PM markers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:mma", Locale.US);
        String title = null;
        String eventLocation =null;


        Date startDate = null;
        Date endDate = null;
        // A missing key or an unparsable timestamp ends the method without opening the calendar,
        // so both timestamps must match the format above.
        try {
            title = eventParams.getString("title");
            eventLocation = eventParams.getString("location");
            startDate = sdf.parse(eventParams.getString("starttimestamp"));
            endDate = sdf.parse(eventParams.getString("endtimestamp"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (ParseException e){
            return;
        }

        // A zero-length event becomes one hour long: 1000 * 60 * 60 = 3,600,000 ms is added to the
        // end time.
        if(startDate.equals(endDate)){
            endDate = new Date(endDate.getTime() + (1000 * 60 * 60));
        }
        // ACTION_INSERT on the events URI opens the calendar app's new-event screen prefilled with
        // these extras, and the user still confirms the event there.
        Intent i = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME,  endDate.getTime())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                .putExtra(CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY);
        startActivity(i);
    }

    public JSONObject createReadableFormat(String sketchyString){
        JSONObject jsonObj = new JSONObject();

        // Parsing starts after the last '?'; with no '?', lastIndexOf returns -1, so the whole
        // string is parsed. For "x?action=addinvite&title=Ski%20Day" the loop yields
        // {"action":"addinvite","title":"Ski Day"}.
        String line = sketchyString.substring(sketchyString.lastIndexOf('?')+1);
        while(!line.isEmpty()){
            String rest="";
            // Each pass cuts one '&'-separated segment into line and keeps the remainder in rest;
            // the last segment has no '&', so rest is empty and the loop ends.
            if(!line.contains("&")){
                rest = "";
            }else{
                rest = line.substring(line.indexOf('&') + 1);
                line = line.substring(0, line.indexOf('&'));
            }
            // Segments without '=', including the empty ones produced by "&&", are skipped.
            if(line.indexOf('=') < 0){
                line = rest;
                continue;
            }
            // The key ends at the first '=', so any later '=' characters stay in the value. Only
            // "%20" is decoded; other percent escapes are stored as written. A repeated key
            // overwrites the earlier value in the JSONObject.
            String key = line.substring(0,line.indexOf('='));
            String value = line.substring(line.indexOf('=')+1,line.length()).replaceAll("%20", " ");
            try {
                jsonObj.put(key,value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            line = rest;
        }
        return jsonObj;
    }
}
