// Stand-in for the app's REST backend: serves seed records from a JSON data file.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    // Route operations; to add one, list its key here and add a case in run().
    private static final List<String> OPS = List.of("query", "create", "sum");
    private static final Gson GSON = new Gson();
    record Page(List<JsonObject> list, int pageNo, int pageSize, int totalCount, boolean lastPage) {}
    private final Map<String, JsonObject> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private final HttpServer server;

    private BackendServer(int port, String dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(Path.of(dataFile), UTF_8)).getAsJsonObject();
        for (var e : root.entrySet()) {
            if (e.getKey().equals("routes")) {
                for (var r : e.getValue().getAsJsonObject().entrySet())
                    routes.put(r.getKey().startsWith("/") ? r.getKey() : "/" + r.getKey(), r.getValue().getAsJsonObject());
            } else {
                data.put(e.getKey(), new ArrayList<>());
                e.getValue().getAsJsonArray().forEach(x -> data.get(e.getKey()).add(x.getAsJsonObject()));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port, String dataFile) {
        try { return new BackendServer(port, dataFile); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }
    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer s = start(port, args.length > 1 ? args[1] : "stubs/data/seed.json");
        System.out.println(s.url()); // the server thread keeps the JVM alive
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject route = routes.get(path);
            if (route == null) throw new IllegalArgumentException("unknown service: " + path);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            JsonElement qo = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            if (!qo.isJsonObject()) throw new JsonParseException("body is not an object");
            out = reply("1", "ok");
            JsonElement result = run(route, qo.getAsJsonObject(), ex.getRequestHeaders().getFirst("X-User-Id"));
            if (result != null) out.add("data", result);
        } catch (RuntimeException e) {
            String m = e.getMessage() != null ? e.getMessage() : e.toString();
            out = reply("-1", (e instanceof JsonParseException ? "bad JSON: " : "") + m);
        }
        byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    // user: the session's signed-in user (header X-User-Id), or null
    private JsonElement run(JsonObject route, JsonObject qo, String user) {
        String op = OPS.stream().filter(route::has).findFirst().orElse("");
        switch (op) {
            case "query": return query(userState(route, filter(data.getOrDefault(need(route, op), List.of()), qo), qo, user), qo);
            case "create": return create(route, qo);
            case "sum": return sum(filter(data.getOrDefault(need(route, op), List.of()), qo), need(route, "field"));
            default: throw new IllegalArgumentException("route has no operation: " + route);
        }
    }

    private static String need(JsonObject route, String key) {
        if (!(route.get(key) instanceof JsonPrimitive v)) throw new IllegalArgumentException("route needs " + key);
        return v.getAsString();
    }

    private static JsonElement query(List<JsonObject> list, JsonObject qo) {
        sort(list, qo);
        switch (intOf(qo.get("resultType"), 1)) {
            case 2: {
                int no = Math.max(1, intOf(qo.get("pageNo"), 1)), size = Math.max(1, intOf(qo.get("pageSize"), 10));
                int total = list.size(), from = (int) Math.min((long) (no - 1) * size, total);
                List<JsonObject> rows = list.subList(from, Math.min(from + size, total));
                return GSON.toJsonTree(new Page(rows, no, size, total, (long) no * size >= total));
            }
            case 3: return list.isEmpty() ? null : list.get(0);
            case 4: return new JsonPrimitive(list.size());
            default: return GSON.toJsonTree(list);
        }
    }

    private JsonElement create(JsonObject route, JsonObject body) {
        JsonObject rec = new JsonObject();
        for (var e : body.entrySet())
            if (!reserved(e.getKey()) && !e.getValue().isJsonNull()) rec.add(e.getKey(), e.getValue().deepCopy());
        // "embed": {"learning": "learnings"} stores the learnings record whose id is the body's learningId as learning
        if (route.get("embed") instanceof JsonObject embed)
            for (var e : embed.entrySet())
                for (JsonObject r : data.getOrDefault(e.getValue().getAsString(), List.of()))
                    if (r.get("id").equals(rec.get(e.getKey() + "Id"))) rec.add(e.getKey(), r.deepCopy());
        // "set" keys may be dotted paths ("learning.status"); with "setIfZero": "learning.fee", only where that is 0 or missing
        BigDecimal gate = route.has("setIfZero") ? num(at(rec, need(route, "setIfZero"))) : null;
        if (route.get("set") instanceof JsonObject set && (gate == null || gate.signum() == 0))
            for (var e : set.entrySet()) {
                int dot = e.getKey().lastIndexOf('.');
                if ((dot < 0 ? rec : at(rec, e.getKey().substring(0, dot))) instanceof JsonObject o)
                    o.add(e.getKey().substring(dot + 1), e.getValue().deepCopy());
            }
        if (!has(rec, "id")) rec.addProperty("id", UUID.randomUUID().toString());
        if (!has(rec, "createDate"))
            rec.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        data.computeIfAbsent(need(route, "create"), k -> new ArrayList<>()).add(rec);
        return rec;
    }

    // "userState": {"flag", "records", "key", "from", "fields"}: when the QO sets flag, each result is a copy whose fields
    // are those of from in the session user's latest (createDate) records entry whose key is its id (records name their
    // user in userId); none when there is no such entry or no user.
    private List<JsonObject> userState(JsonObject route, List<JsonObject> list, JsonObject qo, String user) {
        if (!(route.get("userState") instanceof JsonObject opt) || !(qo.get(need(opt, "flag")) instanceof JsonPrimitive flag)
                || !flag.getAsBoolean()) return list;
        String key = need(opt, "key");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : data.getOrDefault(need(opt, "records"), List.of()))
            if (user != null && has(r, "userId") && user.equals(str(r.get("userId")))) mine.add(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : list) {
            JsonObject latest = null, copy = rec.deepCopy();
            for (JsonObject r : mine)
                if (rec.get("id").equals(r.get(key)) && (latest == null || cmp(r.get("createDate"), latest.get("createDate")) >= 0)) latest = r;
            JsonElement from = latest == null ? null : latest.get(need(opt, "from"));
            for (JsonElement field : opt.getAsJsonArray("fields")) {
                String f = field.getAsString();
                copy.remove(f);
                if (from instanceof JsonObject o && has(o, f)) copy.add(f, o.get(f).deepCopy());
            }
            out.add(copy);
        }
        return out;
    }

    // the value at a dotted path, or null
    private static JsonElement at(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) e = e instanceof JsonObject j ? j.get(k) : null;
        return e;
    }

    private static JsonElement sum(List<JsonObject> list, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject r : list) if (num(r.get(field)) != null) s = s.add(num(r.get(field)));
        s = s.stripTrailingZeros();
        return new JsonPrimitive(s.scale() < 0 ? s.setScale(0) : s);
    }

    private static List<JsonObject> filter(List<JsonObject> recs, JsonObject qo) {
        return new ArrayList<>(recs.stream().filter(r -> matches(r, qo, recs)).toList());
    }

    // peers: all records at this level; a key none of them carries is ignored.
    private static boolean matches(JsonObject rec, JsonObject qo, List<JsonObject> peers) {
        for (var e : qo.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (v.isJsonNull() || reserved(k)) continue;
            boolean like = k.length() > 4 && k.endsWith("Like");
            boolean nested = !like && k.length() > 2 && k.endsWith("QO") && v.isJsonObject();
            String f = like ? k.substring(0, k.length() - 4) : nested ? k.substring(0, k.length() - 2) : k;
            if (peers.stream().noneMatch(p -> has(p, f))) continue;
            if (!has(rec, f)) return false;
            if (like) { if (!str(rec.get(f)).contains(str(v))) return false; }
            else if (nested) {
                List<JsonObject> sub = new ArrayList<>();
                for (JsonObject p : peers) if (p.get(f) instanceof JsonObject o) sub.add(o);
                if (!(rec.get(f) instanceof JsonObject o) || !matches(o, v.getAsJsonObject(), sub)) return false;
            } else if (cmp(rec.get(f), v) != 0) return false;
        }
        return true;
    }

    // orderByXxx: 1 ascending, 2 descending, in body order; missing fields last; stable.
    private static void sort(List<JsonObject> list, JsonObject qo) {
        Comparator<JsonObject> c = null;
        for (var e : qo.entrySet()) {
            String k = e.getKey();
            int dir = intOf(e.getValue(), 0);
            if (!k.startsWith("orderBy") || k.length() == 7 || (dir != 1 && dir != 2)) continue;
            String f = Character.toLowerCase(k.charAt(7)) + k.substring(8);
            Comparator<JsonObject> one = (a, b) -> compare(a, b, f, dir == 2);
            c = c == null ? one : c.thenComparing(one);
        }
        if (c != null) list.sort(c);
    }

    private static int compare(JsonObject a, JsonObject b, String f, boolean desc) {
        boolean ha = has(a, f), hb = has(b, f);
        if (!ha || !hb) return ha == hb ? 0 : ha ? -1 : 1;
        return desc ? -cmp(a.get(f), b.get(f)) : cmp(a.get(f), b.get(f));
    }

    private static boolean reserved(String k) {
        return k.equals("resultType") || k.equals("pageNo") || k.equals("pageSize") || k.startsWith("orderBy");
    }

    private static boolean has(JsonObject o, String f) { return o.has(f) && !o.get(f).isJsonNull(); }
    private static String str(JsonElement e) { return e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    // numbers numerically, anything else by string form
    private static int cmp(JsonElement a, JsonElement b) {
        BigDecimal x = num(a), y = num(b);
        return x != null && y != null ? x.compareTo(y) : str(a).compareTo(str(b));
    }

    private static BigDecimal num(JsonElement e) {
        if (e == null || !e.isJsonPrimitive() || e.getAsJsonPrimitive().isBoolean()) return null;
        try { return new BigDecimal(e.getAsString().trim()); } catch (NumberFormatException ex) { return null; }
    }

    private static int intOf(JsonElement e, int def) { return num(e) == null ? def : num(e).intValue(); }
}
