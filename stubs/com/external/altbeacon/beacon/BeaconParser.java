// Stand-in for the BeaconParser class of the beacon library the plugin ships repackaged under
// com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here. It
// reads a beacon layout and turns advertisements that fit the layout into beacons.
//
// Layout: comma-separated terms "type:start-end" with byte offsets (inclusive) into the
// manufacturer data of an advertisement, counted from its 2-byte company code:
//   m:start-end=hex   matcher, the bytes that must be present (e.g. "m:2-3=0215")
//   i:start-end       identifier, in order of appearance (id1, id2, id3, ...)
//   p:start-end       calibrated transmit power, one signed byte
package com.external.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeaconParser {

    private static final Pattern TERM = Pattern.compile("^([mip]):(\\d+)-(\\d+)(=([0-9a-fA-F]+))?$");

    private String layout;
    private int matcherStart = -1;
    private byte[] matcherBytes;
    private final List<int[]> identifierRanges = new ArrayList<>();
    private int powerOffset = -1;
    private boolean allowPduOverflow = false;

    public BeaconParser() {
    }

    /**
     * Reads the layout; a term it cannot read throws IllegalArgumentException.
     */
    public BeaconParser setBeaconLayout(String beaconLayout) {
        identifierRanges.clear();
        matcherStart = -1;
        matcherBytes = null;
        powerOffset = -1;
        for (String term : beaconLayout.split(",")) {
            Matcher matcher = TERM.matcher(term.trim());
            if (!matcher.matches()) {
                throw new IllegalArgumentException("Cannot read beacon layout term: " + term);
            }
            int start = Integer.parseInt(matcher.group(2));
            int end = Integer.parseInt(matcher.group(3));
            if (end < start) {
                throw new IllegalArgumentException("Beacon layout term ends before it starts: " + term);
            }
            switch (matcher.group(1)) {
                case "m":
                    String hex = matcher.group(5);
                    if (hex == null || hex.length() != 2 * (end - start + 1)) {
                        throw new IllegalArgumentException("Matcher value does not fill its bytes: " + term);
                    }
                    matcherStart = start;
                    matcherBytes = Identifier.hexToBytes(hex);
                    break;
                case "i":
                    identifierRanges.add(new int[]{start, end});
                    break;
                default:
                    if (end != start) {
                        throw new IllegalArgumentException("Power must be one byte: " + term);
                    }
                    powerOffset = start;
                    break;
            }
        }
        this.layout = beaconLayout;
        return this;
    }

    /**
     * With overflow allowed, an advertisement shorter than the layout is read as if padded with
     * zero bytes; otherwise it does not fit.
     */
    public void setAllowPduOverflow(Boolean enabled) {
        this.allowPduOverflow = enabled;
    }

    /**
     * The beacon in the manufacturer data, or null when the data does not fit the layout (matcher
     * bytes differ, or the data is too short without PDU overflow).
     */
    public Beacon fromScanData(byte[] manufacturerData, int rssi) {
        if (matcherBytes == null) {
            return null;
        }
        int needed = matcherStart + matcherBytes.length;
        for (int[] range : identifierRanges) {
            needed = Math.max(needed, range[1] + 1);
        }
        needed = Math.max(needed, powerOffset + 1);
        byte[] data = manufacturerData;
        if (data.length < needed) {
            if (!allowPduOverflow || data.length < matcherStart + matcherBytes.length) {
                return null;
            }
            data = Arrays.copyOf(manufacturerData, needed);
        }
        if (!Arrays.equals(Arrays.copyOfRange(data, matcherStart, matcherStart + matcherBytes.length), matcherBytes)) {
            return null;
        }
        List<Identifier> identifiers = new ArrayList<>();
        for (int[] range : identifierRanges) {
            identifiers.add(Identifier.fromBytes(data, range[0], range[1] + 1, false));
        }
        int txPower = powerOffset < 0 ? 0 : data[powerOffset];
        return new Beacon(identifiers, rssi, txPower);
    }

    /**
     * Offset of the matcher bytes in the manufacturer data, or -1 when the layout has none.
     */
    public int getMatcherStart() {
        return matcherStart;
    }

    public byte[] getMatcherBytes() {
        return matcherBytes == null ? null : matcherBytes.clone();
    }

    @Override
    public String toString() {
        return "BeaconParser " + layout;
    }
}
