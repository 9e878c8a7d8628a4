/*
 * Checks whether a gateway answers a GET on its /version endpoint and returns the string "true" or
 * "false". The base URL is fixed in the constructor, while the x-api-key value is read from the
 * state service singleton when the task runs. The Context argument is not stored. onPostExecute
 * closes the connection if one was opened.
 */
package app.network.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evberel.mobileflow_plugin.service.SkiingStateService;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Checks whether the Gateway version endpoint is reachable.
 */

public class GatewayVersionTask extends AsyncTask {

    public HttpURLConnection connection;
    public String gatewayUrl;
    public SkiingStateService skiingStateService;

    public GatewayVersionTask(String gatewayUrl, Context ctx) {
        this.skiingStateService = SkiingStateServiceImpl.getInstance();
        this.gatewayUrl = gatewayUrl;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public Object doInBackground(Object[] objects) {
        Log.e("Mobile Flow Task", "Executing Gateway Version Task");
        try {
            String versionUrl = gatewayUrl + "/version";
            URL url = new URL(versionUrl);
            if (url.toString().contains("https")) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(2000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-api-key",skiingStateService.getGatewayAuthCredentials());
            connection.setRequestMethod("GET");

            // Opening the input stream performs the request, and an error status makes it throw.
            // So "true" means a successful status, and the body is discarded.
            new BufferedInputStream(connection.getInputStream());
            return "true";

        } catch (IOException e) {
            // Any IOException, including a malformed URL or a connect timeout, is only logged and
            // turns into "false". No error event is broadcast here.
            Log.e("MobileFlow",
                    "IOException appeared while executing REST call for Gateway version. Nested Excetion is "
                            + e.getMessage() + ", " + e.getCause());
            e.printStackTrace();
        }
        return "false";
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        if (connection != null) {
            connection.disconnect();
        }
    }

}
