package app.plugin.core.util;

import android.util.Base64;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;

import javax.net.ssl.SSLContext;

/**
 * Helpers shared by the network tasks: the host setting, Basic-auth encoding, the security
 * provider and stack traces for error events.
 */
public class NetworkHelper {

    private NetworkHelper() {}

    /**
     * Null means the production hosts written in the code are used.
     */
    private static String smServerOverride = null;

    /**
     * Points every evberel backend and default gateway url built afterwards at one other server.
     * The base is "scheme://host[:port]" with no trailing slash, since every path begins with "/".
     */
    public static void overrideServerURL(String mpServerURL) {
        smServerOverride = mpServerURL;
    }

    /**
     * Returns the production url as written, or, after overrideServerURL, the same url with its
     * scheme, host and port replaced by the override. For example
     * "https://backend.example/collect/" becomes "http://127.0.0.1:8080/collect/".
     */
    public static String serverURL(String productionURL) {
        if (smServerOverride == null) {
            return productionURL;
        }
        return productionURL.replaceFirst("^[a-zA-Z]+://[^/?#]*", Matcher.quoteReplacement(smServerOverride));
    }

    /**
     * Base64 without line breaks, as an HTTP header value needs.
     */
    public static byte[] encodeBase64(byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

    /**
     * Loads the platform's security provider before the first HTTPS connection, so that a missing
     * TLS implementation shows up here and not in the middle of a request.
     */
    public static void initSecurityProvider() {
        try {
            SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            Log.e("MobileFlow", "No TLS provider available: " + e.getMessage());
        }
    }

    /**
     * The full stack trace of the throwable, including its causes.
     */
    public static String toStackTraceString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
