/*
 * Uploads one LogDto to the collect endpoint as a JSON POST body. doInBackground serialises the
 * DTO with Gson, writes the UTF-8 bytes, then opens the response to complete the request.
 * onPostExecute disconnects again. Every exception is caught and logged, and the result is always
 * an empty string, so a caller cannot tell success from failure.
 */
package app.network.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.evberel.mobileflow_plugin.object.dto.LogDto;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.plugin.core.util.NetworkHelper;

/**
 * Handles the log upload.
 */

public class LogUploadTask extends AsyncTask {

    public HttpURLConnection connection;
    public LogDto logDto;

    /**
     * The Context is accepted but not kept.
     */
    public LogUploadTask(LogDto logDto, Context ctx) {
        this.logDto = logDto;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            String logUrl = NetworkHelper.serverURL("https://backend.example/collect/");
            URL url = new URL(logUrl);
            // The production URL contains "https", so only this branch runs there.
            if (url.toString().contains("https")) {
                NetworkHelper.initSecurityProvider();
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(2000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            Gson gson = new Gson();
            String json = gson.toJson(logDto);

            // A failure while writing the body is only printed. The method still goes on to read
            // the response.
            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = json.getBytes("utf-8");
                os.write(input, 0, input.length);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Opening the input stream waits for the server's status, and an error status throws
            // into the outer catch.
            new BufferedInputStream(connection.getInputStream());
            connection.disconnect();

        } catch (Exception e) {
            Log.e("MobileFowV2-DataLog", "ERROR: " + NetworkHelper.toStackTraceString(e));
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        connection.disconnect();
    }

}
