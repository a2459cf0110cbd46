/*
 * Stand-in for the shop server's logic behind shop/index.php?act=..&op=..: members and their session,
 * goods search, stores, cart, virtual orders paid from the balance, codes, comments, favourites,
 * browse history, vouchers, wallet, cars, maintenance plan, articles, achievements and weather.
 * State lives in memory for the run; ShopServer does the HTTP.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import server.Catalogue.Goods;
import server.ShopServer.Req;

class Shop {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object NOT_FOUND = new Object();
    private static final int PAGE_SIZE = 10;

    static class Member {
        String member_id;
        String phone;
        String password;
        String truename;
        String avatar = "";
        double predeposit;
        int points;
    }

    static class Voucher {
        String voucher_id;
        String member_id;
        Catalogue.VoucherSeed seed;
        long end;
        /** 1 valid, 2 used, 3 expired */
        int state = 1;
    }

    static class CartLine {
        String cart_id;
        String member_id;
        String goods_id;
        int num;
    }

    static class Code {
        String vr_code;
        /** 0 unused, 1 used */
        int vr_state;
    }

    static class Order {
        String order_id;
        String order_sn;
        String member_id;
        String goods_id;
        String buyer_phone;
        String buyer_msg = "";
        String voucher_id;
        int num;
        /** 0 cancelled, 10 unpaid, 20 paid, 35 codes used (to comment), 40 commented */
        int state;
        double price;
        double amount;
        double pd_amount;
        long add_time;
        long payment_time;
        long finished_time;
        final List<Code> codes = new ArrayList<>();
    }

    static class Car {
        String carid;
        String memberid;
        final Map<String, Object> f = new LinkedHashMap<>();
    }

    static class Fav {
        String fav_id;
        String member_id;
        String type;
        String target;
        long time;
    }

    static class Eval {
        String member_id;
        String member_name;
        String avatar;
        String goods_id;
        String content;
        String scores;
        String images;
        long time;
    }

    static class Log {
        String member_id;
        String amount;
        String desc;
        long time;
    }

    private interface Handler {
        Object on(Req r);
    }

    final Catalogue cat;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Voucher> vouchers = new ArrayList<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Car> cars = new ArrayList<>();
    private final List<Fav> favs = new ArrayList<>();
    private final List<Eval> evals = new ArrayList<>();
    private final List<Log> logs = new ArrayList<>();
    private final List<String[]> browse = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final List<Map<String, Object>> recharges = new ArrayList<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> needLogin = new HashSet<>();
    private final Random random = new Random();
    private int seq = 100;

    Shop(Catalogue cat) {
        this.cat = cat;
        for (int i = 0; i < cat.hot_search.size(); i++) {
            searches.put(cat.hot_search.get(i), cat.hot_search.size() - i);
        }
        for (Catalogue.Comment c : cat.comments) {
            Eval e = new Eval();
            e.member_name = c.member;
            e.goods_id = c.goods_id;
            e.content = c.content;
            e.scores = c.scores;
            e.images = "";
            e.time = now() - c.days_ago * 86400L;
            evals.add(e);
        }
        for (Catalogue.MemberSeed s : cat.members) {
            newMember(s.phone, s.password).truename = s.truename;
        }

        on("index/indexconfig", false, this::homeConfig);
        on("index/josn_class", false, this::categories);
        on("index/login", false, r -> m("success", r.member != null ? 1 : 0, "msg", r.member != null ? "已登录" : "未登录"));
        on("index/fankui", false, this::feedback);
        on("index/weizhang", false, this::violations);
        on("login/login", false, this::login);
        on("login/logout", false, this::logout);
        on("login/check_phone_json", false, r -> m("data", member(r.get("num")) != null ? "1" : "0"));
        on("login/testPhone", false, this::sendCode);
        on("login/usersave", false, this::register);
        on("login/findMyPassword", false, this::resetPassword);
        on("member/json_load_member_info", true, r -> m("success", 1, "data", memberInfo(r.member, r)));
        on("member/achievement", true, this::achievement);
        on("member_information/member", true, this::nickname);
        on("member_information/upload", true, this::avatar);
        on("member_security/index", true, this::changePassword);
        on("sns_album/swfupload", true, this::albumUpload);
        on("member_evaluate/list", true, this::myComments);
        on("member_evaluate/add", true, this::addComment);
        on("member_goodsbrowse/list", true, this::browseList);
        on("member_favorites/fglist", true, this::favGoods);
        on("member_favorites/fslist", true, this::favStores);
        on("member_favorites/favoritesgoods", true, r -> addFav(r, "goods", cat.goods(r.get("fid")) != null));
        on("member_favorites/favoritesstore", true, r -> addFav(r, "store", cat.store(r.get("fid")) != null));
        on("member_voucher/index", true, this::voucherList);
        on("member_vr_order/index", true, this::orderList);
        on("member_vr_order/change_state", true, this::cancelOrder);
        on("member_vr_order/show_order", true, this::showOrder);
        on("store_vr_order/exchange", false, this::useCode);
        on("predeposit/pd_log_list", true, this::walletLog);
        on("predeposit/recharge_add", true, this::recharge);
        on("member_car/car_list", true, this::carList);
        on("member_car/car_AddOrUpdate", true, this::saveCar);
        on("member_car/car_del", true, this::deleteCar);
        on("brand/listcarbrand", false, this::carBrands);
        on("brand/cardetail", false, this::carTypes);
        on("brand/carpailiang", false, this::displacements);
        on("brand/listclassbrand", false, this::classBrands);
        on("search/index", false, this::search);
        on("search/get_hot_search", false, this::hotSearch);
        on("search/baoyang", false, this::maintenance);
        on("goods/index", false, this::goodsDetail);
        on("goods/comments_list", false, r -> page(comments(e -> e.goods_id.equals(r.get("goods_id")), r), r));
        on("show_store/get_store_info", false, this::storeInfo);
        on("show_store/getstoregoodscates", false, this::storeCategories);
        on("show_store/getStoreGoodsList", false, this::storeGoods);
        on("show_store/get_store_comments", false,
                r -> m("success", 1, "data", page(comments(e -> storeOf(e.goods_id).equals(r.get("store_id")), r), r)));
        on("cart/index", true, this::cartList);
        on("cart/add", true, this::cartAdd);
        on("cart/del", true, this::cartDelete);
        on("buy_virtual/buy_step1", true, this::buyStep1);
        on("buy_virtual/buy_step3", true, this::buyStep3);
        on("buy_virtual/buy_muti_step1", true, this::cartStep1);
        on("buy_virtual/buy_muti_step3", true, this::cartStep3);
        on("article/list", false, this::articleClasses);
        on("article/articleList", false, this::articles);
    }

    private void on(String key, boolean login, Handler h) {
        handlers.put(key, h);
        if (login) {
            needLogin.add(key);
        }
    }

    synchronized Object call(Req r) {
        r.member = r.sid == null ? null : members.get(sessions.get(r.sid));
        String key = r.get("act") + "/" + (r.get("op").isEmpty() ? "index" : r.get("op"));
        Handler h = handlers.get(key);
        if (h == null) {
            return NOT_FOUND;
        }
        if (needLogin.contains(key) && r.member == null) {
            return ShopServer.LOGIN_PAGE;
        }
        return h.on(r);
    }

    // ---- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static <T> List<T> page(List<T> list, Req r) {
        int from = (Math.max(r.num("curpage", 1), 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static String url(Req r, String path) {
        return path != null && path.startsWith("/") ? r.base + path : path;
    }

    private Member member(String phone) {
        for (Member m : members.values()) {
            if (m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static double price(Goods g) {
        return g.goods_promotion_price > 0 ? g.goods_promotion_price : g.goods_price;
    }

    private String storeOf(String goodsId) {
        Goods g = cat.goods(goodsId);
        return g == null ? "" : g.store_id;
    }

    private String storeName(String storeId) {
        Catalogue.Store s = cat.store(storeId);
        return s == null ? "" : s.store_name;
    }

    private String goodsImage(Req r, String goodsId) {
        return r.base + "/img/goods/" + goodsId + ".png";
    }

    private double star(String goodsId) {
        double sum = 0;
        int n = 0;
        for (Eval e : evals) {
            if (e.goods_id.equals(goodsId)) {
                sum += parse(e.scores);
                n++;
            }
        }
        return n == 0 ? 5 : sum / n;
    }

    private int evalCount(String goodsId) {
        int n = 0;
        for (Eval e : evals) {
            if (e.goods_id.equals(goodsId)) {
                n++;
            }
        }
        return n;
    }

    private int categoryType(Goods g) {
        Catalogue.Category c = cat.category(g.gc_id);
        return c == null ? 2 : c.type;
    }

    /** The list row form of a goods (GoodsItemBean). */
    private Map<String, Object> goodsItem(Goods g, Req r) {
        Catalogue.Store s = cat.store(g.store_id);
        return m("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_image", goodsImage(r, g.goods_id),
                "goods_price", money(g.goods_price), "goods_marketprice", money(g.goods_marketprice),
                "goods_promotion_price", g.goods_promotion_price > 0 ? money(g.goods_promotion_price) : "",
                "goods_promotion_type", g.goods_promotion_price > 0 ? 1 : 0,
                "goods_salenum", String.valueOf(g.goods_salenum), "gc_id", String.valueOf(g.gc_id), "store_id", g.store_id,
                "store_name", s == null ? "" : s.store_name, "store_address", s == null ? "" : s.live_store_address,
                "evaluation_good_star", String.format(Locale.ROOT, "%.1f", star(g.goods_id)));
    }

    /** The detail form of a goods (GoodsDetail), also used by the store page lists. */
    private Map<String, Object> goodsDetail(Goods g, Req r) {
        Catalogue.Store s = cat.store(g.store_id);
        List<String> pictures = new ArrayList<>();
        for (int i = 1; i <= Math.max(g.images, 1); i++) {
            pictures.add(r.base + "/img/goods/" + g.goods_id + "_" + i + ".png");
        }
        List<Object> attrs = new ArrayList<>();
        for (String id : g.attrs) {
            Catalogue.Attr a = cat.attr(id);
            if (a != null) {
                attrs.add(m("id", a.id, "name", a.name, "require", a.require));
            }
        }
        Map<String, Object> d = goodsItem(g, r);
        d.put("goods_body", r.base + "/page/goods/" + g.goods_id);
        d.put("goods_image_mobile", pictures);
        d.put("store_phone", s == null ? "" : s.store_phone);
        d.put("virtual_limit", g.virtual_limit);
        d.put("evaluation_count", evalCount(g.goods_id));
        d.put("evaluation_good_star", (int) Math.round(star(g.goods_id)));
        d.put("comments", first(comments(e -> e.goods_id.equals(g.goods_id), r), 2));
        d.put("goods_attr", attrs);
        d.put("goods_collect", g.goods_collect);
        return d;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** Comments (CommentDetail), newest first. */
    private List<Map<String, Object>> comments(Predicate<Eval> which, Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = evals.size() - 1; i >= 0; i--) {
            Eval e = evals.get(i);
            if (which.test(e)) {
                list.add(m("geval_content", e.content, "geval_frommembername", e.member_name,
                        "geval_addtime", String.valueOf(e.time), "geval_scores", e.scores,
                        "avatar", e.avatar != null ? e.avatar : r.base + "/img/avatar/guest.png"));
            }
        }
        list.sort(Comparator.comparing(c -> -Long.parseLong((String) c.get("geval_addtime"))));
        return list;
    }

    // ---- home, categories, feedback, violations

    private Object homeConfig(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<Catalogue.HomeEntry>> e : cat.home.entrySet()) {
            List<Object> items = new ArrayList<>();
            for (Catalogue.HomeEntry h : e.getValue()) {
                items.add(m("type", h.type, "name", h.name, "data", h.type == 2 ? url(r, h.data) : h.data,
                        "icon", r.base + "/img/home/" + e.getKey() + "_" + (items.size() + 1) + ".png", "desc", h.desc));
            }
            out.put(e.getKey(), items);
        }
        return out;
    }

    private Object categories(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Category c : cat.categories) {
            list.add(m("gc_id", c.gc_id, "gc_name", c.gc_name, "gc_parent_id", c.gc_parent_id, "gc_sort", c.gc_sort,
                    "commis_rate", "0", "type", c.type, "url", r.base + "/img/class/" + c.gc_id + ".png"));
        }
        return list;
    }

    private Object feedback(Req r) {
        if (r.get("content").isEmpty()) {
            return m("state", 0, "msg", "请填写反馈内容");
        }
        feedback.add(new String[] {r.member == null ? "" : r.member.member_id, r.get("content"), String.valueOf(now())});
        return m("state", 1, "msg", "感谢您的反馈");
    }

    private Object violations(Req r) {
        if (r.get("carno").isEmpty()) {
            return m("state", 0, "msg", "请输入车牌号");
        }
        List<Object> list = new ArrayList<>();
        for (Catalogue.Violation v : cat.violations) {
            if (v.carno.equalsIgnoreCase(r.get("carno"))) {
                list.add(m("date", v.date, "area", v.area, "act", v.act, "fen", v.fen, "money", v.money));
            }
        }
        return m("state", 1, "total", list.size(), "data", list);
    }

    // ---- members

    private Member newMember(String phone, String password) {
        Member m = new Member();
        m.member_id = id();
        m.phone = phone;
        m.password = password;
        m.truename = phone;
        members.put(m.member_id, m);
        double gift = parse(cat.new_member.available_predeposit);
        if (gift > 0) {
            m.predeposit = gift;
            log(m, money(gift), "新会员注册赠送预存款");
        }
        for (Catalogue.VoucherSeed s : cat.new_member.vouchers) {
            Voucher v = new Voucher();
            v.voucher_id = id();
            v.member_id = m.member_id;
            v.seed = s;
            v.end = now() + s.days * 86400L;
            vouchers.add(v);
        }
        return m;
    }

    private void log(Member m, String amount, String desc) {
        Log l = new Log();
        l.member_id = m.member_id;
        l.amount = amount;
        l.desc = desc;
        l.time = now();
        logs.add(l);
    }

    private Object login(Req r) {
        Member m = member(r.get("user_name"));
        if (r.get("user_name").isEmpty() || r.get("password").isEmpty()) {
            return m("success", 0, "msg", "请输入用户名和密码");
        }
        if (m == null || !m.password.equals(r.get("password"))) {
            return m("success", 0, "msg", "用户名或密码错误");
        }
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, m.member_id);
        // Sessions here last until logout or a password change, with no expiry, while PHP drops
        // idle sessions after session.gc_maxlifetime.
        r.setCookie = "PHPSESSID=" + sid + "; Path=/";
        return m("success", 1, "msg", "登录成功");
    }

    private Object logout(Req r) {
        if (r.sid != null) {
            sessions.remove(r.sid);
        }
        r.setCookie = "PHPSESSID=deleted; Path=/; Max-Age=0";
        return m("success", 1, "msg", "退出成功");
    }

    private Object sendCode(Req r) {
        String phone = r.get("phone");
        if (!isPhone(phone)) {
            return m("success", 0, "msg", "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // The code only goes to the console, while the shop server sends it to the phone by SMS.
        System.out.println("SMS to " + phone + ": 您的验证码是 " + code);
        return m("success", 1, "msg", "验证码已发送");
    }

    private Object register(Req r) {
        String phone = r.get("user_name");
        if (!isPhone(phone)) {
            return m("success", 0, "msg", "手机号码格式不正确");
        }
        if (member(phone) != null) {
            return m("success", 0, "msg", "该手机号码已经注册过了");
        }
        if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(phone))) {
            return m("success", 0, "msg", "验证码错误");
        }
        if (r.get("password").isEmpty()) {
            return m("success", 0, "msg", "请输入密码");
        }
        if (!r.get("password").equals(r.get("password_confirm"))) {
            return m("success", 0, "msg", "两次输入的密码不一致");
        }
        if (!"1".equals(r.get("agree"))) {
            return m("success", 0, "msg", "请阅读并同意用户协议");
        }
        codes.remove(phone);
        newMember(phone, r.get("password"));
        return m("success", 1, "msg", "注册成功");
    }

    private Object resetPassword(Req r) {
        Member m = member(r.get("user_name"));
        if (m == null) {
            return m("success", 0, "msg", "该手机号码还没有注册");
        }
        if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(m.phone))) {
            return m("success", 0, "msg", "验证码错误");
        }
        if (r.get("password").isEmpty()) {
            return m("success", 0, "msg", "请输入新密码");
        }
        codes.remove(m.phone);
        m.password = r.get("password");
        return m("success", 1, "msg", "密码已重置，请登录");
    }

    private int level(Member m) {
        int level = 0;
        for (int i = 0; i < cat.level_rules.size(); i++) {
            if (m.points >= cat.level_rules.get(i).limit) {
                level = i;
            }
        }
        return level;
    }

    private String levelName(Member m) {
        return cat.level_rules.isEmpty() ? "" : cat.level_rules.get(level(m)).name;
    }

    private String avatarUrl(Member m, Req r) {
        return m.avatar.isEmpty() ? r.base + "/img/avatar/" + m.member_id + ".png" : r.base + "/upload/" + m.avatar;
    }

    private Map<String, Object> memberInfo(Member m, Req r) {
        int valid = 0;
        for (Voucher v : myVouchers(m)) {
            if (v.state == 1) {
                valid++;
            }
        }
        return m("member_name", m.phone, "member_truename", m.truename, "member_avatar", avatarUrl(m, r),
                "member_mobile", m.phone, "member_level", levelName(m), "level", String.valueOf(level(m) + 1),
                "level_name", levelName(m), "member_points", String.valueOf(m.points),
                "available_predeposit", money(m.predeposit), "voucher_count", String.valueOf(valid));
    }

    private Object achievement(Req r) {
        Member m = r.member;
        int bought = 0;
        for (Order o : orders) {
            if (o.member_id.equals(m.member_id) && o.state >= 20) {
                bought++;
            }
        }
        List<String> links = new ArrayList<>();
        for (int i = 1; i <= Math.min(5, cat.privileges.size()); i++) {
            links.add(r.base + "/page/tequan/" + i);
        }
        List<Object> rules = new ArrayList<>();
        for (Catalogue.LevelRule l : cat.level_rules) {
            rules.add(m("name", l.name, "desc", l.desc, "limit", l.limit));
        }
        List<Object> jingxuan = new ArrayList<>();
        for (Catalogue.Jingxuan j : cat.jingxuan) {
            jingxuan.add(m("name", j.name, "data", j.data, "type", j.type));
        }
        List<Goods> best = new ArrayList<>(cat.goods);
        best.sort(Comparator.comparingInt(g -> -g.goods_salenum));
        List<Object> recommended = new ArrayList<>();
        for (Goods g : first(best, 6)) {
            recommended.add(goodsItem(g, r));
        }
        return m("success", 1, "total", 1, "data", m("member_avatar", avatarUrl(m, r), "member_level", levelName(m),
                "member_truename", m.truename, "member_points", String.valueOf(m.points), "member_order", String.valueOf(bought),
                "tequan_url", String.join(",", links), "level_rule", rules, "jingxuan", jingxuan, "recommended", recommended));
    }

    private Object nickname(Req r) {
        if (r.get("member_truename").isEmpty()) {
            return m("success", "fail", "msg", "请输入昵称");
        }
        r.member.truename = r.get("member_truename");
        return m("success", "success", "msg", "修改成功");
    }

    /** Keeps an uploaded "data:image/..;base64,.." picture; null when it is none. */
    private String keepUpload(String file, String prefix) {
        int comma = file.indexOf(',');
        if (!file.startsWith("data:image/") || comma < 0) {
            return null;
        }
        try {
            byte[] data = Base64.getMimeDecoder().decode(file.substring(comma + 1).replace(' ', '+'));
            if (data.length == 0) {
                return null;
            }
            String name = prefix + "_" + id() + ".jpg";
            uploads.put(name, data);
            return name;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object avatar(Req r) {
        String name = keepUpload(r.get("file"), "avatar");
        if (name == null) {
            return m("success", 0, "err", "图片上传失败", "msg", "图片格式不正确");
        }
        r.member.avatar = name;
        return m("success", 1, "data", r.base + "/upload/" + name, "filename", name, "msg", "上传成功");
    }

    private Object albumUpload(Req r) {
        String name = keepUpload(r.get("file"), "album");
        if (name == null) {
            return m("success", 0, "total", 0, "data", "");
        }
        return m("success", 1, "total", 1, "data", r.base + "/upload/" + name);
    }

    private Object changePassword(Req r) {
        Member m = r.member;
        if (!m.password.equals(r.get("old_password"))) {
            return m("state", 0, "msg", "原密码错误");
        }
        if (r.get("password").isEmpty()) {
            return m("state", 0, "msg", "请输入新密码");
        }
        if (!r.get("password").equals(r.get("confirm_password"))) {
            return m("state", 0, "msg", "两次输入的密码不一致");
        }
        m.password = r.get("password");
        sessions.values().removeIf(m.member_id::equals);
        return m("state", 1, "msg", "密码修改成功，请重新登录");
    }

    // ---- comments, browse history, favourites, vouchers

    private Object myComments(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = evals.size() - 1; i >= 0; i--) {
            Eval e = evals.get(i);
            Goods g = cat.goods(e.goods_id);
            if (r.member.member_id.equals(e.member_id) && g != null) {
                list.add(m("geval_goodsname", g.goods_name, "geval_goodsprice", money(price(g)),
                        "geval_storename", storeName(g.store_id), "goods_image", goodsImage(r, g.goods_id),
                        "geval_addtime", String.valueOf(e.time)));
            }
        }
        return m("success", 1, "data", page(list, r));
    }

    private Order myOrder(Req r) {
        for (Order o : orders) {
            if (o.order_id.equals(r.get("order_id")) && o.member_id.equals(r.member.member_id)) {
                return o;
            }
        }
        return null;
    }

    private Object addComment(Req r) {
        Order o = myOrder(r);
        if (o == null || o.state != 35) {
            return m("success", 0, "msg", "该订单不能评价");
        }
        String content = r.get("goods[" + o.order_id + "][comment]");
        if (content.isEmpty()) {
            return m("success", 0, "msg", "请填写评价内容");
        }
        double score = Math.max(0, Math.min(5, parse(r.get("goods[" + o.order_id + "][score]"))));
        Eval e = new Eval();
        e.member_id = r.member.member_id;
        e.member_name = r.member.truename;
        e.avatar = avatarUrl(r.member, r);
        e.goods_id = o.goods_id;
        e.content = content;
        e.scores = String.format(Locale.ROOT, "%.1f", score);
        e.images = r.get("geval_image");
        e.time = now();
        evals.add(e);
        o.state = 40;
        return m("success", 1, "msg", "评价成功");
    }

    private Object browseList(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = browse.size() - 1; i >= 0; i--) {
            Goods g = cat.goods(browse.get(i)[1]);
            if (browse.get(i)[0].equals(r.member.member_id) && g != null) {
                list.add(m("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_image", goodsImage(r, g.goods_id),
                        "goods_marketprice", money(g.goods_marketprice),
                        "goods_promotion_price", g.goods_promotion_price > 0 ? money(g.goods_promotion_price) : "",
                        "gc_id", String.valueOf(g.gc_id), "browsetime", browse.get(i)[2]));
            }
        }
        return m("success", 1, "data", page(list, r));
    }

    private List<Fav> myFavs(Member m, String type) {
        List<Fav> list = new ArrayList<>();
        for (int i = favs.size() - 1; i >= 0; i--) {
            if (favs.get(i).member_id.equals(m.member_id) && favs.get(i).type.equals(type)) {
                list.add(favs.get(i));
            }
        }
        return list;
    }

    private Object favGoods(Req r) {
        List<Object> list = new ArrayList<>();
        for (Fav f : myFavs(r.member, "goods")) {
            Goods g = cat.goods(f.target);
            list.add(m("fav_id", f.fav_id, "fav_time", String.valueOf(f.time), "fav_type", "goods", "member_id", f.member_id,
                    "goods", m("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_price", money(price(g)),
                            "goods_image", goodsImage(r, g.goods_id), "store_id", g.store_id, "store_name", storeName(g.store_id),
                            "goods_salenum", String.valueOf(g.goods_salenum), "evaluation_count", String.valueOf(evalCount(g.goods_id)),
                            "goods_collect", String.valueOf(g.goods_collect), "goods_member_id", "", "member_id", f.member_id,
                            "member_name", r.member.phone, "store_qq", "", "store_ww", "")));
        }
        return m("success", 1, "data", page(list, r));
    }

    private Object favStores(Req r) {
        List<Object> list = new ArrayList<>();
        for (Fav f : myFavs(r.member, "store")) {
            Catalogue.Store s = cat.store(f.target);
            String avatar = r.base + "/img/store/" + s.store_id + ".png";
            list.add(m("fav_id", f.fav_id, "fav_time", String.valueOf(f.time), "fav_type", "store", "member_id", f.member_id,
                    "store", m("store_id", s.store_id, "store_name", s.store_name, "store_avatar", avatar,
                            "live_store_address", s.live_store_address, "live_store_bus", s.live_store_bus,
                            "live_store_tel", s.store_phone),
                    "extend_store", m("store_avatar", avatar, "store_credit_average", s.store_credit_average)));
        }
        return m("success", 1, "data", page(list, r));
    }

    private Object addFav(Req r, String type, boolean exists) {
        if (!exists) {
            return m("done", "false", "msg", "store".equals(type) ? "店铺不存在" : "商品不存在");
        }
        for (Fav f : myFavs(r.member, type)) {
            if (f.target.equals(r.get("fid"))) {
                return m("done", "false", "msg", "store".equals(type) ? "您已经收藏过该店铺" : "您已经收藏过该商品");
            }
        }
        Fav f = new Fav();
        f.fav_id = id();
        f.member_id = r.member.member_id;
        f.type = type;
        f.target = r.get("fid");
        f.time = now();
        favs.add(f);
        if ("goods".equals(type)) {
            cat.goods(f.target).goods_collect++;
        }
        return m("done", "true", "msg", "收藏成功");
    }

    private List<Voucher> myVouchers(Member m) {
        List<Voucher> list = new ArrayList<>();
        for (Voucher v : vouchers) {
            if (v.member_id.equals(m.member_id)) {
                if (v.state == 1 && v.end < now()) {
                    v.state = 3;
                }
                list.add(v);
            }
        }
        return list;
    }

    /** What a voucher takes off a total: a discount coupon its share, a red packet its value. */
    private static double deduction(Voucher v, double total) {
        double price = parse(v.seed.voucher_price);
        return round(v.seed.voucher_type == 1 ? total * (100 - price) / 100 : Math.min(price, total));
    }

    private static Map<String, Object> voucherItem(Voucher v, double dikou) {
        return m("voucher_id", v.voucher_id, "voucher_title", v.seed.voucher_title, "voucher_desc", v.seed.voucher_desc,
                "voucher_price", v.seed.voucher_price, "voucher_limit", v.seed.voucher_limit,
                "voucher_end_date", String.valueOf(v.end), "voucher_state", v.state,
                "voucher_store_id", v.seed.voucher_store_id, "voucher_type", v.seed.voucher_type, "dikou", dikou);
    }

    private Object voucherList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Voucher v : myVouchers(r.member)) {
            if (r.get("type").isEmpty() || String.valueOf(v.seed.voucher_type).equals(r.get("type"))) {
                list.add(voucherItem(v, v.seed.voucher_type == 2 ? parse(v.seed.voucher_price) : 0));
            }
        }
        return m("success", 1, "data", list);
    }

    /** Vouchers usable on these store subtotals, with what each takes off. */
    private List<Object> usable(Member m, Map<String, Double> storeTotals) {
        List<Object> list = new ArrayList<>();
        for (Voucher v : myVouchers(m)) {
            double base = voucherBase(v, storeTotals);
            if (v.state == 1 && base > 0 && base >= parse(v.seed.voucher_limit)) {
                list.add(voucherItem(v, deduction(v, base)));
            }
        }
        return list;
    }

    private static double voucherBase(Voucher v, Map<String, Double> storeTotals) {
        if (v.seed.voucher_store_id == 0) {
            double sum = 0;
            for (double d : storeTotals.values()) {
                sum += d;
            }
            return sum;
        }
        Double d = storeTotals.get(String.valueOf(v.seed.voucher_store_id));
        return d == null ? 0 : d;
    }

    // ---- orders

    private static String stateText(int state) {
        switch (state) {
            case 0: return "已取消";
            case 10: return "待付款";
            case 20: return "已付款";
            case 35: return "待评价";
            default: return "已完成";
        }
    }

    private Object orderList(Req r) {
        String type = r.get("state_type");
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean wanted = type.isEmpty()
                    || "state_new".equals(type) && o.state == 10
                    || "state_pay".equals(type) && o.state == 20
                    || "state_noeval".equals(type) && o.state == 35
                    || "state_success".equals(type) && o.state >= 35;
            Goods g = cat.goods(o.goods_id);
            if (o.member_id.equals(r.member.member_id) && wanted) {
                list.add(m("order_id", o.order_id, "order_sn", o.order_sn, "order_state", o.state,
                        "order_state_text", stateText(o.state), "add_time", String.valueOf(o.add_time),
                        "payment_time", String.valueOf(o.payment_time), "finnshed_time", String.valueOf(o.finished_time),
                        "goods_id", o.goods_id, "goods_name", g.goods_name, "goods_image", goodsImage(r, o.goods_id),
                        "goods_num", o.num, "goods_price", o.price, "order_amount", o.amount, "pd_amount", money(o.pd_amount),
                        "store_id", g.store_id, "store_name", storeName(g.store_id)));
            }
        }
        return m("success", 1, "data", page(list, r));
    }

    private Object cancelOrder(Req r) {
        Order o = myOrder(r);
        if (o == null || o.state != 10 || !"order_cancel".equals(r.get("state_type"))) {
            return m("success", 0, "msg", "该订单不能取消");
        }
        o.state = 0;
        o.finished_time = now();
        for (Voucher v : vouchers) {
            if (v.voucher_id.equals(o.voucher_id) && v.state == 2) {
                v.state = 1;
            }
        }
        return m("success", 1, "msg", "订单已取消");
    }

    private Object showOrder(Req r) {
        Order o = myOrder(r);
        if (o == null) {
            return m("success", 0, "total", 0);
        }
        Goods g = cat.goods(o.goods_id);
        Catalogue.Store s = cat.store(g.store_id);
        List<Object> codeList = new ArrayList<>();
        for (Code c : o.codes) {
            codeList.add(m("vr_code", c.vr_code, "vr_state", c.vr_state));
        }
        return m("success", 1, "total", 1, "data", m("order_id", o.order_id, "goods_id", o.goods_id,
                "goods_name", g.goods_name, "goods_price", money(o.price), "goods_num", String.valueOf(o.num),
                "order_amount", money(o.amount), "pd_amount", money(o.pd_amount), "order_sn", o.order_sn,
                "store_name", s.store_name, "store_phone", s.store_phone, "buyer_msg", o.buyer_msg,
                "buyer_phone", o.buyer_phone, "order_state", o.state, "code_list", codeList));
    }

    /** The store's side: a code shown at the counter is used; an order whose codes are all used waits for its comment. */
    private Object useCode(Req r) {
        for (Order o : orders) {
            for (Code c : o.codes) {
                if (c.vr_code.equals(r.get("vr_code")) && c.vr_state == 0 && o.state == 20) {
                    c.vr_state = 1;
                    if (o.codes.stream().allMatch(x -> x.vr_state == 1)) {
                        o.state = 35;
                        o.finished_time = now();
                    }
                    return m("state", 1, "msg", "兑换成功", "data", m("order_id", o.order_id, "order_state", o.state));
                }
            }
        }
        return m("state", 0, "msg", "兑换码无效或已使用");
    }

    private Order newOrder(Member m, Goods g, int num, Req r) {
        Order o = new Order();
        o.order_id = id();
        o.order_sn = String.format("%tY%<tm%<td%06d", new java.util.Date(), seq);
        o.member_id = m.member_id;
        o.goods_id = g.goods_id;
        o.num = num;
        o.price = price(g);
        o.amount = round(price(g) * num);
        o.state = 10;
        o.add_time = now();
        o.buyer_phone = r.get("buyer_phone").isEmpty() ? m.phone : r.get("buyer_phone");
        o.buyer_msg = r.get("buyer_msg");
        orders.add(o);
        return o;
    }

    private void paid(Order o, Member m) {
        o.state = 20;
        o.payment_time = now();
        o.pd_amount = o.amount;
        for (int i = 0; i < o.num; i++) {
            Code c = new Code();
            c.vr_code = String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
            o.codes.add(c);
        }
        cat.goods(o.goods_id).goods_salenum += o.num;
        m.points += (int) o.amount;
    }

    private String payRefusal(Member m, Req r, double total) {
        if (!m.password.equals(r.get("password"))) {
            return "支付密码错误";
        }
        if (total > m.predeposit + 0.001) {
            return "预存款余额不足，请先充值";
        }
        return null;
    }

    private void payFromBalance(Member m, List<Order> list) {
        double total = 0;
        List<String> sns = new ArrayList<>();
        for (Order o : list) {
            paid(o, m);
            total += o.amount;
            sns.add(o.order_sn);
        }
        m.predeposit = round(m.predeposit - total);
        log(m, "-" + money(total), "下单，支付预存款，订单号: " + String.join(",", sns));
    }

    private String alipaySign(String sn, double total, String subject) {
        // The sign is an MD5 of the order number and amount alone, with no key, and partner,
        // seller and notify_url are left out. Alipay's MD5 sign covers every parameter plus the
        // merchant key.
        return "out_trade_no='" + sn + "'&subject='" + subject + "'&total_fee='" + money(total) + "'&sign='"
                + hash(sn + money(total)) + "'&sign_type='MD5'";
    }

    private static String hash(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String buyRefusal(Goods g, int num) {
        if (g == null) {
            return "商品不存在";
        }
        if (num < 1 || g.virtual_limit > 0 && num > g.virtual_limit) {
            return "购买数量不正确";
        }
        return null;
    }

    private Object buyStep1(Req r) {
        Goods g = cat.goods(r.get("goods_id"));
        int num = r.num("quantity", 0);
        String refusal = buyRefusal(g, num);
        if (refusal != null) {
            return m("state", 0, "msg", refusal);
        }
        double total = round(price(g) * num);
        Map<String, Double> totals = new LinkedHashMap<>();
        totals.put(g.store_id, total);
        return m("state", 1, "msg", "", "data", m("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_price", money(price(g)),
                "goods_total", total, "quantity", String.valueOf(num), "member_name", r.member.phone,
                "member_paypwd", r.member.password, "available_predeposit", r.member.predeposit,
                "quan", usable(r.member, totals)));
    }

    private Object buyStep3(Req r) {
        Goods g = cat.goods(r.get("goods_id"));
        int num = r.num("quantity", 0);
        String refusal = buyRefusal(g, num);
        boolean balance = "1".equals(r.get("pd_pay"));
        boolean alipay = "1".equals(r.get("alipay"));
        if (refusal == null && !balance && !alipay) {
            refusal = "请选择支付方式";
        }
        Voucher voucher = null;
        double total = 0;
        if (refusal == null) {
            Map<String, Double> totals = Map.of(g.store_id, round(price(g) * num));
            voucher = namedVoucher(r, totals);
            if (voucher == null && !r.get("voucher").isEmpty()) {
                refusal = "代金券不可用";
            }
            total = round(price(g) * num - (voucher == null ? 0 : deduction(voucher, voucherBase(voucher, totals))));
        }
        if (refusal == null && balance) {
            refusal = payRefusal(r.member, r, total);
        }
        if (refusal != null) {
            return alipay ? m("state", false, "msg", refusal) : m("state", "false", "msg", refusal);
        }
        Order o = newOrder(r.member, g, num, r);
        if (voucher != null) {
            o.amount = total;
            o.voucher_id = voucher.voucher_id;
            // Spent once the order is paid; an unpaid Alipay order leaves it for the next try.
            voucher.state = balance ? 2 : 1;
        }
        if (balance) {
            payFromBalance(r.member, List.of(o));
            return m("state", "true", "msg", "支付成功", "data", m("order_id", o.order_id));
        }
        return m("state", true, "msg", "", "data", m("order_id", o.order_id, "sign", alipaySign(o.order_sn, o.amount, g.goods_name),
                "goods_total", money(o.amount), "gc_id", String.valueOf(g.gc_id), "gc_id_1", String.valueOf(cat.topCategory(g.gc_id))),
                "extend_vr_order_code", new ArrayList<>());
    }

    /** The cart lines a checkout names as cart_id[i]=id|num, in order; null when one is not the member's. */
    private List<CartLine> checkoutLines(Req r) {
        List<CartLine> list = new ArrayList<>();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().startsWith("cart_id[")) {
                continue;
            }
            String[] idNum = e.getValue().split("\\|");
            CartLine line = null;
            for (CartLine c : cart) {
                if (c.cart_id.equals(idNum[0]) && c.member_id.equals(r.member.member_id)) {
                    line = c;
                }
            }
            if (line == null) {
                return null;
            }
            if (idNum.length > 1 && parse(idNum[1]) >= 1) {
                line.num = (int) parse(idNum[1]);
            }
            list.add(line);
        }
        return list.isEmpty() ? null : list;
    }

    private static Map<String, Double> storeTotals(List<CartLine> lines, Catalogue cat) {
        Map<String, Double> totals = new LinkedHashMap<>();
        for (CartLine c : lines) {
            Goods g = cat.goods(c.goods_id);
            totals.merge(g.store_id, round(price(g) * c.num), (a, b) -> round(a + b));
        }
        return totals;
    }

    private String vatHash(Member m, List<CartLine> lines) {
        StringBuilder s = new StringBuilder(m.member_id);
        for (CartLine c : lines) {
            s.append(';').append(c.cart_id).append('|').append(c.num);
        }
        return hash(s.toString());
    }

    private Object cartStep1(Req r) {
        List<CartLine> lines = checkoutLines(r);
        if (lines == null) {
            return m("state", 0, "msg", "请选择要购买的商品");
        }
        for (CartLine c : lines) {
            String refusal = buyRefusal(cat.goods(c.goods_id), c.num);
            if (refusal != null) {
                return m("state", 0, "msg", refusal);
            }
        }
        Map<String, Double> totals = storeTotals(lines, cat);
        Goods g = cat.goods(lines.get(0).goods_id);
        return m("state", 1, "msg", "", "data", m("order_goods_title", goodsDetail(g, r),
                "store_goods_total", new ArrayList<>(totals.values()), "quan", usable(r.member, totals),
                "available_predeposit", r.member.predeposit, "vat_hash", vatHash(r.member, lines),
                "ifshow_offpay", "0", "vat_deny", "1"));
    }

    /** The voucher the request names, when the member may use it on these totals. */
    private Voucher namedVoucher(Req r, Map<String, Double> totals) {
        for (Voucher v : myVouchers(r.member)) {
            double base = voucherBase(v, totals);
            if (v.voucher_id.equals(r.get("voucher")) && v.state == 1 && base > 0 && base >= parse(v.seed.voucher_limit)) {
                return v;
            }
        }
        return null;
    }

    private Object cartStep3(Req r) {
        List<CartLine> lines = checkoutLines(r);
        boolean balance = "1".equals(r.get("pd_pay"));
        boolean alipay = "1".equals(r.get("alipay"));
        if (lines == null || !vatHash(r.member, lines).equals(r.get("vat_hash"))) {
            return m("state", 0, "msg", "订单信息已改变，请重新下单");
        }
        if (!balance && !alipay) {
            return m("state", 0, "msg", "请选择支付方式");
        }
        Map<String, Double> totals = storeTotals(lines, cat);
        Voucher voucher = namedVoucher(r, totals);
        if (voucher == null && !r.get("voucher").isEmpty()) {
            return m("state", 0, "msg", "代金券不可用");
        }
        double dikou = voucher == null ? 0 : deduction(voucher, voucherBase(voucher, totals));
        double total = 0;
        for (double d : totals.values()) {
            total += d;
        }
        total = round(Math.max(0, total - dikou));
        String refusal = balance ? payRefusal(r.member, r, total) : null;
        if (refusal != null) {
            return m("state", 0, "msg", refusal);
        }
        List<Order> made = new ArrayList<>();
        for (CartLine c : lines) {
            Order o = newOrder(r.member, cat.goods(c.goods_id), c.num, r);
            if (voucher != null && dikou > 0 && (voucher.seed.voucher_store_id == 0
                    || String.valueOf(voucher.seed.voucher_store_id).equals(storeOf(o.goods_id)))) {
                double off = Math.min(dikou, o.amount);
                o.amount = round(o.amount - off);
                o.voucher_id = voucher.voucher_id;
                dikou = round(dikou - off);
            }
            made.add(o);
        }
        if (voucher != null) {
            voucher.state = 2;
        }
        cart.removeAll(lines);
        if (balance) {
            payFromBalance(r.member, made);
            return m("state", 1, "msg", "支付成功");
        }
        StringBuilder sns = new StringBuilder();
        for (Order o : made) {
            sns.append(sns.length() == 0 ? "" : ",").append(o.order_sn);
        }
        return m("state", 1, "msg", "", "total", money(total),
                "sign", alipaySign(sns.toString(), total, cat.goods(lines.get(0).goods_id).goods_name));
    }

    // ---- wallet

    private Object walletLog(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            Log l = logs.get(i);
            if (l.member_id.equals(r.member.member_id)) {
                list.add(m("lg_av_amount", l.amount, "lg_desc", l.desc, "lg_add_time", String.valueOf(l.time)));
            }
        }
        return m("success", 1, "data", list);
    }

    /** A recharge order to pay through Alipay; the balance grows only when it is paid, which this shop is never told. */
    private Object recharge(Req r) {
        double amount = round(parse(r.get("pdr_amount")));
        if (amount <= 0) {
            return m("success", 0, "msg", "请输入正确的充值金额");
        }
        String sn = String.format("%tY%<tm%<td%06d", new java.util.Date(), ++seq);
        Map<String, Object> pdr = m("add_time", now(), "amount", amount, "member_id", r.member.member_id,
                "order_sn", sn, "sign", alipaySign(sn, amount, "预存款充值"));
        recharges.add(pdr);
        return m("success", 1, "data", pdr);
    }

    // ---- cars

    private List<Car> myCars(Member m) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars) {
            if (c.memberid.equals(m.member_id)) {
                list.add(c);
            }
        }
        return list;
    }

    private Object carList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Car c : myCars(r.member)) {
            Map<String, Object> row = m("carid", c.carid, "memberid", c.memberid);
            row.putAll(c.f);
            list.add(row);
        }
        return m("state", 1, "total", list.size(), "data", list);
    }

    /** There is no car id in the call: a car with the same plate is updated, any other is added. */
    private Object saveCar(Req r) {
        if (r.get("pinpai").isEmpty() || r.get("num").isEmpty()) {
            return m("state", 0, "msg", "请填写完整的车辆信息");
        }
        Car car = null;
        for (Car c : myCars(r.member)) {
            if (r.get("num").equalsIgnoreCase((String) c.f.get("num"))) {
                car = c;
            }
        }
        if (car == null) {
            car = new Car();
            car.carid = id();
            car.memberid = r.member.member_id;
            cars.add(car);
        }
        String logo = r.base + "/img/carbrand/0.png";
        for (Catalogue.CarBrand b : cat.car_brands) {
            if (b.brand_name.equals(r.get("pinpai"))) {
                logo = r.base + "/img/carbrand/" + b.brand_id + ".png";
            }
        }
        car.f.put("logo", logo);
        for (String key : new String[] {"pinpai", "chexing", "luntai", "kuanxing", "pailiang", "nianfen", "shanglu", "yuefen",
                "fadongji", "chejia", "num"}) {
            car.f.put(key, r.get(key));
        }
        car.f.put("mile", r.get("licheng"));
        car.f.put("moren", "1".equals(r.get("moren")) ? 1 : 0);
        if ("1".equals(r.get("moren"))) {
            for (Car c : myCars(r.member)) {
                c.f.put("moren", c == car ? 1 : 0);
            }
        }
        return m("state", 1, "msg", "保存成功");
    }

    private Object deleteCar(Req r) {
        for (Car c : myCars(r.member)) {
            if (c.carid.equals(r.get("carid"))) {
                cars.remove(c);
                return m("state", 1, "msg", "删除成功");
            }
        }
        return m("state", 0, "msg", "车辆不存在");
    }

    private Object carBrands(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.CarBrand b : cat.car_brands) {
            list.add(m("brand_id", b.brand_id, "brand_name", b.brand_name, "brand_initial", b.brand_initial,
                    "brand_pic", r.base + "/img/carbrand/" + b.brand_id + ".png", "brand_recommend", b.brand_recommend));
        }
        return m("state", 1, "total", list.size(), "data", list);
    }

    private Object carTypes(Req r) {
        Catalogue.CarBrand b = cat.carBrand(r.get("id"));
        if (b == null) {
            return m("state", 0, "total", 0, "data", new ArrayList<>());
        }
        List<Object> attrs = new ArrayList<>();
        for (Catalogue.CarModel t : b.types) {
            attrs.add(m("name", t.name, "code", t.code, "chexi", t.chexi, "factory", t.factory, "luntai", t.luntai));
        }
        return m("state", 1, "total", 1, "data", List.of(m("brand_id", b.brand_id, "brand_attr", attrs)));
    }

    private Object displacements(Req r) {
        for (Catalogue.CarBrand b : cat.car_brands) {
            for (Catalogue.CarModel t : b.types) {
                if (t.code.equals(r.get("code"))) {
                    return m("state", 1, "total", t.pailiang.size(), "data", t.pailiang);
                }
            }
        }
        return m("state", 0, "total", 0, "data", new ArrayList<>());
    }

    // ---- search, brands, maintenance

    private boolean matches(Goods g, String keyword) {
        Catalogue.Category c = cat.category(g.gc_id);
        Catalogue.Brand b = g.brand_id == null ? null : cat.brand(g.brand_id);
        return g.goods_name.contains(keyword) || c != null && c.gc_name.contains(keyword) || b != null && b.brand_name.contains(keyword);
    }

    /** Goods of a class name: the category of that name and those below it, else the goods the name finds. */
    private List<Goods> classGoods(String name) {
        Catalogue.Category c = cat.categoryByName(name);
        List<Goods> list = new ArrayList<>();
        for (Goods g : cat.goods) {
            if (c != null ? cat.categoryTree(c.gc_id).contains(g.gc_id) : !name.isEmpty() && matches(g, name)) {
                list.add(g);
            }
        }
        return list;
    }

    /** Brands of a class name's goods; state 2 when none have one, which the lists keep as their services filter. */
    private Object classBrands(Req r) {
        List<Object> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Goods g : classGoods(r.get("class_name"))) {
            Catalogue.Brand b = g.brand_id == null ? null : cat.brand(g.brand_id);
            if (b != null && seen.add(b.brand_id)) {
                list.add(m("brand_id", b.brand_id, "brand_name", b.brand_name));
            }
        }
        return m("state", list.isEmpty() ? 2 : 1, "total", list.size(), "data", list);
    }

    /** The app's sort pairs: key 3 sales, key 2 price, anything else the catalogue order; order 1 up, 2 down. */
    private static void sort(List<Goods> list, Req r) {
        Comparator<Goods> by;
        switch (r.num("key", 0)) {
            case 3: by = Comparator.comparingInt(g -> g.goods_salenum); break;
            case 2: by = Comparator.comparingDouble(Shop::price); break;
            default: return;
        }
        list.sort(r.num("order", 1) == 2 ? by.reversed() : by);
    }

    private List<Goods> filtered(Req r, Predicate<Goods> base) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : cat.goods) {
            if (base.test(g)
                    && (r.get("b_id").isEmpty() || r.get("b_id").equals(g.brand_id))
                    && (r.get("a_id").isEmpty() || g.attrs.contains(r.get("a_id")))
                    && (r.get("luntai").isEmpty() || g.luntai != null && g.luntai.contains(r.get("luntai")))) {
                list.add(g);
            }
        }
        sort(list, r);
        return list;
    }

    private List<Object> items(List<Goods> list, Req r) {
        List<Object> out = new ArrayList<>();
        for (Goods g : page(list, r)) {
            out.add(goodsItem(g, r));
        }
        return out;
    }

    private Object search(Req r) {
        String keyword = r.get("keyword");
        List<Goods> list;
        if (!r.get("cate_id").isEmpty()) {
            List<Integer> tree = cat.categoryTree(r.num("cate_id", -1));
            list = filtered(r, g -> tree.contains(g.gc_id));
        } else {
            if (!keyword.isEmpty() && r.num("curpage", 1) == 1) {
                searches.merge(keyword, 1, Integer::sum);
            }
            list = filtered(r, g -> !keyword.isEmpty() && matches(g, keyword));
        }
        return m("success", 1, "data", items(list, r));
    }

    private Object hotSearch(Req r) {
        List<String> words = new ArrayList<>(searches.keySet());
        words.sort(Comparator.comparingInt(w -> -searches.get(w)));
        StringBuilder out = new StringBuilder();
        for (String w : first(words, 8)) {
            out.append(out.length() == 0 ? "" : ",").append('"').append(w).append('"');
        }
        return new ShopServer.Text("text/plain; charset=utf-8", out.toString());
    }

    /** Items whose mileage or age interval the car has reached are recommended, with their goods. */
    private Object maintenance(Req r) {
        double mile = parse(r.get("licheng"));
        LocalDate today = LocalDate.now();
        int months = r.num("shanglu", 0) > 0
                ? (today.getYear() - r.num("shanglu", 0)) * 12 + today.getMonthValue() - r.num("yuefen", 1) : 0;
        List<Object> due = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Catalogue.CareItem c : cat.maintenance) {
            all.add(m("cate_id", c.cate_id, "name", c.name, "desc", c.desc, "licheng", c.licheng, "nian", c.nian));
            boolean byMile = parse(c.licheng) > 0 && mile >= parse(c.licheng);
            boolean byAge = parse(c.nian) > 0 && months >= parse(c.nian) * 12;
            if (byMile || byAge) {
                List<Integer> tree = cat.categoryTree((int) parse(c.cate_id));
                List<Goods> goods = new ArrayList<>();
                for (Goods g : cat.goods) {
                    if (tree.contains(g.gc_id)) {
                        goods.add(g);
                    }
                }
                goods.sort(Comparator.comparingInt(g -> -g.goods_salenum));
                List<Object> careGoods = new ArrayList<>();
                for (Goods g : first(goods, 4)) {
                    Catalogue.Store s = cat.store(g.store_id);
                    careGoods.add(m("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_image", goodsImage(r, g.goods_id),
                            "goods_price", g.goods_price, "goods_marketprice", g.goods_marketprice,
                            "goods_promotion_price", g.goods_promotion_price, "store_name", s.store_name,
                            "store_address", s.live_store_address,
                            "evaluation_good_star", String.format(Locale.ROOT, "%.1f", star(g.goods_id))));
                }
                due.add(m("cate_id", c.cate_id, "name", c.name, "desc", c.desc, "licheng", c.licheng, "nian", c.nian,
                        "goods", careGoods));
            }
        }
        return m("success", 1, "tuijian", due, "all", all);
    }

    private Object goodsDetail(Req r) {
        Goods g = cat.goods(r.get("goods_id"));
        if (g == null) {
            return null;
        }
        if (r.member != null) {
            browse.removeIf(b -> b[0].equals(r.member.member_id) && b[1].equals(g.goods_id));
            browse.add(new String[] {r.member.member_id, g.goods_id, String.valueOf(now())});
        }
        return goodsDetail(g, r);
    }

    // ---- stores

    private Object storeInfo(Req r) {
        Catalogue.Store s = cat.store(r.get("store_id"));
        if (s == null) {
            return null;
        }
        List<String> slides = new ArrayList<>();
        for (int i = 1; i <= Math.max(s.slides, 1); i++) {
            slides.add(r.base + "/img/store/" + s.store_id + "_" + i + ".png");
        }
        List<Object> services = new ArrayList<>();
        List<Object> wares = new ArrayList<>();
        List<Goods> mine = new ArrayList<>();
        List<Object> brands = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Goods g : cat.goods) {
            if (g.store_id.equals(s.store_id)) {
                mine.add(g);
                (categoryType(g) == 1 ? services : wares).add(goodsDetail(g, r));
                Catalogue.Brand b = g.brand_id == null ? null : cat.brand(g.brand_id);
                if (b != null && seen.add(b.brand_id)) {
                    brands.add(m("brand_id", b.brand_id, "brand_name", b.brand_name));
                }
            }
        }
        mine.sort(Comparator.comparingInt(g -> -g.goods_salenum));
        List<Object> recommended = new ArrayList<>();
        for (Goods g : first(mine, 4)) {
            recommended.add(goodsDetail(g, r));
        }
        List<Map<String, Object>> comments = comments(e -> storeOf(e.goods_id).equals(s.store_id), r);
        return m("store_id", s.store_id, "store_name", s.store_name, "store_phone", s.store_phone, "store_label", s.store_label,
                "store_avatar", r.base + "/img/store/" + s.store_id + ".png", "store_slide", String.join(",", slides),
                "live_store_address", s.live_store_address, "comments_num", String.valueOf(comments.size()),
                "comments_list", first(comments, 2), "fuwu", services, "shangpin", wares, "recommended", recommended,
                "brand", brands);
    }

    private Object storeCategories(Req r) {
        List<Object> list = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (Goods g : cat.goods) {
            Catalogue.Category c = cat.category(g.gc_id);
            if (g.store_id.equals(r.get("store_id")) && c != null && seen.add(c.gc_id)) {
                list.add(m("gc_id", String.valueOf(c.gc_id), "gc_name", c.gc_name, "type", String.valueOf(c.type)));
            }
        }
        return m("state", list.isEmpty() ? 0 : 1, "total", list.size(), "data", list);
    }

    private Object storeGoods(Req r) {
        List<Goods> list = filtered(r, g -> g.store_id.equals(r.get("store_id"))
                && (r.get("type").isEmpty() || String.valueOf(categoryType(g)).equals(r.get("type")))
                && (r.get("gc_id").isEmpty() || cat.categoryTree(r.num("gc_id", -1)).contains(g.gc_id)));
        return m("success", 1, "data", items(list, r));
    }

    // ---- cart

    private List<CartLine> myCart(Member m) {
        List<CartLine> list = new ArrayList<>();
        for (CartLine c : cart) {
            if (c.member_id.equals(m.member_id)) {
                list.add(c);
            }
        }
        return list;
    }

    private double cartAmount(Member m) {
        double sum = 0;
        for (CartLine c : myCart(m)) {
            sum += price(cat.goods(c.goods_id)) * c.num;
        }
        return round(sum);
    }

    private Object cartList(Req r) {
        Map<String, List<Object>> byStore = new LinkedHashMap<>();
        for (CartLine c : myCart(r.member)) {
            Goods g = cat.goods(c.goods_id);
            byStore.computeIfAbsent(g.store_id, k -> new ArrayList<>()).add(m("cart_id", c.cart_id, "goods_id", g.goods_id,
                    "goods_name", g.goods_name, "goods_price", money(price(g)), "goods_num", String.valueOf(c.num),
                    "goods_total", money(price(g) * c.num), "goods_url", goodsImage(r, g.goods_id),
                    "store_id", g.store_id, "store_name", storeName(g.store_id)));
        }
        return m("success", 1, "data", new ArrayList<>(byStore.values()));
    }

    private Object cartAdd(Req r) {
        Goods g = cat.goods(r.get("goods_id"));
        int num = r.num("quantity", 0);
        if (g == null) {
            return m("state", "false", "msg", "商品不存在");
        }
        if (num < 1) {
            return m("state", "false", "msg", "购买数量不正确");
        }
        CartLine line = null;
        for (CartLine c : myCart(r.member)) {
            if (c.goods_id.equals(g.goods_id)) {
                line = c;
            }
        }
        if (line == null) {
            line = new CartLine();
            line.cart_id = id();
            line.member_id = r.member.member_id;
            line.goods_id = g.goods_id;
            cart.add(line);
        }
        line.num += num;
        return m("state", "true", "num", myCart(r.member).size(), "amount", money(cartAmount(r.member)), "msg", "添加购物车成功");
    }

    private Object cartDelete(Req r) {
        List<String> ids = List.of(r.get("cart_id").split(","));
        boolean removed = cart.removeIf(c -> c.member_id.equals(r.member.member_id) && ids.contains(c.cart_id));
        if (!removed) {
            return m("state", "false", "quantity", myCart(r.member).size(), "amount", money(cartAmount(r.member)));
        }
        return m("state", "true", "quantity", myCart(r.member).size(), "amount", money(cartAmount(r.member)));
    }

    // ---- articles, weather, pages

    private Object articleClasses(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.ArticleClass c : cat.article_classes) {
            if (c.ac_parent_id.equals(r.get("ac_id"))) {
                list.add(m("ac_id", c.ac_id, "ac_name", c.ac_name, "ac_parent_id", c.ac_parent_id, "ac_sort", c.ac_sort));
            }
        }
        return m("state", list.isEmpty() ? 0 : 1, "total", list.size(), "data", list);
    }

    private Object articles(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Article a : cat.articles) {
            if (a.ac_id.equals(r.get("ac_id"))) {
                list.add(m("article_id", a.article_id, "article_title", a.article_title,
                        "article_content", r.base + "/page/article/" + a.article_id));
            }
        }
        return m("state", list.isEmpty() ? 0 : 1, "total", list.size(), "data", list);
    }

    /** The weather API: today's weather of the city asked for (the first city when none is), with a washing tip. */
    synchronized Object weather(Req r) {
        // The weather is the catalogue's fixed entry, the first one for an unknown city, while a
        // weather API gives the live weather.
        Catalogue.Weather w = cat.weather.get(0);
        for (Catalogue.Weather x : cat.weather) {
            if (x.city.equals(r.get("city"))) {
                w = x;
            }
        }
        boolean wet = w.weather.matches(".*[雨雪沙霾].*");
        return m("city", w.city, "weather", w.weather, "min", w.min, "max", w.max,
                "suggestion", wet ? "近期有雨雪或沙尘，不宜洗车" : "天气较好，适宜洗车");
    }

    /** The pages answers link to: goods bodies, articles, privileges, and the catalogue's own pages. */
    synchronized Object page(String path, Req r) {
        String[] part = path.split("/");
        String title = null;
        String text = null;
        if (part.length == 2 && "goods".equals(part[0]) && cat.goods(part[1]) != null) {
            title = cat.goods(part[1]).goods_name;
            text = cat.goods(part[1]).body;
        } else if (part.length == 2 && "article".equals(part[0])) {
            for (Catalogue.Article a : cat.articles) {
                if (a.article_id.equals(part[1])) {
                    title = a.article_title;
                    text = a.text;
                }
            }
        } else if (part.length == 2 && "tequan".equals(part[0]) && parse(part[1]) >= 1 && parse(part[1]) <= cat.privileges.size()) {
            title = "会员特权";
            text = cat.privileges.get((int) parse(part[1]) - 1);
        } else if (part.length == 1 && cat.pages.containsKey(part[0])) {
            title = cat.pages.get(part[0]).title;
            text = cat.pages.get(part[0]).text;
        }
        if (title == null) {
            return NOT_FOUND;
        }
        return new ShopServer.Text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1><p>" + (text == null ? "" : text) + "</p></body></html>");
    }
}
