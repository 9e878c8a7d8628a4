/*
 * Shows the recent invites in a RecyclerView inside a general recycler layout. onCreate sets the
 * toolbar title, attaches a RecentInvitesAdapter built with this activity and reports a "Recent
 * People" screen view. The adapter is kept only by the RecyclerView, since no other method uses
 * it, and Up acts as Back.
 */
package com.dranoren.slandroidui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.adapter.RecentInvitesAdapter;
import com.dranoren.slandroidui.databinding.ActivityRecyclerViewBinding;

public class RecentInvitesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout has no screen-specific name, so the toolbar title set below is what
        // identifies this screen.
        ActivityRecyclerViewBinding binding = ActivityRecyclerViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.title_recent);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecentInvitesAdapter adapter = new RecentInvitesAdapter(this);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(adapter);
        // A change duration of zero makes updated rows redraw in place without the default fade.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        SLAndroidPlatform.getInstance().screenView("Recent People");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up returns to whichever activity opened this one, not to a manifest parent.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
