/*
 * Backend stand-in endpoints of the user pages: profiles, following, social lists and user search, favourites,
 * notices, received/sent comments and likes, chat contacts' names. Data under the "user" key: follows
 * ({uid follows fid}), collections, notices, comments and likes ({uid} wrote to {beuid}); users are the
 * shared "users" array (see AccountRoutes), their posts those of the circles part.
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UserRoutes {

    private UserRoutes() {
    }

    static final int PAGE = 10;

    static boolean follows(Store store, String uid, String fid) {
        for (JsonElement e : store.list("user", "follows")) {
            JsonObject o = e.getAsJsonObject();
            if (AccountRoutes.str(o, "uid").equals(uid) && AccountRoutes.str(o, "fid").equals(fid)) {
                return true;
            }
        }
        return false;
    }

    /** Users that uid follows and that follow uid back. */
    static JsonArray friends(Store store, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.filter(store.list("user", "follows"), "uid", uid)) {
            String fid = AccountRoutes.str(e.getAsJsonObject(), "fid");
            if (follows(store, fid, uid)) {
                out.add(new JsonPrimitive(fid));
            }
        }
        return out;
    }

    /** isAtt as the profile reads it: "1" not followed, "2" followed, "3" friends (both ways). */
    static String isAtt(Store store, String self, String uid) {
        if (!follows(store, self, uid)) {
            return "1";
        }
        return follows(store, uid, self) ? "3" : "2";
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonObject item(Store store, String self, JsonObject u) {
        JsonObject o = AccountRoutes.userJson(store, u);
        o.addProperty("isAtt", isAtt(store, self, AccountRoutes.str(u, "uid")));
        return o;
    }

    /** {"isfinal","count","list"} of page p of the array, for BaseRequest.getInfo and the retrofit lists. */
    static JsonObject paged(JsonArray all, int p) {
        JsonObject res = new JsonObject();
        res.addProperty("isfinal", p * PAGE >= all.size() ? "1" : "0");
        res.addProperty("count", String.valueOf(all.size()));
        res.add("list", Store.page(all, p, PAGE));
        return res;
    }

    static Reply users(Store store, String self, JsonArray uids, int p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : uids) {
            JsonObject u = AccountRoutes.user(store, e.getAsString());
            if (u != null) {
                list.add(item(store, self, u));
            }
        }
        return Reply.res(paged(list, p));
    }

    static JsonArray field(JsonArray rows, String match, String value, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.filter(rows, match, value)) {
            out.add(e.getAsJsonObject().get(field));
        }
        return out;
    }

    /** Rows of a "user" list written by (who = "uid") or to (who = "beuid") the user, newest first, with the writer's name. */
    static JsonObject byUser(Store store, String name, String who, String uid, int p) {
        JsonArray rows = Store.filter(store.list("user", name), who, uid);
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject o = copy(rows.get(i).getAsJsonObject());
            JsonObject u = AccountRoutes.user(store, AccountRoutes.str(o, "uid"));
            o.addProperty("nickname", u == null ? "" : AccountRoutes.str(u, "nickname"));
            o.addProperty("avatar", u == null ? "" : AccountRoutes.str(u, "avatar"));
            list.add(o);
        }
        JsonObject res = paged(list, p);
        res.addProperty("url_template", "");
        return res;
    }

    public static void register(Routes r) {
        r.on("Home/User/getIdentity", (req, store) -> {
            JsonObject u = AccountRoutes.user(store, req.get("uid"));
            return u == null ? Reply.error("用户不存在") : Reply.res(new JsonPrimitive("2".equals(AccountRoutes.str(u, "identity")) ? "2" : "1"));
        });
        r.on("Home/User/personZone", (req, store) -> {
            JsonObject u = AccountRoutes.user(store, req.get("uid"));
            if (u == null) {
                return Reply.error("用户不存在");
            }
            JsonObject o = item(store, req.get("selfid"), u);
            // "1": an anchor that takes play-together orders (orders part); "0" hides the order button
            o.addProperty("is_play", OrdersRoutes.anchor(store, req.get("uid")) != null ? "1" : "0");
            return Reply.res(o);
        });
        r.on("Home/User/userZonelist", (req, store) -> {
            JsonObject u = AccountRoutes.user(store, req.get("uid"));
            if (u == null) {
                return Reply.error("用户不存在");
            }
            // the zone: an anchor's shop (price in fen, city, game services, album), then tags and dynamics
            JsonObject res = u.has("zone") ? copy(u.getAsJsonObject("zone")) : new JsonObject();
            res.add("game", OrdersRoutes.zoneGames(store, req.get("uid")));
            if (!res.has("albumimgs")) {
                res.add("albumimgs", new JsonArray());
            }
            res.add("tagList", u.has("tags") ? u.getAsJsonArray("tags") : new JsonArray());
            JsonArray posts = new JsonArray();
            for (JsonObject p : CirclesRoutes.byUser(store, req.get("uid"))) {
                posts.add(CirclesRoutes.dtItem(store, req, p, ""));
            }
            res.add("dynamicList", posts);
            return Reply.res(res);
        });
        r.on("Home/User/userZone", (req, store) -> {
            JsonObject u = AccountRoutes.user(store, req.get("uid"));
            if (u == null) {
                return Reply.error("用户不存在");
            }
            JsonObject zone = u.has("zone") ? copy(u.getAsJsonObject("zone")) : new JsonObject();
            for (Map.Entry<String, JsonElement> f : AccountRoutes.userJson(store, u).entrySet()) {
                zone.add(f.getKey(), f.getValue());
            }
            // an anchor's game services and photo album (orders part)
            zone.add("game", OrdersRoutes.zoneGames(store, req.get("uid")));
            if (!zone.has("albumimgs")) {
                zone.add("albumimgs", new JsonArray());
            }
            // isPraise "1": a like arrived after the newest one the app has seen (praiseId); praiseId is the newest.
            long seen = req.getInt("praiseId", 0), newest = seen;
            for (JsonElement e : Store.filter(store.list("user", "likes"), "beuid", req.get("uid"))) {
                newest = Math.max(newest, Long.parseLong(AccountRoutes.str(e.getAsJsonObject(), "id")));
            }
            zone.addProperty("isPraise", newest > seen ? "1" : "0");
            zone.addProperty("praiseId", String.valueOf(newest));
            return Reply.res(zone);
        });
        r.on("Home/UserFans/addUserFans", (req, store) -> {
            String self = req.get("selfid"), fid = req.get("fansid");
            if (AccountRoutes.user(store, self) == null) {
                return Reply.error("请先登录");
            }
            if (AccountRoutes.user(store, fid) == null || self.equals(fid)) {
                return Reply.error("不能关注该用户");
            }
            if (follows(store, self, fid)) {
                return Reply.error("已经关注过了");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", self);
            f.addProperty("fid", fid);
            store.list("user", "follows").add(f);
            return Reply.res(new JsonPrimitive(isAtt(store, self, fid)));
        });
        r.on("Home/UserFans/delUserFans", (req, store) -> {
            String self = req.get("selfid"), fid = req.get("fansid");
            Iterator<JsonElement> it = store.list("user", "follows").iterator();
            boolean removed = false;
            while (it.hasNext()) {
                JsonObject o = it.next().getAsJsonObject();
                if (AccountRoutes.str(o, "uid").equals(self) && AccountRoutes.str(o, "fid").equals(fid)) {
                    it.remove();
                    removed = true;
                }
            }
            return removed ? Reply.res(new JsonPrimitive("1")) : Reply.error("尚未关注该用户");
        });
        r.on("Home/UserFans/getMyAttention", (req, store) -> users(store, req.get("uid"),
                field(store.list("user", "follows"), "uid", req.get("uid"), "fid"), req.getInt("p", 1)));
        r.on("Home/UserFans/getMyFans", (req, store) -> users(store, req.get("uid"),
                field(store.list("user", "follows"), "fid", req.get("uid"), "uid"), req.getInt("p", 1)));
        r.on("Home/UserFans/getEachOtherAttention", (req, store) -> users(store, req.get("uid"),
                friends(store, req.get("uid")), req.getInt("p", 1)));
        r.on("Home/User/searchUser", (req, store) -> {
            String key = req.get("keyWord").trim().toLowerCase(Locale.ROOT);
            JsonArray uids = new JsonArray();
            for (JsonElement e : store.users()) {
                JsonObject u = e.getAsJsonObject();
                String nick = AccountRoutes.str(u, "nickname").toLowerCase(Locale.ROOT);
                if (!key.isEmpty() && (nick.contains(key) || AccountRoutes.str(u, "uid").equals(key))) {
                    uids.add(u.get("uid"));
                }
            }
            return users(store, req.get("uid"), uids, req.getInt("p", 1));
        });
        r.on("Home/Huanxin/getUserInfos", (req, store) -> {
            JsonArray list = new JsonArray();
            for (String uid : req.get("uids").split(",")) {
                JsonObject u = AccountRoutes.user(store, uid.trim());
                if (u != null) {
                    list.add(AccountRoutes.userJson(store, u));
                }
            }
            return Reply.res(list);
        });

        // Favourites
        r.on("Home/User/collectionList", (req, store) -> {
            JsonArray mine = Store.filter(store.list("user", "collections"), "uid", req.get("uid"));
            return Reply.res(paged(mine, req.getInt("p", 1)));
        });
        Routes.Handler delColl = (req, store) -> {
            List<String> ids = Arrays.asList(req.get("id").split(","));
            Iterator<JsonElement> it = store.list("user", "collections").iterator();
            int n = 0;
            while (it.hasNext()) {
                JsonObject o = it.next().getAsJsonObject();
                if (AccountRoutes.str(o, "uid").equals(req.get("uid")) && ids.contains(AccountRoutes.str(o, "id"))) {
                    it.remove();
                    n++;
                }
            }
            return n == 0 ? Reply.error("请选择删除项") : Reply.res(new JsonPrimitive("删除成功"));
        };
        r.on("Home/Collection/delCollection", delColl);
        r.on("Home/User/delCollection", delColl);

        // Notices: the user's own and those to everybody (uid "0")
        r.on("Home/push/getUserMsgList", (req, store) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("user", "notices")) {
                String to = AccountRoutes.str(e.getAsJsonObject(), "uid");
                if (to.equals("0") || to.equals(req.get("uid"))) {
                    list.add(e);
                }
            }
            return Reply.res(paged(list, req.getInt("p", 1)));
        });

        // Comments and likes the user received (beuid) or wrote (uid)
        r.on("Home/User/newGetCommentList", (req, store) -> Reply.data(byUser(store, "comments", "beuid", req.get("uid"), req.getInt("p", 1))));
        r.on("Home/User/newCommentList", (req, store) -> Reply.data(byUser(store, "comments", "uid", req.get("uid"), req.getInt("p", 1))));
        r.on("Home/Like/newBeLikeList", (req, store) -> Reply.data(byUser(store, "likes", "beuid", req.get("uid"), req.getInt("p", 1))));
        r.on("Home/Like/newLikeList", (req, store) -> Reply.data(byUser(store, "likes", "uid", req.get("uid"), req.getInt("p", 1))));
    }
}
