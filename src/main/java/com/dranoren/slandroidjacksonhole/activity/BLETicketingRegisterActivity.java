package com.dranoren.slandroidjacksonhole.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHTicketingQuery;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicket;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicketingMgr;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

import org.json.JSONObject;

/**
 * Registers the mobile lift ticket from a ticket link (AppIntents.EXTRA_STRING_BLE_TICKET_GUID):
 * the entitlement is fetched from the app server, then the ticket is downloaded with the BLE
 * plugin. On success the ticket status screen replaces this one; any failure drops the new ticket,
 * puts back the ticket held before, if any, and closes this screen after an error dialog.
 */
public class BLETicketingRegisterActivity extends BaseActivity implements
        SLJHTicketingQuery.SLJHTicketingQueryDelegate, SLJHBLETicketingMgr.SLJHBLETicketingMgrRegisterDelegate {

    private SLJHBLETicket mPreviousTicket;

    // Kept across recreation of this screen, when the manager already holds the new ticket.
    private static SLJHBLETicket sPreviousTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bleticketing_register);
        bindBaseActivityUI();
        SLAndroidPlatform.getInstance().screenView("BLE Ticketing Register");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_lift_ticket_status);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String ticketGuid = getIntent().getStringExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID);

        if (savedInstanceState == null) {
            sPreviousTicket = SLJHBLETicketingMgr.getInstance().getTicket();
        }
        mPreviousTicket = sPreviousTicket;
        SLJHBLETicketingMgr.getInstance().initializeTicket(ticketGuid);

        // The query object is shared through SLAppServerComm, so the delegate is set before the
        // request to route its result back here.
        final SLJHTicketingQuery query = SLAppServerComm.getInstance().JHTicketingQuery;
        query.delegate = this;
        query.doJHTicketingGetEntitlementQuery(ticketGuid);
        setLoading(R.string.ble_verifying_entitlement);
    }

    /**
     * The unregistered ticket is dropped for the one held before, and the screen closes once the
     * dialog is dismissed.
     */
    private void registerFailed(String message) {
        setLoading(false);
        if (mPreviousTicket != null) {
            SLJHBLETicketingMgr.getInstance().restoreTicket(mPreviousTicket);
        } else {
            SLJHBLETicketingMgr.getInstance().clearTicket();
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> finish())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    // SLJHTicketingQueryDelegate
    @Override
    public void JHTicketingGetEntitlementQuerySuccess(JSONObject response) {
        // The entitlement (with the plugin URL) is now in the ticket; download it with the plugin.
        setLoading(R.string.ble_registering_ticket);
        SLJHBLETicketingMgr mgr = SLJHBLETicketingMgr.getInstance();
        mgr.delegateRegister = this;
        mgr.registerTicket(this);
    }

    @Override
    public void JHTicketingGetEntitlementQueryFailure(JSONObject response) {
        registerFailed("Get entitlement failure");
    }

    @Override
    public void JHTicketingGetEntitlementQueryConnectionFailure(JSONObject response) {
        registerFailed("Get entitlement connection failure");
    }

    /**
     * This screen sends no verify query; the status screen does.
     */
    @Override
    public void JHTicketingVerifyEntitlementQuerySuccess(JSONObject response) {
        setLoading(false);
    }

    @Override
    public void JHTicketingVerifyEntitlementQueryFailure(JSONObject response) {
        setLoading(false);
    }

    @Override
    public void JHTicketingVerifyEntitlementQueryConnectionFailure(JSONObject response) {
        setLoading(false);
    }

    // SLJHBLETicketingMgrRegisterDelegate
    @Override
    public void JHTicketingRegisteredSuccess() {
        setLoading(false);
        startActivity(new Intent(this, BLETicketingStatusActivity.class));
        finish();
    }

    @Override
    public void JHTicketingRegisteredConnectionFailure() {
        registerFailed("Unable to register the ticket");
    }

    @Override
    public void JHTicketingRegisteredFailure(String inErrorMsg) {
        registerFailed(inErrorMsg);
    }
}
