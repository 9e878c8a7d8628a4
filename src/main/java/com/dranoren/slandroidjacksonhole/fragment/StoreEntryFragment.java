/*
 * Loads a remote web store page in a WebView with JavaScript enabled and shows a loading overlay
 * while pages load. The client's onPageStarted sets the overlay text and shows it, and
 * onPageFinished hides it. mIsLoading records the overlay state, so repeated calls with the same
 * value do nothing.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.FragmentShopBinding;

public class StoreEntryFragment extends Fragment
{
    private static final String TAG = "HTML";

    private FragmentShopBinding binding;

    /**
     * Current overlay state; it starts false, so a finish before any start is a no-op.
     */
    private boolean mIsLoading;
    private boolean mIsLoadingGated;


    public StoreEntryFragment() { }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = FragmentShopBinding.inflate(inflater, container,false);
        
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.webView.getSettings().setJavaScriptEnabled(true);

        WebViewClient webViewClient = new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Every page start, including redirects, resets the text and shows the overlay
                // again.
                setLoadingStr(R.string.shop_loading);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                setLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {

            }
        };
        binding.webView.setWebViewClient(webViewClient);

        // shop web view
        binding.webView.loadUrl("https://webstore.example");

    }



    public void setLoadingStr(int nResourceID)
    {
        if(binding.webView != null)
        {
            binding.loading.loadingText.setText(nResourceID);
        }
        setLoading(true);
    }

    public void setLoading(boolean bLoading)
    {
        // Drops duplicates: a start while already loading or a finish while idle changes nothing.
        if (bLoading == mIsLoading)
        {
            return;
        }

        if (binding.loading.loading != null)
        {
            // The state changes only when the overlay view exists, so without it mIsLoading keeps
            // its old value.
            mIsLoading = bLoading;
            if (mIsLoading == true)
            {
                binding.loading.loading.setVisibility(View.VISIBLE);
            }
            else
            {
                checkToDismissLoading();
            }
        }
    }
    /**
     * Hides the overlay with no further check.
     */
    private void checkToDismissLoading()
    {
        binding.loading.loading.setVisibility(View.GONE);
    }

}
