/*
 * Detail screen for one business, found by the guid or title passed in the intent. onCreate fills
 * the title, phone, website, image, hours, location and capacity views from that object. It also
 * wraps the description in the shared HTML header and footer for a WebView and reports a screen
 * view named after the business type. The phone and website views are hidden when empty and
 * otherwise underlined and clickable. The phone opens the dialer, and the website opens
 * GenericWebActivity using the mWebURL and mTitle fields saved in onCreate.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import com.bumptech.glide.Glide;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.databinding.ActivityDiningShoppingDetailBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.info.SLBusinessMgr;
import com.dranoren.slandroidresortinfo.info.SLBusinessObj;

import java.util.Hashtable;

public class DiningOrShoppingDetailActivity extends BaseActivity
{
    private ActivityDiningShoppingDetailBinding binding;
    /**
     * Both start empty so the click handlers have a value to test before onCreate fills them from
     * the business object.
     */
    String mWebURL = "";
    String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityDiningShoppingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.bindBaseActivityUI();

        Intent intent = getIntent();
        String businessGuid = intent.getStringExtra(AppIntents.EXTRA_STRING_GUID);
        String businessTitle = intent.getStringExtra(AppIntents.EXTRA_STRING_TITLE);
        // The result is used without a null check, so one of the two extras must identify a known
        // business.
        SLBusinessObj biz = SLBusinessMgr.getInstance().getVillageInfoByGuidOrTitle(businessGuid, businessTitle);
        String imagePath = biz.imageURL;
        mTitle = biz.title;
        binding.tvTitle.setText(mTitle);
        String hours = biz.hours;
        String description = biz.description;
        String location = biz.location;
        Hashtable<String, String> dict = new Hashtable<String, String>();
        // The "name" parameter is added only when a title extra was passed; a lookup by guid alone
        // reports the event without it.
        if (businessTitle != null) {
            dict.put("name", businessTitle);
        }

        // business types: 1 dining, 2 shopping, 4 lodging
        if (biz.type == 1) {
            SLAndroidPlatform.getInstance().screenView("Dining Detail", dict);
        } else if (biz.type == 2) {
            SLAndroidPlatform.getInstance().screenView("Shopping Detail", dict);
        } else if (biz.type == 4) {
            SLAndroidPlatform.getInstance().screenView("Lodging Detail", dict);
        }

        String currentString = biz.phoneNumber;
        binding.tvPhoneNumber.setText(currentString);
        // The check reads the view's text after setText, so both an empty and a null number hide
        // the phone view.
        if(binding.tvPhoneNumber.getText().length() == 0)
        {
            binding.tvPhoneNumber.setVisibility(View.GONE);
        }
        else
        {
            // The underline flag is OR-ed into the existing paint flags so the other flags stay
            // set.
            binding.tvPhoneNumber.setPaintFlags(binding.tvPhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.tvPhoneNumber.setVisibility(View.VISIBLE);
        }

        mWebURL = biz.webURL;
        if(mWebURL.length() == 0)
        {
            binding.tvWebsite.setVisibility(View.GONE);
        }
        else
        {
            binding.tvWebsite.setPaintFlags(binding.tvWebsite.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.tvWebsite.setVisibility(View.VISIBLE);
        }

        Glide.with(this).load(imagePath).into(binding.ivThumb);
        binding.tvTitle.setText(mTitle);
        binding.tvHours.setText(hours);
        binding.tvLocation.setText(location);

            // A negative percentage hides the capacity block. For 40, the label shows "40%", the
            // arc gets percentageLeft 40, and invalidate makes it redraw with the new values.
            if(biz.capacityPercentage >= 0)
            {
                binding.tvCapacityPercentage.setText(biz.capacityPercentage+"%");
                binding.vCapacityArc.percentageLeft = biz.capacityPercentage;
                binding.vCapacityArc.reverseColors = true;
                binding.vCapacityArc.invalidate();

                binding.tvCapacityDescription.setVisibility(View.VISIBLE);
                binding.tvCapacityPercentage.setVisibility(View.VISIBLE);
                binding.vCapacityArc.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.tvCapacityDescription.setVisibility(View.GONE);
                binding.tvCapacityPercentage.setVisibility(View.GONE);
                binding.vCapacityArc.setVisibility(View.GONE);
            }


        // set up webview and description
        String html =
                HTMLWrapper.getHTMLHeader() +
                        description +
                        HTMLWrapper.getHTMLFooter();

        // The asset base URL lets relative references in the header and footer resolve to files
        // under the app's assets folder.
        binding.webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
        binding.webview.getSettings().setBuiltInZoomControls(false);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        // With a wide viewport and overview mode, an initial scale of 1 percent starts the page
        // zoomed out to fit the view's width.
        binding.webview.setInitialScale(1);
        binding.webview.setWebChromeClient(new WebChromeClient());
        binding.webview.getSettings().setJavaScriptEnabled(true);

        binding.toolbar.setTitle(mTitle);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.tvWebsite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickWebsite();
            }
        });

        binding.tvPhoneNumber.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickPhoneNumber();
            }
        });

    }


    // -----------------------------------------------------------------------------
    // onClickWebsite
    // -----------------------------------------------------------------------------
    public void onClickWebsite(){
        // An empty URL does nothing, matching the hidden website view.
        if(mWebURL.length() == 0){
            return;
        }
        Intent GenericWebActivityIntent = new Intent(this, GenericWebActivity.class);
        GenericWebActivityIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, mTitle);
        // The website address goes in under the local-asset-path extra key, alongside the title.
        GenericWebActivityIntent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, mWebURL);
        startActivity(GenericWebActivityIntent);
    }

    // -----------------------------------------------------------------------------
    // onClickPhoneNumber
    // -----------------------------------------------------------------------------
    public void onClickPhoneNumber()
    {
        // TextView.length() is the length of the shown text, so a hidden, empty number does
        // nothing.
        if (binding.tvPhoneNumber.length() > 0) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // Uri.fromParts builds the "tel" URI from the raw text.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", binding.tvPhoneNumber.getText().toString(), null));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // no dialer on this device
            }
        }
    }


}
