/*
 * Answers the app's requests from the shared Store. Each handler reads the request's fields,
 * rejects bad ones through failIf, changes the Store's lists and maps in place, and returns a JSON
 * view built by pub, which copies a record without its underscore fields. dispatch tries the
 * path's prefixes from longest to shortest and takes the first registered one that is either the
 * whole path or in WITH_ARGS. It rejects any other method with 405, letting HEAD through for GET,
 * and hands the leftover segments to the handler in r.args. Before the routes are registered, the
 * constructor adds one to the commentNumber of the article or video each stored comment targets.
 * page(String) and weather are not in the route table; they build the H5 pages and the weather
 * answers.
 */
package appserver;

import appserver.AppServer.ApiError;
import appserver.AppServer.Handler;
import appserver.AppServer.Req;
import appserver.AppServer.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static appserver.Store.flag;
import static appserver.Store.str;

/**
 * The API of the stand-in backend: one map from path (after the base "…/app/") to a handler.
 * A handler returns the envelope's result or throws ApiError. Paths with trailing path
 * parameters (politicians/listUser/{type_id}, …) match their registered prefix.
 */
public class Api {

    private static final String PASSWORD_RULE = "^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,16}$";
    private static final Set<String> WITH_ARGS = new HashSet<>(Arrays.asList("politicians/listUser",
            "politicians/pageUserArticle", "politicians/listUserTimeline", "hotlist/findReporter"));

    private final Map<String, String> methods = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store store;
    private final String base;

    public Api(Store store, String base) {
        this.store = store;
        this.base = base;
        for (JsonObject c : store.comments) {
            JsonObject target = target(str(c, "type"), str(c, "targetid"));
            if (target != null) {
                add(target, "commentNumber", 1);
            }
        }
        registerAccount();
        registerConfig();
        registerHome();
        registerInteraction();
        registerDemand();
        registerCityWide();
        registerReporters();
        registerPolitics();
        registerServices();
        registerSubscriptions();
    }

    /** All registered paths, one "METHOD path" each. */
    public List<String> paths() {
        return methods.entrySet().stream().map(e -> e.getValue() + " " + e.getKey()).collect(Collectors.toList());
    }

    private void get(String path, Handler h) {
        routes.put(path, h);
        methods.put(path, "GET");
    }

    private void post(String path, Handler h) {
        routes.put(path, h);
        methods.put(path, "POST");
    }

    Object dispatch(Req r) {
        String[] segs = r.path.split("/");
        for (int n = segs.length; n > 0; n--) {
            String key = String.join("/", Arrays.copyOf(segs, n));
            Handler h = routes.get(key);
            if (h != null && (n == segs.length || WITH_ARGS.contains(key))) {
                String m = methods.get(key);
                failIf(!m.equals(r.method) && !(m.equals("GET") && r.method.equals("HEAD")), "405", "请求方法不支持: " + r.method);
                r.args.addAll(Arrays.asList(segs).subList(n, segs.length));
                return h.handle(r);
            }
        }
        throw new ApiError("404", "接口不存在: " + r.path);
    }

    // ================= account =================

    private void registerAccount() {
        post("user/getRegisterCode", r -> {
            String phone = phone(r);
            failIf(store.userByPhone(phone) != null, "1001", "该手机号已注册");
            store.issueSmsCode(phone, "register");
            return "验证码已发送";
        });
        post("user/register", r -> {
            String phone = phone(r);
            String password = password(r, "password");
            failIf(store.userByPhone(phone) != null, "1001", "该手机号已注册");
            failIf(!store.useSmsCode(phone, "register", r.need("code", "验证码")), "1002", "验证码错误或已过期");
            newUser(phone, password);
            return null;
        });
        post("user/login", r -> {
            JsonObject u = store.userByPhone(r.need("phone", "手机号"));
            failIf(u == null || !Store.hash(r.s("password")).equals(str(u, "_password")), "1003", "手机号或密码错误");
            return userView(u, null, store.login(u));
        });
        post("user/automaticLogin", r -> {
            String loginType = loginType(r);
            String openid = r.need("openid", "openid");
            String timestamp = r.need("timestamp", "timestamp");
            String appKey = r.headers.getFirst("appKey");
            if (appKey == null || appKey.isEmpty()) {
                appKey = r.s("appKey").isEmpty() ? str(store.seed, "appKey") : r.s("appKey");
            }
            // secret = md5(seconds + appKey) of the timestamp's second, as the app's AppUtils.sign computes it.
            failIf(!timestamp.matches("\\d{1,18}"), "1004", "签名校验失败");
            long seconds = Long.parseLong(timestamp) / 1000;
            failIf(!Store.md5(seconds + appKey).equalsIgnoreCase(r.s("secret")), "1004", "签名校验失败");
            JsonObject u = store.userByOpenid(loginType, openid);
            failIf(u == null, "1005", "该账号尚未绑定手机号");
            return userView(u, loginType, store.login(u));
        });
        post("user/authorizedLogin", r -> {
            String loginType = loginType(r);
            JsonElement nested = r.p.get(loginType + "Params");
            JsonObject params = nested != null && nested.isJsonObject() ? nested.getAsJsonObject() : r.p;
            String openid = str(params, "openid");
            if ("weixin".equals(loginType) && (openid == null || openid.isEmpty()) && !r.s("code").isEmpty()) {
                // WeChat hands the app a code, which the backend exchanges with WeChat for the user's
                // openid; WeChat is not here, so the openid for this app id is derived from the code.
                openid = "o" + Store.md5(str(store.config(), "weixinAppID") + ":" + r.s("code")).substring(0, 27);
            }
            failIf(openid == null || openid.isEmpty(), "400", "openid不能为空");
            JsonObject u = store.userByOpenid(loginType, openid);
            if (u != null) {
                // No token here: the app goes on with the signed automaticLogin.
                return userView(u, loginType, "");
            }
            // Not bound yet: the empty userid tells the app to bind a phone first.
            return obj("userid", "", "openid", openid, "loginType", loginType, "nickname", str(params, "nickname"),
                    "head_url", str(params, "figureurl"), "sex", "男".equals(str(params, "gender")) ? 1 : 0);
        });
        post("user/getAuthorizedLoginBindPhoneCode", r -> {
            store.issueSmsCode(phone(r), "bind");
            return "验证码已发送";
        });
        post("user/authorizedLoginBindPhone", r -> {
            String phone = phone(r);
            String loginType = loginType(r);
            String openid = r.need("openid", "openid");
            String password = password(r, "password");
            failIf(!store.useSmsCode(phone, "bind", r.need("code", "验证码")), "1002", "验证码错误或已过期");
            JsonObject other = store.userByOpenid(loginType, openid);
            JsonObject u = store.userByPhone(phone);
            failIf(other != null && other != u, "1006", "该第三方账号已绑定其他手机号");
            failIf(u != null && !Store.hash(password).equals(str(u, "_password")), "1003", "该手机号已注册，密码错误");
            if (u == null) {
                u = newUser(phone, password);
            }
            bind(u, loginType, openid);
            return userView(u, loginType, store.login(u));
        });
        post("user/authorizedLoginBindPhoneNoCode", r -> {
            JsonObject u = r.user();
            String loginType = loginType(r);
            String openid = r.need("openid", "openid");
            failIf(!r.s("phone").isEmpty() && !r.s("phone").equals(str(u, "phone")), "403", "只能绑定当前登录的账号");
            JsonObject other = store.userByOpenid(loginType, openid);
            failIf(other != null && other != u, "1006", "该第三方账号已绑定其他手机号");
            bind(u, loginType, openid);
            return obj("flag_binding_weixin", flag(u, "flag_binding_weixin"), "flag_binding_qq", flag(u, "flag_binding_qq"));
        });
        post("user/getForgetPasswordCode", r -> {
            String phone = phone(r);
            failIf(store.userByPhone(phone) == null, "1007", "该手机号未注册");
            store.issueSmsCode(phone, "forget");
            return "验证码已发送";
        });
        post("user/forgetPassword", r -> {
            String phone = phone(r);
            String password = password(r, "password");
            JsonObject u = store.userByPhone(phone);
            failIf(u == null, "1007", "该手机号未注册");
            failIf(!store.useSmsCode(phone, "forget", r.need("code", "验证码")), "1002", "验证码错误或已过期");
            u.addProperty("_password", Store.hash(password));
            store.dropTokens(u);
            return null;
        });
        post("user/delete", r -> {
            JsonObject u = r.user();
            String uid = str(u, "userid");
            failIf(!r.s("userid").isEmpty() && !r.s("userid").equals(uid), "403", "只能注销当前登录的账号");
            store.users.remove(u);
            store.dropTokens(u);
            store.likes.removeIf(k -> k.startsWith(uid + "|"));
            store.collects.keySet().removeIf(k -> k.startsWith(uid + "|"));
            store.comments.removeIf(c -> uid.equals(str(c, "_userid")));
            store.channelSubs.remove(uid);
            store.demandSubs.remove(uid);
            store.mediaSubs.remove(uid);
            return null;
        });
        // The four user calls below are the Retrofit ApiService ones (changeUserPwd, a(ChangeUser*)).
        post("user/changePassword", r -> {
            JsonObject u = r.user();
            failIf(!Store.hash(r.s("oldPassword")).equals(str(u, "_password")), "1003", "原密码错误");
            u.addProperty("_password", Store.hash(password(r, "newPassword")));
            store.dropTokens(u);
            return null;
        });
        post("user/updateUserInfo", r -> {
            JsonObject u = r.user();
            if (r.p.has("nickname") && !r.p.get("nickname").isJsonNull()) {
                failIf(r.s("nickname").isEmpty() || r.s("nickname").length() > 20, "400", "昵称长度应为1-20个字");
                u.addProperty("nickname", r.s("nickname"));
            }
            if (r.p.has("age") && !r.p.get("age").isJsonNull()) {
                int age = r.i("age", -1);
                failIf(age < 0 || age > 150, "400", "年龄不正确");
                u.addProperty("age", age);
            }
            return userView(u, null, r.token());
        });
        post("user/updateUserSex", r -> {
            JsonObject u = r.user();
            u.addProperty("sex", r.i("sex", 0));
            return userView(u, null, r.token());
        });
        post("user/updateUserHeadUrl", r -> {
            JsonObject u = r.user();
            u.addProperty("head_url", r.need("head_url", "头像地址"));
            return userView(u, null, r.token());
        });
        post("personCenter/suggestionsBack", r -> {
            JsonObject u = r.userOrNull();
            store.feedback.add(obj("content", r.need("content", "反馈内容"), "userid", u == null ? "" : str(u, "userid"),
                    "createtime", System.currentTimeMillis()));
            return null;
        });
        post("PushJiguangConfig/saveInfo", r -> {
            boolean on = flag(r.p, "flagPush");
            store.pushSettings.put(r.s("registrationId"), on);
            return obj("flagPush", on);
        });
    }

    private String phone(Req r) {
        String phone = r.need("phone", "手机号");
        failIf(!phone.matches("^1\\d{10}$"), "400", "手机号格式不正确");
        return phone;
    }

    private String password(Req r, String field) {
        String pw = r.need(field, "密码");
        failIf(!pw.matches(PASSWORD_RULE), "400", "密码须为8-16位字母和数字组合");
        return pw;
    }

    private String loginType(Req r) {
        String t = r.need("loginType", "登录方式");
        failIf(!t.equals("qq") && !t.equals("weixin"), "400", "不支持的登录方式");
        return t;
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject u = obj("userid", store.newId("u"), "phone", phone, "nickname", "用户" + phone.substring(7),
                "head_url", "", "sex", 0, "age", 0, "flag_binding_qq", false, "flag_binding_weixin", false,
                "compid", "c1", "createtime", System.currentTimeMillis(), "state", 1, "deleteflag", false,
                "_password", Store.hash(password));
        store.users.add(u);
        return u;
    }

    private void bind(JsonObject u, String loginType, String openid) {
        u.addProperty("_openid_" + loginType, openid);
        u.addProperty("flag_binding_" + loginType, true);
    }

    private JsonObject userView(JsonObject u, String loginType, String token) {
        JsonObject v = pub(u);
        v.addProperty("token", token);
        v.addProperty("password", "");
        v.addProperty("loginType", loginType == null ? "" : loginType);
        v.addProperty("openid", loginType == null ? "" : str(u, "_openid_" + loginType));
        return v;
    }

    // ================= config, boot, statistics, H5 hand-off, POI =================

    private void registerConfig() {
        get("config/getConfig", r -> pub(store.config()));
        get("config/personalCenterShow", r -> store.seed.get("personalCenterShow"));
        get("BootPage/getBootPage", r -> pubs(store.rows("boots")));
        get("BootPage/getEmbeddedAdv", r -> store.seed.get("embeddedAdv"));
        Handler dt = r -> {
            String url = r.need("redirectUrl", "redirectUrl");
            JsonObject u = r.userOrNull();
            return url + (url.contains("?") ? "&" : "?") + "token=" + (u == null ? "" : r.token())
                    + "&application=" + r.s("application");
        };
        post("config/xiuwen/generateDTUrl", dt);
        post("config/sample/generateDTUrl", dt);
        Handler stat = r -> {
            JsonObject s = r.p.deepCopy();
            s.addProperty("_kind", r.path);
            s.addProperty("_time", System.currentTimeMillis());
            store.statistics.add(s);
            return null;
        };
        get("ReportStatisticsData/use", stat);
        get("ReportStatisticsData/lively", stat);
        post("ReportStatisticsData/page", stat);
        get("poi/search", r -> {
            String city = r.s("city");
            return page(pubList(filter(store.rows("places"), p -> (city.isEmpty()
                    || contains(p, city, "provinceName", "cityName", "adName") || city.contains(str(p, "adName")))
                    && contains(p, r.s("keywords"), "title", "snippet", "adName", "cityName"))), r);
        });
    }

    // ================= home, channels, articles, search =================

    private void registerHome() {
        get("HomePage/getUserChannelList", r -> {
            String menuid = r.need("menuid", "menuid");
            JsonObject menu = store.menu(menuid);
            failIf(menu == null, "404", "菜单不存在");
            String tpl = str(menu, "menu_templateid");
            List<JsonObject> all = filter(menuChannels(menuid), c -> usable(c));
            if ("02".equals(tpl)) {
                JsonArray groups = new JsonArray();
                for (JsonObject t : store.rows("channelTypes")) {
                    List<JsonObject> list = filter(all, c -> str(t, "channel_typeid").equals(str(c, "channel_typeid")));
                    if (!list.isEmpty()) {
                        groups.add(obj("channel_type_name", str(t, "channel_type_name"), "channelList", pubs(list)));
                    }
                }
                return obj("channel", groups);
            }
            if (Arrays.asList("03", "04", "06", "07").contains(tpl)) {
                return obj("channel", pubs(all));
            }
            JsonObject home = channelHome(all, subs(r.userOrNull(), store.rows("channels"), store.channelSubs, "channelid"));
            JsonArray fixed = home.getAsJsonArray("Using_FixedChannel");
            return obj("menuid", menuid, "templateid", tpl, "channel", home,
                    "defaultChannelId", fixed.size() > 0 ? str(fixed.get(0).getAsJsonObject(), "channelid") : "");
        });
        get("HomePage/getUnusableChannelList", r -> pubs(filter(menuChannels(r.need("menuid", "menuid")), c -> !usable(c))));
        get("HomePage/getUsableChannelList", r -> channelModels(filter(menuChannels(r.need("menuid", "menuid")),
                c -> usable(c) && !flag(c, "fixed")), store.rows("channelTypes")));
        post("HomePage/subscribeChannel", r -> {
            List<String> subs = subs(r.user(), store.rows("channels"), store.channelSubs, "channelid");
            String id = subscribable(r.need("channelid", "频道"));
            if (!subs.contains(id)) {
                subs.add(id);
            }
            return null;
        });
        post("HomePage/unsubscribeChannel", r -> {
            subs(r.user(), store.rows("channels"), store.channelSubs, "channelid").remove(subscribable(r.need("channelid", "频道")));
            return null;
        });
        // Retrofit a(PutLocalChannel): the channels kept locally before login become the subscriptions.
        post("HomePage/saveLocalChannel", r -> {
            List<String> subs = subs(r.user(), store.rows("channels"), store.channelSubs, "channelid");
            subs.clear();
            for (String id : strings(r.p.get("channelids"))) {
                JsonObject c = store.channel(id);
                if (c != null && usable(c) && !flag(c, "fixed") && !subs.contains(id)) {
                    subs.add(id);
                }
            }
            return null;
        });
        post("HomePage/appHomeData/v2", r -> {
            JsonObject channel = store.channel(r.need("channelid", "频道"));
            failIf(channel == null, "404", "频道不存在");
            Set<String> ids = channelIds(channel);
            int pageNum = Math.max(1, r.i("pageNum", 1));
            JsonObject user = r.userOrNull();
            List<JsonObject> inChannel = filter(store.articles, a -> online(a) && intersects(a.get("_channels"), ids));
            JsonObject pg = page(views(filter(inChannel, a -> !flag(a, "top")), user), pageNum, r.i("pageSize", 10));
            boolean first = pageNum == 1;
            List<JsonObject> hot = store.rows("hotList");
            return obj("banner_list", first ? pubs(filter(store.rows("banners"), b -> ids.contains(str(b, "channelid")))) : new JsonArray(),
                    "hot_list", first ? arr(hot.subList(0, Math.min(3, hot.size())).stream().map(this::hotView)) : new JsonArray(),
                    "special_list", first ? arr(filter(store.rows("specials"), s -> ids.contains(str(s, "channelid")))
                            .stream().map(s -> specialView(s, user))) : new JsonArray(),
                    "top_list", first ? arr(views(filter(inChannel, a -> flag(a, "top")), user)) : new JsonArray(),
                    "weight_list", new JsonArray(),
                    "article_list", pg.get("list"),
                    "hasMore", !pg.get("isLastPage").getAsBoolean());
        });
        post("HomePage/pageNewsSpecialList", r -> {
            JsonObject sp = find(store.rows("specials"), "specialid", r.need("specialid", "专题"));
            failIf(sp == null, "404", "专题不存在");
            return page(views(specialArticles(sp), r.userOrNull()), r);
        });
        get("ChannelAd/findUseAdByChannelid", r -> obj("space_num", store.seed.get("adSpace"),
                "list", pubs(filter(store.rows("ads"), a -> r.s("channelid").equals(str(a, "channelid"))))));
        post("search/searchByTypeInfo", r -> {
            String kw = r.need("info", "搜索内容");
            return arr(views(filter(store.articles, a -> online(a)
                    && contains(a, kw, "title", "digest", "content", "source", "author")), r.userOrNull()));
        });
        post("newsArticle/newsArticleDetails", r -> {
            JsonObject a = store.article(r.need("articleid", "稿件"));
            failIf(a == null || flag(a, "deleteflag"), "1101", "此稿件已被删除");
            failIf(!online(a), "1102", "此稿件已下线");
            return articleView(a, r.userOrNull());
        });
        post("newsArticle/articleReadingPlusOne", r -> {
            JsonObject a = store.article(r.need("articleid", "稿件"));
            failIf(a == null, "1101", "此稿件已被删除");
            add(a, "count_play", 1);
            return null;
        });
        post("hotlist/page", r -> page(store.rows("hotList").stream()
                .filter(h -> contains(h, r.s("keywords"), "title", "username")).map(this::hotView)
                .collect(Collectors.toList()), r));
    }

    private List<JsonObject> menuChannels(String menuid) {
        JsonObject map = store.seed.getAsJsonObject("menuChannels");
        return map.has(menuid) ? strings(map.get(menuid)).stream().map(store::channel)
                .filter(c -> c != null).collect(Collectors.toList()) : new ArrayList<>();
    }

    private static boolean usable(JsonObject c) {
        return !c.has("_usable") || flag(c, "_usable");
    }

    private String subscribable(String id) {
        JsonObject c = store.channel(id);
        failIf(c == null || !usable(c), "404", "频道不存在或已停用");
        failIf(flag(c, "fixed"), "400", "固定频道不能订阅或取消");
        return id;
    }

    /** The user's subscribed ids (channels or media accounts); a new user starts with the "_default" ones. */
    private List<String> subs(JsonObject user, List<JsonObject> items, Map<String, List<String>> all, String idField) {
        if (user == null) {
            return new ArrayList<>();
        }
        return all.computeIfAbsent(str(user, "userid"), k -> items.stream()
                .filter(c -> flag(c, "_default") && !flag(c, "fixed")).map(c -> str(c, idField))
                .collect(Collectors.toCollection(ArrayList::new)));
    }

    /** {Using_FixedChannel, subscribeList, Using_NotFixedChannel} of the given channels. */
    private JsonObject channelHome(List<JsonObject> channels, List<String> subs) {
        List<JsonObject> subscribed = new ArrayList<>();
        for (String id : subs) {
            subscribed.addAll(filter(channels, c -> id.equals(str(c, "channelid"))));
        }
        return obj("Using_FixedChannel", pubs(filter(channels, c -> flag(c, "fixed"))),
                "subscribeList", pubs(subscribed),
                "Using_NotFixedChannel", pubs(filter(channels, c -> !flag(c, "fixed") && flag(c, "_default"))));
    }

    /** [{channel_typeid, channel_type_name, channel_list}] grouping the channels by type. */
    private JsonArray channelModels(List<JsonObject> channels, List<JsonObject> types) {
        JsonArray out = new JsonArray();
        for (JsonObject t : types) {
            List<JsonObject> list = filter(channels, c -> str(t, "channel_typeid").equals(str(c, "channel_typeid")));
            if (!list.isEmpty()) {
                JsonObject model = pub(t);
                model.add("channel_list", pubs(list));
                out.add(model);
            }
        }
        return out;
    }

    private Set<String> channelIds(JsonObject channel) {
        Set<String> ids = new HashSet<>();
        ids.add(str(channel, "channelid"));
        if (channel.has("children") && channel.get("children").isJsonArray()) {
            for (JsonElement c : channel.getAsJsonArray("children")) {
                ids.addAll(channelIds(c.getAsJsonObject()));
            }
        }
        return ids;
    }

    private static boolean online(JsonObject a) {
        return !flag(a, "deleteflag") && "1".equals(str(a, "state"));
    }

    private List<JsonObject> specialArticles(JsonObject sp) {
        return strings(sp.get("_articles")).stream().map(store::article)
                .filter(a -> a != null && online(a)).collect(Collectors.toList());
    }

    private List<JsonElement> views(List<JsonObject> articles, JsonObject user) {
        return articles.stream().map(a -> articleView(a, user)).collect(Collectors.toList());
    }

    private JsonObject articleView(JsonObject a, JsonObject user) {
        JsonObject v = pub(a);
        String id = str(a, "articleid");
        int type = a.get("content_type").getAsInt();
        String page = base + "pages/article/" + id + ".html";
        v.addProperty("article_url", type == 1 || type == 2 || type == 4 || type == 5 ? str(a, "_media")
                : type == 6 || type == 7 ? str(a, "_link") : page);
        v.addProperty("comment_url", base + "pages/comments/1/" + id + ".html");
        v.addProperty("share_url", page + "?share=1");
        v.addProperty("whetherLike", user != null && store.likes.contains(key(user, "1", id)));
        v.addProperty("whetherCollect", user != null && store.collects.containsKey(key(user, "1", id)));
        return v;
    }

    private JsonObject hotView(JsonObject h) {
        JsonObject v = pub(h);
        JsonObject a = store.article(str(h, "articleid"));
        if (a != null) {
            JsonObject av = articleView(a, null);
            v.add("article_url", av.get("article_url"));
            v.add("share_url", av.get("share_url"));
        }
        return v;
    }

    private JsonObject specialView(JsonObject sp, JsonObject user) {
        JsonObject v = pub(sp);
        List<JsonObject> list = specialArticles(sp);
        v.addProperty("article_number", list.size());
        v.add("theLatestArticles", arr(views(list.subList(0, Math.min(3, list.size())), user)));
        return v;
    }

    // ================= comments, likes, collects =================

    private void registerInteraction() {
        post("Interaction/getUserCommentList", r -> {
            String type = r.need("type", "类型");
            String targetid = r.need("targetid", "目标");
            List<JsonObject> list = filter(store.comments, c -> type.equals(str(c, "type")) && targetid.equals(str(c, "targetid")));
            newestFirst(list, "createtime");
            return obj("topList", pubs(filter(list, c -> flag(c, "_top"))), "normalList", pubs(filter(list, c -> !flag(c, "_top"))));
        });
        post("Interaction/userComment", r -> {
            JsonObject u = r.user();
            String type = r.need("type", "类型");
            String targetid = r.need("targetid", "目标");
            String content = r.need("comment_content", "评论内容");
            JsonObject target = target(type, targetid);
            failIf(target != null && target.has("allow_comment") && !flag(target, "allow_comment"), "403", "该内容不允许评论");
            long now = System.currentTimeMillis();
            JsonObject c = obj("commentid", store.newId("cm"), "type", type, "targetid", targetid,
                    "user_nickname", str(u, "nickname"), "user_head_url", str(u, "head_url"), "comment_content", content,
                    "createtime", now, "audit_time", now, "_userid", str(u, "userid"));
            store.comments.add(c);
            if (target != null) {
                add(target, "commentNumber", 1);
            }
            return pub(c);
        });
        get("personCenter/getMyComment", r -> {
            JsonObject u = r.user();
            List<JsonObject> mine = filter(store.comments, c -> str(u, "userid").equals(str(c, "_userid")));
            newestFirst(mine, "createtime");
            return page(mine.stream().map(c -> {
                JsonObject v = pub(c);
                JsonObject a = "1".equals(str(c, "type")) ? store.article(str(c, "targetid")) : null;
                v.add("newsArticleVo", a == null ? JsonNull.INSTANCE : articleView(a, u));
                return v;
            }).collect(Collectors.toList()), r);
        });
        post("personCenter/removeMyComment", r -> {
            JsonObject u = r.user();
            JsonObject c = find(store.comments, "commentid", r.need("commentid", "评论"));
            failIf(c == null || !str(u, "userid").equals(str(c, "_userid")), "404", "评论不存在");
            store.comments.remove(c);
            JsonObject target = target(str(c, "type"), str(c, "targetid"));
            if (target != null) {
                add(target, "commentNumber", -1);
            }
            return null;
        });
        post("Interaction/userLike", r -> toggle(r, true, true));
        post("Interaction/userUnLike", r -> toggle(r, true, false));
        post("Interaction/userCollect", r -> toggle(r, false, true));
        post("Interaction/userUnCollect", r -> toggle(r, false, false));
        get("personCenter/getMyCollect", r -> {
            JsonObject u = r.user();
            List<String> keys = filter(new ArrayList<>(store.collects.keySet()), k -> k.startsWith(str(u, "userid") + "|1|"));
            Collections.reverse(keys);
            return page(views(keys.stream().map(k -> store.article(k.split("\\|")[2]))
                    .filter(a -> a != null).collect(Collectors.toList()), u), r);
        });
    }

    /** The liked/collected/commented item: "1" article, "2" on-demand video; "3" (live) has none here. */
    private JsonObject target(String type, String id) {
        return "1".equals(type) ? store.article(id) : "2".equals(type) ? find(store.videos, "videoid", id) : null;
    }

    private Object toggle(Req r, boolean like, boolean on) {
        JsonObject u = r.user();
        String type = r.need("type", "类型");
        String targetid = r.need("targetid", "目标");
        failIf(!Arrays.asList("1", "2", "3").contains(type), "400", "类型不正确");
        JsonObject target = target(type, targetid);
        failIf(target == null && !type.equals("3"), "404", "内容不存在");
        String k = key(u, type, targetid);
        if (like && (on ? store.likes.add(k) : store.likes.remove(k)) && target != null) {
            add(target, "likeNumber", on ? 1 : -1);
        } else if (!like && on) {
            store.collects.putIfAbsent(k, System.currentTimeMillis());
        } else if (!like) {
            store.collects.remove(k);
        }
        return null;
    }

    private static String key(JsonObject user, String type, String targetid) {
        return str(user, "userid") + "|" + type + "|" + targetid;
    }

    // ================= on-demand video =================

    private void registerDemand() {
        get("onDemand/getDemandChannelList", r -> channelHome(store.rows("demandChannels"),
                subs(r.userOrNull(), store.rows("demandChannels"), store.demandSubs, "channelid")));
        get("onDemand/getUsableChannelList", r -> channelModels(filter(store.rows("demandChannels"),
                c -> !flag(c, "fixed")), store.rows("demandChannelTypes")));
        post("onDemand/subscribe", r -> {
            List<String> subs = subs(r.user(), store.rows("demandChannels"), store.demandSubs, "channelid");
            String id = r.need("channelid", "频道");
            JsonObject c = store.channelIn(store.seed.getAsJsonArray("demandChannels"), id);
            failIf(c == null || flag(c, "fixed"), "404", "频道不存在");
            if (!subs.contains(id)) {
                subs.add(id);
            }
            return null;
        });
        post("onDemand/demandVideoList", r -> {
            JsonObject c = store.channelIn(store.seed.getAsJsonArray("demandChannels"), r.need("channelid", "频道"));
            failIf(c == null, "404", "频道不存在");
            Set<String> ids = channelIds(c);
            List<JsonObject> list = filter(store.videos, v -> ids.contains(str(v, "_channelid")));
            JsonObject user = r.userOrNull();
            return obj("topList", arr(filter(list, v -> flag(v, "top")).stream().map(v -> videoView(v, user))),
                    "normalList", arr(filter(list, v -> !flag(v, "top")).stream().map(v -> videoView(v, user))));
        });
        post("onDemand/demandVideoDetails", r -> {
            JsonObject v = find(store.videos, "videoid", r.need("videoid", "视频"));
            failIf(v == null, "404", "视频不存在");
            add(v, "count_play", 1);
            return videoView(v, r.userOrNull());
        });
    }

    private JsonObject videoView(JsonObject video, JsonObject user) {
        JsonObject v = pub(video);
        v.addProperty("whetherLike", user != null && store.likes.contains(key(user, "2", str(video, "videoid"))));
        v.addProperty("whetherCollect", user != null && store.collects.containsKey(key(user, "2", str(video, "videoid"))));
        return v;
    }

    // ================= city-wide posts, certification, OSS =================

    private void registerCityWide() {
        get("view/info/listInfoType", r -> pubs(store.rows("cityTypes")));
        post("view/info/page", r -> {
            String typeid = r.s("typeid");
            return page(sortPosts(filter(store.cityPosts, p -> published(p)
                    && (typeid.isEmpty() || typeid.equals("0") || typeid.equals(str(p, "typeid")))), r), r);
        });
        post("view/info/search", r -> {
            String kw = r.need("keywords", "关键字");
            return page(sortPosts(filter(store.cityPosts, p -> published(p) && (contains(p, kw, "name", "explain",
                    "address", "type_name") || p.get("label_array").toString().contains(kw))), r), r);
        });
        post("view/info/findByID", r -> {
            JsonObject p = find(store.cityPosts, "infoid", r.need("infoid", "信息"));
            JsonObject u = r.userOrNull();
            boolean own = p != null && u != null && str(u, "userid").equals(str(p, "_userid"));
            failIf(p == null || flag(p, "_deleted") || (!published(p) && !own), "404", "该信息已下架或不存在");
            add(p, "page_view", 1);
            return pub(p);
        });
        post("release/info/submit", r -> {
            JsonObject u = r.user();
            JsonObject auth = store.certifications.get(str(u, "userid"));
            failIf(auth == null || auth.get("audit_state").getAsInt() != 1, "1201", "请先完成认证");
            JsonObject type = find(store.rows("cityTypes"), "typeid", r.need("typeid", "分类"));
            failIf(type == null, "400", "分类不存在");
            JsonObject p = r.s("infoid").isEmpty() ? null : myPost(r);
            if (p == null) {
                p = obj("infoid", store.newId("ci"), "page_view", 0, "_userid", str(u, "userid"));
                store.cityPosts.add(p);
            }
            p.addProperty("name", r.need("name", "标题"));
            p.addProperty("typeid", str(type, "typeid"));
            p.addProperty("type_name", str(type, "type_name"));
            for (String f : new String[]{"money", "linkman", "business_hours", "publicity_video", "explain", "address"}) {
                p.addProperty(f, r.s(f));
            }
            p.addProperty("linkphone", r.need("linkphone", "联系电话"));
            p.addProperty("latitude", number(r, "latitude"));
            p.addProperty("longitude", number(r, "longitude"));
            p.add("label_array", stringArray(r.p.get("label_array")));
            p.add("publicity_pic_array", stringArray(r.p.get("publicity_pic_array")));
            // No review desk here: a submitted post is published at once.
            p.addProperty("audit_state", 1);
            p.addProperty("audit_reason", "");
            p.addProperty("revocation", false);
            p.addProperty("updatetime", System.currentTimeMillis());
            return pub(p);
        });
        post("my/info/page", r -> {
            String uid = str(r.user(), "userid");
            String state = r.s("audit_state");
            List<JsonObject> list = filter(store.cityPosts, p -> uid.equals(str(p, "_userid")) && !flag(p, "_deleted")
                    && (state.isEmpty() || state.equals(str(p, "audit_state"))));
            newestFirst(list, "updatetime");
            return page(pubList(list), r);
        });
        get("my/info/count", r -> {
            String uid = str(r.user(), "userid");
            List<JsonObject> mine = filter(store.cityPosts, p -> uid.equals(str(p, "_userid")) && !flag(p, "_deleted"));
            return obj("all", mine.size(), "wait", filter(mine, p -> "0".equals(str(p, "audit_state"))).size(),
                    "pass", filter(mine, p -> "1".equals(str(p, "audit_state"))).size(),
                    "notpass", filter(mine, p -> "2".equals(str(p, "audit_state"))).size());
        });
        post("my/info/revocation", r -> {
            myPost(r).addProperty("revocation", true);
            return null;
        });
        post("my/info/release", r -> {
            JsonObject p = myPost(r);
            p.addProperty("revocation", false);
            p.addProperty("updatetime", System.currentTimeMillis());
            return null;
        });
        post("my/info/delete", r -> {
            myPost(r).addProperty("_deleted", true);
            return null;
        });
        get("auth/user/userAuthInfo", r -> {
            JsonObject auth = store.certifications.get(str(r.user(), "userid"));
            return auth != null ? auth : obj("authid", "", "audit_state", -1, "auth_type", 0,
                    "cityAuthPersonal", null, "cityAuthCompany", null);
        });
        get("auth/user/findExplain", r -> store.seed.get("authExplain"));
        post("auth/user/saveAuthPersonal", r -> saveAuth(r, 1, new String[]{"name", "identity_card_number",
                "identity_card_photo", "linkphone"}, new String[]{"birthday", "address", "service_scope", "explain"}));
        post("auth/user/saveAuthCompany", r -> saveAuth(r, 2, new String[]{"name", "unified_credit_code",
                "business_license_photo", "legal_person", "identity_card_number", "identity_card_photo", "linkphone"},
                new String[]{"linkman", "address", "service_scope", "explain"}));
        post("resource/getResourceSTSAuthInfo", r -> {
            String uploadType = r.need("upload_type", "上传类型");
            List<String> names = strings(r.p.get("list_file"));
            failIf(names.isEmpty(), "400", "文件列表不能为空");
            JsonArray infos = new JsonArray();
            for (String name : names) {
                String file = name.substring(name.lastIndexOf('/') + 1);
                String location = uploadType + "/" + store.newToken().substring(0, 12) + "/" + file;
                store.ossKeys.add(location);
                infos.add(obj("file_name", file, "file_size", 0, "location", location, "url", base + "oss/" + encodePath(location)));
            }
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject sts = obj("accessKeyId", "STS." + store.newToken().substring(0, 16), "accessKeySecret", store.newToken(),
                    "securityToken", store.newToken() + store.newToken(), "requestId", store.newToken(),
                    "expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000L)));
            // The bucket's own domain: a host name (this server under the loopback's name), which
            // the SDK addresses as a custom domain, putting each object at /<key>.
            return obj("endpoint", "http://localhost:" + java.net.URI.create(base).getPort(), "region", "local", "bucketName", "oss",
                    "ossAuthSTSInfo", sts, "listObjLocationInfo", infos, "params", obj("appKey", r.s("appKey"),
                            "compid", "c1", "upload_type", uploadType, "list_file", stringArray(r.p.get("list_file"))));
        });
    }

    private static boolean published(JsonObject p) {
        return !flag(p, "_deleted") && !flag(p, "revocation") && p.get("audit_state").getAsInt() == 1;
    }

    /** sortType 1 newest, 2 most viewed, 3 nearest to longitude/latitude (newest without them). */
    private List<JsonElement> sortPosts(List<JsonObject> list, Req r) {
        int sort = r.i("sortType", 1);
        double lat = number(r, "latitude");
        double lon = number(r, "longitude");
        if (sort == 3 && (lat != 0 || lon != 0)) {
            list.sort(Comparator.comparingDouble(p -> Math.hypot(p.get("latitude").getAsDouble() - lat,
                    p.get("longitude").getAsDouble() - lon)));
        } else {
            newestFirst(list, sort == 2 ? "page_view" : "updatetime");
        }
        return pubList(list);
    }

    private JsonObject myPost(Req r) {
        JsonObject u = r.user();
        JsonObject p = find(store.cityPosts, "infoid", r.need("infoid", "信息"));
        failIf(p == null || flag(p, "_deleted") || !str(u, "userid").equals(str(p, "_userid")), "404", "信息不存在");
        return p;
    }

    private Object saveAuth(Req r, int authType, String[] required, String[] optional) {
        JsonObject u = r.user();
        JsonObject auth = store.certifications.get(str(u, "userid"));
        failIf(auth != null && !r.s("authid").isEmpty() && !r.s("authid").equals(str(auth, "authid")), "404", "认证信息不存在");
        String authid = auth == null ? store.newId("au") : str(auth, "authid");
        // No review desk here: a certification is approved at once, so the user can publish.
        JsonObject detail = obj("authid", authid, "sex", r.i("sex", 0), "latitude", number(r, "latitude"),
                "longitude", number(r, "longitude"), "updatetime", System.currentTimeMillis(), "audit_state", 1, "audit_reason", "");
        for (String f : required) {
            detail.addProperty(f, r.need(f, f));
        }
        for (String f : optional) {
            detail.addProperty(f, r.s(f));
        }
        store.certifications.put(str(u, "userid"), obj("authid", authid, "audit_state", 1, "auth_type", authType,
                "cityAuthPersonal", authType == 1 ? detail : null, "cityAuthCompany", authType == 1 ? null : detail));
        return null;
    }

    // ================= revelations, reporters, correspondents =================

    private void registerReporters() {
        get("hotlist/listRotationChart", r -> pubs(store.rows("rotationCharts")));
        post("hotlist/pageRevelations", r -> {
            String kw = countSearch(r.s("keywords"));
            return page(revelationViews(filter(store.revelations, rv -> "0".equals(str(rv, "revelations_target"))
                    && "1".equals(str(rv, "audit_state")) && contains(rv, kw, "content", "topic_name", "address", "title")),
                    r.userOrNull()), r);
        });
        post("hotlist/pageRevelationsArticle", r -> {
            String kw = countSearch(r.s("keywords"));
            return page(views(filter(store.articles, a -> flag(a, "_help") && online(a)
                    && contains(a, kw, "title", "digest", "content")), r.userOrNull()), r);
        });
        get("hotlist/listTopSearches", r -> arr(store.searchCounts.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue()).limit(10)
                .map(e -> obj("keywords", e.getKey(), "times", e.getValue()))));
        get("hotlist/listRevelationsTopic", r -> pubs(store.rows("revelationTopics")));
        post("hotlist/submitRevelations", r -> {
            JsonObject u = r.user();
            String target = r.s("revelations_target").isEmpty() ? "0" : r.s("revelations_target");
            failIf(target.equals("1") && find(store.rows("reporters"), "usercode", r.s("usercode")) == null, "404", "记者不存在");
            JsonObject topic = find(store.rows("revelationTopics"), "topic_id", r.s("topic_id"));
            store.revelations.add(obj("revelations_id", store.newId("rv"), "userid", str(u, "userid"),
                    "nickname", str(u, "nickname"), "head_url", str(u, "head_url"), "phone", r.s("phone"),
                    "content", r.need("content", "爆料内容"), "address", r.s("address"),
                    "pictures_Array", stringArray(r.p.get("pictures_Array")),
                    "topic_id", topic == null ? "" : str(topic, "topic_id"), "topic_name", topic == null ? "" : str(topic, "topic_name"),
                    "revelations_target", target, "usercode", target.equals("1") ? r.s("usercode") : "",
                    "audit_state", 0, "countLike", 0, "createtime", System.currentTimeMillis(),
                    "appLogo", str(store.config(), "appLogo"), "isCommentFold", false, "replyList", new JsonArray()));
            return null;
        });
        post("hotlist/pageMyRevelations", r -> {
            String uid = str(r.user(), "userid");
            return page(revelationViews(filter(store.revelations, rv -> uid.equals(str(rv, "userid"))), r.user()), r);
        });
        post("hotlist/deleteMyRevelations", r -> {
            JsonObject rv = find(store.revelations, "revelations_id", r.need("revelations_id", "爆料"));
            failIf(rv == null || !str(r.user(), "userid").equals(str(rv, "userid")), "404", "爆料不存在");
            store.revelations.remove(rv);
            return null;
        });
        post("hotlist/userRevelationsLike", r -> {
            JsonObject u = r.user();
            JsonObject rv = find(store.revelations, "revelations_id", r.need("revelations_id", "爆料"));
            failIf(rv == null, "404", "爆料不存在");
            String k = str(u, "userid") + "|" + str(rv, "revelations_id");
            boolean on = flag(r.p, "isLike");
            if (on ? store.revelationLikes.add(k) : store.revelationLikes.remove(k)) {
                add(rv, "countLike", on ? 1 : -1);
            }
            return null;
        });
        get("hotlist/findReporter", r -> {
            JsonObject rep = r.args.isEmpty() ? null : find(store.rows("reporters"), "usercode", r.args.get(0));
            failIf(rep == null, "404", "记者不存在");
            return pub(rep);
        });
        post("hotlist/askQuestion", r -> {
            JsonObject u = r.user();
            JsonObject rep = find(store.rows("reporters"), "usercode", r.need("response_usercode", "记者"));
            failIf(rep == null, "404", "记者不存在");
            store.questions.add(obj("question_id", store.newId("q"), "question", r.need("question", "问题"),
                    "request_userid", str(u, "userid"), "request_nickname", str(u, "nickname"), "request_phone", str(u, "phone"),
                    "request_time", System.currentTimeMillis(), "response_usercode", str(rep, "usercode"),
                    "response_username", str(rep, "username"), "response_headimg", str(rep, "headimg"),
                    "response_content", "", "response_state", 0, "response_time", 0,
                    "compid", str(rep, "compid"), "compname", str(rep, "compname")));
            return null;
        });
        post("hotlist/pageMyQuestion", r -> {
            String uid = str(r.user(), "userid");
            List<JsonObject> mine = filter(store.questions, q -> uid.equals(str(q, "request_userid")));
            newestFirst(mine, "request_time");
            return page(pubList(mine), r);
        });
        get("CorrespondentApply/isOpen", r -> store.seed.get("correspondentOpen"));
        get("CorrespondentApply/getInfo", r -> store.correspondentApplies.get(str(r.user(), "userid")));
        post("CorrespondentApply/submit", r -> {
            JsonObject u = r.user();
            // Stays pending (audit_status 0): the app shows its native "under review" view for it.
            JsonObject a = obj("userid", str(u, "userid"), "name", r.need("name", "姓名"),
                    "phone", r.s("phone").isEmpty() ? str(u, "phone") : r.s("phone"), "audit_status", 0, "audit_reason", "");
            for (String f : new String[]{"email", "work_company", "address", "apply_reason", "enclosure_url", "enclosure_name"}) {
                a.addProperty(f, r.s(f));
            }
            store.correspondentApplies.put(str(u, "userid"), a);
            return null;
        });
    }

    private String countSearch(String kw) {
        if (!kw.isEmpty()) {
            store.searchCounts.merge(kw, 1, Integer::sum);
        }
        return kw;
    }

    private List<JsonElement> revelationViews(List<JsonObject> list, JsonObject user) {
        newestFirst(list, "createtime");
        return list.stream().map(rv -> {
            JsonObject v = pub(rv);
            v.addProperty("isLike", user != null && store.revelationLikes.contains(str(user, "userid") + "|" + str(rv, "revelations_id")));
            v.addProperty("revelationsShareUrl", base + "pages/revelation/" + str(rv, "revelations_id") + ".html");
            return v;
        }).collect(Collectors.toList());
    }

    // ================= politics =================

    private void registerPolitics() {
        get("politicians/listUsableType", r -> pubs(store.rows("politicsTypes")));
        get("politicians/listUser", r -> {
            String type = r.args.isEmpty() ? r.s("type_id") : r.args.get(0);
            Map<Integer, JsonArray> groups = new TreeMap<>();
            for (JsonObject p : filter(store.rows("politicians"), p -> type.equals(str(p, "_type_id")))) {
                groups.computeIfAbsent(p.get("show_style").getAsInt(), k -> new JsonArray()).add(pub(p));
            }
            return arr(groups.values().stream());
        });
        get("politicians/pageUserArticle", r -> {
            failIf(r.args.size() < 3, "400", "参数不完整");
            return page(views(filter(store.articles, a -> r.args.get(0).equals(str(a, "_politician")) && online(a)),
                    r.userOrNull()), parse(r.args.get(1), 1), parse(r.args.get(2), 10));
        });
        get("politicians/listUserTimeline", r -> {
            String userid = r.args.isEmpty() ? "" : r.args.get(0);
            Map<Integer, JsonArray> years = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject t : filter(store.rows("timelines"), t -> userid.equals(str(t, "userid")))) {
                years.computeIfAbsent(t.get("time_year").getAsInt(), k -> new JsonArray()).add(pub(t));
            }
            return arr(years.entrySet().stream().map(y -> obj("time_year", y.getKey(), "line", y.getValue())));
        });
    }

    // ================= services, activities, votes, forms, uploads =================

    private void registerServices() {
        get("activity/activityList", r -> pubs(filter(store.rows("services"),
                s -> r.s("menuid").isEmpty() || r.s("menuid").equals(str(s, "_menuid")))));
        // "My activities": the services marked as activities (_activity); joining happens in their H5 pages.
        get("personCenter/myActivity", r -> {
            r.user();
            return arr(store.rows("services").stream().flatMap(s -> rows(s.getAsJsonArray("appActivityVoList")).stream())
                    .filter(a -> flag(a, "_activity")).map(Api::pub));
        });
        post("VoteController/companyActivityList", r -> {
            r.user();
            return page(pubList(filter(store.rows("votes"), v -> r.s("company_id").isEmpty()
                    || r.s("company_id").equals(str(v, "company_id")))), r);
        });
        get("CUSTOM-FORM/form/answer/count", r -> obj("allAnswerFormCount", store.rows("forms").size(),
                "myAnswerFormCount", myForms(r.user()).size()));
        get("CUSTOM-FORM/form/answer/list", r -> {
            r.user();
            return page(pubList(store.rows("forms")), r);
        });
        get("CUSTOM-FORM/form/user/answer/list", r -> page(pubList(myForms(r.user())), r));
        get("CUSTOM-FORM/form/answer/url", r -> {
            r.user();
            JsonObject f = find(store.rows("forms"), "id", r.need("id", "表单"));
            failIf(f == null, "404", "该数据已被删除");
            // the answer page's address with its query, to which the app appends "&token=…"
            JsonObject v = pub(f);
            v.addProperty("url", str(f, "url").isEmpty() ? "" : str(f, "url") + "?id=" + str(f, "id"));
            return v;
        });
        // Posted by the served form page (pages/h5/form_<id>.html), as the form service's own H5 does.
        post("CUSTOM-FORM/form/answer/submit", r -> {
            JsonObject u = r.user();
            JsonObject f = find(store.rows("forms"), "id", r.need("id", "表单"));
            failIf(f == null || str(f, "url").isEmpty(), "404", "该数据已被删除");
            JsonObject answer = r.p.deepCopy();
            answer.remove("token");
            answer.addProperty("_userid", str(u, "userid"));
            answer.addProperty("_time", System.currentTimeMillis());
            store.formAnswers.add(answer);
            return null;
        });
        // Retrofit multipart uploads: b(imgFile) avatar, uploadImage(imgFile), uploadFile(file).
        post("upload/uploadHeadImage", r -> upload(r, "imgFile"));
        post("upload/uploadImage", r -> upload(r, "imgFile"));
        post("upload/uploadFile", r -> upload(r, "file"));
    }

    /**
     * The weather service (whapi/json/alicityweather/aqi, condition, forecast15days by form field
     * cityId): {code, msg, data:{aqi|condition|forecast}} from the seed's weather of that city,
     * without the envelope; code 0 is success.
     */
    JsonObject weather(Req r) {
        String part = r.path.substring(r.path.lastIndexOf('/') + 1);
        String key = part.equals("forecast15days") ? "forecast" : part;
        JsonObject city = find(store.rows("weather"), "cityId", r.s("cityId"));
        if (city == null || !city.has(key)) {
            return obj("code", 10, "msg", "城市或数据不存在");
        }
        return obj("code", 0, "msg", "success", "data", obj(key, city.get(key)));
    }

    private List<JsonObject> myForms(JsonObject user) {
        Set<String> ids = store.formAnswers.stream().filter(a -> str(user, "userid").equals(str(a, "_userid")))
                .map(a -> str(a, "id")).collect(Collectors.toSet());
        return filter(store.rows("forms"), f -> ids.contains(str(f, "id")));
    }

    private Object upload(Req r, String field) {
        r.user();
        Upload up = r.files.containsKey(field) || r.files.isEmpty() ? r.files.get(field) : r.files.values().iterator().next();
        failIf(up == null || up.bytes.length == 0, "400", "请选择要上传的文件");
        String name = up.fileName.substring(up.fileName.lastIndexOf('/') + 1).replace("\\", "_");
        String path = "files/" + store.newToken().substring(0, 12) + "/" + (name.isEmpty() ? "file" : name);
        store.files.put(path, new Store.StoredFile(up.contentType, up.bytes));
        return base + encodePath(path);
    }

    /** Percent-encodes each segment of a path (the store keeps paths decoded). */
    static String encodePath(String path) {
        return Arrays.stream(path.split("/")).map(seg -> {
            try {
                return java.net.URLEncoder.encode(seg, "UTF-8").replace("+", "%20");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }).collect(Collectors.joining("/"));
    }

    // ================= media subscriptions (Retrofit ApiService) =================

    private void registerSubscriptions() {
        // isSub: whether the caller (if logged in) has subscribed the account
        get("mediaSubscribe/listSubscriptionType", r -> arr(store.rows("mediaTypes").stream().map(t -> {
            JsonObject v = pub(t);
            List<String> mine = mediaSubs(r.userOrNull());
            v.add("subList", arr(strings(t.get("_accounts")).stream().map(this::account)
                    .filter(a -> a != null && !flag(a, "_expired")).map(a -> {
                        JsonObject s = pub(a);
                        s.addProperty("isSub", mine.contains(str(a, "subscriptionid")));
                        return s;
                    })));
            return v;
        })));
        get("mediaSubscribe/listUserSubscription", r -> pubs(mediaSubs(r.user()).stream().map(this::account)
                .collect(Collectors.toList())));
        get("mediaSubscribe/listInvalidSubscription", r -> pubs(filter(store.rows("mediaAccounts"), a -> flag(a, "_expired"))));
        Handler articles = r -> {
            List<String> ids = strings(r.p.get("subscriptionidList"));
            List<String> wanted = ids.isEmpty() && r.userOrNull() != null ? mediaSubs(r.userOrNull()) : ids;
            return page(pubList(filter(store.rows("mediaArticles"), a -> wanted.contains(str(a, "_subscriptionid")))), r);
        };
        post("mediaSubscribe/pageSubscriptionArticle", articles);
        post("mediaSubscribe/pageArticleBySubscription", articles);
        post("mediaSubscribe/subscribe", r -> {
            List<String> subs = mediaSubs(r.user());
            JsonObject acc = account(r.need("subscriptionid", "订阅号"));
            failIf(acc == null || flag(acc, "_expired"), "404", "订阅号不存在或已失效");
            if (!subs.contains(str(acc, "subscriptionid"))) {
                subs.add(str(acc, "subscriptionid"));
            }
            return null;
        });
        post("mediaSubscribe/unsubscribe", r -> {
            mediaSubs(r.user()).remove(r.need("subscriptionid", "订阅号"));
            return null;
        });
        // Retrofit a(PutSubIdBody): subscriptions kept locally before login are added to the account.
        post("mediaSubscribe/saveLocalSubscription", r -> {
            List<String> subs = mediaSubs(r.user());
            for (String id : strings(r.p.get("subscriptionidList"))) {
                JsonObject acc = account(id);
                if (acc != null && !flag(acc, "_expired") && !subs.contains(id)) {
                    subs.add(id);
                }
            }
            return null;
        });
        post("mediaSubscribe/getVideoUrl", r -> {
            JsonObject a = find(store.rows("mediaArticles"), "id", r.need("id", "id"));
            failIf(a == null, "404", "视频不存在");
            return a.has("_video") ? str(a, "_video") : str(a, "url");
        });
    }

    private JsonObject account(String id) {
        return find(store.rows("mediaAccounts"), "subscriptionid", id);
    }

    private List<String> mediaSubs(JsonObject user) {
        return subs(user, store.rows("mediaAccounts"), store.mediaSubs, "subscriptionid");
    }

    // ================= H5 pages =================

    /** Simple H5 pages under base + "pages/": article, comments, revelation, form and other pages. */
    String page(String path) {
        String name = path.replaceAll("\\.html$", "");
        String[] parts = name.split("/");
        if (parts[0].equals("article") && parts.length == 2) {
            JsonObject a = store.article(parts[1]);
            return a == null || !online(a) ? null : html(str(a, "title"), "<p>" + esc(str(a, "source")) + " "
                    + esc(str(a, "author")) + "</p>" + (str(a, "content") == null ? "" : str(a, "content")));
        }
        if (parts[0].equals("comments") && parts.length == 3) {
            String list = filter(store.comments, c -> parts[1].equals(str(c, "type")) && parts[2].equals(str(c, "targetid")))
                    .stream().map(c -> "<p><b>" + esc(str(c, "user_nickname")) + "</b>：" + esc(str(c, "comment_content")) + "</p>")
                    .collect(Collectors.joining());
            return html("评论", list.isEmpty() ? "<p>暂无评论</p>" : list);
        }
        if (parts[0].equals("revelation") && parts.length == 2) {
            JsonObject rv = find(store.revelations, "revelations_id", parts[1]);
            return rv == null ? null : html("爆料", "<p>" + esc(str(rv, "content")) + "</p>");
        }
        if (name.startsWith("h5/form_")) {
            JsonObject f = find(store.rows("forms"), "id", name.substring(8));
            return f == null ? null : html(str(f, "name"), "<form method=\"post\" action=\"" + base
                    + "CUSTOM-FORM/form/answer/submit\"><input type=\"hidden\" name=\"id\" value=\"" + esc(str(f, "id"))
                    + "\"><input type=\"hidden\" name=\"token\" id=\"token\"><p><textarea name=\"answer\"></textarea></p>"
                    + "<p><button type=\"submit\">提交</button></p></form><script>document.getElementById('token').value="
                    + "new URLSearchParams(location.search).get('token')||'';</script>");
        }
        return name.startsWith("h5/") ? html(name.substring(3), "<p>" + esc(str(store.config(), "appTitle")) + "</p>") : null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ================= helpers =================

    private static void failIf(boolean failed, String code, String message) {
        if (failed) {
            throw new ApiError(code, message);
        }
    }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonArray arr(java.util.stream.Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static <T> List<T> filter(Collection<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    static JsonObject find(List<JsonObject> items, String field, String value) {
        return items.stream().filter(o -> value != null && value.equals(str(o, field))).findFirst().orElse(null);
    }

    /** A deep copy without the internal "_" fields. */
    static JsonObject pub(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                JsonElement x = e.getValue();
                v.add(e.getKey(), x.isJsonObject() ? pub(x.getAsJsonObject()) : x.isJsonArray() ? pubAll(x.getAsJsonArray()) : x);
            }
        }
        return v;
    }

    static JsonArray pubAll(JsonArray a) {
        JsonArray out = new JsonArray();
        a.forEach(x -> out.add(x.isJsonObject() ? pub(x.getAsJsonObject()) : x.isJsonArray() ? pubAll(x.getAsJsonArray()) : x));
        return out;
    }

    static JsonArray pubs(Collection<JsonObject> items) {
        return arr(items.stream().map(Api::pub));
    }

    static List<JsonElement> pubList(List<JsonObject> items) {
        return items.stream().map(Api::pub).collect(Collectors.toList());
    }

    private JsonObject page(List<JsonElement> items, Req r) {
        return page(items, r.p.has("pageNum") ? r.i("pageNum", 1) : r.i("pageNo", 1), r.i("pageSize", 10));
    }

    /** {list, isFirstPage, isLastPage, total, pageNum, pageSize} of one page (from 1; size 10 if not positive). */
    static JsonObject page(List<JsonElement> items, int pageNum, int pageSize) {
        int num = Math.max(1, pageNum);
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min(items.size(), (num - 1) * size);
        return obj("list", arr(items.subList(from, Math.min(items.size(), from + size))), "isFirstPage", num == 1,
                "isLastPage", from + size >= items.size(), "total", items.size(), "pageNum", num, "pageSize", size);
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double number(Req r, String field) {
        try {
            return r.s(field).isEmpty() ? 0 : Double.parseDouble(r.s(field));
        } catch (NumberFormatException e) {
            throw new ApiError("400", field + "格式不正确");
        }
    }

    private static void add(JsonObject o, String field, int delta) {
        int now = o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
        o.addProperty(field, Math.max(0, now + delta));
    }

    /** Sorts by the field, largest first; of equal ones the later added comes first. */
    private static void newestFirst(List<JsonObject> list, String field) {
        Collections.reverse(list);
        list.sort(Comparator.comparingDouble((JsonObject o) -> o.has(field) && !o.get(field).isJsonNull()
                ? o.get(field).getAsDouble() : 0).reversed());
    }

    /** True when keyword is empty or one of the fields contains it. */
    private static boolean contains(JsonObject o, String keyword, String... fields) {
        return keyword == null || keyword.isEmpty()
                || Arrays.stream(fields).map(f -> str(o, f)).anyMatch(v -> v != null && v.contains(keyword));
    }

    private static boolean intersects(JsonElement array, Set<String> ids) {
        return strings(array).stream().anyMatch(ids::contains);
    }

    /** The strings of a JSON array, of a JSON text of one, or of a comma-separated text. */
    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) {
                return strings(new JsonParser().parse(s));
            }
            Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).forEach(out::add);
        } else if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> {
                if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            });
        }
        return out;
    }

    private static JsonArray stringArray(JsonElement e) {
        return arr(strings(e).stream().map(JsonPrimitive::new));
    }
}
