/*
 * Loads the app's OAuth sign-in settings once into a lazily created singleton, and keeps the first
 * error message instead of throwing, so callers check isValid before using any getter.
 * readConfiguration reads the raw resource as UTF-8 text and hashes it. It then parses the text
 * and fills the fields through optString, requiredString, optUri and requiredUri, which trim
 * values, treat blank values as absent and resolve values starting with a slash against the server
 * base URL. The stored hash works with shared preferences: hasConfigurationChanged compares the
 * two and acceptConfiguration writes the current one. getConnectionBuilder picks the connection
 * builder from https_required.
 */
package com.dranoren.slandroidjacksonhole.thirdparty.appauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranoren.slandroidjacksonhole.R;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import com.dranoren.slandroidplatform.servercomm.SLServerURL;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The sign-in settings read from res/raw/auth_config.json:
 * client_id (optional; without it the client registers dynamically), redirect_uri,
 * authorization_scope, prompt (optional), discovery_uri (optional; without it
 * authorization_endpoint_uri and token_endpoint_uri are required), registration_endpoint_uri and
 * user_info_endpoint_uri (optional), https_required (default true).
 *
 * A hash of the file is kept in shared preferences, so a changed file can be noticed
 * (hasConfigurationChanged) and then accepted (acceptConfiguration).
 */
public class Configuration {

    /**
     * Private preferences file and key that hold the hash of the last accepted configuration text.
     */
    private static final String PREFS_NAME = "config";
    private static final String KEY_LAST_HASH = "lastHash";

    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static Configuration sInstance;

    private final SharedPreferences mPrefs;

    /**
     * Set as soon as the file text is read and before parsing, so a file that is not valid JSON
     * still has a hash.
     */
    private String mConfigHash;
    /**
     * Null while the configuration is good; otherwise holds the message of the first failed step,
     * and the fields after that step stay unset.
     */
    private String mConfigError;

    private String mClientId;
    private String mScope;
    private String mPrompt;
    private Uri mRedirectUri;
    private Uri mDiscoveryUri;
    private Uri mAuthEndpointUri;
    private Uri mTokenEndpointUri;
    private Uri mRegistrationEndpointUri;
    private Uri mUserInfoEndpointUri;
    private boolean mHttpsRequired;

    /**
     * Synchronized so that two threads cannot each build an instance; the application context
     * keeps the singleton from holding on to an activity.
     */
    public static synchronized Configuration getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Configuration(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * A failed read is stored rather than thrown, so getInstance always returns an instance.
     */
    private Configuration(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try {
            readConfiguration(context);
        } catch (InvalidConfigurationException ex) {
            mConfigError = ex.getMessage();
        }
    }

    public boolean isValid() {
        return mConfigError == null;
    }

    /**
     * True when no hash was ever accepted (lastHash is null) or when the file text hashes
     * differently; needs mConfigHash, which is set only once the file could be read.
     */
    public boolean hasConfigurationChanged() {
        String lastHash = mPrefs.getString(KEY_LAST_HASH, null);
        return !mConfigHash.equals(lastHash);
    }

    /**
     * apply writes to disk in the background, but later reads of the preferences see the new hash
     * at once.
     */
    public void acceptConfiguration() {
        mPrefs.edit().putString(KEY_LAST_HASH, mConfigHash).apply();
    }

    @Nullable
    public String getClientId() {
        return mClientId;
    }

    @NonNull
    public String getScope() {
        return mScope;
    }

    @Nullable
    public String getPrompt() {
        return mPrompt;
    }

    @NonNull
    public Uri getRedirectUri() {
        return mRedirectUri;
    }

    @Nullable
    public Uri getDiscoveryUri() {
        return mDiscoveryUri;
    }

    @Nullable
    public Uri getAuthEndpointUri() {
        return mAuthEndpointUri;
    }

    @Nullable
    public Uri getTokenEndpointUri() {
        return mTokenEndpointUri;
    }

    @Nullable
    public Uri getRegistrationEndpointUri() {
        return mRegistrationEndpointUri;
    }

    @Nullable
    public Uri getUserInfoEndpointUri() {
        return mUserInfoEndpointUri;
    }

    /**
     * AppAuth's https-only connection builder, or (https_required false) one that also opens
     * plain http connections.
     */
    public ConnectionBuilder getConnectionBuilder() {
        // https_required defaults to true, so only an explicit false selects the plain builder.
        if (mHttpsRequired) {
            return DefaultConnectionBuilder.INSTANCE;
        }
        return PlainConnectionBuilder.INSTANCE;
    }

    private void readConfiguration(Context context) throws InvalidConfigurationException {
        String configJson;
        // The resource length is not known up front, so the stream is copied through a 4 KB
        // buffer; try-with-resources closes it on success and on failure.
        try (InputStream in = context.getResources().openRawResource(R.raw.auth_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            configJson = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new InvalidConfigurationException("Failed to read configuration: " + ex.getMessage());
        }
        // Integer.toHexString prints the int unsigned; for example the text "{}" hashes to
        // 123*31+125 = 3938, stored as "f62".
        mConfigHash = Integer.toHexString(configJson.hashCode());

        JSONObject json;
        try {
            json = new JSONObject(configJson);
        } catch (JSONException ex) {
            throw new InvalidConfigurationException("Unable to parse configuration: " + ex.getMessage());
        }

        mClientId = optString(json, "client_id");
        mScope = requiredString(json, "authorization_scope");
        mPrompt = optString(json, "prompt");
        mRedirectUri = requiredUri(json, "redirect_uri");
        mHttpsRequired = json.optBoolean("https_required", true);

        // When a discovery URI is given, the authorization, token and registration endpoints are
        // not read at all and stay null, even if the file has them.
        mDiscoveryUri = optUri(json, "discovery_uri");
        if (mDiscoveryUri == null) {
            mAuthEndpointUri = requiredUri(json, "authorization_endpoint_uri");
            mTokenEndpointUri = requiredUri(json, "token_endpoint_uri");
            mRegistrationEndpointUri = optUri(json, "registration_endpoint_uri");
        }
        // Read whether or not discovery is used.
        mUserInfoEndpointUri = optUri(json, "user_info_endpoint_uri");

        if (mHttpsRequired) {
            for (Uri uri : new Uri[] {mDiscoveryUri, mAuthEndpointUri, mTokenEndpointUri,
                    mRegistrationEndpointUri, mUserInfoEndpointUri}) {
                if (uri != null && !"https".equals(uri.getScheme())) {
                    throw new InvalidConfigurationException("https required but not used: " + uri);
                }
            }
        }
    }

    @Nullable
    private static String optString(JSONObject json, String key) {
        // A missing key gives "", and whitespace-only text trims to "", so both end up as null.
        String value = json.optString(key, "").trim();
        return value.isEmpty() ? null : value;
    }

    @NonNull
    private static String requiredString(JSONObject json, String key)
            throws InvalidConfigurationException {
        // For example an authorization_scope of "  " becomes null and throws "authorization_scope
        // is required but not specified".
        String value = optString(json, key);
        if (value == null) {
            throw new InvalidConfigurationException(key + " is required but not specified");
        }
        return value;
    }

    @Nullable
    private static Uri optUri(JSONObject json, String key) throws InvalidConfigurationException {
        String value = optString(json, key);
        if (value == null) {
            return null;
        }
        // A path ("/oauth/token") names the sign-in service on the app's own server.
        Uri uri = Uri.parse(value.startsWith("/") ? SLServerURL.getInstance().baseServerURLString() + value : value);
        // A relative value such as "oauth/token" has no scheme and fails here, while
        // "/oauth/token" has already been given the server base URL.
        if (uri.getScheme() == null) {
            throw new InvalidConfigurationException(key + " must be an absolute URI");
        }
        return uri;
    }

    @NonNull
    private static Uri requiredUri(JSONObject json, String key)
            throws InvalidConfigurationException {
        // An absent value reaches this check, but a malformed value has already thrown in optUri
        // with its own message.
        Uri uri = optUri(json, key);
        if (uri == null) {
            throw new InvalidConfigurationException(key + " is required but not specified");
        }
        return uri;
    }

    /**
     * Checked and private; the constructor catches it and keeps only its message.
     */
    private static final class InvalidConfigurationException extends Exception {
        InvalidConfigurationException(String reason) {
            super(reason);
        }
    }

    /**
     * Opens http and https connections alike, with the same timeouts for both.
     */
    private static final class PlainConnectionBuilder implements ConnectionBuilder {
        /**
         * Stateless, so one shared instance serves every connection.
         */
        static final PlainConnectionBuilder INSTANCE = new PlainConnectionBuilder();

        /**
         * 15 s to connect and 10 s between reads.
         */
        private static final int CONNECTION_TIMEOUT_MS = 15000;
        private static final int READ_TIMEOUT_MS = 10000;

        @NonNull
        @Override
        public HttpURLConnection openConnection(@NonNull Uri uri) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            conn.setConnectTimeout(CONNECTION_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            // A redirect response is handed back as it is, instead of being followed to another
            // URL.
            conn.setInstanceFollowRedirects(false);
            return conn;
        }
    }
}
