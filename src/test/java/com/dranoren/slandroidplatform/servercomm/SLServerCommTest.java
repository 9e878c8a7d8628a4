/*
 * Signs a user in, adds an active local group whose guid the server has no record of, and keeps
 * sending the group query until the server's failure answer removes that group from the local data
 * manager. The server's address goes into the app.server property once, before the tests.
 */
package com.dranoren.slandroidplatform.servercomm;

import static com.dranoren.slandroidjacksonhole.AppDriver.signIn;
import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The app's request classes against the local stand-in server (stubs/com/dranoren/stubserver). */
@RunWith(RobolectricTestRunner.class)
public class SLServerCommTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("app.server", StubServer.start(0));
    }

    @Test
    public void unknownGroupIsRemovedOnTheServersFailureAnswer() {
        signIn("Eve", "Lee");
        // A guid the server never created, filled with resort, creation time and duration, and
        // marked active so it becomes the current group.
        SLGroup unknown = new SLGroup();
        unknown.guid.guid = "00000000-0000-4000-8000-000000000000";
        unknown.resortGuid.guid = SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID;
        unknown.created = SLTimeUtil.dateToServerString(new Date());
        unknown.duration = 60;
        unknown.setActive(true);
        SLDataMgr.getInstance().addGroup(unknown);
        assertNotNull(SLDataMgr.getInstance().getCurGroup());
        // waitFor calls the lambda on each poll, so a new query goes out every time until the
        // current group reads null.
        waitFor(() -> {
            SLServerComm.getInstance().groupQuery.doGroupQuery();
            return SLDataMgr.getInstance().getCurGroup() == null;
        });
        // The group must also be gone from the lookup by guid, not just unset as the current
        // group.
        assertNull(SLDataMgr.getInstance().getGroupByGuid(unknown.guid.guid));
    }
}
