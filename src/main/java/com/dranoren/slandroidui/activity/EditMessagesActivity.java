/*
 * Shows the quick messages in an editable list and saves the edits when the screen stops. onCreate
 * sets up the toolbar, attaches an EditMessagesAdapter to the RecyclerView, shows a build label,
 * applies the shared font and reports a screen view. onStop then hands saving to the adapter.
 */
package com.dranoren.slandroidui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.adapter.EditMessagesAdapter;
import com.dranoren.slandroidui.databinding.ActivityEditMessagesBinding;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

public class EditMessagesActivity extends AppCompatActivity {

    private EditMessagesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditMessagesBinding binding = ActivityEditMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.title_edit_messages);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = new EditMessagesAdapter();
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // A change duration of zero makes updated rows redraw in place, with no fade from the
        // default change animation.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        // The label is "b" joined to the platform version, so a version of 42 would show as "b42".
        binding.textBuildNum.setText("b" + SLAndroidPlatform.getPlatformVersion());

        // The font is set starting from the root view of the inflated layout.
        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);

        SLAndroidPlatform.getInstance().screenView("Edit Quick Messages");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving in onStop, after super, stores the edits however the user leaves the screen:
        // Back, Up or switching apps.
        mAdapter.updatePrefs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up here works like Back and returns to whichever activity launched this one.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
