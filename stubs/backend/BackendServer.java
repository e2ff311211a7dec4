package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * answers every ApiService path with state kept in memory. Every answer is the envelope
 * {"code", "message", "data"} that BaseResponse reads; code 401 is the forced exit of an unknown
 * or logged-out token. Products, card prizes, packet schedules and the check-version settings
 * come from backend-data.json beside this file. The request body is read as JSON whatever its
 * Content-Type; the paths of requests that came without a JSON one are kept in {@link #untyped}.
 *
 * Run it as a program with {@code java backend.BackendServer PORT}, or start it inside a test
 * JVM with {@link #start(int)}.
 */
public final class BackendServer {

    private static final int OK = 0;
    private static final int FAIL = 1;
    private static final int FORCED_EXIT = 401;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Random random = new Random();
    private final AtomicInteger ids = new AtomicInteger(1000);

    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byWechatCode = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /** Scratch-card wins, oldest first: nick_name, amount, unit, avatar, city_id, dtime, time. */
    private final List<Map<String, Object>> wins = new ArrayList<>();
    private final Map<Integer, HourRound> hourRounds = new HashMap<>();
    public final List<String> untyped = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, GuessRound> guessRounds = new HashMap<>();

    /** Settings of check-version; tests may change them. */
    public final JsonObject version;

    static final class User {
        int id;
        String nick_name;
        String avatar = "";
        String invite_code;
        String birthday = "";
        String city_id = "";
        String ali_account = "";
        String ali_realname = "";
        int sex;
        float amount;
        float balance;
        User inviter;
        String signDate;
        int signCount;
        String redSignDate;
        int redSignCount;
        float redSignTotal;
        final List<String> redSignAmounts = new ArrayList<>();
        final Map<String, Integer> adCounts = new HashMap<>();
        final List<Card> cards = new ArrayList<>();
        final List<Map<String, Object>> withdraws = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();
    }

    static final class Card {
        int id;
        JsonObject prize;
        String openTime;
        boolean taken;
        String key;
    }

    static final class HourRound {
        int id;
        Date start;
        int shares;
        final List<Map<String, Object>> openers = new ArrayList<>();
        final Map<Integer, Integer> won = new HashMap<>();
    }

    static final class GuessRound {
        int id;
        String packet_no;
        float quota;
        long invalid;
        String winner;
        final List<Map<String, Object>> joins = new ArrayList<>();
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        version = data.getAsJsonObject("version").deepCopy();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        for (JsonElement e : data.getAsJsonArray("wins")) {
            Map<String, Object> win = gson.fromJson(e, Map.class);
            win.put("time", System.currentTimeMillis() - 3_600_000L);
            win.put("dtime", now());
            wins.add(win);
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL of this server, "http://127.0.0.1:PORT". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last code "sent" to a mobile number, as the SMS would carry it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on " + backend.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("download/")) {
            out = ("APK of version " + version.get("version").getAsString()).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType == null || !contentType.startsWith("application/json")) {
                untyped.add(path);
            }
            JsonObject body;
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            Map<String, Object> answer;
            synchronized (this) {
                answer = answer(path, body);
            }
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", payload);
        return m;
    }

    private static Map<String, Object> ok(Object payload) {
        return envelope(OK, "ok", payload);
    }

    private static Map<String, Object> fail(String message) {
        return envelope(FAIL, message, null);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** Money is kept to the cent: each sum is rounded to two decimals. */
    private static float cents(float value) {
        return Math.round(value * 100) / 100f;
    }

    private static float num(JsonObject body, String key) {
        try {
            return Float.parseFloat(str(body, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    private static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    private static String yesterday() {
        return format(new Date(System.currentTimeMillis() - 86_400_000L), "yyyy-MM-dd");
    }

    // ---------------------------------------------------------------- dispatch

    private Map<String, Object> answer(String path, JsonObject body) {
        switch (path) {
            case "v1/user/sent-login-sms":
                return sendSms(str(body, "mobile"));
            case "v1/user/login-with-sms":
                return smsLogin(str(body, "mobile"), str(body, "smscode"));
            case "v1/user/webchat-login":
                return wechatLogin(str(body, "code"));
            case "v1/user/check-version":
                JsonObject answer = version.deepCopy();
                if (answer.get("link").getAsString().startsWith("/")) {
                    answer.addProperty("link", baseUrl() + answer.get("link").getAsString());
                }
                return ok(answer);
            default:
                break;
        }
        User user = byToken.get(str(body, "token"));
        if (user == null) {
            return envelope(FORCED_EXIT, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "v1/user/logout":
                byToken.values().remove(user);
                return ok(null);
            case "v1/member/info":
                return ok(map("userinfo", userinfo(user), "withdraw_amount", data.get("withdraw_amount"),
                        "rank_reward_cash", data.get("rank_reward_cash").getAsString()));
            case "v1/member/update-user-info":
                return updateUserInfo(user, body);
            case "v1/member/bind-alic":
                return bindAlic(user, str(body, "ali_realname"), str(body, "ali_account"));
            case "v1/member/withdraw-add":
                return withdraw(user, num(body, "amount"));
            case "v1/member/withdraw-list":
                return ok(map("list", reversed(user.withdraws)));
            case "v1/member/bind-invite-code":
                return bindInvite(user, str(body, "invite_code"));
            case "v1/member/share-page":
                return sharePage(user);
            case "v1/member/rank-page":
                return rankPage(user);
            case "v1/member/products-list":
                return ok(data.get("products"));
            case "v1/member/products-detail":
                return productDetail((int) num(body, "product_id"));
            case "v1/member/products-exchange":
                return exchange(user, body);
            case "v1/member/exchange-list":
                return ok(map("list", reversed(user.exchanges)));
            case "v1/member/daysign":
                return daySign(user);
            case "v1/member/card-share":
                return ok(map("share_url", data.get("share_url").getAsString() + "?code=" + user.invite_code,
                        "share_title", data.get("share_title"), "share_desc", data.get("share_desc"),
                        "share_image", data.get("share_image")));
            case "v2/cardrun/list":
                return cardList(user);
            case "v2/cardrun/notice":
                return ok(map("userinfo", userinfo(user), "list", reversed(wins), "opentimes", data.get("opentimes")));
            case "v2/cardrun/info":
                return cardInfo(user, (int) num(body, "card_id"));
            case "v2/cardrun/lottery-draw":
                return lotteryDraw(user, (int) num(body, "card_id"), str(body, "card_key"));
            case "v2/cardrun/notice-hits":
                return noticeHits((long) Double.parseDouble(str(body, "lasttime").isEmpty() ? "0" : str(body, "lasttime")));
            case "v2/redpacket/home":
                return redHome(user);
            case "v2/redpacket/signpacket-processing":
                return redSign(user);
            case "v2/redpacket/adview-processing":
                return adReward(user, "adview");
            case "v2/redpacket/hourpacket-processing-before":
                return adReward(user, "adpacket");
            case "v2/redpacket/hourpacket-home":
                return hourHome(user);
            case "v2/redpacket/hourpacket-processing":
                return hourOpen(user, (int) num(body, "id"));
            case "v2/redpacket/hourpacket-detail":
                return hourDetail((int) num(body, "id"));
            case "v2/redpacket/commonpacket-home":
                return guessHome();
            case "v2/redpacket/commonpacket-notice":
            case "v2/redpacket/commonpacket-hits":
                return guessWinners();
            case "v2/redpacket/commonpacket-joins":
                return guessJoins(user);
            case "v2/redpacket/commonpacket-detail":
                return guessDetail((int) num(body, "id"));
            case "v2/redpacket/commonpacket-processing":
                return guess(user, (int) num(body, "id"), num(body, "user_price"));
            default:
                return fail("unknown path " + path);
        }
    }

    private static List<Map<String, Object>> reversed(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    // ---------------------------------------------------------------- users

    private Map<String, Object> sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
        return ok(map());
    }

    private Map<String, Object> smsLogin(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return fail("验证码错误");
        }
        smsCodes.remove(mobile);
        User user = byMobile.computeIfAbsent(mobile, m -> newUser("用户" + m.substring(7)));
        return ok(map("token", login(user)));
    }

    private Map<String, Object> wechatLogin(String code) {
        if (code.isEmpty()) {
            return fail("微信授权失败");
        }
        User user = byWechatCode.computeIfAbsent(code, c -> newUser("微信用户" + (users.size() + 1)));
        return ok(map("token", login(user)));
    }

    private User newUser(String nick) {
        User user = new User();
        user.id = ids.incrementAndGet();
        user.nick_name = nick;
        user.invite_code = Integer.toString(user.id * 7919 % 1_000_000 + 100_000, 36).toUpperCase(Locale.US);
        user.amount = data.get("start_coins").getAsFloat();
        user.balance = data.get("start_balance").getAsFloat();
        int id = 1;
        for (Map.Entry<String, JsonElement> slot : data.getAsJsonObject("opentimes").entrySet()) {
            for (int i = 0; i < slot.getValue().getAsInt(); i++) {
                Card card = new Card();
                card.id = user.id * 100 + id;
                card.prize = data.getAsJsonArray("cards").get((id - 1) % data.getAsJsonArray("cards").size()).getAsJsonObject();
                card.openTime = slot.getKey();
                user.cards.add(card);
                id++;
            }
        }
        users.add(user);
        return user;
    }

    private String login(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        byToken.put(token, user);
        return token;
    }

    private Map<String, Object> userinfo(User user) {
        return map("user_id", user.id, "nick_name", user.nick_name, "avatar", user.avatar,
                "invite_code", user.invite_code, "balance", user.balance, "amount", user.amount,
                "ali_account", user.ali_account, "ali_realname", user.ali_realname, "sex", user.sex,
                "birthday", user.birthday, "city_id", user.city_id);
    }

    private Map<String, Object> updateUserInfo(User user, JsonObject body) {
        int sex = (int) num(body, "sex");
        if (sex != 1 && sex != 2 || str(body, "birthday").isEmpty() || str(body, "city_id").isEmpty()) {
            return fail("请完善资料");
        }
        user.sex = sex;
        user.birthday = str(body, "birthday");
        user.city_id = str(body, "city_id");
        if (!str(body, "avatar").isEmpty()) {
            user.avatar = str(body, "avatar");
        }
        return ok(null);
    }

    private Map<String, Object> bindAlic(User user, String realname, String account) {
        if (realname.length() < 2 || account.isEmpty()) {
            return fail("请填写正确的支付宝账号和姓名");
        }
        user.ali_realname = realname;
        user.ali_account = account;
        return ok(null);
    }

    private Map<String, Object> withdraw(User user, float amount) {
        if (user.ali_account.isEmpty()) {
            return fail("请先绑定支付宝");
        }
        boolean preset = false;
        for (JsonElement e : data.getAsJsonArray("withdraw_amount")) {
            preset |= e.getAsFloat() == amount;
        }
        if (!preset) {
            return fail("提现金额不正确");
        }
        if (user.balance < amount) {
            return fail("余额不足");
        }
        user.balance = cents(user.balance - amount);
        user.withdraws.add(map("creation_date", now(), "amount", amount, "status", 0));
        return ok(null);
    }

    private Map<String, Object> bindInvite(User user, String code) {
        if (user.inviter != null) {
            return fail("已填写过邀请码");
        }
        for (User other : users) {
            if (other != user && other.invite_code.equalsIgnoreCase(code)) {
                int reward = data.get("invite_reward").getAsInt();
                user.inviter = other;
                other.amount += reward;
                user.amount += reward;
                return ok(null);
            }
        }
        return fail("邀请码不存在");
    }

    private int inviteCount(User user) {
        int count = 0;
        for (User other : users) {
            count += other.inviter == user ? 1 : 0;
        }
        return count;
    }

    private Map<String, Object> sharePage(User user) {
        int count = inviteCount(user);
        int reward = data.get("invite_reward").getAsInt();
        return ok(map("inivte_link", data.get("share_url").getAsString() + "?code=" + user.invite_code,
                "invite_code", user.invite_code, "invite_count", count, "invite_reward", count * reward,
                "invite_success_carnum", count, "invite_app_reward", reward, "invite_success_reward", reward));
    }

    private Map<String, Object> rankPage(User user) {
        List<User> ranked = new ArrayList<>(users);
        ranked.sort(Comparator.comparingDouble((User u) -> u.amount).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : ranked.subList(0, Math.min(10, ranked.size()))) {
            list.add(map("nick_name", u.nick_name, "number", u.amount, "avatar", u.avatar));
        }
        return ok(map("rank_list", list,
                "userinfo", map("avatar", user.avatar, "nick_name", user.nick_name, "amount", user.amount),
                "rank_reward_cash", data.get("rank_reward_cash").getAsString(), "rank_result", data.get("rank_result")));
    }

    // ---------------------------------------------------------------- mall

    private JsonObject product(int id) {
        for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("products").entrySet()) {
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("product_id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private Map<String, Object> productDetail(int id) {
        JsonObject product = product(id);
        return product == null ? fail("商品不存在") : ok(product);
    }

    private Map<String, Object> exchange(User user, JsonObject body) {
        JsonObject product = product((int) num(body, "product_id"));
        if (product == null) {
            return fail("商品不存在");
        }
        int types = product.get("types").getAsInt();
        if (types == 1 && (str(body, "ship_name").isEmpty() || str(body, "ship_phone").isEmpty())
                || types == 2 && !str(body, "mobile").matches("1\\d{10}")
                || types == 3 && (str(body, "ali_account").isEmpty() || str(body, "ali_realname").isEmpty())) {
            return fail("请填写完整的兑换信息");
        }
        float cost = product.get("amount").getAsFloat();
        if (user.amount < cost) {
            return fail("趣赚币不足");
        }
        user.amount -= cost;
        user.exchanges.add(map("product_images", product.get("images").getAsString(),
                "product_name", product.get("title").getAsString(), "coin", cost, "creation_date", now(),
                "types", types, "product_link", product.get("content").getAsString()));
        return ok(null);
    }

    // ---------------------------------------------------------------- check-in

    private Map<String, Object> daySign(User user) {
        JsonObject config = data.getAsJsonObject("daysign");
        if (!today().equals(user.signDate)) {
            user.signCount = yesterday().equals(user.signDate) ? user.signCount % 7 + 1 : 1;
            user.signDate = today();
            user.amount += config.get(String.valueOf(user.signCount)).getAsInt();
        }
        return ok(map("config", config, "today", map("dt", user.signDate, "sign_count", user.signCount)));
    }

    // ---------------------------------------------------------------- scratch cards

    private int status(Card card) {
        if (card.taken) {
            return 2;
        }
        return format(new Date(), "HH:mm").compareTo(card.openTime) >= 0 ? 1 : -1;
    }

    private Map<String, Object> cardList(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : user.cards) {
            JsonObject p = card.prize;
            int status = status(card);
            list.add(map("id", card.id, "status", status, "cover", p.get("cover").getAsString(),
                    "tips", status == 2 ? "已刮开" : status == -1 ? card.openTime + " 开放" : "",
                    "is_ad", p.has("link") ? 1 : 0, "link", p.has("link") ? p.get("link").getAsString() : "",
                    "types", p.get("card_types").getAsInt(), "quota", p.get("card_quota").getAsFloat()));
        }
        return ok(map("total_num", user.cards.size(), "list", list));
    }

    private Card card(User user, int id) {
        for (Card card : user.cards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    private Map<String, Object> cardInfo(User user, int id) {
        Card card = card(user, id);
        if (card == null || status(card) != 1) {
            return fail(card == null ? "卡片不存在" : card.taken ? "该卡片已刮过" : "卡片还未开放");
        }
        JsonObject p = card.prize;
        card.key = Long.toHexString(random.nextLong());
        List<String> symbols = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("symbols")) {
            symbols.add(e.getAsString());
        }
        String hit = symbols.get(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            boolean hits = p.get("card_hits").getAsInt() == 1;
            shown.add(hits && i % 2 == 0 ? hit : symbols.get(1 + i % (symbols.size() - 1)));
        }
        return ok(map("card_id", card.id, "card_key", card.key, "card_types", p.get("card_types"),
                "card_quota", p.get("card_quota").getAsString(), "add_types", p.get("add_types"),
                "add_quota", p.get("add_quota").getAsString(), "card_hits", p.get("card_hits"),
                "hit_image", hit, "hit_images", shown, "need_ad", p.get("need_ad")));
    }

    private Map<String, Object> lotteryDraw(User user, int id, String key) {
        Card card = card(user, id);
        if (card == null || card.key == null || !card.key.equals(key)) {
            return fail("该卡片已刮过");
        }
        card.key = null;
        card.taken = true;
        JsonObject p = card.prize;
        boolean hits = p.get("card_hits").getAsInt() == 1;
        int types = p.get(hits ? "card_types" : "add_types").getAsInt();
        float quota = p.get(hits ? "card_quota" : "add_quota").getAsFloat();
        if (types == 1) {
            user.amount = cents(user.amount + quota);
        } else {
            user.balance = cents(user.balance + quota);
        }
        wins.add(map("nick_name", user.nick_name, "amount", quota, "unit", types == 1 ? "趣赚币" : "元",
                "avatar", user.avatar, "city_id", user.city_id.isEmpty() ? "广东省-深圳市" : user.city_id,
                "dtime", now(), "time", (double) Math.max(System.currentTimeMillis(), lastWinTime() + 1)));
        return ok(map("card_hits", p.get("card_hits"), "add_types", p.get("add_types")));
    }

    private long lastWinTime() {
        return wins.isEmpty() ? 0 : ((Number) wins.get(wins.size() - 1).get("time")).longValue();
    }

    private Map<String, Object> noticeHits(long lasttime) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> win : reversed(wins)) {
            if (((Number) win.get("time")).longValue() > lasttime) {
                list.add(win);
            }
        }
        return ok(map("list", list, "lasttime", list.isEmpty() ? lasttime : lastWinTime()));
    }

    // ---------------------------------------------------------------- red packets

    private Map<String, Object> redHome(User user) {
        Map<String, Object> days = new LinkedHashMap<>();
        for (int i = 1; i <= 7; i++) {
            days.put(String.valueOf(i), i <= user.redSignAmounts.size() ? user.redSignAmounts.get(i - 1) : "0");
        }
        return ok(map("sign_total_amount", String.format(Locale.US, "%.2f", user.redSignTotal),
                "sign_today", today().equals(user.redSignDate) ? 1 : 0, "list", days, "ad_info", data.get("ad_info"),
                "invite_info", map("invite_count", inviteCount(user),
                        "invite_url", data.get("share_url").getAsString() + "?code=" + user.invite_code)));
    }

    private Map<String, Object> redSign(User user) {
        if (today().equals(user.redSignDate)) {
            return fail("今日已签到");
        }
        if (!yesterday().equals(user.redSignDate) || user.redSignCount == 7) {
            user.redSignCount = 0;
            user.redSignAmounts.clear();
        }
        user.redSignCount++;
        user.redSignDate = today();
        String amount = data.getAsJsonArray("red_sign").get(user.redSignCount - 1).getAsString();
        user.redSignAmounts.add(amount);
        user.redSignTotal = cents(user.redSignTotal + Float.parseFloat(amount));
        user.balance = cents(user.balance + Float.parseFloat(amount));
        return ok(map("sign_amount", amount, "sign_total_amount", String.format(Locale.US, "%.2f", user.redSignTotal)));
    }

    private Map<String, Object> adReward(User user, String kind) {
        JsonObject ad = data.getAsJsonObject("ad_info");
        String day = kind + today();
        int count = user.adCounts.getOrDefault(day, 0);
        if (count >= ad.get(kind + "_reward_max_count").getAsInt()) {
            return fail("今日次数已用完");
        }
        user.adCounts.put(day, count + 1);
        int coin = ad.get(kind + "_reward_coin").getAsInt();
        user.amount += coin;
        return ok(map("packet_coin", coin));
    }

    /** The hourly round that starts hoursAgo hours before the current hour. */
    private HourRound hourRound(int hoursAgo) {
        long hour = System.currentTimeMillis() / 3_600_000L - hoursAgo;
        return hourRounds.computeIfAbsent((int) hour, h -> {
            HourRound round = new HourRound();
            round.id = h;
            round.start = new Date(h * 3_600_000L);
            round.shares = data.getAsJsonObject("hourpacket").get("shares").getAsInt();
            return round;
        });
    }

    private Map<String, Object> hourBean(HourRound round, User user, boolean current) {
        JsonObject config = data.getAsJsonObject("hourpacket");
        boolean joined = round.won.containsKey(user.id);
        return map("id", current ? String.valueOf(round.id) : round.id, "user_join", joined ? 1 : 0,
                "packet_no", format(round.start, "yyyy-MM-dd HH:mm:ss"), "packet_hits", joined ? round.won.get(user.id) : 0,
                "packet_quota", config.get("cash").getAsInt(), "quota", round.shares,
                "creation_date", format(round.start, "yyyy-MM-dd HH:mm:ss"),
                "packet_amount", config.get("coins").getAsFloat(), "packet_valid", round.openers.size() < round.shares ? 0 : 1);
    }

    private Map<String, Object> hourHome(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            list.add(hourBean(hourRound(i), user, false));
        }
        Date next = new Date((System.currentTimeMillis() / 3_600_000L + 1) * 3_600_000L);
        return ok(map("current", hourBean(hourRound(0), user, true), "nexttime", format(next, "HH:mm"), "list", list));
    }

    private Map<String, Object> hourOpen(User user, int id) {
        HourRound round = hourRound(0);
        JsonObject config = data.getAsJsonObject("hourpacket");
        if (round.id != id) {
            return fail("本场红包已结束");
        }
        if (round.won.containsKey(user.id)) {
            return fail("您已抢过本场红包");
        }
        if (round.openers.size() >= round.shares) {
            return fail("红包已抢完");
        }
        float cost = config.get("coins").getAsFloat();
        if (user.amount < cost) {
            return fail("趣赚币不足");
        }
        user.amount -= cost;
        int share = config.get("cash").getAsInt() / round.shares;
        user.balance = cents(user.balance + share);
        round.won.put(user.id, share);
        round.openers.add(map("user_name", user.nick_name, "user_avatar", user.avatar, "creation_date", now(), "quota", share));
        return ok(map("redpacket", map("id", round.id, "packet_type", 1, "quota", share, "amount", (int) cost,
                        "packet_no", format(round.start, "yyyy-MM-dd HH:mm:ss"), "creation_date", now()),
                "record", map("user_id", user.id, "packet_hits", share, "quota", share, "amount", cost, "creation_date", now()),
                "redpacket_record", map("quota", share)));
    }

    private Map<String, Object> hourDetail(int id) {
        HourRound round = hourRounds.get(id);
        if (round == null) {
            return fail("红包不存在");
        }
        int total = 0;
        for (Map<String, Object> opener : round.openers) {
            total += ((Number) opener.get("quota")).intValue();
        }
        return ok(map("total_amount", total, "list", round.openers));
    }

    // ---------------------------------------------------------------- guess rounds

    /** One guess round a day; the round daysAgo days before today. */
    private GuessRound guessRound(int daysAgo) {
        long day = LocalDate.now().toEpochDay() - daysAgo;
        return guessRounds.computeIfAbsent((int) day, d -> {
            GuessRound round = new GuessRound();
            round.id = d;
            Date start = Date.from(LocalDate.ofEpochDay(d).atStartOfDay(ZoneId.systemDefault()).toInstant());
            round.packet_no = format(start, "yyyyMMdd");
            round.quota = new Random(d).nextInt(1000) / 100f;
            round.invalid = LocalDate.ofEpochDay(d + 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            JsonObject past = data.getAsJsonObject("guess").getAsJsonArray("past").get(Math.abs(d) % 3).getAsJsonObject();
            if (daysAgo > 0) {
                for (JsonElement e : past.getAsJsonArray("joins")) {
                    Map<String, Object> join = gson.fromJson(e, Map.class);
                    join.put("creation_date", format(start, "yyyy-MM-dd") + " 12:00:00");
                    join.put("packet_hits", ((Number) join.get("packet_hits")).intValue());
                    if (join.get("packet_hits").equals(1)) {
                        round.winner = (String) join.get("user_name");
                    }
                    round.joins.add(join);
                }
            }
            return round;
        });
    }

    private GuessRound guessRoundById(int id) {
        for (int i = 0; i < 5; i++) {
            guessRound(i);
        }
        return guessRounds.get(id);
    }

    private Map<String, Object> guessHome() {
        GuessRound current = guessRound(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            GuessRound past = guessRound(i);
            list.add(map("packet_no", past.packet_no, "quota", String.format(Locale.US, "%.2f", past.quota)));
        }
        return ok(map("current", map("id", current.id, "packet_no", current.packet_no,
                "amount", data.getAsJsonObject("guess").get("coins").getAsFloat(), "quota", current.quota), "list", list));
    }

    private Map<String, Object> guessWinners() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GuessRound round = guessRound(i);
            if (round.winner != null) {
                list.add(map("id", round.id, "user_name", round.winner, "packet_no", round.packet_no,
                        "quota", String.format(Locale.US, "%.2f", round.quota),
                        "creation_date", format(new Date(round.invalid * 1000L - 1000L), "yyyy-MM-dd")));
            }
        }
        return ok(map("list", list));
    }

    private Map<String, Object> guessJoins(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GuessRound round : guessRounds.values()) {
            for (Map<String, Object> join : round.joins) {
                if (Integer.valueOf(user.id).equals(join.get("user_id"))) {
                    list.add(map("quota", join.get("user_price"), "packet_no", round.packet_no,
                            "creation_date", join.get("creation_date"), "packet_hits", join.get("packet_hits")));
                }
            }
        }
        return ok(map("list", list));
    }

    private Map<String, Object> guessDetail(int id) {
        GuessRound round = guessRoundById(id);
        if (round == null) {
            return fail("本期不存在");
        }
        boolean open = round.winner == null && System.currentTimeMillis() / 1000L < round.invalid;
        return ok(map("redpacket", map("invalid_timestamp", String.valueOf(round.invalid), "packet_valid", open ? 1 : 0),
                "list", round.joins));
    }

    private Map<String, Object> guess(User user, int id, float price) {
        GuessRound round = guessRoundById(id);
        if (round == null || round.winner != null || System.currentTimeMillis() / 1000L >= round.invalid) {
            return fail("本期已结束");
        }
        int mine = 0;
        for (Map<String, Object> join : round.joins) {
            mine += Integer.valueOf(user.id).equals(join.get("user_id")) ? 1 : 0;
        }
        if (mine >= 3) {
            return fail("每期最多猜3次");
        }
        float cost = data.getAsJsonObject("guess").get("coins").getAsFloat();
        if (user.amount < cost) {
            return fail("趣赚币不足");
        }
        user.amount -= cost;
        boolean hit = Math.round(price * 100) == Math.round(round.quota * 100);
        if (hit) {
            round.winner = user.nick_name;
            user.balance = cents(user.balance + round.quota);
        }
        round.joins.add(map("user_id", user.id, "user_name", user.nick_name, "user_avatar", user.avatar,
                "user_price", String.format(Locale.US, "%.2f", price), "creation_date", now(), "packet_hits", hit ? 1 : 0));
        return ok(map("packet_hits", hit ? 1 : 0));
    }
}
