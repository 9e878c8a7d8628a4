/*
 * Lets the user type one phone number by hand. On Done, a non-empty number is posted on the
 * default EventBus as a one-item ACTION_CONTACTS_FROM_INVITE list, then the screen closes either
 * way. The keyboard is raised shortly after creation. The Done button takes its colours from the
 * SLAndroidUI singleton.
 */
package com.dranoren.slandroidui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.databinding.ActivityAddNumberBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddNumberBinding binding = ActivityAddNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final EditText wivPhoneNumber = binding.wivPhonenumber;

        binding.toolbar.setTitle(R.string.title_add_number);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Focus and keyboard are requested 200 ms later on the main thread rather than inline,
        // since showSoftInput needs the field already focused and attached to a visible window.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                wivPhoneNumber.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(wivPhoneNumber, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so nothing is posted but
                // the screen still finishes.
                String number = wivPhoneNumber.getText().toString().trim();
                if (number.length() > 0) {
                    // Caps the number at 40 characters; for example, a 45-character entry keeps
                    // only its first 40.
                    if (number.length() > 40) {
                        number = number.substring(0, 40);
                    }
                    // we can treat this as a contacts selection action
                    List<SLAppPrefs.SLRecentContact> result = new ArrayList<>();

                    SLAppPrefs.SLRecentContact recent = new SLAppPrefs.SLRecentContact();
                    recent.mSMSNumber = number;
                    recent.mDisplay = number;
                    // Fields with no data get empty strings rather than being left unset.
                    recent.mEmail = "";
                    recent.mFirstname = "";
                    recent.mLastname = "";
                    result.add(recent);

                    // Subscribers receive exactly one contact whose display text and SMS number
                    // are both the entered number.
                    EventBus.getDefault().post(new SLUtils.ACTION_CONTACTS_FROM_INVITE(result));
                }
                finish();
            }
        });
        binding.btnDone.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.btnDone.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate, so up closes this screen the same way
        // Back does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
