/*
 * Stand-in for the FamilyAdmin app's HTTP server: a small real server on this machine.
 * Its state lives in memory, seeded from stubs/seed.json (dates there may be relative to the start day,
 * see resolve), and every answer is computed from that state and the request; writes change the state.
 * Start it with StubServer.start(port) from a test, or run main (port from args[0], the system property
 * "familyadmin.server", or 8090).
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** T, T-3, T+1: days from today; M-1/15: day 15 of last month (clamped); Y, Y-1: a year; then optional " HH:mm:ss". */
    private static final Pattern RELATIVE = Pattern.compile("(?:T([+-]\\d+)?|M([+-]?\\d+)/(\\d+)|Y([+-]\\d+)?)( \\d\\d:\\d\\d:\\d\\d)?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Object UNKNOWN = new Object();

    private final Object lock = new Object();
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final File uploadDir;
    private final HttpServer http;

    /** A request the server refuses: success false with this message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8090;
        String host = System.getProperty("familyadmin.server");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (host != null && URI.create(host).getPort() > 0) {
            port = URI.create(host).getPort();
        }
        start(port);
        System.out.println("FamilyAdmin stub server at http://127.0.0.1:" + port + "/");
    }

    private StubServer(int port) throws IOException {
        byte[] seedBytes = Files.readAllBytes(new File("stubs/seed.json").toPath());
        JSONObject seed = JSON.parseObject(new String(seedBytes, StandardCharsets.UTF_8));
        LocalDate today = LocalDate.now();
        for (String table : seed.keySet()) {
            if (!(seed.get(table) instanceof JSONArray)) {
                continue;
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : seed.getJSONArray(table)) {
                JSONObject row = (JSONObject) o;
                for (String key : new ArrayList<>(row.keySet())) {
                    if ((key.endsWith("_time") || key.equals("year")) && row.get(key) instanceof String) {
                        row.put(key, resolve(row.getString(key), today));
                    }
                }
                rows.add(row);
            }
            db.put(table, rows);
        }
        uploadDir = Files.createTempDirectory("familyadmin-upload").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Turns a seed date relative to today into yyyy-MM-dd[ HH:mm:ss] (yyyy for Y); other text stays as it is. */
    static String resolve(String s, LocalDate today) {
        Matcher m = RELATIVE.matcher(s);
        if (!m.matches()) {
            return s;
        }
        if (s.startsWith("Y")) {
            return String.valueOf(today.getYear() + (m.group(4) == null ? 0 : Integer.parseInt(m.group(4))));
        }
        LocalDate day;
        if (s.startsWith("T")) {
            day = today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        } else {
            LocalDate first = today.withDayOfMonth(1).plusMonths(Integer.parseInt(m.group(2)));
            day = first.withDayOfMonth(Math.min(Integer.parseInt(m.group(3)), first.lengthOfMonth()));
        }
        return day.format(DAY) + (m.group(5) == null ? "" : m.group(5));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("upload/")) {
                serveFile(ex, path.substring("upload/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JSONObject reply;
            int code = 200;
            synchronized (lock) {
                try {
                    Object data = "uploadImage".equals(path) ? upload(ex, body) : call(path, params(body));
                    code = data == UNKNOWN ? 404 : 200;
                    reply = data == UNKNOWN ? reply(false, "unknown endpoint", null) : reply(true, "成功", data);
                } catch (Fail e) {
                    reply = reply(false, e.getMessage(), null);
                } catch (RuntimeException e) {
                    reply = reply(false, "参数错误: " + e.getMessage(), null);
                }
            }
            byte[] out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            send(ex, code, "application/json;charset=UTF-8", out);
        } finally {
            ex.close();
        }
    }

    private static JSONObject reply(boolean success, String msg, Object data) {
        return obj("success", success, "msg", msg, "data", data);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = new File(uploadDir, name);
        if (name.isEmpty() || !uploadDir.equals(file.getParentFile()) || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The form fields of an application/x-www-form-urlencoded body (UTF-8). */
    private static Map<String, String> params(byte[] body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (!pair.isEmpty()) {
                    p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (IOException e) {
                throw new Fail("参数错误");
            }
        }
        return p;
    }

    /** Stores the multipart part "file" under a new name with the original extension; returns that name. */
    private String upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail("没有文件");
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delim, 0); start >= 0; ) {
            int headStart = start + delim.length + 2;
            int headEnd = indexOf(body, blank, headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher fn = FILENAME.matcher(head);
            if (head.contains("name=\"file\"") && fn.find()) {
                int dot = fn.group(1).lastIndexOf('.');
                String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fn.group(1).substring(dot));
                try {
                    Files.write(new File(uploadDir, name).toPath(), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                } catch (IOException e) {
                    throw new Fail("保存失败");
                }
                return name;
            }
            start = next;
        }
        throw new Fail("没有文件");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- endpoints

    private Object call(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "login": {
                for (JSONObject u : rows("users")) {
                    if (u.getString("loginName").equals(p.get("loginName")) && u.getString("password").equals(p.get("password"))) {
                        return pick(u, "id", "name", "loginName", "phone", "img", "age", "sex", "role_id", "shop_id");
                    }
                }
                throw new Fail("用户名或密码错误");
            }
            case "myMessage":
                return pick(user(p.get("userId")), "img", "name", "phone", "age", "sex");
            case "saveMyMessage": {
                JSONObject u = user(p.get("userId"));
                for (String key : new String[]{"name", "sex", "age", "phone", "img"}) {
                    if (p.containsKey(key)) {
                        u.put(key, p.get(key));
                    }
                }
                return null;
            }
            case "getCallPhone":
                return rows("shops").get(0).getString("phone");
            case "todayData": {
                List<JSONObject> list = validOrders(user(p.get("userId")), today());
                return obj("totalCount", String.valueOf(list.size()), "totalMoney", money(sum(list)));
            }
            case "scheduleList":
            case "scheduleOneDay": {
                int userId = user(p.get("userId")).getIntValue("id");
                String day = "scheduleOneDay".equals(endpoint) ? required(p, "timeStr") : "";
                List<JSONObject> list = filter(rows("schedules"),
                        s -> s.getIntValue("user_id") == userId && s.getString("schedule_time").startsWith(day));
                list.sort(Comparator.comparing((JSONObject s) -> s.getString("schedule_time")).thenComparing(s -> s.getIntValue("id")));
                return pickAll(list, "id", "title", "content", "schedule_time");
            }
            case "addSchedule":
                rows("schedules").add(obj("id", newId("schedules"), "user_id", user(p.get("userId")).getIntValue("id"),
                        "title", str(p, "title"), "content", str(p, "content"), "schedule_time", required(p, "scheduleTime")));
                return null;
            case "deleteSchedule":
                rows("schedules").remove(find("schedules", p.get("id"), "日程不存在"));
                return null;
            case "messageList":
                return pickAll(newestFirst(rows("messages")), "id", "title", "content", "create_time");
            case "getLevelList":
                return pickAll(ofShop("levels", user(p.get("id"))), "id", "level");
            case "myCustomer":
                return myCustomer(p);
            case "masterCheckCustomer": {
                JSONObject c = find("customers", p.get("id"), "客户不存在");
                c.put("status", Integer.parseInt(required(p, "status")));
                if (c.getIntValue("status") == 2) {
                    c.put("pass_time", today());
                }
                return null;
            }
            case "masterToCustomer":
                find("customers", p.get("customerId"), "客户不存在").put("user_id", user(p.get("userId")).getIntValue("id"));
                return null;
            case "customerDetail":
                return customerDetail(p);
            case "addCustomer":
                return addCustomer(p);
            case "dataCountMoney":
                return dataCountMoney(p);
            case "dataCountCustomer":
                return dataCountCustomer(p);
            case "historyOrder":
                return historyOrder(p);
            case "taskList":
                return taskList(p);
            case "taskDetail":
                return taskDetail(p);
            case "staffList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject u : filter(staffOf(user(p.get("id"))), u -> matches(u, str(p, "nameOrPhone")))) {
                    list.add(withPY(pick(u, "id", "name", "phone", "img", "sex", "age")));
                }
                return list;
            }
            case "staffTask": {
                JSONObject task = taskOf(user(p.get("userId")));
                return obj("id", task == null ? 0 : task.getIntValue("id"), "money", taskMoney(task, ""));
            }
            case "setStaffTask":
                return setStaffTask(p);
            case "getRoleList":
                return pickAll(rows("roles"), "id", "name");
            case "addStaff": {
                String phone = required(p, "phone");
                if (!filter(rows("users"), u -> phone.equals(u.getString("phone")) || phone.equals(u.getString("loginName"))).isEmpty()) {
                    throw new Fail("手机号已存在");
                }
                rows("users").add(obj("id", newId("users"), "shop_id", Integer.parseInt(required(p, "shopId")),
                        "role_id", Integer.parseInt(required(p, "roleId")), "loginName", phone, "password", str(p, "password"),
                        "name", required(p, "name"), "phone", phone, "age", str(p, "age"), "sex", str(p, "sex"), "img", str(p, "img")));
                return null;
            }
            case "visitNumList":
                return visitNumList(p);
            case "visitDetail": {
                int customerId = find("customers", p.get("customerId"), "客户不存在").getIntValue("id");
                return pickAll(filter(newestFirst(rows("visits")), v -> v.getIntValue("customer_id") == customerId
                        && v.getString("type").equals(p.get("type")) && onDay(v, str(p, "timeStr"))),
                        "id", "product_name", "img", "create_time");
            }
            case "productTypeList":
                return pickAll(ofShop("productTypes", user(p.get("userId"))), "id", "name", "img");
            case "addProductType":
                rows("productTypes").add(obj("id", newId("productTypes"), "shop_id", user(p.get("userId")).getIntValue("shop_id"),
                        "name", required(p, "name"), "img", str(p, "img")));
                return null;
            case "productList": {
                List<JSONObject> list = pickAll(newestFirst(ofShop("products", user(p.get("userId")))), "id", "name", "img", "price");
                for (JSONObject g : list) {
                    g.put("img", g.getString("img").split(",")[0]);
                }
                return list;
            }
            case "addProduct": {
                JSONObject g = obj("id", newId("products"), "shop_id", user(p.get("userId")).getIntValue("shop_id"), "create_time", now());
                for (String key : new String[]{"name", "number", "introduce", "img", "norms", "params", "unit", "stock", "batchNumber",
                        "manufactor", "haveNumber", "barCode", "tradeMark", "activity", "saleGetMoney", "price", "kongxiao"}) {
                    g.put(key, str(p, key));
                }
                required(p, "name");
                rows("products").add(g);
                return null;
            }
            default:
                return UNKNOWN;
        }
    }

    private List<JSONObject> myCustomer(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : customers(user(p.get("id")))) {
            if (matches(c, str(p, "nameOrPhone"))
                    && (str(p, "status").isEmpty() || c.getString("status").equals(str(p, "status")))
                    && (str(p, "level").isEmpty() || c.getString("level").equals(str(p, "level")))) {
                JSONObject item = withPY(pick(c, "id", "name", "phone", "img", "sex", "status", "level", "user_id"));
                item.put("user_name", userById(c.getIntValue("user_id")).getString("name"));
                list.add(item);
            }
        }
        return list;
    }

    private JSONObject customerDetail(Map<String, String> p) {
        JSONObject c = find("customers", p.get("customerId"), "客户不存在");
        List<JSONObject> orders = filter(newestFirst(rows("orders")), o -> o.getIntValue("customer_id") == c.getIntValue("id"));
        List<JSONObject> valid = filter(orders, StubServer::valid);
        return obj("customer", pick(c, "id", "name", "phone", "img", "level", "pass_time"), "totalXiaofei", money(sum(valid)),
                "xiaofeiCount", String.valueOf(valid.size()), "orderList", pickAll(orders, "id", "number", "money", "status", "create_time"));
    }

    private Object addCustomer(Map<String, String> p) {
        JSONObject me = user(p.get("userId"));
        String phone = required(p, "phone");
        if (!filter(rows("customers"), c -> phone.equals(c.getString("phone"))).isEmpty()) {
            throw new Fail("手机号已存在");
        }
        List<JSONObject> levels = ofShop("levels", me);
        rows("customers").add(obj("id", newId("customers"), "shop_id", me.getIntValue("shop_id"), "user_id", me.getIntValue("id"),
                "name", required(p, "name"), "loginName", str(p, "loginName"), "password", str(p, "password"), "phone", phone,
                "sex", str(p, "sex"), "img", str(p, "img"), "status", 1, "level", levels.isEmpty() ? "" : levels.get(0).getString("level"),
                "create_time", now(), "pass_time", ""));
        return null;
    }

    private JSONObject dataCountMoney(Map<String, String> p) {
        List<JSONObject> orders = validOrders(user(p.get("userId")), month(p));
        Map<Integer, List<JSONObject>> byUser = new HashMap<>();
        for (JSONObject o : orders) {
            byUser.computeIfAbsent(o.getIntValue("user_id"), k -> new ArrayList<>()).add(o);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> e : byUser.entrySet()) {
            list.add(obj("name", userById(e.getKey()).getString("name"), "counts", String.valueOf(e.getValue().size()),
                    "moneys", money(sum(e.getValue()))));
        }
        list.sort(byName());
        return obj("totalCounts", String.valueOf(orders.size()), "totalMoneys", money(sum(orders)), "list", list);
    }

    private JSONObject dataCountCustomer(Map<String, String> p) {
        JSONObject me = user(p.get("userId"));
        String month = month(p);
        Map<Integer, BigDecimal> moneyByCustomer = new LinkedHashMap<>();
        for (JSONObject o : validOrders(me, month)) {
            moneyByCustomer.merge(o.getIntValue("customer_id"), dec(o.get("money")), BigDecimal::add);
        }
        int newCus = 0;
        BigDecimal newMoney = BigDecimal.ZERO;
        BigDecimal oldMoney = BigDecimal.ZERO;
        for (Map.Entry<Integer, BigDecimal> e : moneyByCustomer.entrySet()) {
            JSONObject c = byId("customers", e.getKey());
            if (c != null && c.getString("create_time").startsWith(month)) {
                newCus++;
                newMoney = newMoney.add(e.getValue());
            } else {
                oldMoney = oldMoney.add(e.getValue());
            }
        }
        int newInMonth = filter(customers(me), c -> c.getString("create_time").startsWith(month)).size();
        return obj("thisMonthNewCustomer", String.valueOf(newInMonth), "xiadanKehu", String.valueOf(moneyByCustomer.size()),
                "newCus", String.valueOf(newCus), "newChanzhi", money(newMoney),
                "oldCus", String.valueOf(moneyByCustomer.size() - newCus), "oldChanzhi", money(oldMoney),
                "chanzhi", money(newMoney.add(oldMoney)));
    }

    private List<JSONObject> historyOrder(Map<String, String> p) {
        List<JSONObject> orders = filter(newestFirst(ordersInScope(user(p.get("userId")))),
                o -> o.getString("number").contains(str(p, "number")) && onDay(o, str(p, "timeStr"))
                        && (str(p, "status").isEmpty() || o.getString("status").equals(str(p, "status"))));
        String moneyOrder = str(p, "moneyOrder").toUpperCase(Locale.ROOT);
        if (moneyOrder.equals("ASC") || moneyOrder.equals("DESC")) {
            Comparator<JSONObject> byMoney = Comparator.comparing(o -> dec(o.get("money")));
            orders.sort(moneyOrder.equals("DESC") ? byMoney.reversed() : byMoney);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            JSONObject c = byId("customers", o.getIntValue("customer_id"));
            JSONObject item = pick(o, "id", "number", "money", "status", "create_time");
            item.put("customer_name", c == null ? "" : c.getString("name"));
            list.add(item);
        }
        return list;
    }

    private JSONObject taskList(Map<String, String> p) {
        String year = String.valueOf(LocalDate.now().getYear());
        BigDecimal ok = BigDecimal.ZERO;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : staffOf(user(p.get("userId")))) {
            BigDecimal okMoney = sum(validOrders(u, year));
            ok = ok.add(okMoney);
            list.add(obj("id", u.getIntValue("id"), "name", u.getString("name"), "money", taskMoney(taskOf(u), ""),
                    "okMoney", money(okMoney)));
        }
        list.sort(byName());
        return obj("totalTask", money(staffTaskSum(user(p.get("userId")))), "okTask", money(ok), "list", list);
    }

    private JSONObject taskDetail(Map<String, String> p) {
        JSONObject me = user(p.get("userId"));
        String year = String.valueOf(LocalDate.now().getYear());
        List<JSONObject> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(obj("month", m + "月", "money", money(sum(validOrders(me, year + (m < 10 ? "-0" : "-") + m)))));
        }
        String totalYear = me.getIntValue("role_id") == 1 ? money(staffTaskSum(me)) : taskMoney(taskOf(me), "0");
        return obj("userName", me.getString("name"), "totalYear", totalYear,
                "thisMonthOkTask", money(sum(validOrders(me, today().substring(0, 7)))),
                "todayTask", money(sum(validOrders(me, today()))), "list", months);
    }

    private Object setStaffTask(Map<String, String> p) {
        JSONObject staff = user(p.get("userId"));
        BigDecimal amount = dec(required(p, "money"));
        JSONObject task = taskOf(staff);
        if (task == null) {
            task = obj("id", newId("tasks"), "user_id", staff.getIntValue("id"), "year", String.valueOf(LocalDate.now().getYear()));
            rows("tasks").add(task);
        }
        task.put("money", money(amount));
        return null;
    }

    private List<JSONObject> visitNumList(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : filter(customers(user(p.get("userId"))), c -> matches(c, str(p, "nameOrPhone")))) {
            int count = filter(rows("visits"), v -> v.getIntValue("customer_id") == c.getIntValue("id")
                    && onDay(v, str(p, "timeStr"))).size();
            if (count > 0) {
                JSONObject item = pick(c, "id", "name", "phone", "img");
                item.put("visitNum", String.valueOf(count));
                list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- state helpers

    private List<JSONObject> rows(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (test.test(row)) {
                list.add(row);
            }
        }
        return list;
    }

    private List<JSONObject> ofShop(String table, JSONObject me) {
        return filter(rows(table), r -> r.getIntValue("shop_id") == me.getIntValue("shop_id"));
    }

    private JSONObject byId(String table, int id) {
        List<JSONObject> found = filter(rows(table), r -> r.getIntValue("id") == id);
        return found.isEmpty() ? null : found.get(0);
    }

    private JSONObject find(String table, String id, String missing) {
        JSONObject row = id == null || id.trim().isEmpty() ? null : byId(table, Integer.parseInt(id.trim()));
        if (row == null) {
            throw new Fail(missing);
        }
        return row;
    }

    private JSONObject user(String id) {
        return find("users", id, "用户不存在");
    }

    private JSONObject userById(int id) {
        JSONObject u = byId("users", id);
        return u == null ? obj("name", "", "shop_id", 0) : u;
    }

    private int newId(String table) {
        int max = 0;
        for (JSONObject row : rows(table)) {
            max = Math.max(max, row.getIntValue("id"));
        }
        return max + 1;
    }

    /** The users of me's shop with role 2 (staff), in id order. */
    private List<JSONObject> staffOf(JSONObject me) {
        return filter(ofShop("users", me), u -> u.getIntValue("role_id") == 2);
    }

    /** The user's task of this year, or null. */
    private JSONObject taskOf(JSONObject user) {
        String year = String.valueOf(LocalDate.now().getYear());
        List<JSONObject> found = filter(rows("tasks"), t -> t.getIntValue("user_id") == user.getIntValue("id") && year.equals(t.getString("year")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String taskMoney(JSONObject task, String none) {
        return task == null ? none : money(dec(task.get("money")));
    }

    /** This year's task money of all staff of me's shop. */
    private BigDecimal staffTaskSum(JSONObject me) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject u : staffOf(me)) {
            total = total.add(dec(taskMoney(taskOf(u), "0")));
        }
        return total;
    }

    /** Customers in the scope of the user: the whole shop for role 1, own customers for role 2. */
    private List<JSONObject> customers(JSONObject me) {
        return me.getIntValue("role_id") == 1 ? ofShop("customers", me)
                : filter(rows("customers"), c -> c.getIntValue("user_id") == me.getIntValue("id"));
    }

    /** Orders in the scope of the user: those of the shop's users for role 1, own (orders.user_id) for role 2. */
    private List<JSONObject> ordersInScope(JSONObject me) {
        return filter(rows("orders"), o -> me.getIntValue("role_id") == 1
                ? userById(o.getIntValue("user_id")).getIntValue("shop_id") == me.getIntValue("shop_id")
                : o.getIntValue("user_id") == me.getIntValue("id"));
    }

    /** Valid orders (status != 4) in scope whose create_time starts with prefix (a year, month or day). */
    private List<JSONObject> validOrders(JSONObject me, String prefix) {
        return filter(ordersInScope(me), o -> valid(o) && o.getString("create_time").startsWith(prefix));
    }

    private static boolean valid(JSONObject order) {
        return order.getIntValue("status") != 4;
    }

    private static boolean onDay(JSONObject row, String day) {
        return row.getString("create_time").startsWith(day);
    }

    private static boolean matches(JSONObject row, String nameOrPhone) {
        return row.getString("name").contains(nameOrPhone) || row.getString("phone").contains(nameOrPhone);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((JSONObject r) -> r.getString("create_time")).thenComparing(r -> r.getIntValue("id")));
        Collections.reverse(list);
        return list;
    }

    private static Comparator<JSONObject> byName() {
        Collator collator = Collator.getInstance(Locale.CHINA);
        return (a, b) -> collator.compare(a.getString("name"), b.getString("name"));
    }

    private static JSONObject withPY(JSONObject item) {
        item.put("firstPY", firstPY(item.getString("name")));
        return item;
    }

    /** Upper-case pinyin initials: 张三 -> ZS; letters and digits are kept (upper-cased). */
    static String firstPY(String name) {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(ch);
            if (py != null && py.length > 0) {
                sb.append(Character.toUpperCase(py[0].charAt(0)));
            } else if (Character.isLetterOrDigit(ch)) {
                sb.append(Character.toUpperCase(ch));
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- small values

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** A copy of the given keys: money and price as two-decimal strings (when numbers), ids and status as ints, the rest as strings. */
    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) {
            if (key.equals("money") || key.equals("price")) {
                String text = row.get(key) == null ? "" : String.valueOf(row.get(key)).trim();
                o.put(key, text.matches("-?\\d+(\\.\\d+)?") ? money(new BigDecimal(text)) : text);
            } else if (key.equals("id") || key.endsWith("_id") || key.equals("status")) {
                o.put(key, row.getIntValue(key));
            } else {
                o.put(key, row.get(key) == null ? "" : String.valueOf(row.get(key)));
            }
        }
        return o;
    }

    private static List<JSONObject> pickAll(List<JSONObject> rows, String... keys) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            list.add(pick(row, keys));
        }
        return list;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String required(Map<String, String> p, String key) {
        String v = str(p, key);
        if (v.isEmpty()) {
            throw new Fail("缺少参数 " + key);
        }
        return v;
    }

    /** monthStr (yyyy-MM), or this month. */
    private static String month(Map<String, String> p) {
        return str(p, "monthStr").isEmpty() ? today().substring(0, 7) : str(p, "monthStr");
    }

    private static BigDecimal dec(Object value) {
        String s = value == null ? "" : String.valueOf(value).trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static BigDecimal sum(List<JSONObject> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            total = total.add(dec(o.get("money")));
        }
        return total;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
