/*
 * Backend stand-in endpoints of the older version (com.quanoria.lol): the home feed and banners,
 * the album columns, research articles with their likes, collections and comments, the mall,
 * search over news, videos and the mall, the explore feed, unread counts, push messages and the version check.
 * Data under the key "lol" of the data file (news, videos and posts come from their parts' keys).
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanoria.stub.backend.BackendRequest;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

public final class LolRoutes {

    static final String P = "lol";
    static final int PAGE = 10;

    private LolRoutes() {
    }

    public static void register(Routes r) {
        r.on("Home/Index/banner", (q, s) -> list(s.list(P, "banners"), true));
        r.on("Home/Index/feedlist", (q, s) -> page(s.list(P, "feed"), q.getInt("p", 1)));
        r.on("Home/Cms/newsGameColumnList", (q, s) -> list(s.part(P).getAsJsonObject("albums").getAsJsonArray("news"), true));
        r.on("Home/Cms/videoGameColumnList", (q, s) -> list(s.part(P).getAsJsonObject("albums").getAsJsonArray("video"), true));
        r.on("Home/Cms/liveGameColumnList", (q, s) -> list(s.part(P).getAsJsonObject("albums").getAsJsonArray("live"), true));
        r.on("Home/Cms/updateVersion", (q, s) -> {
            JsonObject v = s.part(P).getAsJsonObject("version");
            JsonObject o = new JsonObject();
            o.addProperty("status", num(q.get("versionid")) < num(str(v, "versionid")) ? 1 : 0);
            o.add("res", v);
            o.addProperty("error", "已是最新版本");
            return Reply.json(o);
        });
        r.on("Home/User/unreadMessageCount", (q, s) -> {
            if (Store.find(s.users(), "uid", q.get("uid")) == null) {
                return Reply.error("请先登录");
            }
            JsonObject res = new JsonObject();
            res.addProperty("commCount", String.valueOf(Store.filter(s.list("user", "comments"), "beuid", q.get("uid")).size()));
            res.addProperty("likeCount", String.valueOf(Store.filter(s.list("user", "likes"), "beuid", q.get("uid")).size()));
            res.addProperty("noticeCount", String.valueOf(Store.filter(s.list("user", "notices"), "uid", q.get("uid")).size()
                    + Store.filter(s.list("user", "notices"), "uid", "0").size()));
            return Reply.res(res);
        });
        r.on("Home/User/appMessage", (q, s) -> {
            // the push service's poll: the first message after the last one it showed (mid)
            for (JsonElement e : s.list(P, "pushes")) {
                if (num(str(e.getAsJsonObject(), "id")) > num(q.get("mid"))) {
                    return Reply.res(e);
                }
            }
            return Reply.error("暂无新消息");
        });
        r.on("Home/Explore/exploreList", (q, s) -> {
            // the circles part's posts, newest first, as ui.model.DongTaiItem
            JsonArray all = new JsonArray();
            JsonArray posts = s.list("circles", "posts");
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject p = posts.get(i).getAsJsonObject();
                if ("1".equals(str(p, "del"))) {
                    continue;
                }
                JsonObject u = Store.find(s.users(), "uid", str(p, "uid"));
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("uid", p.get("uid"));
                o.addProperty("avatar", u == null ? Store.image("avatar" + str(p, "uid")) : str(u, "avatar"));
                o.addProperty("nickname", u == null ? "用户" + str(p, "uid") : str(u, "nickname"));
                o.add("content", p.get("content"));
                JsonArray likes = Store.filter(Store.filter(s.list("user", "likes"), "objectid", str(p, "id")), "objecttype", "1");
                o.addProperty("likecount", String.valueOf(likes.size()));
                o.addProperty("isLike", Store.find(likes, "uid", q.get("uid")) != null ? "1" : "0");
                o.addProperty("commcount", String.valueOf(Store.filter(Store.filter(s.list("user", "comments"), "objectid", str(p, "id")), "objecttype", "1").size()));
                o.addProperty("addtime", CirclesRoutes.shown(p));
                o.add("images", p.get("contentimgs"));
                o.add("thumb", p.get("contentimgsthumb"));
                all.add(o);
            }
            return page(all, q.getInt("p", 1));
        });
        r.on("Home/Mall/productList", (q, s) -> page(s.list(P, "products"), q.getInt("p", 1)));

        // research articles
        r.on("Home/Research/researchList", (q, s) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list(P, "research")) {
                all.add(research(s, e.getAsJsonObject(), q.get("uid")));
            }
            return page(all, q.getInt("p", 1));
        });
        r.on("Home/Research/researchDetail", (q, s) -> {
            JsonObject a = Store.find(s.list(P, "research"), "id", q.get("rid"));
            return a == null ? Reply.error("文章不存在") : Reply.res(research(s, a, q.get("uid")));
        });
        r.on("Home/Research/researchLike", (q, s) -> mark(s, q, "research_likes", "已经赞过了"));
        r.on("Home/Research/researchCollection", (q, s) -> mark(s, q, "research_colls", "已经收藏过了"));
        r.on("Home/Research/researchHotComments", (q, s) -> {
            // most liked first, three at most
            java.util.List<JsonElement> sorted = new java.util.ArrayList<JsonElement>();
            for (JsonElement e : comments(s, q.get("rid"))) {
                sorted.add(e);
            }
            sorted.sort((a, b) -> num(str(b.getAsJsonObject(), "likecount")) - num(str(a.getAsJsonObject(), "likecount")));
            JsonArray top = new JsonArray();
            for (int i = 0; i < sorted.size() && i < 3; i++) {
                top.add(sorted.get(i));
            }
            return list(top, true);
        });
        r.on("Home/Research/researchCommentsList", (q, s) -> page(comments(s, q.get("rid")), q.getInt("p", 1)));
        r.on("Home/Research/addResearchComments", LolRoutes::comment);
        r.on("Home/Research/replyComments", LolRoutes::comment);
        r.on("Home/Research/researchCommentsLike", (q, s) -> {
            JsonObject c = Store.find(s.list(P, "research_comments"), "id", q.get("id"));
            if (q.get("uid").isEmpty()) {
                return Reply.error("请先登录");
            }
            if (c == null) {
                return Reply.error("评论不存在");
            }
            c.addProperty("likecount", String.valueOf(num(str(c, "likecount")) + 1));
            return Reply.res(c.get("likecount"));
        });
        r.path("site.example", "/research/", (q, s) -> {
            JsonObject a = Store.find(s.list(P, "research"), "addr", "http://site.example" + q.path);
            return a == null ? Reply.html("<html><body>404</body></html>")
                    : Reply.html("<html><body><h1>" + str(a, "title") + "</h1><p>" + str(a, "content") + "</p></body></html>");
        });

        // search (news and videos are the news and video parts' data)
        r.on("Home/Search/searchCountByKeyword", (q, s) -> {
            JsonObject res = new JsonObject();
            res.addProperty("newCount", String.valueOf(news(s, q.get("keyword")).size()));
            res.addProperty("videoCount", String.valueOf(match(s.list("video", "videos"), q.get("keyword")).size()));
            res.addProperty("mallCount", String.valueOf(match(s.list(P, "products"), q.get("keyword")).size()));
            return Reply.res(res);
        });
        r.on("Home/Search/searchNewsListByKeyword", (q, s) -> page(news(s, q.get("keyword")), q.getInt("p", 1)));
        r.on("Home/Search/searchVideoListByKeyword", (q, s) -> page(match(s.list("video", "videos"), q.get("keyword")), q.getInt("p", 1)));
        r.on("Home/Search/searchMallListByKeyword", (q, s) -> page(match(s.list(P, "products"), q.get("keyword")), q.getInt("p", 1)));
    }

    /** An article as ui.model.ResearchItem, with the user's like and collection state and live counts. */
    static JsonObject research(Store s, JsonObject a, String uid) {
        JsonObject o = copy(a);
        JsonArray likes = Store.filter(s.list(P, "research_likes"), "rid", str(a, "id"));
        o.addProperty("likecount", String.valueOf(likes.size()));
        o.addProperty("isLike", Store.find(likes, "uid", uid) != null ? "1" : "0");
        o.addProperty("isColl", Store.find(Store.filter(s.list(P, "research_colls"), "rid", str(a, "id")), "uid", uid) != null ? "1" : "0");
        o.addProperty("commentscount", String.valueOf(comments(s, str(a, "id")).size()));
        return o;
    }

    /** A like or collection of an article by the user, once. */
    static Reply mark(Store s, BackendRequest q, String list, String again) {
        if (Store.find(s.users(), "uid", q.get("uid")) == null) {
            return Reply.error("请先登录");
        }
        if (Store.find(s.list(P, "research"), "id", q.get("rid")) == null) {
            return Reply.error("文章不存在");
        }
        if (Store.find(Store.filter(s.list(P, list), "rid", q.get("rid")), "uid", q.get("uid")) != null) {
            return Reply.error(again);
        }
        JsonObject m = new JsonObject();
        m.addProperty("rid", q.get("rid"));
        m.addProperty("uid", q.get("uid"));
        s.list(P, list).add(m);
        return Reply.res(m);
    }

    /** A new comment on an article (cid: the comment it replies to, "" for none). */
    static Reply comment(BackendRequest q, Store s) {
        JsonObject u = Store.find(s.users(), "uid", q.get("uid"));
        if (u == null) {
            return Reply.error("请先登录");
        }
        if (Store.find(s.list(P, "research"), "id", q.get("rid")) == null) {
            return Reply.error("文章不存在");
        }
        if (q.get("content").trim().isEmpty()) {
            return Reply.error("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("rid", q.get("rid"));
        c.addProperty("uid", q.get("uid"));
        c.addProperty("pid", q.get("cid"));
        c.addProperty("content", q.get("content"));
        c.addProperty("likecount", "0");
        c.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        s.list(P, "research_comments").add(c);
        return Reply.res(c);
    }

    /** An article's comments as ui.model.NewPLItem, with the writer and the comment replied to. */
    static JsonArray comments(Store s, String rid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.filter(s.list(P, "research_comments"), "rid", rid)) {
            JsonObject c = copy(e.getAsJsonObject());
            JsonObject u = Store.find(s.users(), "uid", str(c, "uid"));
            c.addProperty("nickname", u == null ? "用户" + str(c, "uid") : str(u, "nickname"));
            c.addProperty("avatar", u == null ? Store.image("avatar" + str(c, "uid")) : str(u, "avatar"));
            JsonObject replied = Store.find(s.list(P, "research_comments"), "id", str(c, "pid"));
            if (replied != null) {
                c.add("replycontent", replied.get("content"));
                JsonObject ru = Store.find(s.users(), "uid", str(replied, "uid"));
                c.addProperty("replyname", ru == null ? "用户" + str(replied, "uid") : str(ru, "nickname"));
            }
            out.add(c);
        }
        return out;
    }

    /** News contents whose title holds the keyword, as ui.model.NewItem. */
    static JsonArray news(Store s, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : match(s.list("news", "contents"), keyword)) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("title", n.get("title"));
            o.add("sub", n.get("summary"));
            o.add("thumb", n.get("thumb"));
            o.addProperty("author", str(n, "author"));
            o.addProperty("addtime", str(n, "addtime"));
            o.add("click", n.get("viewCount"));
            out.add(o);
        }
        return out;
    }

    static JsonArray match(JsonArray all, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (!keyword.isEmpty() && str(e.getAsJsonObject(), "title").contains(keyword)) {
                out.add(e);
            }
        }
        return out;
    }

    static Reply list(JsonArray items, boolean last) {
        JsonObject res = new JsonObject();
        res.addProperty("isfinal", last ? "1" : "0");
        res.add("list", items);
        return Reply.res(res);
    }

    static Reply page(JsonArray all, int p) {
        return list(Store.page(all, p, PAGE), p * PAGE >= all.size());
    }

    static JsonObject copy(JsonObject a) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : a.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
