package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;

/**
 * The resort's operations feed (the Twitter banner on the lift and trail status screen): the web
 * page screen on the same account as the settings list's Twitter row.
 */
public class TwitterTimelineActivity extends GenericWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_twitter))
                .putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, getString(R.string.url_twitter));
        super.onCreate(savedInstanceState);
    }
}
