package com.dranoren.slandroidjacksonhole;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.dranoren.slandroidjacksonhole.activity.BLETicketingRegisterActivity;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLUserAdd;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.math.ClVector3d;

import org.json.JSONObject;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the user does from outside the app in the job tests: signs in, moves about, waits, taps dialogs. */
public final class AppDriver {

    private static long sFixTime = 1_700_000_000_000L;

    private AppDriver() { }

    /** Runs the main looper (where Volley answers arrive) until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets requests already sent come back: runs the main looper until the app's request queue is empty (10 s at most). */
    public static void settle() {
        for (int i = 0, quiet = 0; i < 500 && quiet < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pendingRequests() == 0 ? quiet + 1 : 0;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static int pendingRequests() {
        try {
            java.lang.reflect.Field queue = SLServerComm.class.getDeclaredField("volleyQueue");
            queue.setAccessible(true);
            java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            java.util.Set<?> requests = (java.util.Set<?>) current.get(queue.get(SLServerComm.getInstance()));
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A list's row as its adapter binds it, whether or not the list has laid it out on screen. */
    @SuppressWarnings("unchecked")
    public static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /** Opens a ticket link (a mobile lift ticket's guid) as the app does. */
    public static BLETicketingRegisterActivity openTicketLink(String guid) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BLETicketingRegisterActivity.class)
                .putExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID, guid);
        return Robolectric.buildActivity(BLETicketingRegisterActivity.class, in).setup().get();
    }

    /** Registers a user with a full profile on the server as SignupActivity does; returns the guid. */
    public static String signIn(String first, String last) {
        final String[] guid = {null};
        SLServerComm.getInstance().userAdd.delegate = new SLUserAdd.SLUserAddDelegate() {
            @Override public void userSuccess(String userGuid, JSONObject dataReturn) { guid[0] = userGuid; }
            @Override public void userFailure() { guid[0] = ""; }
            @Override public void connectionFailure() { guid[0] = ""; }
        };
        String email = first.toLowerCase() + "@example.com";
        SLServerComm.getInstance().userAdd.addUser(first, last, email);
        waitFor(() -> guid[0] != null);
        JacksonHoleAppPrefs.getInstance().setUserGuid(guid[0]);
        SLUser me = SLDataMgr.getInstance().userLocal;
        me.firstName = first;
        me.lastName = last;
        me.email = email;
        return guid[0];
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** One GPS fix, a second after the last one. */
    public static void fix(double latitude, double longitude) {
        sFixTime += 1000;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5f);
        l.setTime(sFixTime);
        l.setElapsedRealtimeNanos(sFixTime * 1_000_000L);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fixes every ~200 ft along the object's line, from its first point to its last. */
    public static void travel(SLDataInfo info) {
        for (int i = 0; i + 1 < info.getPoints().size(); i++) {
            ClVector3d a = info.getPoints().get(i).getGPSPos(), b = info.getPoints().get(i + 1).getGPSPos();
            double feet = Math.hypot((b.x - a.x) * 364000, (b.y - a.y) * 264000);
            int n = Math.max(1, (int) Math.ceil(feet / 200));
            for (int k = 0; k < n; k++) fix(a.x + (b.x - a.x) * k / n, a.y + (b.y - a.y) * k / n);
        }
        ClVector3d last = info.getPoints().get(info.getPoints().size() - 1).getGPSPos();
        fix(last.x, last.y);
    }

    /** Opens MainActivity on its Start tab and taps the start button (which asks solo or with friends). */
    public static ActivityController<MainActivity> tapStart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.container)).setCurrentItem(1);
        settle();
        main.get().findViewById(R.id.btn_create).performClick();
        return main;
    }

    /** Answers the start dialog with TRACK SOLO; returns the day's group once the server made it. */
    public static SLGroup trackSolo() {
        tapDialog(DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> SLDataMgr.getInstance().getCurGroup() != null);
        return SLDataMgr.getInstance().getCurGroup();
    }

    /** Taps a button of the dialog on screen. */
    public static void tapDialog(int which) {
        latestDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A JSON POST straight to the server, for checking what it holds. */
    public static JSONObject post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
