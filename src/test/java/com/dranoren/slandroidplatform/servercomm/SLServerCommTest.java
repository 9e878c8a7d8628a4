package com.dranoren.slandroidplatform.servercomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.function.BooleanSupplier;

/** The app's request classes against the local stand-in server (stubs/com/dranoren/stubserver). */
@RunWith(RobolectricTestRunner.class)
public class SLServerCommTest {

    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    private final String[] mUserGuid = new String[1];

    @BeforeClass
    public static void startServer() {
        System.setProperty("app.server", StubServer.start(0));
    }

    @Before
    public void setUp() {
        SLServerComm.getInstance().userAdd.delegate = new SLUserAdd.SLUserAddDelegate() {
            @Override public void userSuccess(String userGuid, JSONObject dataReturn) { mUserGuid[0] = userGuid; }
            @Override public void userFailure() { mUserGuid[0] = "failure"; }
            @Override public void connectionFailure() { mUserGuid[0] = "connection failure"; }
        };
    }

    private String addUser(String first) throws InterruptedException {
        mUserGuid[0] = null;
        SLServerComm.getInstance().userAdd.addUser(first, "Lee", first + "@example.com");
        await(() -> mUserGuid[0] != null);
        return mUserGuid[0];
    }

    @Test
    public void userAddedThenUpdatedKeepsItsGuid() throws InterruptedException {
        String guid = addUser("Ann");
        assertEquals(guid, SLDataMgr.getInstance().userLocal.guid.guid);
        mUserGuid[0] = null;
        SLServerComm.getInstance().userAdd.updateUser(SLDataMgr.getInstance().userLocal.guid, "Anne", "Lee", "ann@example.com");
        await(() -> mUserGuid[0] != null);
        assertEquals(guid, mUserGuid[0]);
    }

    @Test
    public void groupViewListsBothMembersWithTheirLastLocations() throws InterruptedException {
        // Two people share this test device: the local user is switched between them.
        String dan = addUser("Dan");
        String cat = addUser("Cat");
        final int[] added = {0};
        SLServerComm.getInstance().groupAdd.delegate = new SLGroupAdd.SLGroupAddDelegate() {
            @Override public void groupAddSuccess(int pKey) { added[0] = 1; }
            @Override public void groupAddFailure() { added[0] = -1; }
        };
        SLServerComm.getInstance().groupAdd.doGroupAdd(120, SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID);
        await(() -> added[0] != 0);
        assertEquals(1, added[0]);
        SLGroup group = SLDataMgr.getInstance().getCurGroup();
        SLServerComm.getInstance().locationAdd.doLocationAdd(TRAM, 20, 43.5900, -110.8400, 0, 0, 0, 0, 0);
        SLServerComm.getInstance().locationAdd.doLocationAdd(TRAM, 40, 43.5920, -110.8500, 0, 0, 0, 0, 0);
        settle();

        SLDataMgr.getInstance().userLocal.guid.guid = dan;
        final boolean[] joined = {false};
        SLServerComm.getInstance().groupJoin.delegate = new SLGroupJoin.SLGroupJoinDelegate() {
            @Override public void joinSuccess(String guid, int active, int au, int duration, String resortGuid, String created) { joined[0] = true; }
            @Override public void joinFailure(String pGuid, String pErrStr) { }
            @Override public void connectionFailure(String pGuid) { }
        };
        SLServerComm.getInstance().groupJoin.doJoinGroup(group.guid.guid);
        await(() -> joined[0]);
        SLServerComm.getInstance().locationAdd.doLocationAdd(TRAM, 60, 43.5950, -110.8610, 0, 0, 0, 0, 0);
        assertEquals(40, viewUntilLocated(group, cat).userLocation.percentage);

        SLDataMgr.getInstance().userLocal.guid.guid = cat;
        SLUser seenDan = viewUntilLocated(group, dan);
        assertEquals("Dan", seenDan.firstName);
        assertEquals(60, seenDan.userLocation.percentage);
        assertEquals(43.5950, seenDan.userLocation.latitude, 1e-4);
    }

    /** Polls the group view (as the local user) until the other member is listed with a location. */
    private static SLUser viewUntilLocated(SLGroup group, String member) throws InterruptedException {
        await(() -> {
            SLServerComm.getInstance().groupQuery.doGroupQuery();
            SLUser u = group.getUserByGuid(member);
            return u != null && u.userLocation.valid;
        });
        settle();
        return group.getUserByGuid(member);
    }

    @Test
    public void unknownGroupIsRemovedOnTheServersFailureAnswer() throws InterruptedException {
        addUser("Eve");
        SLGroup unknown = new SLGroup();
        unknown.guid.guid = "00000000-0000-4000-8000-000000000000";
        unknown.resortGuid.guid = SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID;
        unknown.created = SLTimeUtil.dateToServerString(new Date());
        unknown.duration = 60;
        unknown.setActive(true);
        SLDataMgr.getInstance().addGroup(unknown);
        assertNotNull(SLDataMgr.getInstance().getCurGroup());
        await(() -> {
            SLServerComm.getInstance().groupQuery.doGroupQuery();
            return SLDataMgr.getInstance().getCurGroup() == null;
        });
        assertNull(SLDataMgr.getInstance().getGroupByGuid(unknown.guid.guid));
    }

    /** Lets queued requests of the local user go out before it is switched. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
