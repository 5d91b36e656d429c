/*
 * Backend stand-in endpoints of the find tab: events (list, detail, collection, sign-up page and the
 * players who signed up) and matches (list by state, game and city, detail, the apply page, cancelling an
 * application). Data under the key "find" of the data file. Likes, collections and comments are the shared
 * ones of CirclesRoutes (store key "user").
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

public final class FindRoutes {

    static final String P = "find";
    /** objecttypes the detail screens send: event like 7 / collection 4, match like 9 / collection 5, comments by type. */
    static final String EVENT_LIKE = "7", EVENT_COLL = "4", MATCH_LIKE = "9", MATCH_COLL = "5";
    static final int PAGE = 10;

    private FindRoutes() {
    }

    public static void register(Routes r) {
        r.on("Home/Event/newEventList", (q, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list(P, "events")) {
                JsonObject ev = e.getAsJsonObject();
                if (q.get("gameid").isEmpty() || q.get("gameid").equals("0") || q.get("gameid").equals(NewsRoutes.str(ev, "gameid", ""))) {
                    list.add(event(s, ev, q.get("uid")));
                }
            }
            return NewsRoutes.pageRes(list, q.getInt("p", 1), PAGE);
        });
        r.on("Home/Event/eventDetail", (q, s) -> {
            JsonObject ev = Store.find(s.list(P, "events"), "id", q.get("eventid"));
            return ev == null ? Reply.error("活动不存在") : Reply.res(event(s, ev, q.get("uid")));
        });
        r.on("Home/Event/eventCollection", (q, s) -> {
            if (q.get("uid").isEmpty()) return Reply.error("请先登录");
            if (Store.find(s.list(P, "events"), "id", q.get("eid")) == null) return Reply.error("活动不存在");
            JsonArray all = s.list("user", "collections");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (NewsRoutes.str(o, "uid", "").equals(q.get("uid")) && NewsRoutes.str(o, "objectid", "").equals(q.get("eid"))
                        && NewsRoutes.str(o, "objecttype", "").equals(EVENT_COLL)) {
                    all.remove(i);
                    return Reply.res(new com.google.gson.JsonPrimitive("取消收藏成功"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", q.get("uid"));
            o.addProperty("objectid", q.get("eid"));
            o.addProperty("objecttype", EVENT_COLL);
            all.add(o);
            return Reply.res(new com.google.gson.JsonPrimitive("收藏成功"));
        });
        r.on("Home/Max99Event/playerList", (q, s) -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : Store.filter(s.list(P, "signups"), "eventid", q.get("objectid"))) {
                String uid = NewsRoutes.str(e.getAsJsonObject(), "uid", "");
                JsonObject u = Store.find(s.users(), "uid", uid);
                JsonObject o = new JsonObject();
                o.addProperty("id", uid);
                o.addProperty("nickname", u == null ? "用户" + uid : NewsRoutes.str(u, "nickname", ""));
                o.addProperty("avatar", u == null ? Store.image("avatar" + uid) : NewsRoutes.str(u, "avatar", ""));
                boolean follows = Store.find(Store.filter(s.list("user", "follows"), "uid", q.get("uid")), "fid", uid) != null;
                o.addProperty("isAtt", follows ? "1" : "0");
                users.add(o);
            }
            return NewsRoutes.pageRes(users, q.getInt("p", 1), PAGE);
        });
        // the sign-up page an event's "url" opens: GET shows the form, GET with uid signs that user up
        r.path("site.example", "/event/signup/", (q, s) -> {
            String id = q.path.replaceAll(".*/", "");
            JsonObject ev = Store.find(s.list(P, "events"), "id", id);
            if (ev == null) return null;
            String uid = q.get("uid");
            String msg = "";
            if (!uid.isEmpty()) {
                JsonArray signups = s.list(P, "signups");
                boolean already = false;
                for (JsonElement e : Store.filter(signups, "eventid", id)) {
                    already |= NewsRoutes.str(e.getAsJsonObject(), "uid", "").equals(uid);
                }
                if (!already) {
                    JsonObject o = new JsonObject();
                    o.addProperty("eventid", id);
                    o.addProperty("uid", uid);
                    signups.add(o);
                }
                msg = already ? "已报名" : "报名成功";
            }
            return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><h1>" + NewsRoutes.str(ev, "title", "")
                    + "</h1><form method=\"get\"><input name=\"uid\"><button>报名</button></form><p>" + msg + "</p></body></html>");
        });
        r.path("site.example", "/event/page/", (q, s) -> page(Store.find(s.list(P, "events"), "id", q.path.replaceAll(".*/", ""))));
        r.path("site.example", "/match/page/", (q, s) -> page(Store.find(s.list(P, "matches"), "id", q.path.replaceAll(".*/", ""))));

        // matches (JsonTask's group/action form: site.example/home/app/event/ACTION), replies at the top level
        r.path("site.example", "/home/app/event/eventList", (q, s) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list(P, "matches")) {
                // the filter's state (type), game and city; "0" or nothing: any
                JsonObject m = e.getAsJsonObject();
                boolean kept = true;
                for (String[] f : new String[][]{{"type", "state"}, {"gameid", "gameid"}, {"city", "city"}}) {
                    kept &= q.get(f[0]).isEmpty() || q.get(f[0]).equals("0") || q.get(f[0]).equals(NewsRoutes.str(m, f[1], ""));
                }
                if (kept) all.add(match(s, m, q.get("uid")));
            }
            int p = q.getInt("p", 1);
            JsonArray page = Store.page(all, p, PAGE);
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("isfinal", p * PAGE >= all.size() ? 1 : 0);
            o.addProperty("psize", page.size());
            o.add("list", page);
            return Reply.json(o);
        });
        r.path("site.example", "/home/app/event/eventDetail", (q, s) -> {
            JsonObject m = Store.find(s.list(P, "matches"), "id", q.get("eid"));
            if (m == null) return Reply.error("赛事不存在");
            JsonObject o = match(s, m, q.get("uid"));
            o.addProperty("status", 1);
            return Reply.json(o);
        });
        // a match's apply page (its apply_url, for the user the reply went to): GET shows the form, GET with apply=1 applies
        r.path("site.example", "/match/apply/", (q, s) -> {
            String id = q.path.replaceAll(".*/", "");
            JsonObject m = Store.find(s.list(P, "matches"), "id", id);
            if (m == null) return null;
            String uid = q.get("uid"), msg = "";
            if ("1".equals(q.get("apply"))) {
                if (uid.isEmpty() || Store.find(s.users(), "uid", uid) == null) {
                    msg = "请先登录";
                } else if (!"1".equals(NewsRoutes.str(m, "state", ""))) {
                    msg = "该赛事不在报名中";
                } else if (Store.find(Store.filter(s.list(P, "applies"), "eid", id), "uid", uid) != null) {
                    msg = "已报名";
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("eid", id);
                    o.addProperty("uid", uid);
                    s.list(P, "applies").add(o);
                    msg = "报名成功";
                }
            }
            return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><h1>" + NewsRoutes.str(m, "title", "")
                    + "</h1><form method=\"get\"><input type=\"hidden\" name=\"uid\" value=\"" + uid
                    + "\"><input type=\"hidden\" name=\"apply\" value=\"1\"><button>报名</button></form><p>" + msg + "</p></body></html>");
        });
        r.path("site.example", "/home/app/event/cancelEventApply", (q, s) -> {
            JsonArray all = s.list(P, "applies");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (NewsRoutes.str(o, "uid", "").equals(q.get("uid")) && NewsRoutes.str(o, "eid", "").equals(q.get("eid"))) {
                    all.remove(i);
                    // the match can be applied for again: its apply page comes back
                    JsonObject ok = new JsonObject();
                    ok.addProperty("status", 1);
                    ok.addProperty("apply_url", applyUrl(q.get("eid"), q.get("uid")));
                    return Reply.json(ok);
                }
            }
            return Reply.error("没有报名该赛事");
        });
    }

    /** An event in ui.model.EventItem's shape: counts and this user's like/collection from the shared store. */
    static JsonObject event(Store s, JsonObject ev, String uid) {
        JsonObject o = copy(ev);
        String id = NewsRoutes.str(ev, "id", "");
        String likes = String.valueOf(NewsRoutes.shared(s, "likes", id, EVENT_LIKE).size());
        String comments = String.valueOf(NewsRoutes.shared(s, "comments", id, EVENT_COLL).size());
        o.addProperty("likeCount", likes);
        o.addProperty("like_count", likes);
        o.addProperty("commCount", comments);
        o.addProperty("comment_count", comments);
        o.addProperty("isLike", NewsRoutes.mine(s, "likes", id, EVENT_LIKE, uid));
        o.addProperty("isColl", NewsRoutes.mine(s, "collections", id, EVENT_COLL, uid));
        o.addProperty("addr", "http://site.example/event/page/" + id);
        o.addProperty("share_url", "http://site.example/event/page/" + id);
        o.addProperty("url", "http://site.example/event/signup/" + id);
        o.addProperty("button", "报名");
        return o;
    }

    /** A match in ui.model.SaiItem's shape; state "3" when this user has applied. */
    static JsonObject match(Store s, JsonObject m, String uid) {
        JsonObject o = copy(m);
        String id = NewsRoutes.str(m, "id", "");
        o.addProperty("like_count", String.valueOf(NewsRoutes.shared(s, "likes", id, MATCH_LIKE).size()));
        o.addProperty("comment_count", String.valueOf(NewsRoutes.shared(s, "comments", id, MATCH_COLL).size()));
        o.addProperty("isLike", NewsRoutes.mine(s, "likes", id, MATCH_LIKE, uid));
        o.addProperty("isColl", NewsRoutes.mine(s, "collections", id, MATCH_COLL, uid));
        o.addProperty("detail_url", "http://site.example/match/page/" + id);
        o.addProperty("share_url", "http://site.example/match/page/" + id);
        o.addProperty("apply_url", applyUrl(id, uid));
        boolean applied = !uid.isEmpty() && Store.find(Store.filter(s.list(P, "applies"), "eid", id), "uid", uid) != null;
        if (applied) o.addProperty("state", "3");
        return o;
    }

    /** The match's apply page for the user. */
    static String applyUrl(String id, String uid) {
        return "http://site.example/match/apply/" + id + "?uid=" + uid;
    }

    static JsonObject copy(JsonObject from) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : from.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static Reply page(JsonObject o) {
        if (o == null) return null;
        return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><h1>" + NewsRoutes.str(o, "title", "")
                + "</h1><p>" + NewsRoutes.str(o, "content", "") + "</p></body></html>");
    }
}
