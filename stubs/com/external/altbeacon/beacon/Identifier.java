// Stand-in for the Identifier class of the beacon library the plugin ships repackaged under
// com.external.altbeacon (the AltBeacon Android Beacon Library), which cannot be had here. An
// identifier is a run of bytes taken from an advertisement; this class parses and formats them.
package com.external.altbeacon.beacon;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.regex.Pattern;

public class Identifier implements Serializable {

    private static final Pattern HEX_PREFIXED = Pattern.compile("^0x[0-9a-fA-F]+$");
    private static final Pattern DECIMAL = Pattern.compile("^[0-9]+$");
    private static final Pattern UUID_DASHED = Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
    private static final Pattern UUID_PLAIN = Pattern.compile("^[0-9a-fA-F]{32}$");

    private final byte[] value;

    private Identifier(byte[] value) {
        this.value = value;
    }

    /**
     * Accepts a UUID (with or without dashes, 16 bytes), "0x" followed by hex digits (one byte per
     * two digits) or a decimal number from 0 to 65535 (2 bytes). Anything else throws
     * IllegalArgumentException.
     */
    public static Identifier parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Identifier text must not be null");
        }
        if (UUID_DASHED.matcher(text).matches() || UUID_PLAIN.matcher(text).matches()) {
            return new Identifier(hexToBytes(text.replace("-", "")));
        }
        if (HEX_PREFIXED.matcher(text).matches()) {
            String hex = text.substring(2);
            return new Identifier(hexToBytes(hex.length() % 2 == 0 ? hex : "0" + hex));
        }
        if (DECIMAL.matcher(text).matches()) {
            BigInteger number = new BigInteger(text);
            if (number.bitLength() > 16) {
                throw new IllegalArgumentException("Decimal identifier above 65535: " + text);
            }
            return new Identifier(new byte[]{(byte) (number.intValue() >> 8), (byte) number.intValue()});
        }
        throw new IllegalArgumentException("Not an identifier: " + text);
    }

    /**
     * The bytes from start (inclusive) to end (exclusive); littleEndian reverses their order.
     */
    public static Identifier fromBytes(byte[] bytes, int start, int end, boolean littleEndian) {
        if (start < 0 || end > bytes.length || start > end) {
            throw new ArrayIndexOutOfBoundsException("Range " + start + "-" + end + " outside " + bytes.length + " bytes");
        }
        byte[] value = Arrays.copyOfRange(bytes, start, end);
        if (littleEndian) {
            for (int i = 0; i < value.length / 2; i++) {
                byte swap = value[i];
                value[i] = value[value.length - 1 - i];
                value[value.length - 1 - i] = swap;
            }
        }
        return new Identifier(value);
    }

    /**
     * 2-byte identifiers as an unsigned decimal number, 16-byte ones as a dashed UUID, others as
     * "0x" and lower-case hex.
     */
    @Override
    public String toString() {
        if (value.length == 2) {
            return Integer.toString(((value[0] & 0xFF) << 8) | (value[1] & 0xFF));
        }
        String hex = bytesToHex(value);
        if (value.length == 16) {
            return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                    + hex.substring(16, 20) + "-" + hex.substring(20);
        }
        return "0x" + hex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && Arrays.equals(value, ((Identifier) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
