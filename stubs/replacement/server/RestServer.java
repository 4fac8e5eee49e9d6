// Stand-in for the app's REST server (not served anywhere): a small working replacement on 127.0.0.1 over the JDK's HttpServer and Gson; its data is data.json beside it.
package replacement.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the phone's and the watch's REST calls: /token, /api/NAME, /dbpms/token, /dbpms/login, /dbpms/NAME,
 * /registerFcm, /updateNotificationStatus, and the bot pages it links to (/flow/ID, /screens/ID/N.png).
 * Every reply is computed from the request and the data file; state changes live as long as the server.
 */
public final class RestServer {
    private static final String DENIED = "Authorization has been denied for this request.";
    private static final DateTimeFormatter TOKEN_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale.US);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    /** Calls whose body "password" the app sends as "" (or not at all). */
    private static final Set<String> EMPTY_AUTH_OK = new HashSet<>(Arrays.asList("getapplicationmenus", "getbusinessprocess",
            "getbotprocessflowdia", "getbotperformancetrend", "getboterrortrend", "getbotrecentscreens"));
    private static final String[] STATUSES = {"Started", "Ready to Run", "Stopped", "Modified", "Moved to Manual"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final JsonObject db;
    private final Map<String, Object[]> tokens = new HashMap<>();   // access token -> {scope, expiry}
    private final Map<String, String> logins = new HashMap<>();     // Authentication value -> UserID
    private final List<Map<String, String>> fcm = new ArrayList<>();
    private final List<Map<String, String>> notificationStatuses = new ArrayList<>();

    private RestServer(int port) throws IOException {
        InputStream in = RestServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("replacement/server/data.json is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        db = data.getAsJsonObject("dbpms");
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject u : list(data, "users")) {
            u.addProperty("PinCreated", s(u, "Pin").isEmpty() ? "" : now.minusDays(u.get("PinCreatedDaysAgo").getAsLong()).format(ISO));
        }
        for (JsonObject m : list(db, "messages")) {
            m.addProperty("created", today().minusDays(m.get("createdDaysAgo").getAsLong()).toString());
            m.addProperty("expiry", m.has("expiresInDays") ? today().plusDays(m.get("expiresInDays").getAsLong()).toString() : "");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "rest-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static RestServer start(int port) throws IOException { return new RestServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Form fields of every registerFcm call received. */
    public synchronized List<Map<String, String>> fcmRegistrations() { return new ArrayList<>(fcm); }

    /** Form fields of every updateNotificationStatus call received. */
    public synchronized List<Map<String, String>> notificationStatuses() { return new ArrayList<>(notificationStatuses); }

    // ------------------------------------------------------------------ transport

    private static final class Resp {
        final int code; final String type; final byte[] body;
        Resp(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    private static final class Req {
        final String auth; final JsonObject json; final Map<String, String> form = new LinkedHashMap<>();
        Req(String auth, String body) throws IOException {
            this.auth = auth;
            String b = body.trim();
            json = b.startsWith("{") ? new JsonParser().parse(b).getAsJsonObject() : null;
            if (json == null && !b.isEmpty()) {
                for (String pair : b.split("&")) {
                    int i = pair.indexOf('=');
                    form.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        /** A body field as text ("" when absent or null); the app spells some keys in several casings. */
        String s(String key) {
            if (json != null) {
                JsonElement e = json.get(key);
                if (e == null) for (Map.Entry<String, JsonElement> en : json.entrySet()) if (en.getKey().equalsIgnoreCase(key)) e = en.getValue();
                return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String v = form.get(key);
            if (v == null) for (Map.Entry<String, String> en : form.entrySet()) if (en.getKey().equalsIgnoreCase(key)) v = en.getValue();
            return v == null ? "" : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            Req req = new Req(ex.getRequestHeaders().getFirst("Authorization"), new String(buf.toByteArray(), StandardCharsets.UTF_8));
            synchronized (this) { resp = route(ex.getRequestURI().getPath(), req); }
        } catch (Exception e) {
            resp = json(500, obj("Message", "An error has occurred.", "ExceptionMessage", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.code, resp.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(resp.body); }
    }

    private Resp json(JsonElement e) { return json(200, e); }

    private Resp json(int code, JsonElement e) {
        return new Resp(code, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private Resp route(String path, Req r) throws IOException {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        String first = seg[0].toLowerCase(Locale.ROOT), name = seg.length > 1 ? seg[1].toLowerCase(Locale.ROOT) : "";
        switch (first) {
            case "token": return token(r, "api");
            case "api": return json(api(name, r));
            case "dbpms": return name.equals("token") ? token(r, "dbpms") : json(dbpms(name, r));
            case "registerfcm": return json(record(fcm, r, "Registered"));
            case "updatenotificationstatus": return json(record(notificationStatuses, r, "Updated"));
            case "flow": return flowPage(name);
            case "screens": return seg.length > 2 ? screen(name, seg[2]) : json(404, obj("Message", "Not found"));
            default: return json(404, obj("Message", "No HTTP resource was found that matches the request URI '" + path + "'."));
        }
    }

    // ------------------------------------------------------------------ tokens and authentication

    private Resp token(Req r, String scope) {
        if (!"password".equals(r.s("grant_type"))) return json(400, obj("error", "unsupported_grant_type"));
        for (JsonObject c : list(data, "tokenClients")) {
            if (s(c, "UserName").equals(r.s("UserName")) && s(c, "Password").equals(r.s("Password"))) {
                long life = data.get("tokenLifetimeSeconds").getAsLong();
                Instant issued = Instant.now().truncatedTo(ChronoUnit.SECONDS), expires = issued.plusSeconds(life);
                String t = newSecret(48);
                tokens.put(t, new Object[]{scope, expires});
                JsonObject o = obj("access_token", t, "token_type", "bearer", "expires_in", life, "userName", s(c, "UserName"));
                o.addProperty(".issued", issued.atOffset(ZoneOffset.UTC).format(TOKEN_TIME));
                o.addProperty(".expires", expires.atOffset(ZoneOffset.UTC).format(TOKEN_TIME));
                return json(o);
            }
        }
        return json(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
    }

    private String newSecret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private boolean tokenOk(Req r, String scope) {
        if (r.auth == null) return false;
        String[] p = r.auth.trim().split("\\s+", 2);
        Object[] t = p.length == 2 && p[0].equalsIgnoreCase("bearer") ? tokens.get(p[1]) : null;
        return t != null && scope.equals(t[0]) && Instant.now().isBefore((Instant) t[1]);
    }

    private static JsonObject env(String status, String message, JsonElement d) {
        return obj("Authentication", "Authentication Success", "responseStatus", status, "responseMessage", message,
                "responseCode", "Success".equals(status) ? "200" : "400", "data", d);
    }

    private static JsonObject ok(JsonElement d) { return env("Success", d == null ? "No Record Found" : "Success", d); }

    private static JsonObject fail(String message) { return env("Failed", message, null); }

    private static JsonObject authFailed() {
        JsonObject o = fail("Authentication Failed");
        o.addProperty("Authentication", "Authentication Failed");
        o.addProperty("responseCode", "401");
        return o;
    }

    private static JsonObject denied() {
        JsonObject o = authFailed();
        o.addProperty("Message", DENIED);
        o.addProperty("responseMessage", DENIED);
        return o;
    }

    private JsonObject record(List<Map<String, String>> into, Req r, String message) {
        Map<String, String> m = new LinkedHashMap<>(r.form);
        if (r.json != null) for (Map.Entry<String, JsonElement> e : r.json.entrySet()) m.put(e.getKey(), r.s(e.getKey()));
        into.add(m);
        return env("Success", message, gson.toJsonTree(m));
    }

    // ------------------------------------------------------------------ phone/watch API

    private JsonElement api(String name, Req r) {
        boolean rawTree = name.equals("getbusinessprocess");
        if (!tokenOk(r, "api")) return rawTree ? obj("Message", DENIED) : denied();
        if (name.equals("getlogin")) return login(r);
        JsonObject caller = null;
        if (!name.equals("getquickaccess")) {
            String pw = r.s("password");
            if (pw.isEmpty() ? !EMPTY_AUTH_OK.contains(name) : !logins.containsKey(pw) || !r.s("userid").isEmpty() && !logins.get(pw).equals(r.s("userid")))
                return rawTree ? obj("Message", DENIED) : authFailed();
            caller = pw.isEmpty() ? null : find(list(data, "users"), "UserID", logins.get(pw));
        }
        switch (name) {
            case "getquickaccess": return pin(r);
            case "getapplicationmenus": return user(r.s("userid")) == null ? fail("Invalid user") : ok(data.get("applications").deepCopy());
            case "getbusinessprocess": { JsonObject u = user(r.s("userid")); return u == null ? new JsonArray() : prune(data.getAsJsonArray("businessTree"), ids(u.getAsJsonArray("BusinessMapIds"))); }
            case "getserverdetails": {
                JsonObject p = process(r, caller), sv = p == null ? null : find(list(data, "servers"), "serverid", s(p, "serverid"));
                return sv == null ? ok(null) : ok(obj("servername", s(sv, "servername"), "serverid", s(sv, "serverid")));
            }
            case "getsummary": return ok(summary(process(r, caller)));
            case "getcapacityutilization": return ok(capacity(process(r, caller), r));
            case "getcategorywise": return ok(categoryWise(process(r, caller), r.s("SearchType")));
            case "getanalysis": return ok(analysis(process(r, caller), r.s("SearchType")));
            case "getgroundviewdetails": return ok(groundView(server(r)));
            case "getbotlist": case "getlocationwisestatus": case "getprocesswisetotal": case "getmapbotlocation": return ok(serverLists(name, server(r)));
            case "getvrmdetails": return ok(vrm(process(r, caller)));
            case "getbotprocessflowdia": case "getbotperformancetrend": case "getboterrortrend": case "getbotrecentscreens": return ok(botDetail(name, bot(r.s("RunTimeId"))));
            default: return fail("Unknown method " + name);
        }
    }

    private JsonObject login(Req r) {
        String who = r.s("username").isEmpty() ? r.s("email") : r.s("username");
        JsonObject u = null;
        for (JsonObject c : list(data, "users")) if (s(c, "Login").equalsIgnoreCase(who) || s(c, "UserEmailId").equalsIgnoreCase(who)) u = c;
        if (u == null || !s(u, "Password").equals(r.s("password"))) {
            JsonObject o = fail("Invalid user name or password");
            o.addProperty("Authentication", "");
            return o;
        }
        String auth = newSecret(24), last = s(u, "LastLoginDate").isEmpty() ? s(u, "CreatedDate") : s(u, "LastLoginDate");
        logins.put(auth, s(u, "UserID"));
        u.addProperty("LastLoginDate", LocalDateTime.now().format(ISO));
        u.addProperty("UserIP", r.s("user_ip"));
        JsonObject o = env("Success", "Login Success", obj("UserID", s(u, "UserID"), "UserName", s(u, "UserName"), "UserEmailId", s(u, "UserEmailId"),
                "UserIP", s(u, "UserIP"), "LastLoginDate", last, "CreatedDate", s(u, "CreatedDate"), "ModifiedDate", s(u, "ModifiedDate"),
                "PinState", s(u, "Pin").isEmpty() ? "0" : "1", "NotifyState", s(u, "NotifyState")));
        o.addProperty("Authentication", auth);
        return o;
    }

    private JsonObject pin(Req r) {
        JsonObject u = user(r.s("userid"));
        if (u == null) return fail("Invalid user");
        String pin = s(u, "Pin"), np = r.s("NewPin"), flag = r.s("Flag");
        boolean has = !pin.isEmpty(), expired = has && !LocalDateTime.now().isBefore(pinExpiry(u));
        boolean validNew = np.matches("\\d{4,6}");
        switch (flag) {
            case "0":
                if (has && !expired) return fail("PIN already created, please use Change PIN");
                if (!validNew) return fail("PIN must be 4 to 6 digits");
                setPin(u, np);
                break;
            case "1":
                if (!has) return fail("No PIN created yet");
                if (!pin.equals(r.s("OldPin"))) return fail("Old PIN does not match");
                if (!validNew) return fail("PIN must be 4 to 6 digits");
                if (np.equals(pin)) return fail("New PIN must differ from the old PIN");
                setPin(u, np);
                break;
            case "2":
                if (!has) return fail("No PIN created yet, please log in with your password");
                if (expired) return fail("Your PIN has expired, please generate a new PIN");
                if (!pin.equals(np)) return fail("Invalid PIN, please try again");
                break;
            case "3":
                if (!validNew) return fail("PIN must be 4 to 6 digits");
                setPin(u, np);
                break;
            case "4":
                if (!r.s("NotifyFlag").matches("[01]")) return fail("NotifyFlag must be 0 or 1");
                u.addProperty("NotifyState", r.s("NotifyFlag"));
                break;
            default: return fail("Unknown Flag " + flag);
        }
        return ok(pinData(u));
    }

    private void setPin(JsonObject u, String pin) {
        u.addProperty("Pin", pin);
        u.addProperty("PinCreated", LocalDateTime.now().format(ISO));
        u.addProperty("ModifiedDate", LocalDateTime.now().format(ISO));
    }

    private LocalDateTime pinExpiry(JsonObject u) {
        return LocalDateTime.parse(s(u, "PinCreated"), ISO).plusDays(data.get("pinValidDays").getAsLong());
    }

    private JsonObject pinData(JsonObject u) {
        boolean has = !s(u, "Pin").isEmpty();
        String expiresIn = "";
        if (has) {
            long days = ChronoUnit.DAYS.between(today(), pinExpiry(u).toLocalDate());
            expiresIn = days > 0 ? "Your PIN expires in " + days + (days == 1 ? " day" : " days") : days == 0 ? "Your PIN expires today" : "Your PIN expired " + -days + " days ago";
        }
        return obj("UserID", s(u, "UserID"), "UserName", s(u, "UserName"), "UserEmailId", s(u, "UserEmailId"), "PinCreateDate", s(u, "PinCreated"),
                "PinState", has ? "1" : "0", "PinExpiredDate", has ? pinExpiry(u).format(ISO) : "", "PinExpiredIn", expiresIn,
                "PinValidDays", s(data, "pinValidDays"), "isAlreadyPinCreated", has, "forgotPassword", false);
    }

    private JsonObject user(String id) { return find(list(data, "users"), "UserID", id); }

    private JsonArray prune(JsonArray nodes, Set<String> allowed) {
        JsonArray out = new JsonArray();
        for (JsonObject n : objects(nodes)) {
            JsonArray kids = n.has("nodes") ? prune(n.getAsJsonArray("nodes"), allowed) : null;
            if (kids == null ? allowed.contains(s(n, "key")) : kids.size() > 0) out.add(kids == null ? obj("key", s(n, "key"), "name", s(n, "name"), "nodes", new JsonArray())
                    : obj("key", s(n, "key"), "name", s(n, "name"), "nodes", kids));
        }
        return out;
    }

    /** The process of the body's BusinessMapId, if the calling user (when known) may see it. */
    private JsonObject process(Req r, JsonObject caller) {
        String id = r.s("BusinessMapId");
        if (caller != null && !ids(caller.getAsJsonArray("BusinessMapIds")).contains(id)) return null;
        return find(list(data, "processes"), "BusinessMapId", id);
    }

    private JsonObject server(Req r) { return find(list(data, "servers"), "servername", r.s("servername")); }

    private JsonObject bot(String runTimeId) { return find(list(data, "bots"), "RunTimeId", runTimeId); }

    private List<JsonObject> botsOf(JsonObject server) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list(data, "bots")) {
            JsonObject p = find(list(data, "processes"), "BusinessMapId", s(b, "BusinessMapId"));
            if (server != null && p != null && s(p, "serverid").equals(s(server, "serverid"))) out.add(b);
        }
        return out;
    }

    // ------------------------------------------------------------------ daily figures (deterministic per process and date)

    /** {inflow, outflow, outOfScope, manualQueue, failure, success50, success100} of a process on a day. */
    private int[] fig(JsonObject p, LocalDate d) {
        long seed = p.get("seed").getAsLong(), day = d.toEpochDay();
        double week = d.getDayOfWeek().getValue() >= 6 ? 0.55 : 1.0;
        int in = (int) Math.round(p.get("baseInflow").getAsInt() * week * (0.8 + 0.4 * rnd(seed, day, 1)));
        int out = in - (int) Math.round(in * (0.02 + 0.05 * rnd(seed, day, 2)));
        int oos = part(out, 0.03, seed, day, 3), man = part(out, 0.02, seed, day, 4), fail = part(out, 0.03, seed, day, 5), s50 = part(out, 0.05, seed, day, 6);
        return new int[]{in, out, oos, man, fail, s50, out - oos - man - fail - s50};
    }

    private static int part(int total, double share, long seed, long day, int k) {
        return (int) Math.round(total * share * (1 + rnd(seed, day, k)));
    }

    /** Items of day today-k still pending today: that day's leftover, worked down by a tenth each day. */
    private int remaining(JsonObject p, int k) {
        int[] f = fig(p, today().minusDays(k));
        return (int) Math.round((f[0] - f[1]) * Math.max(0, 1 - 0.1 * k));
    }

    private static double rnd(long a, long b, long c) {
        long z = a * 0x9E3779B97F4A7C15L + b * 0xBF58476D1CE4E5B9L + c * 0x94D049BB133111EBL + 0x632BE59BD9B4E019L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return ((z ^ (z >>> 31)) >>> 11) * 0x1.0p-53;
    }

    private static LocalDate today() { return LocalDate.now(); }

    private static int windowDays(String searchType) { return "3".equals(searchType) ? 30 : "2".equals(searchType) ? 7 : 1; }

    private static String f2(double v) { return String.format(Locale.US, "%.2f", v); }

    private int sumOut(JsonObject p, LocalDate from, LocalDate to) {
        int sum = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) sum += fig(p, d)[1];
        return sum;
    }

    private List<JsonObject> afteBots(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list(data, "bots")) if (s(b, "BusinessMapId").equals(s(p, "BusinessMapId")) && s(b, "BotType").equals("AFTE")) out.add(b);
        return out;
    }

    // ------------------------------------------------------------------ Command Center

    private JsonObject summary(JsonObject p) {
        if (p == null) return null;
        LocalDate t = today();
        int[] f = fig(p, t), age = new int[5];
        for (int k = 0; k < 10; k++) age[k == 0 ? 0 : k <= 2 ? 1 : k <= 4 ? 2 : k <= 6 ? 3 : 4] += remaining(p, k);
        int total = age[0] + age[1] + age[2] + age[3] + age[4], afte = (int) Math.round(total * 0.7);
        return obj("todaySummary", obj("inflow", str(f[0]), "carryForward", str(total - age[0]), "outflow", str(f[1]), "pendingAfte", str(afte),
                        "pendingAgent", str(total - afte), "totalPending", str(total)),
                "agingSummary", obj("lessOneDay", str(age[0]), "oneToTwoDays", str(age[1]), "threeToFourDays", str(age[2]), "fiveToSixDays", str(age[3]),
                        "aboveSixDays", str(age[4]), "total", str(total)),
                "successRate", obj("hundredPercent", str(f[6]), "fiftyPercent", str(f[5]), "unsuccessful", str(f[4]), "outOfScope", str(f[2]),
                        "manualQueue", str(f[3]), "successRate", f2((f[6] + 0.5 * f[5]) * 100.0 / Math.max(1, f[1] - f[2]))),
                "productionDetails", obj("mtd", str(sumOut(p, t.withDayOfMonth(1), t)), "ytd", str(sumOut(p, t.withDayOfYear(1), t))),
                "afteDetails", obj("perAfteCapacity", s(p, "afteCapacity") + "/day", "totalAfteAllocated", str(afteBots(p).size())));
    }

    private JsonObject capacity(JsonObject p, Req r) {
        if (p == null) return null;
        String st = r.s("SearchType");
        int days = windowDays(st), in = 0, out = 0;
        long seed = p.get("seed").getAsLong();
        double[] w = new double[12];
        double wsum = 0;
        for (int i = 0; i < 12; i++) wsum += w[i] = (i >= 4 && i <= 9 ? 3 : 1) * (0.6 + 0.8 * rnd(seed, i, 7));
        long[] slot = new long[12];
        for (int k = 0; k < days; k++) {
            int[] f = fig(p, today().minusDays(k));
            in += f[0];
            out += f[1];
            for (int i = 0; i < 12; i++) slot[i] += Math.round(f[1] * w[i] / wsum);
        }
        JsonArray exec = new JsonArray();
        for (int i = 0; i < 12; i++) exec.add(obj("hour", str(2 * i), "value", String.valueOf(slot[i])));
        List<JsonObject> bots = afteBots(p);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject b : bots) if (s(b, "InstanceName").equalsIgnoreCase(r.s("Aftename"))) shown.add(b);
        if (shown.isEmpty()) shown = bots;
        double wb = 0;
        for (JsonObject b : bots) wb += botWeight(b);
        JsonArray cyl = new JsonArray();
        long cap = 0, act = 0;
        for (JsonObject b : shown) {
            long capacity = (long) p.get("afteCapacity").getAsInt() * days, actual = Math.min(capacity, Math.round(out * 0.75 * botWeight(b) / wb));
            double used = actual * 100.0 / capacity;
            cap += capacity;
            act += actual;
            cyl.add(obj("AFTEName", s(b, "InstanceName"), "Utilized", f2(used), "Pending", f2(100 - used), "FillColor", used >= 75 ? "#33CC33" : used >= 50 ? "#FFA500" : "#E11D5E",
                    "EmptyColor", "#dddddd", "Capacity", String.valueOf(capacity), "Actual", String.valueOf(actual)));
        }
        JsonArray prod = new JsonArray();
        prod.add(obj("searchtype", st, "production", f2(cap == 0 ? 0 : act * 100.0 / cap)));
        return obj("inflow", str(in), "outflow", str(out), "executionTime", exec, "afteProduction", prod, "afteCylinder", cyl.size() == 0 ? null : cyl);
    }

    private static double botWeight(JsonObject b) {
        String st = s(b, "status");
        return (st.equals("Stopped") || st.equals("Moved to Manual") ? 0.1 : 1) * (0.6 + 0.8 * rnd(b.get("RunTimeId").getAsLong(), 0, 9));
    }

    private JsonArray categoryWise(JsonObject p, String searchType) {
        if (p == null) return null;
        int days = windowDays(searchType), pending = 0, processed = 0, oos = 0;
        for (int k = 0; k < days; k++) {
            int[] f = fig(p, today().minusDays(k));
            pending += remaining(p, k);
            processed += f[1] - f[2];
            oos += f[2];
        }
        JsonArray a = new JsonArray();
        a.add(obj("Slno", "1", "Pending", str(pending), "Aging", "Pending", "Exploded", "true", "sliceColor", "#E11D5E"));
        a.add(obj("Slno", "2", "Pending", str(processed), "Aging", "Processed", "Exploded", "false", "sliceColor", "#33CC33"));
        a.add(obj("Slno", "3", "Pending", str(oos), "Aging", "Out of Scope", "Exploded", "false", "sliceColor", "#FFA500"));
        return a;
    }

    private JsonObject analysis(JsonObject p, String searchType) {
        if (p == null) return null;
        int days = windowDays(searchType);
        JsonArray rows = new JsonArray();
        for (int k = days - 1; k >= 0; k--) {
            LocalDate d = today().minusDays(k);
            int[] f = fig(p, d);
            rows.add(obj("Date", d.format(MDY), "Description", d.getDayOfWeek().toString().substring(0, 3), "Inflow", str(f[0]), "Outflow", str(f[1]),
                    "OutOfScope", str(f[2]), "ManualQueue", str(f[3]), "Failure", str(f[4]), "Success50", str(f[5]), "Success100", str(f[6]),
                    "SuccessPercentage", f2((f[6] + 0.5 * f[5]) * 100.0 / Math.max(1, f[1] - f[2]))));
        }
        return obj("startdate", today().minusDays(days - 1).format(MDY), "enddate", today().format(MDY), "inflowoutflow", rows);
    }

    // ------------------------------------------------------------------ Ground Station, VRM, bots

    private JsonObject groundView(JsonObject sv) {
        if (sv == null) return null;
        long sid = sv.get("serverid").getAsLong(), hour = Instant.now().getEpochSecond() / 3600;
        int[] n = new int[STATUSES.length];
        List<JsonObject> bots = botsOf(sv);
        for (JsonObject b : bots) n[Arrays.asList(STATUSES).indexOf(s(b, "status"))]++;
        List<JsonObject> procs = new ArrayList<>();
        for (JsonObject p : list(data, "processes")) if (s(p, "serverid").equals(s(sv, "serverid"))) procs.add(p);
        JsonArray trend = new JsonArray();
        LocalDate t = today();
        for (int m = 1; m <= 12; m++) {
            long cur = 0, prev = 0;
            for (JsonObject p : procs) {
                LocalDate first = LocalDate.of(t.getYear(), m, 1);
                if (!first.isAfter(t)) cur += sumOut(p, first, first.plusMonths(1).minusDays(1).isAfter(t) ? t : first.plusMonths(1).minusDays(1));
                prev += sumOut(p, first.minusYears(1), first.minusYears(1).plusMonths(1).minusDays(1));
            }
            trend.add(obj("PrevYearTransCount", prev, "CurYearTransCount", cur));
        }
        JsonArray rates = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject p : procs) {
            if (!seen.add(s(p, "vertical"))) continue;
            double good = 0, done = 0;
            for (JsonObject q : procs) {
                if (!s(q, "vertical").equals(s(p, "vertical"))) continue;
                for (LocalDate d = t.withDayOfMonth(1); !d.isAfter(t); d = d.plusDays(1)) {
                    int[] f = fig(q, d);
                    good += f[6] + 0.5 * f[5];
                    done += f[1] - f[2];
                }
            }
            double rate = Math.round(good * 10000 / Math.max(1, done)) / 100.0;
            rates.add(obj("VerticalId", s(p, "verticalId"), "VerticalName", s(p, "vertical"), "TotalPerc", "100", "CompletedPerc", f2(rate),
                    "ExeType", s(p, "vertical"), "SuccessRate", rate, "MaxValue", "100"));
        }
        return obj("serverStatus", obj("CPUPeerc", str(load(sv, "cpu", sid, hour, 1)), "RAMLoadPerc", str(load(sv, "ram", sid, hour, 2)),
                        "StoragePerc", str(load(sv, "storage", sid, hour / 24, 3))),
                "performanceAnalysis", obj("Started", str(n[0]), "Paused", str(n[1]), "Stopped", str(n[2]), "Modified", str(n[3]),
                        "ReadyToRun", str(n[1]), "MovedToManual", str(n[4])),
                "performanceTrend", trend, "successRate", rates);
    }

    private static int load(JsonObject sv, String key, long sid, long time, int k) {
        return Math.max(1, Math.min(99, sv.get(key).getAsInt() + (int) Math.round(20 * rnd(sid, time, k)) - 10));
    }

    private JsonArray serverLists(String name, JsonObject sv) {
        if (sv == null) return null;
        List<JsonObject> bots = botsOf(sv);
        JsonArray a = new JsonArray();
        if (name.equals("getbotlist")) {
            for (JsonObject b : bots) a.add(obj("InstanceName", s(b, "InstanceName"), "BotCommandName", s(b, "status"), "RunTimeId", b.get("RunTimeId").getAsLong()));
        } else if (name.equals("getprocesswisetotal")) {
            for (JsonObject p : list(data, "processes")) {
                Map<String, Integer> n = new HashMap<>();
                int total = 0;
                for (JsonObject b : bots) if (s(b, "BusinessMapId").equals(s(p, "BusinessMapId"))) { n.merge(s(b, "BotType"), 1, Integer::sum); total++; }
                if (total > 0) a.add(obj("Process", s(p, "name"), "AFTE", str(n.getOrDefault("AFTE", 0)), "PRA", str(n.getOrDefault("PRA", 0)),
                        "BluePrism", str(n.getOrDefault("Blue Prism", 0)), "UIPath", str(n.getOrDefault("UI Path", 0)), "AA", str(n.getOrDefault("AA", 0)), "Total", str(total)));
            }
        } else {
            for (JsonObject l : list(data, "locations")) {
                int[] n = new int[STATUSES.length];
                List<String> names = new ArrayList<>();
                for (JsonObject b : bots) if (s(b, "LocationID").equals(s(l, "LocationID"))) { n[Arrays.asList(STATUSES).indexOf(s(b, "status"))]++; names.add(s(b, "InstanceName")); }
                if (names.isEmpty()) continue;
                if (name.equals("getlocationwisestatus")) {
                    a.add(obj("LocationID", s(l, "LocationID"), "Location", s(l, "name"), "Started", str(n[0]), "ReadyToRun", str(n[1]), "Paused", str(n[1]),
                            "Stopped", str(n[2]), "Modified", str(n[3]), "MovedToManual", str(n[4]), "Total", str(names.size())));
                } else {
                    a.add(obj("Lat", s(l, "Lat"), "Lon", s(l, "Lon"), "Location", s(l, "name") + "," + s(l, "city") + "," + s(l, "address"), "Place", s(l, "city"),
                            "State", s(l, "state"), "Country", s(l, "country"), "BotCount", str(names.size()), "BotsName", String.join(", ", names)));
                }
            }
        }
        return a;
    }

    private JsonObject vrm(JsonObject p) {
        if (p == null) return null;
        String id = s(p, "BusinessMapId");
        int[] f = fig(p, today());
        List<JsonObject> bots = new ArrayList<>(), agents = new ArrayList<>();
        for (JsonObject b : list(data, "bots")) if (s(b, "BusinessMapId").equals(id)) bots.add(b);
        for (JsonObject a : list(data, "agents")) if (s(a, "BusinessMapId").equals(id)) agents.add(a);
        Map<String, Integer> n = new HashMap<>();
        double wb = 0;
        for (JsonObject b : bots) { n.merge(s(b, "BotType"), 1, Integer::sum); wb += botWeight(b); }
        JsonArray work = new JsonArray();
        for (JsonObject b : bots) work.add(member(s(b, "InstanceName"), s(b, "BotType"), s(b, "status"), s(b, "LoggedIn"), f, 0.75 * botWeight(b) / wb, s(b, "RunTimeId")));
        for (JsonObject a : agents) work.add(member(s(a, "name"), s(a, "mode"), "Logged In", s(a, "LoggedIn"), f, (bots.isEmpty() ? 1.0 : 0.25) / agents.size(), ""));
        int onPrem = 0;
        for (JsonObject a : agents) if (s(a, "mode").equals("On Premise")) onPrem++;
        return obj("total", str(bots.size() + agents.size()), "rpa", str(bots.size()), "human", str(agents.size()),
                "humanData", obj("OnPremise", str(onPrem), "Remote", str(agents.size() - onPrem)),
                "rpaData", obj("AA", str(n.getOrDefault("AA", 0)), "UIpath", str(n.getOrDefault("UI Path", 0)), "BluePrism", str(n.getOrDefault("Blue Prism", 0)),
                        "AFTE", str(n.getOrDefault("AFTE", 0))),
                "workforce", work);
    }

    private static JsonObject member(String name, String type, String status, String loggedIn, int[] f, double share, String runTimeId) {
        long in = Math.round(f[0] * share), out = Math.round(f[1] * share);
        return obj("BotName", name, "BotType", type, "BotStatus", status, "LoggedIn", loggedIn, "AvgProductivity", String.valueOf(out / 8),
                "InFlow", String.valueOf(in), "OutFlow", String.valueOf(out), "RunTimeId", runTimeId);
    }

    private JsonElement botDetail(String name, JsonObject b) {
        if (b == null) return null;
        JsonObject p = find(list(data, "processes"), "BusinessMapId", s(b, "BusinessMapId"));
        long id = b.get("RunTimeId").getAsLong();
        double share = 0.75 * botWeight(b) / totalWeight(s(b, "BusinessMapId"));
        JsonArray a = new JsonArray();
        switch (name) {
            case "getbotprocessflowdia": {
                boolean has = b.getAsJsonArray("flow").size() > 0;
                return obj("processflow", has ? baseUrl() + "flow/" + id : "", "flag", has ? "1" : "0");
            }
            case "getbotperformancetrend":
                for (int k = 6; k >= 0; k--) {
                    long count = Math.round(fig(p, today().minusDays(k))[1] * share);
                    a.add(obj("TransCount", count, "TransHours", Math.round(count * (2 + 3 * rnd(id, 0, 11)) / 6.0) / 10.0));
                }
                return a;
            case "getboterrortrend": {
                int failures = (int) Math.round(fig(p, today())[4] * share), hour = LocalTime.now().getHour();
                for (int h = 0; h <= hour; h += 2) {
                    int v = (int) Math.round(failures * (h >= 8 && h <= 18 ? 0.14 : 0.02) * (0.5 + rnd(id, today().toEpochDay(), h)));
                    if (v > 0) a.add(obj("Time", str(h), "value", str(v)));
                }
                return a;
            }
            default:
                for (int i = 1; i <= b.get("screens").getAsInt(); i++) a.add(baseUrl() + "screens/" + id + "/" + i + ".png");
                if (a.size() == 0) a.add("No valid server path exists");
                return a;
        }
    }

    private double totalWeight(String businessMapId) {
        double w = 0;
        for (JsonObject b : list(data, "bots")) if (s(b, "BusinessMapId").equals(businessMapId)) w += botWeight(b);
        return w;
    }

    private Resp flowPage(String runTimeId) {
        JsonObject b = bot(runTimeId);
        if (b == null || b.getAsJsonArray("flow").size() == 0) return json(404, obj("Message", "No process flow for " + runTimeId));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(s(b, "InstanceName"))
                .append("</title></head><body style=\"font-family:sans-serif;text-align:center\"><h3>").append(s(b, "InstanceName")).append(" process flow</h3>");
        int i = 0;
        for (JsonElement step : b.getAsJsonArray("flow")) {
            if (i++ > 0) h.append("<div>&#8595;</div>");
            h.append("<div style=\"display:inline-block;border:2px solid #17559B;border-radius:8px;padding:8px 16px;margin:4px\">").append(step.getAsString()).append("</div>");
        }
        return new Resp(200, "text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture of a bot's screen: a window with a title bar and rows, colours fixed per bot and shot. */
    private Resp screen(String runTimeId, String file) throws IOException {
        JsonObject b = bot(runTimeId);
        int n = file.endsWith(".png") ? Integer.parseInt(file.substring(0, file.length() - 4)) : 0;
        if (b == null || n < 1 || n > b.get("screens").getAsInt()) return json(404, obj("Message", "No such screen"));
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        long id = b.get("RunTimeId").getAsLong();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 320, 200);
        g.setColor(java.awt.Color.getHSBColor((float) rnd(id, n, 1), 0.6f, 0.7f));
        g.fillRect(0, 0, 320, 28);
        for (int row = 0; row < 6; row++) {
            g.setColor(row % 2 == 0 ? new java.awt.Color(0xE8EEF6) : new java.awt.Color(0xF7F7F7));
            g.fillRect(12, 40 + row * 24, 200 + (int) (90 * rnd(id, n, row + 2)), 16);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return new Resp(200, "image/png", png.toByteArray());
    }

    // ------------------------------------------------------------------ DBPMS

    private JsonObject dbpms(String name, Req r) {
        // UpdateDownTimeApprove is posted by the app as a plain form without any Authorization header.
        if (!name.equals("updatedowntimeapprove") && !tokenOk(r, "dbpms")) return denied();
        String pw = r.s("password"), uid = r.s("userid"), cid = r.s("clientid");
        if (!pw.isEmpty() && !logins.containsKey(pw) || !uid.isEmpty() && assoc(uid) == null || !cid.isEmpty() && !cid.equals(s(db, "clientId"))) return authFailed();
        String me = uid.isEmpty() ? s(db, "defaultUserId") : uid;
        switch (name) {
            case "login": { JsonObject a = assoc(me); return env("Success", "Login Success", obj("UserID", me, "ClientID", s(db, "clientId"), "UserName", s(a, "UserName"))); }
            case "processresult": return ok(pick(list(db, "processes"), null, null, "ProcessID", "ProcessName"));
            case "worktype": return ok(pick(list(db, "workTypes"), "ProcessID", r.s("processid"), "WorkTypeID", "WorkTypeName"));
            case "queuetype": {
                JsonArray a = new JsonArray();
                for (JsonObject q : queues(r.s("Processid"), r.s("parentid"), "")) a.add(obj("QueueID", s(q, "QueueID"), "QueueName", s(q, "QueueName")));
                return ok(a);
            }
            case "getusersinroles": return ok(pick(list(db, "associates"), null, null, "EmpID", "UserName"));
            case "getlistimportedclaims": return ok(claims(r));
            case "allocateadjudication": return allocate(r);
            case "getdowntimetype": return ok(pick(list(db, "downtimeTypes"), null, null, "dtid", "downtimereason"));
            case "binddowntimegrid": return ok(downtimes(r));
            case "updatedowntimeapprove": {
                JsonObject d = find(list(db, "downtimes"), "dtid", r.s("did"));
                if (d == null || !r.s("rdoption").matches("[01]")) return fail("Record not found");
                d.addProperty("rejectstatus", r.s("rdoption").equals("1") ? "Approved" : "Rejected");
                d.addProperty("remarks", r.s("remarks"));
                d.addProperty("approvedBy", r.s("empid"));
                return ok(downtimeRow(d));
            }
            case "displayvalidmessage": {
                JsonArray a = new JsonArray();
                for (JsonObject m : list(db, "messages")) if (valid(m)) a.add(obj("MessageID", s(m, "MessageID"), "Message", s(m, "Message"), "MessageType", category(m),
                        "status", 1, "IsAcknowledge", yes(s(m, "Acknowledge")), "IsEmpUpdate", s(m, "Target"), "ExpiryDate", date(s(m, "expiry")), "DisplayAlways", yes(s(m, "DisplayAlways"))));
                return ok(a);
            }
            case "messagecategory": return ok(pick(list(db, "messageCategories"), null, null, "MessageID", "MessageCategoryName"));
            case "insertmessage": return insertMessage(r);
            case "messageacknowledge": {
                JsonArray a = new JsonArray();
                for (JsonObject m : list(db, "messages")) {
                    if (!valid(m) || !ids(m.getAsJsonArray("EmpIDs")).contains(me)) continue;
                    boolean done = s(m, "Acknowledge").equals("0") || ids(m.getAsJsonArray("submittedBy")).contains(me);
                    a.add(obj("MessageID", s(m, "MessageID"), "Message", s(m, "Message"), "MessageType", category(m), "CreatedOn", date(s(m, "created")),
                            "isSubmit", done, "MessageView", done ? "Acknowledged" : "Pending"));
                }
                return ok(a);
            }
            case "updatemessageacknowledge": {
                JsonObject m = find(list(db, "messages"), "MessageID", r.s("msid"));
                if (m == null || !ids(m.getAsJsonArray("EmpIDs")).contains(me)) return fail("Update Failed");
                if (!ids(m.getAsJsonArray("submittedBy")).contains(me)) m.getAsJsonArray("submittedBy").add(me);
                return env("Success", "Update Successfully", obj("MessageID", s(m, "MessageID"), "EmpID", me));
            }
            default: return reports(name, r);
        }
    }

    private JsonObject assoc(String empId) { return find(list(db, "associates"), "EmpID", empId); }

    private static boolean any(String v) { return v.isEmpty() || v.equals("0") || v.equals("00") || v.equals("null"); }

    private List<JsonObject> queues(String processId, String workTypeId, String queueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(db, "queues"))
            if ((any(processId) || s(q, "ProcessID").equals(processId)) && (any(workTypeId) || s(q, "WorkTypeID").equals(workTypeId)) && (any(queueId) || s(q, "QueueID").equals(queueId))) out.add(q);
        return out;
    }

    private List<JsonObject> team(String teamId) {
        List<JsonObject> out = new ArrayList<>();
        boolean known = find(list(db, "processes"), "ProcessID", teamId) != null;
        for (JsonObject a : list(db, "associates")) if (!known || ids(a.getAsJsonArray("ProcessIDs")).contains(teamId)) out.add(a);
        return out;
    }

    private JsonArray claims(Req r) {
        LocalDate from = day(r.s("fromdt"), false), to = day(r.s("todt"), false);
        JsonArray a = new JsonArray();
        for (JsonObject c : list(db, "claims")) {
            JsonObject q = find(list(db, "queues"), "QueueID", s(c, "QueueID")), wt = find(list(db, "workTypes"), "WorkTypeID", s(q, "WorkTypeID"));
            LocalDate imported = today().minusDays(c.get("daysAgo").getAsLong());
            if (c.has("allocatedTo") || !queues(r.s("ProcessId"), r.s("WorkType"), s(q, "QueueID")).contains(q)
                    || from != null && imported.isBefore(from) || to != null && imported.isAfter(to)) continue;
            a.add(obj("TaskNumber", s(c, "TaskNumber"), "Process", s(find(list(db, "processes"), "ProcessID", s(q, "ProcessID")), "ProcessName"),
                    "WorkType", s(wt, "WorkTypeName"), "WorkfowName", s(wt, "WorkTypeName"), "QueueType", s(q, "QueueName"), "WorkItem", s(c, "WorkItem"),
                    "ImportedOn", imported.format(DMY), "Aging", s(c, "daysAgo") + (s(c, "daysAgo").equals("1") ? " Day" : " Days"), "AFTEStatus", s(c, "AFTEStatus"), "Allocated", false));
        }
        return a.size() == 0 ? null : a;
    }

    private JsonObject allocate(Req r) {
        JsonObject c = find(list(db, "claims"), "TaskNumber", r.s("batchid"));
        if (c == null || c.has("allocatedTo")) return env("Failed", "Allocation Failed: claim " + r.s("batchid") + " is not pending", null);
        if (assoc(r.s("empid")) == null) return env("Failed", "Allocation Failed: unknown associate " + r.s("empid"), null);
        c.addProperty("allocatedTo", r.s("empid"));
        c.addProperty("allocatedOn", today().toString());
        return env("Success", "Allocated Success", obj("TaskNumber", s(c, "TaskNumber"), "EmpID", r.s("empid")));
    }

    private JsonArray downtimes(Req r) {
        LocalDate from = day(r.s("fdate"), false), to = day(r.s("tdate"), false);
        JsonArray a = new JsonArray();
        for (JsonObject d : list(db, "downtimes")) {
            LocalDate raised = today().minusDays(d.get("daysAgo").getAsLong());
            if (from != null && raised.isBefore(from) || to != null && raised.isAfter(to)) continue;
            if (!any(r.s("empid_cpe")) && !s(d, "EmpID").equals(r.s("empid_cpe")) || !any(r.s("process")) && !s(d, "ProcessID").equals(r.s("process"))
                    || !any(r.s("downtime")) && !s(d, "TypeID").equals(r.s("downtime"))) continue;
            a.add(downtimeRow(d));
        }
        return a.size() == 0 ? null : a;
    }

    private JsonObject downtimeRow(JsonObject d) {
        JsonObject a = assoc(s(d, "EmpID")), type = find(list(db, "downtimeTypes"), "dtid", s(d, "TypeID"));
        long minutes = ChronoUnit.MINUTES.between(LocalTime.parse(s(d, "starttime")), LocalTime.parse(s(d, "endtime")));
        return obj("dtid", s(d, "dtid"), "associate", s(a, "UserName"), "raisedby", s(a, "UserName"), "roles", s(a, "Role"),
                "process", s(find(list(db, "processes"), "ProcessID", s(d, "ProcessID")), "ProcessName"), "downtimereason", s(type, "downtimereason"),
                "downtimetype", s(type, "downtimetype"), "raisedon", today().minusDays(d.get("daysAgo").getAsLong()).format(DMY), "starttime", s(d, "starttime"),
                "endtime", s(d, "endtime"), "total", String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60), "rejectstatus", s(d, "rejectstatus"), "remarks", s(d, "remarks"));
    }

    private boolean valid(JsonObject m) {
        return !LocalDate.parse(s(m, "created")).isAfter(today()) && (s(m, "expiry").isEmpty() || !LocalDate.parse(s(m, "expiry")).isBefore(today()));
    }

    private String category(JsonObject m) { return s(find(list(db, "messageCategories"), "MessageID", s(m, "CategoryID")), "MessageCategoryName"); }

    private static String yes(String flag) { return flag.equals("1") ? "Yes" : "No"; }

    private static String date(String iso) { return iso.isEmpty() ? "-" : LocalDate.parse(iso).format(DMY); }

    private JsonObject insertMessage(Req r) {
        if (find(list(db, "messageCategories"), "MessageID", r.s("msgcatid")) == null) return fail("Please select a message category");
        if (r.s("message").trim().isEmpty()) return fail("Message is empty");
        JsonArray targets = new JsonArray();
        JsonObject q = find(list(db, "queues"), "QueueID", r.s("queue"));
        if (q != null) {
            for (JsonObject a : list(db, "associates")) if (ids(a.getAsJsonArray("QueueIDs")).contains(s(q, "QueueID"))) targets.add(s(a, "EmpID"));
        } else if (assoc(r.s("emp")) != null) targets.add(r.s("emp"));
        if (targets.size() == 0) return fail("No associate to send the message to");
        int id = 0;
        for (JsonObject m : list(db, "messages")) id = Math.max(id, m.get("MessageID").getAsInt());
        LocalDate act = day(r.s("ActDate"), false), expiry = day(r.s("expirydate"), false);
        JsonObject m = obj("MessageID", str(id + 1), "CategoryID", r.s("msgcatid"), "Message", r.s("message"), "created", (act == null ? today() : act).toString(),
                "expiry", expiry == null ? "" : expiry.toString(), "Acknowledge", r.s("intActn").equals("1") ? "1" : "0", "DisplayAlways", r.s("displayalways").equals("1") ? "1" : "0",
                "Target", q != null ? "Queue Specific" : "Associate Specific", "EmpIDs", targets, "submittedBy", new JsonArray(), "CreatedBy", r.s("Createdby"));
        db.getAsJsonArray("messages").add(m);
        return env("Success", "Success", new com.google.gson.JsonPrimitive("Message Saved Successfully"));
    }

    // ------------------------------------------------------------------ DBPMS dashboards and reports

    /** Items an associate produced on a day (none before the associate logs in today). */
    private int prod(JsonObject a, LocalDate d) {
        if (d.equals(today()) && s(a, "status").equals("Not Logged In")) return 0;
        double week = d.getDayOfWeek().getValue() >= 6 ? 0.3 : 1.0;
        return (int) Math.round(a.get("target").getAsInt() * week * (0.7 + 0.5 * rnd(1000 + a.get("EmpID").getAsLong(), d.toEpochDay(), 7)));
    }

    /** {inflow, outflow, backlog} of a queue on a day. */
    private int[] qfig(JsonObject q, LocalDate d) {
        long seed = 5000 + q.get("QueueID").getAsLong();
        int[] r = new int[3];
        for (int k = 4; k >= 0; k--) {
            LocalDate x = d.minusDays(k);
            double week = x.getDayOfWeek().getValue() >= 6 ? 0.4 : 1.0;
            int in = (int) Math.round(q.get("base").getAsInt() * week * (0.8 + 0.4 * rnd(seed, x.toEpochDay(), 1)));
            int left = (int) Math.round(in * (0.03 + 0.07 * rnd(seed, x.toEpochDay(), 2)));
            r[2] += Math.round(left * (1 - 0.2 * k));
            if (k == 0) { r[0] = in; r[1] = in - left; }
        }
        return r;
    }

    private static List<LocalDate> range(LocalDate from, LocalDate to) {
        List<LocalDate> out = new ArrayList<>();
        if (from == null) from = today().minusDays(6);
        if (to == null || to.isAfter(today())) to = today();
        if (from.isAfter(to)) from = to;
        if (from.isBefore(to.minusDays(61))) from = to.minusDays(61);
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) out.add(d);
        return out;
    }

    private static JsonArray cells(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(obj("value", v));
        return a;
    }

    private JsonObject reports(String name, Req r) {
        List<JsonObject> team = team(teamProcess(r));
        LocalDate t = today();
        JsonArray a = new JsonArray();
        switch (name) {
            case "repprocessdetails": {
                String wt = r.s("Worktypeid");
                for (LocalDate d : range(day(r.s("fromdate"), false), day(r.s("todate"), false)))
                    for (JsonObject as : team) {
                        if (!any(r.s("associateid")) && !s(as, "EmpID").equals(r.s("associateid"))) continue;
                        boolean inWt = any(wt);
                        for (JsonElement qid : as.getAsJsonArray("QueueIDs")) inWt |= s(find(list(db, "queues"), "QueueID", qid.getAsString()), "WorkTypeID").equals(wt);
                        if (!inWt) continue;
                        int p = prod(as, d), target = as.get("target").getAsInt();
                        a.add(obj("Date", d.format(DMY), "Associate", s(as, "UserName"), "Role", s(as, "Role"), "Target", str(target), "Processed", str(p),
                                "Achieved %", f2(p * 100.0 / target)));
                    }
                return ok(a.size() == 0 ? null : a);
            }
            case "repstatusdetails": {
                List<LocalDate> days = range(day(r.s("StartDt"), false), day(r.s("EndDt"), false));
                a.add(cells("S.No", "Associate", "Assigned", "Completed", "Pending", "Status"));
                int i = 0;
                for (JsonObject as : team) {
                    int done = 0, open = 0;
                    for (LocalDate d : days) done += prod(as, d);
                    for (JsonObject c : list(db, "claims")) if (s(as, "EmpID").equals(s(c, "allocatedTo"))) open++;
                    a.add(cells(str(++i), s(as, "UserName"), str(done + open), str(done), str(open), s(as, "status")));
                }
                return ok(a);
            }
            case "repproductionreport": {
                a.add(cells("S.No", "Date", "Target", "Achieved", "Achieved %"));
                int i = 0, target = 0;
                for (JsonObject as : team) target += as.get("target").getAsInt();
                for (LocalDate d : range(day(r.s("StartDt"), false), day(r.s("EndDt"), false))) {
                    int p = 0;
                    for (JsonObject as : team) p += prod(as, d);
                    a.add(cells(str(++i), d.format(DMY), str(target), str(p), f2(p * 100.0 / Math.max(1, target))));
                }
                return ok(a);
            }
            case "getinflowoutflowtrends": {
                LocalDate start = day(r.s("StartDate"), true);
                for (LocalDate d : range(start == null ? null : start, start == null ? null : start.plusDays(6))) {
                    int in = 0, out = 0;
                    for (JsonObject q : queues(teamProcess(r), "", "")) { int[] f = qfig(q, d); in += f[0]; out += f[1]; }
                    a.add(obj("name", d.format(DMY), "open", str(in), "close", str(out), "color", in > out ? "#E11D5E" : "#33CC33", "balloonValue", str(in - out)));
                }
                return ok(a);
            }
            case "getpendingstatusdropdown": return ok(pick(list(db, "submitStatuses"), null, null, "SubmitStatusID", "SubmitName"));
            case "getpendingtaskdetails": case "pendingworkitemsplitup": {
                int[] n = new int[5];
                Map<String, Integer> byType = new LinkedHashMap<>();
                for (JsonObject wt : list(db, "workTypes")) if (any(teamProcess(r)) || s(wt, "ProcessID").equals(teamProcess(r))) byType.put(s(wt, "WorkTypeID"), 0);
                for (JsonObject c : list(db, "claims")) {
                    JsonObject q = find(list(db, "queues"), "QueueID", s(c, "QueueID"));
                    String status = c.has("allocatedTo") ? "2" : s(c, "status");
                    if (!byType.containsKey(s(q, "WorkTypeID")) || !any(r.s("SubmitStatusID")) && !status.equals(r.s("SubmitStatusID"))) continue;
                    int age = c.get("daysAgo").getAsInt();
                    n[0]++;
                    n[1] += age > 3 ? 1 : 0;
                    n[2] += age > 5 ? 1 : 0;
                    n[3] += age > 10 ? 1 : 0;
                    n[4] += age > 99 ? 1 : 0;
                    byType.merge(s(q, "WorkTypeID"), 1, Integer::sum);
                }
                if (name.equals("getpendingtaskdetails")) {
                    a.add(obj("Total", str(n[0]), "Above3days", str(n[1]), "Above5days", str(n[2]), "Above10days", str(n[3]), "Above99days", str(n[4])));
                } else {
                    for (Map.Entry<String, Integer> e : byType.entrySet())
                        a.add(obj("ftname", s(find(list(db, "workTypes"), "WorkTypeID", e.getKey()), "WorkTypeName"), "total", e.getValue()));
                }
                return ok(a);
            }
            case "productionachevieddaily": case "productionacheviedmonthly": {
                int target = 0, p = 0;
                LocalDate from = name.endsWith("monthly") ? t.withDayOfMonth(1) : t;
                for (JsonObject as : team) for (LocalDate d : range(from, t)) { target += as.get("target").getAsInt(); p += prod(as, d); }
                a.add(obj("region0_start", "0", "region0_end", "60", "region1_end", "85", "region2_end", "120", "Prod", String.format(Locale.US, "%.1f", p * 100.0 / Math.max(1, target)),
                        "Target", str(target), "Achieved", str(p)));
                return ok(a);
            }
            case "dailyhourlyproduction": {
                int total = 0;
                for (JsonObject as : team) total += prod(as, t);
                for (int h = 8; h <= 18; h++) {
                    double w = (h == 13 ? 0.3 : 1.0) * (0.7 + 0.6 * rnd(t.toEpochDay(), h, 13));
                    a.add(obj("Time", (h > 12 ? h - 12 : h) + (h >= 12 ? " PM" : " AM"), "value", str((int) Math.round(total * w / 10.3))));
                }
                return ok(a);
            }
            case "userstatus": {
                int[] n = new int[3];
                for (JsonObject as : team) n[s(as, "status").equals("Active") ? 0 : s(as, "status").equals("Idle") ? 1 : 2]++;
                a.add(obj("TotalUsers", str(team.size()), "ActiveUsers", str(n[0]), "IdleUsers", str(n[1]), "NotLoggedinUsers", str(n[2])));
                return ok(a);
            }
            case "getusersstatuspopup": {
                String want = r.s("status").equals("2") ? "Active" : r.s("status").equals("3") ? "Idle" : r.s("status").equals("4") ? "Not Logged In" : "";
                a.add(cells("User Name", "Email", "Login Time", "Status"));
                for (JsonObject as : team) if (want.isEmpty() || s(as, "status").equals(want)) a.add(cells(s(as, "UserName"), s(as, "Email"), s(as, "LoginTime"), s(as, "status")));
                return ok(a);
            }
            case "inflowoutflowstatus": {
                List<LocalDate> days = range(day(r.s("StartDt"), true), day(r.s("EndDt"), true));
                for (JsonObject q : queues(teamProcess(r), "", "")) {
                    int in = 0, out = 0;
                    for (LocalDate d : days) { int[] f = qfig(q, d); in += f[0]; out += f[1]; }
                    a.add(obj("QueueName", s(q, "QueueName"), "Inflow", str(in), "Outflow", str(out), "Pending", str(qfig(q, days.get(days.size() - 1))[2])));
                }
                return ok(a);
            }
            case "worktypeproductivitymonthly": {
                for (JsonObject wt : list(db, "workTypes")) {
                    if (!any(teamProcess(r)) && !s(wt, "ProcessID").equals(teamProcess(r))) continue;
                    int in = 0, out = 0;
                    for (JsonObject q : queues("", s(wt, "WorkTypeID"), "")) for (LocalDate d : range(t.withDayOfMonth(1), t)) { int[] f = qfig(q, d); in += f[0]; out += f[1]; }
                    a.add(obj("WorkType", s(wt, "WorkTypeName"), "Produtivity", f2(out * 100.0 / Math.max(1, in))));
                }
                return ok(a);
            }
            case "empperformance_daywise": case "empperformance_monthwise": {
                for (JsonObject as : team) {
                    int p = 0;
                    for (LocalDate d : range(name.endsWith("daywise") ? t : t.withDayOfMonth(1), t)) p += prod(as, d);
                    a.add(obj("AssociateName", s(as, "UserName"), "Production", str(p)));
                }
                return ok(a);
            }
            case "getdashassoquality":
                for (JsonObject as : team) a.add(obj("AssociateName", s(as, "UserName"), "Quality", quality(as)));
                return ok(a);
            default: return inventory(name, r);
        }
    }

    /** TeamID / teamid: the DBPMS process the dashboard is for. */
    private static String teamProcess(Req r) { return r.s("TeamID"); }

    private String quality(JsonObject as) {
        return String.format(Locale.US, "%.1f", 90 + 9 * rnd(2000 + as.get("EmpID").getAsLong(), today().getYear() * 12L + today().getMonthValue(), 17));
    }

    /** Inventory and quality pages: figures over fromdate..todate for the chosen process, work type and queue. */
    private JsonObject inventory(String name, Req r) {
        List<JsonObject> qs = queues(r.s("process"), r.s("WorkType"), r.s("queue"));
        List<LocalDate> days = range(day(r.s("fromdate"), false), day(r.s("todate"), false));
        JsonArray a = new JsonArray();
        int in = 0, out = 0, audited = 0, errors = 0;
        int[] perDayIn = new int[days.size()], perDayOut = new int[days.size()], perDayPending = new int[days.size()], perDayAudit = new int[days.size()], perDayErr = new int[days.size()];
        for (int i = 0; i < days.size(); i++)
            for (JsonObject q : qs) {
                int[] f = qfig(q, days.get(i));
                perDayIn[i] += f[0];
                perDayOut[i] += f[1];
                perDayPending[i] += f[2];
                int au = (int) Math.round(f[1] * 0.1), er = (int) Math.round(au * (0.02 + 0.06 * rnd(q.get("QueueID").getAsLong(), days.get(i).toEpochDay(), 19)));
                perDayAudit[i] += au;
                perDayErr[i] += er;
            }
        for (int i = 0; i < days.size(); i++) { in += perDayIn[i]; out += perDayOut[i]; audited += perDayAudit[i]; errors += perDayErr[i]; }
        switch (name) {
            case "getinventorycount": {
                int opening = 0, pending = 0;
                for (JsonObject q : qs) { opening += qfig(q, days.get(0).minusDays(1))[2]; pending += qfig(q, days.get(days.size() - 1))[2]; }
                a.add(obj("opening", str(opening), "inflow", str(in), "outflow", str(opening + in - pending), "pending", str(pending)));
                return ok(a);
            }
            case "getageingdata": {
                String[] labels = {"0-1 Days", "2-3 Days", "4-5 Days", "6-10 Days", "Above 10 Days"};
                int[] n = new int[5];
                for (JsonObject c : list(db, "claims")) {
                    if (c.has("allocatedTo") || !qs.contains(find(list(db, "queues"), "QueueID", s(c, "QueueID")))) continue;
                    int age = c.get("daysAgo").getAsInt();
                    n[age <= 1 ? 0 : age <= 3 ? 1 : age <= 5 ? 2 : age <= 10 ? 3 : 4]++;
                }
                for (int i = 0; i < 5; i++) a.add(obj("Range", labels[i], "Value", n[i], "Sort", i + 1));
                return ok(a);
            }
            case "getinflowreporttabledata":
                for (int i = 0; i < days.size(); i++) a.add(obj("Date", days.get(i).format(DMY), "inflow", perDayIn[i], "pending", perDayPending[i], "outflow", perDayOut[i]));
                return ok(a);
            case "getmultiinflowreport":
                a.add(cells("Date", "Inflow", "Outflow"));
                for (int i = 0; i < days.size(); i++) a.add(cells(days.get(i).format(DMY), perDayIn[i], perDayOut[i]));
                return ok(a);
            case "getprogressreporttable":
                a.add(cells("Inflow", "Outflow", "Pending"));
                a.add(cells(in, out, in - out));
                return ok(a);
            case "getdashimportedreport":
                a.add(obj("Imported", str(in), "Audited", str(audited), "Errors", str(errors), "Quality", f2(100 - errors * 100.0 / Math.max(1, audited))));
                return ok(a);
            case "gettrendreport":
                for (int i = 0; i < days.size(); i++) a.add(obj("Date", days.get(i).format(DMY), "Audited", perDayAudit[i], "Errors", perDayErr[i]));
                return ok(a);
            case "getauditreportbar": case "getauditreport":
                for (JsonObject p : list(db, "processes")) {
                    if (!any(r.s("process")) && !s(p, "ProcessID").equals(r.s("process"))) continue;
                    int au = 0, er = 0;
                    for (JsonObject q : queues(s(p, "ProcessID"), r.s("WorkType"), r.s("queue")))
                        for (LocalDate d : days) {
                            int x = (int) Math.round(qfig(q, d)[1] * 0.1);
                            au += x;
                            er += (int) Math.round(x * (0.02 + 0.06 * rnd(q.get("QueueID").getAsLong(), d.toEpochDay(), 19)));
                        }
                    a.add(name.equals("getauditreport") ? obj("ProocessId", s(p, "ProcessID"), "Process", s(p, "ProcessName"), "Total_Audited", str(au), "No_Of_Errors", str(er),
                            "Error__", f2(er * 100.0 / Math.max(1, au))) : obj("Process", s(p, "ProcessName"), "Audited", au, "Errors", er));
                }
                return ok(a);
            case "geterrorreport": {
                String[] kinds = {"Incorrect pricing", "Missed coordination of benefits", "Wrong provider", "Data entry"};
                int left = errors;
                for (int i = 0; i < kinds.length; i++) {
                    int n = i == kinds.length - 1 ? left : (int) Math.round(errors * (0.15 + 0.2 * rnd(i, days.get(0).toEpochDay(), 23)));
                    n = Math.min(n, left);
                    left -= n;
                    a.add(obj("ErrorType", kinds[i], "Count", n));
                }
                return ok(a);
            }
            default: return fail("Unknown method " + name);
        }
    }

    // ------------------------------------------------------------------ small helpers

    /** Parses the app's date texts: "d-M-yyyy" / "d/M/yyyy" (day first) or "MM-dd-yyyy" (month first); null if absent or unreadable. */
    private static LocalDate day(String text, boolean monthFirst) {
        String[] p = text.trim().split("[-/]");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[monthFirst ? 0 : 1]), Integer.parseInt(p[monthFirst ? 1 : 0])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(long v) { return String.valueOf(v); }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<JsonObject> list(JsonObject o, String key) { return objects(o.getAsJsonArray(key)); }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject o : items) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static Set<String> ids(JsonArray a) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    /** The given two fields of each item, optionally only items whose filterKey equals filterValue. */
    private static JsonArray pick(List<JsonObject> items, String filterKey, String filterValue, String k1, String k2) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) if (filterKey == null || any(filterValue) || s(o, filterKey).equals(filterValue)) a.add(obj(k1, s(o, k1), k2, s(o, k2)));
        return a;
    }

    /** Builds a JSON object from key/value pairs (String, Number, Boolean, JsonElement or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
