/*
 * Queries a gateway's /health endpoint and returns the HTTP status code as an Integer. The gateway
 * URL, its kind and its credentials come from the state service singleton. Older gateways get
 * Basic auth and newer ones an x-api-key header, as in the access check. onPostExecute
 * disconnects. When the call throws an IOException, a gateway-not-reachable event is broadcast and
 * 404 is returned, so callers get the same value for an unreachable gateway as for a real 404
 * answer.
 */
package app.network.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.service.SkiingStateService;
import com.evberel.mobileflow_plugin.service.impl.EventBroadcastServiceUtil;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import app.plugin.core.util.NetworkHelper;

/**
 * Checks the Gateway health endpoint and returns its response code.
 */

public class GatewayHealthTask extends AsyncTask {

    public HttpURLConnection connection;
    public Context context;
    public String gatewayId;
    public SkiingStateService skiingStateService;

    public GatewayHealthTask(Context ctx, String gatewayId) {
        this.skiingStateService = SkiingStateServiceImpl.getInstance();
        this.context = ctx;
        this.gatewayId = gatewayId;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // This default is returned when the request throws before a status is read.
        Integer responseCode = 404;
        try {
            boolean oldGateway = skiingStateService.isOldGateway(gatewayId);

            String healthUrl = skiingStateService.getGatewayUrl(gatewayId) + "/health";
            URL url = new URL(healthUrl);
            if (url.toString().contains("https")) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            if (oldGateway) {
                byte[] authEncBytes = NetworkHelper.encodeBase64(skiingStateService.getGatewayBasicAuthCredentials().getBytes(StandardCharsets.UTF_8));
                String authStringEnc = new String(authEncBytes);
                String basicAuthAsHeaderValue = "Basic " + authStringEnc;
                connection.setRequestProperty("Authorization", basicAuthAsHeaderValue);
            } else {
                connection.setRequestProperty("x-api-key",skiingStateService.getGatewayAuthCredentials());
            }
            // The two-second connect timeout is shorter than the five seconds used by the access
            // check.
            connection.setConnectTimeout(2000);
            connection.setRequestProperty("Content-Type", "application/json");
            // No method is set, so the first getResponseCode sends a GET. The second call returns
            // the same stored code, so the logged and returned values match.
            Log.e("MobileFowV2", "RESPONSE: " + connection.getResponseCode());
            responseCode = connection.getResponseCode();

        } catch (IOException e) {
            // Only IOExceptions are caught here; a RuntimeException propagates out of
            // doInBackground.
            EventBroadcastServiceUtil.throwEvent(MobileFlowError.GATEWAY_NOT_REACHABLE, this.context, NetworkHelper.toStackTraceString(e));
            e.printStackTrace();
        }
        return responseCode;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((Integer) o);
        if (connection != null) {
            connection.disconnect();
        }
    }

}
