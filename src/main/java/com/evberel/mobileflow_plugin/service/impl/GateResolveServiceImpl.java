/*
 * Decodes gate beacons into Gate objects kept in a shared list. processData splits the beacon's
 * id2 and id3 into a payload type and a passage number. It finds or creates the Gate for that
 * number and records the sighting in the list for its type. getNearestGate then picks the gate
 * with the smallest distance among all gates seen.
 */
package com.evberel.mobileflow_plugin.service.impl;

import app.beacon.core.model.Gate;
import app.beacon.core.model.BeaconSighting;

import android.content.Context;

import com.external.altbeacon.beacon.Beacon;
import com.evberel.mobileflow_plugin.service.GateResolveService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class GateResolveServiceImpl implements GateResolveService {
    /**
     * Returned directly by getAllGates, so callers see the live list.
     */
    public List<Gate> gates = new ArrayList<>();
    public static GateResolveServiceImpl instance;


    public static GateResolveServiceImpl getInstance() {

        if (instance == null) {
            instance = new GateResolveServiceImpl();
        }

        return instance;
    }

    @Override
    public List<Gate> getAllGates() {
        return gates;
    }

    @Override
    public void processData(Beacon beacon, Context context) {
        // Both ids become 16 binary digits. The top four bits of id2 are the payload type; its
        // other 12 bits followed by id3 form the 28-bit passage number, whose first 13 bits are
        // the company id. Example: id2 8193 (0010000000000001) and id3 5 give type 2, passage
        // 65541 and company 2.
        String bin2 = correctLength(new BigInteger(beacon.getId2().toString(),10).toString(2));
        String bin3 = correctLength(new BigInteger(beacon.getId3().toString(),10).toString(2));

        String passageBinary = bin2.substring(4) + bin3;
        String payLoadTypeString = bin2.substring(0,4);
        BigInteger payLoadTypeBigInteger = new BigInteger(payLoadTypeString, 2);
        int payLoadTypeInt = Integer.parseInt(payLoadTypeBigInteger.toString(10));
        String companyIdString = passageBinary.substring(0, 13);
        BigInteger companyIdBInteger = new BigInteger(companyIdString, 2);
        String companyId = companyIdBInteger.toString(10);

        String passageNumberString = passageBinary;
        BigInteger passageNumber = new BigInteger(passageNumberString, 2);
        String passageNumberReadable = passageNumber.toString(10);

        Gate gate = resolveGate(passageNumberReadable, companyId,context);
        int rssi = beacon.getRssi();

        // Only readings with an rssi of zero or less are stored, yet beacons with a higher rssi
        // still create their gate.
        if (rssi < 1) {

            // When gate.isExpired(100) is true, the oldest sighting of this type is dropped before
            // the new one is added.
            if (gate.isExpired(100)) {
                switch (payLoadTypeInt) {
                    case 2:
                        gate.typeTwoSightings.remove(0);
                        break;
                    case 10:
                        gate.typeTenSightings.remove(0);
                        break;
                    case 12:
                        gate.typeTwelveSightings.remove(0);
                        break;
                }
            }

            // Types other than 2, 10 and 12 store no sighting but still update lastId2 and
            // lastId3.
            switch (payLoadTypeInt) {
                case 2:
                    gate.typeTwoSightings.add(new BeaconSighting(beacon));
                    break;
                case 10:
                    gate.typeTenSightings.add(new BeaconSighting(beacon));
                    break;
                case 12:
                    gate.typeTwelveSightings.add(new BeaconSighting(beacon));
                    break;

            }
            gate.lastId2 = beacon.getId2().toString();
            gate.lastId3 = beacon.getId3().toString();
        }
    }

    /**
     * The loop bound uses the unpadded length, so exactly the missing zeros are added; longer
     * strings are returned unchanged.
     */
    private String correctLength(String binString) {
        String result = binString;

        if (binString.length() < 16) {
            for (int i = 0; i <16 - binString.length(); i++ ) {
                result = "0" + result;
            }
        }

        return result;
    }

    @Override
    public Gate getNearestGate() {
        Gate smallestDistanceGate = gates.get(0);
        for (Gate gate : gates) {
            if (gate.distance() < smallestDistanceGate.distance()) {
                smallestDistanceGate = gate;
            }
        }
        return smallestDistanceGate;
    }

    @Override
    public boolean getResultForNearestGate() {
        return getNearestGate().result;
    }

    @Override
    public String getCompanyIdOfNearestGate() {
        return getNearestGate().companyId;
    }

    /**
     * Matches gateId ignoring case; companyId is used only for a new gate, so an existing gate
     * keeps its first company id.
     */
    private Gate resolveGate(String gateId, String companyId, Context ctx) {

        for (Gate gate : gates) {
            if (gate.gateId.equalsIgnoreCase(gateId)) {
                return gate;
            }
        }
        Gate gate = new Gate(gateId, companyId, ctx);
        gates.add(gate);
        return gate;
    }
}
