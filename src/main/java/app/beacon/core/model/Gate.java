package app.beacon.core.model;

import android.content.Context;

import com.evberel.mobileflow_plugin.object.dto.AndroidAlgorithmThresholdsDto;
import com.evberel.mobileflow_plugin.service.LocalizationUtils;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A gate, known by the 28-bit passage number its beacons send (see
 * GateResolveServiceImpl.processData), with the sightings of its beacons per payload type.
 * distance() estimates how far the device is from the gate and also sets result, whether the
 * device is in range of it. Both use the algorithm thresholds of the skiing state.
 */
public class Gate {

    public String gateId;
    public String companyId;
    /**
     * Reported as the device id of log events; it is the passage number, like gateId.
     */
    public String zoneId;
    public String lastId2;
    public String lastId3;
    /**
     * id2 and id3 of the gate's beacons without the payload type bits, as decimal strings. The
     * ticket beacon sent back to the gate carries them.
     */
    public String beaconMajor;
    public String beaconMinor;
    /**
     * True when the last distance() found the device in range of the gate.
     */
    public boolean result = false;
    /**
     * A deactivated gate is never in range until it is reset.
     */
    public boolean active = true;
    public List<BeaconSighting> typeTwoSightings = new ArrayList<>();
    public List<BeaconSighting> typeTenSightings = new ArrayList<>();
    public List<BeaconSighting> typeTwelveSightings = new ArrayList<>();

    public Gate(String gateId, String companyId, Context context) {
        this.gateId = gateId;
        this.companyId = companyId;
        this.zoneId = gateId;
        long passageNumber = Long.parseLong(gateId);
        this.beaconMajor = String.valueOf(passageNumber >> 16);
        this.beaconMinor = String.valueOf(passageNumber & 0xFFFF);
    }

    /**
     * Whether the gate holds maxSightings sightings or more, so that the oldest has to make room
     * for a new one.
     */
    public boolean isExpired(int maxSightings) {
        return typeTwoSightings.size() + typeTenSightings.size() + typeTwelveSightings.size() >= maxSightings;
    }

    /**
     * The smoothed signal loss in dB (the negated RSSI) over the newest sightings of every type
     * that are younger than millisecondsForBeaconToExpire; smoothingParameterRssi sightings at
     * most are used, smoothed with Holt's method. Without such sightings the distance is
     * Double.MAX_VALUE. Sets result: in range when the gate is active and the distance does not
     * exceed the threshold.
     */
    public double distance() {
        AndroidAlgorithmThresholdsDto thresholds = SkiingStateServiceImpl.getInstance().getThresholds();
        long oldest = System.currentTimeMillis() - thresholds.getMillisecondsForBeaconToExpire();

        List<BeaconSighting> recent = new ArrayList<>();
        for (List<BeaconSighting> sightings : Arrays.asList(typeTwoSightings, typeTenSightings, typeTwelveSightings)) {
            for (BeaconSighting sighting : sightings) {
                if (sighting.timestamp >= oldest) {
                    recent.add(sighting);
                }
            }
        }
        if (recent.isEmpty()) {
            result = false;
            return Double.MAX_VALUE;
        }
        recent.sort(Comparator.comparingLong(sighting -> sighting.timestamp));
        List<Double> rssis = new ArrayList<>();
        for (BeaconSighting sighting : recent.subList(Math.max(0, recent.size() - thresholds.getSmoothingParameterRssi()), recent.size())) {
            rssis.add((double) sighting.rssi);
        }
        // Holt's method needs two values to start its trend.
        double rssi = rssis.size() < 2 ? rssis.get(0) : LocalizationUtils.getLevel(rssis);
        double distance = -rssi;
        result = active && distance <= thresholds.getThreshold();
        return distance;
    }

    /**
     * Forgets all sightings and makes the gate active again, for a new skiing session.
     */
    public void reset() {
        typeTwoSightings.clear();
        typeTenSightings.clear();
        typeTwelveSightings.clear();
        lastId2 = null;
        lastId3 = null;
        result = false;
        active = true;
    }

    /**
     * Takes the gate out of range until reset, when the beacon scan stops.
     */
    public void deactivate() {
        active = false;
        result = false;
    }

    /**
     * The gate as the subject of an old gateway's access check: its passage number.
     */
    public String getSubjectId() {
        return gateId;
    }

    /**
     * The gate's device key for a new gateway's access check: its passage number.
     */
    public String getDeviceKey() {
        return gateId;
    }

    /**
     * Gateways are kept per company, so the gateway id is the company id.
     */
    public String getGatewayId() {
        return companyId;
    }
}
