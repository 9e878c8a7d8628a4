/*
 * Runs the app from its launcher intent against the server that StubServer starts, and follows a
 * new user through setup and guest signup to the main screen. The server's base url goes into the
 * app.server system property before the test and is removed after it. The single test checks three
 * things. First, the order of screens that StartApp.run reports. Second, that setup asked for fine
 * location and recorded sawSetup. Third, that MainActivity built five tabs and that one guest guid
 * agrees across prefs, the data manager, OneSignal and the server.
 */
package com.dranoren.slandroidjacksonhole;

import static com.dranoren.slandroidjacksonhole.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidjacksonhole.databinding.ActivityMainBinding;
import com.dranoren.slandroidjacksonhole.view.CustomTabView;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The launch from the manifest: a new user passes setup, signs up on the server as a guest and reaches the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @BeforeClass
    public static void startServer() {
        // StubServer.start returns the base url, which is set before any activity starts so that
        // the app's requests reach this server.
        System.setProperty("app.server", StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so that later test classes in the same
        // JVM do not pick up this address.
        System.clearProperty("app.server");
        StubServer.stop();
    }

    @Test
    public void newUserGoesFromTheLauncherThroughSetupAndSignupToMain() throws Exception {
        List<String> shown = new ArrayList<>();
        // The screens are listed in the order StartApp.run opened them; the expected list has
        // SignupActivity once before SetupActivity and once after it.
        List<Activity> screens = StartApp.run(StartApp.launcherIntent(), false);
        for (Activity a : screens) shown.add(a.getClass().getSimpleName());
        assertEquals(List.of("SignupActivity", "SetupActivity", "SignupActivity", "MainActivity"), shown);
        Activity setup = screens.get(1);
        // Index 1 is SetupActivity; its last permission request must carry BaseActivity's
        // fine-location request code.
        assertEquals(BaseActivity.PERMISSION_REQUEST_FINE_LOCATION, shadowOf(setup).getLastRequestedPermission().requestCode);
        assertEquals(1, JacksonHoleAppPrefs.getInstance().sawSetup);
        assertTrue(setup.isFinishing());

        Activity main = screens.get(3);
        // binding is a private field, so reflection reads it to reach the TabLayout that
        // MainActivity inflated.
        Field binding = MainActivity.class.getDeclaredField("binding");  // the tab bar MainActivity built
        binding.setAccessible(true);
        TabLayout tabs = ((ActivityMainBinding) binding.get(main)).tabLayout;
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, ((ViewPager) main.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals(0, tabs.getSelectedTabPosition());  // Home
        // Index 4 is the fifth and last tab; its title is read from the CustomTabView that was set
        // as the tab's custom view.
        assertEquals("More", ((CustomTabView) tabs.getTabAt(4).getCustomView()).tvTitle.getText().toString());
        assertFalse(main.isFinishing());
        assertFalse(main.getIntent().hasExtra(AppIntents.EXTRA_BOOLEAN_SHOW_GROUP));
        // The guid saved by signup must be the same one the local user, OneSignal's external id
        // and the server all hold.
        String guid = JacksonHoleAppPrefs.getInstance().getUserGuid();
        assertEquals(guid, SLDataMgr.getInstance().userLocal.guid.guid);
        assertEquals(guid, OneSignal.getExternalUserId());
        assertEquals("", post(System.getProperty("app.server") + "/api/externals/jhinsiderseason/" + guid + ".json", "{}")
                .getJSONObject("result").getString("external_ref_id"));  // the server knows the guest
    }
}
