/*
 * Checks whether Bluetooth can be used for ticket sending and records in the skiing state service
 * whether BLE advertising is available. isHardwareOk returns false when the beacon library reports
 * Bluetooth as unavailable, after asking the adapter to switch on, or when a runtime exception
 * occurs. Otherwise it returns true and sets the BLE sending flag.
 */
package com.evberel.mobileflow_plugin.service.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.util.Log;

import com.external.altbeacon.beacon.BeaconManager;
import com.evberel.mobileflow_plugin.service.HardwareCheckService;
import com.evberel.mobileflow_plugin.service.SkiingStateService;

public class HardwareCheckServiceImpl implements HardwareCheckService {
    public static HardwareCheckService instance;
    public SkiingStateService skiingStateService = SkiingStateServiceImpl.getInstance();

    /**
     * Creates the shared instance on the first call.
     */
    public static HardwareCheckService getInstance() {
        if (HardwareCheckServiceImpl.instance == null) {
            HardwareCheckServiceImpl.instance = new HardwareCheckServiceImpl();
        }

        return HardwareCheckServiceImpl.instance;
    }

    @Override
    public boolean isHardwareOk(Activity activity) {
        try {
            // Check for BLE peripheral mode and switch to fallback if not present
            if (!(BeaconManager.getInstanceForApplication(activity).checkAvailability())) {
                // Asks the default adapter to turn on but still reports failure, so a later call
                // is needed once Bluetooth is on.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                mBluetoothAdapter.enable();
                Log.e("MobileFlow", "BT is off");

                return false;
            } else {
                BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Activity.BLUETOOTH_SERVICE);
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

                // BLE sending is turned off only when the adapter is on and has no LE advertiser. A
                // disabled adapter still leaves it on.
                if (bluetoothAdapter.isEnabled()) {
                    if (bluetoothAdapter.getBluetoothLeAdvertiser() == null) {
                        this.skiingStateService.setUseBleForTicketSending(false);
                        Log.e("MobileFlow", "BLE peripheral mode is off");

                        return true;
                    }
                }

                this.skiingStateService.setUseBleForTicketSending(true);
                Log.e("MobileFlow", "BLE peripheral mode is on");
                return true;
            }
        } catch (RuntimeException e) {
            Log.e("MobileFlow", "Exception in Hardwarecheckservice, nested exception is " + e.getMessage());
            return false;
        }

    }
}
