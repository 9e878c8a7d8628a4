/*
 * Checks that an open MainActivity's no-connectivity banner follows connectivity changes. The
 * helper changes Robolectric's active network, sends the system connectivity broadcast and drains
 * the main looper, so the app's receiver has run before each visibility assertion.
 */
package com.dranoren.slandroidjacksonhole;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.dranoren.slandroidjacksonhole.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The system's connectivity broadcast shows and hides the no-connection banner of an open screen. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    /**
     * Sets the active network (null means none) before broadcasting, so whatever the receiver
     * reads reflects the new state; idling the main looper delivers the broadcast, and without it
     * the assertions would still see the old visibility.
     */
    private static void connectivity(NetworkInfo active) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lostAndRegainedConnectionTogglesTheBanner() {
        // The screen is opened with a user guid already stored, as for a user who has signed in.
        JacksonHoleAppPrefs.getInstance().setUserGuid("user-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.v_no_connectivity);
        assertEquals(View.GONE, banner.getVisibility());

        // No active network, so the banner must appear.
        connectivity(null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A connected Wi-Fi network, so the banner must hide again.
        connectivity(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
