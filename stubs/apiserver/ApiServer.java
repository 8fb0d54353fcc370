// Working replacement for the app's API server (the real one cannot be had): the NewApiUrl endpoints
// the app calls and the update check under /v17/, on 127.0.0.1 at a free port, with its data in memory.
// Every request, and the verification codes it sends (the SMS and mail stand-in), are written to its log.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Routes every request through exchange: PNG paths under /upload/ get a plain 360×150 image
 * coloured from the path's hash, /v17/pay/page gets a small HTML page, other /v17/ paths get a
 * JSON envelope of code, msg and data from handle, and anything else gets an empty 404. params
 * merges the raw query and the form body, and the body wins on a repeated key. handle serves the
 * endpoints that need no session itself and hands the rest to handleMember only after member
 * matches the x-membersid and x-Token headers. A Refusal becomes its own code and message, while
 * any other runtime failure gives code 500.
 */
public class ApiServer {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;
    static final long TRIAL_TIME = DAY;
    static final long INVITE_TIME = DAY;
    static final long AD_TIME = HOUR;
    static final String DEFAULT_PASSWORD = "123";
    static final String CONFIG_TEXT = "您的加速时长已用完，请购买套餐或观看广告获取免费时长";

    /** A member; password is the md5 hex of the password, expiresAt 0 when no time was ever given. */
    public static class User {
        public String id, username, mobile = "", email = "", password, nickname = "", age = "", sex = "0";
        public String userID, invite_code = "", try_quality = "0", user_type = "0", vpn_username, vpn_password;
        public String token = "";
        public long expiresAt;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String root;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private final List<Map<String, Object>> cards = new ArrayList<>();
    private final List<Map<String, Object>> carousel = new ArrayList<>();
    private final List<Map<String, Object>> startList = new ArrayList<>();
    private final List<Map<String, Object>> nodes = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> records = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, Object> version = new LinkedHashMap<>();
    private int nextId = 1;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::exchange);
        seed();
    }

    /** Starts a server on 127.0.0.1 at a free port; point Constans.BaseUrl at baseUrl(). */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            server.log("listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return root + "v17/";
    }

    /** Where the start-list images and the update file are served (Constans.BASEAPKDOWNLOADURL). */
    public String uploadUrl() {
        return root + "upload/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- seed data -------------------------------------------------------------------------

    private void seed() {
        User u = addUser("13800000001", "12345678", 30 * DAY / 1000);
        u.nickname = "测试用户";
        u.try_quality = "1";
        addUser("13800000002", "12345678", 0).try_quality = "1";
        addUser("13800000003", "12345678", 0);
        card("1", "30天", 30, 0, 30);
        card("2", "7天", 9.9, 0, 7);
        card("3", "1天", 2, 0, 1);
        card("4", "1个月", 29.9, 1, 0);
        card("5", "3个月", 79, 3, 0);
        card("6", "6个月", 149, 6, 0);
        carousel.add(map("id", "1", "img", uploadUrl() + "banner1.png", "name", "新用户福利"));
        carousel.add(map("id", "2", "img", uploadUrl() + "banner2.png", "name", "邀请好友送时长"));
        for (int i = 1; i <= 3; i++) {
            startList.add(map("img", "start" + i + ".png"));
        }
        nodes.add(map("id", "1", "ip", "127.0.0.2"));
        nodes.add(map("id", "2", "ip", "127.0.0.3"));
        setLatestVersion("1.0.0", uploadUrl() + "app-release.apk", "0", "");
        version.put("shop", map("mi", "0", "oppo", "0", "huawei", "0"));
    }

    private void card(String id, String name, double price, int months, int days) {
        cards.add(map("id", id, "money", price == (int) price ? "" + (int) price : "" + price, "today", name,
                "new_money", price, "months", "" + months, "days", "" + days));
    }

    // ---- hooks for tests and the start command -----------------------------------------------

    /** Creates a member who logs in with account (phone or email) and password. */
    public synchronized User addUser(String account, String password, long remainingSeconds) {
        User u = new User();
        u.id = "" + nextId++;
        u.username = account;
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.mobile = account;
        }
        u.password = md5(password);
        u.userID = "Y" + (1000 + Integer.parseInt(u.id));
        u.vpn_username = "vpn" + u.id;
        u.vpn_password = randomHex(8);
        u.expiresAt = remainingSeconds > 0 ? System.currentTimeMillis() + remainingSeconds * 1000 : 0;
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(String account) {
        return find(account);
    }

    public synchronized void setRemaining(String account, long seconds) {
        find(account).expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
    }

    /** The member's token goes stale, as when the account logs in on another device. */
    public synchronized void expireToken(String account) {
        find(account).token = randomHex(16);
    }

    /** The last code sent to a phone number or email address, or null. */
    public synchronized String lastCode(String title) {
        return codes.get(title);
    }

    /** Marks an order paid and gives its member the package's time. */
    public synchronized void payOrder(String orderNo) {
        for (Map<String, String> order : orders) {
            if (order.get("order_no").equals(orderNo) && !"支付成功".equals(order.get("status"))) {
                order.put("status", "支付成功");
                Map<String, Object> card = findCard(order.get("card_id"));
                addTime(users.get(order.get("members_id")), (Integer.parseInt((String) card.get("months")) * 30
                        + Integer.parseInt((String) card.get("days"))) * DAY);
            }
        }
    }

    public synchronized void setLatestVersion(String latest, String updateUrl, String constraint, String updateLog) {
        version.put("version", latest);
        version.put("update_url", updateUrl);
        version.put("constraint", constraint);
        version.put("log", updateLog);
    }

    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<Map<String, String>> records() {
        return new ArrayList<>(records);
    }

    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    /** The VPN node list as getVpn answers it; tests may change it. */
    public List<Map<String, Object>> nodes() {
        return nodes;
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        log(ex.getRequestMethod() + " " + path);
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (path.startsWith("/upload/") && path.endsWith(".png")) {
            body = image(path.hashCode());
            type = "image/png";
        } else if (path.equals("/v17/pay/page")) {
            body = ("<html><body><h3>话费代扣</h3><p>订单 " + params(ex).get("order_no") + " 未支付</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else if (path.startsWith("/v17/")) {
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Object data = handle(path.substring(5), params(ex), ex.getRequestHeaders().getFirst("x-membersid"),
                        ex.getRequestHeaders().getFirst("x-Token"));
                answer.put("code", "1000");
                answer.put("msg", "成功");
                answer.put("data", data);
            } catch (Refusal r) {
                answer.put("code", r.code);
                answer.put("msg", r.getMessage());
                answer.put("data", new ArrayList<>());
            } catch (RuntimeException e) {
                log(path + " failed: " + e);
                answer.put("code", "500");
                answer.put("msg", "服务器错误");
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            body = new byte[0];
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private synchronized Object handle(String endpoint, Map<String, String> p, String memberId, String token) {
        switch (endpoint) {
            case "code/send":
                return sendCode(p.getOrDefault("title", ""), p.get("type"));
            case "login":
                return login(p);
            case "register":
                return register(p);
            case "members/findPhonePassword":
                return allowReset(findBy(p.get("mobile"), "该手机号未注册"), p.get("mobile"), p.get("code"));
            case "members/findEmailPassword":
                return allowReset(findBy(p.get("email"), "该邮箱未绑定账号"), p.get("email"), p.get("code"));
            case "members/setUnLoginPassword":
                return resetPassword(p);
            case "carousel/getStartList":
                return startList;
            case "carousel/getCarouselList":
                return carousel;
            case "card/getCardList":
                return cards;
            case "version":
                return version;
            case "api/log_add":
                Map<String, String> event = new LinkedHashMap<>(p);
                event.put("members_id", memberId == null ? "" : memberId);
                events.add(event);
                return new ArrayList<>();
            default:
                return handleMember(endpoint, p, member(memberId, token));
        }
    }

    private Object handleMember(String endpoint, Map<String, String> p, User u) {
        switch (endpoint) {
            case "members/getMemberInfo":
                return userJson(u);
            case "members/logout":
                u.token = "";
                return new ArrayList<>();
            case "members/setPassword":
                if (!md5(p.getOrDefault("oldpwd", "")).equals(u.password)) {
                    throw new Refusal("1007", "原密码错误");
                }
                if ("0".equals(p.get("type")) && !p.getOrDefault("newpwd", "").equals(p.get("renewpwd"))) {
                    throw new Refusal("1006", "两次输入的密码不一致");
                }
                u.password = md5(p.getOrDefault("newpwd", ""));
                return new ArrayList<>();
            case "members/updateUser":
                u.nickname = p.getOrDefault("nickname", u.nickname);
                u.age = p.getOrDefault("age", u.age);
                u.sex = p.getOrDefault("sex", u.sex);
                return new ArrayList<>();
            case "members/bindEmail":
                String email = p.getOrDefault("email", "");
                User other = find(email);
                if (other != null && other != u) {
                    throw new Refusal("1008", "该邮箱已被绑定");
                }
                u.email = email;
                return new ArrayList<>();
            case "members/setFreeEmail":
                if (u.email.isEmpty()) {
                    throw new Refusal("1009", "未绑定邮箱");
                }
                u.email = "";
                return new ArrayList<>();
            case "members/addUserTime":
                invite(u, p.getOrDefault("code", ""));
                return new ArrayList<>();
            case "members/checkConnected":
                remaining(u);
                return new ArrayList<>();
            case "members/getTime":
                long seconds = remaining(u) / 1000;
                return map("hours", seconds / 3600, "minutes", seconds % 3600 / 60, "seconds", seconds % 60);
            case "members/try_quality":
                if (!"0".equals(u.try_quality)) {
                    throw new Refusal("1053", "您已使用过试用");
                }
                u.try_quality = "1";
                addTime(u, TRIAL_TIME);
                return new ArrayList<>();
            case "members/getVpn":
                return nodes;
            case "order/addTime":
                addTime(u, AD_TIME);
                return userJson(u);
            case "order/list":
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> order : orders) {
                    if (order.get("members_id").equals(u.id)) {
                        list.add(0, order);
                    }
                }
                return list;
            case "pay/iread":
                return map("message", map("requrl", baseUrl() + "pay/page?order_no="
                        + order(u, p.get("card_id"), "话费代扣").get("order_no")));
            case "pay/alipay":
                Map<String, String> ali = order(u, p.get("card_id"), "支付宝");
                return map("data", "app_id=stand-in&out_trade_no=" + ali.get("order_no") + "&total_amount="
                        + ali.get("money") + "&subject=" + ali.get("card_id"));
            case "pay/wechat":
                Map<String, String> wx = order(u, p.get("card_id"), "微信支付");
                String nonce = randomHex(16);
                long time = System.currentTimeMillis() / 1000;
                return map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", wx.get("order_no"),
                        "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                        "sign", md5(wx.get("order_no") + nonce + time).toUpperCase());
            case "record/create":
                Map<String, String> record = new LinkedHashMap<>(p);
                record.put("id", "" + (records.size() + 1));
                record.put("members_id", u.id);
                record.put("start_time", now());
                record.put("stop_time", "");
                records.add(record);
                return map("id", record.get("id"));
            case "record/userConnectedStop":
                for (Map<String, String> r : records) {
                    if (r.get("id").equals(p.get("id")) && r.get("members_id").equals(u.id)) {
                        r.put("stop_time", now());
                        return new ArrayList<>();
                    }
                }
                throw new Refusal("1061", "连接记录不存在");
            default:
                throw new Refusal("404", "接口不存在");
        }
    }

    // ---- rules ---------------------------------------------------------------------------

    private User member(String memberId, String token) {
        User u = memberId == null ? null : users.get(memberId);
        if (u == null || token == null || token.isEmpty() || !token.equals(u.token)) {
            throw new Refusal("-5", "登录超时或账号已在其他设备登录");
        }
        return u;
    }

    private Object sendCode(String title, String type) {
        boolean email = "1".equals(type);
        if (email ? !title.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !title.matches("1[0-9]{10}")) {
            throw new Refusal("1001", email ? "邮箱格式不正确" : "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(title, code);
        log((email ? "mail to " : "SMS to ") + title + ": code " + code);
        return new ArrayList<>();
    }

    private void checkCode(String title, String code) {
        if (code == null || !code.equals(codes.get(title))) {
            throw new Refusal("1002", "验证码错误");
        }
        codes.remove(title);
    }

    private Object login(Map<String, String> p) {
        String name = p.getOrDefault("username", "");
        User u;
        if ("1".equals(p.get("login_type"))) {
            checkCode(name, p.get("password"));
            u = find(name);
            if (u == null) {
                u = addUser(name, DEFAULT_PASSWORD, 0);
            }
        } else {
            u = findBy(name, "账号不存在");
            if (!md5(p.getOrDefault("password", "")).equals(u.password)) {
                throw new Refusal("1005", "密码错误");
            }
        }
        u.token = randomHex(16);
        return userJson(u);
    }

    private Object register(Map<String, String> p) {
        String account = p.getOrDefault("mobile", "");
        if (find(account) != null) {
            throw new Refusal("1003", "该账号已注册");
        }
        String invited = p.getOrDefault("invited_code", "");
        if (!invited.isEmpty() && byInviteCode(invited) == null) {
            throw new Refusal("1010", "邀请码不存在");
        }
        checkCode(account, p.get("code"));
        User u = addUser(account, p.getOrDefault("password", ""), 0);
        if (!invited.isEmpty()) {
            invite(u, invited);
        }
        return userJson(u);
    }

    private Object allowReset(User u, String title, String code) {
        checkCode(title, code);
        resetAllowed.add(title);
        return map("id", u.id);
    }

    private Object resetPassword(Map<String, String> p) {
        String title = p.getOrDefault("title", "");
        if (!resetAllowed.contains(title)) {
            throw new Refusal("1020", "请先验证手机号或邮箱");
        }
        if (!p.getOrDefault("newpwd", "").equals(p.get("renewpwd"))) {
            throw new Refusal("1006", "两次输入的密码不一致");
        }
        findBy(title, "账号不存在").password = md5(p.get("newpwd"));
        resetAllowed.remove(title);
        return new ArrayList<>();
    }

    private void invite(User u, String code) {
        User inviter = byInviteCode(code);
        if (inviter == null) {
            throw new Refusal("1010", "邀请码不存在");
        }
        if (inviter == u) {
            throw new Refusal("1011", "不能填写自己的邀请码");
        }
        if (!u.invite_code.isEmpty()) {
            throw new Refusal("1012", "您已填写过邀请码");
        }
        u.invite_code = code;
        addTime(u, INVITE_TIME);
        addTime(inviter, INVITE_TIME);
    }

    /** Milliseconds left; refuses with 1052 and the member's config text when none. */
    private long remaining(User u) {
        long left = u.expiresAt - System.currentTimeMillis();
        if (left <= 0) {
            throw new Refusal("1052", CONFIG_TEXT);
        }
        return left;
    }

    private static void addTime(User u, long millis) {
        u.expiresAt = Math.max(u.expiresAt, System.currentTimeMillis()) + millis;
    }

    private Map<String, String> order(User u, String cardId, String payType) {
        Map<String, Object> card = findCard(cardId);
        if (card == null) {
            throw new Refusal("1060", "套餐不存在");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("order_no", "O" + (10000 + orders.size() + 1));
        order.put("members_id", u.id);
        order.put("card_id", cardId);
        order.put("create_time", now());
        order.put("pay_type", payType);
        order.put("money", "" + card.get("money"));
        order.put("status", "未支付");
        orders.add(order);
        return order;
    }

    private Map<String, Object> findCard(String id) {
        for (Map<String, Object> card : cards) {
            if (card.get("id").equals(id)) {
                return card;
            }
        }
        return null;
    }

    private Map<String, Object> userJson(User u) {
        long left = Math.max(0, u.expiresAt - System.currentTimeMillis());
        return map("id", u.id, "token", u.token, "username", u.username, "nickname", u.nickname, "mobile", u.mobile,
                "email", u.email, "password", u.password, "age", u.age, "sex", u.sex, "userID", u.userID,
                "invite_code", u.invite_code, "surplus_day", "" + (left + DAY - 1) / DAY,
                "due_date", u.expiresAt == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.expiresAt)),
                "try_quality", u.try_quality, "user_type", u.user_type, "vpn_username", u.vpn_username,
                "vpn_password", u.vpn_password, "config_text", CONFIG_TEXT);
    }

    private User find(String account) {
        for (User u : users.values()) {
            if (account != null && !account.isEmpty()
                    && (account.equals(u.username) || account.equals(u.mobile) || account.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    private User findBy(String account, String refusal) {
        User u = find(account);
        if (u == null) {
            throw new Refusal("1004", refusal);
        }
        return u;
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) {
            if (u.userID.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    // ---- helpers -------------------------------------------------------------------------

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private synchronized void log(String line) {
        log.add(line);
        System.out.println("[apiserver] " + line);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] image(int seed) throws IOException {
        BufferedImage img = new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
