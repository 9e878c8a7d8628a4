/*
 * Fetches the algorithm thresholds for the device model this runs on and parses them into an
 * AndroidAlgorithmThresholdsDto. doInBackground sets up the security provider and requests the
 * thresholds URL with Build.MODEL appended. It reads the body with readStream and maps it with
 * Gson. The finally block closes the connection on every path. Arguments passed to execute are
 * ignored, and any network or JSON failure yields null.
 */
package app.network.task;

import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evberel.mobileflow_plugin.object.dto.AndroidAlgorithmThresholdsDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import java.net.HttpURLConnection;

import app.plugin.core.util.NetworkHelper;

/**
 * Fetches the algorithm threshold values for this device model.
 */
public class ThresholdsFetchTask extends AsyncTask<String, Object, Object> {

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public Object doInBackground(String... params) {
        AndroidAlgorithmThresholdsDto algorithmThresholdsDto = null;
        HttpURLConnection conn = null;
        try {
            NetworkHelper.initSecurityProvider();
            URL url = new URL(NetworkHelper.serverURL("https://backend.example/rest/thresholds?ios=false&model=") + Build.MODEL);
            // No method or timeout is set, so this is a GET with the platform's default timeouts.
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            InputStream in = conn.getInputStream();
            String response = this.readStream(in);
            Gson gson = new Gson();
            // Gson returns null for an empty body, so an empty response also gives a null result.
            algorithmThresholdsDto = gson.fromJson(response, AndroidAlgorithmThresholdsDto.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } finally {
            // This runs whether parsing succeeded or not. conn is null only when the URL could not
            // be built or opened.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return algorithmThresholdsDto;
    }

    /**
     * Reads the provided {@link InputStream} and returns the content.
     *
     * @param is input stream
     * @return string representation
     * @throws IOException if reading the stream fails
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
