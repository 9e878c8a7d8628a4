package app.plugin.network.util;

/**
 * Turns network failures into the short text passed on with error events.
 */
public class NetworkHelper {

    private NetworkHelper() {}

    /**
     * The class and message of the failure, e.g. "java.net.ConnectException: Connection refused".
     */
    public static String errorMessage(Throwable throwable) {
        return String.valueOf(throwable);
    }
}
