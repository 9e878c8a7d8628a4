package com.dranoren.slandroidjacksonhole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dranoren.slandroidjacksonhole.activity.SetupActivity;
import com.dranoren.slandroidjacksonhole.activity.SignupActivity;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as a phone does: the replacement server (stubs/) stands in for the app's servers,
 * App.onCreate runs from the manifest, the launcher activity opens, and every activity the app
 * starts opens after it. A new user passes setup and signs up as a guest. Each screen is saved as
 * a PNG under target/screens and its texts are printed.
 *   mvn -q test -Dtest=StartApp [-Dstart.activity=<class> -Dstart.extras=key=value,...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() {
        System.setProperty("app.server", StubServer.start(0));
    }

    @Test
    public void start() throws Exception {
        String cls = System.getProperty("start.activity", "");
        if (!cls.isEmpty()) settle(null);  // another screen opens in a running app: its start-up answers are in
        run(cls.isEmpty() ? launcherIntent() : intentFor(cls, System.getProperty("start.extras", "")), true);
    }

    /** The manifest's MAIN/LAUNCHER activity, as the launcher's tap starts it. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** An intent for the class with extras "key=value,..." (true/false and whole numbers typed). */
    public static Intent intentFor(String cls, String extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls);
        for (String kv : extras.split(",")) {
            if (!kv.contains("=")) continue;
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            if (v.matches("true|false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
            else intent.putExtra(k, v);
        }
        return intent;
    }

    /**
     * Opens the intent's activity and then each one the app starts, acting as a new user on the
     * setup and sign-up screens. Returns the activities shown, in order.
     */
    public static List<Activity> run(Intent intent, boolean show) throws Exception {
        List<Activity> shown = new ArrayList<>();
        for (int n = 1; intent != null && n <= 12; n++) {
            Activity a = open(intent);
            shown.add(a);
            Intent next = settle(a);
            if (show) show(a, n);
            if (next == null && a instanceof SetupActivity) next = passSetup((SetupActivity) a);
            if (next == null && a instanceof SignupActivity && !a.isFinishing()) {
                a.findViewById(R.id.btn_guest).performClick();  // sign up as a guest
                next = settle(a);
            }
            if (next != null && !a.getPackageName().equals(next.getComponent() == null ? next.getPackage() : next.getComponent().getPackageName())) {
                System.out.println("-> leaves the app: " + next);
                next = null;
            }
            intent = next;
        }
        return shown;
    }

    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Welcome, then location: the user taps Continue twice and allows location. */
    private static Intent passSetup(SetupActivity setup) throws Exception {
        setup.findViewById(R.id.btn_welcome_ok).performClick();
        setup.findViewById(R.id.btn_welcome_ok).performClick();
        shadowOf(setup).getNextStartedActivity();  // the system's permission dialog; the user allows
        String[] asked = shadowOf(setup).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];  // all PERMISSION_GRANTED (0)
        setup.onRequestPermissionsResult(shadowOf(setup).getLastRequestedPermission().requestCode, asked, granted);
        return settle(setup);
    }

    /**
     * Runs the main looper until the activity starts another one (returned), or until the app's server
     * requests have been answered and things are quiet (at most 10 s).
     */
    public static Intent settle(Activity a) throws Exception {
        long end = System.currentTimeMillis() + 10_000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = a == null ? null : shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            if (inFlight() > 0) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 500) return null;
            Thread.sleep(20);
        }
        return null;
    }

    /** The app's server requests not yet answered (Volley's queue). */
    private static int inFlight() throws Exception {
        Field queue = SLServerComm.class.getDeclaredField("volleyQueue");
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        queue.setAccessible(true);
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(queue.get(SLServerComm.getInstance()));
        synchronized (requests) {
            return requests.size();
        }
    }

    /** Saves the screen as target/screens/NN-Name.png and prints the texts it shows. */
    public static File show(Activity a, int n) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + n + " " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : ""));
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", n, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    public static Bitmap draw(View root) {
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText().toString().replaceAll("\\s*\n\\s*", " / "));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
