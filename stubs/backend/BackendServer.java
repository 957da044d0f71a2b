/*
 * Answers the app's HTTP posts from a single in-memory state. The constructor reads backend.json,
 * route fills a map from request path to an Endpoint lambda, and the server hands every request to
 * handle. Handle runs under the object's lock, as do the public setConfig, received, user and the
 * other setters, so none of them runs while another does. It looks the path up as given and then
 * without its first character, since a few routes are keyed without the leading slash, and logs
 * the parsed body (an empty body reads as {}) under that path before answering. A retired session
 * gets 1010 on any path without "/login", an unknown path gets 404, and every answer, refused or
 * not, goes out with HTTP status 200 and its code inside the JSON; endpoints find their user
 * through userOf and change coins only through credit and withdraw, which also add the coin record
 * that goldcoinRecord reads back.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (port 18493, the app's api_base_url setting) that answers each path the app posts to from the
 * request and its own in-memory state. Users are found by device code, uuid, WeChat code or the
 * SHAREJSESSIONID cookie that a login sets (a WeChat login on another device ends the account's
 * other sessions: code 1010 answers them; a logout forgets the device); coins are credited by the red-bag, new-user and
 * limited-time video calls and spent by the withdrawals, which refuse what the balance does not
 * cover; sign-in days, sent SMS codes, bound phones, withdrawal records (the amount in fen,
 * hundredths of the yuan asked), coin records, the risk code and the limited-time videos watched
 * (one per interval, up to a day's coins) are kept per user. The collector paths keep each
 * device's activation (its attribution comes from backend.json and the request's channel), its
 * first daily-alive time and the once-only user states it reported. The configs and reward amounts
 * come from backend.json. Every answer has the BaseResponse shape: code "200" and the data, or an
 * error code and message (404 for a path it does not answer).
 */
public final class BackendServer {

    public static final int PORT = 18493;
    private static final String SESSION_COOKIE = "SHAREJSESSIONID";
    private static BackendServer running;

    /**
     * A user as the server keeps it; the public fields are what the app sees in UserInfo.
     */
    public static final class User {
        public String userUuid;
        public String userId;
        public String name;
        public String headimgurl = "";
        public String phone = "";
        public String weixinOpenid = "";
        public String invatitionCode;
        public String usk;
        public int roleId;
        public int goldcoinNumber;
        transient String deviceCode;
        transient boolean newUserRewarded;
        transient String riskCode = "0000";
        transient long floatLayerTime;
        transient String floatLayerDay = "";
        transient int floatLayerCoins;
        transient String idiomDay = "";
        transient int idiomAnswers;
        transient int idiomChests;
        transient String cardsDay = "";
        transient final List<JsonObject> cards = new ArrayList<>();
        transient int lastCardCoins;
        transient boolean lastCardDoubled;
        transient final Set<String> signedDays = new HashSet<>();
        transient final Map<String, String> sentCodes = new HashMap<>();
        transient final List<JsonObject> coinRecords = new ArrayList<>();
        transient final List<JsonObject> withdrawals = new ArrayList<>();
        transient String signCycleStart;
    }

    /**
     * An answer other than success: the code and message the app shows.
     */
    static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Endpoint {
        Object answer(JsonObject body, HttpExchange exchange) throws Refusal;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, User> usersByUuid = new HashMap<>();
    private final Map<String, String> uuidByDevice = new HashMap<>();
    private final Map<String, String> uuidByOpenid = new HashMap<>();
    private final Map<String, String> uuidBySession = new HashMap<>();
    private final Map<String, String> deviceBySession = new HashMap<>();
    private final Set<String> retiredSessions = new HashSet<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final Map<String, JsonObject> activations = new HashMap<>();
    private final Map<String, Long> firstAliveByDevice = new HashMap<>();
    private final Set<String> reportedStates = new HashSet<>();

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/backend.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        route();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once per process; later calls return the running one.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer();
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    /**
     * Serves this remote config (config 139, ...) from now on, as when it is changed on the
     * server; gives back the one it replaces.
     */
    public synchronized JsonElement setConfig(String name, JsonElement config) {
        JsonObject configs = data.getAsJsonObject("config").getAsJsonObject("configs");
        JsonElement replaced = configs.get(name);
        configs.add(name, config);
        return replaced;
    }

    /**
     * The bodies the app posted to this path, oldest first.
     */
    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> bodies = received.get(path);
        return bodies == null ? Collections.<JsonObject>emptyList() : new ArrayList<>(bodies);
    }

    public synchronized User user(String uuid) {
        return usersByUuid.get(uuid);
    }

    /**
     * The code last sent by SMS to this phone for the user.
     */
    public synchronized String sentCode(String uuid, String phone) {
        return usersByUuid.get(uuid).sentCodes.get(phone);
    }

    public synchronized void setRiskCode(String uuid, String riskCode) {
        usersByUuid.get(uuid).riskCode = riskCode;
    }

    /**
     * Starts the user's seven-day sign-in list this many days ago.
     */
    public synchronized void startSignCycle(String uuid, int daysAgo) {
        usersByUuid.get(uuid).signCycleStart = day(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /**
     * Moves the user's last limited-time video one interval back, as if the interval had passed.
     */
    public synchronized void passFloatLayerInterval(String uuid) {
        usersByUuid.get(uuid).floatLayerTime -= data.getAsJsonObject("floatLayer").get("interval").getAsLong() * 1000;
    }

    private void route() {
        endpoints.put("/user-service/user/loginDevice", (body, ex) -> {
            String device = text(body, "deviceCode");
            String uuid = uuidByDevice.get(device);
            User user = uuid != null ? usersByUuid.get(uuid) : newUser(device);
            return login(user, body, ex);
        });
        endpoints.put("/user-service/user/loginUser", (body, ex) -> {
            User user = usersByUuid.get(text(body, "userUuid"));
            if (user == null) {
                throw new Refusal("1003", "用户不存在");
            }
            return login(user, body, ex);
        });
        endpoints.put("/user-service/wx/loginWx", (body, ex) -> {
            String code = text(body, "code");
            if (code.isEmpty()) {
                throw new Refusal("1004", "微信授权失败");
            }
            String openid = "o" + Integer.toHexString(code.hashCode());
            User user = usersByUuid.get(uuidByOpenid.get(openid));
            if (user == null) {
                String uuid = uuidByDevice.get(text(body, "deviceCode"));
                User tourist = uuid == null ? null : usersByUuid.get(uuid);
                user = tourist != null && tourist.weixinOpenid.isEmpty() ? tourist : newUser(text(body, "deviceCode"));
                user.weixinOpenid = openid;
                user.roleId = 1;
                user.name = "微信用户" + user.userId;
                uuidByOpenid.put(openid, user.userUuid);
            }
            retireOtherDevices(user, text(body, "deviceCode"));
            return login(user, body, ex);
        });
        endpoints.put("/user-service/user/logout", (body, ex) -> {
            uuidBySession.remove(session(ex));
            uuidByDevice.remove(text(body, "deviceCode"));
            return "success";
        });
        endpoints.put("/user-service/user/update", (body, ex) -> {
            User user = userOf(body, ex);
            String name = text(body, "name");
            if (name.isEmpty()) {
                throw new Refusal("1005", "昵称不能为空");
            }
            user.name = name;
            return user;
        });
        endpoints.put("/user-service/user/refreshUsk", (body, ex) -> {
            User user = userOf(body, ex);
            user.usk = UUID.randomUUID().toString();
            JsonObject usk = new JsonObject();
            usk.addProperty("usk", user.usk);
            return usk;
        });
        Endpoint config = (body, ex) -> data.get("config");
        endpoints.put("/web-service/config/queryByVCode7", config);
        endpoints.put("/web-service/config/query/v2ByVCode7", config);
        endpoints.put("/web-service/walk/addV2", (body, ex) -> {
            User user = userOf(body, ex);
            String ub = text(body, "ub");
            JsonObject coins = data.getAsJsonObject("redBagCoins");
            if (!coins.has(ub)) {
                throw new Refusal("2001", "未知的红包");
            }
            int amount = coins.get(ub).getAsInt();
            credit(user, amount, ub);
            JsonObject answer = new JsonObject();
            answer.addProperty("no", amount);
            answer.addProperty("hno", user.goldcoinNumber);
            return answer;
        });
        endpoints.put("/web-service/walk/newUserReward", (body, ex) -> {
            User user = userOf(body, ex);
            int amount;
            if (body.has("type") && body.get("type").getAsInt() == 2) {
                amount = signIn(user, 0);
            } else {
                if (user.newUserRewarded) {
                    throw new Refusal("2002", "新人红包已领取");
                }
                user.newUserRewarded = true;
                amount = data.get("newUserCoins").getAsInt();
                credit(user, amount, "new_user");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("obtainCoin", amount);
            answer.addProperty("currentCoinNum", user.goldcoinNumber);
            return answer;
        });
        endpoints.put("/web-service/walk/sign", (body, ex) -> {
            User user = userOf(body, ex);
            int amount = signIn(user, body.has("days") ? body.get("days").getAsInt() : 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("no", amount);
            answer.addProperty("hno", user.goldcoinNumber);
            return answer;
        });
        endpoints.put("/web-service/walk/getSignList", (body, ex) -> {
            User user = userOf(body, ex);
            Calendar start = signCycle(user);
            String today = day(new Date());
            JsonArray days = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                String date = day(start.getTime());
                JsonObject item = new JsonObject();
                item.addProperty("days", day);
                item.addProperty("status", user.signedDays.contains(date) ? 1 : date.compareTo(today) < 0 ? 2 : 3);
                days.add(item);
                start.add(Calendar.DAY_OF_YEAR, 1);
            }
            long hours = (start.getTimeInMillis() - System.currentTimeMillis()) / 3600000;
            JsonObject answer = new JsonObject();
            answer.addProperty("remainingTime", String.format(Locale.ROOT, "%d天%d时", hours / 24, hours % 24));
            answer.add("signList", days);
            return answer;
        });
        endpoints.put("/user-service/phone/sendCode", (body, ex) -> {
            User user = userOf(body, ex);
            String phone = text(body, "phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Refusal("3001", "手机号格式不正确");
            }
            user.sentCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            return "发送成功";
        });
        endpoints.put("/user-service/phone/boundPhone", (body, ex) -> {
            User user = userOf(body, ex);
            String code = text(body, "code");
            for (Map.Entry<String, String> sent : user.sentCodes.entrySet()) {
                if (Integer.parseInt(sent.getValue()) == parseInt(code)) {
                    user.phone = sent.getKey();
                    user.sentCodes.clear();
                    return "绑定成功";
                }
            }
            throw new Refusal("3002", "验证码错误");
        });
        endpoints.put("deal-service/walk/withdraw/get/withdraw/list", (body, ex) -> data.get("goldPayTiers"));
        endpoints.put("deal-service/walk/withdraw/pay/v2", (body, ex) -> {
            User user = userOf(body, ex);
            double yuan = body.has("withdrawAmount") ? body.get("withdrawAmount").getAsDouble() : 0;
            withdraw(user, yuan, (int) Math.round(yuan * data.get("coinsPerYuan").getAsInt()));
            return user.goldcoinNumber;
        });
        endpoints.put("/deal-service/withdraw/list/v2", (body, ex) -> {
            JsonObject answer = new JsonObject();
            answer.add("withdrawLists", data.get("withdrawOptions"));
            return answer;
        });
        endpoints.put("/deal-service/withdraw/pay/v3", (body, ex) -> {
            User user = userOf(body, ex);
            int id = body.has("id") ? body.get("id").getAsInt() : 0;
            for (JsonElement option : data.getAsJsonArray("withdrawOptions")) {
                JsonObject o = option.getAsJsonObject();
                if (o.get("id").getAsInt() == id) {
                    withdraw(user, o.get("amount").getAsInt() / 100.0, o.get("price").getAsInt());
                    return user.goldcoinNumber;
                }
            }
            throw new Refusal("4002", "提现档位不存在");
        });
        endpoints.put("/deal-service/withdraw/get", (body, ex) -> {
            List<JsonObject> newestFirst = new ArrayList<>(userOf(body, ex).withdrawals);
            Collections.reverse(newestFirst);
            return newestFirst;
        });
        endpoints.put("/deal-service/goldcoinRecord/get/v2", (body, ex) -> {
            User user = userOf(body, ex);
            String today = day(new Date());
            int todayCoins = 0;
            for (JsonObject record : user.coinRecords) {
                if (record.get("createTime").getAsString().startsWith(today) && record.get("goldcoinNumberChange").getAsInt() > 0) {
                    todayCoins += record.get("goldcoinNumberChange").getAsInt();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("goldcoinNumber", user.goldcoinNumber);
            answer.addProperty("todayCoin", todayCoins);
            answer.add("records", gson.toJsonTree(user.coinRecords));
            return answer;
        });
        endpoints.put("user-service/risk/jurl/V2", (body, ex) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("rs", userOf(body, ex).riskCode);
            return answer;
        });
        endpoints.put("/web-service/idiom/taskDetail", (body, ex) -> idiomTask(userOf(body, ex)));
        endpoints.put("/web-service/idiom/answer", (body, ex) -> {
            User user = userOf(body, ex);
            JsonObject task = idiomTask(user);
            if (user.idiomAnswers >= task.get("taskMaxCount").getAsInt()) {
                throw new Refusal("6001", "今天的题目已答完");
            }
            user.idiomAnswers++;
            return idiomTask(user);
        });
        endpoints.put("/web-service/idiom/toCoin", (body, ex) -> {
            User user = userOf(body, ex);
            idiomTask(user);
            JsonArray rewards = data.getAsJsonObject("idiom").getAsJsonArray("rewards");
            int stage = body.has("stage") ? body.get("stage").getAsInt() : 0;
            if (stage < 0 || stage >= rewards.size()) {
                throw new Refusal("6002", "宝箱不存在");
            }
            if (user.idiomAnswers / 10 <= user.idiomChests) {
                throw new Refusal("6003", "再答几题才能开宝箱");
            }
            user.idiomChests++;
            int coins = rewards.get(stage).getAsJsonObject().get("reward").getAsInt();
            credit(user, coins, "crazy_guess_idiom");
            JsonObject answer = new JsonObject();
            answer.addProperty("obtainCoin", coins);
            answer.add("idiomCfg", idiomTask(user));
            return answer;
        });
        endpoints.put("/web-service/userBehavior/report", (body, ex) -> {
            userOf(body, ex);
            return "success";
        });
        endpoints.put("/collector/collector/activation/user/1/1", (body, ex) -> {
            String device = device(body);
            if (device.isEmpty()) {
                throw new Refusal("400", "设备标识缺失");
            }
            JsonObject attribution = activations.get(device);
            if (attribution == null) {
                attribution = data.getAsJsonObject("activation").deepCopy();
                attribution.addProperty("plat_channel", text(body, "channel"));
                activations.put(device, attribution);
            }
            return attribution;
        });
        endpoints.put("/collector/collector/activation/user/2/1", (body, ex) -> "success");
        Endpoint collected = (body, ex) -> "success";
        for (String path : new String[]{"/collector/ad/request", "/collector/ad/fill",
                "/collector/ad/show", "/collector/ad/click", "/collector/ad/download",
                "/collector/ad/install", "/collector/page/event", "/collector/ad/logicRequest",
                "/collector/user/ltv", "/collector/ad/reportAdId", "/collector/user/urkl"}) {
            endpoints.put(path, collected);
        }
        endpoints.put("/collector/user/dayAlive", (body, ex) -> {
            String device = device(body);
            Long first = firstAliveByDevice.get(device);
            if (first == null) {
                first = System.currentTimeMillis();
                firstAliveByDevice.put(device, first);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("installDate", first);
            return answer;
        });
        endpoints.put("/collector/user/behavior", (body, ex) -> reportState("behavior", body));
        endpoints.put("/collector/user/behaviorKb", (body, ex) -> reportState("behaviorKb", body));
        endpoints.put("/web-service/floatLayer/queryFloatLayerCfgByVCode7", (body, ex) -> {
            User user = userOf(body, ex);
            JsonObject floatLayer = data.getAsJsonObject("floatLayer");
            JsonObject answer = new JsonObject();
            answer.addProperty("coin", floatLayer.get("coin").getAsInt());
            answer.addProperty("maxCoin", floatLayer.get("maxCoin").getAsInt());
            answer.addProperty("leftTime", floatLayerLeft(user));
            answer.addProperty("show", floatLayerCoinsToday(user) + floatLayer.get("coin").getAsInt() <= floatLayer.get("maxCoin").getAsInt() ? 1 : 0);
            return answer;
        });
        endpoints.put("/web-service/floatLayer/floatLayerToCoinByVCode7", (body, ex) -> {
            User user = userOf(body, ex);
            JsonObject floatLayer = data.getAsJsonObject("floatLayer");
            int coin = floatLayer.get("coin").getAsInt();
            if (floatLayerLeft(user) > 0) {
                throw new Refusal("5001", "时间未到，请稍后再来");
            }
            if (floatLayerCoinsToday(user) + coin > floatLayer.get("maxCoin").getAsInt()) {
                throw new Refusal("5002", "今天的金币已领完");
            }
            user.floatLayerTime = System.currentTimeMillis();
            user.floatLayerCoins = floatLayerCoinsToday(user) + coin;
            user.floatLayerDay = day(new Date());
            credit(user, coin, "float_layer");
            JsonObject answer = new JsonObject();
            answer.addProperty("coin", coin);
            answer.addProperty("currentCoinNum", user.goldcoinNumber);
            return answer;
        });
        endpoints.put("/web-service/task/queryScrapingCardCfgByVCode7", (body, ex) -> {
            JsonArray left = new JsonArray();
            for (JsonObject card : cardsToday(userOf(body, ex))) {
                if (!card.has("played")) {
                    left.add(card);
                }
            }
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_YEAR, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            long seconds = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
            JsonObject answer = new JsonObject();
            answer.add("cardList", left);
            answer.addProperty("refreshTime", String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            return answer;
        });
        endpoints.put("/web-service/task/scrapingCardGameByVCode7", (body, ex) -> {
            User user = userOf(body, ex);
            for (JsonObject card : cardsToday(user)) {
                if (card.get("id").getAsString().equals(text(body, "id")) && !card.has("played")) {
                    card.addProperty("played", true);
                    user.lastCardCoins = card.get("winning").getAsBoolean() ? card.get("rewardNum").getAsInt()
                            : data.getAsJsonObject("scratchCards").get("loseCoins").getAsInt();
                    user.lastCardDoubled = false;
                    credit(user, user.lastCardCoins, "scratch_card");
                    return coinAnswer(user, user.lastCardCoins);
                }
            }
            throw new Refusal("6001", "卡片不存在或已刮过");
        });
        endpoints.put("/web-service/task/doubleCoinByVCode7", (body, ex) -> {
            User user = userOf(body, ex);
            int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
            if (user.lastCardDoubled || amount <= 0 || amount > user.lastCardCoins) {
                throw new Refusal("6002", "没有可翻倍的金币");
            }
            user.lastCardDoubled = true;
            credit(user, amount, "scratch_card_double");
            return coinAnswer(user, amount);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        synchronized (this) {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                endpoint = endpoints.get(path.substring(1));
                path = path.substring(1);
            }
            JsonObject body = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            List<JsonObject> bodies = received.get(path);
            if (bodies == null) {
                bodies = new ArrayList<>();
                received.put(path, bodies);
            }
            bodies.add(body);
            try {
                if (endpoint == null) {
                    throw new Refusal("404", "no such path: " + path);
                }
                if (retiredSessions.contains(session(exchange)) && !path.contains("/login")) {
                    throw new Refusal("1010", "您的账号已在其他设备登录");
                }
                answer.add("data", gson.toJsonTree(endpoint.answer(body, exchange)));
                answer.addProperty("code", "200");
                answer.addProperty("msg", "success");
            } catch (Refusal refusal) {
                answer.addProperty("code", refusal.code);
                answer.addProperty("msg", refusal.getMessage());
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private User newUser(String deviceCode) {
        User user = new User();
        user.userUuid = UUID.randomUUID().toString().replace("-", "");
        user.userId = String.valueOf(100000 + usersByUuid.size());
        user.name = "游客" + user.userId;
        user.invatitionCode = Integer.toString(100000 + random.nextInt(900000));
        user.usk = UUID.randomUUID().toString();
        user.deviceCode = deviceCode;
        usersByUuid.put(user.userUuid, user);
        if (!deviceCode.isEmpty() && !uuidByDevice.containsKey(deviceCode)) {
            uuidByDevice.put(deviceCode, user.userUuid);
        }
        return user;
    }

    private User login(User user, JsonObject body, HttpExchange exchange) {
        String session = UUID.randomUUID().toString().replace("-", "");
        uuidBySession.put(session, user.userUuid);
        deviceBySession.put(session, text(body, "deviceCode"));
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
        return user;
    }

    /**
     * The account logs in on this device: its sessions on other devices end, and a call made with
     * one of them (other than a login) is answered with code 1010.
     */
    private void retireOtherDevices(User user, String device) {
        for (Iterator<Map.Entry<String, String>> sessions = uuidBySession.entrySet().iterator(); sessions.hasNext(); ) {
            Map.Entry<String, String> session = sessions.next();
            if (session.getValue().equals(user.userUuid) && !device.equals(deviceBySession.get(session.getKey()))) {
                retiredSessions.add(session.getKey());
                sessions.remove();
            }
        }
    }

    /**
     * The user a request is for: the uuid it names, else its session, else its device.
     */
    private User userOf(JsonObject body, HttpExchange exchange) throws Refusal {
        String uuid = text(body, "userUuid");
        if (uuid.isEmpty() || !usersByUuid.containsKey(uuid)) {
            uuid = uuidBySession.get(session(exchange));
        }
        if (uuid == null) {
            uuid = uuidByDevice.get(text(body, "deviceCode"));
        }
        User user = uuid == null ? null : usersByUuid.get(uuid);
        if (user == null) {
            throw new Refusal("401", "请先登录");
        }
        return user;
    }

    /**
     * The device a collector report is from: its oaid, else its android id, imei or device code.
     */
    private static String device(JsonObject body) {
        for (String name : new String[]{"oaid", "androidId", "imei", "deviceCode"}) {
            String id = text(body, name);
            if (!id.isEmpty()) {
                return id;
            }
        }
        return "";
    }

    /**
     * Takes a user state (event_type 25 key state, 0 active state) once per device and kind of
     * report; a repeat is refused with 400 "已试用".
     */
    private String reportState(String kind, JsonObject body) throws Refusal {
        String key = kind + "|" + device(body) + "|" + text(body, "event_type");
        if (!reportedStates.add(key)) {
            throw new Refusal("400", "已试用");
        }
        return "success";
    }

    /**
     * Signs a day of the user's seven-day list (0 for today): today, or a missed day before it.
     */
    private int signIn(User user, int day) throws Refusal {
        Calendar date = signCycle(user);
        date.add(Calendar.DAY_OF_YEAR, day - 1);
        String today = day(new Date());
        String signed = day <= 0 ? today : day(date.getTime());
        if (signed.compareTo(today) > 0) {
            throw new Refusal("2004", "还没到这一天");
        }
        if (user.signedDays.contains(signed)) {
            throw new Refusal("2003", "这一天已签到");
        }
        JsonArray coins = data.getAsJsonArray("signInCoins");
        int amount = coins.get(Math.min(user.signedDays.size(), coins.size() - 1)).getAsInt();
        user.signedDays.add(signed);
        credit(user, amount, "sign");
        return amount;
    }

    /**
     * The first day of the user's seven-day sign-in list, at midnight: a new list starts today
     * when there is none or the last one is over.
     */
    private Calendar signCycle(User user) {
        Calendar start = Calendar.getInstance();
        try {
            if (user.signCycleStart != null) {
                start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(user.signCycleStart));
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (user.signCycleStart == null || System.currentTimeMillis() - start.getTimeInMillis() >= 7 * 86400000L) {
            user.signCycleStart = day(new Date());
            user.signedDays.clear();
            return signCycle(user);
        }
        return start;
    }

    /**
     * Milliseconds until the user's next limited-time video is due: the float-layer interval after
     * the last one.
     */
    private long floatLayerLeft(User user) {
        long interval = data.getAsJsonObject("floatLayer").get("interval").getAsLong() * 1000;
        return Math.max(0, user.floatLayerTime + interval - System.currentTimeMillis());
    }

    /**
     * The user's scratch cards of today, dealt from backend.json's at the first look of the day:
     * each wins by its chance.
     */
    private List<JsonObject> cardsToday(User user) {
        String today = day(new Date());
        if (!today.equals(user.cardsDay)) {
            user.cardsDay = today;
            user.cards.clear();
            for (JsonElement template : data.getAsJsonObject("scratchCards").getAsJsonArray("cards")) {
                JsonObject card = template.getAsJsonObject().deepCopy();
                card.addProperty("id", UUID.randomUUID().toString());
                card.addProperty("winning", random.nextDouble() < card.remove("chance").getAsDouble());
                user.cards.add(card);
            }
        }
        return user.cards;
    }

    private static JsonObject coinAnswer(User user, int coins) {
        JsonObject answer = new JsonObject();
        answer.addProperty("obtainCoin", coins);
        answer.addProperty("currentCoinNum", user.goldcoinNumber);
        return answer;
    }

    private int floatLayerCoinsToday(User user) {
        return user.floatLayerDay.equals(day(new Date())) ? user.floatLayerCoins : 0;
    }

    /**
     * The user's idiom task today (a new day starts it again): the answers, their most and the
     * stage rewards, each taken once a chest was opened for every ten answers its count needs.
     */
    private JsonObject idiomTask(User user) {
        String today = day(new Date());
        if (!today.equals(user.idiomDay)) {
            user.idiomDay = today;
            user.idiomAnswers = 0;
            user.idiomChests = 0;
        }
        JsonObject idiom = data.getAsJsonObject("idiom");
        JsonArray rewards = new JsonArray();
        for (JsonElement stage : idiom.getAsJsonArray("rewards")) {
            JsonObject reward = stage.getAsJsonObject().deepCopy();
            reward.addProperty("withDraw", user.idiomChests * 10 >= reward.get("count").getAsInt());
            rewards.add(reward);
        }
        JsonObject task = new JsonObject();
        task.addProperty("currentCount", user.idiomAnswers);
        task.addProperty("taskMaxCount", idiom.get("taskMaxCount").getAsInt());
        task.add("rewardList", rewards);
        return task;
    }

    private void credit(User user, int coins, String reason) {
        user.goldcoinNumber += coins;
        record(user, coins, reason);
    }

    private void withdraw(User user, double yuan, int coins) throws Refusal {
        if (coins <= 0) {
            throw new Refusal("4001", "提现金额不正确");
        }
        if (coins > user.goldcoinNumber) {
            throw new Refusal("4003", "金币不足");
        }
        user.goldcoinNumber -= coins;
        record(user, -coins, "withdraw");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("amount", (int) Math.round(yuan * 100));
        withdrawal.addProperty("paymentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        user.withdrawals.add(withdrawal);
    }

    private void record(User user, int change, String reason) {
        JsonObject record = new JsonObject();
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        record.addProperty("goldcoinNumberChange", change);
        record.addProperty("reason", reason);
        user.coinRecords.add(record);
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    private static String session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                        return pair[1];
                    }
                }
            }
        }
        return "";
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8");
        return text.isEmpty() ? "{}" : text;
    }
}
