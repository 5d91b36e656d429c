/*
 * Backend stand-in endpoints of the news part: categories and content lists, article details and
 * their pages, news lists and topics, photo albums and special topics. Data under the key "news" of
 * the data file. Likes, collections and comments are the shared ones of CirclesRoutes (store key "user").
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanoria.stub.backend.BackendRequest;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

public final class NewsRoutes {

    static final String P = "news";
    /** objecttype of an article (its comments), of its likes, of its comments' likes, of an album's likes and collection (as the screens send them). */
    static final String NEWS = "2", NEWS_LIKE = "3", NEWS_COMMENT = "4", ALBUM_LIKE = "11", ALBUM_COLL = "6";

    private NewsRoutes() {
    }

    public static void register(Routes r) {
        r.on("Api/Content/getCategory", (q, s) -> {
            String parent = q.get("cat_id").isEmpty() ? "0" : q.get("cat_id");
            return Reply.data(Store.filter(s.list(P, "categories"), "pid", parent));
        });
        r.on("Api/Content/contentList", (q, s) -> {
            if (Store.find(s.list(P, "categories"), "id", q.get("cat_id")) == null) return Reply.error("分类不存在");
            JsonArray all = Store.filter(s.list(P, "contents"), "catId", q.get("cat_id"));
            // a parent category (the video page's) lists its sub-categories' contents too
            for (JsonElement sub : Store.filter(s.list(P, "categories"), "pid", q.get("cat_id"))) {
                all.addAll(Store.filter(s.list(P, "contents"), "catId", str(sub.getAsJsonObject(), "id", "")));
            }
            return Reply.data(contentPage(all, q, Store.filter(s.list(P, "banners"), "catId", q.get("cat_id")), ""));
        });
        r.on("Home/Show/ShowDetail", (q, s) -> {
            Reply video = VideoRoutes.showDetail(q, s);
            if (video != null) return video;
            if ("1".equals(q.get("istopic"))) {
                JsonArray list = new JsonArray();
                for (JsonElement e : Store.filter(s.list(P, "contents"), "topic", q.get("objectid"))) {
                    list.add(newItem(s, e.getAsJsonObject(), q.get("uid")));
                }
                return pageRes(list, 1, list.size() + 1);
            }
            JsonObject c = Store.find(s.list(P, "contents"), "id", q.get("objectid"));
            if (c == null) return Reply.error("内容不存在");
            c.addProperty("viewCount", String.valueOf(Integer.parseInt(str(c, "viewCount", "0")) + 1));
            return Reply.res(newItem(s, c, q.get("uid")));
        });
        r.on("Home/webV2/newsDetailV4", (q, s) -> {
            JsonObject c = Store.find(s.list(P, "contents"), "id", q.get("id"));
            if (c == null) return Reply.error("内容不存在");
            return Reply.data(newsDetail(s, c, q.get("uid")));
        });
        r.path("site.example", "/news/", (q, s) -> {
            String id = q.path.replaceAll(".*/", "").replace(".html", "");
            JsonObject c = Store.find(s.list(P, "contents"), "id", id);
            if (c == null) return null;
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + str(c, "title", "") + "</title></head><body><h1>"
                    + str(c, "title", "") + "</h1><p>" + str(c, "content", str(c, "summary", "")) + "</p></body></html>");
        });
        r.on("Home/News/newsListByGId", (q, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.filter(s.list(P, "contents"), "catId", q.get("gid"))) {
                list.add(newItem(s, e.getAsJsonObject(), q.get("uid")));
            }
            return pageRes(list, q.getInt("p", 1), 10);
        });
        // the older comment screen (CommentListActivity) on the same shared comments, in ui.model.NewPLItem's shape
        r.on("Home/News/newsCommentsList", (q, s) -> {
            JsonArray list = new JsonArray();
            JsonArray all = shared(s, "comments", q.get("nid"), NEWS);
            for (int i = all.size() - 1; i >= 0; i--) list.add(plItem(s, all.get(i).getAsJsonObject()));
            return pageRes(list, q.getInt("p", 1), 10);
        });
        r.on("Home/News/addNewsCommentsById", (q, s) -> addComment(s, q, ""));
        r.on("Home/News/replyCommentsByCid", (q, s) -> addComment(s, q, q.get("cid")));
        r.on("Home/News/newsCommentsLikeCount", (q, s) -> {
            if (q.get("uid").isEmpty()) return Reply.error("请先登录");
            JsonObject c = Store.find(s.list("user", "comments"), "id", q.get("id"));
            if (c == null) return Reply.error("评论不存在");
            if (!mine(s, "likes", q.get("id"), NEWS_COMMENT, q.get("uid")).equals("0")) return Reply.error("已经赞过了");
            JsonObject like = new JsonObject();
            like.addProperty("uid", q.get("uid"));
            like.addProperty("objectid", q.get("id"));
            like.addProperty("objecttype", NEWS_COMMENT);
            s.list("user", "likes").add(like);
            return Reply.res(new com.google.gson.JsonPrimitive(String.valueOf(shared(s, "likes", q.get("id"), NEWS_COMMENT).size())));
        });
        r.on("Home/News/newsBannerByGId", (q, s) -> {
            // the older news tabs' banners: res {list: [{id, title, banner, objectid, objecttype}]}
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.filter(s.list(P, "banners"), "catId", q.get("gid"))) {
                JsonObject b = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("id", str(b, "id", ""));
                o.addProperty("title", str(b, "title", ""));
                o.addProperty("banner", str(b, "image", ""));
                o.addProperty("objectid", str(b, "id", ""));
                o.addProperty("objecttype", str(b, "type", ""));
                list.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return Reply.res(res);
        });
        r.on("Api/Content/showAtlas", (q, s) -> {
            JsonObject c = Store.find(s.list(P, "contents"), "id", q.get("id"));
            if (c == null || !c.has("image")) return Reply.error("图集不存在");
            JsonObject a = new JsonObject();
            a.add("image", c.get("image"));
            a.addProperty("title", str(c, "title", ""));
            a.addProperty("summary", str(c, "summary", ""));
            a.addProperty("share", "http://site.example/news/" + str(c, "id", "") + ".html");
            a.addProperty("commentCount", String.valueOf(shared(s, "comments", str(c, "id", ""), null).size()));
            a.addProperty("likeCount", String.valueOf(shared(s, "likes", str(c, "id", ""), ALBUM_LIKE).size()));
            a.addProperty("isLike", mine(s, "likes", str(c, "id", ""), ALBUM_LIKE, q.get("uid")));
            a.addProperty("isColl", mine(s, "collections", str(c, "id", ""), ALBUM_COLL, q.get("uid")));
            return Reply.data(a);
        });
        r.on("Api/Content/getSpecialCat", (q, s) -> {
            JsonObject t = Store.find(s.list(P, "topics"), "id", q.get("id"));
            return t == null ? Reply.error("专题不存在") : Reply.data(t.get("categories"));
        });
        r.on("Api/Content/showSpecial", (q, s) -> {
            JsonObject t = Store.find(s.list(P, "topics"), "id", q.get("id"));
            if (t == null) return Reply.error("专题不存在");
            JsonArray all = Store.filter(s.list(P, "contents"), "topic", q.get("id"));
            if (!q.get("cat_id").isEmpty()) all = Store.filter(all, "topicCat", q.get("cat_id"));
            return Reply.data(contentPage(all, q, t.getAsJsonArray("banners"), str(t, "title", "")));
        });
        r.on("Api/Content/shareSpecial", (q, s) -> {
            JsonObject t = Store.find(s.list(P, "topics"), "id", q.get("id"));
            if (t == null) return Reply.error("专题不存在");
            JsonObject o = new JsonObject();
            o.addProperty("shareUrl", "http://site.example/news/topic" + str(t, "id", "") + ".html");
            o.addProperty("title", str(t, "title", ""));
            o.addProperty("sub", str(t, "sub", ""));
            o.addProperty("thumb", str(t, "thumb", ""));
            return Reply.data(o);
        });
    }

    /** {count, special_title, bannerList, contentList}: page 1 of size, later pages the size items after lastid (else page now_page). */
    static JsonObject contentPage(JsonArray all, BackendRequest q, JsonArray banners, String title) {
        int size = q.getInt("size", 10);
        JsonArray page = new JsonArray();
        String last = q.get("lastid");
        int from = -1;
        for (int i = 0; i < all.size() && !last.isEmpty(); i++) {
            if (str(all.get(i).getAsJsonObject(), "id", "").equals(last)) from = i + 1;
        }
        if (from < 0 || q.getInt("now_page", 1) <= 1) {
            page = Store.page(all, q.getInt("now_page", 1), size);
        } else {
            for (int i = from; i < all.size() && page.size() < size; i++) page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(all.size()));
        data.addProperty("special_title", title);
        data.add("bannerList", banners == null ? new JsonArray() : banners);
        data.add("contentList", page);
        return data;
    }

    /** An article in ui.model.NewItem's shape, with this user's like and collection. */
    static JsonObject newItem(Store s, JsonObject c, String uid) {
        String id = str(c, "id", "");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("objectid", id);
        o.addProperty("objecttype", NEWS);
        o.addProperty("title", str(c, "title", ""));
        o.addProperty("sub", str(c, "summary", ""));
        o.addProperty("thumb", str(c, "thumb", ""));
        o.addProperty("author", str(c, "author", ""));
        o.addProperty("addtime", str(c, "addtime", ""));
        o.addProperty("istopic", c.has("isTopic") ? "1" : "0");
        o.addProperty("click", str(c, "viewCount", "0"));
        o.addProperty("addr", "http://site.example/news/" + id + ".html");
        o.addProperty("share", "http://site.example/news/" + id + ".html");
        o.addProperty("likeCount", String.valueOf(shared(s, "likes", id, NEWS_LIKE).size()));
        o.addProperty("commCount", String.valueOf(shared(s, "comments", id, NEWS).size()));
        o.addProperty("isLike", mine(s, "likes", id, NEWS_LIKE, uid));
        o.addProperty("isColl", mine(s, "collections", id, NEWS, uid));
        return o;
    }

    /** http.model.NewsData's "data": the article with its comments and the other articles of its category. */
    static JsonObject newsDetail(Store s, JsonObject c, String uid) {
        String id = str(c, "id", "");
        JsonObject d = new JsonObject();
        d.addProperty("object_id", id);
        d.addProperty("title", str(c, "title", ""));
        d.addProperty("content", str(c, "content", str(c, "summary", "")));
        d.addProperty("thumb", str(c, "thumb", ""));
        d.addProperty("url", "http://site.example/news/" + id + ".html");
        d.addProperty("share_url", "http://site.example/news/" + id + ".html");
        d.addProperty("like_count", String.valueOf(shared(s, "likes", id, NEWS_LIKE).size()));
        d.addProperty("is_like", mine(s, "likes", id, NEWS_LIKE, uid));
        d.addProperty("is_collect", mine(s, "collections", id, NEWS, uid));
        JsonArray comments = new JsonArray();
        for (JsonElement e : shared(s, "comments", id, NEWS)) {
            JsonObject cm = e.getAsJsonObject();
            JsonObject u = Store.find(s.users(), "uid", str(cm, "uid", ""));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cm, "id", ""));
            o.addProperty("uid", str(cm, "uid", ""));
            o.addProperty("content", str(cm, "content", ""));
            o.addProperty("createtime", CirclesRoutes.shown(cm));
            o.addProperty("nickname", u == null ? "" : str(u, "nickname", ""));
            o.addProperty("avatar", u == null ? "" : str(u, "avatar", ""));
            o.addProperty("likecount", String.valueOf(shared(s, "likes", str(cm, "id", ""), NEWS_COMMENT).size()));
            o.addProperty("isLike", mine(s, "likes", str(cm, "id", ""), NEWS_COMMENT, uid));
            comments.add(o);
        }
        d.addProperty("comment_count", String.valueOf(comments.size()));
        JsonObject cl = new JsonObject();
        cl.add("list", comments);
        d.add("comment_list", cl);
        JsonArray rec = new JsonArray();
        for (JsonElement e : Store.filter(s.list(P, "contents"), "catId", str(c, "catId", ""))) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id", "").equals(id) || rec.size() >= 3) continue;
            JsonObject x = new JsonObject();
            for (String k : new String[]{"id", "type", "title", "summary", "thumb"}) x.addProperty(k, str(o, k, ""));
            x.addProperty("view_count", str(o, "viewCount", "0"));
            rec.add(x);
        }
        d.add("recommended_list", rec);
        return d;
    }

    static Reply addComment(Store s, BackendRequest q, String replyTo) {
        if (q.get("uid").isEmpty()) return Reply.error("请先登录");
        if (q.get("content").trim().isEmpty()) return Reply.error("评论内容不能为空");
        if (Store.find(s.list(P, "contents"), "id", q.get("nid")) == null) return Reply.error("内容不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("uid", q.get("uid"));
        c.addProperty("objectid", q.get("nid"));
        c.addProperty("objecttype", NEWS);
        c.addProperty("content", q.get("content"));
        c.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("pid", replyTo);
        s.list("user", "comments").add(c);
        return Reply.res(plItem(s, c));
    }

    static JsonObject plItem(Store s, JsonObject c) {
        JsonObject u = Store.find(s.users(), "uid", str(c, "uid", ""));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id", ""));
        o.addProperty("nid", str(c, "objectid", ""));
        o.addProperty("uid", str(c, "uid", ""));
        o.addProperty("content", str(c, "content", ""));
        o.addProperty("addtime", CirclesRoutes.shown(c));
        o.addProperty("nickname", u == null ? "" : str(u, "nickname", ""));
        o.addProperty("avatar", u == null ? "" : str(u, "avatar", ""));
        o.addProperty("likecount", String.valueOf(shared(s, "likes", str(c, "id", ""), NEWS_COMMENT).size()));
        JsonObject replied = str(c, "pid", "").isEmpty() ? null : Store.find(s.list("user", "comments"), "id", str(c, "pid", ""));
        if (replied != null) {
            JsonObject ru = Store.find(s.users(), "uid", str(replied, "uid", ""));
            o.addProperty("cid", str(replied, "id", ""));
            o.addProperty("replycontent", str(replied, "content", ""));
            o.addProperty("replyname", ru == null ? "" : str(ru, "nickname", ""));
        }
        return o;
    }

    /** The shared likes/collections/comments (CirclesRoutes' store, key "user") of one object; type null = any. */
    static JsonArray shared(Store s, String list, String objectId, String type) {
        JsonArray a = Store.filter(s.list("user", list), "objectid", objectId);
        return type == null ? a : Store.filter(a, "objecttype", type);
    }

    static String mine(Store s, String list, String objectId, String type, String uid) {
        return !uid.isEmpty() && Store.find(shared(s, list, objectId, type), "uid", uid) != null ? "1" : "0";
    }

    /** {"status":1,"res":{"isfinal","count","list"}} of page p. */
    static Reply pageRes(JsonArray all, int p, int size) {
        JsonObject res = new JsonObject();
        res.addProperty("count", String.valueOf(all.size()));
        res.addProperty("isfinal", p * size >= all.size() ? "1" : "0");
        res.add("list", Store.page(all, p, size));
        return Reply.res(res);
    }

    static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }
}
