// Stand-in for the ScanFilterUtils class of the beacon library the plugin ships repackaged under
// com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here. It
// works out, for each parser, which manufacturer-data bytes a hardware scan filter would have to
// match: the matcher bytes of the layout, with the 2-byte company code left open.
package com.external.altbeacon.beacon.service.scanner;

import com.external.altbeacon.beacon.BeaconParser;

import java.util.ArrayList;
import java.util.List;

public class ScanFilterUtils {

    /**
     * Bytes of the manufacturer data (from the company code on) and a mask: only the bytes whose
     * mask is 0xFF have to equal the filter bytes.
     */
    public static class ScanFilterData {
        public final byte[] filter;
        public final byte[] mask;

        ScanFilterData(byte[] filter, byte[] mask) {
            this.filter = filter;
            this.mask = mask;
        }
    }

    public ScanFilterUtils() {
    }

    /**
     * One filter per parser that has a matcher; parsers without one cannot be filtered and are
     * left out.
     */
    public List<ScanFilterData> createScanFiltersForBeaconParsers(List<BeaconParser> beaconParsers) {
        List<ScanFilterData> filters = new ArrayList<>();
        for (BeaconParser parser : beaconParsers) {
            byte[] matcher = parser.getMatcherBytes();
            if (matcher == null) {
                continue;
            }
            int start = parser.getMatcherStart();
            byte[] filter = new byte[start + matcher.length];
            byte[] mask = new byte[start + matcher.length];
            for (int i = 0; i < matcher.length; i++) {
                filter[start + i] = matcher[i];
                mask[start + i] = (byte) 0xFF;
            }
            filters.add(new ScanFilterData(filter, mask));
        }
        return filters;
    }
}
