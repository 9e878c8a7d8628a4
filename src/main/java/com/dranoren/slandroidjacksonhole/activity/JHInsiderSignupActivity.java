/*
 * Signs a user in through an OpenID Connect authorization-code flow with AppAuth, then registers
 * the resulting profile with the platform's server and closes. onCreate resets the stored auth
 * state and hands off to a single-thread executor. That executor resolves the service
 * configuration (stored, static or discovered) and a client ID (static, previously registered or
 * newly registered), builds the authorization request and launches a browser tab for it. The
 * browser result returns through onActivityResult, the code is exchanged for tokens, the user-info
 * endpoint is queried, and its claims go to prefs and SLDataMgr before an add-or-update user call.
 * Work moves between the executor and the UI thread, sharing state through AtomicReference fields
 * and a latch.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.snackbar.Snackbar;
import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityJhinsiderSignupBinding;
import com.dranoren.slandroidjacksonhole.thirdparty.appauth.AuthStateManager;
import com.dranoren.slandroidjacksonhole.thirdparty.appauth.Configuration;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLUserAdd;
import com.dranoren.slandroidplatform.servercomm.SLUserExternalRefId;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the delegate for both server calls; each delegate is set just before its call, and
 * onDestroy clears it only if it still points at this instance.
 */
public final class JHInsiderSignupActivity extends AppCompatActivity
                                             implements SLUserAdd.SLUserAddDelegate,
                                                        SLUserExternalRefId.SLUserExternalRefIdDelegate {
    //----------------------------------------------------------------------------------------------
    private static final String TAG = "JHInsiderSignupActivity";
    /**
     * Request code for the authorization browser intent; onActivityResult never compares it, so
     * any result returned to this activity is handled as the authorization result.
     */
    private static final int RC_AUTH = 100;
    /**
     * Boolean intent extra; when true, onCreate shows the cancellation snackbar and error but
     * still starts the flow, so the loading text then replaces the error text.
     */
    private static final String EXTRA_FAILED = "failed";

    private ActivityJhinsiderSignupBinding binding;
    /**
     * Created on the executor by recreateAuthorizationService and disposed in onDestroy; browser,
     * registration and token calls all go through it.
     */
    private AuthorizationService mAuthService;
    private AuthStateManager mAuthStateManager;
    private Configuration mConfiguration;

    /**
     * Single-thread executor: tasks run one at a time in submission order, so the browser warm-up
     * queued by warmUpBrowser runs before doAuth, which waits for it. onStop shuts it down and
     * onStart creates a new one.
     */
    private ExecutorService mExecutor;
    /**
     * Client ID chosen by initializeClient; it is written and read on different threads, which is
     * why it sits in an atomic holder.
     */
    private final AtomicReference<String> mClientId = new AtomicReference<>();
    /**
     * The built request and its custom-tab intent are both reset to null when the authorization
     * service is recreated, and both are read by doAuth after the latch opens.
     */
    private final AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference<>();
    private final AtomicReference<CustomTabsIntent> mAuthIntent = new AtomicReference<>();
    /**
     * Parsed user-info response; set to null on token or URL failure and read by
     * registerUserWithSL.
     */
    private final AtomicReference<JSONObject> mUserInfoJson = new AtomicReference<>();
    /**
     * Opened by the warm-up task once mAuthIntent is set; warmUpBrowser replaces it with a fresh
     * count of one, so each doAuth waits for its own warm-up.
     */
    private CountDownLatch mAuthIntentLatch = new CountDownLatch(1);

    /**
     * Subject claim from the user-info response; sent in userSuccess and saved to prefs in
     * externalRefIdSuccess.
     */
    private String mpRTPID = "";

    /**
     * Lets AppAuth open the authorization tab in any installed browser.
     */
    @NonNull
    private BrowserMatcher mBrowserMatcher = AnyBrowserMatcher.INSTANCE;

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SLAndroidPlatform.getInstance().screenView("JHInsider Signup");
        // Created before anything is submitted; onStart replaces it only after it has been shut
        // down.
        mExecutor = Executors.newSingleThreadExecutor();
        mAuthStateManager = AuthStateManager.getInstance(this);
        mConfiguration = Configuration.getInstance(this);

        // Setup the display items
        binding = ActivityJhinsiderSignupBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // Done is made visible only by displayError, so this is the way off the screen after a
        // failure.
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Stops before any auth work; the executor exists but nothing is submitted, and
        // mAuthService stays null.
        if (!mConfiguration.isValid()) {
            displayError("Configuration error (err 56)");
            return;
        }

        SLAndroidResortInfo resortInfo = SLAndroidResortInfo.getInstance();
        if (resortInfo.getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.imgBackground.setImageResource(R.drawable.bkgd_signup);
        } else {
            binding.imgBackground.setImageResource(R.drawable.bkgd_signup_summer);
        }

        if (mConfiguration.hasConfigurationChanged()) {
            // discard any existing authorization state due to the change of configuration
            SLLog.info("OAuth: Configuration change detected, discarding old state");
            mAuthStateManager.replace(new AuthState());
            mConfiguration.acceptConfiguration();
        }

        // start from a fresh auth state, keeping only the service configuration and the
        // last registration response
        AuthState authState = mAuthStateManager.getCurrent();
        AuthState reinitializedAuthState = new AuthState(authState.getAuthorizationServiceConfiguration());
        // Keeping the registration response lets initializeClient reuse a dynamically registered
        // client ID instead of registering again.
        if (authState.getLastRegistrationResponse() != null) {
            reinitializedAuthState.update(authState.getLastRegistrationResponse());
        }

        // Tokens and authorization results from earlier runs are dropped here, so each visit goes
        // through the browser sign-in again.
        mAuthStateManager.replace(reinitializedAuthState);
        if (getIntent().getBooleanExtra(EXTRA_FAILED, false)) {
            displayAuthCancelled();
            displayError("Registration cancelled (err 57)");
        }

        displayLoading("Contacting JH INSIDER...");
        // initializeAppAuth runs off the UI thread and posts its view updates back with
        // runOnUiThread.
        mExecutor.submit(this::initializeAppAuth);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop called shutdownNow, which also interrupts a running task such as doAuth waiting
        // on the latch; a new executor is needed before more work can be submitted.
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadExecutor();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        mExecutor.shutdownNow();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mAuthService is null if onCreate returned early on an invalid configuration or
        // initializeAppAuth has not run yet.
        if (mAuthService != null) {
            mAuthService.dispose();
        }

        // Clearing only a delegate that still points here leaves one set by another instance
        // untouched.
        if (SLServerComm.getInstance().userAdd.delegate == this) {
            SLServerComm.getInstance().userAdd.delegate = null;
        }
        if (SLServerComm.getInstance().userExternalRefId.delegate == this) {
            SLServerComm.getInstance().userExternalRefId.delegate = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, such as the user closing the browser tab, shows the snackbar and
        // error and goes no further.
        if (resultCode == RESULT_CANCELED) {
            displayAuthCancelled();
            displayError("Registration cancelled (err 57)");
        } else {
            AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            // The state manager records the outcome whenever there is a response, an error, or
            // both.
            if (resp != null || ex != null) {
                mAuthStateManager.updateAfterAuthorization(resp, ex);
            }
            // Only a response that carries an authorization code continues to the token exchange.
            if (resp != null && resp.authorizationCode != null) {
                mAuthStateManager.updateAfterAuthorization(resp, ex);
                exchangeAuthorizationCode(resp);
            } else if (ex != null) {
                SLLog.error("OAuth: Authorization flow failed: " + ex.getMessage());
                displayError("Error contacting JH Insider (err 12)");
            } else {
                SLLog.error("OAuth: No authorization state retained - reauthorization required");
                displayError("Error contacting JH Insider (err 12)");
            }
        }
    }

    /**
     * The token request is built from the authorization response, so it reuses the code returned
     * there.
     */
    private void exchangeAuthorizationCode(AuthorizationResponse authorizationResponse) {
        displayLoading("Contacting JH INSIDER...");
        performTokenRequest(
                authorizationResponse.createTokenExchangeRequest(),
                this::handleCodeExchangeResponse);
    }

    /**
     * Attaches the client authentication derived from the current auth state to the token request.
     */
    private void performTokenRequest(
            TokenRequest request,
            AuthorizationService.TokenResponseCallback callback) {
        ClientAuthentication clientAuthentication;
        try {
            clientAuthentication = mAuthStateManager.getCurrent().getClientAuthentication();
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            SLLog.error("OAuth: Token request cannot be made, client authentication for the token "
                    + "endpoint could not be constructed " + ex);

            // Returns without calling the callback, so handleCodeExchangeResponse is not reached
            // and the status text stays as it was.
            return;
        }

        mAuthService.performTokenRequest(
                request,
                clientAuthentication,
                callback);
    }

    /**
     * Records the token result first; isAuthorized on the updated state then decides between the
     * error and the user-info fetch.
     */
    private void handleCodeExchangeResponse(
            @Nullable TokenResponse tokenResponse,
            @Nullable AuthorizationException authException) {

        mAuthStateManager.updateAfterTokenResponse(tokenResponse, authException);
        if (!mAuthStateManager.getCurrent().isAuthorized()) {
            // The error code is appended with no separator, e.g. "Authorization Code exchange
            // failedinvalid_grant".
            final String message = "Authorization Code exchange failed" + ((authException != null) ? authException.error : "");
            SLLog.error("OAuth: " + message);

            runOnUiThread(() -> displayError("Error contacting JH Insider (err 15)"));
        } else {
            runOnUiThread(this::fetchUserInfo);
        }

    }

    /**
     * Queues doAuth behind the browser warm-up already submitted by warmUpBrowser.
     */
    void startAuth() {
        displayLoading("Contacting JH INSIDER...");
        mExecutor.submit(this::doAuth);
    }

    /**
     * Tries three sources for the service configuration, in order: one kept in the auth state, one
     * built from static endpoints, or one fetched from the discovery URI.
     */
    private void initializeAppAuth() {
        SLLog.info("OAuth: Initializing AppAuth");
        // Disposes any previous service and clears the request and intent built with it.
        recreateAuthorizationService();

        if (mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration() != null) {
            // configuration is already created, skip to client initialization
            SLLog.info("OAuth: auth config already established");
            initializeClient();
            return;
        }

        // if we are not using discovery, build the authorization service configuration directly
        // from the static configuration values.
        if (mConfiguration.getDiscoveryUri() == null) {
            SLLog.info("OAuth: Creating auth config from res/raw/auth_config.json");
            AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                    mConfiguration.getAuthEndpointUri(),
                    mConfiguration.getTokenEndpointUri(),
                    mConfiguration.getRegistrationEndpointUri());

            mAuthStateManager.replace(new AuthState(config));
            initializeClient();
            return;
        }

        // otherwise fetch the configuration from the discovery document
        runOnUiThread(() ->  displayLoading("CONTACTING JH INSIDER..."));
        SLLog.info("OAuth: Retrieving OpenID discovery doc");
        // The result arrives in handleConfigurationRetrievalResult; this path does not call
        // initializeClient itself.
        AuthorizationServiceConfiguration.fetchFromUrl(
                mConfiguration.getDiscoveryUri(),
                this::handleConfigurationRetrievalResult,
                mConfiguration.getConnectionBuilder());
    }

    /**
     * On success, the discovered configuration replaces the whole auth state, and client setup is
     * queued on the executor.
     */
    private void handleConfigurationRetrievalResult(
            AuthorizationServiceConfiguration config,
            AuthorizationException ex) {
        // A null config means the fetch failed; ex carries the cause.
        if (config == null) {
            SLLog.error("OAuth: Failed to retrieve discovery document " + ex);
            displayError("Error contacting JH Insider (err 13)");
            return;
        }

        SLLog.info("OAuth: Discovery document retrieved");
        runOnUiThread(() ->  displayLoading("RETRIEVING JH INSIDER PROFILE..."));
        mAuthStateManager.replace(new AuthState(config));
        mExecutor.submit(this::initializeClient);
    }

    /**
     * Tries three sources for the client ID, in order: the static configuration, the registration
     * response kept in onCreate, or a new dynamic registration. The first two continue straight to
     * initializeAuthRequest on the UI thread.
     */
    private void initializeClient() {
        if (mConfiguration.getClientId() != null) {
            // use a statically configured client ID
            SLLog.info("OAuth: Using static client ID: " + mConfiguration.getClientId());
            mClientId.set(mConfiguration.getClientId());
            runOnUiThread(this::initializeAuthRequest);
            return;
        }

        RegistrationResponse lastResponse =
                mAuthStateManager.getCurrent().getLastRegistrationResponse();
        if (lastResponse != null) {
            // client has already been registered for this session
            SLLog.info("OAuth: Using dynamic client ID: " + lastResponse.clientId);
            mClientId.set(lastResponse.clientId);
            runOnUiThread(this::initializeAuthRequest);
            return;
        }

        // register, then reinitialize the authorization request
        runOnUiThread(() ->  displayLoading("RETRIEVING JH INSIDER PROFILE..."));
        SLLog.info("OAuth: Dynamically registering client");
        // Registers with the current service configuration, the configured redirect URI as the
        // only redirect, and client_secret_basic as the token endpoint auth method.
        RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
                mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                Collections.singletonList(mConfiguration.getRedirectUri()))
                .setTokenEndpointAuthenticationMethod(ClientSecretBasic.NAME)
                .build();

        mAuthService.performRegistrationRequest(
                registrationRequest,
                this::handleRegistrationResponse);
    }

    private void handleRegistrationResponse(
            @Nullable RegistrationResponse response,
            @Nullable AuthorizationException ex) {
        // Recorded before the null check, so a failed registration is stored in the auth state
        // too.
        mAuthStateManager.updateAfterRegistration(response, ex);
        if (response == null) {
            SLLog.error("OAuth: Failed to dynamically register client: " + ex);
            displayErrorLater("Failed to connect with JH Insider (err 11)");
            return;
        }

        SLLog.info("OAuth: Dynamically registered client: " + response.clientId);
        mClientId.set(response.clientId);
        // Continues the same way as the static and stored client ID paths.
        initializeAuthRequest();
    }

    /**
     * Runs on the executor, so waiting on the latch here does not block the UI thread while the
     * custom-tab intent is built.
     */
    private void doAuth() {
        try {
            mAuthIntentLatch.await();
        } catch (InterruptedException ex) {
            // On interruption, such as shutdownNow from onStop, the wait ends and the method goes
            // on with whatever mAuthIntent holds.
            SLLog.error("OAuth: Interrupted while waiting for auth intent");
        }

        Intent intent = mAuthService.getAuthorizationRequestIntent(
                mAuthRequest.get(),
                mAuthIntent.get());
        // The browser's result comes back through onActivityResult.
        startActivityForResult(intent, RC_AUTH);
    }

    private void recreateAuthorizationService() {
        if (mAuthService != null) {
            SLLog.info("OAuth: Discarding existing AuthService instance");
            mAuthService.dispose();
        }
        mAuthService = createAuthorizationService();
        // The request and intent from the old service are cleared so they are not launched through
        // the new one.
        mAuthRequest.set(null);
        mAuthIntent.set(null);
    }

    private AuthorizationService createAuthorizationService() {
        SLLog.info("OAuth: Creating authorization service");
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        builder.setBrowserMatcher(mBrowserMatcher);
        builder.setConnectionBuilder(mConfiguration.getConnectionBuilder());

        return new AuthorizationService(this, builder.build());
    }

    /**
     * Hides Done while work is in progress and leaves the progress bar unchanged.
     */
    private void displayLoading(String msg) {
        binding.tvStatus.setText(msg);
        binding.btnDone.setVisibility(View.GONE);
    }

    /**
     * Touches views, so it must run on the UI thread; background callers go through runOnUiThread
     * or displayErrorLater.
     */
    private void displayError(String msg) {
        binding.tvStatus.setText(msg);
        binding.tvProgressBar.setVisibility(View.GONE);
        binding.btnDone.setVisibility(View.VISIBLE);
    }

    private void displayErrorLater(String msg) {
        runOnUiThread(() -> displayError(msg));
    }

    /**
     * Order matters: the request must exist before the warm-up reads it, and the warm-up must be
     * queued before doAuth so the single executor thread runs it first and opens the latch.
     */
    private void initializeAuthRequest() {
        createAuthRequest();
        warmUpBrowser();
        startAuth();
    }

    private void displayAuthCancelled() {
        Snackbar.make(findViewById(R.id.coordinator),
                        "Authorization canceled",
                        Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * The latch is replaced before the task is queued, so the doAuth submitted next waits on this
     * warm-up's latch.
     */
    private void warmUpBrowser() {
        mAuthIntentLatch = new CountDownLatch(1);
        mExecutor.execute(() -> {
            SLLog.info("OAuth: Warming up browser instance for auth request");
            CustomTabsIntent.Builder intentBuilder =
                    mAuthService.createCustomTabsIntentBuilder(mAuthRequest.get().toUri());
            intentBuilder.setToolbarColor(getColorCompat(R.color.colorPrimary));
            mAuthIntent.set(intentBuilder.build());
            mAuthIntentLatch.countDown();
        });
    }

    /**
     * Reads mClientId, so initializeClient must have set it first; asks for an authorization code
     * with the configured redirect URI and scope.
     */
    private void createAuthRequest() {
        SLLog.info("OAuth: Creating auth request");
        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                mClientId.get(),
                ResponseTypeValues.CODE,
                mConfiguration.getRedirectUri())
                .setScope(mConfiguration.getScope());

        // The prompt parameter is added only when the configuration provides one.
        if (mConfiguration.getPrompt() != null) {
            authRequestBuilder.setPrompt(mConfiguration.getPrompt());
        }

        mAuthRequest.set(authRequestBuilder.build());
    }

    /**
     * Context.getColor needs API 23; older devices fall back to the deprecated Resources.getColor.
     */
    private int getColorCompat(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColor(color);
        } else {
            //noinspection deprecation
            return getResources().getColor(color);
        }
    }

    /**
     * Refreshes the access token if needed, then calls the three-argument overload with the tokens
     * or an error.
     */
    private void fetchUserInfo() {
        displayLoading("Retrieving JH Insider Profile...");
        mAuthStateManager.getCurrent().performActionWithFreshTokens(
                mAuthService,
                this::fetchUserInfo);
    }

    /**
     * Picks the user-info endpoint, performs the HTTP request on the executor and passes the
     * parsed JSON to registerUserWithSL on the UI thread.
     */
    private void fetchUserInfo(String accessToken, String idToken, AuthorizationException ex) {
        if (ex != null) {
            SLLog.error("OAuth: Token refresh failed when fetching user info");
            mUserInfoJson.set(null);
            runOnUiThread(() -> displayError("ERROR CONTACTING JH INSIDER (err 15)"));
            return;
        }

        // discoveryDoc is dereferenced below only when no static user-info URI is configured.
        AuthorizationServiceDiscovery discovery =
                mAuthStateManager.getCurrent()
                        .getAuthorizationServiceConfiguration()
                        .discoveryDoc;

        URL userInfoEndpoint;
        try {
            // A configured user-info URI takes precedence over the one in the discovery document.
            userInfoEndpoint = (mConfiguration.getUserInfoEndpointUri() != null)
                    ? new URL(mConfiguration.getUserInfoEndpointUri().toString())
                    : new URL(discovery.getUserinfoEndpoint().toString());
        } catch (MalformedURLException urlEx) {
            SLLog.error("OAuth: Failed to construct user info endpoint URL: " + urlEx);
            mUserInfoJson.set(null);
            runOnUiThread(() -> displayError("ERROR CONTACTING JH INSIDER (err 14)"));
            return;
        }

        mExecutor.submit(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) userInfoEndpoint.openConnection();
                conn.setRequestProperty("Authorization", "Bearer " + accessToken);
                conn.setInstanceFollowRedirects(false);
                // 60 * 1000 = 60000 ms, a 60-second limit on each read.
                conn.setReadTimeout(60 * 1000);
                String response;
                // Try-with-resources closes the stream and the finally disconnects, even when
                // reading throws.
                try (BufferedSource source = Okio.buffer(Okio.source(conn.getInputStream()))) {
                    response = source.readString(Charset.forName("UTF-8"));
                } finally {
                    conn.disconnect();
                }

                // A body that is not a JSON object throws JSONException and ends in the err 19
                // branch.
                mUserInfoJson.set(new JSONObject(response));

                runOnUiThread(this::registerUserWithSL);
            } catch (IOException ioEx) {
                SLLog.error("OAuth: Network error when querying userinfo endpoint: " +  ioEx);
                runOnUiThread(() -> displayError("ERROR CONTACTING JH INSIDER (err 16)"));
            } catch (JSONException jsonEx) {
                SLLog.error("OAuth: Failed to parse userinfo response");
                runOnUiThread(() -> displayError("ERROR CONTACTING JH INSIDER (err 19)"));
            }
        });
    }

    /**
     * Runs on the UI thread after the user-info fetch; it needs all four claims and stops with err
     * 20 if any is missing or empty.
     */
    private void registerUserWithSL() {
        if (mUserInfoJson.get() == null) {
            displayError("ERROR CONTACTING JH INSIDER (err 18)");
            return;
        }

        String firstName = "";
        String lastName = "";
        String email = "";

        // Missing claims default to "", so the check below treats an absent value and an empty one
        // alike.
        mpRTPID = mUserInfoJson.get().optString("sub", "");
        firstName = mUserInfoJson.get().optString("given_name", "");
        lastName = mUserInfoJson.get().optString("family_name", "");
        email = mUserInfoJson.get().optString("preferred_username", "");
        if (mpRTPID.isEmpty() || firstName.isEmpty() || lastName.isEmpty() || email.isEmpty()) {
            displayError("ERROR CONTACTING JH INSIDER (err 20)");
            return;
        }

        // Store off the user info in prefs & DataMgr as well
        JacksonHoleAppPrefs.getInstance().setUserDisplay(firstName);
        JacksonHoleAppPrefs.getInstance().setUserLastName(lastName);
        JacksonHoleAppPrefs.getInstance().setUserEmail(email);

        SLDataMgr.getInstance().userLocal.firstName = firstName;
        SLDataMgr.getInstance().userLocal.lastName = lastName;
        SLDataMgr.getInstance().userLocal.email = email;

        // Now do the actual call to the server & register the different pieces of info
        SLServerComm.getInstance().userAdd.delegate = this;
        // The GUID's presence decides between creating a server user and updating the existing one
        // with the same three fields.
        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            // No local GUID yet, so add a new user
            SLServerComm.getInstance().userAdd.addUser(firstName, lastName, email);

        } else {
            // Just need to update
            SLServerComm.getInstance().userAdd.updateUser(SLDataMgr.getInstance().userLocal.guid, firstName, lastName, email);
        }
    }

    //----------------------------------------------------------------------------------------------
    // SLUserAddDelegate callbacks
    @Override
    public void userSuccess(String new_guid, JSONObject content) {
        // Cleared first so this activity receives no further user callbacks.
        SLServerComm.getInstance().userAdd.delegate = null;

        // Store off the user's GUID
        JacksonHoleAppPrefs.getInstance().setUserGuid(new_guid);
        // Both prefs and the in-memory user take the GUID returned by the server, on the add path
        // and the update path alike.
        SLDataMgr.getInstance().userLocal.guid.guid = new_guid;

        // Try and retrieve any existing image from the servers
        SLDataMgr.getInstance().userLocal.retrieveUserImage();

        // Now register the externalRefId
        SLServerComm.getInstance().userExternalRefId.delegate = this;
        // Links the server user to the subject claim saved in registerUserWithSL.
        SLServerComm.getInstance().userExternalRefId.doExternalRefId(this.mpRTPID);
    }

    @Override
    public void userFailure() {
        // The userAdd delegate stays set to this activity here; onDestroy clears it.
        displayError("Error creating user profile (err 50)");
    }

    @Override
    public void connectionFailure() {
        displayError("Error contacting JH Insider (err 52)");
    }

    //----------------------------------------------------------------------------------------------
    // SLUserExternalRefIdDelegate callbacks
    @Override
    public void externalRefIdSuccess(JSONObject content) {
        // A missing result object or missing arrays are skipped, but the ref ID is still saved and
        // the screen is still closed.
        JSONObject resultObj = content.optJSONObject("result");
        if (resultObj != null) {
            JSONArray completedArray = resultObj.optJSONArray("completed");
            if (completedArray != null) {
                SLSkiSeasonMgr.getInstance().restoreStats(completedArray);
            }

            JSONArray replaysArray = resultObj.optJSONArray("replays");
            if (replaysArray != null) {
                SLReplayMgr.getInstance().restoreReplays(replaysArray);
            }
        }

        // Set the external ref id in our prefs
        SLAndroidResortInfoPrefs.getInstance().setExternalRefId(this.mpRTPID);
        // Closing here ends the flow; onDestroy then disposes the auth service and clears any
        // delegate still set to this activity.
        finish();
    }

    @Override
    public void externalRefIdFailure(JSONObject content) {
        displayError("Error creating JH Insider profile (err 53)");
    }

    @Override
    public void externalRefConnectionFailure() {
        displayError("Error contacting JH Insider (err 55");
    }
}
