// StubService: a stand-in for the company's web service (the ASP.NET <name>.asmx service plus
// UploadFile.aspx), for development and tests only. It is not the real service. It keeps its state
// in memory while it runs, seeded from a plain text data file (stubs/service/data.txt).
// It answers only under the service name Service (/Service.asmx/<method>) and at /UploadFile.aspx.
//
// Run:   java stubs/service/stub/StubService.java 8080      (from the project root)
// Tests: StubService s = StubService.start(0, Paths.get("stubs/service/data.txt")); ... s.stop();
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubService {

    public static void main(String[] args) throws IOException {
        StubService s = start(Integer.parseInt(args[0].trim()), Paths.get("stubs/service/data.txt"));
        System.out.println("stand-in web service on http://127.0.0.1:" + s.port() + "/Service.asmx/");
    }

    private static final String[] BILL_KEYS = {"客户内码", "送件序号", "客户姓名", "业务部门", "录入时间", "信贷专员"};
    private static final String[] SYS_KEYS = {"AllowStopGPS", "GPSInterval", "MobilePhoneBind", "PicHeight",
            "PicMaxSizel", "PicMaxSum", "PicMinSum", "VideoMaxSizel", "FBillListItems", "FBillDetailItems"};
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    private static final class User { String name, password, id; boolean enabled; }
    private static final class Bill {
        String owner; boolean submitted;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<FileRec> files = new ArrayList<>();
    }
    private static final class FileRec { String fid, name, note, type, uploadTime = "", addTime; }
    private static final class Msg { String fid, user, type, subject, time, content, read; }
    private static final class Sign { String am = "", pm = ""; }

    // ---- state (guarded by this) ----
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> sys = new HashMap<>();
    private final Map<String, Bill> bills = new LinkedHashMap<>();        // by 客户内码
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> gps = new HashMap<>();  // by user id
    private final Map<String, Sign> signs = new HashMap<>();              // by user id + "|" + date
    private final Map<String, Map<String, String>> calls = new HashMap<>();
    private final Map<String, Path> uploads = new HashMap<>();            // by fcustid + "|" + picname
    private String comJingdu = "", comWeidu = "", distance = "", amTime = "", pmTime = "";
    private int fidCounter = 1000;
    private final Path uploadDir;
    private HttpServer server;

    private StubService(Path data) throws IOException {
        load(data);
        uploadDir = Files.createTempDirectory("stubservice-uploads");
        uploadDir.toFile().deleteOnExit();
    }

    /** Starts the stand-in on the loopback address; port 0 picks any free port. */
    public static StubService start(int port, Path data) throws IOException {
        StubService s = new StubService(data);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/Service.asmx/", s::handle);
        s.server.createContext("/UploadFile.aspx", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of the latest call of that method (a copy), or null if it was never called. */
    public synchronized Map<String, String> lastCall(String method) {
        Map<String, String> p = calls.get(method);
        return p == null ? null : new LinkedHashMap<>(p);
    }

    /** Where the file uploaded for that bill and picture name is stored, or null. */
    public synchronized Path uploadedFile(String fcustid, String picname) {
        return uploads.get(fcustid + "|" + picname);
    }

    // ---- seed data ----
    private void load(Path data) throws IOException {
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].strip();
            switch (f[0]) {
                case "user": {
                    User u = new User();
                    u.name = f[1]; u.password = f[2]; u.enabled = f[3].equalsIgnoreCase("yes"); u.id = f[4];
                    users.add(u);
                    break;
                }
                case "sys": sys.put(f[1], f[2]); break;
                case "bill": {
                    Bill b = new Bill();
                    b.owner = f[1];
                    for (int i = 0; i < BILL_KEYS.length; i++) b.fields.put(BILL_KEYS[i], f[2 + i]);
                    bills.put(f[2], b);
                    break;
                }
                case "company": comJingdu = f[1]; comWeidu = f[2]; break;
                case "distance": distance = f[1]; break;
                case "worktime": amTime = f[1]; pmTime = f[2]; break;
                case "msg": {
                    Msg m = new Msg();
                    m.fid = f[1]; m.user = f[2]; m.type = f[3]; m.subject = f[4];
                    m.time = f[5]; m.content = f[6]; m.read = f[7];
                    messages.add(m);
                    break;
                }
            }
        }
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/UploadFile.aspx")) {
                String answer;
                synchronized (this) { answer = upload(ex.getRequestHeaders().getFirst("Content-Type"), body); }
                reply(ex, 200, JSON, answer);
                return;
            }
            String method = URLDecoder.decode(path.substring("/Service.asmx/".length()), StandardCharsets.UTF_8).trim();
            Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
            String answer;
            synchronized (this) {
                answer = call(method, p);
                if (answer != null) calls.put(method, p);
            }
            if (answer == null) reply(ex, 404, TEXT, "unknown method: " + method);
            else reply(ex, 200, method.equals("HelloWorld") ? TEXT : JSON, answer);
        } catch (IOException | RuntimeException e) {
            reply(ex, 500, TEXT, "stand-in error: " + e);
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    // ---- methods (called with the lock held); null means unknown method ----
    private String call(String method, Map<String, String> p) {
        String now = LocalDateTime.now().format(SECONDS);
        switch (method) {
            case "HelloWorld": return "Hello World";
            case "GetLoginResult": {
                User u = userByName(p.get("username"));
                boolean match = u != null && u.password.equals(p.getOrDefault("password", ""));
                return wrap(method, obj("IsMatch", yes(match), "IsUnable", yes(u != null && !u.enabled),
                        "UserID", match ? u.id : ""));
            }
            case "GetSysInfo": {
                List<String> kv = new ArrayList<>();
                for (String k : SYS_KEYS) { kv.add(k); kv.add(sys.getOrDefault(k, "")); }
                return wrap(method, obj(kv.toArray(new String[0])));
            }
            case "GetBillList": {
                String user = p.getOrDefault("userid", ""), ftype = p.getOrDefault("filterftype", "");
                String filter = p.getOrDefault("filter", "");
                List<String> items = new ArrayList<>();
                for (Bill b : bills.values()) {
                    if (b.submitted || !b.owner.equals(user)) continue;
                    if (!filter.isEmpty() && !b.fields.get(ftype).contains(filter)) continue;
                    items.add(billJson(b, null));
                }
                return wrap(method, listOrOne("BillInfo", items));
            }
            case "GetBillDetail": {
                Bill b = bills.get(p.getOrDefault("fcustid", ""));
                List<String> files = new ArrayList<>();
                for (FileRec r : b.files) {
                    files.add(obj("照片名称", r.name, "照片说明", r.note, "文件种类", r.type,
                            "上传时间", r.uploadTime, "FID", r.fid, "AddTime", r.addTime));
                }
                return wrap(method, billJson(b, files.isEmpty() ? null : "[" + String.join(",", files) + "]"));
            }
            case "SaveFileInfo": {
                Bill b = bills.get(p.getOrDefault("fcustid", ""));
                FileRec r = new FileRec();
                r.fid = newFid(); r.addTime = now;
                r.name = p.getOrDefault("filename", ""); r.note = p.getOrDefault("filenote", "");
                r.type = p.getOrDefault("filetype", "");
                b.files.add(r);
                return wrap(method, obj("FID", r.fid, "AddTime", r.addTime, "FResult", "成功"));
            }
            case "UploadSuccess": {
                String fcustid = p.getOrDefault("fcustid", "");
                FileRec r = fileIn(bills.get(fcustid), p.get("fid"));
                if (r == null || !uploads.containsKey(fcustid + "|" + p.getOrDefault("filename", ""))) {
                    return wrap(method, obj("FResult", "失败", "UploadTime", ""));
                }
                r.uploadTime = now;
                return wrap(method, obj("FResult", "成功", "UploadTime", now));
            }
            case "DeleteFileInfo": {
                boolean done = false;
                for (Bill b : bills.values()) {
                    FileRec r = fileIn(b, p.get("fid"));
                    if (r != null) { b.files.remove(r); done = true; break; }
                }
                return wrap(method, obj("FResult", ok(done)));
            }
            case "RenameFileName": {
                FileRec r = null;
                for (Bill b : bills.values()) if (r == null) r = fileIn(b, p.get("fid"));
                if (r != null) r.note = p.getOrDefault("filename", "");
                return wrap(method, obj("FResult", ok(r != null)));
            }
            case "SubmitBill": {
                bills.get(p.getOrDefault("fcustid", "")).submitted = true;
                return wrap(method, obj("FResult", "成功"));
            }
            case "GetSignInfo": {
                LocalDate today = LocalDate.now();
                Sign s = sign(p.getOrDefault("userid", ""));
                return wrap(method, obj("FSignDate", today.format(DAY), "FSignAMTime", amTime, "FSignPMTime", pmTime,
                        "FSignCom_Jingdu", comJingdu, "FSignCom_Weidu", comWeidu, "FSignDistance", distance,
                        "FSignWeek", WEEK[today.getDayOfWeek().getValue() - 1], "FAMSigned", s.am, "FPMSigned", s.pm));
            }
            case "UploadSignInfo": {
                String ftype = p.getOrDefault("ftype", "");
                String time = LocalDateTime.now().format(MINUTES);
                Sign s = sign(p.getOrDefault("userid", ""));
                if (ftype.equals("上班")) s.am = time; else s.pm = time;
                return wrap(method, obj("FResult", "成功", "FSignTime", time));
            }
            case "UploadGPSInfo": {
                Map<String, String> point = new LinkedHashMap<>();
                point.put("GPSTime", now);
                point.put("GPS_JingDu", p.getOrDefault("jingdu", ""));
                point.put("GPS_WeiDu", p.getOrDefault("weidu", ""));
                point.put("GPS_Address", p.getOrDefault("address", ""));
                gps.computeIfAbsent(p.getOrDefault("userid", ""), k -> new ArrayList<>()).add(point);
                return wrap(method, obj("FResult", "成功"));
            }
            case "GetGPSList": {
                List<String> items = new ArrayList<>();
                for (Map<String, String> point : gps.getOrDefault(p.getOrDefault("userid", ""), List.of())) {
                    items.add(obj(point));
                }
                return wrap(method, "{\"GPSInfo\":[" + String.join(",", items) + "]}");
            }
            case "GetNewsList": {
                List<String> items = new ArrayList<>();
                for (Msg m : messages) {
                    if (!m.user.equals(p.getOrDefault("userid", ""))) continue;
                    items.add(obj("FID", m.fid, "FContent", m.content, "FSubject", m.subject, "FType", m.type,
                            "FReleaseTime", m.time, "FRead", m.read));
                }
                return wrap(method, listOrOne("NewsInfo", items));
            }
            case "GetNewsDetail": {
                String user = p.getOrDefault("userid", "");
                for (Msg m : messages) {
                    if (!m.fid.equals(p.getOrDefault("fnewsid", "")) || !m.user.equals(user)) continue;
                    m.read = "1";
                    return wrap(method, obj("FType", m.type, "FSubject", m.subject, "FReleaseTime", m.time,
                            "FContent", m.content));
                }
                return wrap(method, "null");
            }
            case "UpdatePassword": {
                User u = userById(p.getOrDefault("userid", ""));
                if (u == null || !u.password.equals(p.getOrDefault("oldpwd", ""))) {
                    return wrap(method, obj("FResult", "原密码错误", "IsSuccessed", "否"));
                }
                u.password = p.getOrDefault("newpwd", "");
                return wrap(method, obj("FResult", "密码修改成功", "IsSuccessed", "是"));
            }
            default: return null;
        }
    }

    private User userByName(String name) {
        for (User u : users) if (u.name.equals(name)) return u;
        return null;
    }

    private User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    private static FileRec fileIn(Bill b, String fid) {
        for (FileRec r : b.files) if (r.fid.equals(fid)) return r;
        return null;
    }

    private String newFid() { return "F" + (++fidCounter); }

    private Sign sign(String user) {
        return signs.computeIfAbsent(user + "|" + LocalDate.now().format(DAY), k -> new Sign());
    }

    // ---- upload (called with the lock held) ----
    private String upload(String contentType, byte[] body) throws IOException {
        Map<String, byte[]> parts = parseMultipart(contentType, body);
        String fcustid = new String(parts.get("fcustid"), StandardCharsets.UTF_8);
        String picname = new String(parts.get("picname"), StandardCharsets.UTF_8);
        Path target = uploadDir.resolve(picname);
        target.toFile().deleteOnExit();
        Files.write(target, parts.get("imgfile"));
        uploads.put(fcustid + "|" + picname, target);
        return "{\"UploadFile\":{\"Type\":\"1\"}}";
    }

    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");

    /** Part name -> body bytes. */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=([^;\\s]+)").matcher(contentType);
        bm.find();
        String boundary = bm.group(1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;   // closing delimiter
            int h = indexOf(body, headerEnd, pos);
            if (h < 0) break;
            String headers = new String(body, pos, h - pos, StandardCharsets.UTF_8);
            int start = h + headerEnd.length;
            int end = indexOf(body, next, start);
            if (end < 0) break;
            Matcher nm = NAME.matcher(headers);
            if (nm.find()) {
                byte[] content = new byte[end - start];
                System.arraycopy(body, start, content, 0, content.length);
                parts.put(nm.group(1), content);
            }
            pos = end + 2;   // at the next "--boundary"
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- JSON, built by hand; every value is a string ----
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
            }
        }
        return b.append('"').toString();
    }

    /** {"k1":"v1","k2":"v2",...} from alternating keys and values. */
    private static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) b.append(',');
            b.append(q(kv[i])).append(':').append(q(kv[i + 1]));
        }
        return b.append('}').toString();
    }

    private static String obj(Map<String, String> m) {
        List<String> kv = new ArrayList<>();
        m.forEach((k, v) -> { kv.add(k); kv.add(v); });
        return obj(kv.toArray(new String[0]));
    }

    private static String wrap(String method, String inner) { return "{" + q(method) + ":" + inner + "}"; }

    /** None -> null, one -> {"key":{..}}, more -> {"key":[{..},{..}]}; no whitespace anywhere. */
    private static String listOrOne(String key, List<String> items) {
        if (items.isEmpty()) return "null";
        String value = items.size() == 1 ? items.get(0) : "[" + String.join(",", items) + "]";
        return "{" + q(key) + ":" + value + "}";
    }

    /** The six labelled bill values ("客户内码":"客户内码:C001", ...), plus "文件" when files is not null. */
    private static String billJson(Bill b, String files) {
        List<String> kv = new ArrayList<>();
        for (String k : BILL_KEYS) { kv.add(k); kv.add(k + ":" + b.fields.get(k)); }
        String o = obj(kv.toArray(new String[0]));
        return files == null ? o : o.substring(0, o.length() - 1) + "," + q("文件") + ":" + files + "}";
    }

    private static String yes(boolean b) { return b ? "是" : "否"; }

    private static String ok(boolean b) { return b ? "成功" : "失败"; }
}
