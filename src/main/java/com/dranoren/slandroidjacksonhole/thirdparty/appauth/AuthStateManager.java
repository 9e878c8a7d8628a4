/*
 * Holds one process-wide AppAuth AuthState, cached in memory and persisted as JSON under one key
 * in a private SharedPreferences file. getInstance creates the manager once from the application
 * context. getCurrent loads the stored state on first use. Each update method changes the current
 * state in place and hands it to replace, which writes it before caching it. A ReentrantLock
 * serializes the preference reads and writes.
 */
package com.dranoren.slandroidjacksonhole.thirdparty.appauth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the one AuthState of the app, stored as JSON in shared preferences so that it survives
 * restarts. Safe to use from several threads.
 */
public class AuthStateManager {

    private static final String STORE_NAME = "AuthState";
    private static final String KEY_STATE = "state";

    /**
     * The singleton is set lazily; compareAndSet lets racing callers settle on one instance
     * without a lock.
     */
    private static final AtomicReference<AuthStateManager> INSTANCE = new AtomicReference<>();

    private final SharedPreferences mPrefs;
    private final ReentrantLock mPrefsLock = new ReentrantLock();
    private final AtomicReference<AuthState> mCurrentAuthState = new AtomicReference<>();

    private AuthStateManager(Context context) {
        mPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static AuthStateManager getInstance(@NonNull Context context) {
        AuthStateManager manager = INSTANCE.get();
        if (manager == null) {
            // Two racing threads may each build a manager, but only the first compareAndSet
            // succeeds. Re-reading INSTANCE makes both return the stored one.
            INSTANCE.compareAndSet(null, new AuthStateManager(context.getApplicationContext()));
            manager = INSTANCE.get();
        }
        return manager;
    }

    /**
     * The current state: the cached one, else the stored one, else a new empty state.
     */
    @NonNull
    public AuthState getCurrent() {
        AuthState current = mCurrentAuthState.get();
        if (current != null) {
            return current;
        }
        AuthState state = readState();
        // Only the first thread to publish its loaded state wins. A thread that loses discards its
        // copy and returns the winner's, so all callers share one object.
        if (mCurrentAuthState.compareAndSet(null, state)) {
            return state;
        }
        return mCurrentAuthState.get();
    }

    /**
     * Makes state the current state and stores it.
     */
    @NonNull
    public AuthState replace(@NonNull AuthState state) {
        // Persists first, then publishes to the cache. commit is synchronous, so the disk write
        // happens on the calling thread.
        writeState(state);
        mCurrentAuthState.set(state);
        return state;
    }

    @NonNull
    public AuthState updateAfterAuthorization(@Nullable AuthorizationResponse response,
            @Nullable AuthorizationException ex) {
        // update changes the shared cached object itself. replace then stores it and sets the
        // cache to that same object.
        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }

    @NonNull
    public AuthState updateAfterTokenResponse(@Nullable TokenResponse response,
            @Nullable AuthorizationException ex) {
        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }

    /**
     * A failed registration (ex set) leaves the state as it is.
     */
    @NonNull
    public AuthState updateAfterRegistration(@Nullable RegistrationResponse response,
            @Nullable AuthorizationException ex) {
        AuthState current = getCurrent();
        // When registration failed, nothing is updated or written.
        if (ex != null) {
            return current;
        }
        current.update(response);
        return replace(current);
    }

    @NonNull
    private AuthState readState() {
        mPrefsLock.lock();
        try {
            String json = mPrefs.getString(KEY_STATE, null);
            // With nothing stored yet, a fresh AuthState is returned; it is not written until a
            // later replace.
            if (json == null) {
                return new AuthState();
            }
            try {
                return AuthState.jsonDeserialize(json);
            } catch (JSONException ex) {
                // A stored state that cannot be read is dropped.
                return new AuthState();
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    private void writeState(@NonNull AuthState state) {
        mPrefsLock.lock();
        try {
            mPrefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit();
        } finally {
            mPrefsLock.unlock();
        }
    }
}
