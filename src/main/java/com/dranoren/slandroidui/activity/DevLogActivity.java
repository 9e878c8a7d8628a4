package com.dranoren.slandroidui.activity;

import android.app.TaskStackBuilder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.material.snackbar.Snackbar;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.ActivityDevLogBinding;

/**
 * Shows the dev log in monospace text, with actions to copy it to the clipboard or clear it.
 */
public class DevLogActivity extends AppCompatActivity {

    private ActivityDevLogBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDevLogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.toolbar.setTitle(R.string.title_dev_log);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBinding.tvLog.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);

        mBinding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCopy();
            }
        });

        mBinding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickClear();
            }
        });


        // Entries are separated by a blank line. An empty log gives an empty string.
        String s = TextUtils.join("\n\n", SLLog.getLog());
        // The text is a snapshot taken once in onCreate. Entries logged while this screen is open
        // do not appear.
        mBinding.tvLog.setText(s);
        // Puts the cursor after the last character so the end of the log is in view.
        mBinding.tvLog.setSelection(mBinding.tvLog.getText().length());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // With a declared parent, Up goes to it and rebuilds the task when needed. Without
                // one, Up behaves like Back.
                if (SLAndroidUI.getInstance().isDefinedParentActivityInManifest()) {
                    Intent upIntent = NavUtils.getParentActivityIntent(this);
                    if (upIntent != null) {
                        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                            // This activity is NOT part of this app's task, so create a new task
                            // when navigating up, with a synthesized back stack.
                            TaskStackBuilder.create(this)
                                    // Add all of this activity's parents to the back stack
                                    .addNextIntentWithParentStack(upIntent)
                                    // Navigate up to the closest parent
                                    .startActivities();
                        } else {
                            // This activity is part of this app's task, so simply
                            // navigate up to the logical parent activity.
                            NavUtils.navigateUpTo(this, upIntent);
                        }
                    } else {
                        // Reached only when no parent intent could be built from the manifest.
                        NavUtils.navigateUpFromSameTask(this);
                    }
                }
                else
                    onBackPressed();
                // Home is always consumed here, so super never sees it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onClickCopy()
    {
        // The service is looked up through the application context rather than this activity.
        ClipboardManager clipboard = (ClipboardManager) SLAndroidPlatform.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text on screen, which is the onCreate snapshot, not the live log.
        ClipData clip = ClipData.newPlainText("Copied Text", mBinding.tvLog.getText());
        clipboard.setPrimaryClip(clip);

        showSimpleSnackbar("Copied Dev Log");
    }

    private void onClickClear()
    {
        new AlertDialog.Builder(this)
                .setTitle("Clear")
                .setMessage("Do you really want to clear the dev log?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Continue with delete operation
                        SLLog.clearLog();
                        // SLLog is cleared before the view, so reopening this screen also shows an
                        // empty log.
                        mBinding.tvLog.setText("");

                        showSimpleSnackbar("Cleared Dev Log");
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showSimpleSnackbar(String text)
    {
        // The snackbar is anchored to this layout's root view.
        Snackbar.make(mBinding.getRoot(), text, Snackbar.LENGTH_LONG)
                .show();
    }
}
