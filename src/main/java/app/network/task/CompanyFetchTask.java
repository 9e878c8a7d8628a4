/*
 * Downloads the configuration for one company id as text. doInBackground appends the id to the
 * server URL resolved by NetworkHelper, sends a GET and reads the whole body with readStream.
 * onPostExecute closes the connection. An IOException is broadcast as an offline error, and the
 * task then returns an empty string.
 */
package app.network.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.service.impl.EventBroadcastServiceUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.plugin.core.util.NetworkHelper;

/**
 * Handles the fetch of Company configuration.
 */
public class CompanyFetchTask extends AsyncTask {

    public String companyId;
    public HttpURLConnection connection;
    public Context context;

    public CompanyFetchTask(String companyId, Context ctx) {
        this.companyId = companyId;
        this.context = ctx;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public Object doInBackground(Object[] objects) {
        String result = "";
        try {
            // The id is appended as is, so for id "42" the query ends in "companyid=42".
            String companyUrl = NetworkHelper.serverURL("https://backend.example/rest/get?companyid=").concat(this.companyId);
            URL url = new URL(companyUrl);
            if (url.toString().contains("https")) {
                // The security provider is set up only on the HTTPS branch, before the connection
                // is opened.
                NetworkHelper.initSecurityProvider();
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            // The limit of five seconds covers connecting only; reading the body has no timeout
            // set here.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");

            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            result = readStream(inputStream);

        } catch (IOException e) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.DEVICE_IS_OFFLINE, this.context, NetworkHelper.toStackTraceString(e));
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        connection.disconnect();
    }

    /**
     * Decodes the bytes as UTF-8 and appends one char at a time until read returns -1. The
     * try-with-resources closes the reader, and with it the given stream, even when reading fails.
     */
    public final String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (Reader reader = new BufferedReader(new InputStreamReader(is, Charset.forName(StandardCharsets.UTF_8.name())))) {
            int c = 0;
            while ((c = reader.read()) != -1) {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

}
