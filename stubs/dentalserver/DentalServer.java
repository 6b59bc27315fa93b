/*
 * Stands in for the dental-service server (Urls.BASE_URL) that the app reaches through RetrofitService:
 * a small HTTP server on 127.0.0.1 that answers every call at its path with the JSON of BaseBean
 * ({"code":200,"msg":...,"data":...}), computed from data.json beside it and from the earlier calls.
 * It also stands in for the SMS gateway: each code it sends is printed as "SMS <mobile> <purpose> <code>".
 * Start: java -cp <gson.jar>:stubs stubs/dentalserver/DentalServer.java [port]
 */
package dentalserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DentalServer {
    static final int OK = 200, BAD_INPUT = 400, BAD_SIGN = 401, REFUSED = 403, NOT_FOUND = 404, FAILED = 500;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final List<String> SMS_PURPOSES = Arrays.asList("reg", "setPass", "advisory", "appointment");

    /** Per path, the signed field names in the order DataManager gives them to EncryptedUtil.Builder. */
    private static final Map<String, List<String>> SIGNED = new HashMap<>();

    static {
        sign("appNewCustomer/Index/nearClinic", "lng", "lat", "count", "start");
        sign("appNewCustomer/Index/iconDoctor", "tag_id", "page", "start");
        sign("appNewCustomer/Index/searchDoctor", "keyword", "count", "start");
        sign("appNewCustomer/Index/searchClinic", "keyword", "count", "start");
        sign("appNewCustomer/Index/expert", "page", "start");
        sign("appNewCustomer/Index/expertColumn", "id");
        sign("appNewCustomer/Index/clinicDetails", "clinic_id");
        sign("appNewCustomer/Index/certification", "clinic_id");
        sign("appNewCustomer/Index/resume", "doctor_id");
        sign("appNewCustomer/Index/quiz", "tag_id", "page", "start");
        sign("appNewCustomer/Index/one_quiz", "id");
        sign("appNewCustomer/Index/contents", "article_id");
        sign("appNewCustomer/Customer/registerAction", "mobile", "code", "password", "repassword");
        sign("appNewCustomer/Customer/setPassword", "mobile", "code", "password", "repassword");
        sign("appNewCustomer/Customer/getSmsMessage", "mobile", "type");
        sign("appNewCustomer/Customer/loginAction", "mobile", "password");
        sign("appNewCustomer/Customer/addMobile", "mobile", "code");
        sign("appNewCustomer/Personal/feedback", "num", "message");
        sign("appNewCustomer/Personal/logout", "customer_id");
        sign("appNewCustomer/Personal/getadvisory", "customer_id", "page", "start");
        sign("appNewCustomer/Personal/getappointment", "customer_id", "page", "start");
        sign("appNewCustomer/Advisory/consult", "doctor_id", "customer_id", "tag_id", "content", "open", "photo1", "photo2", "photo3");
        // the three lookups share the path; each sends a subset of these names in this order
        sign("appNewCustomer/Appointment/index", "clinic_id", "doctor_id", "lng", "lat");
        sign("appNewCustomer/Appointment/getClinicTime", "clinic_id");
        sign("appNewCustomer/Appointment/Appointment", "clinic_id", "doctor_id", "customer_id", "targetDate", "hold_time");
    }

    private static void sign(String path, String... names) {
        SIGNED.put(path, Arrays.asList(names));
    }

    /** A refused request: its code and message go back in the BaseBean. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Req r) throws ApiError;
    }

    /** The received form fields (urlencoded or multipart, in arrival order) and the multipart files. */
    static class Req {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
    }

    static class Customer {
        String id, mobile, password, nickname;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Customer> customersByMobile = new HashMap<>();
    private final Map<String, Customer> customersById = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> consultations = new ArrayList<>();
    private final List<Map<String, String>> appointments = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Path uploadDir;
    private HttpServer server;
    private ExecutorService executor;
    private int nextCustomer = 10001;
    private int nextConsultation = 1001;

    private DentalServer() throws IOException {
        InputStream in = DentalServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("data.json not found beside DentalServer");
        }
        try {
            data = gson.fromJson(new InputStreamReader(in, UTF8), JsonObject.class);
        } finally {
            in.close();
        }
        for (JsonObject c : list("customers")) {
            addCustomer(s(c, "mobile"), s(c, "password"), s(c, "nickname"), s(c, "customer_id"));
        }
        uploadDir = Files.createTempDirectory("dentalserver-uploads");
        routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DentalServer s = start(port);
        System.out.println("DentalServer listening on " + s.getUrl());
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one) with fresh data and state. */
    public static DentalServer start(int port) throws IOException {
        DentalServer s = new DentalServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::exchange);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "dentalserver");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (ends with "/"). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to the mobile for the purpose (reg, setPass, advisory, appointment), or null. */
    public synchronized String smsCode(String mobile, String purpose) {
        return smsCodes.get(mobile + " " + purpose);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                sendFile(ex, path.substring("/uploads/".length()));
                return;
            }
            String key = path.startsWith("/") ? path.substring(1) : path;
            int at = key.indexOf("appNewCustomer/");
            if (at > 0) {
                key = key.substring(at);
            }
            Route route = routes.get(key);
            if (route == null) {
                status = 404;
                body = result(NOT_FOUND, "接口不存在：" + path, null);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                body = result(405, "只接受 POST 请求", null);
            } else {
                Req req = parse(ex);
                synchronized (this) {
                    checkSign(key, req);
                    body = result(OK, "请求成功", route.handle(req));
                }
            }
        } catch (ApiError e) {
            body = result(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = result(FAILED, "服务器内部错误", null);
        }
        byte[] bytes = gson.toJson(body).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path file = uploadDir.resolve(name).normalize();
        if (!file.startsWith(uploadDir) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Req parse(HttpExchange ex) throws IOException, ApiError {
        Req req = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.US).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
            if (!m.find()) {
                throw new ApiError(BAD_INPUT, "multipart 请求缺少 boundary");
            }
            multipart(body, m.group(1) != null ? m.group(1) : m.group(2), req);
        } else if (body.length > 0) {
            for (String pair : new String(body, UTF8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                req.fields.put(name, value);
            }
        }
        return req;
    }

    /** Splits a multipart body at the boundary; parts with a filename keep their bytes as files. */
    private static void multipart(byte[] body, String boundary, Req req) throws ApiError {
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        byte[] next = ("\r\n--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) {
            throw new ApiError(BAD_INPUT, "multipart 请求格式错误");
        }
        pos += delim.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), pos);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
            if (end < 0) {
                throw new ApiError(BAD_INPUT, "multipart 请求格式错误");
            }
            String head = new String(body, pos, headEnd - pos, UTF8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            if (name.find()) {
                if (fileName.find()) {
                    req.files.put(name.group(1), content);
                    req.fileNames.put(name.group(1), fileName.group(1));
                } else {
                    req.fields.put(name.group(1), new String(content, UTF8));
                }
            }
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Signs the received fields as EncryptedUtil does: MD5 (lowercase hex) of name=value&... in DataManager's order. */
    private static void checkSign(String path, Req req) throws ApiError {
        List<String> names = SIGNED.get(path);
        if (names == null) {
            return;
        }
        String mdkey = req.fields.get("mdkey");
        if (mdkey == null || mdkey.isEmpty()) {
            throw new ApiError(BAD_SIGN, "缺少签名 mdkey");
        }
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            String value = req.fields.get(name);
            if (value != null) {
                text.append(text.length() > 0 ? "&" : "").append(name).append('=').append(value);
            }
        }
        if (!md5(text.toString()).equals(mdkey)) {
            throw new ApiError(BAD_SIGN, "签名错误，请求被拒绝");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- the calls

    private void routes() {
        routes.put("appNewCustomer/Index/index", r -> {
            Map<String, Object> index = new LinkedHashMap<>();
            List<Object> banner = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("banners")) {
                banner.add(map("advpic", e.getAsString()));
            }
            List<Object> icon = new ArrayList<>();
            for (JsonObject i : list("icons")) {
                icon.add(map("id", s(i, "id"), "icon", s(i, "icon"), "icon_image", s(i, "icon_image")));
            }
            List<Object> title = new ArrayList<>();
            for (JsonObject a : list("articles")) {
                title.add(map("article_id", s(a, "article_id"), "title", s(a, "title")));
            }
            index.put("banner", banner);
            index.put("icon", icon);
            index.put("title", title);
            return index;
        });
        routes.put("appNewCustomer/Index/experts", r -> {
            List<Object> hot = new ArrayList<>();
            for (JsonObject e : expertsByTime()) {
                if (e.has("hot") && e.get("hot").getAsBoolean()) {
                    hot.add(expert(e, false));
                }
            }
            return hot;
        });
        routes.put("appNewCustomer/Index/expert", r -> {
            List<Object> all = new ArrayList<>();
            for (JsonObject e : expertsByTime()) {
                all.add(expert(e, false));
            }
            return paged(all, r, "page");
        });
        routes.put("appNewCustomer/Index/expertColumn", r -> {
            String id = need(r, "id");
            for (JsonObject e : list("experts")) {
                if (id.equals(s(e, "id"))) {
                    return expert(e, true);
                }
            }
            throw new ApiError(NOT_FOUND, "专栏文章不存在");
        });
        routes.put("appNewCustomer/Index/nearClinic", r -> {
            final double lng = coord(r, "lng", 180), lat = coord(r, "lat", 90);
            List<JsonObject> clinics = byDistance(lng, lat);
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : clinics) {
                rows.add(map("clinic_id", s(c, "id"), "clinic_name", s(c, "name"), "clinicLogo", s(c, "logo"),
                        "distance", String.format(Locale.US, "%.2f", km(lng, lat, c)), "address", s(c, "address")));
            }
            Map<String, Object> page = paged(rows, r, "count");
            return map("total", page.get("count"), "clinic", page.get("list"));
        });
        routes.put("appNewCustomer/Index/searchClinic", r -> {
            String keyword = keyword(r);
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : list("clinics")) {
                if (matches(keyword, s(c, "name"), s(c, "address"), s(c, "description"))) {
                    rows.add(map("clinic_id", s(c, "id"), "clinic_name", s(c, "name"), "clinicLogo", s(c, "logo"),
                            "open_time", s(c, "open_time"), "close_time", s(c, "close_time")));
                }
            }
            Map<String, Object> page = paged(rows, r, "count");
            return map("list", map("clinic", page.get("list")), "count", page.get("count"));
        });
        routes.put("appNewCustomer/Index/searchDoctor", r -> {
            String keyword = keyword(r);
            List<Object> rows = new ArrayList<>();
            for (JsonObject d : list("doctors")) {
                if (matches(keyword, s(d, "name"), s(d, "resume"), s(clinic(s(d, "clinic_id")), "name"), tagNames(d))) {
                    rows.add(tagDoctor(d));
                }
            }
            Map<String, Object> page = paged(rows, r, "count");
            return map("list", map("doctor", page.get("list")), "count", page.get("count"));
        });
        routes.put("appNewCustomer/Index/iconDoctor", r -> {
            String tagId = need(r, "tag_id");
            find(list("icons"), "id", tagId, "标签不存在");
            List<Object> rows = new ArrayList<>();
            for (JsonObject d : list("doctors")) {
                if (strings(d, "tags").contains(tagId)) {
                    rows.add(tagDoctor(d));
                }
            }
            return paged(rows, r, "page");
        });
        routes.put("appNewCustomer/Index/clinicDetails", r -> {
            JsonObject c = clinic(need(r, "clinic_id"));
            List<Object> photos = new ArrayList<>();
            for (String p : strings(c, "photos")) {
                photos.add(map("photo_path", p));
            }
            List<Object> doctors = new ArrayList<>();
            for (JsonObject d : doctorsOf(s(c, "id"))) {
                doctors.add(map("doctor_id", s(d, "id"), "name", s(d, "name"), "photo", s(d, "photo")));
            }
            return map("clinic", map("clinic_id", s(c, "id"), "name", s(c, "name"), "open_time", s(c, "open_time"),
                    "close_time", s(c, "close_time"), "telephone", s(c, "telephone"), "address", s(c, "address"),
                    "description", s(c, "description")), "photo", photos, "doctor", doctors);
        });
        routes.put("appNewCustomer/Index/certification", r -> clinic(need(r, "clinic_id")).getAsJsonObject("certification"));
        routes.put("appNewCustomer/Index/resume", r -> {
            JsonObject d = doctor(need(r, "doctor_id"));
            return map("doctor_id", s(d, "id"), "name", s(d, "name"), "photo", s(d, "photo"), "aboutMe", s(d, "resume"));
        });
        routes.put("appNewCustomer/Index/contents", r -> {
            JsonObject a = find(list("articles"), "article_id", need(r, "article_id"), "文章不存在");
            return Collections.singletonList(map("article_id", s(a, "article_id"), "title", s(a, "title"), "content", s(a, "content")));
        });
        routes.put("appNewCustomer/Index/tag_icon", r -> {
            List<Object> types = new ArrayList<>();
            for (JsonObject t : list("answerTypes")) {
                types.add(map("id", s(t, "id"), "icon", s(t, "icon")));
            }
            return types;
        });
        routes.put("appNewCustomer/Index/quiz", r -> {
            String tagId = r.fields.get("tag_id");
            if (tagId != null && !tagId.isEmpty()) {
                find(list("answerTypes"), "id", tagId, "问答分类不存在");
            }
            List<JsonObject> answers = list("answers");
            Collections.sort(answers, (a, b) -> s(b, "time").compareTo(s(a, "time")));
            List<Object> rows = new ArrayList<>();
            for (JsonObject a : answers) {
                if (tagId == null || tagId.isEmpty() || tagId.equals(s(a, "tag_id"))) {
                    rows.add(map("id", s(a, "id"), "time", s(a, "time"), "content", s(a, "content"), "reply", s(a, "reply")));
                }
            }
            return paged(rows, r, "page");
        });
        routes.put("appNewCustomer/Index/one_quiz", r -> {
            String id = need(r, "id");
            for (JsonObject a : list("answers")) {
                if (id.equals(s(a, "id"))) {
                    return map("id", id, "content", s(a, "content"), "time", s(a, "time"), "message", s(a, "reply"));
                }
            }
            for (Map<String, String> c : consultations) {
                if (id.equals(c.get("id"))) {
                    String reply = c.get("reply");
                    return map("id", id, "content", c.get("content"), "time", c.get("time"),
                            "message", reply != null ? reply : "医生正在查看您的咨询，请耐心等待回复。");
                }
            }
            throw new ApiError(NOT_FOUND, "问答不存在");
        });

        routes.put("appNewCustomer/Customer/getSmsMessage", r -> {
            String mobile = mobile(r);
            String type = need(r, "type");
            if (!SMS_PURPOSES.contains(type)) {
                throw new ApiError(BAD_INPUT, "验证码类型不正确：" + type);
            }
            if ("reg".equals(type) && customersByMobile.containsKey(mobile)) {
                throw new ApiError(REFUSED, "该手机号已注册，请直接登录");
            }
            if ("setPass".equals(type) && !customersByMobile.containsKey(mobile)) {
                throw new ApiError(NOT_FOUND, "该手机号尚未注册");
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            smsCodes.put(mobile + " " + type, code);
            System.out.println("SMS " + mobile + " " + type + " " + code);
            return new ArrayList<>();
        });
        routes.put("appNewCustomer/Customer/registerAction", r -> {
            String mobile = mobile(r);
            String password = passwords(r);
            if (customersByMobile.containsKey(mobile)) {
                throw new ApiError(REFUSED, "该手机号已注册，请直接登录");
            }
            useCode(mobile, "reg", need(r, "code"));
            Customer c = addCustomer(mobile, password, null, null);
            return map("customer_id", c.id, "mobile", c.mobile);
        });
        routes.put("appNewCustomer/Customer/setPassword", r -> {
            String mobile = mobile(r);
            String password = passwords(r);
            Customer c = customersByMobile.get(mobile);
            if (c == null) {
                throw new ApiError(NOT_FOUND, "该手机号尚未注册");
            }
            useCode(mobile, "setPass", need(r, "code"));
            c.password = password;
            return new ArrayList<>();
        });
        routes.put("appNewCustomer/Customer/loginAction", r -> {
            String mobile = mobile(r);
            String password = need(r, "password");
            Customer c = customersByMobile.get(mobile);
            if (c == null) {
                throw new ApiError(NOT_FOUND, "该手机号尚未注册");
            }
            if (c.password == null) {
                throw new ApiError(REFUSED, "该账号尚未设置密码，请先设置密码");
            }
            if (!c.password.equals(password)) {
                throw new ApiError(REFUSED, "密码错误");
            }
            return map("customer_id", c.id, "nickname", c.nickname, "hx_service_id", s(data, "serviceImId"));
        });
        routes.put("appNewCustomer/Customer/addMobile", r -> {
            String mobile = mobile(r);
            String code = need(r, "code");
            boolean sent = false;
            for (String purpose : SMS_PURPOSES) {
                String expected = smsCodes.get(mobile + " " + purpose);
                sent |= expected != null;
                if (code.equals(expected)) {
                    Customer c = customersByMobile.get(mobile);
                    return c != null ? c.id : addCustomer(mobile, null, null, null).id;
                }
            }
            throw new ApiError(BAD_INPUT, sent ? "验证码错误" : "请先获取验证码");
        });
        routes.put("appNewCustomer/Personal/logout", r -> {
            customer(r);
            return "退出登录成功";
        });
        routes.put("appNewCustomer/Personal/feedback", r -> {
            String message = need(r, "message");
            String num = r.fields.get("num");
            feedbacks.add(map("num", num == null ? "" : num.trim(), "message", message, "time", now()));
            System.out.println("FEEDBACK " + (num == null ? "" : num.trim()) + " " + message);
            return Boolean.TRUE;
        });

        routes.put("appNewCustomer/Advisory/consult", r -> {
            Customer c = customer(r);
            JsonObject type = find(list("answerTypes"), "id", need(r, "tag_id"), "咨询类型不存在");
            String content = need(r, "content");
            String doctorId = r.fields.get("doctor_id");
            JsonObject d = doctorId == null || doctorId.isEmpty() ? null : doctor(doctorId);
            int open = r.fields.containsKey("open") ? integer(r, "open") : 0;
            Map<String, String> q = map("id", String.valueOf(nextConsultation++), "customer_id", c.id,
                    "tag_id", s(type, "id"), "content", content, "open", String.valueOf(open), "time", now(), "state", "0",
                    "clinic_name", d != null ? s(clinic(s(d, "clinic_id")), "name") : "平台分诊",
                    "doctor_name", d != null ? s(d, "name") : "待分配医生");
            for (String p : Arrays.asList("photo1", "photo2", "photo3")) {
                if (r.fields.get(p) != null) {
                    q.put(p, r.fields.get(p));
                }
            }
            consultations.add(0, q);
            return new ArrayList<>();
        });
        routes.put("appNewCustomer/Personal/getadvisory", r -> {
            Customer c = customer(r);
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> q : consultations) {
                if (c.id.equals(q.get("customer_id"))) {
                    rows.add(pick(q, "id", "time", "state", "clinic_name", "doctor_name", "content"));
                }
            }
            return paged(rows, r, "page");
        });

        routes.put("appNewCustomer/Appointment/index", r -> {
            if (r.fields.containsKey("lng") || r.fields.containsKey("lat")) {
                double lng = coord(r, "lng", 180), lat = coord(r, "lat", 90);
                List<Object> rows = new ArrayList<>();
                for (JsonObject c : byDistance(lng, lat)) {
                    List<JsonObject> doctors = doctorsOf(s(c, "id"));
                    JsonObject d = doctors.isEmpty() ? null : doctors.get(0);
                    rows.add(map("clinic_id", s(c, "id"), "clinicName", s(c, "name"), "doctor_id", d == null ? null : s(d, "id"),
                            "doctorName", d == null ? null : s(d, "name"), "distance", String.format(Locale.US, "%.2f", km(lng, lat, c))));
                }
                return rows;
            }
            JsonObject c = clinic(need(r, "clinic_id"));
            if (r.fields.containsKey("doctor_id")) {
                JsonObject d = doctorOf(c, need(r, "doctor_id"));
                return map("clinic_id", s(c, "id"), "clinicName", s(c, "name"), "doctor_id", s(d, "id"), "doctorName", s(d, "name"));
            }
            List<Object> doctors = new ArrayList<>();
            for (JsonObject d : doctorsOf(s(c, "id"))) {
                doctors.add(map("doctor_id", s(d, "id"), "doctorName", s(d, "name")));
            }
            return map("clinicInfo", map("clinic_id", s(c, "id"), "clinicName", s(c, "name")), "doctors", doctors);
        });
        routes.put("appNewCustomer/Appointment/getClinicTime", r -> strings(clinic(need(r, "clinic_id")), "times"));
        routes.put("appNewCustomer/Appointment/Appointment", r -> {
            JsonObject c = clinic(need(r, "clinic_id"));
            String doctorId = r.fields.get("doctor_id");
            JsonObject d = doctorId == null || doctorId.isEmpty() ? null : doctorOf(c, doctorId);
            Customer customer = customer(r);
            String targetDate = need(r, "targetDate");
            Date day;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                f.setLenient(false);
                day = f.parse(targetDate);
            } catch (ParseException e) {
                throw new ApiError(BAD_INPUT, "预约日期格式应为 yyyy-MM-dd：" + targetDate);
            }
            if (targetDate.compareTo(today()) < 0) {
                throw new ApiError(BAD_INPUT, "不能预约今天之前的日期");
            }
            String holdTime = need(r, "hold_time");
            if (!strings(c, "times").contains(holdTime)) {
                throw new ApiError(BAD_INPUT, "该诊所没有这个时间段：" + holdTime);
            }
            for (Map<String, String> a : appointments) {
                if (customer.id.equals(a.get("customer_id")) && s(c, "id").equals(a.get("clinic_id"))
                        && targetDate.equals(a.get("targetDate")) && holdTime.equals(a.get("hold_time"))) {
                    throw new ApiError(REFUSED, "您已预约过该时段");
                }
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(day);
            String week = WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
            appointments.add(0, map("customer_id", customer.id, "clinic_id", s(c, "id"), "clinic_name", s(c, "name"),
                    "doctor_name", d != null ? s(d, "name") : "未指定医生", "targetDate", targetDate, "week", week,
                    "hold_time", holdTime, "orderTime", now()));
            return map("targetDate", targetDate, "week", week, "hold_time", holdTime);
        });
        routes.put("appNewCustomer/Personal/getappointment", r -> {
            Customer c = customer(r);
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> a : appointments) {
                if (c.id.equals(a.get("customer_id"))) {
                    Map<String, String> row = pick(a, "orderTime", "clinic_name", "doctor_name", "targetDate", "hold_time");
                    row.put("orderStatus", a.get("targetDate").compareTo(today()) < 0 ? "已过期" : "待就诊");
                    rows.add(row);
                }
            }
            return paged(rows, r, "page");
        });

        routes.put("appNewCustomer/Common/pictureUp", r -> {
            byte[] bytes = r.files.get("file");
            if (bytes == null) {
                throw new ApiError(BAD_INPUT, "没有收到文件（字段 file）");
            }
            if (bytes.length == 0) {
                throw new ApiError(BAD_INPUT, "上传的文件是空的");
            }
            String original = r.fileNames.get("file");
            int dot = original == null ? -1 : original.lastIndexOf('.');
            String ext = dot < 0 ? "" : original.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
            String name = md5(System.nanoTime() + ":" + random.nextLong()).substring(0, 16) + ext;
            try {
                Files.write(uploadDir.resolve(name), bytes);
            } catch (IOException e) {
                throw new ApiError(FAILED, "文件保存失败");
            }
            return getUrl() + "uploads/" + name;
        });
        routes.put("appNewCustomer/AppVersion/SalesAppVersion", r -> {
            JsonObject v = data.getAsJsonObject("version");
            if (!need(r, "appName").equals(s(v, "appName")) || !need(r, "type").equals(s(v, "type"))) {
                throw new ApiError(NOT_FOUND, "没有该应用的版本信息");
            }
            return map("version", s(v, "version"), "newContent", s(v, "newContent"), "downloadUrl", s(v, "downloadUrl"));
        });
    }

    // ---------------------------------------------------------------- helpers

    private Customer addCustomer(String mobile, String password, String nickname, String id) {
        Customer c = new Customer();
        c.id = id != null ? id : "C" + nextCustomer;
        if (c.id.matches("C\\d{1,9}")) {
            nextCustomer = Math.max(nextCustomer, Integer.parseInt(c.id.substring(1)) + 1);
        }
        c.mobile = mobile;
        c.password = password;
        c.nickname = nickname != null ? nickname : "用户" + mobile.substring(mobile.length() - 4);
        customersByMobile.put(mobile, c);
        customersById.put(c.id, c);
        return c;
    }

    private void useCode(String mobile, String purpose, String code) throws ApiError {
        String expected = smsCodes.get(mobile + " " + purpose);
        if (expected == null) {
            throw new ApiError(BAD_INPUT, "请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new ApiError(BAD_INPUT, "验证码错误");
        }
        smsCodes.remove(mobile + " " + purpose);
    }

    private static String need(Req r, String name) throws ApiError {
        String v = r.fields.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(BAD_INPUT, "缺少参数：" + name);
        }
        return v.trim();
    }

    private static int integer(Req r, String name) throws ApiError {
        try {
            return Integer.parseInt(need(r, name));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_INPUT, "参数 " + name + " 应为整数");
        }
    }

    private static double coord(Req r, String name, double limit) throws ApiError {
        double v;
        try {
            v = Double.parseDouble(need(r, name));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_INPUT, "参数 " + name + " 应为数字");
        }
        if (Double.isNaN(v) || Math.abs(v) > limit) {
            throw new ApiError(BAD_INPUT, "参数 " + name + " 超出范围");
        }
        return v;
    }

    private static String mobile(Req r) throws ApiError {
        String mobile = need(r, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(BAD_INPUT, "手机号格式不正确");
        }
        return mobile;
    }

    private static String passwords(Req r) throws ApiError {
        String password = need(r, "password");
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError(BAD_INPUT, "密码长度应为6-20位");
        }
        if (!password.equals(need(r, "repassword"))) {
            throw new ApiError(BAD_INPUT, "两次输入的密码不一致");
        }
        return password;
    }

    private static String keyword(Req r) {
        String k = r.fields.get("keyword");
        return k == null ? "" : k.trim();
    }

    private static boolean matches(String keyword, String... texts) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t != null && t.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private Customer customer(Req r) throws ApiError {
        Customer c = customersById.get(need(r, "customer_id"));
        if (c == null) {
            throw new ApiError(NOT_FOUND, "用户不存在，请重新登录");
        }
        return c;
    }

    private JsonObject clinic(String id) throws ApiError {
        return find(list("clinics"), "id", id, "诊所不存在");
    }

    private JsonObject doctor(String id) throws ApiError {
        return find(list("doctors"), "id", id, "医生不存在");
    }

    private JsonObject doctorOf(JsonObject clinic, String doctorId) throws ApiError {
        JsonObject d = doctor(doctorId);
        if (!s(clinic, "id").equals(s(d, "clinic_id"))) {
            throw new ApiError(BAD_INPUT, "该医生不在此诊所");
        }
        return d;
    }

    private List<JsonObject> doctorsOf(String clinicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list("doctors")) {
            if (clinicId.equals(s(d, "clinic_id"))) {
                out.add(d);
            }
        }
        return out;
    }

    private Map<String, String> tagDoctor(JsonObject d) throws ApiError {
        return map("doctor_id", s(d, "id"), "clinic_id", s(d, "clinic_id"), "clinic_name", s(clinic(s(d, "clinic_id")), "name"),
                "name", s(d, "name"), "photo", s(d, "photo"));
    }

    private String tagNames(JsonObject d) {
        StringBuilder names = new StringBuilder();
        for (JsonObject i : list("icons")) {
            if (strings(d, "tags").contains(s(i, "id"))) {
                names.append(s(i, "icon")).append(' ');
            }
        }
        return names.toString();
    }

    private List<JsonObject> expertsByTime() {
        List<JsonObject> experts = list("experts");
        Collections.sort(experts, (a, b) -> Long.compare(Long.parseLong(s(b, "update_time")), Long.parseLong(s(a, "update_time"))));
        return experts;
    }

    private static Map<String, String> expert(JsonObject e, boolean withContent) {
        Map<String, String> m = map("id", s(e, "id"), "title", s(e, "title"), "author", s(e, "author"),
                "pic", s(e, "pic"), "update_time", s(e, "update_time"));
        if (withContent) {
            m.put("content", s(e, "content"));
        }
        return m;
    }

    private List<JsonObject> byDistance(final double lng, final double lat) {
        List<JsonObject> clinics = list("clinics");
        Collections.sort(clinics, (a, b) -> Double.compare(km(lng, lat, a), km(lng, lat, b)));
        return clinics;
    }

    /** Great-circle distance in km from (lng, lat) to the clinic. */
    private static double km(double lng, double lat, JsonObject c) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(c.get("lat").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(c.get("lng").getAsDouble() - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** One page of rows: start is the page number (0, 1, ...), the size comes in sizeField. */
    private static Map<String, Object> paged(List<?> rows, Req r, String sizeField) throws ApiError {
        int start = integer(r, "start"), size = integer(r, sizeField);
        if (start < 0) {
            throw new ApiError(BAD_INPUT, "参数 start 不能小于0");
        }
        if (size < 1 || size > 100) {
            throw new ApiError(BAD_INPUT, "参数 " + sizeField + " 应在1到100之间");
        }
        long from = (long) start * size;
        List<?> page = from >= rows.size() ? Collections.emptyList()
                : rows.subList((int) from, (int) Math.min(rows.size(), from + size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<Object>(page));
        m.put("count", String.valueOf(rows.size()));
        return m;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value, String missing) throws ApiError {
        for (JsonObject o : items) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        throw new ApiError(NOT_FOUND, missing);
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
