/*
 * Sends a POST to a gateway to check one access id for a gate, timing the call and logging the
 * outcome. The constructor copies the gate's subject id, device key and gateway id. onPreExecute
 * records the start time, and doInBackground builds the URL and auth header from the state service
 * and opens the response. onPostExecute logs the result with the elapsed milliseconds and closes
 * the connection. Failures are broadcast as error events and return an empty string instead of
 * "done".
 */
package app.network.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evberel.mobileflow_plugin.enums.LogLevel;
import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.service.SkiingStateService;
import com.evberel.mobileflow_plugin.service.impl.DataLoggerServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.EventBroadcastServiceUtil;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.beacon.core.model.Gate;
import app.plugin.core.util.NetworkHelper;

/**
 * Handles the access check by communicating with the Gateway.
 */

public class AccessCheckTask extends AsyncTask {

    public String accessId;
    public String subjectId;
    public String deviceKey;
    public String gatewayId;
    public Context context;
    public HttpURLConnection connection;
    public long startTime;
    public DataLoggerServiceImpl dataLogger;
    public SkiingStateService skiingStateService;

    public AccessCheckTask(String accessId, Gate gate, Context context) {
        this.skiingStateService = SkiingStateServiceImpl.getInstance();
        this.dataLogger = DataLoggerServiceImpl.getInstance();
        this.accessId = accessId;
        this.subjectId = gate.getSubjectId();
        this.deviceKey = gate.getDeviceKey();
        this.context = context;
        this.gatewayId = gate.getGatewayId();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs before the background work, and the duration logged in onPostExecute is measured
        // from this moment.
        startTime = System.currentTimeMillis();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            // The path depends on the gateway kind. With accessId "A" and subjectId "S", the older
            // form appends "/v2/access/check/A/S/12", and the newer form appends
            // "/check/2/<gatewayId>/<deviceKey>/A".
            String checkUrl = skiingStateService.getGatewayUrl(gatewayId);
            boolean oldGateway = skiingStateService.isOldGateway(gatewayId);
            if (oldGateway) {
                checkUrl += "/v2/access/check/" + accessId + "/" + subjectId + "/12";
            } else {
                checkUrl += "/check/2/" + gatewayId + "/" + deviceKey + "/" + accessId;
            }

            URL url = new URL(checkUrl);
            // The cast depends on whether the URL text contains "https" anywhere, not just in its
            // scheme. The connection is kept in a field so onPostExecute can disconnect it.
            if (url.toString().contains("https")) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            if (oldGateway) {
                // Older gateways get HTTP Basic auth, built from the Base64 of the credential
                // string's UTF-8 bytes. Newer ones get the raw credential in an x-api-key header.
                byte[] authEncBytes = NetworkHelper.encodeBase64(skiingStateService.getGatewayBasicAuthCredentials().getBytes(StandardCharsets.UTF_8));
                String authStringEnc = new String(authEncBytes);
                String basicAuthAsHeaderValue = "Basic " + authStringEnc;
                connection.setRequestProperty("Authorization", basicAuthAsHeaderValue);
            } else {
                connection.setRequestProperty("x-api-key",skiingStateService.getGatewayAuthCredentials());
            }



            // Only the connect phase is limited, to five seconds; no read timeout is set.
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            // getInputStream sends the request and throws IOException on an error status, so
            // reaching the return means the gateway accepted the check. The body is never read.
            new BufferedInputStream(connection.getInputStream());
            return "done";

        } catch (IOException e) {
            // Network failures and HTTP error statuses are both reported as the device being
            // offline. Other runtime failures are reported as a general error.
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.DEVICE_IS_OFFLINE, this.context, NetworkHelper.toStackTraceString(e));
            e.printStackTrace();
        } catch (RuntimeException e) {
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.GENERAL_ERROR, this.context, NetworkHelper.toStackTraceString(e));
            e.printStackTrace();
        }
        // An empty string marks failure, and onPostExecute logs it as the message either way.
        return "";
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((String) o);
        long stopTime = System.currentTimeMillis();
        // Logs at INFO with "done" or "" and the time since startTime. The connection is null only
        // when the URL could not be built or opened.
        dataLogger.sendDataLogEvent(LogLevel.INFO, (String) o, null,stopTime - startTime);
        if (connection != null) {
            connection.disconnect();
        }
    }

}
