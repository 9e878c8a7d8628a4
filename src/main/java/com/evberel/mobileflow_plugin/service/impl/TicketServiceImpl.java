/*
 * Downloads a ticket package as a zip from a service URL, unpacks its JSON pass and icon into the
 * app's files directory, and turns them into a MobileFlowTicket. retrieveTicketFromService drives
 * the flow: getTicketContents blocks on the download task and maps status codes to error events,
 * and getTicketJsonStringFromZipEntries extracts the matching entries. buildTicketFromFile then
 * parses the JSON, reads fields by key from the eventTicket arrays and passes the result to the
 * data logger. The failure paths raise a MobileFlowError event and return Optional.empty, and the
 * single instance is created only by getInstance(Context).
 */
package com.evberel.mobileflow_plugin.service.impl;

import app.network.task.ZipDownloadTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.exception.InvalidTicketException;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.service.TicketService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TicketServiceImpl implements TicketService {
    public static TicketServiceImpl instance;
    public Context context;
    public DataLoggerServiceImpl dataLoggerService;
    /**
     * Timestamp in milliseconds, reset at the start of a retrieval and after each extracted entry.
     */
    public long start = 0;

    public TicketServiceImpl(Context context) {
        dataLoggerService = DataLoggerServiceImpl.getInstance();
        this.context = context;
    }

    public static TicketServiceImpl getInstance() {
        // Returns null until getInstance(Context) has run once.
        return instance;
    }

    public static TicketServiceImpl getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept; contexts passed to later calls are ignored.
            instance = new TicketServiceImpl(context);
        }
        return instance;
    }

    @Override
    public Optional<MobileFlowTicket> retrieveTicketFromService(String serviceUrl) {
        start = System.currentTimeMillis();

        try {
            // A null result, after an error has been reported, returns Optional.empty.
            ZipInputStream zipInputStream = (ZipInputStream) getTicketContents(serviceUrl);
            if (zipInputStream == null) {
                return Optional.empty();
            }
            List<Object> list;
            try {
                list = getTicketJsonStringFromZipEntries(zipInputStream);
            } finally {
                // Closing in finally releases the stream even when extraction throws.
                zipInputStream.close();
            }

            String jsonTicketString = null;
            Bitmap iconPng = null;
            // If the zip holds several entries of one kind, the last String and the last Bitmap
            // win.
            for (Object entry : list) {
                if (entry instanceof String) {
                    jsonTicketString = (String) entry;
                }
                if (entry instanceof Bitmap) {
                    iconPng = (Bitmap) entry;
                }
            }

            MobileFlowTicket mobileFlowTicket;
            if (zipInputStream != null) {
                zipInputStream.close();
            }

        // A zip without a "pass" entry yields no ticket and raises no event here.
        if (jsonTicketString == null) {
                return Optional.empty();
                } else {
                mobileFlowTicket = buildTicketFromFile(jsonTicketString, iconPng);
                }

            return Optional.of(mobileFlowTicket);
        } catch (InvalidTicketException | IOException | NullPointerException e) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.NO_VALID_TICKET, context, e.getMessage());
        }

        return Optional.empty();
    }

    /**
     * Each field is read by its own helper; a helper whose key is missing throws
     * InvalidTicketException, so nothing is logged for an incomplete ticket.
     */
    public MobileFlowTicket buildTicketFromFile(String jsonTicketString, Bitmap icon) throws InvalidTicketException {
        JSONObject json = getEticketAsJson(jsonTicketString);
        if (json == null) {
            // getEticketAsJson returns null when the text cannot be parsed.
            throw new InvalidTicketException("This is not a valid ticket.");
        }
        Date psnrFromJson = getStartDateFromJson(json);
        String psnr = getPsnrFromJson(json);
        Date validity = getValidityDateFromJson(json);
        String ticketType = getTicketTypeFromJson(json);
        String barcodeValue = getBarcodeValueFromJson(json);

        // The raw comma-separated value, turned into a list by csvToList below.
        String cid = getCompanyIdFromJson(json);

        String aName = getValidAreaNameFromJson(json);

        MobileFlowTicket eTicket = new MobileFlowTicket.Builder()
                .psnr(psnr)
                .validFrom(psnrFromJson)
                .validTo(validity)
                .productName(ticketType)
                .validAreaName(aName)
                .icon(icon)
                .build(barcodeValue, aName, csvToList(cid));

        // Runs only after every field has been read and the ticket built.
        dataLoggerService.sendDataLog(eTicket);

        return eTicket;
    }

    /**
     * "A, B ,C" becomes ["A","B","C"]; an empty string gives a list with one empty element,
     * because split returns [""].
     */
    public List<String> csvToList(String csvString) {
        List<String> cids = new ArrayList<>();
        String[] split = csvString.split(",");
        for (String v : split) {
            cids.add(v.trim());
        }
        return cids;
    }

    public String getBarcodeValueFromJson(JSONObject jsonObject) {
        JSONObject barcodeJson = (JSONObject) jsonObject.get("barcode");
        // A missing "barcode" object makes barcodeJson null and throws NullPointerException here.
        String barCodeValue = barcodeJson.get("message").toString();
        return barCodeValue;
    }

    public String getCompanyIdFromJson(JSONObject json) throws InvalidTicketException {
        JSONObject eventTicket = (JSONObject) json.get("eventTicket");
        JSONArray backFields = (JSONArray) eventTicket.get("backFields");
        String cid = "";

        // The first backFields entry keyed ValidInCompanyIds wins; none found means an invalid
        // ticket.
        for (int i = 0; i < backFields.size(); i++) {

            JSONObject entry = (JSONObject) backFields.get(i);
            String key = entry.get("key").toString();

            if (key.equals("ValidInCompanyIds")) {
                cid = entry.get("value").toString();
                return cid;
            }
        }

        throw new InvalidTicketException("This is not a valid ticket.");
    }

    public Context getContext() {
        return context;
    }

    public JSONObject getEticketAsJson(String jsonString) {
        JSONParser parser = new JSONParser();

        try (StringReader jsonReader = new StringReader(jsonString)) {
            return (JSONObject) parser.parse(jsonReader);
        } catch (IOException | ParseException e) {
            // Parse failures are only printed, and the null result is turned into
            // InvalidTicketException by the caller.
            e.printStackTrace();
        }
        return null;
    }

    public File getFileFromZipEntry(ZipInputStream zipinputstream,
                                    ZipEntry zipentry) throws IOException {

        // The entry name is used as a relative path under the app's files directory.
        File file = new File(context.getFilesDir() + "/" + zipentry.getName());
        // entries must not be written outside of the files directory
        if (!file.getCanonicalPath().startsWith(context.getFilesDir().getCanonicalPath() + File.separator)) {
            // Canonical paths resolve "..", so an entry named "../x" ends up outside and is
            // rejected; the trailing separator also rejects a sibling directory whose name merely
            // starts with the same prefix.
            throw new IOException("Zip entry is outside of the target directory");
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len;
            // Reads only the current entry; ZipInputStream returns -1 at the end of the entry.
            while ((len = zipinputstream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
                fileOutputStream.flush();
            }
        }
        return file;
    }

    public String getPsnrFromJson(JSONObject json) throws InvalidTicketException {

        JSONObject eventTicket = (JSONObject) json.get("eventTicket");
        JSONArray backFields = (JSONArray) eventTicket.get("backFields");

        for (int i = 0; i < backFields.size(); i++) {
            JSONObject entry = (JSONObject) backFields.get(i);
            String key = entry.get("key").toString();
            // The first backFields entry keyed PSNR wins.
            if (key.equals("PSNR")) {
                String psnr = entry.get("value").toString();
                return psnr;
            }
        }
        throw new InvalidTicketException("This is not a valid ticket.");
    }

    public Date getStartDateFromJson(JSONObject json) throws InvalidTicketException {
        String dateString = json.get("relevantDate").toString();

        try {
            // The quoted 'Z' is matched as a literal letter, not read as a zone, so the time is
            // taken in the formatter's own zone set on the next line.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT + 1"));
            Date date = formatter.parse(dateString);
            return date;

        } catch (java.text.ParseException e) {
            Log.e("MobileFlow", e.getLocalizedMessage());
            // The parse error is logged and turned into the generic invalid-ticket exception.
            throw new InvalidTicketException("This is not a valid ticket.");
        }
    }

    public List<Object> getTicketJsonStringFromZipEntries(ZipInputStream zipStream) throws IOException {
        List<Object> objectList = new ArrayList<>();
        ZipEntry zipEntry = null;

        if (zipStream == null) {
            // A null stream is reported as an invalid QR code and yields an empty list.
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.INVALID_QR_CODE, context);
            return objectList;
        }

        while ((zipEntry = zipStream.getNextEntry()) != null) {

            // Names are matched by substring: any name containing "pass" is read as text and any
            // containing "icon" is decoded as an image, so a name containing both goes through
            // both branches.
            if (zipEntry.getName().contains("pass")) {
                objectList.add(readFileToString(getFileFromZipEntry(zipStream, zipEntry)));
                start = System.currentTimeMillis();
            }

            if (zipEntry.getName().contains("icon")) {
                // decodeFile returns null for data it cannot decode; that null fails the Bitmap
                // check later, so the ticket then has no icon.
                objectList.add(BitmapFactory.decodeFile(getFileFromZipEntry(zipStream, zipEntry).getAbsolutePath()));
                start = System.currentTimeMillis();
            }
        }
        return objectList;
    }

    public String getTicketTypeFromJson(JSONObject json) throws InvalidTicketException {
        JSONObject eventTicket = (JSONObject) json.get("eventTicket");
        // The product name comes from auxiliaryFields, unlike the other lookups, which search
        // backFields.
        JSONArray backFields = (JSONArray) eventTicket.get("auxiliaryFields");

        for (int i = 0; i < backFields.size(); i++) {
            JSONObject entry = (JSONObject) backFields.get(i);
            String key = entry.get("key").toString();
            if (key.equals("ProductName")) {
                String ticketType = entry.get("value").toString();

                return ticketType;
            }
        }
        // Thrown when no auxiliaryFields entry is keyed ProductName.
        throw new InvalidTicketException("This is not a valid ticket.");
    }

    public String getValidAreaNameFromJson(JSONObject json) throws InvalidTicketException {
        JSONObject eventTicket = (JSONObject) json.get("eventTicket");
        JSONArray backFields = (JSONArray) eventTicket.get("backFields");

        for (int i = 0; i < backFields.size(); i++) {
            JSONObject entry = (JSONObject) backFields.get(i);
            String key = entry.get("key").toString();
            if (key.equals("ValidAreaName")) {
                String aName = entry.get("value").toString();
                return aName;
            }
        }
        throw new InvalidTicketException("This is not a valid ticket.");
    }

    public Date getValidityDateFromJson(JSONObject json) throws InvalidTicketException {
        String dateString = json.get("expirationDate").toString();

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT + 1"));
            Date date = formatter.parse(dateString);
            return date;

        } catch (java.text.ParseException e) {
            Log.e("MobileFlow", e.getLocalizedMessage());
            throw new InvalidTicketException("This is not a valid ticket.");
        }
    }

    public String readFileToString(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();
        String ls = System.getProperty("line.separator");

        try {
            // Every line, including the last, is followed by the platform line separator, so the
            // text always ends with one.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }

            return stringBuilder.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * ******************************* PRIVATE METHODS *****************************************
     */
    private Object getTicketContents(String serviceUrl) {
        try {
            // The task yields either an Integer, treated as a status code, a stream on success, or
            // null.
            Object stream = new ZipDownloadTask().execute(serviceUrl).get();
            if (stream instanceof Integer) {
                // Status 429 maps to TICKET_ALREADY_DOWNLOADED; any other code maps to
                // INVALID_QR_CODE.
                if ((int) stream == 429) {
                    EventBroadcastServiceUtil.throwEvent(MobileFlowError.TICKET_ALREADY_DOWNLOADED, context);
                } else {
                    EventBroadcastServiceUtil.throwEvent(MobileFlowError.INVALID_QR_CODE, context);
                }
            } else if (stream != null) {
                return stream;
            } else {
                // The download failed without a status, e.g. offline.
                EventBroadcastServiceUtil.throwEvent(MobileFlowError.INVALID_QR_CODE, context);
            }
        } catch (ExecutionException | InterruptedException e) {
            // A failed or interrupted download task is reported as the device being offline.
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.DEVICE_IS_OFFLINE, context, e.getMessage());
        }
        return null;
    }
}
