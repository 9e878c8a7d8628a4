/*
 * Drives the account screens under Robolectric against a stub server that is started once for the
 * class and published as the app.server property. Helpers reach that server directly over HTTP to
 * create users, groups and ski days and to walk the sign-in service's steps, while the screens run
 * in-process. started() and waitFor link the two sides: one reads the activities a screen
 * launched, the other polls until work done off the main thread has finished. Every test makes its
 * own users, because the server's data persists across test methods.
 */
package com.dranoren.slandroidjacksonhole.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.stubserver.StubServer;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Account jobs against the stub server: links, sign-in with the resort's account, sign-out, profile photo. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Object guid recorded as completed in the seeded ski day; the test only counts it.
     */
    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    /**
     * Base URL of the stub server, set before any test runs.
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    /**
     * Sends a POST when a body is given (setDoOutput switches HttpURLConnection to POST) and a GET
     * otherwise. Redirects are not followed, so a 302 returns its Location header; this is how the
     * authorize step hands back the redirect carrying the code. For other error codes,
     * getInputStream throws.
     */
    private static String http(String url, String body, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        if (c.getResponseCode() == 302) return c.getHeaderField("Location");
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Posts JSON to /api/<call>.json and parses the reply as an object.
     */
    private static JSONObject api(String call, String json) throws Exception {
        return new JSONObject(http(sBase + "/api/" + call + ".json", json, null));
    }

    /**
     * An empty JSON body creates a user; the reply's user.guid is returned.
     */
    private static String newUser() throws Exception {
        return api("users/add", "{}").getJSONObject("user").getString("guid");
    }

    /**
     * Writes the guid to both the stored prefs and the data manager's in-memory user, so screens
     * see a signed-in user without going through sign-up.
     */
    private static void signedInAs(String guid) {
        JacksonHoleAppPrefs.getInstance().setUserGuid(guid);
        SLDataMgr.getInstance().userLocal.guid.guid = guid;
    }

    /** The resort account's id (sub), read with the sign-in service's own steps. */
    private static String accountId(String email) throws Exception {
        // The authorize call returns the 302 target, which is redirect_uri with a code query
        // parameter; the code is exchanged for an access token with a form body, and userinfo
        // answers the bearer token with the account's sub.
        String redirect = http(sBase + "/oauth/authorize?redirect_uri=x:/r&given_name=Ann&family_name=Lee&email=" + email, null, null);
        String code = Uri.parse(redirect).getQueryParameter("code");
        String token = new JSONObject(http(sBase + "/oauth/token", "grant_type=authorization_code&code=" + code, null)).getString("access_token");
        return new JSONObject(http(sBase + "/oauth/userinfo", null, "Bearer " + token)).getString("sub");
    }

    /**
     * Posting {} returns result.external_ref_id for the user; after sign-out the test expects "0"
     * here.
     */
    private static String externalRefOnServer(String guid) throws Exception {
        return api("externals/jhinsiderseason/" + guid, "{}").getJSONObject("result").getString("external_ref_id");
    }

    /** The next screen the activity opened (skipping the location permission request). */
    private static Intent started(Activity a) {
        Intent next;
        // Skips intents without a component, such as the implicit permission request, until one
        // names an activity class or none are left (null).
        do { next = shadowOf(a).getNextStartedActivity(); } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * A VIEW intent with the URL as data, addressed directly to SignupActivity as if a tapped link
     * had been routed there.
     */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url), RuntimeEnvironment.getApplication(), SignupActivity.class);
    }

    @Test
    public void existingUserSkipsTheFormAndLinksRouteWhereTheyPoint() throws Exception {
        // Setup is marked as seen and a user is signed in, so the plain launch is expected to
        // finish at once and forward to MainActivity.
        JacksonHoleAppPrefs.getInstance().setSawSetup(1);
        signedInAs(newUser());
        SignupActivity plain = Robolectric.buildActivity(SignupActivity.class).setup().get();
        assertTrue(plain.isFinishing());
        assertEquals(MainActivity.class.getName(), started(plain).getComponent().getClassName());

        // An invite as CreateOrAddToGroupActivity builds it joins the group.
        String group = api("groups/create_group", "{\"user_guid\":\"" + newUser()
                + "\",\"resort_guid\":\"b9c27b30-b7da-11e9-b7a2-e2adbca40425\",\"duration\":\"240\"}").getJSONObject("group").getString("guid");
        String invite = SLServerURL.getInstance().joinGroupURLString() + "/" + SLAppInfo.getInstance().joinURLString + "/" + group.toLowerCase();
        SignupActivity joining = Robolectric.buildActivity(SignupActivity.class, link(invite)).setup().get();
        assertEquals(GroupConnectActivity.class.getName(), started(joining).getComponent().getClassName());
        // Built without the started intent; the test waits until the join completes and the screen
        // finishes.
        GroupConnectActivity connect = Robolectric.buildActivity(GroupConnectActivity.class).setup().get();
        waitFor(connect::isFinishing);
        Intent main = started(connect);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_SHOW_GROUP, false));
        assertEquals(group, SLDataMgr.getInstance().getCurGroup().guid.guid);

        // The leaderboard path "ab12" is expected back uppercased as "AB12", while the ticket path
        // "Ab12" is passed through unchanged.
        Intent board = started(Robolectric.buildActivity(SignupActivity.class, link(sBase + "/leaderboard/ab12")).setup().get());
        assertEquals("AB12", board.getStringExtra(AppIntents.EXTRA_STRING_LEADERBOARD_GUID));
        Intent ticket = started(Robolectric.buildActivity(SignupActivity.class, link(sBase + "/JHIticket_initiate/Ab12")).setup().get());
        assertEquals(MainActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("Ab12", ticket.getStringExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID));
    }

    /** A browser on the device, so AppAuth can send the user to the sign-in page. */
    private static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A package with an activity that accepts BROWSABLE VIEW intents for http and https, given
        // a version and a signature as an installed package has.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        PackageInfo info = new PackageInfo();
        info.packageName = browser.getPackageName();
        info.versionName = "1";
        info.signatures = new Signature[]{new Signature("0a0b")};
        pm.installPackage(info);
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void insiderSignInLinksTheAccountBringsBackItsSeasonAndSignOutUnlinksIt() throws Exception {
        // An earlier install of the same resort account recorded a day with a tram ride.
        String account = accountId("ann@example.com");
        // An earlier user gets a day with vert 4139 and one completed object, then is linked to
        // the account id, so signing in with that account can bring the day back.
        String earlier = newUser();
        api("skiCompletedGroups/add", "{\"user_guid\":\"" + earlier + "\",\"group_guid\":\"DAY1\",\"created\":\"2024-01-05 16:00:00\","
                + "\"vert_feet\":\"4139\",\"completed\":[{\"obj_guid\":\"" + TRAM + "\",\"created\":\"2024-01-05 16:00:00\"}],\"persons\":[]}");
        api("users/updateexternalrefid/" + earlier, "{\"external_ref_id\":\"" + account + "\"}");

        // A guest signs in from the profile screen.
        String guest = newUser();
        signedInAs(guest);
        installBrowser();
        JHInsiderSignupActivity signIn = Robolectric.buildActivity(JHInsiderSignupActivity.class).setup().get();
        // Sign-in starts its browser handoff asynchronously, so the test polls until an activity
        // for result has been started.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivityForResult() != null);
        Intent auth = shadowOf(signIn).getNextStartedActivityForResult().intent;
        // The browser step: the user signs in on the page, which redirects back to the app.
        Uri page = ((Intent) auth.getParcelableExtra("authIntent")).getData();
        String back = http(page + "&given_name=Ann&family_name=Lee&email=ann@example.com", null, null);
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(auth.getStringExtra("authRequest"));
        // Builds the response from the redirect URI and the original request and delivers it as
        // the activity result that the redirect would produce.
        Intent response = new AuthorizationResponse.Builder(request).fromUri(Uri.parse(back)).build().toIntent();
        shadowOf(signIn).receiveResult(auth, Activity.RESULT_OK, response);
        waitFor(signIn::isFinishing);

        String guid = SLDataMgr.getInstance().userLocal.guid.guid;
        assertEquals(guest, guid);  // the app updated the guest's user, keeping its guid
        // The account id must now be stored both locally and on the server for this user.
        assertEquals(account, SLAndroidResortInfoPrefs.getInstance().getExternalRefId());
        assertEquals(account, externalRefOnServer(guid));
        assertEquals("Ann", JacksonHoleAppPrefs.getInstance().userDisplay);
        assertEquals("ann@example.com", JacksonHoleAppPrefs.getInstance().userEmail);
        // Season sync must restore DAY1 with vert 4139 (within 0.5) and exactly one completed
        // object.
        SkiGroup day = SLSkiSeasonMgr.getInstance().findGroupInDBByGuid("DAY1");
        assertNotNull(day);
        assertEquals(4139, day.vertDistance(), 0.5);
        assertEquals(1, SLSkiSeasonMgr.getInstance().numCompletedInSkiGroup(day));

        UpdateActivity profile = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The profile shows the given and family names joined with a space.
        assertEquals("Ann Lee", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        profile.findViewById(R.id.btn_logout).performClick();
        // Confirms sign-out in the dialog; idling runs the work it posts to the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
        // Local values are cleared to empty strings at once, while the server's reference changes
        // over the network and is therefore polled until it reads "0".
        assertEquals("", SLAndroidResortInfoPrefs.getInstance().getExternalRefId());
        assertEquals("", JacksonHoleAppPrefs.getInstance().userDisplay);
        waitFor(() -> {
            // The checked exception is wrapped because the polled condition cannot throw one.
            try { return "0".equals(externalRefOnServer(guid)); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenAndCroppedPhotoIsSavedAndServedForTheUser() throws Exception {
        String guid = newUser();
        signedInAs(guid);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.findViewById(R.id.btn_edit_photo).performClick();
        ShadowAlertDialog choose = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Picks the "Choose Photo" item by its position in the dialog's list.
        choose.clickOnItem(java.util.Arrays.asList(choose.getItems()).indexOf("Choose Photo"));

        // The picker hands back a photo.
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 400x300 JPEG at quality 90 is registered under a content URI, so the resolver
        // returns these bytes when the app opens the picked URI.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/photo/1");
        shadowOf(update.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // It goes to the crop screen, which hands back the square.
        Intent cropIntent = shadowOf(update).getNextStartedActivityForResult().intent;
        // The crop screen is built from the intent the profile screen started; idling lets it load
        // the image before Done is tapped, and its result code and intent are handed back as the
        // crop result.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.btn_done).performClick();
        shadowOf(update).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // Save becomes visible only after a cropped photo arrives; tapping it uploads, and the
        // screen finishes when done.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_save).getVisibility());
        update.findViewById(R.id.btn_save).performClick();
        waitFor(update::isFinishing);

        HttpURLConnection photo = (HttpURLConnection) new URL(SLServerURL.getInstance().profilePhotoURL(guid)).openConnection();
        assertEquals(200, photo.getResponseCode());
        Bitmap served = BitmapFactory.decodeStream(photo.getInputStream());
        // The source was 400x300, so equal width and height show that the square crop is what was
        // uploaded and served.
        assertEquals(served.getWidth(), served.getHeight());
        assertTrue(served.getWidth() > 0);
        assertTrue(SLDataMgr.getInstance().userLocal.hasProfilePhoto);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenFileThatIsNoPhotoLeavesTheProfileAsItWas() throws Exception {
        signedInAs(newUser());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.findViewById(R.id.btn_edit_photo).performClick();
        ShadowAlertDialog choose = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        choose.clickOnItem(java.util.Arrays.asList(choose.getItems()).indexOf("Choose Photo"));

        // The picker hands back a file that is no image.
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/file/1");
        // Text bytes stand in for a picked file that cannot be decoded as an image.
        shadowOf(update.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("not a photo".getBytes(StandardCharsets.UTF_8)));
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertNull(shadowOf(update).getNextStartedActivityForResult());  // no crop screen
        // With no decodable image, save stays hidden, so the profile cannot be changed.
        assertEquals(View.GONE, update.findViewById(R.id.btn_save).getVisibility());
    }
}
