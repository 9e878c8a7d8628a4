/*
 * Shows a resort information page in a WebView, choosing a season header image and an HTML body
 * each time the view is created. The body starts as the built-in default and is replaced by the
 * resort's Android info text from the resort info manager when that info is valid and non-empty
 * for one fixed resort GUID. The HTML is wrapped with the shared header and footer and loaded
 * against the app's asset folder. A WebViewClient hands phone, SMS, mail and web links to other
 * apps instead of following them inside the view.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.HTMLWrapper;
import com.dranoren.slandroidjacksonhole.databinding.FragmentResortInfoBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortStatusObj;

public class ResortInfoFragment extends Fragment
{
    /**
     * Fallback page body used when no server text is available; its phone link is handled by the
     * tel: branch of the link handler below.
     */
    static final String spHTMLContentDefault = "<h3>LOCATION</h3><p>Home to the Jackson Hole Mountain Resort's Aerial Tram and Grand Adventure Park, Teton Village is a playground for young and old. Teton Village offers shopping, dining and fun for the entire family. Located one mile from the southern entrance to Grand Teton National Park on the Moose-Wilson road, Teton Village is a great jump-off point for any adventure in Jackson Hole.</p><h3>SEASON</h3><p>From November 25 until season close. Subject to weather and snow conditions.</p><h3>CONTACT</h3><p>Please contact us at <a href='tel:(555) 555-0100'>(555) 555-0100</a></p>";

    /**
     * Set in onCreateView, so onViewCreated can rely on it being non-null.
     */
    private FragmentResortInfoBinding binding;


    public static ResortInfoFragment newInstance() {
        return new ResortInfoFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = FragmentResortInfoBinding.inflate(inflater, container,false);

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // season 1 is winter
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter)
            binding.ivThumb.setImageResource(R.drawable.resort_info_header);
        else
            binding.ivThumb.setImageResource(R.drawable.resort_info_header_summer);

        // Reports an analytics screen view every time the view is created, so each return to the
        // fragment counts again.
        SLAndroidPlatform.getInstance().screenView("Resort Information");

        //TODO: Figure out how this work with multiple resorts.
        String html = spHTMLContentDefault;
        
        // Only a valid info set is searched; otherwise the default HTML stays.
        if (SLResortInfoMgr.getInstance().isResortInfoValid())
        {
            // The lookup uses a fixed GUID, so only that one resort's text can ever replace the
            // default here.
            SLResortStatusObj sRes = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425");
            // A missing entry, a null text and an empty string all keep the default body.
            if ((sRes != null) && (sRes.infoAndroid != null) && (sRes.infoAndroid.isEmpty() == false))
                html = sRes.infoAndroid;
        }

        // Header and footer are added after the body is chosen, so default and server text get the
        // same wrapping.
        html = HTMLWrapper.getHTMLHeader() + html + HTMLWrapper.getHTMLFooter();

        // The asset base URL lets relative references in the wrapped page resolve to files bundled
        // in the app's assets.
        binding.webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");

        binding.webview.getSettings().setBuiltInZoomControls(false);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        // Together with wide viewport and overview mode, the smallest initial scale lets the
        // WebView zoom out to fit the page to the screen width.
        binding.webview.setInitialScale(1);


        binding.webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true from a branch stops the WebView from loading the URL itself; the
                // intent hands it to another app instead.
                if (url.startsWith("tel:"))
                {
                    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    try
                    {
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        // No dialer on this device; the link is ignored.
                    }
                    return true;
                }

                if (url.startsWith("sms:"))
                {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (url.startsWith("mailto:"))
                {
                    final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                    return true;
                }

                // Web links open in an outside browser, so this WebView keeps showing the info
                // page.
                if (url.startsWith("http:") || url.startsWith("https:"))
                {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Any other scheme, such as a relative asset link, is loaded by the WebView
                // itself.
                return false;
            }
        });

    }


}
