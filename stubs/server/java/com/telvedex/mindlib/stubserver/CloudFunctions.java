/*
 * Part of the backend stand-in (see MindStubServer): the cloud functions of api/ApiService, each
 * doing its work on the Store and answering the shape its caller parses out of "result":
 * {msg, err, tips, data (JSON text)} (FuncMsgResult), plus dataObject (FuncMsgDataResult) or
 * results (FuncResultObject), or for a few functions the entity itself. Success is msg "succeed";
 * refusals use the FuncResult codes the callers check (hasPraise, noCoin, noPermission, ...).
 * Lists page by skip/limit or the 1-based page of 20. Functions named manager* (and the apply
 * reviews) need a user of type >= 2, getUsersByManager type >= 3, as the app's screens do; the
 * owner of an article's subject may also fold it (managerArticle 206/207).
 */
package com.telvedex.mindlib.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.telvedex.mindlib.stubserver.Store.flag;
import static com.telvedex.mindlib.stubserver.Store.is;
import static com.telvedex.mindlib.stubserver.Store.num;
import static com.telvedex.mindlib.stubserver.Store.str;

final class CloudFunctions {
    interface Fn {
        /** The inner answer: a JsonElement, a raw String, or null for HTTP 404. */
        Object run(JsonObject body, JsonObject user) throws Exception;
    }

    /** The fields PostInfoFiller adds to every body; they describe the request, not the object. */
    private static final Set<String> BASE = Set.of("appVersion", "appVersionName", "brand", "deviceId", "deviceType",
            "loginUserId", "requestDate", "requestSource", "sessionToken", "sysVersionName", "systemVersion", "username");
    private final Map<String, Fn> functions = new HashMap<>();
    private final MindStubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final byte[] visitorSecret = new byte[32];

    CloudFunctions(MindStubServer server, Store store) {
        this.server = server;
        this.store = store;
        random.nextBytes(visitorSecret);
        appFunctions();
        articleFunctions();
        scoreFunctions();
        commentFunctions("getArticleCommentList", "addArticleComment", "deleteArticleComment", "managerComment",
                "ArticleComment", "article", "Article", "articleId", false);
        commentFunctions("getArticleCollectCommentList", "addArticleCollectComment", "deleteArticleCollectComment",
                "managerArticleCollectComment", "ArticleCollectComment", "articleCollect", "ArticleCollect", "collectId", false);
        commentFunctions("getTrpgModuleCommentList", "addTrpgModuleComment", "deleteTrpgModuleComment",
                "managerTrpgModuleComment", "TrpgModuleComment", "trpgModule", "TrpgModule", "moduleId", true);
        subjectFunctions();
        userFunctions();
        libraryFunctions();
        trpgFunctions();
    }

    Object call(String name, JsonObject body, JsonObject user) throws Exception {
        Fn fn = functions.get(name);
        return fn == null ? null : fn.run(body, user);
    }

    private void fn(String name, Fn fn) {
        functions.put(name, fn);
    }

    // ---- answers ----

    static JsonObject msg(String msg, String tips) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        if (tips != null) answer.addProperty("tips", tips);
        return answer;
    }

    static JsonObject ok() {
        return msg("succeed", null);
    }

    static JsonObject data(JsonElement dataObject) {
        return data(dataObject, null);
    }

    /** Success with tips, for the callers that show the tips of a success. */
    static JsonObject data(JsonElement dataObject, String tips) {
        JsonObject answer = msg("succeed", tips);
        answer.add("dataObject", dataObject);
        return answer;
    }

    /** FuncMsgResult whose data is the object as JSON text. */
    static JsonObject text(JsonObject object, String tips) {
        JsonObject answer = msg("succeed", tips);
        answer.addProperty("data", object.toString());
        return answer;
    }

    /** A FuncResultObject answer whose error field is set. */
    static JsonObject error(JsonObject answer, String error) {
        answer.addProperty("error", error);
        return answer;
    }

    static JsonObject results(List<JsonObject> items) {
        JsonObject answer = ok();
        answer.add("results", MindStubServer.array(items));
        return answer;
    }

    private static Fn login(Fn fn) {
        return (body, user) -> user == null ? msg("fail", "请先登录") : fn.run(body, user);
    }

    private static Fn manager(int type, Fn fn) {
        return (body, user) -> user == null || num(user, "type", 0) < type ? msg("noPermission", "没有管理权限") : fn.run(body, user);
    }

    // ---- helpers ----

    private static String uid(JsonObject user) {
        return str(user, "objectId");
    }

    private static boolean isManager(JsonObject user) {
        return num(user, "type", 0) >= 2;
    }

    private static boolean shown(JsonObject object) {
        return flag(object, "show", true);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int action(JsonObject body) {
        return num(body, "action", num(body, "actionType", 0));
    }

    private static String or(String value, String fallback) {
        return blank(value) ? fallback : value;
    }

    private static boolean matches(JsonObject object, String key, String... fields) {
        if (blank(key)) return true;
        for (String field : fields) {
            JsonElement value = object.get(field);
            if (value != null && value.toString().contains(key)) return true;
        }
        return false;
    }

    private static JsonObject dateType() {
        JsonObject date = new JsonObject();
        date.addProperty("__type", "Date");
        date.addProperty("iso", Store.now());
        return date;
    }

    private static JsonObject file(String url, String name) {
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("filename", name);
        return file;
    }

    /** Copies the body's own fields (not the request fields) onto the object, skipping some. */
    private static void copy(JsonObject body, JsonObject to, String... skip) {
        List<String> skipped = List.of(skip);
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!BASE.contains(entry.getKey()) && !skipped.contains(entry.getKey()) && !entry.getValue().isJsonNull()) {
                to.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /** Sets a reference field from a body id; an empty id clears it. */
    private static void ref(JsonObject object, String field, JsonObject body, String key) {
        if (!body.has(key)) return;
        String id = str(body, key);
        if (blank(id)) object.remove(field); else object.addProperty(field, id);
    }

    private List<JsonObject> list(String table, Predicate<JsonObject> where, String order, JsonObject body,
                                  Function<JsonObject, JsonObject> view) {
        List<JsonObject> page = Store.page(Store.sort(store.find(table, where), order), body);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject object : page) out.add(view.apply(object));
        return out;
    }

    private JsonObject view(String table, JsonObject object) {
        return store.view(table, object);
    }

    private JsonObject single(String table) {
        List<JsonObject> all = Store.sort(store.find(table, x -> true), "-createdAt");
        return all.isEmpty() ? new JsonObject() : view(table, all.get(0));
    }

    private JsonObject record(String table, JsonObject body, JsonObject user) {
        JsonObject record = new JsonObject();
        copy(body, record);
        if (user != null) record.addProperty("from", uid(user));
        return store.add(table, record);
    }

    /** A user by objectId, number or username. */
    private JsonObject findUser(String key) {
        if (blank(key)) return null;
        JsonObject user = store.get("_User", key);
        return user != null ? user : store.first("_User", u -> key.equals(str(u, "username"))
                || key.equals(String.valueOf(num(u, "num", -1))));
    }

    private void notify(String userId, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("to", userId);
        message.addProperty("content", content);
        message.addProperty("messageType", 1);
        message.addProperty("status", 2);
        store.add("Message", message);
    }

    // ---- relations: (kind, from, to) rows for praise, collect, reward, follow, partner, ... ----

    private boolean related(String kind, String from, String to) {
        return from != null && store.first("Relation", r -> is(r, "kind", kind) && is(r, "from", from) && is(r, "to", to)) != null;
    }

    private boolean relate(String kind, String from, String to) {
        if (related(kind, from, to)) return false;
        JsonObject relation = new JsonObject();
        relation.addProperty("kind", kind);
        relation.addProperty("from", from);
        relation.addProperty("to", to);
        store.add("Relation", relation);
        return true;
    }

    private boolean unrelate(String kind, String from, String to) {
        JsonObject relation = store.first("Relation", r -> is(r, "kind", kind) && is(r, "from", from) && is(r, "to", to));
        return relation != null && store.remove("Relation", str(relation, "objectId"));
    }

    private List<String> linked(String kind, String id, boolean forward) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : Store.sort(store.find("Relation", r -> is(r, "kind", kind) && is(r, forward ? "from" : "to", id)), "-createdAt")) {
            ids.add(str(r, forward ? "to" : "from"));
        }
        return ids;
    }

    private List<JsonObject> objects(String table, List<String> ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject object = store.get(table, id);
            if (object != null) found.add(object);
        }
        return found;
    }

    private void removeAll(String table, Predicate<JsonObject> where) {
        for (JsonObject object : store.find(table, where)) store.remove(table, str(object, "objectId"));
    }

    // ---- views with the viewer's state ----

    private JsonObject userInfo(JsonObject user, JsonObject viewer) {
        JsonObject info = view("_User", user);
        String id = uid(user);
        List<JsonObject> articles = store.find("Article", a -> is(a, "author", id) && shown(a));
        int praises = 0;
        for (JsonObject article : articles) praises += num(article, "thumbUpCount", 0);
        info.addProperty("articleCount", articles.size());
        info.addProperty("praiseCount", praises);
        info.addProperty("isFollow", related("followUser", uid(viewer), id));
        return info;
    }

    private JsonObject articleInfo(JsonObject article, JsonObject viewer) {
        JsonObject info = view("Article", article);
        String id = str(article, "objectId"), me = uid(viewer);
        boolean own = is(article, "author", me);
        info.addProperty("isCollect", related("collectArticle", me, id));
        info.addProperty("isPraise", related("praiseArticle", me, id));
        info.addProperty("isReward", related("rewardArticle", me, id));
        info.addProperty("showManageMenu", isManager(viewer));
        info.addProperty("showManageUserMenu", isManager(viewer));
        info.addProperty("showReportMenu", me != null && !own);
        info.addProperty("canScore", me == null || !own);
        return info;
    }

    private JsonObject withManageMenu(JsonObject view, JsonObject viewer) {
        view.addProperty("showManageMenu", isManager(viewer));
        return view;
    }

    /** A subject as listed, with the count of its shown articles. */
    private JsonObject subjectView(JsonObject subject) {
        JsonObject view = view("Subject", subject);
        String id = str(subject, "objectId");
        view.addProperty("articleCount", store.find("Article", a -> is(a, "subject", id) && shown(a)).size());
        return view;
    }

    private JsonObject subjectInfo(JsonObject subject, JsonObject viewer) {
        JsonObject info = subjectView(subject);
        info.addProperty("isFollow", related("followSubject", uid(viewer), str(subject, "objectId")));
        return info;
    }

    private JsonObject moduleInfo(JsonObject module, JsonObject viewer) {
        JsonObject info = view("TrpgModule", module);
        String id = str(module, "objectId"), me = uid(viewer);
        info.addProperty("isPraise", related("praiseModule", me, id));
        info.addProperty("isCollect", related("collectModule", me, id));
        info.addProperty("isReward", related("rewardModule", me, id));
        info.addProperty("showManageMenu", isManager(viewer));
        return info;
    }

    // ---- shared do-praise / do-collect / do-reward ----

    /** action > 0 adds the viewer's mark and the count, action 0 takes them back. */
    private Fn toggle(String table, String idKey, String kind, String count, String already) {
        return login((body, user) -> {
            JsonObject target = store.get(table, str(body, idKey));
            if (target == null) return msg("fail", "内容不存在或已被删除");
            String id = str(target, "objectId");
            if (action(body) > 0) {
                if (!relate(kind, uid(user), id)) return msg(already, null);
                Store.increment(target, count, 1);
            } else if (unrelate(kind, uid(user), id)) {
                Store.increment(target, count, -1);
            }
            return ok();
        });
    }

    /** Moves coin from the viewer to the author once per work. */
    private Fn reward(String table, String idKey, String kind, String count, boolean countCoins) {
        return login((body, user) -> {
            JsonObject target = store.get(table, str(body, idKey));
            int coin = num(body, "coin", 0);
            if (target == null) return msg("fail", "内容不存在或已被删除");
            if (is(target, "author", uid(user))) return msg("cantRewardSelf", null);
            if (coin <= 0) return msg("invalidParams", "打赏金币数无效");
            if (related(kind, uid(user), str(target, "objectId"))) return msg("hasReward", null);
            if (num(user, "coin", 0) < coin) return msg("noCoin", null);
            JsonObject author = store.get("_User", str(target, "author"));
            Store.increment(user, "coin", -coin);
            if (author != null) Store.increment(author, "coin", coin);
            relate(kind, uid(user), str(target, "objectId"));
            Store.increment(target, count, countCoins ? coin : 1);
            return ok();
        });
    }

    // ---- app: config, update, device, session, home, feedback, records ----

    private void appFunctions() {
        fn("getAppConfig", (b, u) -> single("AppConfig"));
        fn("getSplashConfig", (b, u) -> single("SplashConfig"));
        Fn update = (b, u) -> {
            int installed = num(b, "appVersion", 0);
            List<JsonObject> offered = Store.sort(store.find("AppUpdate", x -> num(x, "versionCode", 0) > installed), "-versionCode");
            if (offered.isEmpty()) return null; // 404: the app reads it as "no update published yet"
            JsonObject offer = view("AppUpdate", offered.get(0));
            offer.addProperty("update", true);
            return data(offer);
        };
        fn("getAppUpdate", update);
        fn("getOfficialAppUpdate", update);
        fn("uploadDeviceInfo", (b, u) -> {
            JsonObject device = store.get("Device", str(b, "mainId"));
            if (device == null) device = store.add("Device", new JsonObject());
            String[][] fields = {{"devideId", "deviceId"}, {"deviceType", "deviceTypeStr"}, {"brand", "brand"},
                    {"sysVersionName", "sysVersionName"}, {"sysVersionCode", "systemVersion"},
                    {"appVersionName", "appVersionName"}, {"appVersionCode", "appVersion"}};
            for (String[] field : fields) {
                if (b.has(field[1])) device.add(field[0], b.get(field[1]));
            }
            if (u != null) device.addProperty("user", uid(u));
            Store.touch(device);
            return text(view("Device", device), null);
        });
        fn("checkLoginState", (b, u) -> {
            JsonObject state = new JsonObject();
            state.addProperty("isLoginValid", u != null);
            state.addProperty("enableLoginIM", false);
            if (u != null && u.has("userSign")) state.add("userSign", u.get("userSign"));
            return data(state);
        });
        fn("submitAppFeedback", login((b, u) -> {
            JsonObject feedback = record("Feedback", b, u);
            String number = "FB" + DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.of("Asia/Shanghai"))
                    .format(java.time.Instant.now()) + "-" + store.randomText(16, "0123456789ABCDEF");
            feedback.addProperty("feedbackNumber", number);
            JsonObject answer = new JsonObject();
            answer.addProperty("feedbackId", str(feedback, "objectId"));
            answer.addProperty("feedbackNumber", number);
            return data(answer);
        }));
        fn("getHomeRecDatasV3", (b, u) -> results(list("Article", CloudFunctions::shown,
                num(b, "tabId", 100) == 100 ? "-priority,-subPriority,-createdAt" : "-createdAt", b, a -> articleInfo(a, u))));
        fn("recordArticleShare", (b, u) -> {
            record("Share", b, u);
            return ok();
        });
        fn("recordTrpgRoomShare", functions.get("recordArticleShare"));
        fn("recordTrpgRoleCardShare", functions.get("recordArticleShare"));
        fn("recordBrowseContent", (b, u) -> {
            record("Browse", b, u);
            return ok();
        });
        fn("handleRecommendDialog", login((b, u) -> {
            record("RecommendAction", b, u);
            return ok();
        }));
    }

    // ---- articles, partners, series, works info, drafts, collections ----

    private boolean canEdit(JsonObject article, JsonObject user) {
        return user != null && (is(article, "author", uid(user)) || related("partner", str(article, "objectId"), uid(user)));
    }

    private boolean canPost(JsonObject subject, JsonObject user) {
        return !flag(subject, "readOnly", false) || is(subject, "owner", uid(user)) || isManager(user);
    }

    private void writeArticle(JsonObject article, JsonObject body) {
        for (String key : new String[] {"title", "content", "description", "show", "assist", "allowTop", "allowRemind", "worksType", "endnote"}) {
            if (body.has(key)) article.add(key, body.get(key));
        }
        ref(article, "subject", body, "subjectId");
        ref(article, "series", body, "seriesId");
        ref(article, "copyright", body, "copyrightId");
        Matcher image = Pattern.compile("<img[^>]+src=\"([^\"]+)\"").matcher(or(str(body, "content"), ""));
        if (flag(body, "autoHeaderImage", false) && image.find()) {
            article.add("headerImage", file(image.group(1), image.group(1).replaceAll(".*/", "")));
        }
        article.add("modifyedAt", dateType());
        Store.touch(article);
    }

    private void articleFunctions() {
        fn("getArticleListByUser", (b, u) -> {
            String target = or(str(b, "targetUserId"), uid(u));
            boolean self = target != null && target.equals(uid(u));
            // "myArticleAssist" lists the articles the user co-writes; any other source the own ones.
            boolean assist = "myArticleAssist".equals(str(b, "requestSource"));
            return results(list("Article", a -> (assist ? related("partner", str(a, "objectId"), target) : is(a, "author", target))
                    && (self || shown(a)), "-createdAt", b, a -> articleInfo(a, u)));
        });
        fn("getRandomArticle", (b, u) -> {
            List<JsonObject> all = store.find("Article", a -> shown(a) && !is(a, "objectId", str(b, "articleId")));
            return all.isEmpty() ? msg("fail", "暂时没有可以推荐的作品") : data(articleInfo(all.get(random.nextInt(all.size())), u));
        });
        fn("getArticleById", (b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null || !shown(a) && !canEdit(a, u) && !isManager(u)) return msg("fail", "作品不存在或已被删除");
            return data(articleInfo(a, u));
        });
        fn("getArticleForEditMode", login((b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            return canEdit(a, u) ? data(articleInfo(a, u)) : msg("noPermission", "只有作者和共著者可以编辑");
        }));
        fn("checkEditArticlePermission", login((b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            return canEdit(a, u) ? ok() : msg("noPermission", "只有作者和共著者可以编辑");
        }));
        fn("updateArticleReadCount", (b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            Store.increment(a, "readCount", Math.max(1, num(b, "increment", 1)));
            return ok();
        });
        fn("addArticle", login((b, u) -> {
            if (flag(u, "silent", false)) return msg("InSilent", "你已被禁言，暂时不能发布");
            JsonObject subject = store.get("Subject", str(b, "subjectId"));
            if (subject == null) return msg("fail", "请选择作品所在的主题");
            if (!canPost(subject, u)) return msg("readOnly", "该主题只读");
            if (blank(str(b, "title")) || blank(str(b, "content"))) return msg("invalidParams", "标题和内容不能为空");
            JsonObject a = new JsonObject();
            writeArticle(a, b);
            a.addProperty("author", uid(u));
            a.addProperty("status", 0);
            for (String count : new String[] {"readCount", "thumbUpCount", "collectCount", "commentCount", "rewardCount"}) {
                a.addProperty(count, 0);
            }
            store.add("Article", a);
            Store.increment(subject, "articleCount", 1);
            return text(view("Article", a), "发布成功");
        }));
        fn("updateArticle", login((b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            if (!canEdit(a, u)) return msg("noPermission", "只有作者和共著者可以编辑");
            if (flag(u, "silent", false)) return msg("InSilent", "你已被禁言，暂时不能发布");
            JsonObject subject = store.get("Subject", or(str(b, "subjectId"), str(a, "subject")));
            if (subject == null) return msg("fail", "请选择作品所在的主题");
            if (!canPost(subject, u)) return msg("readOnly", "该主题只读");
            if (!is(a, "subject", str(subject, "objectId"))) {
                JsonObject old = store.get("Subject", str(a, "subject"));
                if (old != null) Store.increment(old, "articleCount", -1);
                Store.increment(subject, "articleCount", 1);
            }
            writeArticle(a, b);
            return text(view("Article", a), "保存成功");
        }));
        fn("deleteArticle", login((b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            if (!is(a, "author", uid(u)) && !isManager(u)) return msg("noPermission", "只有作者可以删除");
            String id = str(a, "objectId");
            store.remove("Article", id);
            JsonObject subject = store.get("Subject", str(a, "subject"));
            if (subject != null) Store.increment(subject, "articleCount", -1);
            removeAll("ArticleComment", c -> is(c, "article", id));
            removeAll("ArticleScore", s -> is(s, "article", id));
            removeAll("Relation", r -> is(r, "to", id) || is(r, "from", id));
            return msg("succeed", "删除成功");
        }));
        fn("modifyArticlePartnerById", login((b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            if (!is(a, "author", uid(u))) return msg("noPermission", "只有作者可以管理共著者");
            String id = str(a, "objectId");
            JsonObject partner = findUser(str(b, "targetUserId"));
            if (partner == null) return msg("fail", "用户不存在");
            if (action(b) == 2) {
                unrelate("partner", id, uid(partner));
                return msg("succeed", "已移除共著者");
            }
            if (is(a, "author", uid(partner))) return msg("fail", "不能添加自己为共著者");
            if (related("partner", id, uid(partner))) return msg("fail", "该用户已是共著者");
            if (linked("partner", id, true).size() >= 5) return msg("reachLimit", "共著者已达上限");
            relate("partner", id, uid(partner));
            return msg("succeed", "已添加共著者");
        }));
        fn("getArticlePartnerList", (b, u) -> {
            List<JsonObject> partners = new ArrayList<>();
            for (JsonObject user : Store.page(objects("_User", linked("partner", str(b, "articleId"), true)), b)) {
                partners.add(userInfo(user, u));
            }
            return results(partners);
        });
        fn("getArticleSeriesList", (b, u) -> results(list("ArticleSeries",
                s -> is(s, "subject", str(b, "subjectId")) && shown(s), "-priority,createdAt", b, s -> view("ArticleSeries", s))));
        fn("getWorksInfo", (b, u) -> {
            JsonObject works = store.first("WorksInfo", w -> is(w, "works", str(b, "worksId")) && num(w, "bizType", 1) == num(b, "bizType", 1));
            JsonObject info = works == null ? new JsonObject() : view("WorksInfo", works);
            info.addProperty("isEmpty", works == null);
            return data(info);
        });
        fn("updateWorksInfo", login((b, u) -> {
            JsonObject article = store.get("Article", str(b, "worksId"));
            if (article == null) return msg("fail", "作品不存在或已被删除");
            if (!canEdit(article, u)) return msg("noPermission", "只有作者和共著者可以编辑");
            JsonObject works = store.first("WorksInfo", w -> is(w, "works", str(article, "objectId")));
            if (works == null) {
                works = new JsonObject();
                works.addProperty("works", str(article, "objectId"));
                store.add("WorksInfo", works);
            }
            copy(b, works, "worksId", "worksInfoId", "copyrightId");
            ref(works, "copyright", b, "copyrightId");
            Store.touch(works);
            article.addProperty("worksInfo", str(works, "objectId"));
            return text(view("WorksInfo", works), "保存成功");
        }));
        fn("downloadArticleDraft", login((b, u) -> results(list("ArticleDraft", d -> is(d, "author", uid(u)),
                "-createdAt", b, d -> view("ArticleDraft", d)))));
        fn("getArticleDraftCount", login((b, u) -> {
            JsonObject info = new JsonObject();
            info.addProperty("count", store.find("ArticleDraft", d -> is(d, "author", uid(u))).size());
            info.addProperty("limit", 20);
            return info;
        }));
        fn("uploadArticleDraft", login((b, u) -> {
            JsonArray answers = new JsonArray();
            int status = num(b, "status", 2);
            for (JsonElement element : b.has("draftData") ? b.getAsJsonArray("draftData") : new JsonArray()) {
                JsonObject local = element.getAsJsonObject(), answer = new JsonObject(), done = new JsonObject();
                JsonObject draft = status == 2 ? new JsonObject() : store.get("ArticleDraft", str(local, "objectId"));
                if (draft == null || status != 2 && !is(draft, "author", uid(u))) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", 101);
                    error.addProperty("error", "object not found");
                    answer.add("error", error);
                    answers.add(answer);
                    continue;
                }
                if (status == 3) {
                    store.remove("ArticleDraft", str(draft, "objectId"));
                } else {
                    for (String key : new String[] {"title", "content", "worksType", "copyrightId", "copyrightTitle", "syncStatus"}) {
                        if (local.has(key)) draft.add(key, local.get(key));
                    }
                    draft.addProperty("show", num(local, "show", 1) != 0);
                    JsonObject modified = dateType();
                    if (local.has("modifyDate")) modified.addProperty("iso", Store.DATE.format(java.time.Instant.ofEpochMilli(local.get("modifyDate").getAsLong())));
                    draft.add("modifyDate", modified);
                    ref(draft, "subject", local, "subjectId");
                    ref(draft, "series", local, "seriesId");
                    ref(draft, "article", local, "articleId");
                    draft.addProperty("author", uid(u));
                    if (status == 2) store.add("ArticleDraft", draft); else Store.touch(draft);
                }
                done.addProperty("objectId", str(draft, "objectId"));
                done.add("createdAt", draft.get("createdAt"));
                answer.add("success", done);
                answers.add(answer);
            }
            return answers;
        }));
        fn("getArticleCollectListByUser", (b, u) -> {
            String target = or(str(b, "targetUserId"), uid(u));
            boolean self = target != null && target.equals(uid(u));
            return results(list("ArticleCollect", c -> is(c, "author", target) && !flag(c, "_draft", false) && (self || shown(c)), "-createdAt", b,
                    c -> withManageMenu(view("ArticleCollect", c), u)));
        });
        fn("getArticleCollectList", (b, u) -> results(list("ArticleCollect", CloudFunctions::shown, "-priority,-createdAt", b,
                c -> withManageMenu(view("ArticleCollect", c), u))));
        fn("deleteArticleCollect", login((b, u) -> {
            JsonObject c = store.get("ArticleCollect", str(b, "mainId"));
            if (c == null) return msg("fail", "内容不存在或已被删除");
            if (!is(c, "author", uid(u)) && !isManager(u)) return msg("noPermission", "只有作者可以删除");
            store.remove("ArticleCollect", str(c, "objectId"));
            removeAll("ArticleCollectComment", x -> is(x, "articleCollect", str(c, "objectId")));
            return msg("succeed", "删除成功");
        }));
        fn("doPraiseArticle", toggle("Article", "articleId", "praiseArticle", "thumbUpCount", "hasPraise"));
        fn("doCollectArticle", toggle("Article", "articleId", "collectArticle", "collectCount", "hasCollect"));
        fn("doRewardArticle", reward("Article", "articleId", "rewardArticle", "rewardCount", false));
        fn("managerArticle", login((b, u) -> {
            JsonObject a = store.get("Article", str(b, "articleId"));
            if (a == null) return msg("fail", "作品不存在或已被删除");
            int action = action(b);
            if (action == 210) { // the author lifts a collapse of their own article, a few times at most
                if (!is(a, "author", uid(u))) return msg("noPermission", "只有作者可以取消折叠");
                if (num(a, "status", 0) != 1) return msg("fail", "作品没有被折叠");
                if (num(u, "_selfUnCollapseLeft", 3) <= 0) return msg("noSelfUnCollapseCount", "自助取消折叠的次数已经用完");
                u.addProperty("_selfUnCollapseLeft", num(u, "_selfUnCollapseLeft", 3) - 1);
                a.addProperty("status", 0);
                a.remove("collapseTips");
                Store.touch(a);
                return msg("succeed", "已取消折叠");
            }
            boolean fold = action == 206 || action == 207;
            if (!isManager(u) && !(fold && is(store.get("Subject", str(a, "subject")), "owner", uid(u)))) {
                return msg("noPermission", "没有管理权限");
            }
            if (fold) { // collapse or lift it; 206 tells the author
                boolean collapse = num(a, "status", 0) != 1;
                a.addProperty("status", collapse ? 1 : 0);
                if (b.has("subPriority")) a.add("subPriority", b.get("subPriority"));
                if (collapse) a.addProperty("collapseTips", or(str(b, "extra"), "该作品已被折叠")); else a.remove("collapseTips");
                if (action == 206) notify(str(a, "author"), "你的作品《" + str(a, "title") + "》" + (collapse ? "已被折叠" : "已取消折叠"));
            } else if (action == 208) { // move to another subject
                JsonObject subject = store.get("Subject", str(b, "subjectId"));
                if (subject == null) return msg("fail", "主题不存在");
                JsonObject old = store.get("Subject", str(a, "subject"));
                if (old != null) Store.increment(old, "articleCount", -1);
                Store.increment(subject, "articleCount", 1);
                a.addProperty("subject", str(subject, "objectId"));
            } else if (action == 209) { // move to another series (none when empty)
                ref(a, "series", b, "seriesId");
            } else {
                return msg("invalidParams", "不支持的管理操作");
            }
            Store.touch(a);
            return msg("succeed", "操作成功");
        }));
    }

    // ---- scores ----

    private JsonObject scoreInfo(String articleId, JsonObject user) {
        List<JsonObject> scores = store.find("ArticleScore", s -> is(s, "article", articleId) && flag(s, "valid", true));
        int[] stars = new int[6];
        int sum = 0;
        JsonObject info = new JsonObject();
        for (JsonObject score : scores) {
            int value = num(score, "score", 0);
            sum += value;
            stars[Math.max(1, Math.min(5, (value + 1) / 2))]++;
            if (is(score, "author", uid(user))) {
                info.addProperty("userScore", value);
                info.addProperty("userReason", str(score, "reason"));
            }
        }
        int count = scores.size();
        float average = count == 0 ? 0 : (float) sum / count;
        String[] names = {null, "oneStarPercent", "twoStarPercent", "threeStarPercent", "fourStarPercent", "fiveStarPercent"};
        for (int star = 1; star <= 5; star++) info.addProperty(names[star], count == 0 ? 0f : (float) stars[star] / count);
        info.addProperty("averageScore", average);
        info.addProperty("averageScoreText", count == 0 ? "暂无" : String.format("%.1f", average));
        info.addProperty("scoreCount", count);
        info.addProperty("scoreTips", count + "人评分");
        return info;
    }

    private void refreshScore(String articleId) {
        JsonObject article = store.get("Article", articleId);
        if (article == null) return;
        JsonObject info = scoreInfo(articleId, null);
        if (num(info, "scoreCount", 0) == 0) article.remove("score"); else article.addProperty("score", Math.round(info.get("averageScore").getAsFloat()));
    }

    private void scoreFunctions() {
        fn("getArticleScoreList", (b, u) -> results(list("ArticleScore", s -> is(s, "article", str(b, "articleId")) && shown(s),
                "-createdAt", b, s -> withManageMenu(view("ArticleScore", s), u))));
        fn("getArticleScoreInfo", (b, u) -> data(scoreInfo(str(b, "articleId"), u)));
        fn("doScoreArticle", login((b, u) -> {
            if (flag(u, "silent", false)) return msg("InSilent", "你已被禁言，暂时不能评分");
            JsonObject a = store.get("Article", str(b, "articleId"));
            int value = num(b, "score", 0);
            if (a == null) return msg("fail", "作品不存在或已被删除");
            if (is(a, "author", uid(u))) return msg("cantScoreSelf", null);
            if (!flag(a, "canScore", true)) return msg("cantScore", null);
            if (value < 1 || value > 10) return msg("scoreInvalid", "评分无效");
            JsonObject score = store.first("ArticleScore", s -> is(s, "article", str(a, "objectId")) && is(s, "author", uid(u)));
            if (score == null) {
                score = new JsonObject();
                score.addProperty("article", str(a, "objectId"));
                score.addProperty("author", uid(u));
                score.addProperty("valid", true);
                score.addProperty("show", true);
                store.add("ArticleScore", score);
            }
            score.addProperty("score", value);
            score.addProperty("reason", or(str(b, "reason"), ""));
            Store.touch(score);
            refreshScore(str(a, "objectId"));
            return ok();
        }));
        fn("deleteArticleScore", login((b, u) -> {
            JsonObject score = store.get("ArticleScore", str(b, "scoreId"));
            if (score == null) return msg("fail", "评分不存在");
            if (!is(score, "author", uid(u))) return msg("noPermission", "只能删除自己的评分");
            store.remove("ArticleScore", str(score, "objectId"));
            refreshScore(str(score, "article"));
            return msg("succeed", "删除成功");
        }));
        fn("managerArticleScore", manager(2, (b, u) -> {
            JsonObject score = store.get("ArticleScore", str(b, "scoreId"));
            if (score == null) return msg("fail", "评分不存在");
            if (action(b) == 501) {
                score.addProperty("valid", false);
                score.addProperty("statusInfo", or(str(b, "extra"), ""));
            } else if (action(b) == 502) {
                score.addProperty("valid", true);
                score.remove("statusInfo");
            } else {
                return msg("invalidParams", "不支持的管理操作");
            }
            Store.touch(score);
            refreshScore(str(score, "article"));
            return msg("succeed", "操作成功");
        }));
    }

    // ---- comments of articles, article collections and TRPG modules ----

    private int removeComment(String table, JsonObject comment) {
        String id = str(comment, "objectId");
        List<JsonObject> replies = store.find(table, c -> is(c, "parentComment", id));
        removeAll(table, c -> is(c, "parentComment", id));
        store.remove(table, id);
        return replies.size() + 1;
    }

    private void commentFunctions(String listName, String addName, String deleteName, String manageName,
                                  String table, String field, String parentTable, String key, boolean rawDelete) {
        fn(listName, (b, u) -> results(list(table, c -> is(c, field, str(b, key)) && shown(c), "-priority,createdAt", b,
                c -> withManageMenu(view(table, c), u))));
        fn(addName, login((b, u) -> {
            if (flag(u, "silent", false)) return msg("InSilent", "你已被禁言，暂时不能评论");
            JsonObject parent = store.get(parentTable, str(b, key));
            if (parent == null) return msg("fail", "内容不存在或已被删除");
            if (blank(str(b, "content"))) return msg("invalidParams", "评论内容不能为空");
            JsonObject comment = new JsonObject();
            comment.addProperty(field, str(parent, "objectId"));
            comment.addProperty("author", uid(u));
            comment.add("content", b.get("content"));
            ref(comment, "replyTo", b, "replyUserId");
            ref(comment, "parentComment", b, "parentCommentId");
            ref(comment, "replyComment", b, "replyCommentId");
            comment.addProperty("show", true);
            comment.addProperty("status", 0);
            comment.addProperty("priority", 0);
            store.add(table, comment);
            Store.increment(parent, "commentCount", 1);
            return text(view(table, comment), "评论成功");
        }));
        fn(deleteName, login((b, u) -> {
            JsonObject comment = store.get(table, str(b, "commentId"));
            JsonObject parent = comment == null ? null : store.get(parentTable, str(comment, field));
            if (comment == null) return rawDelete ? "fail" : msg("fail", "评论不存在或已被删除");
            if (!is(comment, "author", uid(u)) && !is(parent, "author", uid(u)) && !isManager(u)) {
                return rawDelete ? "noPermission" : msg("noPermission", "只能删除自己的评论");
            }
            int removed = removeComment(table, comment);
            if (parent != null) Store.increment(parent, "commentCount", -removed);
            return rawDelete ? "succeed" : msg("succeed", "删除成功");
        }));
        fn(manageName, manager(2, (b, u) -> {
            JsonObject comment = store.get(table, str(b, "commentId"));
            if (comment == null) return msg("fail", "评论不存在或已被删除");
            switch (action(b)) {
                case 401: // hide with a reason
                    comment.addProperty("status", 1);
                    comment.addProperty("statusInfo", or(str(b, "extra"), ""));
                    break;
                case 402: // show again
                    comment.addProperty("status", 0);
                    comment.remove("statusInfo");
                    break;
                case 403: // delete
                    JsonObject parent = store.get(parentTable, str(comment, field));
                    int removed = removeComment(table, comment);
                    if (parent != null) Store.increment(parent, "commentCount", -removed);
                    notify(str(comment, "author"), "你的评论已被删除：" + or(str(b, "extra"), ""));
                    break;
                case 405: // pin
                    comment.addProperty("priority", 100);
                    break;
                case 406: // unpin
                    comment.addProperty("priority", 0);
                    break;
                default:
                    return msg("invalidParams", "不支持的管理操作");
            }
            Store.touch(comment);
            return msg("succeed", "操作成功");
        }));
    }

    // ---- subjects, subject tags, applications ----

    private static boolean hasTag(JsonObject object, String tagId) {
        return object.has("_tags") && object.getAsJsonArray("_tags").contains(Store.text(tagId));
    }

    private JsonObject tagInfo(JsonObject tag, String table, int status) {
        JsonObject info = view(table, tag);
        info.addProperty("status", status);
        return info;
    }

    private void subjectFunctions() {
        fn("getSubjectList", (b, u) -> results(list("Subject",
                s -> shown(s) && (blank(str(b, "tagId")) || hasTag(s, str(b, "tagId"))) && (num(b, "editMode", 0) != 1 || canPost(s, u)),
                "-priority,createdAt", b, s -> subjectInfo(s, u))));
        fn("getEditorSubjectList", (b, u) -> {
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject s : Store.sort(store.find("Subject", s -> shown(s) && canPost(s, u)), "-priority,createdAt")) {
                subjects.add(subjectView(s));
            }
            return results(subjects);
        });
        fn("getFollowedSubject", (b, u) -> {
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject s : Store.page(objects("Subject", linked("followSubject", or(str(b, "userId"), uid(u)), true)), b)) {
                subjects.add(subjectInfo(s, u));
            }
            return results(subjects);
        });
        fn("doFollowSubject", login((b, u) -> {
            JsonObject subject = store.get("Subject", str(b, "subjectId"));
            if (subject == null) return msg("fail", "主题不存在");
            if (num(b, "actionType", 1) == 1) {
                if (relate("followSubject", uid(u), str(subject, "objectId"))) Store.increment(subject, "followerCount", 1);
            } else if (unrelate("followSubject", uid(u), str(subject, "objectId"))) {
                Store.increment(subject, "followerCount", -1);
            }
            return ok();
        }));
        fn("getSubjectTagList", (b, u) -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : Store.sort(store.find("SubjectTag", CloudFunctions::shown), "-priority,createdAt")) {
                tags.add(view("SubjectTag", t));
            }
            return results(tags);
        });
        fn("getAllModifySubjectTagList", (b, u) -> {
            JsonObject subject = store.get("Subject", str(b, "subjectId"));
            return results(list("SubjectTag", CloudFunctions::shown, "-priority,createdAt", b,
                    t -> tagInfo(t, "SubjectTag", subject != null && hasTag(subject, str(t, "objectId")) ? 2 : 1)));
        });
        fn("getSubjectAddedTagList", (b, u) -> {
            JsonObject subject = store.get("Subject", str(b, "subjectId"));
            return results(list("SubjectTag", t -> subject != null && hasTag(subject, str(t, "objectId")), "-priority,createdAt", b,
                    t -> tagInfo(t, "SubjectTag", 2)));
        });
        fn("modifySubjectTag", login((b, u) -> {
            JsonObject subject = store.get("Subject", str(b, "subjectId"));
            JsonObject tag = store.get("SubjectTag", str(b, "tagId"));
            if (subject == null || tag == null) return msg("fail", "主题或标签不存在");
            if (!is(subject, "owner", uid(u)) && !isManager(u)) return msg("noPermission", "只有主题所有者可以修改标签");
            JsonArray tags = subject.has("_tags") ? subject.getAsJsonArray("_tags") : new JsonArray();
            tags.remove(Store.text(str(tag, "objectId")));
            if (action(b) == 1) tags.add(str(tag, "objectId"));
            subject.add("_tags", tags);
            Store.touch(subject);
            return ok();
        }));
        fn("getSubjectApplyList", manager(2, (b, u) -> results(list("SubjectApply", x -> !flag(x, "_complete", false),
                "-createdAt", b, x -> view("SubjectApply", x)))));
        fn("handleSubjectApply", manager(2, (b, u) -> {
            JsonObject apply = store.get("SubjectApply", str(b, "mainId"));
            if (apply == null) return msg("fail", "申请不存在");
            if (flag(apply, "_complete", false) || !relate("review", uid(u), str(apply, "objectId"))) return msg("hasHandle", "该申请已处理");
            boolean agree = action(b) == 1;
            Store.increment(apply, agree ? "agreeCount" : "disagreeCount", 1);
            apply.addProperty("_complete", true);
            if (agree) {
                JsonObject subject = new JsonObject();
                subject.add("name", apply.get("title"));
                for (String key : new String[] {"description", "brief", "headerImage"}) {
                    if (apply.has(key)) subject.add(key, apply.get(key));
                }
                subject.add("owner", apply.get("author"));
                subject.addProperty("show", true);
                subject.addProperty("followerCount", 0);
                subject.addProperty("articleCount", 0);
                subject.addProperty("num", store.find("Subject", s -> true).size() + 1);
                store.add("Subject", subject);
            }
            notify(str(apply, "author"), "你申请的主题《" + str(apply, "title") + "》" + (agree ? "已通过" : "未通过：" + or(str(b, "reason"), "")));
            return msg("succeed", agree ? "已同意该主题申请" : "已拒绝该主题申请");
        }));
        fn("getSeriesApplyList", manager(2, (b, u) -> results(list("Apply", x -> !flag(x, "complete", false),
                "-createdAt", b, x -> view("Apply", x)))));
        fn("handleArticleSeriesApply", manager(2, (b, u) -> {
            JsonObject apply = store.get("Apply", str(b, "mainId"));
            if (apply == null) return msg("fail", "申请不存在");
            if (flag(apply, "complete", false)) return msg("hasHandle", "该申请已处理");
            boolean agree = action(b) == 1;
            apply.addProperty("complete", true);
            Store.touch(apply);
            if (agree) {
                JsonObject series = new JsonObject();
                series.add("title", apply.get("name"));
                series.add("description", apply.get("content"));
                series.add("subject", apply.get("subject"));
                series.add("owner", apply.get("targetUser"));
                series.addProperty("show", true);
                series.addProperty("priority", 0);
                store.add("ArticleSeries", series);
            }
            notify(str(apply, "targetUser"), "你申请的系列《" + str(apply, "name") + "》" + (agree ? "已通过" : "未通过：" + or(str(b, "reason"), "")));
            return ok();
        }));
    }

    // ---- users: follows, user centre, tasks, tags, messages, management ----

    private JsonObject userTagInfo(JsonObject tag, JsonObject user) {
        JsonObject info = view("UserTag", tag);
        info.addProperty("isWeared", is(user, "currentTag", str(tag, "objectId")));
        info.addProperty("condition", "等级达到" + num(tag, "level", 0) + "级，消耗" + num(tag, "coin", 0) + "金币");
        return info;
    }

    private List<JsonObject> users(List<JsonObject> users, JsonObject body, JsonObject viewer) {
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject user : Store.page(Store.sort(users, or(str(body, "order"), "-createdAt")), body)) {
            infos.add(userInfo(user, viewer));
        }
        return infos;
    }

    private void userFunctions() {
        fn("getUserById", (b, u) -> {
            JsonObject user = findUser(str(b, "userId"));
            return user == null ? msg("fail", "用户不存在") : data(userInfo(user, u));
        });
        fn("getFollowedUser", (b, u) -> results(users(objects("_User", linked("followUser", or(str(b, "userId"), uid(u)), true)), b, u)));
        fn("getFollower", (b, u) -> results(users(objects("_User", linked("followUser", or(str(b, "userId"), uid(u)), false)), b, u)));
        fn("doFollowUser", login((b, u) -> {
            JsonObject target = findUser(str(b, "targetUserId"));
            if (target == null) return msg("fail", "用户不存在");
            if (is(target, "objectId", uid(u))) return msg("fail", "不能关注自己");
            boolean changed = num(b, "actionType", 1) == 1 ? relate("followUser", uid(u), uid(target))
                    : unrelate("followUser", uid(u), uid(target));
            int by = num(b, "actionType", 1) == 1 ? 1 : -1;
            if (changed) {
                Store.increment(u, "followCount", by);
                Store.increment(target, "followerCount", by);
            }
            return ok();
        }));
        fn("getUserRankList", (b, u) -> {
            // rankid 101 experience, 102 coin, 103 devotion, 104 followers, 105 works, 106 praises
            String[] fields = {"experience", "coin", "devotion", "followerCount", "articleCount", "praiseCount"};
            String field = fields[Math.max(0, Math.min(5, num(b, "rankId", 101) - 101))];
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject user : store.find("_User", x -> !flag(x, "abandon", false))) ranked.add(userInfo(user, u));
            List<JsonObject> page = Store.page(Store.sort(ranked, "-" + field), b);
            int place = ranked.indexOf(page.isEmpty() ? null : page.get(0));
            for (JsonObject info : page) info.addProperty("rankInfo", "第" + (++place) + "名");
            return results(page);
        });
        fn("getArticleRankList", (b, u) -> {
            // rankid 101 popularity, 102 reads, 103 praises, 104 collects, 105 comments, 106 rewards, 107 score
            String[] fields = {"_hot", "readCount", "thumbUpCount", "collectCount", "commentCount", "rewardCount", "score"};
            String field = fields[Math.max(0, Math.min(6, num(b, "rankId", 101) - 101))];
            List<JsonObject> ranked = store.find("Article", CloudFunctions::shown);
            for (JsonObject a : ranked) {
                a.addProperty("_hot", num(a, "readCount", 0) + 5 * num(a, "thumbUpCount", 0) + 10 * num(a, "collectCount", 0)
                        + 3 * num(a, "commentCount", 0) + 10 * num(a, "rewardCount", 0));
            }
            List<JsonObject> sorted = Store.sort(ranked, "-" + field);
            List<JsonObject> page = Store.page(sorted, b);
            List<JsonObject> infos = new ArrayList<>();
            int place = page.isEmpty() ? 0 : sorted.indexOf(page.get(0));
            for (JsonObject a : page) {
                JsonObject info = articleInfo(a, u);
                info.addProperty("rankInfo", "第" + (++place) + "名");
                infos.add(info);
            }
            return results(infos);
        });
        fn("getUserCenterInfo", login((b, u) -> {
            JsonObject user = or(str(b, "userId"), uid(u)).equals(uid(u)) ? u : findUser(str(b, "userId"));
            if (user == null) return msg("fail", "用户不存在");
            JsonObject info = new JsonObject();
            for (String key : new String[] {"coin", "devotion", "experience", "level", "num"}) info.addProperty(key, num(user, key, 0));
            info.addProperty("nextExperience", Math.max(1, num(user, "level", 1)) * 100);
            JsonObject inviter = store.get("_User", str(user, "inviter"));
            if (inviter != null) info.add("inviter", userInfo(inviter, u));
            // The card shows the inviter, or the empty placeholder that invites adding one.
            info.addProperty("showInviter", true);
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject task : Store.sort(store.find("Task", CloudFunctions::shown), "createdAt")) {
                JsonObject item = view("Task", task);
                item.add("taskId", task.get("objectId"));
                item.addProperty("complete", related("task", uid(user), str(task, "objectId")));
                tasks.add(item);
            }
            info.add("taskList", MindStubServer.array(tasks));
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonObject rank : Store.sort(store.find("RankModuleItem", CloudFunctions::shown), "index,createdAt")) {
                ranks.add(view("RankModuleItem", rank));
            }
            info.add("rankList", MindStubServer.array(ranks));
            return data(info);
        }));
        fn("completeTask", login((b, u) -> {
            JsonObject task = store.get("Task", str(b, "taskId"));
            if (task == null) return msg("fail", "任务不存在");
            if (!relate("task", uid(u), str(task, "objectId"))) return msg("fail", "任务已完成");
            Store.increment(u, "coin", num(task, "_coin", 0));
            Store.increment(u, "experience", num(task, "_experience", 0));
            return msg("succeed", "任务完成");
        }));
        fn("addInviter", login((b, u) -> {
            if (u.has("inviter")) return msg("hasInviter", "你已经填写过邀请人");
            JsonObject inviter = findUser(str(b, "userId"));
            if (inviter == null || is(inviter, "objectId", uid(u))) return msg("fail", "邀请人不存在");
            u.addProperty("inviter", uid(inviter));
            Store.touch(u);
            return msg("succeed", "邀请人填写成功");
        }));
        fn("getPersonalMessageCount", login((b, u) -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", store.find("Message", m -> is(m, "to", uid(u)) && (num(b, "status", 0) == 3 || num(m, "status", 0) == num(b, "status", 0))
                    && (!b.has("messageType") || num(m, "messageType", 0) == num(b, "messageType", 0))).size());
            return data(count);
        }));
        fn("getUsersByManager", manager(3, (b, u) -> results(list("_User",
                x -> flag(x, num(b, "commonType", 1) == 1 ? "silent" : "abandon", false), "-createdAt", b, x -> view("_User", x)))));
        fn("getMyTagList", login((b, u) -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject tag : Store.page(objects("UserTag", linked("ownTag", uid(u), true)), b)) tags.add(userTagInfo(tag, u));
            return results(tags);
        }));
        fn("getCoinCenterTagList", (b, u) -> results(list("UserTag", CloudFunctions::shown, "createdAt", b, t -> userTagInfo(t, u))));
        fn("getUserTagMode", (b, u) -> {
            JsonObject user = findUser(or(str(b, "userId"), uid(u)));
            return user == null ? new JsonObject() : userInfo(user, u);
        });
        fn("modifyTagMode", login((b, u) -> {
            u.addProperty("tagMode", num(b, "tagMode", 1));
            Store.touch(u);
            return ok();
        }));
        fn("doBuyTagByCoin", login((b, u) -> {
            JsonObject tag = store.get("UserTag", str(b, "tagId"));
            if (tag == null) return msg("fail", "标签不存在");
            if (related("ownTag", uid(u), str(tag, "objectId"))) return msg("hasBuyTag", null);
            if (!flag(tag, "exchange", false)) return msg("cantBuy", null);
            if (num(u, "level", 1) < num(tag, "level", 0)) return msg("noCondition", null);
            if (num(u, "coin", 0) < num(tag, "coin", 0)) return msg("noCoin", "金币不足");
            Store.increment(u, "coin", -num(tag, "coin", 0));
            relate("ownTag", uid(u), str(tag, "objectId"));
            return msg("succeed", "兑换成功");
        }));
        fn("doChangeUserTagById", login((b, u) -> {
            String tagId = str(b, "tagId");
            if (!related("ownTag", uid(u), tagId)) return "fail";
            if (num(b, "actionType", 1) == 1) u.addProperty("currentTag", tagId); else u.remove("currentTag");
            Store.touch(u);
            return "succeed";
        }));
    }

    // ---- libraries and tools ----

    private void libraryFunctions() {
        fn("getImageLibraryList", (b, u) -> or(str(b, "searchKey"), "").length() > 20
                ? error(msg("invalidParams", "搜索关键词不能超过20个字"), "invalidParams") : results(list("ImageLibrary",
                i -> (!b.has("imageSource") || num(i, "source", 1) == num(b, "imageSource", 1)) && matches(i, str(b, "searchKey"), "extraInfo", "scheme"),
                "-createdAt", b, i -> view("ImageLibrary", i))));
        fn("getCopyrightList", (b, u) -> results(list("Copyright",
                c -> !c.has("bizType") || num(c, "bizType", 0) == num(b, "bizType", 0), "createdAt", b, c -> view("Copyright", c))));
        fn("getMusicList", (b, u) -> results(list("Music", m -> blank(str(b, "tagId")) || hasTag(m, str(b, "tagId")),
                "-createdAt", b, m -> view("Music", m))));
        fn("getMusicTagList", (b, u) -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : Store.sort(store.find("MusicTag", x -> true), "createdAt")) tags.add(view("MusicTag", t));
            return results(tags);
        });
        fn("requestDownloadMusic", login((b, u) -> {
            JsonObject music = store.get("Music", str(b, "musicId"));
            if (music == null) return msg("fail", "音乐不存在");
            if (!flag(music, "allowDownload", true)) return msg("fail", "该音乐不允许下载");
            if (!related("music", uid(u), str(music, "objectId"))) {
                if (num(u, "coin", 0) < num(music, "coin", 0)) return msg("noCoin", "金币不足");
                Store.increment(u, "coin", -num(music, "coin", 0));
                relate("music", uid(u), str(music, "objectId"));
            }
            return ok();
        }));
        fn("toolHandleDiceCmd", (b, u) -> {
            Matcher dice = Pattern.compile("(\\d{0,3})[dD](\\d{1,4})(?:\\s*([+-])\\s*(\\d{1,5}))?").matcher(or(str(b, "content"), ""));
            if (!dice.find()) return msg("fail", "无法识别的骰子指令，例如 .r 3d6+2");
            int count = dice.group(1).isEmpty() ? 1 : Integer.parseInt(dice.group(1)), faces = Integer.parseInt(dice.group(2));
            if (count < 1 || count > 100 || faces < 1) return msg("invalidParams", "骰子数量或面数无效");
            List<Integer> rolls = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < count; i++) {
                rolls.add(1 + random.nextInt(faces));
                total += rolls.get(i);
            }
            String modifier = dice.group(3) == null ? "" : " " + dice.group(3) + " " + dice.group(4);
            total += dice.group(3) == null ? 0 : ("+".equals(dice.group(3)) ? 1 : -1) * Integer.parseInt(dice.group(4));
            String expression = dice.group(0).replace(" ", "");
            JsonObject result = new JsonObject();
            result.addProperty("plainText", expression + " = " + rolls + modifier + " = " + total);
            result.addProperty("richText", expression + " = " + rolls + modifier + " = <b>" + total + "</b>");
            return data(result, "掷骰结果：" + total);
        });
        fn("toolGetUrlById", (b, u) -> {
            String id = or(str(b, "mindId"), "");
            JsonObject target = new JsonObject();
            if (id.startsWith("NA-") && store.get("Article", id.substring(3)) != null) {
                target.addProperty("targetUrl", "mindlib://articledetail?id=" + id.substring(3));
            } else if (id.startsWith("NU-") || id.startsWith("UID")) {
                JsonObject user = findUser(id.substring(3));
                if (user != null) target.addProperty("targetUrl", "mindlib://userprofile?userId=" + uid(user));
            }
            return target.has("targetUrl") ? data(target, "已找到对应的内容") : msg("fail", "没有找到对应的内容");
        });
        fn("getDrawingListByUser", (b, u) -> {
            String target = or(str(b, "targetUserId"), uid(u));
            boolean self = target != null && target.equals(uid(u));
            return results(list("Drawing", d -> is(d, "author", target) && (self || shown(d)), "-createdAt", b, d -> view("Drawing", d)));
        });
        fn("deletetDrawing", login((b, u) -> {
            JsonObject drawing = store.get("Drawing", str(b, "mainId"));
            if (drawing == null) return msg("fail", "画卷不存在或已被删除");
            if (!is(drawing, "author", uid(u)) && !isManager(u)) return msg("noPermission", "只有作者可以删除");
            store.remove("Drawing", str(drawing, "objectId"));
            return msg("succeed", "删除成功");
        }));
    }

    // ---- TRPG: modules, chapters, assists, questions, role cards ----

    private static boolean approved(JsonObject module) {
        return num(module, "status", 0) == 1 && shown(module);
    }

    private JsonObject chapterView(JsonObject chapter, boolean withContent) {
        JsonObject view = view("TrpgModuleChapter", chapter);
        if (!withContent) view.remove("content");
        return view;
    }

    private void trpgFunctions() {
        fn("getTrpgModuleList", (b, u) -> results(list("TrpgModule", CloudFunctions::approved, "-priority,-createdAt", b, m -> moduleInfo(m, u))));
        fn("getTrpgModuleByUser", (b, u) -> {
            String target = or(str(b, "targetUserId"), uid(u));
            boolean self = target != null && target.equals(uid(u));
            return results(list("TrpgModule", m -> is(m, "author", target) && (self || approved(m)), "-createdAt", b, m -> moduleInfo(m, u)));
        });
        fn("getTrpgModuleById", (b, u) -> {
            JsonObject m = store.get("TrpgModule", str(b, "mainId"));
            if (m == null || !approved(m) && !is(m, "author", uid(u)) && !isManager(u)) return msg("fail", "模组不存在或尚未通过审核");
            return data(moduleInfo(m, u));
        });
        fn("searchTrpgModule", (b, u) -> results(list("TrpgModule", m -> approved(m) && matches(m, str(b, "searchKey"), "title", "description"),
                "-priority,-createdAt", b, m -> moduleInfo(m, u))));
        fn("getCollectedTrpgModule", login((b, u) -> {
            List<JsonObject> modules = new ArrayList<>();
            for (JsonObject m : Store.page(objects("TrpgModule", linked("collectModule", uid(u), true)), b)) modules.add(moduleInfo(m, u));
            return results(modules);
        }));
        fn("getTrpgModuleApply", manager(2, (b, u) -> results(list("TrpgModule", m -> num(m, "status", 0) == 0, "createdAt", b, m -> moduleInfo(m, u)))));
        fn("handleTrpgModuleApply", manager(2, (b, u) -> {
            JsonObject m = store.get("TrpgModule", str(b, "moduleId"));
            if (m == null) return msg("fail", "模组不存在");
            if (num(m, "status", 0) != 0) return msg("hasHandle", "该模组已审核");
            boolean agree = action(b) == 1;
            m.addProperty("status", agree ? 1 : 2);
            m.addProperty("show", agree);
            if (!agree) m.addProperty("statusInfo", or(str(b, "reason"), ""));
            Store.touch(m);
            notify(str(m, "author"), "你的模组《" + str(m, "title") + "》" + (agree ? "已通过审核" : "未通过审核：" + or(str(b, "reason"), "")));
            return msg("succeed", agree ? "模组已通过审核" : "已拒绝该模组");
        }));
        fn("publishTrpgModule", login((b, u) -> {
            if (flag(u, "silent", false)) return msg("InSilent", "你已被禁言，暂时不能发布");
            if (blank(str(b, "title"))) return msg("invalidParams", "模组标题不能为空");
            JsonObject m = store.get("TrpgModule", str(b, "mainId"));
            if (m != null && !is(m, "author", uid(u))) return msg("noPermission", "只有作者可以修改模组");
            boolean created = m == null;
            if (created) {
                m = new JsonObject();
                m.addProperty("author", uid(u));
                m.addProperty("status", 0); // waiting for review (getTrpgModuleApply)
                m.addProperty("show", false);
                for (String count : new String[] {"likeCount", "rewardCoin", "commentCount", "collectCount", "chapterCount", "readCount"}) {
                    m.addProperty(count, 0);
                }
            }
            m.add("title", b.get("title"));
            if (b.has("description")) m.add("description", b.get("description"));
            if (b.has("headerUrl")) m.add("headerImage", file(str(b, "headerUrl"), str(b, "headerName")));
            ref(m, "copyright", b, "copyrightId");
            ref(m, "rule", b, "ruleId");
            m.add("modifyDate", dateType());
            if (created) store.add("TrpgModule", m); else Store.touch(m);
            return text(view("TrpgModule", m), created ? "模组已提交审核" : "保存成功");
        }));
        fn("deleteTrpgModule", login((b, u) -> {
            JsonObject m = store.get("TrpgModule", str(b, "mainId"));
            if (m == null) return msg("fail", "模组不存在或已被删除");
            if (!is(m, "author", uid(u)) && !isManager(u)) return msg("noPermission", "只有作者可以删除");
            String id = str(m, "objectId");
            store.remove("TrpgModule", id);
            removeAll("TrpgModuleChapter", c -> is(c, "module", id));
            removeAll("TrpgModuleComment", c -> is(c, "trpgModule", id));
            removeAll("Relation", r -> is(r, "to", id));
            return msg("succeed", "删除成功");
        }));
        fn("managerTrpgModule", manager(2, (b, u) -> {
            JsonObject m = store.get("TrpgModule", str(b, "mainId"));
            if (m == null) return msg("fail", "模组不存在或已被删除");
            if (action(b) == 1003) { // take the module off the list, or put it back
                m.addProperty("show", !shown(m));
                notify(str(m, "author"), "你的模组《" + str(m, "title") + "》" + (shown(m) ? "已恢复显示" : "已被下架"));
            } else if (action(b) == 1005) {
                m.addProperty("priority", num(b, "priority", 0));
            } else {
                return msg("invalidParams", "不支持的管理操作");
            }
            Store.touch(m);
            return msg("succeed", "操作成功");
        }));
        fn("updateTrpgModuleReadCount", (b, u) -> {
            JsonObject m = store.get("TrpgModule", str(b, "mainId"));
            if (m == null) return msg("fail", "模组不存在或已被删除");
            Store.increment(m, "readCount", Math.max(1, num(b, "increment", 1)));
            return ok();
        });
        fn("doPraiseTrpgModule", toggle("TrpgModule", "mainId", "praiseModule", "likeCount", "hasPraise"));
        fn("doCollectTrpgModule", toggle("TrpgModule", "mainId", "collectModule", "collectCount", "hasCollect"));
        fn("doRewardTrpgModule", reward("TrpgModule", "mainId", "rewardModule", "rewardCoin", true));
        fn("getChapterByTrpgModule", (b, u) -> results(list("TrpgModuleChapter", c -> is(c, "module", str(b, "mainId")) && shown(c),
                "num,createdAt", b, c -> chapterView(c, false))));
        fn("getTrpgModuleCatalog", (b, u) -> {
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonObject c : Store.sort(store.find("TrpgModuleChapter", c -> is(c, "module", str(b, "mainId")) && shown(c)), "num,createdAt")) {
                chapters.add(chapterView(c, false));
            }
            return results(chapters);
        });
        fn("getTrpgModuleChapterById", (b, u) -> {
            JsonObject c = store.get("TrpgModuleChapter", str(b, "mainId"));
            return c == null ? msg("fail", "章节不存在或已被删除") : data(chapterView(c, true));
        });
        fn("publishTrpgModuleChapter", login((b, u) -> {
            JsonObject m = store.get("TrpgModule", str(b, "moduleId"));
            if (m == null) return msg("fail", "模组不存在或已被删除");
            if (!is(m, "author", uid(u))) return msg("noPermission", "只有作者可以编辑章节");
            if (blank(str(b, "title"))) return msg("invalidParams", "章节标题不能为空");
            JsonObject c = store.get("TrpgModuleChapter", str(b, "mainId"));
            boolean created = c == null;
            if (created) {
                c = new JsonObject();
                c.addProperty("module", str(m, "objectId"));
                c.addProperty("author", uid(u));
                c.addProperty("show", true);
                c.addProperty("status", 0);
                c.addProperty("num", num(b, "num", num(m, "chapterCount", 0) + 1));
            }
            copy(b, c, "mainId", "moduleId");
            c.add("modifyDate", dateType());
            if (created) {
                store.add("TrpgModuleChapter", c);
                Store.increment(m, "chapterCount", 1);
            } else {
                Store.touch(c);
            }
            return text(chapterView(c, false), "保存成功");
        }));
        fn("deleteTrpgModuleChapter", login((b, u) -> {
            JsonObject c = store.get("TrpgModuleChapter", str(b, "mainId"));
            JsonObject m = c == null ? null : store.get("TrpgModule", str(c, "module"));
            if (c == null) return msg("fail", "章节不存在或已被删除");
            if (!is(m, "author", uid(u)) && !isManager(u)) return msg("noPermission", "只有作者可以删除章节");
            store.remove("TrpgModuleChapter", str(c, "objectId"));
            if (m != null) Store.increment(m, "chapterCount", -1);
            return msg("succeed", "删除成功");
        }));
        fn("getTrpgAssistList", (b, u) -> {
            String[] tables = {"TrpgOccupation", "TrpgSkill", "TrpgWeapon"};
            String table = tables[Math.max(0, Math.min(2, num(b, "commonType", 1) - 1))];
            return results(list(table, x -> shown(x) && matches(x, str(b, "searchKey"), "name", "alias"), "createdAt", b, x -> view(table, x)));
        });
        fn("getTrpgQuestionList", (b, u) -> {
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : Store.sort(store.find("TrpgQuestion", CloudFunctions::shown), "createdAt")) questions.add(view("TrpgQuestion", q));
            return results(questions);
        });
        fn("getTrpgUserInfo", login((b, u) -> data(view("TrpgUserInfo", trpgUser(u)))));
        fn("askTrpgQuestion", login((b, u) -> {
            Map<String, JsonArray> answers = new HashMap<>();
            for (JsonElement q : b.has("questions") ? b.getAsJsonArray("questions") : new JsonArray()) {
                JsonObject question = q.getAsJsonObject();
                answers.put(str(question, "objectId"), question.has("selects") ? question.getAsJsonArray("selects") : new JsonArray());
            }
            List<JsonObject> questions = store.find("TrpgQuestion", CloudFunctions::shown);
            int right = 0;
            for (JsonObject question : questions) {
                if (sorted(question.getAsJsonArray("_answers")).equals(sorted(answers.get(str(question, "objectId"))))) right++;
            }
            int score = questions.isEmpty() ? 0 : right * 100 / questions.size();
            JsonObject result = new JsonObject();
            result.addProperty("score", score);
            result.addProperty("pass", !questions.isEmpty() && score >= 60);
            result.addProperty("tips", score >= 60 ? "恭喜通过考核" : "未通过考核，请再试一次");
            if (score >= 60 && !questions.isEmpty()) trpgUser(u).addProperty("formal", true);
            return data(result);
        }));
        fn("publishTrpgRoleCard", login(saveRoleCard(true)));
        fn("savePartTrpgRoleCard", login(saveRoleCard(false)));
        fn("getTrpgRoleCardByUser", (b, u) -> {
            String target = or(str(b, "targetUserId"), uid(u));
            boolean self = target != null && target.equals(uid(u));
            return results(list("TrpgRoleCard", c -> is(c, "author", target) && !flag(c, "_draft", false) && (self || shown(c)), "-createdAt", b, c -> view("TrpgRoleCard", c)));
        });
        fn("getTrpgRoleCardById", (b, u) -> {
            JsonObject card = store.get("TrpgRoleCard", str(b, "mainId"));
            return card == null ? new JsonObject() : view("TrpgRoleCard", card);
        });
        fn("deleteTrpgRoleCard", login((b, u) -> {
            JsonObject card = store.get("TrpgRoleCard", str(b, "mainId"));
            if (card == null) return msg("fail", "角色卡不存在或已被删除");
            if (!is(card, "author", uid(u))) return msg("noPermission", "只有作者可以删除");
            store.remove("TrpgRoleCard", str(card, "objectId"));
            return msg("succeed", "删除成功");
        }));
    }

    private static List<Integer> sorted(JsonArray array) {
        List<Integer> values = new ArrayList<>();
        if (array != null) array.forEach(e -> values.add(e.getAsInt()));
        Collections.sort(values);
        return values;
    }

    private JsonObject trpgUser(JsonObject user) {
        JsonObject info = store.first("TrpgUserInfo", x -> is(x, "user", uid(user)));
        if (info == null) {
            info = new JsonObject();
            info.addProperty("user", uid(user));
            info.addProperty("formal", false);
            store.add("TrpgUserInfo", info);
        }
        return info;
    }

    /**
     * A whole card (publish) or the parts sent (save part): only the fields present change. The
     * builder sends no id while creating: its part saves go to the user's draft card, which the
     * publish turns into a listed card.
     */
    private Fn saveRoleCard(boolean publish) {
        return (b, u) -> {
            JsonObject card = blank(str(b, "mainId")) ? store.first("TrpgRoleCard", x -> is(x, "author", uid(u)) && flag(x, "_draft", false))
                    : store.get("TrpgRoleCard", str(b, "mainId"));
            if (card != null && !is(card, "author", uid(u))) return msg("noPermission", "只有作者可以修改角色卡");
            boolean created = card == null;
            if (created) {
                card = new JsonObject();
                card.addProperty("author", uid(u));
                card.addProperty("show", true);
                card.addProperty("num", store.find("TrpgRoleCard", x -> true).size() + 1);
            }
            if (publish) card.remove("_draft"); else if (created && blank(str(b, "mainId"))) card.addProperty("_draft", true);
            copy(b, card, "mainId", "occupationId", "headerUrl", "headerName", "partOptions");
            ref(card, "occupation", b, "occupationId");
            if (b.has("headerUrl")) card.add("headerImage", file(str(b, "headerUrl"), str(b, "headerName")));
            card.add("modifyDate", dateType());
            if (created) store.add("TrpgRoleCard", card); else Store.touch(card);
            return text(view("TrpgRoleCard", card), "保存成功");
        };
    }

    // ---- /api/app/creator-reading/begin|complete ----

    /**
     * A visitor cookie (id plus its HMAC) marks the reader; begin hands out a one-time ticket for
     * a work, complete redeems it with the foreground time and counts one read of the work.
     */
    void creatorReading(HttpExchange exchange, boolean begin, JsonObject body) throws Exception {
        String workType = str(body, "workType");
        JsonObject work = store.get("drawing".equals(workType) ? "Drawing" : "Article", str(body, "workId"));
        if (work == null || !("article".equals(workType) || "drawing".equals(workType))) {
            MindStubServer.send(exchange, 404, MindStubServer.error(404, "work not found"));
            return;
        }
        String visitor = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher cookie = Pattern.compile("__Host-illu_creator_visitor=([A-Za-z0-9_-]+)\\.([A-Za-z0-9_-]{43})").matcher(cookies == null ? "" : cookies);
        if (cookie.find() && visitorMac(cookie.group(1)).equals(cookie.group(2))) visitor = cookie.group(1);
        JsonObject answer = new JsonObject();
        if (begin) {
            if (visitor == null) {
                visitor = store.randomText(22, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-");
                exchange.getResponseHeaders().add("Set-Cookie", "__Host-illu_creator_visitor=" + visitor + "." + visitorMac(visitor)
                        + "; Path=/; Max-Age=2592000; Secure; HttpOnly; SameSite=Strict");
            }
            byte[] ticket = new byte[32];
            random.nextBytes(ticket);
            JsonObject record = new JsonObject();
            record.addProperty("_ticket", MindStubServer.base64Url(ticket));
            record.addProperty("_visitor", visitor);
            record.addProperty("_work", str(work, "objectId"));
            store.add("ReadingTicket", record);
            answer.addProperty("ticket", MindStubServer.base64Url(ticket));
        } else {
            String v = visitor;
            JsonObject record = store.first("ReadingTicket", t -> is(t, "_ticket", str(body, "ticket")) && is(t, "_visitor", v)
                    && is(t, "_work", str(work, "objectId")));
            if (record == null || num(body, "foregroundMs", 0) < 2000) {
                MindStubServer.send(exchange, 400, MindStubServer.error(400, "ticket invalid"));
                return;
            }
            store.remove("ReadingTicket", str(record, "objectId"));
            Store.increment(work, "readCount", 1);
            answer.addProperty("counted", true);
            answer.addProperty("readCount", num(work, "readCount", 0));
        }
        MindStubServer.send(exchange, 200, answer);
    }

    private String visitorMac(String visitor) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(visitorSecret, "HmacSHA256"));
        return MindStubServer.base64Url(mac.doFinal(visitor.getBytes(StandardCharsets.UTF_8)));
    }
}
