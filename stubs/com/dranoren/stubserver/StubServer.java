/*
 * Stand-in for the app's remote services, for local runs and tests (plain Java, JDK + gson):
 * the API server (users, groups, locations, messages, lift waits, completed days, replays,
 * leaderboards, prefs, notifications, achievements, JH externals), its CDNs (resort info and
 * campaign zips, profile photos, images), the web pages, the BLE backend and gateway, and the
 * OAuth/OpenID sign-in provider (under /oauth/). It answers only from what it was sent and from
 * the data files of its data directory (stubs/server-data): resortinfo.json, campaigns/<guid>/,
 * tickets.json (entitlements, passes, gateway keys, thresholds) and pages/<name>.html.
 * Start: java -cp <classes>:gson.jar com.dranoren.stubserver.StubServer [port] [dataDir]
 */
package com.dranoren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Answers the app's HTTP calls from in-memory state and from JSON and HTML files in a data
 * directory, on a loopback port opened by start and closed by stop, with one instance held at a
 * time. Each request goes through the synchronized handle, which merges query and form fields,
 * parses a JSON body, and dispatches on the first path segment to the api, CDN, page, BLE, gateway
 * or OAuth branch. Every branch returns a Reply that handle writes out, and a RuntimeException
 * becomes a bare 500. Users, groups, replays, lift waits, boards, OAuth codes and tokens live in
 * maps that a new start discards. resortinfo.json and tickets.json are read again on every use,
 * with {base}, {today} and {now} filled in. Leaderboard and season figures are recomputed from
 * each user's completed groups whenever they are asked for.
 */
public class StubServer {

    private static StubServer smInstance;

    public static synchronized String start(int port) { return start(port, defaultDataDir()); }

    public static synchronized String start(int port, File dataDir) {
        stop();
        try {
            StubServer s = new StubServer();
            s.mDataDir = dataDir;
            s.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.mServer.createContext("/", s::handle);
            s.mServer.start();
            s.mBase = "http://127.0.0.1:" + s.mServer.getAddress().getPort();
            smInstance = s;
            return s.mBase;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (smInstance != null) smInstance.mServer.stop(0);
        smInstance = null;
    }

    /** The running server (null when stopped), so a test can read what it was sent. */
    public static StubServer running() { return smInstance; }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String base = start(port, args.length > 1 ? new File(args[1]) : defaultDataDir());
        System.out.println("Stub server at " + base + " (data " + smInstance.mDataDir + ")");
    }

    private static File defaultDataDir() {
        return new File(System.getProperty("stubserver.data", "stubs/server-data"));
    }

    // --- state -------------------------------------------------------------------------------

    private HttpServer mServer;
    private String mBase;
    private File mDataDir;
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, byte[]> mPhotos = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    private final Map<String, JsonObject> mReplays = new LinkedHashMap<>();  // group|user
    private final List<JsonObject> mLiftWaits = new ArrayList<>();
    private final Map<String, Board> mBoards = new LinkedHashMap<>();
    /** What the BLE side was sent: uploaded logs and gateway passages. */
    public final List<JsonObject> bleLogs = new ArrayList<>(), passages = new ArrayList<>();
    private final Map<String, JsonObject> mOAuthAccounts = new HashMap<>();  // by email
    private final Map<String, String> mOAuthCodes = new HashMap<>(), mOAuthTokens = new HashMap<>();

    private static class Group {
        JsonObject info;
        String creator;
        final Map<String, JsonObject> members = new LinkedHashMap<>();
        final JsonArray messages = new JsonArray();
    }

    private static class Board {
        JsonObject info;
        final Set<String> members = new LinkedHashSet<>();
    }

    private static class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new HashMap<>();
    }

    // --- HTTP --------------------------------------------------------------------------------

    private synchronized void handle(HttpExchange x) throws IOException {
        Reply r;
        try {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            JsonObject in = new JsonObject();
            if (body.startsWith("{")) in = JsonParser.parseString(body).getAsJsonObject();
            else q.putAll(form(body));
            r = route(x, x.getRequestURI().getPath(), in, q, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = status(500);
        }
        x.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, v) -> x.getResponseHeaders().set(k, v));
        x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = x.getResponseBody()) { os.write(r.body); }
    }

    private Reply route(HttpExchange x, String path, JsonObject in, Map<String, String> q, String body) {
        String[] p = path.replaceFirst("^/", "").split("/");
        String last = p[p.length - 1];
        String name = last.replaceFirst("\\.[a-z]+$", "");
        switch (p[0]) {
            case "api":
                return json(api(p[1] + "/" + (p.length > 3 ? p[2] : name), p.length > 3 ? name : "", in));
            case "resort_info":
                return data("application/zip", zip(Collections.singletonMap("resortinfo.json",
                        resortInfo().toString().getBytes(StandardCharsets.UTF_8))));
            case "campaigns":
                return campaignZip(name);
            case "user_profile_photos":
                return mPhotos.containsKey(name) ? data("image/jpeg", mPhotos.get(name)) : status(404);
            case "images":
                return image(name);
            case "passes":
                return pass(name);
            case "rest":
                return ble(name, q);
            case "collect":
                bleLogs.add(JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
                return json(new JsonObject());
            case "version": case "health": case "v2": case "check":
                return gateway(x, p);
            case "oauth":
                return oauth(x, path.substring("/oauth/".length()), in, q);
            case "jh_parking_rates":
                return parkingRates();
            default:
                File f = new File(mDataDir, "pages/" + p[0] + ".html");
                return p.length == 1 && f.isFile() ? page(read(f)) : status(404);
        }
    }

    /** call is "resource/action" of "/api/resource/action[/id].json"; id is the guid in the path or "". */
    private JsonObject api(String call, String id, JsonObject in) {
        JsonObject u = mUsers.get(id);
        switch (call) {
            case "users/add": case "users/addwithguid": case "users/addwithexternalid":
                return userAdd(call.substring(6), in);
            case "users/update": case "users/updatewithphoto": case "users/updatephoto":
            case "users/token": case "users/updateprefs": case "users/updateleaderboardoptin":
                if (u == null) return fail("Unknown user", id);
                copy(in, u);
                if (in.has("photo64")) mPhotos.put(id, Base64.getMimeDecoder().decode(str(in, "photo64")));
                return call.matches("users/update(withphoto|photo)?") ? o("user", o("guid", id)) : ok();
            case "users/updateexternalrefid": {
                if (u == null) return fail("Unknown user", id);
                String ref = str(in, "external_ref_id");
                for (JsonObject other : new ArrayList<>(mUsers.values()))
                    if (!ref.isEmpty() && other != u && ref.equals(str(other, "external_ref_id"))) merge(other, u);
                u.addProperty("external_ref_id", ref);
                JsonObject r = restoreData(u);
                r.add("info", o("status", "true"));
                return o("result", r);
            }
            case "users/notificationquery": {
                if (u == null) return fail("Unknown user", id);
                JsonArray out = new JsonArray();
                String[] prefs = {"", "notif_weather", "notif_resort_info", "notif_marketing"};
                for (JsonElement n : arr(load("notifications.json"), "notifications")) {
                    int type = n.getAsJsonObject().get("type_id").getAsInt();
                    if (type <= 0 || type >= prefs.length || !"0".equals(str(u, prefs[type]))) out.add(o("SLNotificationObj", n));
                }
                return ok("notifications", out);
            }
            case "groups/create_group": {
                JsonObject creator = mUsers.get(str(in, "user_guid"));
                if (creator == null) return fail("Unknown user", str(in, "user_guid"));
                Group g = new Group();
                g.creator = str(creator, "guid");
                g.info = o("guid", UUID.randomUUID().toString().toUpperCase(), "resort_guid", str(in, "resort_guid"),
                        "duration", Integer.parseInt(str(in, "duration")), "created", now(), "cancelled_guid", "");
                mGroups.put(str(g.info, "guid"), g);
                join(g, g.creator);
                return o("group", groupInfo(g));
            }
            case "groups/join_group": case "groups/valid_group": case "groups/view_group": case "groups/leave_group":
            case "group_users/add_location": {
                Group g = mGroups.get(id);
                String user = str(in, "user_guid");
                if (g == null || (!call.endsWith("valid_group") && !mUsers.containsKey(user)))
                    return fail("Group not found", id);
                if (call.endsWith("join_group")) {
                    if (groupInfo(g).get("active").getAsInt() == 0) return fail("Group has ended", id);
                    join(g, user);
                } else if (call.endsWith("leave_group") && g.members.containsKey(user)) {
                    g.members.get(user).addProperty("status", 12);
                    if (user.equals(g.creator)) g.info.addProperty("cancelled_guid", user);
                } else if (call.endsWith("add_location")) {
                    if (!g.members.containsKey(user)) return fail("Not in group", id);
                    copy(in, g.members.get(user));
                    g.members.get(user).addProperty("modified", now());
                } else if (call.endsWith("view_group")) {
                    return o("group", groupView(g, in.has("message") ? Integer.parseInt(str(in, "message")) : 0));
                }
                return o("group", groupInfo(g));
            }
            case "messages/add": {
                Group g = mGroups.get(str(in, "group_guid"));
                if (g == null || !g.members.containsKey(str(in, "user_guid"))) return fail("Group not found", str(in, "group_guid"));
                JsonObject m = o("id", g.messages.size() + 1, "user_guid", str(in, "user_guid"), "message", str(in, "message"),
                        "created", now(), "message_type", in.has("message_type") ? Integer.parseInt(str(in, "message_type")) : 0);
                g.messages.add(m);
                return o("message", m);
            }
            case "resortLiftWaitDatas/add":
                JsonObject w = in.deepCopy();
                w.addProperty("wait_time", Integer.parseInt(str(in, "wait_time")));
                mLiftWaits.add(w);
                return ok();
            case "skiCompletedGroups/add": {
                JsonObject owner = mUsers.get(str(in, "user_guid"));
                if (owner == null) return fail("Unknown user", str(in, "user_guid"));
                String guid = str(in, "group_guid");
                Group g = mGroups.get(guid);
                String resort = g != null ? str(g.info, "resort_guid") : str(arr(resortInfo().getAsJsonObject("info"), "statuses").get(0).getAsJsonObject(), "resort_guid");
                JsonObject c = o("guid", guid, "resort_guid", resort, "created", str(in, "created"),
                        "max_altitude", str(in, "max_altitude"), "max_speed", str(in, "max_vel"), "ave_speed", str(in, "ave_vel"),
                        "duration", str(in, "duration"), "linear_distance", str(in, "linear_miles"), "vert_distance", str(in, "vert_feet"),
                        "completed_objs", in.get("completed"), "completed_persons", in.get("persons"));
                JsonArray all = arr(owner, "completed");
                for (int i = all.size() - 1; i >= 0; i--)
                    if (guid.equals(str(all.get(i).getAsJsonObject(), "guid"))) all.remove(i);
                all.add(c);
                owner.add("completed", all);
                return o("ski_group", o("guid", guid));
            }
            case "replayDatas/add":
                if (!in.has("replay_data")) return fail("No replay data", str(in, "group_guid"));
                mReplays.put(str(in, "group_guid") + "|" + str(in, "user_guid"), o("group_guid", str(in, "group_guid"),
                        "user_guid", str(in, "user_guid"), "replay_data", in.get("replay_data")));
                return o("replay_data", o("group_guid", str(in, "group_guid")));
            case "replayDatas/retrievereplay": {
                JsonObject r = mReplays.get(str(in, "group_guid") + "|" + str(in, "user_guid"));
                return r == null ? fail("No replay", str(in, "group_guid")) : o("replay_data", r);
            }
            case "achievements/save_data":
                if (u == null) return fail("Unknown user", id);
                u.add("achievements", in.get("achievement_data"));
                return ok();
            case "leaderboards/create": {
                if (!mUsers.containsKey(str(in, "user_guid"))) return fail("Unknown user", str(in, "user_guid"));
                Board b = new Board();
                b.info = o("guid", UUID.randomUUID().toString().toUpperCase(), "name", str(in, "name"), "resort_guid", str(in, "resort_guid"),
                        "app_wide", str(in, "app_wide"), "show_distance", str(in, "show_distance"));
                b.members.add(str(in, "user_guid"));
                mBoards.put(str(b.info, "guid"), b);
                return ok("leaderboard", b.info);
            }
            case "leaderboards/join": case "leaderboards/leave": {
                Board b = mBoards.get(id);
                if (b == null || !mUsers.containsKey(str(in, "user_guid"))) return fail("Leaderboard not found", id);
                if (call.endsWith("join")) b.members.add(str(in, "user_guid"));
                else b.members.remove(str(in, "user_guid"));
                return ok();
            }
            case "leaderboards/top": {
                JsonArray out = new JsonArray();
                for (Board b : mBoards.values()) {
                    if (!b.members.contains(str(in, "user_guid"))) continue;
                    JsonObject t = board(people(b.members), boardResort(b), !"0".equals(str(b.info, "show_distance")));
                    for (String k : new String[]{"guid", "name", "resort_guid"}) t.add(k, b.info.get(k));
                    out.add(t);
                }
                return ok("leaderboards", out);
            }
            case "leaderboards/entries":
                return u == null ? fail("Unknown user", id) : ok("info", o("modified", now()), "leaderboards", entries(u));
            case "externals/jhinsiderseason":
                return u == null ? fail("Unknown user", id) : ok("external_ref_id", str(u, "external_ref_id"), "season", season(u));
            case "externals/jhgetentitlement": case "externals/jhverifyentitlement": {
                JsonObject e = tickets().getAsJsonObject("entitlements").getAsJsonObject(str(in, "entitlement_guid"));
                if (u == null || e == null) return fail("Unknown entitlement", str(in, "entitlement_guid"));
                if (call.endsWith("jhgetentitlement"))
                    return ok("entitlement", o("url", mBase + "/passes/" + str(in, "entitlement_guid") + ".zip",
                            "firstName", str(e, "firstName"), "lastName", str(e, "lastName"), "serialNumber", str(e, "serialNumber"), "dob", str(e, "dob")));
                long t = System.currentTimeMillis();
                return ok("entitlement", o("description", str(e, "description"), "effectiveDate", str(e, "effectiveDate"),
                        "expirationDate", str(e, "expirationDate"),
                        "isValid", time(str(e, "effectiveDate")) <= t && t <= time(str(e, "expirationDate")) ? 1 : 0));
            }
            default:
                return fail("Unknown call " + call, id);
        }
    }

    // --- users -------------------------------------------------------------------------------

    private JsonObject userAdd(String kind, JsonObject in) {
        JsonObject u = null;
        if (kind.equals("addwithguid")) u = mUsers.get(str(in, "userguid"));
        if (kind.equals("addwithexternalid") && !str(in, "external_id").isEmpty())
            for (JsonObject v : mUsers.values()) if (str(in, "external_id").equals(str(v, "external_id"))) u = v;
        if (u == null) {
            String guid = kind.equals("addwithguid") && !str(in, "userguid").isEmpty() ? str(in, "userguid") : UUID.randomUUID().toString();
            u = o("guid", guid, "leaderboards_optin", "0");
            mUsers.put(guid, u);
        }
        copy(in, u);
        JsonObject r = restoreData(u);
        r.addProperty("guid", str(u, "guid"));
        if (u.has("achievements")) r.add("achievements", u.get("achievements"));
        return o("user", r);
    }

    /** The user's completed groups and replays in the restore key names. */
    private JsonObject restoreData(JsonObject u) {
        JsonArray replays = new JsonArray();
        for (JsonObject r : mReplays.values())
            if (str(u, "guid").equals(str(r, "user_guid"))) replays.add(o("user_guid", str(r, "user_guid"), "group_guid", str(r, "group_guid")));
        return o("completed", arr(u, "completed"), "replays", replays);
    }

    /** Moves the stats, replays and achievements of one user to another (restore, re-login). */
    private void merge(JsonObject from, JsonObject to) {
        if (from == null || from == to) return;
        JsonArray all = arr(to, "completed");
        Set<String> have = new HashSet<>();
        for (JsonElement c : all) have.add(str(c.getAsJsonObject(), "guid"));
        for (JsonElement c : arr(from, "completed")) if (have.add(str(c.getAsJsonObject(), "guid"))) all.add(c);
        to.add("completed", all);
        for (JsonObject r : new ArrayList<>(mReplays.values()))
            if (str(from, "guid").equals(str(r, "user_guid"))) {
                JsonObject moved = r.deepCopy();
                moved.addProperty("user_guid", str(to, "guid"));
                mReplays.put(str(r, "group_guid") + "|" + str(to, "guid"), moved);
            }
        if (from.has("achievements") && !to.has("achievements")) to.add("achievements", from.get("achievements"));
    }

    // --- groups ------------------------------------------------------------------------------

    private void join(Group g, String user) {
        JsonObject m = g.members.computeIfAbsent(user, k -> o("user_guid", k, "modified", now()));
        m.addProperty("status", 10);
    }

    private JsonObject groupInfo(Group g) {
        JsonObject r = g.info.deepCopy();
        int duration = r.get("duration").getAsInt();
        boolean live = str(r, "cancelled_guid").isEmpty()
                && (duration < 0 || System.currentTimeMillis() - time(str(r, "created")) <= duration * 60000L);
        r.addProperty("active", live ? 1 : 0);
        return r;
    }

    private JsonObject groupView(Group g, int afterMessage) {
        JsonObject r = groupInfo(g);
        JsonArray users = new JsonArray(), messages = new JsonArray();
        for (JsonObject m : g.members.values()) {
            JsonObject u = mUsers.get(str(m, "user_guid")), e = m.deepCopy();
            for (String k : new String[]{"display", "lastname", "email"}) e.addProperty(k, str(u, k));
            if (mPhotos.containsKey(str(u, "guid"))) e.addProperty("profile_photo_ref_guid", str(u, "guid"));
            users.add(e);
        }
        for (JsonElement m : g.messages) if (m.getAsJsonObject().get("id").getAsInt() > afterMessage) messages.add(m);
        r.add("group_users", users);
        r.add("messages", messages);
        r.addProperty("message_id", g.messages.size());
        return r;
    }

    // --- leaderboards and season stats ---------------------------------------------------------

    private static final String[] TYPES = {"days", "lifts", "vert_feet", "linear_feet"};
    private static final String[] ENTRY_TYPES = {"num_days", "num_lifts", "vert_feet", "num_linear_feet"};
    private static final String[] TIMES = {"day", "week", "month", "season", "all"};

    private long since(int time) {
        long now = System.currentTimeMillis();
        switch (TIMES[time]) {
            case "day": return time(now().substring(0, 10) + " 00:00:00");
            case "week": return now - 7 * 86400000L;
            case "month": return now - 30 * 86400000L;
            case "season":
                JsonObject lb = load("resortinfo.json").getAsJsonObject("info").getAsJsonObject("leaderboards");
                return lb == null ? 0 : time(str(lb.getAsJsonObject("info"), "start"));
            default: return 0;
        }
    }

    /** days, lifts, vert feet, linear feet of a user's completed groups since a time (resort null = all). */
    private static int[] stats(JsonObject u, String resort, long since) {
        Set<String> days = new HashSet<>();
        double lifts = 0, vert = 0, miles = 0;
        for (JsonElement e : arr(u, "completed")) {
            JsonObject c = e.getAsJsonObject();
            if (time(str(c, "created")) < since || (resort != null && !resort.equalsIgnoreCase(str(c, "resort_guid")))) continue;
            days.add(str(c, "created").substring(0, 10));
            for (JsonElement o : arr(c, "completed_objs")) if ("1".equals(str(o.getAsJsonObject(), "type"))) lifts++;
            vert += num(c, "vert_distance");
            miles += num(c, "linear_distance");
        }
        return new int[]{days.size(), (int) lifts, (int) vert, (int) (miles * 5280)};
    }

    private static int rank(int[][] stats, int me, int type) {
        int rank = 1;
        for (int i = 0; i < stats.length; i++) if (i != me && stats[i][type] > stats[me][type]) rank++;
        return rank;
    }

    private List<JsonObject> people(Collection<String> guids) {
        List<JsonObject> r = new ArrayList<>();
        for (String g : guids) if (mUsers.containsKey(g)) r.add(mUsers.get(g));
        return r;
    }

    private static String boardResort(Board b) { return "1".equals(str(b.info, "app_wide")) ? null : str(b.info, "resort_guid"); }

    /** The user's own numbers and ranks: public per resort among opted-in users, private per board among members. */
    private JsonObject entries(JsonObject u) {
        JsonArray pub = new JsonArray(), priv = new JsonArray();
        Set<String> resorts = new LinkedHashSet<>();
        for (JsonElement c : arr(u, "completed")) resorts.add(str(c.getAsJsonObject(), "resort_guid"));
        List<JsonObject> optedIn = new ArrayList<>();
        for (JsonObject v : mUsers.values()) if ("1".equals(str(v, "leaderboards_optin")) || v == u) optedIn.add(v);
        for (String r : resorts) pub.add(entry(o("resort_guid", r), u, optedIn, r, "1".equals(str(u, "leaderboards_optin"))));
        for (Board b : mBoards.values())
            if (b.members.contains(str(u, "guid")))
                priv.add(entry(o("guid", str(b.info, "guid"), "name", str(b.info, "name"), "resort_guid", str(b.info, "resort_guid"),
                        "num_members", b.members.size()), u, people(b.members), boardResort(b), true));
        return o("public", pub, "private", priv);
    }

    private JsonObject entry(JsonObject e, JsonObject u, List<JsonObject> field, String resort, boolean ranked) {
        int me = field.indexOf(u);
        for (int t = 0; t < TIMES.length; t++) {
            int[][] all = new int[field.size()][];
            long since = since(t);
            for (int i = 0; i < all.length; i++) all[i] = stats(field.get(i), resort, since);
            for (int k = 0; k < 4; k++) {
                e.addProperty(ENTRY_TYPES[k] + "_" + TIMES[t], all[me][k]);
                e.addProperty(ENTRY_TYPES[k] + "_" + TIMES[t] + "_rank", ranked && all[me][0] > 0 ? rank(all, me, k) : 0);
            }
        }
        return e;
    }

    /** Ranked lists per type and time (day..season) of the given people, as top.json and FullBoard carry them. */
    private JsonObject board(List<JsonObject> field, String resort, boolean distance) {
        JsonObject b = new JsonObject();
        for (int k = 0; k < (distance ? 4 : 3); k++) {
            JsonObject times = new JsonObject();
            for (int t = 0; t < 4; t++) {
                final int type = k;
                long since = since(t);
                List<int[]> rows = new ArrayList<>();
                for (int i = 0; i < field.size(); i++) {
                    int[] s = stats(field.get(i), resort, since);
                    if (s[0] > 0) rows.add(new int[]{i, s[0], s[1], s[2], s[3]});
                }
                rows.sort((a, c) -> c[type + 1] - a[type + 1]);
                JsonArray list = new JsonArray();
                for (int n = 0; n < rows.size(); n++) {
                    JsonObject u = field.get(rows.get(n)[0]);
                    list.add(o("rank", n, "guid", str(u, "guid"), "profile_photo", mPhotos.containsKey(str(u, "guid")) ? 1 : 0,
                            "display", str(u, "display"), "last_initial", str(u, "lastname").isEmpty() ? "" : str(u, "lastname").substring(0, 1),
                            "days", rows.get(n)[1], "lifts", rows.get(n)[2], "vert_feet", rows.get(n)[3], "linear_feet", rows.get(n)[4]));
                }
                times.add(TIMES[t], list);
            }
            b.add(TYPES[k], times);
        }
        return b;
    }

    /** Lift rides per day and lift, from the user's completed groups. */
    private static JsonArray season(JsonObject u) {
        Map<String, Map<String, Integer>> days = new TreeMap<>();
        for (JsonElement e : arr(u, "completed")) {
            Map<String, Integer> lifts = days.computeIfAbsent(resortDay(str(e.getAsJsonObject(), "created")), k -> new LinkedHashMap<>());
            for (JsonElement c : arr(e.getAsJsonObject(), "completed_objs"))
                if ("1".equals(str(c.getAsJsonObject(), "type"))) lifts.merge(str(c.getAsJsonObject(), "obj_guid"), 1, Integer::sum);
        }
        JsonArray r = new JsonArray();
        days.forEach((day, lifts) -> {
            JsonArray l = new JsonArray();
            lifts.forEach((g, n) -> l.add(o("lift_guid", g, "count", n)));
            r.add(o("date", day, "lifts", l));
        });
        return r;
    }

    // --- CDN, pages, images --------------------------------------------------------------------

    /** resortinfo.json with {base}/{today}/{now} filled in, lift waits of the last hour and boards of opted-in users. */
    private JsonObject resortInfo() {
        JsonObject all = load("resortinfo.json"), info = all.getAsJsonObject("info");
        long hour = System.currentTimeMillis() - 3600000L;
        for (JsonElement e : arr(info, "lift_info")) {
            JsonObject lift = e.getAsJsonObject();
            int n = 0, sum = 0;
            for (JsonObject w : mLiftWaits)
                if (str(w, "obj_guid").equalsIgnoreCase(str(lift, "obj_guid")) && time(str(w, "created")) >= hour) { n++; sum += w.get("wait_time").getAsInt(); }
            if (n == 0 || lift.get("status").getAsInt() != 1) continue;
            int avg = sum / n;
            lift.addProperty("wait_time", avg < 60 ? 1 : avg < 600 ? 2 : 3);
            lift.addProperty("wait_time_string", (avg / 60) + " min");
        }
        JsonObject lb = info.getAsJsonObject("leaderboards");
        if (lb != null) {
            List<JsonObject> optedIn = new ArrayList<>();
            for (JsonObject u : mUsers.values()) if ("1".equals(str(u, "leaderboards_optin"))) optedIn.add(u);
            JsonArray boards = new JsonArray();
            for (JsonElement st : arr(info, "statuses")) {
                String resort = str(st.getAsJsonObject(), "resort_guid");
                JsonObject b = board(optedIn, resort, true);
                b.addProperty("resort_guid", resort);
                boards.add(b);
            }
            lb.add("boards", boards);
        }
        return all;
    }

    private Reply campaignZip(String guid) {
        File dir = new File(mDataDir, "campaigns/" + guid);
        File[] files = dir.listFiles();
        if (files == null) return status(404);
        Arrays.sort(files);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(guid + "/", null);
        for (File f : files)
            entries.put(guid + "/" + f.getName(), f.getName().endsWith(".html") ? fill(read(f)).getBytes(StandardCharsets.UTF_8) : bytes(f));
        return data("application/zip", zip(entries));
    }

    private Reply pass(String entitlement) {
        JsonObject e = tickets().getAsJsonObject("entitlements").getAsJsonObject(entitlement);
        if (e == null) return status(404);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("pass.json", e.get("pass").toString().getBytes(StandardCharsets.UTF_8));
        entries.put("icon.png", picture(entitlement, "png", 58, 58));
        return data("application/zip", zip(entries));
    }

    private Reply parkingRates() {
        StringBuilder b = new StringBuilder("<html><body><h1>Parking rates</h1><table>");
        for (JsonElement e : arr(resortInfo().getAsJsonObject("info"), "parkings")) {
            JsonObject p = e.getAsJsonObject();
            int cents = p.get("price_in_cents").getAsInt();
            b.append("<tr><td>").append(str(p, "name")).append("</td><td>")
                    .append(cents == 0 ? "Free" : String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100)).append("</td></tr>");
        }
        return page(b.append("</table></body></html>").toString());
    }

    private Reply image(String name) {
        Reply r = data("image/jpeg", picture(name, "jpg", 320, 180));
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        r.headers.put("Last-Modified", f.format(new Date()));
        return r;
    }

    /** A small mountain picture (sky, ridge, snow) whose ridge line depends on the name. */
    private static byte[] picture(String name, String format, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int seed = name.hashCode();
        for (int x = 0; x < w; x++) {
            int ridge = h / 2 + (int) (h / 5 * Math.sin(x * 6.0 / w + seed) * Math.cos(x * 2.0 / w + (seed >> 8)));
            for (int y = 0; y < h; y++)
                img.setRGB(x, y, y < ridge ? (0x60 + y * 0x60 / h) << 8 | 0xC0 + y * 0x3F / h | (0x30 + y * 0x40 / h) << 16
                        : y < ridge + h / 12 ? 0x6A6F78 : 0xF4F6FA - (y - ridge) / 4 * 0x010101);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, format.equals("jpg") ? "jpeg" : format, out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // --- BLE backend and gateway ---------------------------------------------------------------

    private Reply ble(String name, Map<String, String> q) {
        JsonObject t = tickets();
        if (name.equals("thresholds")) {
            JsonObject th = t.getAsJsonObject("thresholds");
            return json(th.has(q.getOrDefault("model", "")) ? th.get(q.get("model")) : th.get("default"));
        }
        String cid = q.getOrDefault("companyid", "");
        for (JsonObject pass : passes())
            if (companies(pass).contains(cid)) return json(o("companyId", cid, "gatewayUrl", mBase));
        return json(o("error", "Unknown company " + cid));
    }

    private Reply gateway(HttpExchange x, String[] p) {
        JsonObject g = tickets().getAsJsonObject("gateway");
        boolean key = str(g, "api_key").equals(x.getRequestHeaders().getFirst("x-api-key"));
        boolean basic = ("Basic " + Base64.getEncoder().encodeToString(str(g, "basic").getBytes(StandardCharsets.UTF_8)))
                .equals(x.getRequestHeaders().getFirst("Authorization"));
        if (p[0].equals("version")) return key ? json(o("version", str(g, "version"))) : status(401);
        if (!key && !basic) return status(401);
        if (p[0].equals("health")) return json(o("status", "UP"));
        // old: /v2/access/check/<barcode>/<subjectId>/12   new: /check/2/<gatewayId>/<deviceKey>/<barcode>
        boolean old = p[0].equals("v2");
        if (p.length != (old ? 6 : 5)) return status(404);
        String barcode = old ? p[3] : p[4], company = old ? null : p[2];
        long now = System.currentTimeMillis();
        for (JsonObject pass : passes()) {
            if (!barcode.equals(str(pass.getAsJsonObject("barcode"), "message")) || (company != null && !companies(pass).contains(company))) continue;
            if (passTime(str(pass, "relevantDate")) > now || now > passTime(str(pass, "expirationDate"))) break;
            passages.add(o("barcode", barcode, "gate", old ? p[4] : p[3], "company", company == null ? "" : company, "created", now()));
            return json(o("access", "granted", "barcode", barcode));
        }
        return status(403);
    }

    private List<JsonObject> passes() {
        List<JsonObject> r = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : tickets().getAsJsonObject("entitlements").entrySet())
            r.add(e.getValue().getAsJsonObject().getAsJsonObject("pass"));
        return r;
    }

    private static List<String> companies(JsonObject pass) {
        for (JsonElement f : pass.getAsJsonObject("eventTicket").getAsJsonArray("backFields"))
            if ("ValidInCompanyIds".equals(str(f.getAsJsonObject(), "key"))) return Arrays.asList(str(f.getAsJsonObject(), "value").split(","));
        return Collections.emptyList();
    }

    private static long passTime(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // --- OAuth / OpenID sign-in provider -------------------------------------------------------

    private Reply oauth(HttpExchange x, String what, JsonObject in, Map<String, String> q) {
        String issuer = mBase + "/oauth";
        switch (what) {
            case ".well-known/openid-configuration":
                JsonArray codeType = new JsonArray(), pub = new JsonArray(), rs = new JsonArray();
                codeType.add("code");
                pub.add("public");
                rs.add("RS256");
                // The discovery document advertises RS256 ID token signing and a jwks_uri, yet the
                // jwks case below returns an empty key set and the token case returns no id_token.
                // An OpenID Connect provider includes an id_token in its reply for the
                // authorization code flow.
                return json(o("issuer", issuer, "authorization_endpoint", issuer + "/authorize", "token_endpoint", issuer + "/token",
                        "userinfo_endpoint", issuer + "/userinfo", "registration_endpoint", issuer + "/register",
                        "jwks_uri", issuer + "/jwks", "response_types_supported", codeType, "subject_types_supported", pub,
                        "id_token_signing_alg_values_supported", rs));
            case "jwks":
                return json(o("keys", new JsonArray()));
            // Registration issues a fresh client_id and secret on every call but stores neither,
            // so no later step can tell a registered client from any other string.
            case "register":
                return json(o("client_id", UUID.randomUUID().toString(), "client_secret", UUID.randomUUID().toString(),
                        "client_secret_expires_at", 0, "redirect_uris", in.get("redirect_uris")));
            // client_id, response_type and scope are ignored, and the redirect goes to whatever
            // redirect_uri was sent, which an OAuth 2.0 authorization server would check against
            // the client. An empty redirect_uri gives a Location of just "?code=…". The form asks
            // for the three names until all are present, carrying the other query fields along as
            // hidden inputs. The same email always keeps the sub it was first given.
            case "authorize": {
                String email = q.getOrDefault("email", "").trim();
                if (email.isEmpty() || q.getOrDefault("given_name", "").isEmpty() || q.getOrDefault("family_name", "").isEmpty()) {
                    StringBuilder b = new StringBuilder("<html><body><h1>Sign in</h1><form method=\"get\" action=\"authorize\">");
                    q.forEach((k, v) -> { if (!k.matches("given_name|family_name|email")) b.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(v.replace("\"", "&quot;")).append("\">"); });
                    for (String f : new String[]{"given_name", "family_name", "email"})
                        b.append("<p>").append(f).append(" <input name=\"").append(f).append("\"></p>");
                    return page(b.append("<input type=\"submit\" value=\"Sign in\"></form></body></html>").toString());
                }
                JsonObject acct = mOAuthAccounts.computeIfAbsent(email, k -> o("sub", UUID.randomUUID().toString(), "preferred_username", k));
                acct.addProperty("given_name", q.get("given_name"));
                acct.addProperty("family_name", q.get("family_name"));
                String code = UUID.randomUUID().toString();
                mOAuthCodes.put(code, email);
                Reply r = status(302);
                String redirect = q.getOrDefault("redirect_uri", "");
                r.headers.put("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                        + (q.containsKey("state") ? "&state=" + enc(q.get("state")) : ""));
                return r;
            }
            // Any grant_type other than refresh_token is handled as an authorization code, and no
            // client credentials or redirect_uri are checked, unlike RFC 6749. A code works once
            // because remove deletes it. A refresh token stays usable after use, and each call
            // issues a new pair.
            case "token": {
                String grant = q.getOrDefault("grant_type", "");
                String email = grant.equals("refresh_token") ? mOAuthTokens.get(q.getOrDefault("refresh_token", ""))
                        : mOAuthCodes.remove(q.getOrDefault("code", ""));
                if (email == null) {
                    Reply r = json(o("error", "invalid_grant"));
                    r.code = 400;
                    return r;
                }
                String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
                mOAuthTokens.put(access, email);
                mOAuthTokens.put(refresh, email);
                // expires_in says 3600 seconds, but nothing here ever removes an access token, so
                // it stays valid until the server is stopped.
                return json(o("access_token", access, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh));
            }
            case "userinfo": {
                // Without an Authorization header, String.valueOf gives "null", which matches no
                // token, so the reply is a 401. The account returned carries sub,
                // preferred_username (the email), given_name and family_name.
                String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization"));
                String email = mOAuthTokens.get(auth.replaceFirst("^Bearer ", ""));
                return email == null ? status(401) : json(mOAuthAccounts.get(email));
            }
            default:
                return status(404);
        }
    }

    // --- helpers -------------------------------------------------------------------------------

    private JsonObject tickets() { return load("tickets.json"); }

    private JsonObject load(String file) { return JsonParser.parseString(fill(read(new File(mDataDir, file)))).getAsJsonObject(); }

    private String fill(String text) {
        return text.replace("{base}", mBase).replace("{today}", now().substring(0, 10)).replace("{now}", now());
    }

    /** Keeps what the client sent about itself (names, device, prefs, last location), not routing fields. */
    private static void copy(JsonObject in, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            if (e.getValue().isJsonPrimitive() && !Arrays.asList("photo64", "userguid", "user_guid", "app_guid", "guid").contains(e.getKey()))
                to.add(e.getKey(), e.getValue());
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) r.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) r.addProperty((String) kv[i], (Number) v);
            else if (v != null) r.addProperty((String) kv[i], v.toString());
        }
        return r;
    }

    private static JsonObject ok(Object... kv) {
        JsonObject r = o(kv);
        r.addProperty("status", "true");
        return o("result", r);
    }

    /** The error form the clients check: result.status "false" with errorStr, errorId and the guid asked about. */
    private static JsonObject fail(String msg, String guid) {
        return o("result", o("status", "false", "errorStr", msg, "errorId", 1, "guid", guid == null ? "" : guid));
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String now() { return serverFormat().format(new Date()); }

    /** The date of a server time at the resort, in the zone the app gives it (App.registerAppIDs). */
    private static String resortDay(String created) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("America/Denver"));
        return f.format(new Date(time(created)));
    }

    private static long time(String s) {
        try { return serverFormat().parse(s).getTime(); } catch (Exception e) { return 0; }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> r = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return r;
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                if (e.getValue() != null) z.write(e.getValue());
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(File f) {
        try { return Files.readAllBytes(f.toPath()); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static String read(File f) { return new String(bytes(f), StandardCharsets.UTF_8); }

    private static Reply json(JsonElement e) { return data("application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8)); }

    private static Reply page(String html) { return data("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }

    private static Reply data(String type, byte[] body) {
        Reply r = new Reply();
        r.type = type;
        r.body = body;
        return r;
    }

    private static Reply status(int code) {
        Reply r = new Reply();
        r.code = code;
        return r;
    }
}
