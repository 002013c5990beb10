// Stand-in for the app's own server (which can't be had): in-memory store, catalogue, points/levels and the entity views the app reads.
package server;

import com.google.gson.JsonParser;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Db {
    static final Map<String, String> AUTHN = Map.of("rn", "实名认证", "stu", "学生认证", "teacher", "教师认证",
            "company", "企业认证", "vip", "大V认证", "creator", "创作者认证");
    final J cat;
    final Map<String, J> byId = new LinkedHashMap<>(), phones = new HashMap<>(), plates = new LinkedHashMap<>(),
            topics = new LinkedHashMap<>(), cats = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Object[]> codes = new HashMap<>(), files = new ConcurrentHashMap<>();
    final Map<String, LinkedHashMap<String, Long>> rel = new HashMap<>();
    final List<J> msgs = new ArrayList<>(), visits = new ArrayList<>();
    final Map<String, Integer> words = new LinkedHashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final String secret = Long.toHexString(rnd.nextLong());
    long seq = 1000, tick;

    static J loadCatalogue() throws IOException {
        String p = System.getProperty("chainera.catalogue");
        InputStream in = p != null ? new FileInputStream(p) : Db.class.getResourceAsStream("catalogue.json");
        if (in == null) in = new FileInputStream("stubs/server/catalogue.json");
        try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return (J) J.conv(JsonParser.parseReader(rd));
        }
    }

    Db(J cat) {
        this.cat = cat;
        for (J p : cat.<J>l("plates")) {
            plates.put(p.s("id"), p);
            for (J c : p.<J>l("children")) plates.put(c.p("pid", p.s("id")).s("id"), c);
        }
        for (J t : cat.<J>l("topics")) topics.put(t.s("id"), t);
        for (J c : cat.<J>l("categories")) cats.put(c.s("id"), c);
        Map<String, String> keys = new HashMap<>();
        for (J u : cat.<J>l("users")) {
            J n = newUser(u.s("phone"));
            n.putAll(u);
            n.put("logins", 1);
            keys.put(u.s("key"), n.s("id"));
        }
        for (J c : cat.<J>l("columns")) keys.put(c.s("key"), add("column", c).s("id"));
        for (String[] s : new String[][]{{"posts", "post"}, {"articles", "art"}, {"questions", "qa"}})
            for (J seed : cat.<J>l(s[0])) {
                J n = add(s[1], seed).p("userId", keys.get(seed.s("user")), "columnId", keys.getOrDefault(seed.s("column"), ""),
                        "auditStatus", 1, "authStatus", 1, "status", 1, "postType", seed.s("video").isEmpty() ? 1 : 2);
                if (!seed.containsKey("type")) n.put("type", n.i("postType"));
                n.put("articleAbstract", abs(n));
                keys.put(seed.s("key"), n.s("id"));
                for (J a : seed.<J>l("answers")) add("ans", a).p("on", n.s("id"), "userId", keys.get(a.s("user")), "auditStatus", 1);
            }
        for (J b : cat.<J>l("banners"))
            if (b.s("jumpObject").startsWith("$")) b.put("jumpObject", keys.getOrDefault(b.s("jumpObject").substring(1), ""));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static ChainServer.Fail fail(String m) {
        return new ChainServer.Fail(500, m);
    }

    static String hash(String s) {
        try {
            byte[] b = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String sign(String key) {
        return hash(secret + key).substring(0, 24);
    }

    J rec(String kind) {
        String id = String.valueOf(++seq);
        J r = J.of("id", id, "k", kind, "createTime", now());
        byId.put(id, r);
        return r;
    }

    J add(String kind, J fields) {
        J r = rec(kind);
        fields.forEach((k, v) -> {
            if (!k.equals("id") && !k.equals("k") && !(v instanceof List && k.equals("answers"))) r.put(k, v);
        });
        return r;
    }

    Stream<J> all(String kind) {
        return byId.values().stream().filter(r -> kind.equals(r.get("k")));
    }

    J get(String id, String... kinds) {
        J r = byId.get(id);
        return r != null && Arrays.asList(kinds).contains(r.s("k")) ? r : null;
    }

    J need(String id, String... kinds) {
        J r = get(id, kinds);
        if (r == null) throw fail("内容不存在或已删除");
        return r;
    }

    J mine(J r, J me) {
        if (!r.s("userId").equals(me.s("id"))) throw fail("无权操作");
        return r;
    }

    J user(String id) {
        return get(id, "user");
    }

    static List<J> newest(Stream<J> s) {
        return s.sorted(Comparator.comparingLong((J r) -> num(r.s("id"))).reversed()).collect(Collectors.toList());
    }

    int count(String kind, String f, String v) {
        return (int) all(kind).filter(r -> v.equals(r.s(f))).count();
    }

    static String ck(String k) {
        return Map.of("post", "pc", "art", "ac", "qa", "ans", "ans", "anc").getOrDefault(k, "");
    }

    boolean live(J r) {
        return r.i("qa".equals(r.s("k")) ? "authStatus" : "auditStatus") == 1 && r.i("status") != 2 && r.i("perms") != 2;
    }

    int hot(J r) {
        String id = r.s("id");
        return n("like", id) * 3 + count(ck(r.s("k")), "on", id) * 2 + n("col", id) * 2 + r.i("repostNumber") * 2 + r.i("pageView");
    }

    List<J> hottest(Stream<J> s) {
        return s.sorted(Comparator.comparingInt(this::hot).reversed()).collect(Collectors.toList());
    }

    <T> J page(ChainServer.Req r, List<T> all, Function<T, Object> view) {
        int pi = Math.max(1, r.i("pageIndex", r.i("page", 1))), ps = r.i("pageSize", r.i("size", 20));
        if (ps <= 0) ps = 20;
        List<Object> l = all.stream().skip((long) (pi - 1) * ps).limit(ps).map(view).collect(Collectors.toList());
        return J.of("empty", l.isEmpty(), "page", pi, "pageSize", ps, "list", l, "total", all.size());
    }

    J page(List<?> l) {
        return J.of("empty", l.isEmpty(), "page", 1, "pageSize", l.size(), "list", l, "total", l.size());
    }

    LinkedHashMap<String, Long> rs(String r, String o) {
        return rel.computeIfAbsent(r + ":" + o, k -> new LinkedHashMap<>());
    }

    boolean has(String r, String o, J u) {
        LinkedHashMap<String, Long> m = rel.get(r + ":" + o);
        return u != null && m != null && m.containsKey(u.s("id"));
    }

    int n(String r, String o) {
        LinkedHashMap<String, Long> m = rel.get(r + ":" + o);
        return m == null ? 0 : m.size();
    }

    boolean toggle(String r, String o, String u) {
        LinkedHashMap<String, Long> m = rs(r, o);
        if (m.remove(u) != null) return false;
        m.put(u, ++tick);
        return true;
    }

    List<String> of(String r, String u) {
        List<Map.Entry<String, Long>> l = new ArrayList<>();
        rel.forEach((k, m) -> {
            if (k.startsWith(r + ":") && m.containsKey(u)) l.add(Map.entry(k.substring(r.length() + 1), m.get(u)));
        });
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return l.stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }

    J newUser(String phone) {
        J u = rec("user").p("phone", phone, "nickname", "链友" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone),
                "portrait", cat.s("defaultPortrait"), "sex", 2, "exp", 0, "integral", 0, "logins", 0, "plates", new ArrayList<String>());
        if (!phone.isEmpty()) phones.put(phone, u);
        return u;
    }

    void sendCode(String phone, boolean mustExist) {
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (mustExist && !phones.containsKey(phone)) throw fail("该手机号未注册");
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, new Object[]{c, System.currentTimeMillis()});
        ChainServer.CODES.put(phone, c);
        System.out.println("SMS code for " + phone + ": " + c);
    }

    void checkCode(String phone, String code) {
        Object[] c = codes.get(phone);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - (Long) c[1] > 600_000) throw fail("验证码错误或已过期");
        codes.remove(phone);
    }

    J login(J u) {
        String t = hash(secret + rnd.nextLong());
        tokens.put(t, u.s("id"));
        int n = u.inc("logins", 1);
        return J.of("token", t, "userId", u.s("id"), "isNewUser", n == 1 ? 1 : 0, "isBind", u.s("phone").isEmpty() ? 0 : 1,
                "bindUserName", u.s("phone"), "success", true);
    }

    J lv(J u) {
        List<J> ls = cat.l("levels");
        J cur = ls.get(0), next = null;
        for (J l : ls)
            if (u.i("exp") >= l.i("exp")) cur = l;
            else {
                next = l;
                break;
            }
        if (next == null) next = cur;
        return J.of("level", cur.i("level"), "name", cur.s("name"), "icon", cur.s("icon"), "nextLevel", next.i("level"),
                "nextLevelExp", next.i("exp"), "nextLevelNeedExp", Math.max(0, next.i("exp") - u.i("exp")));
    }

    int done(J u, J task) {
        return u.j("done").i(today() + "|" + task.s("taskType"));
    }

    J award(J u, String action) {
        int before = lv(u).i("level"), exp = 0;
        for (J t : cat.<J>l("tasks")) {
            if (!action.equals(t.s("action")) || done(u, t) >= t.i("taskNum")) continue;
            u.j("done").inc(today() + "|" + t.s("taskType"), 1);
            exp += t.i("taskExp");
            u.inc("exp", t.i("taskExp"));
            u.inc("integral", t.i("taskIntegral"));
            u.<J>l("expLog").add(0, J.of("createTime", now(), "expAwardTypeName", t.s("taskName"), "experienceChange", t.i("taskExp")));
            if (t.i("taskIntegral") > 0)
                u.<J>l("intLog").add(0, J.of("createTime", now(), "ieType", 1, "integralChange", t.i("taskIntegral"), "taskAwardTypeName", t.s("taskName")));
        }
        J l = lv(u);
        return J.of("level", l.get("level"), "exp", exp, "name", l.get("name"), "icon", l.get("icon"), "upgraded", l.i("level") > before ? 1 : 0, "success", true);
    }

    int dayMax(String f) {
        return cat.<J>l("tasks").stream().mapToInt(t -> t.i(f) * t.i("taskNum")).sum();
    }

    int streak(J u) {
        List<String> s = u.l("signs");
        long day = 86_400_000L, t = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (!s.contains(f.format(new Date(t)))) t -= day;
        int n = 0;
        while (s.contains(f.format(new Date(t - n * day)))) n++;
        return n;
    }

    int stat(J u, String s) {
        String id = u.s("id");
        switch (s) {
            case "posts": return count("post", "userId", id);
            case "articles": return count("art", "userId", id);
            case "questions": return count("qa", "userId", id);
            case "answers": return count("ans", "userId", id);
            case "fans": return n("fol", id);
            case "follows": return of("fol", id).size();
            case "signDays": return u.l("signs").size();
            case "streak": return streak(u);
            case "level": return lv(u).i("level");
            case "likes":
                return byId.values().stream().filter(r -> id.equals(r.s("userId")) && !"user".equals(r.s("k"))).mapToInt(r -> n("like", r.s("id"))).sum();
            default: return 0;
        }
    }

    List<J> medals(J u) {
        return cat.<J>l("medals").stream().map(m -> J.of("id", m.i("id"), "conditions", m.s("conditions"), "medalName", m.s("medalName"),
                "medalImg", m.s("medalImg"), "got", stat(u, m.s("stat")) >= m.i("n") ? 1 : 0,
                "wear", u.s("wear").equals(m.s("id")) ? 1 : 0)).collect(Collectors.toList());
    }

    String medalImg(J u) {
        return medals(u).stream().filter(m -> m.i("wear") == 1 && m.i("got") == 1).map(m -> m.s("medalImg")).findFirst().orElse("");
    }

    List<J> rights(J u) {
        int level = lv(u).i("level");
        return cat.<J>l("rights").stream().map(d -> {
            J o = d.copy("rightsIcon", "rightsIntro", "rightsName");
            for (String k : new String[]{"rightsType", "rightsOnline", "rightsStatus", "rightsVisible", "rightsLevel"}) o.put(k, d.i(k));
            return o.p("got", level >= d.i("rightsLevel") ? 1 : 0);
        }).collect(Collectors.toList());
    }

    int st(J u, String kind) {
        return u.j("auth_" + kind).i("status");
    }

    int fol(J v, String uid) {
        return v == null ? 0 : v.s("id").equals(uid) ? 2 : has("fol", uid, v) ? 1 : 0;
    }

    J author(J o, String uid, J v) {
        J u = user(uid);
        if (u == null) u = J.of("nickname", "已注销用户");
        J l = lv(u);
        return o.p("userId", uid, "userNickname", u.s("nickname"), "nickname", u.s("nickname"), "portrait", u.s("portrait"),
                "userLevel", l.get("level"), "userLevelIcon", l.get("icon"), "userLevelName", l.get("name"), "vipIcon", u.s("vipIcon"),
                "medalImg", medalImg(u), "remark", u.s("remark"), "follow", fol(v, uid));
    }

    J brief(J u, J v) {
        String id = u.s("id");
        J l = lv(u);
        return J.of("id", id, "nickname", u.s("nickname"), "portrait", u.s("portrait"), "avatar", u.s("portrait"), "remark", u.s("remark"),
                "sex", u.i("sex"), "vipIcon", u.s("vipIcon"), "icon", l.get("icon"), "level", l.get("level"), "levelName", l.get("name"),
                "medalImg", medalImg(u), "follow", fol(v, id), "fansNumber", String.valueOf(n("fol", id)),
                "followNumber", String.valueOf(of("fol", id).size()), "postNumber", String.valueOf(count("post", "userId", id)),
                "creatorStatus", st(u, "creator"), "exp", u.i("exp"));
    }

    J full(J u, J v) {
        J o = brief(u, v).p("birthday", u.s("birthday"), "integral", String.valueOf(u.i("integral")), "pwdHasSet", u.s("pwd").isEmpty() ? 0 : 1,
                "visitedNumber", (int) visits.stream().filter(x -> x.s("to").equals(u.s("id"))).count(), "is_vip", 0,
                "authName", u.s("authName"), "authIcon", u.s("authIcon"), "creatorIcon", st(u, "creator") == 3 ? cat.s("creatorIcon") : "",
                "rnStatus", st(u, "rn"), "studentAuthStatus", st(u, "stu"), "teacherAuthStatus", st(u, "teacher"),
                "companyAuthStatus", st(u, "company"), "vipAuthStatus", st(u, "vip"));
        o.putAll(lv(u));
        o.remove("name");
        List<J> ms = medals(u).stream().filter(m -> m.i("got") == 1).collect(Collectors.toList());
        o.p("medalNumber", ms.size(), "medals", ms.stream().map(m -> m.s("medalImg")).collect(Collectors.toList()),
                "rightsTypes", rights(u).stream().filter(r -> r.i("got") == 1 && r.i("rightsOnline") == 1).map(r -> r.i("rightsType")).collect(Collectors.toList()));
        return o;
    }

    List<J> users(String csv, J v) {
        return Arrays.stream(csv.split(",")).map(this::user).filter(x -> x != null).map(x -> brief(x, v)).collect(Collectors.toList());
    }

    J counts(J o, String id, String ck, J v) {
        int like = has("like", id, v) ? 1 : 0, col = has("col", id, v) ? 1 : 0;
        return o.p("likeNumber", n("like", id), "isLike", like, "like", like, "collectionNumber", n("col", id), "isCollect", col,
                "collect", col, "commentNumber", count(ck, "on", id));
    }

    static void nums(J o, J r, String... keys) {
        for (String k : keys) o.put(k, r.i(k));
    }

    String name(Map<String, J> m, String id, String f) {
        J x = m.get(id);
        return x == null ? "" : x.s(f);
    }

    J recommend(J r, String kind, String f, int type) {
        List<J> d = hottest(all(kind).filter(x -> live(x) && !x.s(f).isEmpty() && x.s(f).equals(r.s(f)) && x != r)).stream().limit(3)
                .map(x -> J.of("contentType", type, "objectId", x.s("id"), "title", x.s("title"), "url", "")).collect(Collectors.toList());
        if (topics.containsKey(r.s("topicId")))
            d.add(J.of("contentType", 5, "objectId", r.s("topicId"), "title", "#" + name(topics, r.s("topicId"), "name"), "url", ""));
        if (!r.s("columnId").isEmpty() && get(r.s("columnId"), "column") != null)
            d.add(J.of("contentType", 3, "objectId", r.s("columnId"), "title", byId.get(r.s("columnId")).s("columnName"), "url", ""));
        return J.of("fileId", r.s("fileId"), "fileUrl", r.s("fileUrl"), "fileName", r.s("fileName"), "details", d);
    }

    J post(J p, J v) {
        String id = p.s("id");
        J o = p.copy("id", "title", "content", "images", "video", "videoPreview", "forumId", "topicId", "refuseCause", "createTime");
        nums(o, p, "auditStatus", "status", "postType", "perms", "isTop", "isEssence", "pageView", "repostNumber");
        o.p("postId", id, "contentType", 1, "type", 1, "coverImg", "", "forumName", name(plates, p.s("forumId"), "name"),
                "topicName", name(topics, p.s("topicId"), "name"), "friends", users(p.s("remindFriends"), v),
                "likeInfos", rs("like", id).keySet().stream().map(this::user).filter(x -> x != null)
                        .map(x -> J.of("portrait", x.s("portrait"), "id", x.s("id"))).collect(Collectors.toList()),
                "contentRecommendDetails", recommend(p, "post", "forumId", 2));
        List<J> li = o.l("likeInfos");
        if (li.size() > 4) o.put("likeInfos", new ArrayList<>(li.subList(li.size() - 4, li.size())));
        return author(counts(o, id, "pc", v), p.s("userId"), v);
    }

    J art(J a, J v) {
        String id = a.s("id");
        J o = a.copy("id", "title", "content", "articleAbstract", "coverImg", "categoryId", "topicId", "video", "videoPreview", "refuseCause", "createTime", "columnId");
        nums(o, a, "type", "auditStatus", "pageView", "repostNumber", "isTop");
        J c = get(a.s("columnId"), "column");
        o.p("postId", "", "contentType", 2, "status", 1, "postType", a.i("type"), "h5Url", "/h5/article",
                "categoryName", name(cats, a.s("categoryId"), "categoryName"), "topicName", name(topics, a.s("topicId"), "name"),
                "columnName", c == null ? "" : c.s("columnName"), "columnPay", c == null ? 0 : c.i("columnPay"),
                "columnAmount", c == null ? 0 : c.d("columnAmount"), "subscribe", c != null && has("sub", c.s("id"), v) ? 1 : 0,
                "contentRecommendDetails", recommend(a, "art", "categoryId", 1));
        return author(counts(o, id, "ac", v), a.s("userId"), v);
    }

    J qa(J q, J v) {
        String id = q.s("id");
        J o = q.copy("id", "title", "content", "createTime", "forumId", "topicId", "refuseCause");
        nums(o, q, "authStatus", "pageView");
        o.p("answerNumber", count("ans", "on", id), "forumName", name(plates, q.s("forumId"), "name"), "topicName", name(topics, q.s("topicId"), "name"),
                "friends", users(q.s("remindFriends"), v), "teachers", users(q.s("remindTeachers"), v), "contentRecommendDetails", recommend(q, "qa", "forumId", 4));
        return author(o, q.s("userId"), v);
    }

    J ans(J a, J v) {
        String id = a.s("id");
        J q = byId.getOrDefault(a.s("on"), new J());
        J o = counts(J.of("id", id, "answerId", id, "content", a.s("content"), "answerContent", a.s("content"), "answerTime", a.s("createTime"),
                "createTime", a.s("createTime"), "qaId", q.s("id"), "qaTitle", q.s("title"), "qaContent", q.s("content"), "qaAnswer", a.s("content"),
                "qaAnswerNumber", count("ans", "on", q.s("id")), "auditStatus", a.i("auditStatus")), id, "anc", v);
        return author(o, a.s("userId"), v);
    }

    J cmt(J c, J v, boolean kids) {
        String id = c.s("id"), ru = c.s("replyUserId"), owner = byId.getOrDefault(c.s("on"), new J()).s("userId");
        J ruser = user(ru);
        int ca = owner.equals(c.s("userId")) ? 1 : 0, ra = !ru.isEmpty() && owner.equals(ru) ? 1 : 0;
        J o = counts(J.of("id", id, "postId", "pc".equals(c.s("k")) ? id : "", "topPostId", c.s("on"), "qaAnswerId", c.s("on"),
                "parentId", c.s("top"), "content", c.s("content"), "createTime", c.s("createTime"), "replyUserId", ru,
                "replyUserName", ruser == null ? "" : ruser.s("nickname"), "isCommentAuthor", ca, "ca", ca, "isReplyAuthor", ra, "ra", ra), id, "", v);
        List<J> ch = kids ? replies(c) : List.of();
        o.p("total", ch.size(), "childComments", ch.stream().limit(2).map(x -> cmt(x, v, false)).collect(Collectors.toList()));
        return author(o, c.s("userId"), v);
    }

    List<J> replies(J c) {
        List<J> l = newest(all(c.s("k")).filter(x -> x.s("top").equals(c.s("id"))));
        java.util.Collections.reverse(l);
        return l;
    }

    List<J> topComments(String kind, String on) {
        return newest(all(kind).filter(x -> x.s("on").equals(on) && x.s("top").isEmpty()));
    }

    J content(J r, J v) {
        switch (r.s("k")) {
            case "post": return post(r, v);
            case "art": return art(r, v);
            case "qa": return qa(r, v);
            default: return ans(r, v);
        }
    }

    J column(J c, J v) {
        J o = c.copy("id", "columnName", "columnAbstract", "columnCoverImage");
        return o.p("columnPay", c.i("columnPay"), "columnAmount", c.d("columnAmount"), "subscribe", has("sub", c.s("id"), v) ? 1 : 0,
                "subscribeNumber", n("sub", c.s("id")), "articleNumber", (int) all("art").filter(a -> live(a) && a.s("columnId").equals(c.s("id"))).count());
    }

    J topic(J t) {
        String id = t.s("id");
        List<J> posts = all("post").filter(p -> live(p) && p.s("topicId").equals(id)).collect(Collectors.toList());
        int discuss = posts.stream().mapToInt(p -> count("pc", "on", p.s("id"))).sum();
        J o = t.copy("id", "name", "description", "slideshow");
        return o.p("title", t.s("name"), "pageView", t.i("pageView"), "postAmount", posts.size(), "discussAmount", discuss + posts.size(), "type", 1);
    }

    J plate(J p, J v) {
        J o = p.copy("id", "name", "icon", "banner", "pid");
        o.p("followNumber", (int) all("user").filter(u -> u.<String>l("plates").contains(p.s("id"))).count(),
                "follow", v != null && v.<String>l("plates").contains(p.s("id")) ? 1 : 0, "sortNum", p.i("sortNum"));
        return o.p("children", p.<J>l("children").stream().map(c -> plate(c, v)).collect(Collectors.toList()));
    }

    void msg(int cat, int ct, J from, String to, String objectId, J about, String mainMessage, String relatedMessage) {
        if (to == null || to.isEmpty() || from.s("id").equals(to) || user(to) == null) return;
        J src = "ans".equals(about.s("k")) ? byId.getOrDefault(about.s("on"), about) : about;
        msgs.add(J.of("id", String.valueOf(++seq), "cat", cat, "contentType", ct, "from", from.s("id"), "to", to, "objectId", objectId,
                "title", src.s("title"), "images", about.s("images"), "coverImg", about.s("coverImg"), "video", about.s("video"),
                "videoPreview", about.s("videoPreview"), "mainMessage", mainMessage, "relatedMessage", relatedMessage, "createTime", now(), "read", false));
    }

    void sys(String to, String text, int ct, String contentId, String h5Url) {
        msgs.add(J.of("id", String.valueOf(++seq), "cat", 4, "from", cat.j("system").s("id"), "to", to, "content", text, "contentType", ct,
                "contentId", contentId, "h5Url", h5Url, "createTime", now(), "read", false));
    }

    J sender(String id) {
        J s = cat.j("system");
        return s.s("id").equals(id) ? s : user(id) == null ? new J() : user(id);
    }

    J news(J m) {
        J a = sender(m.s("from")), b = user(m.s("to"));
        return J.of("id", m.s("id"), "contentType", m.i("contentType"), "objectId", m.s("objectId"), "contentId", m.s("contentId"),
                "mainUserId", m.s("from"), "mainNickname", a.s("nickname"), "mainPortrait", a.s("portrait"), "userId", m.s("from"),
                "nickname", a.s("nickname"), "portrait", a.s("portrait"), "relatedUserId", m.s("to"), "relatedNickname", b == null ? "" : b.s("nickname"),
                "relatedPortrait", b == null ? "" : b.s("portrait"), "title", m.s("title"), "mainMessage", m.s("mainMessage"),
                "relatedMessage", m.s("relatedMessage"), "images", m.s("images"), "coverImg", m.s("coverImg"), "video", m.s("video"),
                "videoPreview", m.s("videoPreview"), "content", m.s("content"), "h5Url", m.s("h5Url"), "createTime", m.s("createTime"),
                "sendTime", m.s("createTime"));
    }

    List<J> inbox(J me, Predicate<J> f) {
        List<J> l = msgs.stream().filter(m -> m.s("to").equals(me.s("id")) && f.test(m)).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    String review(String kind, String id, boolean pass, String reason) {
        if (AUTHN.containsKey(kind)) {
            J u = phones.containsKey(id) ? phones.get(id) : user(id);
            if (u == null || st(u, kind) != 1) throw fail("没有待审核的" + AUTHN.get(kind));
            u.j("auth_" + kind).p("status", pass ? 3 : 2, "authStatus", pass ? 3 : 2, "refuseCause", pass ? "" : reason);
            J badge = cat.j("authBadges").j(kind);
            if (pass && kind.equals("vip")) u.put("vipIcon", cat.s("vipIcon"));
            if (pass && !badge.isEmpty()) u.p("authName", badge.s("name"), "authIcon", badge.s("icon"));
            sys(u.s("id"), "您的" + AUTHN.get(kind) + (pass ? "已通过审核" : "未通过审核，原因：" + reason), 1, "", "");
            return u.s("id");
        }
        J r = need(id, "post", "art", "qa", "ans");
        r.p("qa".equals(r.s("k")) ? "authStatus" : "auditStatus", pass ? 1 : 2, "refuseCause", pass ? "" : reason);
        if ("post".equals(r.s("k"))) r.put("status", pass ? 1 : 2);
        int ct = Map.of("post", 2, "art", 3, "qa", 6).getOrDefault(r.s("k"), 1);
        sys(r.s("userId"), "您发布的《" + (r.s("title").isEmpty() ? "回答" : r.s("title")) + "》" + (pass ? "已通过审核" : "未通过审核，原因：" + reason), ct, id, "");
        return id;
    }

    static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ").trim();
    }

    static String abs(J r) {
        String t = r.s("articleAbstract").isEmpty() ? text(r.s("content")) : r.s("articleAbstract");
        return t.length() > 80 ? t.substring(0, 80) : t;
    }
}
