/*
 * Declares gate resolution: beacons are fed in one at a time, and getters report all gates plus
 * the nearest gate, its result and its company id.
 */
package com.evberel.mobileflow_plugin.service;

import app.beacon.core.model.Gate;

import android.content.Context;

import com.external.altbeacon.beacon.Beacon;

import java.util.List;

public interface GateResolveService {

    void processData(Beacon beacon, Context context);

    List<Gate> getAllGates();

    Gate getNearestGate();

    boolean getResultForNearestGate();

    String getCompanyIdOfNearestGate();
}
