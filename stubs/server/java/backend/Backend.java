/*
 * Stand-in for the app's backend, which can't be had: its state and rules, over the data file
 * backend/data.json (goods on three platforms, users with orders, funds and withdrawals). Every
 * reply is computed from the request and this state. BackendServer puts it on HTTP.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend {
    static final int GRANT = 305;
    static final int PAGE = 10;
    static final int SEARCH_PAGE = 20;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByPhone = new LinkedHashMap<>();
    private final JsonArray banners;
    private final JsonObject upgrade;
    private String h5Version;
    private final Map<String, String[]> smsTokens = new HashMap<>(); // biz token -> {sts token, key id}
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, verify token}
    private String baseUrl = "";

    /** A reply: the code, message and data of ApiResult. */
    public static final class Reply {
        public final int code;
        public final String msg;
        public final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public Backend() {
        JsonObject data = gson.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement g : data.getAsJsonArray("goods")) goods.put(str(g.getAsJsonObject(), "id"), g.getAsJsonObject());
        for (JsonElement u : data.getAsJsonArray("users")) usersByPhone.put(str(u.getAsJsonObject(), "phone"), u.getAsJsonObject());
        banners = data.getAsJsonArray("banners");
        upgrade = data.getAsJsonObject("upgrade");
        h5Version = str(data, "h5_version");
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- users

    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : usersByPhone.values()) if (token.equals(str(u, "token"))) return u;
        return null;
    }

    /** The app's User: profile, balance, Alipay binding, invite state, token. */
    JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"phone", "token", "balance", "alipay_number", "alipay_name", "taobao_special_id"}) o.addProperty(key, str(u, key));
        o.addProperty("user_invite_isok", str(u, "invited_by").isEmpty() ? 0 : 1);
        return o;
    }

    public synchronized Reply smsTokens(String packageName, String sign, String expireSeconds) {
        if (packageName == null || packageName.isEmpty()) return fail(400, "缺少应用包名");
        String biz = "biz-" + Long.toHexString(random.nextLong());
        String sts = "sts-" + Long.toHexString(random.nextLong());
        String keyId = "key-" + Integer.toHexString(packageName.hashCode());
        smsTokens.put(biz, new String[] {sts, keyId});
        JsonObject o = new JsonObject();
        o.addProperty("bizToken", biz);
        o.addProperty("stsToken", sts);
        o.addProperty("stsAccessKeyId", keyId);
        o.addProperty("stsAccessKeySecret", Long.toHexString(random.nextLong()));
        o.addProperty("expireTime", System.currentTimeMillis() + (long) num(expireSeconds) * 1000);
        return ok(o);
    }

    /** Sends (logs) a six-digit code to the phone; the verify token ties the later check to it. */
    public synchronized Reply sendSmsCode(String phone, String bizToken, String stsToken) {
        String[] issued = smsTokens.get(bizToken);
        if (issued == null || !issued[0].equals(stsToken)) return fail(403, "短信凭证无效");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        String verifyToken = "vt-" + Long.toHexString(random.nextLong());
        smsCodes.put(phone, new String[] {code, verifyToken});
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        JsonObject o = new JsonObject();
        o.addProperty("verify_token", verifyToken);
        return ok(o);
    }

    /** The code last sent to a phone, as the SMS would show it. */
    public synchronized String lastSmsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Checks phone, code and verify token; a new phone gets an account. Gives the user with a new token. */
    public synchronized Reply login(String phone, String verifyToken, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(verifyToken)) return fail(401, "验证码不匹配");
        smsCodes.remove(phone);
        JsonObject u = usersByPhone.get(phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("phone", phone);
            u.addProperty("balance", "0.00");
            u.addProperty("invite_code", "FY" + phone.substring(phone.length() - 4));
            for (String key : new String[] {"alipay_number", "alipay_name", "taobao_special_id", "invited_by"}) u.addProperty(key, "");
            for (String key : new String[] {"orders", "funds", "withdraws"}) u.add(key, new JsonArray());
            usersByPhone.put(phone, u);
        }
        u.addProperty("token", "tok-" + Long.toHexString(random.nextLong()));
        return ok(userJson(u));
    }

    public synchronized Reply bindInvite(JsonObject u, String code) {
        if (!str(u, "invited_by").isEmpty()) return fail(409, "已绑定过邀请码");
        if (code == null || code.isEmpty()) return fail(400, "请输入邀请码");
        if (code.equalsIgnoreCase(str(u, "invite_code"))) return fail(400, "不能填写自己的邀请码");
        boolean known = usersByPhone.values().stream().anyMatch(o -> code.equalsIgnoreCase(str(o, "invite_code")));
        if (!known) return fail(404, "邀请码不存在");
        u.addProperty("invited_by", code.toUpperCase(Locale.ROOT));
        return new Reply(200, "绑定成功", null);
    }

    /** Opening the grant link of a 305 reply sets up the user's Taobao relation. */
    public synchronized boolean grant(String token) {
        JsonObject u = userByToken(token);
        if (u == null) return false;
        u.addProperty("taobao_special_id", "2088" + Math.abs(token.hashCode() % 100000));
        return true;
    }

    // ---------------------------------------------------------------- goods

    /** The app's Goods for a goods record, with the user's favorite flag. */
    JsonObject goodsJson(JsonObject g, JsonObject user) {
        String id = str(g, "id");
        int type = g.get("type").getAsInt();
        double price = num(str(g, "price"));
        double coupon = num(str(g, "coupon"));
        String host = type == 1 ? "https://item.taobao.com/item.htm?id=" + id : type == 2 ? "https://item.jd.com/" + id + ".html"
                : "https://mobile.yangkeduo.com/goods.html?goods_id=" + id;
        JsonObject o = new JsonObject();
        o.addProperty("goods_type", String.valueOf(type));
        o.addProperty("goods_name", str(g, "name"));
        o.addProperty("shop_title", str(g, "shop"));
        o.addProperty("goods_image_url", baseUrl + str(g, "image"));
        o.addProperty("goods_price", str(g, "price"));
        o.addProperty("goods_coupon_size", str(g, "coupon"));
        o.addProperty("goods_end_price", money(price - coupon));
        o.addProperty("goods_commission", g.get("commission").getAsFloat());
        o.addProperty("goods_sales", str(g, "sales"));
        o.addProperty("goods_bijia", g.has("bijia") ? g.get("bijia").getAsInt() : 0);
        o.addProperty("goods_like", user != null && favorites(user).contains(id) ? "1" : "0");
        o.addProperty("tb_pid", type == 1 ? "mm_100_200_300" : "");
        o.addProperty("tb_adzone_id", type == 1 ? "300" : "");
        o.addProperty("mobile_url", host);
        o.addProperty("schema_url", type == 3 ? "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=" + id : "");
        JsonObject urls = new JsonObject();
        urls.addProperty("goods_id", id);
        urls.addProperty("goods_url", host);
        urls.addProperty("goods_share_url", baseUrl + "s/" + shareCode(id, user));
        o.add("goods_urls", urls);
        return o;
    }

    private static String shareCode(String goodsId, JsonObject user) {
        long h = (goodsId + ":" + (user == null ? "" : str(user, "phone"))).hashCode() & 0xffffffffL;
        return Long.toString(h, 36);
    }

    public synchronized Reply goodsById(String id, int type, JsonObject user) {
        JsonObject g = goods.get(id);
        if (g == null || (type != 0 && g.get("type").getAsInt() != type)) return fail(302, "商品不存在或已下架");
        if (g.has("expired") && g.get("expired").getAsBoolean()) return fail(302, "该商品优惠已结束");
        if (user != null) {
            JsonArray history = user.has("history") ? user.getAsJsonArray("history") : new JsonArray();
            JsonArray updated = new JsonArray();
            updated.add(id);
            for (JsonElement e : history) if (!e.getAsString().equals(id)) updated.add(e);
            user.add("history", updated);
        }
        return ok(goodsJson(g, user));
    }

    private static final Pattern URL = Pattern.compile("https?://[^\\s，。]+");
    private static final Pattern ID = Pattern.compile("(?:[?&](?:id|goods_id)=|/)(\\d{6,})");

    /**
     * Pasted text: a link of a known shop with a goods id gives that goods (200, 301 without
     * coupon, 304 for price comparison; 305 when a Taobao goods needs the user's grant first), an
     * unknown or ended goods a message (302), a shop link with no id a retry (306), a goods id the
     * goods, and plain words the offer to search them (303).
     */
    public synchronized Reply query(String content, JsonObject user) {
        String text = content == null ? "" : content.trim();
        if (text.isEmpty()) return fail(400, "内容为空");
        Matcher url = URL.matcher(text);
        String id = null;
        if (url.find()) {
            String link = url.group();
            String host = link.toLowerCase(Locale.ROOT);
            if (!(host.contains("taobao.") || host.contains("tmall.") || host.contains("jd.com") || host.contains("yangkeduo.") || host.contains("pinduoduo."))) {
                return fail(302, "暂不支持该链接");
            }
            Matcher m = ID.matcher(link);
            if (!m.find()) return new Reply(306, "链接解析失败，请重试", null);
            id = m.group(1);
        } else if (text.matches("\\d{6,}")) {
            id = text;
        }
        if (id == null) return new Reply(303, text, null);
        JsonObject g = goods.get(id);
        if (g == null) return fail(302, "该商品暂无返利");
        if (g.has("expired") && g.get("expired").getAsBoolean()) return fail(302, "该商品优惠已结束");
        JsonObject o = goodsJson(g, user);
        int type = g.get("type").getAsInt();
        if (type == 1 && (user == null || str(user, "taobao_special_id").isEmpty())) {
            o.addProperty("schema_url", baseUrl + "grant?token=" + (user == null ? "" : str(user, "token")));
            return new Reply(GRANT, "请先授权淘宝", o);
        }
        int code = g.has("bijia") && g.get("bijia").getAsInt() == 1 ? 304 : str(g, "coupon").isEmpty() ? 301 : 200;
        return new Reply(code, "success", o);
    }

    /** A share code for the goods in the text. */
    public synchronized Reply shareUrl(String content, JsonObject user) {
        Reply found = query(content, user);
        if (found.data == null) return fail(404, "未识别到商品");
        String id = ((JsonObject) found.data).getAsJsonObject("goods_urls").get("goods_id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("long_tpwd", "￥" + shareCode(id, user) + "￥ " + str(goods.get(id), "name"));
        return ok(o);
    }

    /** Goods of a platform whose name holds one of the words; sort 1 sales, 2 price up, 3 price down. */
    public synchronized Reply search(String keywords, int type, int sort, int page, JsonObject user) {
        String[] words = (keywords == null ? "" : keywords.trim()).split("\\s+");
        Predicate<JsonObject> match = g -> {
            for (String w : words) if (!w.isEmpty() && str(g, "name").contains(w)) return true;
            return false;
        };
        List<JsonObject> found = goods.values().stream()
                .filter(g -> g.get("type").getAsInt() == type && !(g.has("expired") && g.get("expired").getAsBoolean()))
                .filter(match).collect(Collectors.toList());
        Comparator<JsonObject> endPrice = Comparator.comparingDouble(g -> num(str(g, "price")) - num(str(g, "coupon")));
        if (sort == 1) found.sort(Comparator.comparingDouble((JsonObject g) -> num(str(g, "sales"))).reversed());
        if (sort == 2) found.sort(endPrice);
        if (sort == 3) found.sort(endPrice.reversed());
        if (found.isEmpty() && page == 1) return fail(404, "没有找到相关商品");
        return ok(page(found, page, SEARCH_PAGE).stream().map(g -> goodsJson(g, user)).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- the user's lists

    private List<String> favorites(JsonObject user) {
        List<String> ids = new ArrayList<>();
        if (user.has("favorites")) for (JsonElement e : user.getAsJsonArray("favorites")) ids.add(e.getAsJsonObject().get("like_goods_id").getAsString());
        return ids;
    }

    /** action "1" adds the goods to the favorites, "2" removes it. */
    public synchronized Reply like(JsonObject user, String action, Map<String, String> f) {
        String id = f.get("goods_id");
        if (id == null || id.isEmpty()) return fail(400, "缺少商品");
        JsonArray kept = new JsonArray();
        if (user.has("favorites")) for (JsonElement e : user.getAsJsonArray("favorites")) {
            if (!e.getAsJsonObject().get("like_goods_id").getAsString().equals(id)) kept.add(e);
        }
        if ("1".equals(action)) {
            JsonObject o = new JsonObject();
            o.addProperty("like_goods_id", id);
            o.addProperty("like_goods_type", (int) num(f.get("goods_type")));
            for (String key : new String[] {"goods_image_url", "goods_name", "goods_sales", "goods_coupon_size", "goods_price", "goods_end_price", "goods_commission"}) {
                o.addProperty("like_" + key, f.getOrDefault(key, ""));
            }
            o.addProperty("like_shop_title", f.getOrDefault("shop_title", ""));
            JsonArray updated = new JsonArray();
            updated.add(o);
            updated.addAll(kept);
            kept = updated;
        } else if (!"2".equals(action)) {
            return fail(400, "未知操作");
        }
        user.add("favorites", kept);
        return new Reply(200, "1".equals(action) ? "收藏成功" : "已取消收藏", null);
    }

    public synchronized Reply likes(JsonObject user, int page) {
        List<JsonElement> all = new ArrayList<>();
        if (user.has("favorites")) user.getAsJsonArray("favorites").forEach(all::add);
        return listReply(page(all, page, PAGE), page, "还没有收藏");
    }

    public synchronized Reply history(JsonObject user, int page) {
        List<JsonObject> all = new ArrayList<>();
        if (user.has("history")) for (JsonElement e : user.getAsJsonArray("history")) {
            JsonObject g = goods.get(e.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", str(g, "id"));
            o.addProperty("goods_type", g.get("type").getAsInt());
            o.addProperty("goods_image_url", baseUrl + str(g, "image"));
            o.addProperty("goods_name", str(g, "name"));
            o.addProperty("goods_end_price", money(num(str(g, "price")) - num(str(g, "coupon"))));
            o.addProperty("goods_coupon_size", str(g, "coupon"));
            o.addProperty("goods_sales", str(g, "sales"));
            o.addProperty("goods_commission", money(g.get("commission").getAsDouble()));
            all.add(o);
        }
        return listReply(page(all, page, PAGE), page, "还没有浏览记录");
    }

    /** Orders by scene: 1 all, 2 paid, 3 received, 4 settled, 5 invalid. */
    public synchronized Reply orders(JsonObject user, int scene, int page) {
        String state = scene == 2 ? "1" : scene == 3 ? "2" : scene == 4 ? "3" : scene == 5 ? "5" : null;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("orders")) {
            JsonObject r = e.getAsJsonObject();
            if (state != null && !state.equals(str(r, "state"))) continue;
            JsonObject g = goods.get(str(r, "goods"));
            JsonObject o = new JsonObject();
            o.addProperty("order_code", str(r, "code"));
            o.addProperty("order_goods_id", str(r, "goods"));
            o.addProperty("order_goods_title", g == null ? "" : str(g, "name"));
            o.addProperty("order_goods_image", g == null ? "" : baseUrl + str(g, "image"));
            o.addProperty("order_goods_payment", str(r, "payment"));
            o.addProperty("order_goods_user_rebate", str(r, "rebate"));
            o.addProperty("order_goods_state", str(r, "state"));
            o.addProperty("order_goods_state_msg", str(r, "state_msg"));
            o.addProperty("order_goods_url", g == null ? "" : goodsJson(g, user).get("mobile_url").getAsString());
            o.addProperty("order_goods_pay_time", str(r, "pay_time"));
            o.addProperty("order_type", g == null ? 0 : g.get("type").getAsInt());
            all.add(o);
        }
        return listReply(page(all, page, PAGE), page, "暂无订单");
    }

    /** Fund records of a type: 1 rebate money, 2 pre-purchase money, 3 other. */
    public synchronized Reply funds(JsonObject user, int type, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("funds")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("type").getAsInt() != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cash_money", str(r, "money"));
            o.addProperty("cash_msg", str(r, "msg"));
            o.addProperty("cash_balance", str(r, "balance"));
            o.addProperty("cash_time", str(r, "time"));
            o.addProperty("cash_source", str(r, "source"));
            all.add(o);
        }
        return listReply(page(all, page, PAGE), page, "暂无资金记录");
    }

    public synchronized Reply withdraws(JsonObject user, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("withdraws")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("withdraw_money", str(r, "money"));
            o.addProperty("withdraw_state", str(r, "state"));
            o.addProperty("withdraw_time", str(r, "time"));
            all.add(o);
        }
        return listReply(page(all, page, PAGE), page, "暂无提现记录");
    }

    private static Reply listReply(List<?> items, int page, String emptyMessage) {
        return items.isEmpty() && page == 1 ? fail(404, emptyMessage) : ok(items);
    }

    // ---------------------------------------------------------------- money

    public synchronized Reply bindAlipay(JsonObject user, String account, String name) {
        if (account == null || account.trim().isEmpty() || name == null || name.trim().isEmpty()) return fail(400, "请填写支付宝账号和姓名");
        user.addProperty("alipay_number", account.trim());
        user.addProperty("alipay_name", name.trim());
        return new Reply(200, "绑定成功", null);
    }

    /** Withdraws to the bound Alipay account: at least 0.10 and at most the balance. */
    public synchronized Reply withdraw(JsonObject user, String money) {
        double amount = num(money);
        double balance = num(str(user, "balance"));
        if (str(user, "alipay_number").isEmpty()) return fail(400, "请先绑定支付宝");
        if (amount < 0.1) return fail(400, "提现金额不能少于0.1元");
        if (amount > balance + 1e-9) return fail(400, "余额不足");
        String left = money(balance - amount);
        long now = System.currentTimeMillis() / 1000;
        user.addProperty("balance", left);
        JsonObject w = new JsonObject();
        w.addProperty("money", money(amount));
        w.addProperty("state", "审核中");
        w.addProperty("time", now);
        JsonArray withdraws = new JsonArray();
        withdraws.add(w);
        withdraws.addAll(user.getAsJsonArray("withdraws"));
        user.add("withdraws", withdraws);
        JsonObject f = new JsonObject();
        f.addProperty("type", 1);
        f.addProperty("source", "1");
        f.addProperty("money", money(amount));
        f.addProperty("msg", "提现");
        f.addProperty("balance", left);
        f.addProperty("time", now);
        JsonArray funds = new JsonArray();
        funds.add(f);
        funds.addAll(user.getAsJsonArray("funds"));
        user.add("funds", funds);
        return new Reply(200, "提现申请已提交", null);
    }

    // ---------------------------------------------------------------- app data

    /** Banners shown to an app of the given version (since_version at most that). */
    public synchronized JsonObject banner(String version) {
        JsonArray list = new JsonArray();
        for (JsonElement e : banners) if (compareVersions(str(e.getAsJsonObject(), "since_version"), version) <= 0) list.add(e);
        JsonObject o = new JsonObject();
        o.add("banner", list);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? (int) num(x[i]) : 0, i < y.length ? (int) num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    public synchronized Reply upgrade() {
        JsonObject o = upgrade.deepCopy();
        o.addProperty("app_version", str(upgrade, "new_version"));
        o.addProperty("url", baseUrl + "download/fanya-" + str(upgrade, "new_version") + ".apk");
        return ok(o);
    }

    /** Publishes an app release: the version that upgrade() offers. */
    public synchronized void releaseApp(String version) {
        upgrade.addProperty("new_version", version);
    }

    /** Publishes a new H5 bundle of the deals page. */
    public synchronized void releaseH5(String version) {
        h5Version = version;
    }

    public synchronized Reply htmlVersion() {
        JsonObject o = new JsonObject();
        o.addProperty("serve_html_version", h5Version);
        o.addProperty("down_zip_url", baseUrl + "h5/bundle.zip");
        return ok(o);
    }

    public synchronized String h5Version() {
        return h5Version;
    }
}
