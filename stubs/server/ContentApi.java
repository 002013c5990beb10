// Stand-in for the app's own server (which can't be had): plates, topics, posts, articles, Q&A, comments, likes, collections, columns, orders, search, uploads.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class ContentApi {
    static final Set<String> COMMENTS = Set.of("pc", "ac", "anc");

    static void register(ChainServer s) {
        Db d = s.db;
        s.on("GET /forum/get/all", r -> d.page(d.cat.<J>l("plates").stream().map(p -> d.plate(p, r.user)).collect(Collectors.toList())));
        s.on("GET /forum/user/followed/get", r -> {
            J u = r.p("userId").isEmpty() ? r.user : d.user(r.p("userId"));
            List<String> ids = u == null ? List.of() : u.l("plates");
            return d.page(ids.stream().filter(d.plates::containsKey).map(id -> d.plate(d.plates.get(id), r.user)).collect(Collectors.toList()));
        });
        s.on("POST /forum/follow", r -> {
            List<String> mine = r.me().l("plates"), ids = r.ps("ids").stream().filter(d.plates::containsKey).collect(Collectors.toList());
            if (r.i("rmvFollow", 0) == 1) mine.clear();
            for (String id : ids) if (!mine.contains(id)) mine.add(id);
            return null;
        });
        s.on("POST /forum/unfollow", r -> {
            r.me().<String>l("plates").removeAll(r.ps("ids"));
            return null;
        });

        s.on("GET /post/topic/all", r -> d.page(d.topics.values().stream().map(d::topic).collect(Collectors.toList())));
        s.on("GET /post/topic/hot/all", r -> d.page(hotTopics(d)));
        s.on("GET /content/hot/list", r -> d.hottest(Stream.concat(d.all("post"), d.all("art")).filter(d::live)).stream().limit(5)
                .map(x -> J.of("id", x.s("id"), "title", x.s("title"), "type", "post".equals(x.s("k")) ? 1 : 0)).collect(Collectors.toList()));
        s.on("GET /post/topic/id", r -> {
            J t = d.topics.get(r.p("topicId"));
            if (t == null) throw Db.fail("话题不存在");
            t.inc("pageView", 1);
            return d.topic(t);
        });
        s.on("POST /content/list/page", r -> {
            Set<String> f = r.user == null ? Set.of() : new HashSet<>(d.of("fol", r.user.s("id")));
            Stream<J> all = Stream.concat(d.all("post"), d.all("art")).filter(d::live);
            switch (r.p("type")) {
                case "1": return d.page(r, Db.newest(all.filter(x -> f.contains(x.s("userId")))), x -> d.content(x, r.user));
                case "3": return d.page(r, Db.newest(all.filter(x -> x.s("topicId").equals(r.p("topicId")))), x -> d.content(x, r.user));
                default: return d.page(r, d.hottest(all), x -> d.content(x, r.user));
            }
        });

        s.on("POST /post/community/list/page", r -> {
            String fid = r.p("forumId");
            List<J> l = Db.newest(d.all("post").filter(p -> d.live(p) && (fid.isEmpty() || p.s("forumId").equals(fid)
                    || d.plates.getOrDefault(p.s("forumId"), new J()).s("pid").equals(fid))));
            if (fid.isEmpty()) l.sort(Comparator.comparingInt((J p) -> p.i("isTop")).reversed());
            return d.page(r, l, p -> d.post(p, r.user));
        });
        s.on("GET /post/forum/hot", r -> d.page(d.hottest(d.all("post").filter(p -> d.live(p) && (r.p("forumId").isEmpty() || p.s("forumId").equals(r.p("forumId")))))
                .stream().limit(5).map(p -> d.post(p, r.user)).collect(Collectors.toList())));
        s.on("POST /post/get", r -> d.post(open(d, r.p("postId"), r.user, "post"), r.user));
        s.on("POST /post/user/publish", r -> {
            J me = r.me(), p = d.rec("post").p("userId", me.s("id"), "status", 1, "auditStatus", auto(d), "pageView", 0, "repostNumber", 0);
            post(d, r, p);
            for (String u : r.p("remindFriends").split(",")) d.msg(3, 1, me, u, p.s("id"), p, Db.text(p.s("content")), "");
            return d.award(me, "post");
        });
        s.on("POST /post/user/update", r -> {
            post(d, r, d.mine(d.need(r.p("postId"), "post"), r.me()).p("auditStatus", auto(d), "status", 1));
            return J.of("success", true);
        });
        s.on("POST /post/user/delete", r -> drop(d, d.mine(d.need(r.p("postId"), "post"), r.me())));
        s.on("POST /post/user/list/page", r -> {
            String uid = r.p("userId").isEmpty() ? r.me().s("id") : r.p("userId"), t = r.p("type");
            return d.page(r, Db.newest(d.all("post").filter(p -> p.s("userId").equals(uid) && visible(d, p, r.user) && (t.isEmpty() || p.s("postType").equals(t)))),
                    p -> d.post(p, r.user));
        });
        s.on("POST /post/comment/reply/list/page", r -> {
            String uid = r.p("userId").isEmpty() ? r.me().s("id") : r.p("userId");
            return d.page(r, Db.newest(d.all("pc").filter(c -> c.s("userId").equals(uid) && d.get(c.s("on"), "post") != null)), c -> {
                J p = d.byId.get(c.s("on")), o = d.post(p, r.user);
                return o.p("content", c.s("content"), "createTime", c.s("createTime"), "puNickname", o.s("userNickname"));
            });
        });
        s.on("POST /post/comment/list/page", r -> {
            J t = d.need(r.p("postId"), "post", "pc");
            return comments(d, r, t);
        });
        s.on("POST /post/comment/add", r -> {
            J t = d.need(r.p("postId"), "post", "pc");
            return comment(d, r.me(), "pc", "pc".equals(t.s("k")) ? d.need(t.s("on"), "post") : t, "pc".equals(t.s("k")) ? t : null, r.p("content"), 1, 2);
        });
        s.on("POST /post/comment/delete", r -> dropComment(d, d.need(r.p("postId"), "pc"), r.me()));
        s.on("POST /post/like", r -> {
            J t = d.need(r.p("postId"), "post", "pc");
            return like(d, r.me(), t, "pc".equals(t.s("k")) ? 2 : 1);
        });
        s.on("POST /post/update/repost/number", r -> share(d, r.me(), d.need(r.p("postId"), "post")));

        s.on("POST /article/list/page", r -> {
            Stream<J> l = d.all("art").filter(a -> d.live(a) && (r.p("categoryId").isEmpty() || a.s("categoryId").equals(r.p("categoryId")))
                    && a.s("title").contains(r.p("title")));
            return d.page(r, r.i("rec", 0) == 1 ? d.hottest(l) : Db.newest(l), a -> d.art(a, r.user));
        });
        s.on("GET /article/category/hot", r -> d.page(d.hottest(d.all("art").filter(a -> d.live(a) && (r.p("categoryId").isEmpty()
                || a.s("categoryId").equals(r.p("categoryId"))))).stream().limit(5).map(a -> d.art(a, r.user)).collect(Collectors.toList())));
        s.on("GET /article/list/top", r -> Db.newest(d.all("art").filter(a -> d.live(a) && a.i("isTop") == 1)).stream().map(a -> d.art(a, r.user))
                .collect(Collectors.toList()));
        s.on("GET /article/category/list/all", r -> categories(d));
        s.on("POST /article/category/list/page", r -> d.page(r, categories(d), x -> x));
        s.on("GET /article/details", r -> d.art(open(d, r.p("articleId"), r.user, "art"), r.user));
        s.on("POST /article/comment/list/page", r -> comments(d, r, r.p("commentId").isEmpty() ? d.need(r.p("articleId"), "art") : d.need(r.p("commentId"), "ac")));
        s.on("POST /article/comment/add", r -> {
            J a = d.need(r.p("articleId"), "art");
            return comment(d, r.me(), "ac", a, r.p("commentId").isEmpty() ? null : d.need(r.p("commentId"), "ac"), r.p("content"), 3, 4);
        });
        s.on("POST /article/comment/delete", r -> dropComment(d, d.need(r.p("commentId"), "ac"), r.me()));
        s.on("GET /article/like", r -> like(d, r.me(), d.need(r.p("articleId"), "art"), 3));
        s.on("GET /article/comment/like", r -> like(d, r.me(), d.need(r.p("commentId"), "ac"), 4));
        s.on("POST /article/update/repost/number", r -> share(d, r.me(), d.need(r.p("articleId"), "art")));
        s.on("POST /article/user/publish", r -> {
            J me = r.me();
            if (d.st(me, "creator") != 3 && !d.full(me, me).<Integer>l("rightsTypes").contains(9)) throw Db.fail("请先完成创作者认证");
            article(d, r, d.rec("art").p("userId", me.s("id"), "auditStatus", auto(d), "pageView", 0, "repostNumber", 0));
            return d.award(me, "article");
        });
        s.on("POST /article/user/update", r -> {
            J a = d.mine(d.need(r.p("id"), "art"), r.me()).p("auditStatus", auto(d));
            article(d, r, a);
            return J.of("success", true);
        });
        s.on("POST /article/user/delete", r -> drop(d, d.mine(d.need(r.p("articleId"), "art"), r.me())));
        s.on("POST /article/user/list/page", r -> {
            String uid = r.p("userId").isEmpty() || "0".equals(r.p("userId")) ? r.me().s("id") : r.p("userId");
            boolean own = r.user != null && r.user.s("id").equals(uid);
            return d.page(r, Db.newest(d.all("art").filter(a -> a.s("userId").equals(uid) && (own ? r.p("status").isEmpty()
                    || a.s("auditStatus").equals(r.p("status")) : d.live(a)) && a.s("title").contains(r.p("title")))), a -> d.art(a, r.user));
        });

        s.on("POST /article/column/list/page", r -> d.page(r, columns(d, d.all("column"), r.i("columnPay", 0)), c -> d.column(c, r.user)));
        s.on("POST /article/column/subscribe/list/page", r -> d.page(r, columns(d, d.of("sub", r.me().s("id")).stream().map(id -> d.get(id, "column"))
                .filter(c -> c != null), r.i("columnPay", 0)), c -> d.column(c, r.user)));
        s.on("GET /article/column/details", r -> d.column(d.need(r.p("id"), "column"), r.user));
        s.on("POST /article/column/article/list/page", r -> d.page(r, Db.newest(d.all("art").filter(a -> d.live(a) && a.s("columnId").equals(r.p("id")))),
                a -> d.art(a, r.user)));
        s.on("GET /article/column/subscribe", r -> {
            J me = r.me(), c = d.need(r.p("id"), "column");
            if (c.i("columnPay") == 1) throw Db.fail("付费专栏请先购买");
            d.rs("sub", c.s("id")).putIfAbsent(me.s("id"), ++d.tick);
            return null;
        });
        s.on("POST /order/ac/create", r -> {
            J me = r.me(), c = d.need(r.p("id"), "column");
            if (c.i("columnPay") != 1) throw Db.fail("免费专栏无需购买");
            if (d.has("sub", c.s("id"), me)) throw Db.fail("已订阅该专栏");
            J o = d.rec("order");
            o.p("userId", me.s("id"), "columnId", c.s("id"), "payWay", r.i("payWay", 1), "amount", c.d("columnAmount"),
                    "orderNo", Db.now().replaceAll("\\D", "") + o.s("id"));
            return J.of("appId", "", "nonceStr", Db.hash(o.s("orderNo")).substring(0, 16), "packageStr", "", "partnerId", "", "prepayId", "",
                    "sign", "", "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "alipayStr", "", "orderNo", o.s("orderNo"));
        });
        s.on("GET /order/ac/details", r -> {
            J o = d.all("order").filter(x -> x.s("orderNo").equals(r.p("orderNo")) && x.s("userId").equals(r.me().s("id"))).findFirst()
                    .orElseThrow(() -> Db.fail("订单不存在"));
            return J.of("success", false, "exists", true, "content", "待支付", "token", o.s("orderNo"));
        });
        s.on("POST /orders/list/page", r -> d.page(r, Db.newest(d.all("order").filter(o -> o.s("userId").equals(r.me().s("id")))), o -> {
            J c = d.byId.getOrDefault(o.s("columnId"), new J());
            return J.of("goodsIntro", c.s("columnAbstract"), "goodsName", c.s("columnName"), "goodsType", 3, "id", Db.num(o.s("id")),
                    "orderAmount", o.d("amount"), "orderDesc", "待支付", "orderNo", o.s("orderNo"), "outOrderNo", "", "payAmount", 0,
                    "payTime", "", "payWay", o.i("payWay"));
        }));

        s.on("POST /qa/list/page", r -> {
            Stream<J> l = d.all("qa").filter(d::live);
            switch (r.p("type")) {
                case "1": return d.page(r, d.hottest(l.filter(q -> !q.s("forumId").isEmpty())), q -> d.qa(q, r.user));
                case "2": return d.page(r, Db.newest(l.filter(q -> d.user(q.s("userId")) != null && d.st(d.user(q.s("userId")), "stu") == 3)), q -> d.qa(q, r.user));
                default: return d.page(r, Db.newest(l), q -> d.qa(q, r.user));
            }
        });
        s.on("POST /qa/user/list/page", r -> {
            String uid = r.p("userId").isEmpty() ? r.me().s("id") : r.p("userId");
            return d.page(r, Db.newest(d.all("qa").filter(q -> q.s("userId").equals(uid) && visible(d, q, r.user))), q -> d.qa(q, r.user));
        });
        s.on("GET /qa/details", r -> d.qa(open(d, r.p("id"), r.user, "qa"), r.user));
        s.on("GET /qa/update/repost/number", r -> share(d, r.me(), d.need(r.p("id"), "qa")));
        s.on("GET /qa/hot/list", r -> {
            List<J> l = d.hottest(d.all("qa").filter(d::live)).stream().limit(10).collect(Collectors.toList());
            List<J> out = new ArrayList<>();
            for (J q : l)
                out.add(J.of("activity", 0, "answerNum", d.count("ans", "on", q.s("id")), "id", q.s("id"), "qaHot", d.hot(q),
                        "qaNew", q.s("createTime").startsWith(Db.today()) ? 1 : 0, "title", q.s("title"), "top", out.size() < 3 ? 1 : 0));
            return out;
        });
        s.on("POST /qa/user/publish", r -> {
            J me = r.me(), q = d.rec("qa").p("userId", me.s("id"), "authStatus", auto(d), "pageView", 0, "repostNumber", 0);
            question(d, r, q);
            for (String u : (r.p("remindFriends") + "," + r.p("remindTeachers")).split(",")) d.msg(3, 5, me, u, q.s("id"), q, q.s("title"), "");
            return d.award(me, "question");
        });
        s.on("POST /qa/user/update", r -> {
            question(d, r, d.mine(d.need(r.p("id"), "qa"), r.me()).p("authStatus", auto(d)));
            return J.of("success", true);
        });
        s.on("POST /qa/user/delete", r -> drop(d, d.mine(d.need(r.p("id"), "qa"), r.me())));
        s.on("GET /qa/answer/est/help/pn", r -> J.of("num", d.need(r.p("id"), "qa").i("pageView")));
        s.on("POST /qa/answer/list/page", r -> {
            Stream<J> l = d.all("ans").filter(a -> a.s("on").equals(r.p("id")) && visible(d, a, r.user));
            return d.page(r, r.i("type", 1) == 1 ? l.sorted(Comparator.comparingInt((J a) -> d.n("like", a.s("id"))).reversed()).collect(Collectors.toList())
                    : Db.newest(l), a -> d.ans(a, r.user));
        });
        s.on("GET /qa/answer/details", r -> d.ans(open(d, r.p("id"), r.user, "ans"), r.user));
        s.on("POST /qa/answer/user/publish", r -> {
            J me = r.me(), q = d.need(r.p("id"), "qa");
            J a = d.rec("ans").p("on", q.s("id"), "userId", me.s("id"), "content", r.need("content", "您还没有输入回答"), "auditStatus", auto(d));
            d.msg(1, 5, me, q.s("userId"), q.s("id"), q, Db.text(a.s("content")), q.s("title"));
            return d.award(me, "answer");
        });
        s.on("POST /qa/answer/user/update", r -> {
            J a = d.mine(d.need(r.p("id"), "ans"), r.me()).p("content", r.need("content", "您还没有输入回答"), "auditStatus", auto(d));
            return J.of("content", a.s("content"), "success", true);
        });
        s.on("POST /qa/answer/user/delete", r -> drop(d, d.mine(d.need(r.p("id"), "ans"), r.me())));
        s.on("POST /qa/answer/user/list/page", r -> {
            String uid = r.p("userId").isEmpty() ? r.me().s("id") : r.p("userId");
            return d.page(r, Db.newest(d.all("ans").filter(a -> a.s("userId").equals(uid) && visible(d, a, r.user) && d.get(a.s("on"), "qa") != null)),
                    a -> d.ans(a, r.user));
        });
        s.on("GET /qa/answer/like", r -> like(d, r.me(), d.need(r.p("id"), "ans"), 6));
        s.on("POST /qa/answer/comment/list/page", r -> comments(d, r, r.p("commentId").isEmpty() ? d.need(r.p("id"), "ans") : d.need(r.p("commentId"), "anc")));
        s.on("POST /qa/answer/comment/add", r -> comment(d, r.me(), "anc", d.need(r.p("id"), "ans"),
                r.p("commentId").isEmpty() ? null : d.need(r.p("commentId"), "anc"), r.p("content"), 6, 7));
        s.on("GET /qa/answer/comment/like", r -> like(d, r.me(), d.need(r.p("id"), "anc"), 7));
        s.on("POST /qa/answer/comment/user/delete", r -> dropComment(d, d.need(r.p("id"), "anc"), r.me()));

        s.on("POST /collection", r -> {
            J me = r.me();
            for (String id : r.ps("ids")) if (d.get(id, "post", "art", "ans") != null) d.toggle("col", id, me.s("id"));
            return null;
        });
        s.on("POST /collection/list/page", r -> {
            String kind = new String[]{"", "post", "art", "ans"}[Math.max(0, Math.min(3, r.i("type", 1)))];
            return d.page(r, d.of("col", r.me().s("id")).stream().map(id -> d.get(id, kind)).filter(x -> x != null).collect(Collectors.toList()), x -> {
                J o = d.content(x, r.user);
                if ("ans".equals(kind)) o.p("title", o.s("qaTitle"), "pageView", 0, "repostNumber", 0);
                return o.p("objectId", x.s("id"), "isCollect", 1, "type", x.s("video").isEmpty() ? 0 : 2, "coverImg", "post".equals(kind) ? x.s("images") : o.s("coverImg"));
            });
        });

        s.on("POST /search/all", r -> {
            String wd = r.p("wd").toLowerCase();
            int type = r.i("type", 1);
            if (!wd.isEmpty() && type == 3 && r.i("pageIndex", 1) == 1) d.words.merge(r.p("wd"), 1, Integer::sum);
            Predicate<J> m = x -> (x.s("title") + " " + Db.text(x.s("content"))).toLowerCase().contains(wd);
            J out = J.of("users", d.page(List.of()), "forums", d.page(List.of()), "articles", d.page(List.of()), "posts", d.page(List.of()), "qas", d.page(List.of()));
            switch (type) {
                case 1: return out.p("articles", d.page(r, Db.newest(d.all("art").filter(x -> d.live(x) && m.test(x))), x -> d.art(x, r.user)));
                case 2: return out.p("posts", d.page(r, Db.newest(d.all("post").filter(x -> d.live(x) && m.test(x))), x -> d.post(x, r.user)));
                case 3: return out.p("qas", d.page(r, Db.newest(d.all("qa").filter(x -> d.live(x) && m.test(x))),
                        x -> d.qa(x, r.user).p("forumId", Db.num(x.s("forumId")), "userId", Db.num(x.s("userId")))));
                case 4: return out.p("users", d.page(r, d.all("user").filter(u -> u.s("nickname").toLowerCase().contains(wd)).collect(Collectors.toList()),
                        u -> d.brief(u, r.user)));
                default: return out.p("forums", d.page(r, d.plates.values().stream().filter(p -> p.s("name").toLowerCase().contains(wd)).collect(Collectors.toList()),
                        p -> J.of("id", p.s("id"), "name", p.s("name"), "icon", p.s("icon"), "follow", r.user != null && r.user.l("plates").contains(p.s("id")) ? 1 : 0)));
            }
        });
        s.on("POST /search/hot/list/page", r -> d.page(r, d.words.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> J.of("id", e.getKey(), "title", e.getKey())).collect(Collectors.toList()), x -> x));

        s.on("POST /file/hw/temp/obs", r -> {
            List<J> infos = new ArrayList<>();
            for (String path : r.ps("filePaths")) {
                String name = path.substring(path.lastIndexOf('/') + 1), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                String key = "u" + (r.user == null ? "0" : r.user.s("id")) + "/" + Db.hash(d.secret + path + d.rnd.nextLong()).substring(0, 16) + ext;
                infos.add(J.of("filePath", path, "objectKey", "files/" + key, "tempSignedUrl", r.base + "files/" + key + "?sig=" + d.sign(key), "domain", r.base));
            }
            if (infos.isEmpty()) throw Db.fail("上传失败");
            return J.of("domain", r.base, "obsTempInfos", infos);
        });
    }

    static int auto(Db d) {
        return Boolean.FALSE.equals(d.cat.get("autoApprove")) ? 0 : 1;
    }

    static boolean visible(Db d, J x, J v) {
        return d.live(x) || v != null && x.s("userId").equals(v.s("id"));
    }

    static J open(Db d, String id, J v, String kind) {
        J x = d.need(id, kind);
        if (!visible(d, x, v)) throw Db.fail("该内容已被下架");
        x.inc("pageView", 1);
        return x;
    }

    static void post(Db d, ChainServer.Req r, J p) {
        if (!d.plates.containsKey(r.p("forumId"))) throw Db.fail("请选择板块");
        p.p("title", r.need("title", "请输入标题"), "content", r.p("content"), "images", r.p("images"), "remindFriends", r.p("remindFriends"),
                "forumId", r.p("forumId"), "topicId", r.p("topicId"), "video", r.p("video"), "videoPreview", r.p("videoPreview"),
                "perms", r.i("perms", 1), "postType", r.p("video").isEmpty() ? 1 : 2);
        if (p.s("content").isEmpty() && p.s("images").isEmpty() && p.s("video").isEmpty()) throw Db.fail("请输入内容");
    }

    static void article(Db d, ChainServer.Req r, J a) {
        a.p("title", r.need("title", "请输入标题"), "content", r.p("video").isEmpty() ? r.need("content", "请输入内容") : r.p("content"), "categoryId", r.p("categoryId"), "topicId", r.p("topicId"),
                "type", r.i("type", r.p("video").isEmpty() ? 1 : 2), "coverImg", r.p("coverImg"), "video", r.p("video"), "videoPreview", r.p("videoPreview"));
        a.put("articleAbstract", Db.abs(a.p("articleAbstract", "")));
    }

    static void question(Db d, ChainServer.Req r, J q) {
        q.p("title", r.need("title", "请输入问题"), "content", r.p("content"), "forumId", r.p("forumId"), "topicId", r.p("topicId"),
                "remindFriends", r.p("remindFriends"), "remindTeachers", r.p("remindTeachers"));
    }

    static List<J> hotTopics(Db d) {
        return d.topics.values().stream().map(d::topic).sorted(Comparator.comparingInt((J t) -> t.i("postAmount") * 2 + t.i("discussAmount") + t.i("pageView"))
                .reversed()).collect(Collectors.toList());
    }

    static List<J> categories(Db d) {
        return d.cats.values().stream().map(c -> {
            List<J> arts = d.all("art").filter(a -> d.live(a) && a.s("categoryId").equals(c.s("id"))).collect(Collectors.toList());
            return J.of("id", c.i("id"), "categoryName", c.s("categoryName"), "imgUrl", c.s("imgUrl"), "articleAmount", arts.size(),
                    "pageView", arts.stream().mapToInt(a -> a.i("pageView")).sum(), "sortNum", c.i("sortNum"));
        }).collect(Collectors.toList());
    }

    static List<J> columns(Db d, Stream<J> l, int pay) {
        return l.filter(c -> pay == 0 || (pay == 2) == (c.i("columnPay") == 1)).collect(Collectors.toList());
    }

    static J comments(Db d, ChainServer.Req r, J t) {
        if (COMMENTS.contains(t.s("k"))) return d.page(r, d.replies(t.s("top").isEmpty() ? t : d.need(t.s("top"), t.s("k"))), c -> d.cmt(c, r.user, false));
        return d.page(r, d.topComments(Db.ck(t.s("k")), t.s("id")), c -> d.cmt(c, r.user, true));
    }

    static J comment(Db d, J me, String kind, J on, J target, String content, int ct, int ctReply) {
        if (content.trim().isEmpty()) throw Db.fail("请输入评论内容");
        J c = d.rec(kind).p("on", on.s("id"), "userId", me.s("id"), "content", content.trim(), "top", "");
        if (target != null) {
            c.p("top", target.s("top").isEmpty() ? target.s("id") : target.s("top"), "replyUserId", target.s("userId"));
            d.msg(1, ctReply, me, target.s("userId"), on.s("id"), on, c.s("content"), target.s("content"));
        } else d.msg(1, ct, me, on.s("userId"), on.s("id"), on, c.s("content"), on.s("title").isEmpty() ? Db.text(on.s("content")) : on.s("title"));
        J o = d.cmt(c, me, true);
        o.putAll(d.award(me, "comment"));
        return o;
    }

    static J like(Db d, J me, J t, int ct) {
        if (d.toggle("like", t.s("id"), me.s("id"))) {
            boolean cm = COMMENTS.contains(t.s("k"));
            J about = cm ? d.byId.getOrDefault(t.s("on"), t) : t;
            d.msg(2, ct, me, t.s("userId"), about.s("id"), about, "", cm ? t.s("content") : Db.text(t.s("content")));
            return d.award(me, "like");
        }
        return J.of("success", true);
    }

    static J share(Db d, J me, J t) {
        t.inc("repostNumber", 1);
        return d.award(me, "share");
    }

    static Object drop(Db d, J r) {
        String id = r.s("id");
        d.byId.remove(id);
        d.rel.remove("like:" + id);
        d.rel.remove("col:" + id);
        d.byId.values().stream().filter(x -> id.equals(x.s("on")) || id.equals(x.s("top"))).collect(Collectors.toList()).forEach(x -> drop(d, x));
        return null;
    }

    static Object dropComment(Db d, J c, J me) {
        J on = d.byId.getOrDefault(c.s("on"), new J());
        if (!c.s("userId").equals(me.s("id")) && !on.s("userId").equals(me.s("id"))) throw Db.fail("无权操作");
        return drop(d, c);
    }
}
