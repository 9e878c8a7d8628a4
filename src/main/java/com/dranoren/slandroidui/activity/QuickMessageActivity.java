/*
 * Lists quick messages in a RecyclerView and offers an edit action in the toolbar that opens
 * EditMessagesActivity. onCreate sets up the toolbar, attaches a QuickMessageAdapter built with
 * this activity, applies the shared font and reports a screen view. onResume asks the adapter to
 * load or reload its messages, and onCreateOptionsMenu adds the send_messages menu.
 */
package com.dranoren.slandroidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.adapter.QuickMessageAdapter;
import com.dranoren.slandroidui.databinding.ActivityQuickMessageBinding;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

public class QuickMessageActivity extends AppCompatActivity {

    private QuickMessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityQuickMessageBinding binding = ActivityQuickMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.title_quick_message);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = new QuickMessageAdapter(this);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);

        SLAndroidPlatform.getInstance().screenView("Quick Messages");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not only after creation, so the list is rebuilt each time the
        // screen comes back to the front.
        mAdapter.loadOrReloadMessages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_messages, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The edit action opens EditMessagesActivity and returns true to mark the item as handled.
        if (id == R.id.action_edit) {
            startActivity(new Intent(this, EditMessagesActivity.class));
            return true;
        }
        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            // Unlike the edit branch, this one does not return early, so after going back the item
            // is also passed to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
