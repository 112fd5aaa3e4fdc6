/*
 * Stand-in for the app's backend server (Constant.APP_SERVER: the app/ and Chronic/ endpoints of
 * NetApi and the avatar files under img/useravatar/) and for the SMTP server the feedback mail goes
 * to. Everything is kept in memory; the SMS code is printed on the console.
 * Start: java -cp <classes and libraries> server.BackendServer [httpPort] [smtpPort]
 * (or -Dhttp.port= / -Dsmtp.port=; defaults 8080 and 2525).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivetia.util.CypherUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.server.SMTPServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TIME_PARTS = Pattern.compile(
            "(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?)?");
    // record kinds: blood sugar, blood pressure, heart rate
    private static final String DR = "dr", BP = "bp", HR = "hr";
    private static final String[] KINDS = {DR, BP, HR};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<String> mails = new CopyOnWriteArrayList<>();
    private int nextUserId = 10001;
    private int nextRecordId = 1;
    private HttpServer http;
    private SMTPServer smtp;

    static class User {
        final String id;
        String phone, password, openid, code;
        String nickname = "", avatar = "", gender = "", birthday = "", weight = "", height = "", activity = "";
        final Map<String, List<Map<String, String>>> records = new HashMap<>();

        User(String id) {
            this.id = id;
            for (String kind : KINDS) {
                records.put(kind, new ArrayList<>());
            }
        }
    }

    public static BackendServer start(int httpPort, int smtpPort) {
        BackendServer s = new BackendServer();
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            s.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            s.smtp = SMTPServer.port(smtpPort)
                    .bindAddress(loopback)
                    .authenticationHandlerFactory(new EasyAuthenticationHandlerFactory((user, password, context) -> {
                        // any credentials are accepted
                    }))
                    .messageHandler((context, from, to, data) -> s.mailArrived(from, to, data))
                    .build();
            s.smtp.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return s;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int smtpPort() {
        return smtp.getPortAllocated();
    }

    /** The latest SMS code sent to that phone, or null. */
    public synchronized String lastCode(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.code;
    }

    /** The mails received, decoded: "Subject: ..." and the text body. */
    public List<String> mailTexts() {
        return new ArrayList<>(mails);
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.port", 8080);
        int smtpPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("smtp.port", 2525);
        BackendServer s = start(httpPort, smtpPort);
        System.out.println("Backend stand-in: http://127.0.0.1:" + s.httpPort() + "/ (app.server)");
        System.out.println("SMTP stand-in: 127.0.0.1:" + s.smtpPort() + " (mail.smtp.host / mail.smtp.port)");
        Thread.currentThread().join();
    }

    private void mailArrived(String from, String to, byte[] data) {
        String text;
        try {
            javax.mail.internet.MimeMessage m = new javax.mail.internet.MimeMessage(
                    javax.mail.Session.getInstance(new Properties()), new ByteArrayInputStream(data));
            text = "Subject: " + m.getSubject() + "\n\n" + m.getContent();
        } catch (Exception e) {
            text = new String(data, StandardCharsets.UTF_8);
        }
        mails.add(text);
        System.out.println("[SMTP] mail from " + from + " to " + to + ":\n" + text);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("img/useravatar/")) {
                byte[] image;
                synchronized (this) {
                    image = avatars.get(path.substring("img/useravatar/".length()));
                }
                if (image == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", image);
                }
                return;
            }
            String json;
            synchronized (this) {
                Object answer = dispatch(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
                json = answer == null ? null : gson.toJson(answer);
            }
            String sent = path.equals("app/uploadUserAvatar") ? body.length + " bytes"
                    : new String(body, StandardCharsets.UTF_8).replaceAll("\\s+", " ").replaceAll("(.{300}).+", "$1...");
            System.out.println("[HTTP] " + path + " " + sent + " -> " + json);
            if (json == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"commResult\":\"0\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String path, String contentType, byte[] body) {
        if (path.equals("app/secretSubmit")) {
            return secret(new String(body, StandardCharsets.UTF_8).trim());
        }
        if (path.equals("app/uploadUserAvatar")) {
            return uploadAvatar(contentType, body);
        }
        Map<String, String> p = null;
        try {
            p = gson.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            System.out.println("[HTTP] unreadable body: " + e);
        }
        if (p == null) {
            p = new HashMap<>();
        }
        switch (path) {
            case "Chronic/submobileverif":
                return sendCode(decrypt(p.get("mobilenum")));
            case "app/signin":
                return signIn(p.get("username"), p.get("userpwd"));
            case "app/openid":
                return openId(p);
        }
        User u = user(decrypt(p.get("loginid")));
        switch (path) {
            case "Chronic/mobileverif":
                return flat("commResult", u.code != null && u.code.equals(p.get("verifcode")) ? "1" : "0");
            case "app/updatepwd":
                u.password = p.get("password");
                return flat("commResult", "1");
            case "app/userinfo": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("nickname", u.nickname);
                info.put("avatar", u.avatar);
                info.put("gender", u.gender);
                info.put("birthday", u.birthday);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("resultCode", "1");
                answer.put("userInfoBack", info);
                return answer;
            }
            case "Chronic/getFullUserInfo": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("birthday", u.birthday);
                info.put("gender", u.gender);
                info.put("weight", u.weight);
                info.put("height", u.height);
                info.put("activity", u.activity);
                return result(Collections.singletonList(info));
            }
            case "app/upduserinfo":
                if (p.containsKey("nickname")) u.nickname = p.get("nickname");
                if (p.containsKey("avatar")) u.avatar = p.get("avatar");
                if (p.containsKey("gender")) u.gender = p.get("gender");
                if (p.containsKey("birthday")) u.birthday = p.get("birthday");
                return flat("commResult", "1");
            case "app/healthBase":
                if (p.containsKey("height")) u.height = p.get("height");
                if (p.containsKey("weight")) u.weight = p.get("weight");
                if (p.containsKey("activity")) u.activity = p.get("activity");
                return flat("commResult", "1");
            case "app/insdiabetes":
                return insert(u, DR, fields(p, "measuringtime", "strtime", "bgvalues", "value",
                        "recordgroup", "group", "memo", "memo"));
            case "Chronic/insBloodPressure":
                return insert(u, BP, fields(p, "highHanded", "highHanded", "lowHanded", "lowHanded",
                        "heartRate", "heartRate", "measuredate", "measuredate", "strtag", "strtag",
                        "strremarks", "strremarks"));
            case "Chronic/insHeartRate":
                return insert(u, HR, fields(p, "heartRate", "heartRate", "measuredate", "measuredate",
                        "strtag", "strtag", "strremarks", "strremarks"));
            case "Chronic/deldiabetes":
                return delete(u, DR, p.get("strID"));
            case "Chronic/delBloodPressure":
                return delete(u, BP, p.get("strID"));
            case "Chronic/delHeartRate":
                return delete(u, HR, p.get("strID"));
            case "Chronic/selDiabetesList":
                return result(ofDay(u, DR, day(p.get("strDate"))));
            case "Chronic/selBloodPressureList":
                return result(ofDay(u, BP, day(p.get("strDate"))));
            case "Chronic/selHeartRateList":
                return result(ofDay(u, HR, day(p.get("strDate"))));
            case "Chronic/historicalData":
                return history(u, p.get("strDate"));
            case "Chronic/abnormal":
                return abnormal(u);
            case "Chronic/statistics":
                return statistics(u);
            case "Chronic/homePage":
                return homePage(u, p.get("strSign"));
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private Object secret(String body) {
        String mac = decrypt(body);
        String token = UUID.randomUUID().toString().replace("-", "");
        System.out.println("[HTTP] secret for " + mac + ": " + token);
        return flat("secret", token);
    }

    private Object sendCode(String phone) {
        User u = byPhone(phone);
        if (u == null) {
            u = newUser();
            u.phone = phone;
        }
        u.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        System.out.println("[SMS] 验证码 for " + phone + ": " + u.code);
        return flat("commResult", "1", "loginid", loginId(u));
    }

    private Object signIn(String username, String password) {
        User u = byPhone(username);
        if (u == null) {
            return flat("commResult", "2");
        }
        if (u.password == null || !u.password.equals(password)) {
            return flat("commResult", "3");
        }
        return flat("commResult", "1", "loginid", loginId(u));
    }

    private Object openId(Map<String, String> p) {
        String openid = p.get("openid");
        User found = null;
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.openid)) {
                found = u;
            }
        }
        if (found == null) {
            found = newUser();
            found.openid = openid;
            found.nickname = p.getOrDefault("nickname", "");
            found.avatar = p.getOrDefault("avatar", "");
        }
        return flat("commResult", "1", "loginid", loginId(found));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private User newUser() {
        while (users.containsKey(String.valueOf(nextUserId))) {
            nextUserId++;
        }
        User u = new User(String.valueOf(nextUserId++));
        users.put(u.id, u);
        return u;
    }

    /** The user a (decrypted) id names; an unknown id is an empty account. */
    private User user(String id) {
        if (id == null) {
            id = "";
        }
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
        }
        return u;
    }

    private static String loginId(User u) {
        return CypherUtil.encrypt(u.id);
    }

    private static String decrypt(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return CypherUtil.decrypt(s);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- avatar

    private Object uploadAvatar(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return flat("commResult", "0");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        int headersEnd = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) {
            return flat("commResult", "0");
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
        if (!m.find()) {
            m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                return flat("commResult", "0");
            }
        }
        String name = m.group(1);
        int dataStart = headersEnd + 4;
        int dataEnd = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
        if (dataEnd < 0) {
            dataEnd = body.length;
        }
        byte[] image = new byte[dataEnd - dataStart];
        System.arraycopy(body, dataStart, image, 0, image.length);
        User u = avatarOwner(name);
        if (u == null) {
            return flat("commResult", "0");
        }
        avatars.put(name, image);
        u.avatar = name;
        System.out.println("[HTTP] avatar " + name + " (" + image.length + " bytes) for user " + u.id);
        return flat("commResult", "1");
    }

    /**
     * The name is random part + yyyyMMdd + user id + ".jpg". A split whose id is a known user
     * wins; else the one whose date is nearest today.
     */
    private User avatarOwner(String name) {
        String s = name.endsWith(".jpg") ? name.substring(0, name.length() - 4) : name;
        String best = null;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i + 8 < s.length(); i++) {
            LocalDate d = date(s.substring(i, i + 8));
            if (d != null) {
                String id = s.substring(i + 8);
                if (users.containsKey(id)) {
                    return users.get(id);
                }
                long distance = Math.abs(d.toEpochDay() - LocalDate.now().toEpochDay());
                if (distance < bestDistance) {
                    best = id;
                    bestDistance = distance;
                }
            }
        }
        return best == null ? null : user(best);
    }

    private static LocalDate date(String s) {
        try {
            LocalDate d = LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
            return d.getYear() >= 2000 && d.getYear() < 2100 ? d : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- records

    private static String timeKey(String kind) {
        return DR.equals(kind) ? "measuringtime" : "measuredate";
    }

    private static String valueKey(String kind) {
        return DR.equals(kind) ? "bgvalues" : BP.equals(kind) ? "highHanded" : "heartRate";
    }

    /** 1 above the trend charts' range, -1 below, 0 inside (bounds included). */
    private static int outOfRange(String kind, Map<String, String> r) {
        double v = number(r.get(valueKey(kind)));
        double low = DR.equals(kind) ? 4.4 : BP.equals(kind) ? 90 : 50;
        double high = DR.equals(kind) ? 10.0 : BP.equals(kind) ? 140 : 85;
        return v > high ? 1 : v < low ? -1 : 0;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    /** The value as the lists show it: "high/low" for pressure. */
    private static String shown(String kind, Map<String, String> r) {
        return BP.equals(kind) ? r.get("highHanded") + "/" + r.get("lowHanded") : r.get(valueKey(kind));
    }

    /** Builds a record from the request: pairs of (record field, request field). */
    private static Map<String, String> fields(Map<String, String> p, String... pairs) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            String v = p.get(pairs[i + 1]);
            r.put(pairs[i], v == null ? "" : v);
        }
        return r;
    }

    private Object insert(User u, String kind, Map<String, String> fields) {
        String key = timeKey(kind);
        fields.put(key, normalize(fields.get(key)));
        for (Map<String, String> r : u.records.get(kind)) {
            if (r.get(key).equals(fields.get(key))) {
                r.putAll(fields);
                return flat("commResult", "1");
            }
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(nextRecordId++));
        r.putAll(fields);
        u.records.get(kind).add(r);
        return flat("commResult", "1");
    }

    private Object delete(User u, String kind, String id) {
        boolean removed = u.records.get(kind).removeIf(r -> r.get("id").equals(id));
        return flat("commResult", removed ? "1" : "0");
    }

    /** The user's records of that kind, oldest first. */
    private static List<Map<String, String>> sorted(User u, String kind) {
        List<Map<String, String>> list = new ArrayList<>(u.records.get(kind));
        list.sort(Comparator.comparing(r -> r.get(timeKey(kind))));
        return list;
    }

    private static List<Map<String, String>> ofDay(User u, String kind, String day) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : sorted(u, kind)) {
            if (day != null && r.get(timeKey(kind)).startsWith(day)) {
                list.add(r);
            }
        }
        return list;
    }

    private Object history(User u, String page) {
        TreeSet<String> days = new TreeSet<>(Collections.reverseOrder());
        for (String kind : KINDS) {
            for (Map<String, String> r : u.records.get(kind)) {
                String d = day(r.get(timeKey(kind)));
                if (d != null) {
                    days.add(d);
                }
            }
        }
        int n;
        try {
            n = Integer.parseInt(page.trim());
        } catch (Exception e) {
            n = 0;
        }
        List<String> list = new ArrayList<>(days);
        String day = n >= 0 && n < list.size() ? list.get(n) : null;
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("sDate", day == null ? "" : day.substring(5, 7) + "月" + day.substring(8, 10) + "日");
        entity.put("drValues", day == null ? new ArrayList<>() : ofDay(u, DR, day));
        entity.put("bpValues", day == null ? new ArrayList<>() : ofDay(u, BP, day));
        entity.put("hrValues", day == null ? new ArrayList<>() : ofDay(u, HR, day));
        return result(entity);
    }

    private Object abnormal(User u) {
        Map<String, Object> entity = new LinkedHashMap<>();
        String[] titles = {"drTitle", "bpTitle", "hrTitle"};
        String[] values = {"drValues", "bpValues", "hrValues"};
        for (int k = 0; k < KINDS.length; k++) {
            String kind = KINDS[k];
            List<Map<String, String>> list = sorted(u, kind);
            Collections.reverse(list);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : list) {
                if (outOfRange(kind, r) != 0) {
                    Map<String, String> e = new LinkedHashMap<>();
                    if (DR.equals(kind)) {
                        e.put("sGroup", r.get("recordgroup"));
                    }
                    e.put("sValue", shown(kind, r));
                    e.put("sDate", r.get(timeKey(kind)));
                    e.put("strremarks", DR.equals(kind) ? r.get("memo") : r.get("strremarks"));
                    out.add(e);
                }
            }
            entity.put(titles[k], "异常" + out.size() + "次");
            entity.put(values[k], out);
        }
        return result(entity);
    }

    private Object statistics(User u) {
        Map<String, Object> entity = new LinkedHashMap<>();
        String[] names = {"bloodGlucose", "bloodPressure", "heartRate"};
        for (int k = 0; k < KINDS.length; k++) {
            String kind = KINDS[k];
            List<Map<String, String>> list = sorted(u, kind);
            int above = 0, below = 0;
            List<Map<String, String>> values = new ArrayList<>();
            for (Map<String, String> r : list) {
                int o = outOfRange(kind, r);
                above += o > 0 ? 1 : 0;
                below += o < 0 ? 1 : 0;
                Map<String, String> v = new LinkedHashMap<>();
                v.put("sDate", r.get(timeKey(kind)));
                if (BP.equals(kind)) {
                    v.put("sValueHigh", r.get("highHanded"));
                    v.put("sValueLow", r.get("lowHanded"));
                } else {
                    v.put("sValue", r.get(valueKey(kind)));
                }
                values.add(v);
            }
            Map<String, Object> trend = new LinkedHashMap<>();
            trend.put("highProportion", percent(above, list.size()));
            trend.put("lowProportion", percent(below, list.size()));
            trend.put("values", values);
            entity.put(names[k], trend);
        }
        return result(entity);
    }

    private static String percent(int n, int total) {
        return (total == 0 ? 0 : Math.round(100.0 * n / total)) + "%";
    }

    private Object homePage(User u, String strSign) {
        String[] flags = strSign == null ? new String[0] : strSign.split(",");
        String since = LocalDate.now().minusDays(6).atStartOfDay().format(TIME);
        int total = 0, inRange = 0;
        List<Map<String, String>> values = new ArrayList<>();
        for (int k = 0; k < KINDS.length; k++) {
            String kind = KINDS[k];
            if (k < flags.length && flags[k].trim().equals("0")) {
                values.add(null);
                continue;
            }
            List<Map<String, String>> recent = new ArrayList<>();
            for (Map<String, String> r : sorted(u, kind)) {
                if (r.get(timeKey(kind)).compareTo(since) >= 0) {
                    recent.add(r);
                }
            }
            Map<String, String> v = new LinkedHashMap<>();
            int abnormal = 0;
            if (recent.isEmpty()) {
                v.put("newest", "");
                v.put("max", "");
                v.put("min", "");
                v.put("avg", "");
                v.put("result", "暂无数据");
            } else {
                Map<String, String> max = recent.get(0), min = recent.get(0);
                double sum = 0, sumLow = 0;
                for (Map<String, String> r : recent) {
                    double x = number(r.get(valueKey(kind)));
                    if (x > number(max.get(valueKey(kind)))) max = r;
                    if (x < number(min.get(valueKey(kind)))) min = r;
                    sum += x;
                    sumLow += BP.equals(kind) ? number(r.get("lowHanded")) : 0;
                    if (outOfRange(kind, r) != 0) abnormal++;
                }
                int n = recent.size();
                v.put("newest", shown(kind, recent.get(n - 1)));
                v.put("max", shown(kind, max));
                v.put("min", shown(kind, min));
                v.put("avg", DR.equals(kind) ? String.format(Locale.ROOT, "%.1f", sum / n)
                        : BP.equals(kind) ? Math.round(sum / n) + "/" + Math.round(sumLow / n)
                        : String.valueOf(Math.round(sum / n)));
                v.put("result", "共" + n + "次，异常" + abnormal + "次");
                total += n;
                inRange += n - abnormal;
            }
            v.put("abnormalNum", String.valueOf(abnormal));
            values.add(v);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("Score", String.valueOf(total == 0 ? 0 : Math.round(100.0 * inRange / total)));
        entity.put("values", values);
        return result(entity);
    }

    // ---------------------------------------------------------------- helpers

    /** Any date-time text as "yyyy-MM-dd HH:mm:ss" (as sent when it cannot be read). */
    private static String normalize(String s) {
        if (s == null) {
            return "";
        }
        Matcher m = TIME_PARTS.matcher(s);
        if (!m.find()) {
            return s;
        }
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)), part(m.group(4)), part(m.group(5)), part(m.group(6))).format(TIME);
        } catch (Exception e) {
            return s;
        }
    }

    private static int part(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }

    /** "yyyy-MM-dd" of a date-time text, or null. */
    private static String day(String s) {
        String t = normalize(s);
        return t.length() >= 10 && t.charAt(4) == '-' ? t.substring(0, 10) : null;
    }

    private static Map<String, String> flat(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> result(Object entity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", "1");
        m.put("resultEntity", entity);
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }
}
