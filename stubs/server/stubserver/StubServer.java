// The stand-in for the company's server: one small HTTP server (the JDK's com.sun.net.httpserver)
// that answers every path the driver app calls, with real state loaded afresh from seed.json on
// each start: accounts with MD5 passwords, verification codes (printed to the console, as an SMS
// gateway would send them), tasks and their states, overages, payments, location points and
// traces, messages with read marks, reports, feedback, the OSS object store for avatars, the
// version check with its APK, and the privacy and guide pages.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    /** Paths that need a valid accessToken in the request. */
    private static final Set<String> AUTH_PATHS = new HashSet<String>(Arrays.asList(
            "order/driver/listDriverTask", "order/driver/updateTaskStatus", "order/driver/switchTask",
            "order/driver/queryDriverTask", "order/driver/orderOutOfCost", "order/driver/orderPayChannelUpload",
            "order/driver/reportInfo", "order/driver/listDriverMessage", "order/driver/queryDriverMessage",
            "order/driver/feedback", "location/point/upload", "location/trace/taskTrace",
            "bizconfig/oss/aliyunOssInfo", "uum/member/updateAccountInfo"));

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Random random = new SecureRandom();

    private JSONObject settings;
    private final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>(); // phone -> account
    private final Map<String, String> tokens = new HashMap<String, String>();                // token -> phone
    private final Map<String, String[]> codes = new HashMap<String, String[]>();              // phone -> {code, expiry}
    private final Map<String, JSONObject> tasks = new LinkedHashMap<String, JSONObject>();
    private final Map<String, List<JSONObject>> points = new HashMap<String, List<JSONObject>>();
    private final Map<String, JSONObject> messages = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> reports = new ArrayList<JSONObject>();
    private final List<JSONObject> feedback = new ArrayList<JSONObject>();
    private final Map<String, byte[]> objects = new HashMap<String, byte[]>();                // OSS key -> body
    private final Map<String, String> objectTypes = new HashMap<String, String>();
    private final Map<String, String> pages = new HashMap<String, String>();
    private final Map<String, String> trades = new HashMap<String, String>();                 // tradeNo -> taskId
    private byte[] apk;
    private int tradeCount;

    private StubServer(int port, File seed) throws IOException {
        load(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                exchange(ex);
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with fresh state from the seed file. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, seedFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", what AppConstants.BASE_URL should hold. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Stand-in server listening on " + server.baseUrl()
                + " (seed " + seedFile().getAbsolutePath() + ")");
        System.out.println("Pages: " + server.baseUrl() + "page/privacy.html  " + server.baseUrl() + "page/guide.html");
    }

    // ---- read access for tests -------------------------------------------------------------

    /** The last verification code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** The stored (MD5 hex) password of an account, or null. */
    public synchronized String password(String phone) {
        JSONObject a = accounts.get(phone);
        return a == null ? null : a.getString("password");
    }

    public synchronized String avatarUrl(String phone) {
        JSONObject a = accounts.get(phone);
        return a == null ? null : a.getString("avatarUrl");
    }

    /** A copy of a task as stored (status, switchStatus, isReport, finalMoney, payType, ...), or null. */
    public synchronized JSONObject task(String taskId) {
        JSONObject t = tasks.get(taskId);
        return t == null ? null : (JSONObject) t.clone();
    }

    /** Sets one field of a stored task, e.g. an empty phone number. */
    public synchronized void setTaskField(String taskId, String key, String value) {
        tasks.get(taskId).put(key, value);
    }

    /** Copies of the location points stored for a task (empty when none). */
    public synchronized List<JSONObject> points(String taskId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<JSONObject> list = points.get(taskId);
        if (list != null) {
            for (JSONObject p : list) {
                out.add((JSONObject) p.clone());
            }
        }
        return out;
    }

    /** A message's read mark: "0" unread, "1" read, or null for no such message. */
    public synchronized String readSign(String messageId) {
        JSONObject m = messages.get(messageId);
        return m == null ? null : m.getString("readSign");
    }

    public synchronized List<JSONObject> reports() {
        return new ArrayList<JSONObject>(reports);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<JSONObject>(feedback);
    }

    /** The body stored under an OSS object key (e.g. "avatar/x.jpg"), or null. */
    public synchronized byte[] storedObject(String key) {
        return objects.get(key);
    }

    /** Changes the version settings: type "0" none, "1" optional, "2" forced. */
    public synchronized void setVersion(String version, String type) {
        settings.getJSONObject("androidVer").put("version", version);
        settings.getJSONObject("androidVer").put("type", type);
    }

    // ---- seed --------------------------------------------------------------------------------

    private static File seedFile() {
        File f = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        String basedir = System.getProperty("basedir");
        if (!f.isAbsolute() && basedir != null && new File(basedir, f.getPath()).exists()) {
            f = new File(basedir, f.getPath());
        }
        return f;
    }

    private void load(File file) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                Feature.OrderedField);
        settings = seed.getJSONObject("settings");
        for (JSONObject a : seed.getJSONArray("accounts").toJavaList(JSONObject.class)) {
            accounts.put(a.getString("phoneNum"), a);
        }
        for (JSONObject t : seed.getJSONArray("tasks").toJavaList(JSONObject.class)) {
            tasks.put(t.getString("id"), t);
        }
        JSONObject seedPoints = seed.getJSONObject("points");
        for (String taskId : seedPoints.keySet()) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject p : seedPoints.getJSONArray(taskId).toJavaList(JSONObject.class)) {
                p.put("taskId", taskId);
                list.add(p);
            }
            points.put(taskId, list);
        }
        for (JSONObject m : seed.getJSONArray("messages").toJavaList(JSONObject.class)) {
            messages.put(m.getString("id"), m);
        }
        for (JSONObject o : seed.getJSONArray("objects").toJavaList(JSONObject.class)) {
            objects.put(o.getString("key"), Base64.getDecoder().decode(o.getString("base64")));
            objectTypes.put(o.getString("key"), o.getString("contentType"));
        }
        JSONObject seedPages = seed.getJSONObject("pages");
        for (String name : seedPages.keySet()) {
            pages.put(name, seedPages.getString(name));
        }
        // The APK: a small zip archive, bytes enough for the download and its progress.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A real APK holds AndroidManifest.xml, compiled classes and a signature. This archive has
        // none of them, so the download and its progress work, but the Android package installer
        // cannot read it as a package.
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("assets/about.txt"));
        zip.write("Driver app package served by the stand-in server.".getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("assets/filler.bin"));
        byte[] filler = new byte[64 * 1024];
        new Random(1).nextBytes(filler);
        zip.write(filler);
        zip.close();
        apk = bytes.toByteArray();
    }

    // ---- HTTP --------------------------------------------------------------------------------

    /** One answer: status, type, body, extra headers. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Reply r;
            synchronized (this) {
                r = route(ex, body);
            }
            if (r.type != null) {
                ex.getResponseHeaders().set("Content-Type", r.type);
            }
            for (Map.Entry<String, String> h : r.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
            if (!head && r.body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(r.body);
                out.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String bucket = settings.getJSONObject("oss").getString("bucketName");
        if (path.startsWith("/" + bucket + "/")) {
            return ossObject(ex, path.substring(bucket.length() + 2), body);
        }
        if (path.startsWith("/page/")) {
            String page = pages.get(path.substring("/page/".length()));
            return page == null ? text(404, "no such page")
                    : new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals(settings.getJSONObject("androidVer").getString("apkPath"))) {
            return new Reply(200, "application/vnd.android.package-archive", apk);
        }
        JSONObject p = params(ex, body);
        String api = path.substring(1);
        JSONObject answer;
        if (api.equals("bizconfig/app/version")) {
            answer = version(base);
        } else if (api.equals("uum/security/login")) {
            answer = login(p, base);
        } else if (api.equals("uum/security/getVcode")) {
            answer = getVcode(p);
        } else if (api.equals("uum/security/forgetPassword")) {
            answer = forgetPassword(p);
        } else if (api.equals("pay/notify")) {
            answer = payNotify(p);
        } else if (AUTH_PATHS.contains(api)) {
            String phone = tokens.get(p.getString("accessToken"));
            JSONObject acc = phone == null ? null : accounts.get(phone);
            answer = acc == null ? fail("1010", "登录已失效，请重新登录") : authenticated(api, acc, p, base);
        } else {
            return json(404, fail("404", "无此接口：" + path));
        }
        return json(200, answer);
    }

    private JSONObject authenticated(String api, JSONObject acc, JSONObject p, String base) {
        if (api.equals("order/driver/listDriverTask")) return listDriverTask(acc, p);
        if (api.equals("order/driver/updateTaskStatus")) return updateTaskStatus(acc, p);
        if (api.equals("order/driver/switchTask")) return switchTask(acc, p);
        if (api.equals("order/driver/queryDriverTask")) return queryDriverTask(acc, p);
        if (api.equals("order/driver/orderOutOfCost")) return orderOutOfCost(acc, p);
        if (api.equals("order/driver/orderPayChannelUpload")) return orderPayChannelUpload(acc, p, base);
        if (api.equals("order/driver/reportInfo")) return reportInfo(acc, p);
        if (api.equals("order/driver/listDriverMessage")) return listDriverMessage(acc, p);
        if (api.equals("order/driver/queryDriverMessage")) return queryDriverMessage(acc, p);
        if (api.equals("order/driver/feedback")) return feedback(acc, p);
        if (api.equals("location/point/upload")) return uploadPoints(acc, p);
        if (api.equals("location/trace/taskTrace")) return taskTrace(acc, p);
        if (api.equals("bizconfig/oss/aliyunOssInfo")) return ossInfo(base);
        return updateAccountInfo(acc, p, base);
    }

    // ---- accounts ----------------------------------------------------------------------------

    private JSONObject version(String base) {
        JSONObject v = settings.getJSONObject("androidVer");
        JSONObject out = new JSONObject(true);
        out.put("version", v.getString("version"));
        out.put("type", v.getString("type"));
        out.put("packPath", base + v.getString("apkPath"));
        out.put("updateLog", v.getString("updateLog"));
        out.put("packSize", String.format(Locale.US, "%.2fM", apk.length / 1048576.0));
        return ok().fluentPut("androidVer", out);
    }

    private JSONObject login(JSONObject p, String base) {
        String phone = p.getString("phoneNum");
        String pwd = p.getString("password");
        if (isEmpty(phone) || isEmpty(pwd)) return fail("1000", "手机号和密码不能为空");
        JSONObject acc = accounts.get(phone);
        if (acc == null) return fail("1001", "账号不存在");
        if ("1".equals(acc.getString("lockStatus"))) return fail("1005", "账号已被锁定");
        if (!acc.getString("password").equals(pwd)) return fail("1002", "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return ok().fluentPut("accessToken", token).fluentPut("account", publicAccount(acc, base));
    }

    private JSONObject publicAccount(JSONObject acc, String base) {
        JSONObject out = (JSONObject) acc.clone();
        out.remove("password");
        String avatar = out.getString("avatarUrl");
        if (avatar != null && avatar.startsWith("/")) {
            out.put("avatarUrl", base + avatar); // seeded avatars are stored relative to this server
        }
        return out;
    }

    private JSONObject getVcode(JSONObject p) {
        String phone = p.getString("phoneNum");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("1003", "手机号码格式不正确");
        if ("3".equals(p.getString("vcodeType")) && !accounts.containsKey(phone)) return fail("1001", "该手机号未注册");
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        int minutes = settings.getIntValue("vcodeValidMinutes");
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + minutes * 60000L)});
        System.out.println("[SMS to " + phone + "] 您的验证码是" + code + "，" + minutes + "分钟内有效。");
        return ok();
    }

    private JSONObject forgetPassword(JSONObject p) {
        String phone = p.getString("phoneNum");
        JSONObject acc = phone == null ? null : accounts.get(phone);
        if (acc == null) return fail("1001", "账号不存在");
        String[] code = codes.get(phone);
        if (code == null || !code[0].equals(p.getString("vcode"))) return fail("1004", "验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(code[1])) return fail("1004", "验证码已过期");
        String pwd = p.getString("newPwd");
        if (pwd == null || !pwd.matches("[0-9a-f]{32}")) return fail("1006", "新密码格式不正确");
        acc.put("password", pwd);
        codes.remove(phone);
        return ok();
    }

    private JSONObject updateAccountInfo(JSONObject acc, JSONObject p, String base) {
        String url = p.getString("avatarUrl");
        if (isEmpty(url)) return fail("2003", "头像地址不能为空");
        acc.put("avatarUrl", url);
        return ok().fluentPut("account", publicAccount(acc, base));
    }

    // ---- tasks -------------------------------------------------------------------------------

    /** The driver's task named by driverTaskId (or taskId), or null. */
    private JSONObject ownTask(JSONObject acc, JSONObject p) {
        String id = p.getString("driverTaskId");
        JSONObject t = tasks.get(id != null ? id : p.getString("taskId"));
        return t != null && acc.getString("userId").equals(t.getString("driverId")) ? t : null;
    }

    private JSONObject listDriverTask(JSONObject acc, JSONObject p) {
        String filter = p.getString("status");
        Set<String> wanted = new HashSet<String>();
        if (!isEmpty(filter)) {
            for (String s : filter.split(",")) wanted.add(s.trim());
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject t : tasks.values()) {
            if (acc.getString("userId").equals(t.getString("driverId"))
                    && (wanted.isEmpty() || wanted.contains(t.getString("status")))) {
                found.add(t);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.getLongValue("pickUpTime"), a.getLongValue("pickUpTime")));
        return ok().fluentPut("count", String.valueOf(found.size())).fluentPut("driverTasks", page(found, p));
    }

    private JSONObject queryDriverTask(JSONObject acc, JSONObject p) {
        JSONObject t = ownTask(acc, p);
        if (t == null) return fail("2001", "任务不存在");
        return ok().fluentPut("driverTask", t.clone()).fluentPut("driverTaskDetail", t.clone());
    }

    private JSONObject switchTask(JSONObject acc, JSONObject p) {
        JSONObject t = ownTask(acc, p);
        if (t == null) return fail("2001", "任务不存在");
        if ("5".equals(t.getString("status"))) return fail("2002", "该任务已完成，不能切换");
        for (JSONObject other : tasks.values()) {
            if (acc.getString("userId").equals(other.getString("driverId"))) {
                other.put("switchStatus", other == t ? "1" : "0");
            }
        }
        t.put("updateTime", now());
        return ok().fluentPut("driverTask", t.clone());
    }

    private JSONObject updateTaskStatus(JSONObject acc, JSONObject p) {
        JSONObject t = ownTask(acc, p);
        if (t == null) return fail("2001", "任务不存在");
        if (!"1".equals(t.getString("switchStatus"))) return fail("2002", "请先将该任务切换为当前任务");
        String from = t.getString("status");
        String to = p.getString("status");
        // "4" again on an unreported task awaiting payment asks for its overage figures once more.
        String next = "1".equals(from) ? "2" : "2".equals(from) ? "3" : "3".equals(from) ? endStatus(t)
                : "4".equals(from) && !"1".equals(t.getString("isReport")) ? "4" : null;
        if (next == null || !next.equals(to)) return fail("2002", "任务状态不能从" + from + "变为" + to);
        t.put("status", to);
        t.put("updateTime", now());
        if ("2".equals(to)) t.put("startTime", now());
        if ("5".equals(to)) t.put("switchStatus", "0");
        JSONObject answer = ok();
        if (("4".equals(to) || "5".equals(to)) && !to.equals(from)) {
            t.put("endTime", now());
        }
        if ("4".equals(to)) {
            // The server's overage figures: minutes past the planned duration, km past the
            // contracted distance (from the uploaded trace), and what they cost, in fen.
            long minutes = Math.max(0, (t.getLongValue("endTime") - t.getLongValue("startTime")) / 60000
                    - t.getLongValue("planMinutes"));
            double km = Math.max(0, Math.round((tracedKm(t.getString("id")) - t.getDoubleValue("totalKm")) * 10) / 10.0);
            long money = Math.round(minutes * settings.getDoubleValue("overMinutePrice") + km * settings.getDoubleValue("overKmPrice"));
            t.put("isReport", "0");
            t.put("finalMoney", String.valueOf(t.getLongValue("money") - t.getLongValue("advanceMoney")));
            answer.put("overTime", String.valueOf(minutes));
            answer.put("overKm", new java.math.BigDecimal(String.valueOf(km)).stripTrailingZeros().toPlainString());
            answer.put("overMoney", String.valueOf(money));
        }
        return answer.fluentPut("driverTask", t.clone());
    }

    /** Trip end: order type 2 ends at once; type 1 awaits payment only for the responsible driver. */
    private static String endStatus(JSONObject t) {
        return "1".equals(t.getString("orderType")) && "1".equals(t.getString("isResponsible")) ? "4" : "5";
    }

    private double tracedKm(String taskId) {
        double km = 0;
        List<JSONObject> list = points.get(taskId);
        for (int i = 1; list != null && i < list.size(); i++) {
            double[] a = coord(list.get(i - 1).getString("coord"));
            double[] b = coord(list.get(i).getString("coord"));
            double dLat = Math.toRadians(b[1] - a[1]);
            double dLng = Math.toRadians(b[0] - a[0]);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
                    * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            km += 2 * 6371.0 * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    private JSONObject orderOutOfCost(JSONObject acc, JSONObject p) {
        JSONObject t = ownTask(acc, p);
        if (t == null) return fail("2001", "任务不存在");
        if (!"4".equals(t.getString("status"))) return fail("2002", "只有待支付的任务可以上报超出费用");
        if (!"1".equals(t.getString("isResponsible"))) return fail("2002", "非负责司机不能上报超出费用");
        double minutes, km, yuan;
        try {
            minutes = number(p.getString("overTime"));
            km = number(p.getString("overKm"));
            yuan = number(p.getString("overMoney"));
        } catch (NumberFormatException e) {
            return fail("2003", "超出信息格式不正确");
        }
        if (minutes < 0 || km < 0 || yuan < 0) return fail("2003", "超出信息不能为负数");
        long extra = Math.round(minutes * settings.getDoubleValue("overMinutePrice")
                + km * settings.getDoubleValue("overKmPrice") + yuan * 100);
        t.put("overTime", blankToZero(p.getString("overTime")));
        t.put("overKm", blankToZero(p.getString("overKm")));
        t.put("overMoney", blankToZero(p.getString("overMoney")));
        t.put("isReport", "1");
        t.put("finalMoney", String.valueOf(t.getLongValue("money") - t.getLongValue("advanceMoney") + extra));
        t.put("updateTime", now());
        return ok().fluentPut("driverTask", t.clone()).fluentPut("driverTaskDetail", t.clone());
    }

    private JSONObject orderPayChannelUpload(JSONObject acc, JSONObject p, String base) {
        JSONObject t = ownTask(acc, p);
        if (t == null) return fail("2001", "任务不存在");
        if (!"4".equals(t.getString("status"))) return fail("2002", "该任务不是待支付状态");
        String payType = p.getString("payType");
        if (!Arrays.asList("1", "2", "3", "4", "5").contains(payType)) return fail("2003", "支付方式不正确");
        if (!"1".equals(payType)) {
            // Offline (2 WeChat transfer, 3 Alipay transfer, 4 company account, 5 cash): the task ends.
            finish(t, payType);
            return ok().fluentPut("driverTask", t.clone());
        }
        String channel = t.getString("orderChannel");
        if ("2".equals(channel)) return fail("2005", "线下渠道的订单只能线下收款");
        String tradeNo = "PAY" + t.getString("orderId") + String.format(Locale.US, "%04d", ++tradeCount);
        trades.put(tradeNo, t.getString("id"));
        t.put("tradeNo", tradeNo);
        String yuan = String.format(Locale.US, "%.2f", t.getLongValue("finalMoney") / 100.0);
        JSONObject answer = ok().fluentPut("tradeNo", tradeNo).fluentPut("finalMoney", t.getString("finalMoney"));
        if ("3".equals(channel)) {
            answer.put("qrCodeType", "aliPay");
            answer.put("qrCode", "<html><head><meta charset=\"utf-8\"></head><body style=\"text-align:center\">"
                    + "<h3>支付宝扫码付款</h3><p>订单号：" + t.getString("orderId") + "</p><p>金额：￥" + yuan
                    + "</p><p>交易号：" + tradeNo + "</p><p><a href=\"" + base + "/pay/notify?tradeNo=" + tradeNo
                    + "\">完成付款</a></p></body></html>");
        } else {
            answer.put("qrCodeType", "weChat");
            answer.put("qrCode", "weixin://wxpay/bizpayurl?pr=" + tradeNo + "&fee=" + t.getString("finalMoney"));
        }
        return answer;
    }

    /** The payment provider's notification that an online payment went through. */
    private JSONObject payNotify(JSONObject p) {
        String taskId = trades.remove(String.valueOf(p.getString("tradeNo")));
        if (taskId == null) return fail("2004", "交易不存在");
        finish(tasks.get(taskId), "1");
        return ok();
    }

    private void finish(JSONObject t, String payType) {
        t.put("status", "5");
        t.put("switchStatus", "0");
        t.put("payType", payType);
        t.put("payTime", now());
        t.put("updateTime", now());
    }

    // ---- location ----------------------------------------------------------------------------

    private JSONObject uploadPoints(JSONObject acc, JSONObject p) {
        JSONObject t = ownTask(acc, p);
        if (t == null) return fail("2001", "任务不存在");
        String driverId = p.getString("driverId");
        if (!isEmpty(driverId) && !driverId.equals(acc.getString("userId"))) return fail("2006", "司机与登录账号不符");
        JSONArray in = p.getJSONArray("points");
        if (in == null || in.isEmpty()) return fail("2003", "没有定位点");
        List<JSONObject> batch = new ArrayList<JSONObject>();
        for (int i = 0; i < in.size(); i++) {
            JSONObject src = in.getJSONObject(i);
            if (coord(src.getString("coord")) == null) return fail("2003", "坐标格式不正确：" + src.getString("coord"));
            JSONObject pt = new JSONObject(true);
            for (String k : new String[]{"coord", "direct", "speed", "height", "accuracy", "locTime", "status"}) {
                pt.put(k, src.getString(k) == null ? "0" : src.getString(k));
            }
            pt.put("taskId", t.getString("id"));
            batch.add(pt);
        }
        List<JSONObject> stored = points.get(t.getString("id"));
        if (stored == null) points.put(t.getString("id"), stored = new ArrayList<JSONObject>());
        stored.addAll(batch);
        return ok().fluentPut("count", String.valueOf(batch.size())).fluentPut("total", String.valueOf(stored.size()));
    }

    private JSONObject taskTrace(JSONObject acc, JSONObject p) {
        JSONArray ids = p.getJSONArray("taskIds");
        if (ids == null) return fail("2003", "缺少taskIds");
        JSONArray traces = new JSONArray();
        for (Object o : ids) {
            String id = o instanceof JSONObject ? ((JSONObject) o).getString("taskId") : String.valueOf(o);
            if (ownTask(acc, new JSONObject().fluentPut("taskId", id)) == null) return fail("2001", "任务不存在：" + id);
            List<JSONObject> list = points.get(id);
            if (list != null && !list.isEmpty()) {
                traces.add(new JSONObject(true).fluentPut("taskId", id).fluentPut("points", new ArrayList<JSONObject>(list)));
            }
        }
        JSONObject answer = ok().fluentPut("count", String.valueOf(traces.size()));
        return traces.isEmpty() ? answer : answer.fluentPut("traces", traces); // no points: no traces
    }

    // ---- messages, reports, feedback ------------------------------------------------------------

    private JSONObject listDriverMessage(JSONObject acc, JSONObject p) {
        String readSign = p.getString("readSign");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject m : messages.values()) {
            if (acc.getString("userId").equals(m.getString("driverId"))
                    && (isEmpty(readSign) || readSign.equals(m.getString("readSign")))) {
                found.add(m);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return ok().fluentPut("count", String.valueOf(found.size())).fluentPut("driverMessages", page(found, p));
    }

    private JSONObject queryDriverMessage(JSONObject acc, JSONObject p) {
        JSONObject m = messages.get(p.getString("messageId"));
        if (m == null || !acc.getString("userId").equals(m.getString("driverId"))) return fail("3001", "消息不存在");
        JSONObject answer = ok().fluentPut("driverMessage", m.clone());
        m.put("readSign", "1");
        return answer;
    }

    private JSONObject reportInfo(JSONObject acc, JSONObject p) {
        JSONObject r = p.getJSONObject("driverReport");
        if (r == null) return fail("4001", "上报内容不能为空");
        String[][] required = {{"reportTime", "加油时间"}, {"siteName", "加油站"}, {"model", "油品型号"},
                {"oilAmount", "加油量"}, {"plateNum", "车牌号"}, {"driveKm", "里程数"}};
        for (String[] field : required) {
            if (isEmpty(r.getString(field[0]))) return fail("4001", field[1] + "不能为空");
        }
        try {
            if (Double.parseDouble(r.getString("oilAmount")) <= 0 || Double.parseDouble(r.getString("driveKm")) <= 0) {
                return fail("4002", "加油量和里程数必须大于0");
            }
        } catch (NumberFormatException e) {
            return fail("4002", "加油量和里程数必须是数字");
        }
        JSONObject stored = (JSONObject) r.clone();
        stored.put("id", String.valueOf(reports.size() + 1));
        stored.put("driverId", acc.getString("userId"));
        stored.put("createTime", now());
        reports.add(stored);
        return ok().fluentPut("reportId", stored.getString("id"));
    }

    private JSONObject feedback(JSONObject acc, JSONObject p) {
        String content = p.getString("content");
        if (isEmpty(content) || content.trim().isEmpty()) return fail("4003", "反馈内容不能为空");
        JSONObject stored = new JSONObject(true);
        stored.put("id", String.valueOf(feedback.size() + 1));
        stored.put("userId", acc.getString("userId"));
        stored.put("phoneNum", acc.getString("phoneNum"));
        stored.put("content", content);
        stored.put("createTime", now());
        feedback.add(stored);
        return ok().fluentPut("feedbackId", stored.getString("id"));
    }

    // ---- OSS ---------------------------------------------------------------------------------

    private JSONObject ossInfo(String base) {
        JSONObject oss = settings.getJSONObject("oss");
        return ok().fluentPut("endpoint", base)
                .fluentPut("bucketName", oss.getString("bucketName"))
                .fluentPut("bucketDomain", base + "/" + oss.getString("bucketName") + "/")
                .fluentPut("prefix", oss.getString("prefix"))
                .fluentPut("accessKeyId", oss.getString("accessKeyId"))
                .fluentPut("accessKeySecret", oss.getString("accessKeySecret"));
    }

    /** Path-style object access: PUT stores the body, GET/HEAD serve it back. */
    private Reply ossObject(HttpExchange ex, String key, byte[] body) {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Real OSS also checks the signature after the colon, an HMAC-SHA1 of the request made
            // with the secret, and how far the Date header is from its clock. It answers 403
            // SignatureDoesNotMatch or RequestTimeTooSkewed when these fail. This stub compares
            // only the key id, so any signature and any date pass.
            if (auth == null || !auth.startsWith("OSS " + settings.getJSONObject("oss").getString("accessKeyId") + ":")) {
                // For an unknown key id, real OSS answers with the code InvalidAccessKeyId, not
                // AccessDenied, alongside this message.
                return ossError(403, "AccessDenied", "The OSS Access Key Id you provided does not exist in our records.");
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            objects.put(key, body);
            objectTypes.put(key, type != null ? type : "application/octet-stream");
            Reply r = new Reply(200, null, new byte[0]);
            ossHeaders(r, body);
            return r;
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] stored = objects.get(key);
            if (stored == null) return ossError(404, "NoSuchKey", "The specified key does not exist.");
            Reply r = new Reply(200, objectTypes.get(key), stored);
            ossHeaders(r, stored);
            return r;
        }
        // Real OSS also handles DELETE, POST and other object operations. This stub answers 405 to
        // every method except PUT, GET and HEAD.
        return ossError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private void ossHeaders(Reply r, byte[] body) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format(Locale.US, "%02X", b & 0xff));
            r.headers.put("ETag", "\"" + hex + "\"");
            r.headers.put("Content-MD5", Base64.getEncoder().encodeToString(md5));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        r.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
        r.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
    }

    private Reply ossError(int status, String code, String message) {
        // Real OSS error bodies also carry a HostId element. These carry only Code, Message and
        // RequestId.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID().toString().replace("-", "") + "</RequestId></Error>";
        Reply r = new Reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        r.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
        return r;
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, all-ones start and end). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xffL;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1L) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    // ---- small helpers -----------------------------------------------------------------------

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("retcode", "0").fluentPut("retmsg", "成功");
    }

    private static JSONObject fail(String code, String msg) {
        return new JSONObject(true).fluentPut("retcode", code).fluentPut("retmsg", msg);
    }

    /** offset/limit paging: copies of the page's entries. */
    private static JSONArray page(List<JSONObject> all, JSONObject p) {
        int offset = Math.max(0, intParam(p, "offset", 0));
        int limit = intParam(p, "limit", 20);
        int end = limit <= 0 ? all.size() : Math.min(all.size(), offset + limit);
        JSONArray list = new JSONArray();
        for (int i = offset; i < end; i++) {
            list.add(all.get(i).clone());
        }
        return list;
    }

    private static int intParam(JSONObject p, String key, int fallback) {
        try {
            return Integer.parseInt(String.valueOf(p.get(key)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double[] coord(String s) {
        try {
            String[] parts = s.split(",");
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double number(String s) {
        return isEmpty(s) ? 0 : Double.parseDouble(s.trim());
    }

    private static String blankToZero(String s) {
        return isEmpty(s) ? "0" : s.trim();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static Reply json(int status, JSONObject body) {
        return new Reply(status, "application/json;charset=UTF-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Query parameters, then the body: a JSON object, or form fields. */
    private static JSONObject params(HttpExchange ex, byte[] body) {
        JSONObject p = new JSONObject(true);
        form(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                p.putAll(JSON.parseObject(text));
            } catch (RuntimeException e) {
                // not JSON after all: no parameters from the body
            }
        } else if (!text.isEmpty()) {
            form(text, p);
        }
        return p;
    }

    private static void form(String raw, JSONObject into) {
        if (raw == null || raw.isEmpty()) return;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
