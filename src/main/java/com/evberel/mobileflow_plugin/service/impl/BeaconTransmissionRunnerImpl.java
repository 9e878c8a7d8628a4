/*
 * Broadcasts a ticket as a non-connectable BLE beacon in short bursts for about three seconds.
 * run() configures the transmitter and starts a 100 ms ticker on the starter executor. Each tick
 * builds a fresh beacon whose 23-byte identifier packs a two-byte header, major, minor, a hardware
 * id, the ticket number and a timestamp. A successful start makes the stopper end advertising 60
 * ms later and clear isStarted, which frees the next tick to start another burst. After 3000 ms,
 * with no burst pending, both executors shut down, and a further run() call is then rejected by
 * the shut-down starter.
 */
package com.evberel.mobileflow_plugin.service.impl;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.external.altbeacon.beacon.AltBeacon;
import com.external.altbeacon.beacon.Beacon;
import com.external.altbeacon.beacon.BeaconParser;
import com.external.altbeacon.beacon.BeaconTransmitter;
import com.external.altbeacon.beacon.Identifier;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BeaconTransmissionRunnerImpl implements Runnable{

    /**
     * Cleared by the constructor and start(); while it is true, ticks start no new burst.
     */
    public boolean stopped = false;
    public int txPower;
    public BeaconTransmitter transmitter;
    public static final String BEACON_NAME = "BEACON";
    public static final String TICKET_BEACON_LAYOUT = "m:2-3=beac,p:4-4,i:5-28";
    public String imei;
    public String ticketData;
    public String major;
    public String minor;
    /**
     * Single-threaded, so ticks never overlap.
     */
    public final ScheduledExecutorService starter
            = Executors.newSingleThreadScheduledExecutor();
    public final ScheduledExecutorService stopper = Executors.newSingleThreadScheduledExecutor();
    /**
     * Set before each startAdvertising call and cleared by the stopper after a successful start,
     * or when the start fails, so a later tick cannot start a second burst meanwhile.
     */
    public volatile boolean isStarted;
    /**
     * Set by run(); the 3000 ms timeout is measured from it.
     */
    public long startTime;


    /**
     * imei needs three leading digits, and major, minor and ticketData must be decimal. They are
     * parsed only when a beacon is built, so a bad value throws inside a tick, and that exception
     * cancels all later ticks.
     */
    public BeaconTransmissionRunnerImpl(int txPower, Context context, String imei, String ticketData, String major, String minor) {

        this.txPower = txPower;
        if (this.transmitter == null) {
            BeaconParser beaconParser = new BeaconParser()
                    .setBeaconLayout(TICKET_BEACON_LAYOUT);
            this.transmitter = new BeaconTransmitter(context, beaconParser);
        }

        this.imei = imei;
        this.ticketData = ticketData;
        this.stopped = false;
        this.major = major;
        this.minor = minor;
    }


    /**
     * Built anew on every start so that the identifier carries the current timestamp.
     */
    private Beacon createBeacon() {
        return new AltBeacon.Builder()
                .setIdentifiers(getIdentifiers())
                .setManufacturer(1157)
                .setBluetoothName(BEACON_NAME)
                .setTxPower(txPower)
                .build();
    }

    /**
     * Left-pads with '0' up to length and returns longer strings unchanged, e.g. ("101", 5) gives
     * "00101".
     */
    private String fillWithLeadingZeros(String num, int length) {
        while (num.length() < length) {
            num = "0" + num;
        }
        return num;
    }

    /**
     * A new callback is made for each start; both paths end with isStarted false, so ticking can
     * resume.
     */
    private AdvertiseCallback getAdvertiseCallback() {
        return new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                transmitter.stopAdvertising();
                isStarted = false;
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                //Stop advertising again 60 ms after it started.
                stopper.schedule(new Runnable() {
                    @Override
                    public void run() {
                        transmitter.stopAdvertising();
                        isStarted = false;
                    }

                }, 60, TimeUnit.MILLISECONDS);
            }
        };
    }

    private List<Identifier> getIdentifiers() {
        byte[] payload = getPayLoad();
        Identifier identifier = Identifier.fromBytes(payload, 0, payload.length, false);
        List<Identifier> identifiers = new ArrayList<>();
        identifiers.add(identifier);
        return identifiers;
    }

    /**
     * Keeps the low 12 bits of a 16-bit major as two big-endian bytes whose top nibble is zero.
     * Example: "4097" is 0001000000000001, substring(4) leaves 000000000001, giving 0x00 0x01.
     */
    private byte[] getMajorAsByte() {
        BigInteger bigMajorInt = new BigInteger(major, 10);
        String majorString = bigMajorInt.toString(2);
        majorString = fillWithLeadingZeros(majorString, 16);
        majorString = majorString.substring(4, 16);

        return hexStringToByteArray(new BigInteger(majorString, 2).toString(10));
    }

    /**
     * Two big-endian bytes of the decimal minor, e.g. "300" gives 0x01 0x2C.
     */
    private byte[] getMinorasByte() {
        return hexStringToByteArray(minor);
    }

    /**
     * Bytes 0-1 hold the header, 2-3 major, 4-5 minor, 6-7 the hardware id, 8-19 the ticket id
     * aligned right, and 20-22 the timestamp.
     */
    private byte[] getPayLoad() {
        byte[] identifierBytes = new byte[23];
        byte[] hardwareID = hardwareIdStringToByteArray(imei);
        byte[] major = getMajorAsByte();
        byte[] minor = getMinorasByte();

        byte[] date = getTimestamp();
        byte[] ticketIdAsByte = getTicketIdAsByte();

        identifierBytes[0] = 0x05;
        identifierBytes[1] = (byte) 0xBA;
        //Set Major
        identifierBytes[2] = major[0];
        identifierBytes[3] = major[1];
        //Set Minor
        identifierBytes[4] = minor[0];
        identifierBytes[5] = minor[1];
        //Set Hardware ID
        identifierBytes[6] = hardwareID[0];
        identifierBytes[7] = hardwareID[1];
        //Set the ticketid beginning from end
        int dynamicTicketIdIndex = 12-ticketIdAsByte.length;
        //Fill the start of the ticketid
        for (int i = 0; i <= 12; i++) {
            identifierBytes[i+8] = 0;
        }
        //Fill the rest of the ticketid
        for (int i =0; i < ticketIdAsByte.length; i++) {
            identifierBytes[dynamicTicketIdIndex+8+i] = ticketIdAsByte[i];
        }
        System.arraycopy(date, 0, identifierBytes, 20, date.length);

        return identifierBytes;
    }

    /**
     * Encodes ticketData through its hex form. A 30-character value loses its first decimal digit.
     * A 24-character value gets bit 93 set and a 20-character value bit 94, which marks the length
     * and makes the value 94 or 95 bits long, i.e. 24 hex digits or 12 bytes.
     */
    private byte[] getTicketIdAsByte() throws IllegalStateException {
        BigInteger bigInteger = new BigInteger(this.ticketData,10);
        if (this.ticketData.length() == 30) {
            bigInteger = new BigInteger(bigInteger.toString(10).substring(1));
        } else {
            if (this.ticketData.length() == 24) {
                bigInteger = bigInteger.setBit(93);
            } else if (this.ticketData.length() == 20) {
                bigInteger = bigInteger.setBit(94);
            }
        }
        String ticketDataBinary = bigInteger.toString(16);
        return ticketStringToByteArray(ticketDataBinary);
    }

    /**
     * Packs local time into 24 bits: day of month mod 8 (3 bits), hour (5), minute (6), second (6)
     * and tenths of a second (4). Example: day 13 at 14 h gives the first byte 101 01110, which is
     * 0xAE.
     */
    private byte[] getTimestamp() {
        long timestamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String day = Integer.toBinaryString(calendar.get(Calendar.DAY_OF_MONTH) % 8);
        String hour = Integer.toBinaryString(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = Integer.toBinaryString(calendar.get(Calendar.MINUTE));
        String seconds = Integer.toBinaryString(calendar.get(Calendar.SECOND));
        String millis = Integer.toBinaryString((calendar.get(Calendar.MILLISECOND)) / 100);

        day = fillWithLeadingZeros(day, 3);
        hour = fillWithLeadingZeros(hour, 5);
        minute = fillWithLeadingZeros(minute, 6);
        seconds = fillWithLeadingZeros(seconds, 6);
        millis = fillWithLeadingZeros(millis, 4);

        String time = day + hour;
        byte firstTimeByte = hexToByte(toHex(time, 2));

        // The seconds straddle two bytes: their top two bits end byte two and their low four bits
        // start byte three.
        time = minute + seconds.substring(0, 2);
        byte secondTimeByte = hexToByte(toHex(time, 2));
        time = seconds.substring(2) + millis;
        byte thirdTimeByte = hexToByte(toHex(time, 2));

        return new byte[]{firstTimeByte, secondTimeByte, thirdTimeByte};
    }

    /**
     * Reads the first three characters as a decimal number, pads it to 14 bits and prefixes two
     * zero bits, giving two big-endian bytes; "262" gives 0x01 0x06.
     */
    private byte[] hardwareIdStringToByteArray(String hardwareId) {

        String mcc = hardwareId.substring(0, 3);
        int mccAsInt = Integer.parseInt(mcc);
        String binary = Integer.toBinaryString(mccAsInt);
        if (binary.length() < 14) {
            binary = fillWithLeadingZeros(binary, 14);
        }
        //Prefix two zero bits
        binary = "00" + binary;

        byte firstByte = hexToByte(toHex(binary.substring(0, 8), 2));
        byte secondByte = hexToByte(toHex(binary.substring(8, 16), 2));

        return new byte[]{firstByte, secondByte};
    }


    /**
     * Parses its argument as decimal, pads it to 16 binary digits and splits it into two bytes;
     * above 65535 only the leading 16 digits are kept.
     */
    private byte[] hexStringToByteArray(String decimal) {
        BigInteger bigInteger = new BigInteger(decimal, 10);
        String binary = bigInteger.toString(2);
        if (binary.length() < 16) {
            binary = fillWithLeadingZeros(binary, 16);
        }
        byte firsByte = hexToByte(toHex(binary.substring(0, 8), 2));
        byte secondByte = hexToByte(toHex(binary.substring(8, 16), 2));

        return new byte[]{firsByte, secondByte};
    }

    /**
     * Reads only the first two hex characters, e.g. "ae" gives 0xAE, which is -82 as a signed
     * byte.
     */
    private byte hexToByte(String hexString){
        int firstDigit = toDigit(hexString.charAt(0));
        int secondDigit = toDigit(hexString.charAt(1));
        return (byte) ((firstDigit << 4) + secondDigit);
    }

    private int toDigit(char hexChar) {
        int digit = Character.digit(hexChar, 16);
        if(digit == -1) {
            throw new IllegalArgumentException(
                    "Invalid Hexadecimal Character: "+ hexChar);
        }
        return digit;
    }

    private boolean isTimeoutReached() {
        long now = System.currentTimeMillis();
        long difference = now - this.startTime;
        return difference > 3000;
    }

    /**
     * For the 8-digit binary inputs used here, the lowercase hex result is exactly two characters.
     */
    private String toHex(String arg,int radix) {
        BigInteger bigInt = new BigInteger(arg, radix);
        String result = bigInt.toString(16);
        if(result.length() != 2) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Odd-length input gets a leading 0, so "abc" gives 0x0A 0xBC; the byte sum may wrap, but its
     * eight bits are still right.
     */
    public  static byte[] ticketStringToByteArray(String input) {
        int length = input.length();
        if ((length%2)!=0) {
            input="0"+input;
            length ++;
        }
        byte[] output = new byte[length/2];
        for (int a = 0; a < length; a = a + 2) {
            byte first = (byte)((Character.digit(input.charAt(a), 16) << 4));
            byte second = (byte)((Character.digit(input.charAt(a + 1), 16)));
            byte result = (byte)(first + second);
            output[a / 2] = result;
        }
        return output;
    }

    @Override
    public void run() {
        this.transmitter.setConnectable(false);
        this.transmitter.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        this.transmitter.setAdvertiseTxPowerLevel(this.txPower);
        this.startTime = System.currentTimeMillis();

        // Ticks start at once and repeat every 100 ms until the timeout branch shuts the executor
        // down.
        this.starter.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run(){
                // Shuts down only when no burst is pending, so the stopper's 60 ms stop has
                // already run.
                if (isTimeoutReached() && !isStarted) {
                    starter.shutdown();
                    stopper.shutdown();
                    return;
                }
                if (!transmitter.isStarted() && !isStarted && !isTimeoutReached() && !stopped) {
                    Beacon beacon = createBeacon();
                    // Set before startAdvertising so that a callback clearing it on another thread
                    // cannot be overwritten afterwards.
                    isStarted = true;
                    transmitter.startAdvertising(beacon, getAdvertiseCallback());
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);

    }

    /**
     * Does not restart a ticker that has already timed out.
     */
    public void start() {
        this.stopped = false;
    }




}
