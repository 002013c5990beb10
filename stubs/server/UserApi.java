// Stand-in for the app's own server (which can't be had): accounts, profiles, follows, points, reviews, messages and settings.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class UserApi {
    static void register(ChainServer s) {
        Db d = s.db;
        s.on("POST /user/auth/register/code", r -> code(d, r.p("phone"), false));
        s.on("POST /user/auth/login/code", r -> code(d, r.p("phone"), false));
        s.on("POST /user/auth/bind/phone/code", r -> code(d, r.p("phone"), false));
        s.on("POST /user/auth/forget/password/code", r -> code(d, r.p("phone"), true));
        s.on("POST /user/auth/register", r -> {
            String phone = r.p("phone");
            J u = d.phones.get(phone);
            if (u != null && !u.s("pwd").isEmpty()) throw Db.fail("该手机号已注册");
            String pwd = pwd(r.p("password"));
            d.checkCode(phone, r.p("code"));
            if (u == null) u = welcome(d, d.newUser(phone));
            u.put("pwd", Db.hash(pwd));
            return d.login(u);
        });
        s.on("POST /user/auth/mobile/captcha/login", r -> {
            d.checkCode(r.p("mobile"), r.p("code"));
            J u = d.phones.get(r.p("mobile"));
            return d.login(u != null ? u : welcome(d, d.newUser(r.p("mobile"))));
        });
        s.on("POST /user/auth/mobile/password/login", r -> {
            J u = d.phones.get(r.p("mobile"));
            if (u == null || u.s("pwd").isEmpty() || !u.s("pwd").equals(Db.hash(r.p("password")))) throw Db.fail("账号或密码错误");
            return d.login(u);
        });
        s.on("POST /user/auth/reset/password", r -> {
            J u = d.phones.get(r.p("phone"));
            if (u == null) throw Db.fail("该手机号未注册");
            String pwd = pwd(r.p("password"));
            d.checkCode(r.p("phone"), r.p("code"));
            u.put("pwd", Db.hash(pwd));
            return J.of("success", true);
        });
        s.on("POST /user/auth/wechat/login", r -> third(d, "wx:" + r.need("code", "授权失败")));
        s.on("POST /user/auth/qq/login/token", r -> third(d, "qq:" + r.need("accessToken", "授权失败")));
        ChainServer.Route bind = r -> {
            J u = r.user != null ? r.user : d.user(r.p("userId"));
            if (u == null) throw Db.fail("用户不存在");
            String phone = r.p("phone");
            if (!phone.matches("1\\d{10}")) throw Db.fail("请输入正确的手机号");
            d.checkCode(phone, r.p("code"));
            J owner = d.phones.get(phone);
            if (owner != null && owner != u) {
                owner.put("openid", u.s("openid"));
                u.remove("openid");
                return d.login(owner).p("bindUserName", owner.s("nickname"));
            }
            u.put("phone", phone);
            d.phones.put(phone, u);
            return d.login(u);
        };
        s.on("POST /user/auth/bind/phone", bind);
        s.on("POST /user/auth/valid/bind/phone", bind);
        s.on("GET /user/auth/logout", r -> {
            d.tokens.remove(r.token);
            return null;
        });

        s.on("GET /user/personal/get", r -> d.full(r.me(), r.me()));
        s.on("GET /user/other/get", r -> {
            J u = d.user(r.p("userId"));
            if (u == null) throw Db.fail("用户不存在");
            if (r.user != null && r.user != u) {
                d.visits.removeIf(v -> v.s("from").equals(r.user.s("id")) && v.s("to").equals(u.s("id")) && v.s("time").startsWith(Db.today()));
                d.visits.add(J.of("from", r.user.s("id"), "to", u.s("id"), "time", Db.now()));
            }
            return d.full(u, r.user);
        });
        s.on("POST /user/update", r -> {
            J u = r.me();
            for (String k : new String[]{"birthday", "nickname", "portrait"}) if (!r.p(k).isEmpty()) u.put(k, r.p(k));
            if (r.has("remark")) u.put("remark", r.p("remark"));
            if (r.p("sex").matches("[0-2]")) u.put("sex", Integer.parseInt(r.p("sex")));
            return J.of("success", true, "token", r.token, "userinfo", d.full(u, u));
        });

        s.on("POST /user/follow", r -> {
            J me = r.me(), u = d.user(r.p("userId"));
            if (u == null || u == me) throw Db.fail(u == null ? "用户不存在" : "不能关注自己");
            if (!d.has("fol", u.s("id"), me)) {
                d.toggle("fol", u.s("id"), me.s("id"));
                d.sys(u.s("id"), me.s("nickname") + " 关注了你", 1, "", "");
            }
            return J.of("success", true);
        });
        s.on("POST /user/unfollow", r -> {
            d.rs("fol", r.p("userId")).remove(r.me().s("id"));
            return J.of("success", true);
        });
        s.on("POST /user/follow/get", r -> {
            String uid = r.p("userId").isEmpty() ? r.me().s("id") : r.p("userId");
            List<String> ids = "2".equals(r.p("type")) ? new ArrayList<>(d.rs("fol", uid).keySet()) : d.of("fol", uid);
            if ("2".equals(r.p("type"))) Collections.reverse(ids);
            return d.page(r, ids, id -> d.brief(d.user(id), r.user));
        });
        s.on("POST /user/not/follow/get", r -> {
            J me = r.me();
            return d.page(r, d.all("user").filter(u -> u != me && !d.has("fol", u.s("id"), me))
                    .sorted(Comparator.comparingInt((J u) -> d.n("fol", u.s("id"))).reversed()).collect(Collectors.toList()), u -> d.brief(u, me));
        });
        s.on("POST /user/friend/get", r -> {
            J me = r.me();
            String nick = r.p("nickname");
            return d.page(r, d.all("user").filter(u -> u != me && (d.has("fol", u.s("id"), me) || d.has("fol", me.s("id"), u))
                    && u.s("nickname").contains(nick)).collect(Collectors.toList()), u -> d.brief(u, me));
        });
        s.on("POST /user/teacher/list/page", r -> d.page(r, d.all("user").filter(u -> d.st(u, "teacher") == 3).collect(Collectors.toList()), u -> d.brief(u, r.user)));
        s.on("GET /user/visited/list", r -> {
            String me = r.me().s("id");
            Map<String, List<J>> days = new LinkedHashMap<>();
            for (int i = d.visits.size() - 1; i >= 0; i--) {
                J v = d.visits.get(i), u = d.user(v.s("from"));
                if (!v.s("to").equals(me) || u == null) continue;
                J l = d.lv(u);
                days.computeIfAbsent(v.s("time").substring(0, 10), k -> new ArrayList<>()).add(J.of("userId", u.s("id"), "levelIcon", l.get("icon"),
                        "levelName", l.get("name"), "medalImg", d.medalImg(u), "nickname", u.s("nickname"), "portrait", u.s("portrait"),
                        "visitedTime", v.s("time"), "vipIcon", u.s("vipIcon")));
            }
            return days.entrySet().stream().map(e -> J.of("date", e.getKey(), "list", e.getValue())).collect(Collectors.toList());
        });

        s.on("GET /user/sign/in", r -> {
            J me = r.me();
            if (me.l("signs").contains(Db.today())) throw Db.fail("今日已签到");
            me.<String>l("signs").add(Db.today());
            return d.award(me, "sign");
        });
        s.on("POST /user/sign/calendar", r -> {
            J me = r.me();
            String m = r.p("date").replaceAll("\\D", "");
            if (m.length() < 6) m = Db.today().replace("-", "");
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyyMM").parse(m.substring(0, 6)));
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<J> out = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String day = f.format(c.getTime());
                out.add(J.of("date", day, "sign", me.l("signs").contains(day)));
            }
            return out;
        });
        s.on("GET /user/sign/continuous/days", r -> J.of("days", d.streak(r.me()), "sign", r.me().l("signs").contains(Db.today()) ? 1 : 0,
                "signExp", d.cat.<J>l("tasks").stream().filter(t -> t.s("action").equals("sign")).mapToInt(t -> t.i("taskExp")).sum()));
        s.on("GET /user/task/day", r -> d.cat.<J>l("tasks").stream().map(t -> {
            J o = t.copy("taskIcon", "taskName");
            Db.nums(o, t, "taskExp", "taskIntegral", "taskNum", "taskType");
            return o.p("finishNum", Math.min(d.done(r.me(), t), t.i("taskNum")));
        }).collect(Collectors.toList()));
        s.on("POST /user/exp/detail/list/page", r -> d.page(r, r.me().<J>l("expLog"), x -> x));
        s.on("POST /user/integral/detail/list/page", r -> d.page(r, r.me().<J>l("intLog"), x -> x));
        s.on("GET /user/integral/personal/get", r -> J.of("integral", r.me().i("integral"), "dayMaxIntegral", d.dayMax("taskIntegral"),
                "dayIntegral", r.me().<J>l("intLog").stream().filter(x -> x.s("createTime").startsWith(Db.today())).mapToInt(x -> x.i("integralChange")).sum()));
        s.on("POST /user/exp/day/max", r -> J.of("maxExp", d.dayMax("taskExp"), "success", true));
        s.on("GET /user/medal/personal/get", r -> d.medals(r.me()));
        s.on("GET /user/medal/ware", r -> {
            J me = r.me();
            J m = d.medals(me).stream().filter(x -> x.s("id").equals(r.p("id"))).findFirst().orElseThrow(() -> Db.fail("勋章不存在"));
            if (m.i("got") != 1) throw Db.fail("尚未获得该勋章");
            me.put("wear", m.i("wear") == 1 ? "" : m.s("id"));
            return null;
        });
        s.on("GET /user/rights/personal/info", r -> {
            List<J> l = d.rights(r.me()).stream().filter(x -> r.i("getAll", 0) == 1 || x.i("rightsVisible") == 1).collect(Collectors.toList());
            return J.of("rights", l, "rightsTotal", l.size(), "unlockRightsNum", (int) l.stream().filter(x -> x.i("got") == 1).count());
        });

        apply(s, d, "rn", "/user/rn/auth", 5, "certFront", "certReverse", "idNumber", "idType", "name");
        apply(s, d, "stu", "/user/stu/auth", 2, "type", "picture", "schoolId", "studentIdCard");
        apply(s, d, "teacher", "/user/teacher/auth", 2, "schoolId", "teachingCertificate");
        apply(s, d, "company", "/user/company/auth", 4, "companyName", "companyAbbr", "companyAddress", "businessLicense");
        apply(s, d, "vip", "/user/vip/auth", 2, "expertiseArea", "evidence");
        apply(s, d, "creator", "/creator/auth", 0, "authSs", "homePageSs", "worksSs");
        s.on("GET /creator/auth/info", s.routes.remove("GET /creator/auth/get"));
        s.on("GET /creator/auth/condition", r -> {
            J me = r.me(), c = d.cat.j("creatorCondition");
            return J.of("fn", d.stat(me, "fans") >= c.i("fans") ? 1 : 0, "pn", d.stat(me, "posts") >= c.i("posts") ? 1 : 0, "rn", d.st(me, "rn") == 3 ? 1 : 0);
        });
        s.on("GET /admin/review", r -> d.review(r.p("kind"), r.p("id"), "1".equals(r.p("pass")), r.p("reason").isEmpty() ? "资料不符合要求" : r.p("reason")));

        s.on("GET /message/center/unread/info", r -> {
            int[] n = new int[5];
            d.inbox(r.me(), m -> !(Boolean) m.get("read")).forEach(m -> n[m.i("cat")]++);
            return J.of("cr", n[1], "lr", n[2], "ar", n[3], "sr", n[4], "unreadMsgNumber", n[1] + n[2] + n[3] + n[4]);
        });
        s.on("GET /message/center/read/all", r -> {
            d.inbox(r.me(), m -> true).forEach(m -> m.put("read", true));
            return null;
        });
        s.on("POST /message/content/list/page", r -> read(d.page(r, d.inbox(r.me(), m -> m.s("cat").equals(r.p("type"))), m -> m), d));
        s.on("GET /message/system/list", r -> {
            Map<String, J> by = new LinkedHashMap<>();
            for (J m : d.inbox(r.me(), m -> m.i("cat") == 4)) {
                J o = by.computeIfAbsent(m.s("from"), k -> d.news(m).p("unreadMsgNumber", 0));
                if (!(Boolean) m.get("read")) o.inc("unreadMsgNumber", 1);
            }
            return new ArrayList<>(by.values());
        });
        s.on("POST /message/system/details/page/list", r -> read(d.page(r, d.inbox(r.me(), m -> m.i("cat") == 4 && m.s("from").equals(r.p("userId"))), m -> m), d));

        s.on("GET /app/config/article/content/h5/url", r -> J.of("domain", "/h5/", "success", true));
        s.on("GET /app/config/version", r -> d.cat.j("version"));
        s.on("GET /text/config/list", r -> d.page(d.cat.<J>l("texts").stream().filter(t -> r.p("type").isEmpty() || t.s("type").equals(r.p("type")))
                .map(t -> t.copy("id", "textName", "textContent")).collect(Collectors.toList())));
        s.on("GET /text/config/us/agreement", r -> J.of("content", d.cat.<J>l("texts").stream().filter(t -> t.s("key").equals(r.p("textKey")))
                .map(t -> t.s("textContent")).findFirst().orElse(""), "success", true));
        s.on("GET /help/get/all", r -> d.page(d.cat.<J>l("help").stream().map(h -> J.of("helpName", h.s("helpName"), "h5Url", "/h5/help?id=" + h.s("id")))
                .collect(Collectors.toList())));
        s.on("GET /school/all", r -> d.cat.l("schools"));
        s.on("GET /report/category/all", r -> d.page(d.cat.l("reportCategories")));
        s.on("POST /banner/list", r -> d.cat.<J>l("banners").stream().filter(b -> r.p("location").isEmpty() || b.s("location").equals(r.p("location")))
                .collect(Collectors.toList()));
        s.on("POST /activity/list/page", r -> d.page(r, d.cat.<J>l("activities"), a -> {
            String now = Db.now();
            J o = a.copy("abs", "endTime", "h5Url", "image", "startTime", "title");
            Db.nums(o, a, "id", "status", "type");
            return o.p("activityStatus", now.compareTo(a.s("startTime")) < 0 ? 1 : now.compareTo(a.s("endTime")) > 0 ? 3 : 2);
        }));
        s.on("GET /xiaoe/get/token", r -> J.of("token", Db.hash(d.secret + "xe" + r.me().s("id")).substring(0, 32), "success", true));
        s.on("POST /xiaoe/login", r -> J.of("tokenKey", d.cat.s("xiaoeTokenKey"), "tokenValue", Db.hash(d.secret + "xe" + r.me().s("id")).substring(0, 32),
                "userId", r.me().s("id"), "success", true));
        s.on("POST /feedback/advice", r -> {
            d.rec("feedback").p("content", r.need("content", "请填写反馈内容"), "imgUrl", r.p("imgUrl"), "contactInfo", r.p("contactInfo"),
                    "userId", r.user == null ? "" : r.user.s("id"));
            if (r.user != null) d.sys(r.user.s("id"), "感谢您的反馈，我们会尽快处理。", 4, "", "");
            return null;
        });
        s.on("POST /report", r -> {
            if (r.ps("categoryIds").isEmpty()) throw Db.fail("请选择举报原因");
            d.rec("report").p("userId", r.me().s("id"), "categoryIds", r.ps("categoryIds"), "objectId", r.p("objectId"), "type", r.p("type"), "content", r.p("content"));
            return null;
        });
    }

    static Object code(Db d, String phone, boolean exist) {
        d.sendCode(phone, exist);
        return J.of("success", true);
    }

    static String pwd(String p) {
        if (p.length() < 6) throw Db.fail("密码至少6位");
        return p;
    }

    static J welcome(Db d, J u) {
        d.sys(u.s("id"), d.cat.s("welcome"), 1, "", "");
        return u;
    }

    static J third(Db d, String openid) {
        J u = d.all("user").filter(x -> x.s("openid").equals(openid)).findFirst().orElse(null);
        if (u == null) u = welcome(d, d.newUser("").p("openid", openid));
        return d.login(u);
    }

    static J read(J page, Db d) {
        List<J> l = page.l("list");
        page.put("list", l.stream().map(m -> {
            m.put("read", true);
            return d.news(m);
        }).collect(Collectors.toList()));
        return page;
    }

    static void apply(ChainServer s, Db d, String kind, String path, int required, String... fields) {
        s.on("POST " + path + "/apply", r -> {
            J me = r.me();
            int st = d.st(me, kind);
            if (st == 1 || st == 3) throw Db.fail(st == 1 ? "审核中，请耐心等待" : "已认证，无需重复提交");
            if ("teacher company vip".contains(kind) && d.st(me, "rn") != 3) throw Db.fail("请先完成实名认证");
            J a = J.of("status", 1, "authStatus", 1, "applyTime", Db.now(), "refuseCause", "");
            for (int i = 0; i < fields.length; i++) {
                if (i < required && r.p(fields[i]).isEmpty()) throw Db.fail("请填写完整的认证信息");
                a.put(fields[i], r.p(fields[i]));
            }
            me.put("auth_" + kind, a);
            return null;
        });
        s.on("GET " + path + "/get", r -> {
            J me = r.me(), a = me.j("auth_" + kind), o = new J();
            for (String f : fields) if (!f.equals("type") && !f.equals("idType")) o.put(f, a.s(f));
            o.p("id", Db.num(me.s("id")), "status", a.i("status"), "authStatus", a.i("status"), "refuseCause", a.s("refuseCause"), "applyTime", a.s("applyTime"));
            if (!a.s("type").isEmpty()) o.put("type", a.i("type"));
            if (!a.s("idType").isEmpty()) o.put("idType", a.i("idType"));
            for (J p : d.cat.<J>l("schools"))
                for (J c : p.<J>l("cs"))
                    for (J sc : c.<J>l("ss"))
                        if (sc.s("id").equals(a.s("schoolId"))) o.p("schoolName", sc.s("sn"), "provinceId", p.i("pId"), "cityId", c.i("cId"));
            return o;
        });
    }
}
