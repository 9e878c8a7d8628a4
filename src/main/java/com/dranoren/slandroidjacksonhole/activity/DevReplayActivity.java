/*
 * Developer screen for downloading replay data by user guid and group code, storing it through
 * SLReplayMgr and listing what is stored. onClickDownload validates both fields, registers this
 * activity as delegate of the shared replayDataRetrieve object and shows the loading overlay. Then
 * the success, failure or connection-failure callback hides the overlay and either saves the data
 * and refreshes the list or shows an alert. onClickDelete removes all stored dev replay data and
 * refreshes the same list. onDestroy detaches the delegate so no callback reaches a destroyed
 * screen.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.DevReplaySettingAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivityDevReplaysBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.servercomm.SLReplayDataRetrieve;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

public class DevReplayActivity extends AppCompatActivity
    implements
        SLReplayDataRetrieve.SLReplayDataRetrieveDelegate
{
    /**
     * Kept after onCreate because the click handlers, delegate callbacks and loading helpers all
     * reach their views through it.
     */
    private ActivityDevReplaysBinding binding;
    /**
     * Reloaded after every save or delete so the list matches what SLReplayMgr holds.
     */
    private DevReplaySettingAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityDevReplaysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.title_dev_replays);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager ll = new LinearLayoutManager(this);
        adapter = new DevReplaySettingAdapter(this);
        binding.recyclerView.setLayoutManager(ll);
        binding.recyclerView.setAdapter(adapter);

        binding.tvDownload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onClickDownload();
            }
        });

        binding.rlDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onClickDelete();
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        // The delegate is cleared only if it still points at this activity, so a screen that has
        // since registered itself stays attached.
        if(SLServerComm.getInstance().replayDataRetrieve.delegate == this)
        {
            SLServerComm.getInstance().replayDataRetrieve.delegate = null;
        }
        super.onDestroy();
    }

    // -----------------------------------------------------------------------------
    // onClickDownload
    // -----------------------------------------------------------------------------
    public void onClickDownload()
    {
        String userGuid, groupCode;
        {
            Editable editable = binding.etUserGuid.getText();
            userGuid = editable.toString();
        }
        {
            Editable editable = binding.etGroupGuid.getText();
            groupCode = editable.toString();
        }
        // Trimming comes before the length checks, so surrounding spaces neither count toward nor
        // break the required lengths.
        userGuid = userGuid.trim();
        groupCode = groupCode.trim();

        // The user guid must be exactly 36 characters, the length of a hyphenated UUID string;
        // only the length is checked, not the characters.
        if(userGuid.length() == 0)
        {
            SLViewUtil.makeStandardAlert("Error", "No user guid provided", this);
            return;
        }
        else if(userGuid.length() != 36)
        {
            SLViewUtil.makeStandardAlert("Error", "Invalid length for user guid", this);
            return;
        }

        // The group code must be exactly 9 characters after trimming; each failed check shows an
        // alert and stops before any request is made.
        if(groupCode.length() == 0)
        {
            SLViewUtil.makeStandardAlert("Error", "No group guid provided", this);
            return;
        }
        else if(groupCode.length() != 9)
        {
            SLViewUtil.makeStandardAlert("Error", "Invalid length for group guid", this);
            return;
        }


        // make keyboard go away
        InputMethodManager imm = (InputMethodManager) SLAndroidPlatform.getApplication().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etGroupGuid.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // do the download...
        SLServerComm.getInstance().replayDataRetrieve.delegate = this;
        SLServerComm.getInstance().replayDataRetrieve.doReplayDataRetrieve(userGuid, groupCode);
        // The String overload sets the overlay text and then makes the overlay visible.
        setLoading("Downloading File...");
    }

    // -----------------------------------------------------------------------------
    // replayDataRetrieveSuccess
    // -----------------------------------------------------------------------------
    public void replayDataRetrieveSuccess(String userGuid, String groupCode, JSONObject replayObj)
    {
        // Each callback hides the overlay first, so it never stays up once a response arrives.
        setLoading(false);
        // Stores the downloaded object under the same user guid and group code that were
        // requested; the adapter then reloads its data before notifyDataSetChanged redraws the
        // rows.
        SLReplayMgr.getInstance().saveReplayDevData(userGuid, groupCode, replayObj);

        adapter.reloadReplayList();
        adapter.notifyDataSetChanged();
    }

    // -----------------------------------------------------------------------------
    // replayDataRetrieveFailure
    // -----------------------------------------------------------------------------
    public void replayDataRetrieveFailure(JSONObject failObj)
    {
        // The failure object is not inspected; a generic alert is shown instead.
        setLoading(false);
        SLViewUtil.makeStandardAlert("Error", "Failed to download replay data", this);
    }

    // -----------------------------------------------------------------------------
    // replayDataRetrieveConnectionFailure
    // -----------------------------------------------------------------------------
    public void replayDataRetrieveConnectionFailure()
    {
        setLoading(false);
        SLViewUtil.makeStandardAlert("Error", "Failed Internet connection", this);
    }

    // -----------------------------------------------------------------------------
    // onClickDelete
    // -----------------------------------------------------------------------------
    public void onClickDelete()
    {
        // Clears every stored dev replay, confirms with a snackbar, then reloads the list so the
        // removed entries disappear.
        SLReplayMgr.getInstance().removeAllDevReplayData();
        showSimpleSnackbar("Dev Replay Data Deleted");

        adapter.reloadReplayList();
        adapter.notifyDataSetChanged();

    }

    // -----------------------------------------------------------------------------
    // showSimpleSnackbar
    // -----------------------------------------------------------------------------
    public void showSimpleSnackbar(CharSequence cs)
    {
        // Snackbar uses the delete control only to find a parent view to show in; LENGTH_LONG
        // keeps it visible for the long preset duration.
        Snackbar snackbar = Snackbar.make(binding.rlDelete, cs, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    // -----------------------------------------------------------------------------
    // setLoading
    // -----------------------------------------------------------------------------
    public void setLoading(String message)
    {
        // The text is set only when the included layout has a text view; visibility is handled by
        // setLoading(boolean).
        if(binding.loading.loadingText != null)
        {
            binding.loading.loadingText.setText(message);
        }
        setLoading(true);
    }

    // -----------------------------------------------------------------------------
    // setLoading
    // -----------------------------------------------------------------------------
    public void setLoading(boolean b)
    {
        if(binding.loading != null)
        {
            int visibility = View.GONE;
            // true shows the overlay; false uses GONE so it takes no layout space at all.
            if(b == true) visibility = View.VISIBLE;

            binding.loading.loading.setVisibility(visibility);
        }
    }

}
