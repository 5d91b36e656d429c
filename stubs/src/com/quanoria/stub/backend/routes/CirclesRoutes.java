/*
 * Backend stand-in endpoints of circles and the post feed: circle lists, a circle's posts, sign-in,
 * follow, top and removal, applying for a circle; posts (publish, repost, delete, detail, lists),
 * likes, collections, comments, reports, tags, likers, friends to mention and the region list.
 * Data under the "circles" key of stubs/backend-data.json; replies computed from the store.
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quanoria.stub.backend.BackendRequest;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CirclesRoutes {

    private static final String P = "circles";

    /** objecttype of a post in likes, collections, comments and reports; "2" is a comment. */
    private static final String POST = "1";

    /** A post's page; the app fills in the post and the viewer. */
    private static final String POST_PAGE = "http://site.example/circle/dynamic.html?id=@dynamic_id@&uid=@uid@";

    private CirclesRoutes() {
    }

    public static void register(Routes r) {
        // circle lists
        r.on("Home/Circle/circleCatIndexList", (q, s) -> Reply.data(circleIndex(q, s)));
        r.on("Home/Circle/getMyCircleList", (q, s) -> Reply.data(circlePage(q, s, myCircles(s, q.get("uid")))));
        r.on("Home/Circle/getHotCircleList", (q, s) -> Reply.data(circlePage(q, s, hotCircles(s))));
        r.on("Home/Circle/getCategoryCircleList", (q, s) -> Reply.data(circlePage(q, s,
                Store.filter(openCircles(s), "cat_id", q.get("category_id")))));
        r.on("Home/Circle/searchCircle", (q, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list(P, "circles")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "name").contains(q.get("keyword"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"circle_id", "name", "logo_url", "status"}) {
                        o.add(k, c.get(k));
                    }
                    out.add(o);
                }
            }
            return Reply.data(out);
        });
        // a circle
        r.on("Home/Circle/circleInfo", (q, s) -> {
            JsonObject c = Store.find(s.list(P, "circles"), "circle_id", q.get("circle_id"));
            if (c == null) {
                return Reply.error("圈子不存在");
            }
            JsonObject o = circleInfo(s, c, q.get("uid"));
            o.addProperty("web_view_url", "http://site.example/circle/" + str(c, "circle_id") + ".html");
            o.add("pronouncement", c.get("pronouncement"));
            o.add("circle_intro", c.get("pronouncement"));
            return Reply.data(o);
        });
        r.path("site.example", "/circle/", (q, s) -> {
            // a circle's page, or a post's page with its comments (the post screen's web view)
            JsonObject p = post(s, q.get("id"));
            if (q.path.startsWith("/circle/dynamic") && p != null) {
                StringBuilder html = new StringBuilder("<html><body><p>").append(escape(str(user(s, str(p, "uid")), "nickname")))
                        .append("</p><p>").append(escape(str(p, "content"))).append("</p><ul>");
                for (JsonObject c : comments(s, str(p, "id"), POST)) {
                    html.append("<li>").append(escape(str(c, "content"))).append("</li>");
                }
                return Reply.html(html.append("</ul></body></html>").toString());
            }
            return Reply.html("<html><body>" + escape(q.path) + "</body></html>");
        });
        r.on("Home/Circle/circleContentList", CirclesRoutes::circleContent);
        r.on("Home/Circle/circleDynamicList", CirclesRoutes::circleContent);
        r.on("Home/Circle/circleSignIn", CirclesRoutes::signIn);
        r.on("Home/Circle/isFollow", (q, s) -> message(isFollow(s, q.get("uid"), q.get("circle_id")) ? 1 : 0,
                isFollow(s, q.get("uid"), q.get("circle_id")) ? "已关注" : "未关注"));
        r.on("Home/Circle/followCircle", (q, s) -> {
            if (q.get("uid").isEmpty()) {
                return message(0, "请先登录");
            }
            if (isFollow(s, q.get("uid"), q.get("circle_id"))) {
                return message(0, "已经关注过了");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", q.get("uid"));
            f.addProperty("circle_id", q.get("circle_id"));
            s.list(P, "follows").add(f);
            return message(1, "关注成功");
        });
        r.on("Home/Circle/unFollowCircle", (q, s) -> {
            JsonArray follows = s.list(P, "follows");
            for (int i = 0; i < follows.size(); i++) {
                JsonObject f = follows.get(i).getAsJsonObject();
                if (str(f, "uid").equals(q.get("uid")) && str(f, "circle_id").equals(q.get("circle_id"))) {
                    follows.remove(i);
                    return message(1, "取消关注成功");
                }
            }
            return message(0, "还没有关注");
        });
        r.on("Home/Circle/moveCircleTop", (q, s) -> setTop(s, q, true));
        r.on("Home/Circle/removeCircleTop", (q, s) -> setTop(s, q, false));
        r.on("Home/Circle/removeDynamicFromCircle", (q, s) -> {
            JsonObject post = post(s, q.get("dynamic_id"));
            JsonObject tag = Store.find(s.list(P, "tags"), "id", q.get("tid"));
            if (post == null || tag == null || !remove(post.getAsJsonArray("tagids"), tag.get("id").getAsString())) {
                return message(0, "移除失败");
            }
            return message(1, "已从本圈移除");
        });
        r.on("Home/Circle/applyCircle", (q, s) -> {
            if (q.get("name").isEmpty()) {
                return message(0, "请填写圈子名称");
            }
            if (Store.find(s.list(P, "circles"), "name", q.get("name")) != null) {
                return message(0, "圈子已存在");
            }
            JsonObject c = new JsonObject();
            String id = s.nextId();
            c.addProperty("circle_id", id);
            c.addProperty("name", q.get("name"));
            c.addProperty("logo_url", q.get("logo_url"));
            c.addProperty("bg_url", q.get("logo_url"));
            c.addProperty("cat_id", "0");
            c.addProperty("status", "1");
            c.addProperty("follow_base", "0");
            c.addProperty("creator_id", q.get("uid"));
            c.addProperty("pronouncement", q.get("pronouncement"));
            c.addProperty("apply_reason", q.get("apply_reason"));
            c.addProperty("tid", newTag(s, q.get("name"), id));
            s.list(P, "circles").add(c);
            return message(1, "申请已提交");
        });
        r.on("Home/Circle/publishCircleDynamic", (q, s) -> {
            JsonObject post = publish(s, q.get("uid"), q.get("content"), q.get("image"), q.get("address"),
                    q.get("latitude"), q.get("longitude"), q.get("relevance_uid"), q.get("tag_name_list"), q.get("device_type"));
            return post == null ? message(0, "发布失败") : message(1, "发布成功");
        });
        r.on("Home/Dynamic/getHotDynamic", (q, s) -> {
            // Posts of circles, hottest first; hot_time (likes, then time) is the paging cursor.
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject p : visiblePosts(s)) {
                if (circleTags(s, p).size() > 0 && (q.get("hot_time").isEmpty() || hotTime(s, p).compareTo(q.get("hot_time")) < 0)) {
                    all.add(p);
                }
            }
            Collections.sort(all, (a, b) -> hotTime(s, b).compareTo(hotTime(s, a)));
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            int size = q.getInt("size", 10);
            for (int i = 0; i < all.size() && i < size; i++) {
                JsonObject item = circlePost(s, all.get(i), q.get("uid"));
                item.addProperty("hot_time", hotTime(s, all.get(i)));
                item.add("tag_names", circleTags(s, all.get(i)));
                list.add(item);
            }
            o.addProperty("is_final", size >= all.size() ? "1" : "0");
            o.addProperty("url_template", POST_PAGE);
            o.add("banner_list", s.list(P, "banners"));
            o.add("data_list", list);
            return Reply.data(o);
        });

        // post lists (res {isfinal, list})
        r.on("Home/Dynamic/hotDynamicList", (q, s) -> {
            if (!q.get("uid").isEmpty() && userTags(s, q.get("uid")).size() == 0) {
                return Reply.res(new JsonPrimitive("100"));
            }
            List<JsonObject> all = visiblePosts(s);
            Collections.sort(all, (a, b) -> likeCount(s, b) - likeCount(s, a));
            return feed(s, q, all, Math.max(0, (q.getInt("p", 1) - 1) * 10));
        });
        r.on("Home/Dynamic/nearbyDynamicList", (q, s) -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject p : visiblePosts(s)) {
                if (!str(p, "lat").isEmpty() && !str(p, "lat").equals("0") && !("," + q.get("notids") + ",").contains("," + str(p, "id") + ",")) {
                    all.add(p);
                }
            }
            Collections.sort(all, (a, b) -> Double.compare(km(q, a), km(q, b)));
            return feed(s, q, all, 0);
        });
        r.on("Home/Dynamic/attentionDynamicList", (q, s) -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject p : visiblePosts(s)) {
                if (Store.find(Store.filter(s.list("user", "follows"), "uid", q.get("uid")), "fid", str(p, "uid")) != null) {
                    all.add(p);
                }
            }
            return feed(s, q, all, 0);
        });
        r.on("Home/Dynamic/outWallDynamicList", (q, s) -> feed(s, q, visiblePosts(s), 0));
        r.on("Home/Dynamic/getMyDynamic", (q, s) -> feed(s, q, byUser(s, q.get("uid")), 0));
        r.on("Home/Dynamic/getPeopleDynamic", (q, s) -> feed(s, q, byUser(s, q.get("uid")), 0));
        r.on("Home/Dynamic/getTagDynamic", (q, s) -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject p : visiblePosts(s)) {
                if (contains(p.getAsJsonArray("tagids"), q.get("tagid"))) {
                    all.add(p);
                }
            }
            return feed(s, q, all, 0);
        });
        r.on("Home/User/atUser", (q, s) -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject p : visiblePosts(s)) {
                if (contains(p.getAsJsonArray("relevanceuid"), q.get("uid"))) {
                    all.add(p);
                }
            }
            return feed(s, q, all, 0);
        });
        r.on("Home/Dynamic/DynamicDetail", (q, s) -> {
            JsonObject p = post(s, q.get("id"));
            return p == null ? Reply.error("动态不存在") : Reply.res(dtItem(s, q, p, q.get("uid")));
        });

        // writing
        r.on("Home/Dynamic/contentCheck", (q, s) -> {
            if (q.get("content").trim().isEmpty()) {
                return Reply.error("内容不能为空");
            }
            for (JsonElement w : s.list(P, "banned_words")) {
                if (q.get("content").contains(w.getAsString())) {
                    return Reply.error("内容包含敏感词");
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("ids", join(mentioned(s, q.get("content"))));
            JsonArray my = new JsonArray();
            List<String> mine = new ArrayList<String>();
            for (JsonElement e : userTags(s, q.get("uid"))) {
                JsonObject t = e.getAsJsonObject();
                mine.add(str(t, "name"));
                my.add(tagItem(t, q.get("content").contains(str(t, "name")) ? "1" : "0"));
            }
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.list(P, "tags")) {
                JsonObject t = e.getAsJsonObject();
                if ("1".equals(str(t, "hot")) && !mine.contains(str(t, "name"))) {
                    hot.add(tagItem(t, "0"));
                }
            }
            res.add("my", my);
            res.add("hot", hot);
            return Reply.res(res);
        });
        r.on("Home/Dynamic/uploadImages", (q, s) -> {
            List<String> urls = new ArrayList<String>();
            for (String part : q.get("imgsrc").split(",")) {
                for (byte[] picture : AccountRoutes.pictures(part)) {
                    urls.add(s.keep("post", picture));
                }
            }
            return urls.isEmpty() ? Reply.error("上传图片失败") : Reply.res(new JsonPrimitive(join(urls)));
        });
        r.on("Home/Dynamic/publishDynamic", (q, s) -> {
            JsonObject post = publish(s, q.get("uid"), q.get("content"), q.get("contentimgs"), q.get("address"),
                    q.get("lat"), q.get("lon"), q.get("relevanceuid"), q.get("tagnames"), q.get("devicetype"));
            return post == null ? Reply.error("发布失败") : Reply.res(new JsonPrimitive(str(post, "id")));
        });
        r.on("Home/Dynamic/transmitDynamic", (q, s) -> {
            JsonObject orig = post(s, q.get("transmitid"));
            if (orig == null) {
                return Reply.error("原动态已删除");
            }
            if (q.get("uid").isEmpty()) {
                return Reply.error("请先登录");
            }
            JsonObject p = newPost(s, q.get("uid"), q.get("content"), q.get("devicetype"));
            p.addProperty("transmitid", str(orig, "transmitid").isEmpty() ? str(orig, "id") : str(orig, "transmitid"));
            s.list(P, "posts").add(p);
            return Reply.res(new JsonPrimitive("转发成功"));
        });
        r.on("Home/Dynamic/deleteDynamic", (q, s) -> {
            JsonObject p = post(s, q.get("id"));
            if (p == null || !str(p, "uid").equals(q.get("uid"))) {
                return Reply.error("只能删除自己的动态");
            }
            p.addProperty("del", "1");
            return Reply.res(new JsonPrimitive("删除成功"));
        });
        r.on("Home/User/addUserReport", (q, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("uid", q.get("uid"));
            o.addProperty("objectid", q.get("objectid"));
            o.addProperty("objecttype", q.get("objecttype"));
            s.list(P, "reports").add(o);
            return Reply.res(new JsonPrimitive("举报成功"));
        });

        // likes, collections, comments
        r.on("Home/Like/like", (q, s) -> toggle(s, "likes", q, true));
        r.on("Home/Like/cancelLike", (q, s) -> toggle(s, "likes", q, false));
        r.on("Home/Collection/collection", (q, s) -> toggle(s, "collections", q, true));
        r.on("Home/Collection/cancelCollection", (q, s) -> toggle(s, "collections", q, false));
        r.on("Home/Like/trampleUserPraise", (q, s) -> trample(s, q, true));
        r.on("Home/Like/cancelTrampleUserPraise", (q, s) -> trample(s, q, false));
        r.on("Home/Like/dynamiclikeList", (q, s) -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : likes(s, q.get("objectid"), POST)) {
                JsonObject u = user(s, str(e.getAsJsonObject(), "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "uid"));
                o.add("nickname", u.get("nickname"));
                o.add("avatar", u.get("avatar"));
                o.addProperty("isAtt", UserRoutes.isAtt(s, q.get("uid"), str(u, "uid")));
                users.add(o);
            }
            return list(Store.page(users, q.getInt("p", 1), 10), q.getInt("p", 1) * 10 >= users.size());
        });
        r.on("Home/comments/commentsList", (q, s) -> {
            List<JsonObject> all = comments(s, q.get("objectid"), q.get("objecttype"));
            JsonArray page = new JsonArray();
            boolean started = q.get("lastid").isEmpty() || q.get("lastid").equals("0");
            for (JsonObject c : all) {
                if (started && page.size() < 10) {
                    page.add(comment(s, c, q.get("uid")));
                }
                if (str(c, "id").equals(q.get("lastid"))) {
                    started = true;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("isfinal", page.size() < 10 ? "1" : "0");
            res.addProperty("count", String.valueOf(all.size()));
            if (q.get("lastid").isEmpty() || q.get("lastid").equals("0")) {
                // the first page also carries the most liked comments (those with likes), up to 3
                List<JsonObject> hot = new ArrayList<JsonObject>();
                for (JsonObject c : all) {
                    JsonObject shown = comment(s, c, q.get("uid"));
                    if (Integer.parseInt(str(shown, "likecount")) > 0) hot.add(shown);
                }
                hot.sort((a, b) -> Integer.parseInt(str(b, "likecount")) - Integer.parseInt(str(a, "likecount")));
                JsonArray hotList = new JsonArray();
                for (int i = 0; i < hot.size() && i < 3; i++) hotList.add(hot.get(i));
                res.add("hotlist", hotList);
            }
            res.add("list", page);
            return Reply.res(res);
        });
        r.on("Home/Comments/postComments", (q, s) -> addComment(s, q, q.get("objectid"), q.get("objecttype"), ""));
        r.on("Home/Comments/replyComments", (q, s) -> addComment(s, q, q.get("objectid"), q.get("objecttype"), q.get("commentid")));
        r.on("Home/Comments/delComments", (q, s) -> {
            JsonArray all = s.list("user", "comments");
            for (int i = 0; i < all.size(); i++) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (str(c, "id").equals(q.get("commentid")) && str(c, "uid").equals(q.get("uid"))) {
                    all.remove(i);
                    return Reply.res(new JsonPrimitive("删除成功"));
                }
            }
            return Reply.error("只能删除自己的评论");
        });

        // the explore detail screen reads the same posts
        r.on("Home/Explore/exploreDetail", (q, s) -> {
            JsonObject p = post(s, q.get("eid"));
            if (p == null) {
                return Reply.error("动态不存在");
            }
            JsonObject u = user(s, str(p, "uid"));
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("uid", p.get("uid"));
            o.add("avatar", u.get("avatar"));
            o.add("nickname", u.get("nickname"));
            o.add("content", p.get("content"));
            o.addProperty("likecount", String.valueOf(likeCount(s, p)));
            o.addProperty("isLike", isLiked(s, q.get("uid"), str(p, "id"), POST) ? "1" : "0");
            o.addProperty("commcount", String.valueOf(comments(s, str(p, "id"), POST).size()));
            o.addProperty("addtime", shown(p));
            o.add("images", p.get("contentimgs"));
            o.add("thumb", p.get("contentimgsthumb"));
            return Reply.res(o);
        });
        r.on("Home/Explore/exploreCommentsList", (q, s) -> {
            JsonArray all = new JsonArray();
            for (JsonObject c : comments(s, q.get("eid"), POST)) {
                JsonObject u = user(s, str(c, "uid"));
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("eid", c.get("objectid"));
                o.add("uid", c.get("uid"));
                o.addProperty("likecount", String.valueOf(likes(s, str(c, "id"), "2").size()));
                o.add("content", c.get("content"));
                JsonObject replied = Store.find(s.list("user", "comments"), "id", str(c, "pid"));
                if (replied != null) {
                    o.add("replycontent", replied.get("content"));
                    o.add("replyname", user(s, str(replied, "uid")).get("nickname"));
                }
                o.addProperty("addtime", shown(c));
                o.add("avatar", u.get("avatar"));
                o.add("nickname", u.get("nickname"));
                all.add(o);
            }
            return list(Store.page(all, q.getInt("p", 1), 10), q.getInt("p", 1) * 10 >= all.size());
        });
        r.on("Home/Explore/addExploreComments", (q, s) -> addComment(s, q, q.get("eid"), POST, ""));
        r.on("Home/Explore/replyComments", (q, s) -> addComment(s, q, q.get("eid"), POST, q.get("cid")));
        r.on("Home/Explore/exploreLike", (q, s) -> {
            BackendRequest like = copy(q, "uid", q.get("uid"), "objectid", q.get("eid"), "objecttype", POST);
            return toggle(s, "likes", like, !isLiked(s, q.get("uid"), q.get("eid"), POST));
        });
        r.on("Home/Explore/exploreCommentsLike", (q, s) -> toggle(s, "likes",
                copy(q, "uid", q.get("uid"), "objectid", q.get("id"), "objecttype", "2"), true));

        // tags
        r.on("Home/Tag/hotTagList", (q, s) -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.list(P, "tags")) {
                if ("1".equals(str(e.getAsJsonObject(), "hot"))) {
                    hot.add(tagItem(e.getAsJsonObject(), "0"));
                }
            }
            return Reply.res(Store.page(hot, q.getInt("p", 1), 12));
        });
        r.on("Home/Tag/getGuideTagList", (q, s) -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.list(P, "tags")) {
                if ("1".equals(str(e.getAsJsonObject(), "hot"))) {
                    hot.add(tagItem(e.getAsJsonObject(), "0"));
                }
            }
            return Reply.res(hot);
        });
        r.on("Home/Tag/attentionTags", (q, s) -> {
            if (q.get("uid").isEmpty()) {
                return Reply.error("请先登录");
            }
            List<String> ids = new ArrayList<String>();
            for (String id : q.get("ids").split(",")) {
                if (!id.trim().isEmpty() && Store.find(s.list(P, "tags"), "id", id.trim()) != null) {
                    ids.add(id.trim());
                }
            }
            String name = q.get("name").trim();
            if (!name.isEmpty()) {
                JsonObject t = Store.find(s.list(P, "tags"), "name", name);
                ids.add(t != null ? str(t, "id") : newTag(s, name, ""));
            }
            if (ids.isEmpty()) {
                return Reply.error("请选择标签");
            }
            JsonArray added = new JsonArray();
            JsonArray mine = userTags(s, q.get("uid"));
            for (String id : ids) {
                JsonObject t = Store.find(s.list(P, "tags"), "id", id);
                if (Store.find(mine, "name", str(t, "name")) == null) {
                    JsonObject ut = new JsonObject();
                    ut.add("id", t.get("id"));
                    ut.add("name", t.get("name"));
                    ut.addProperty("imgsrc", "");
                    mine.add(ut);
                }
                added.add(tagItem(t, "1"));
            }
            return Reply.res(added);
        });
        r.on("Home/tag/userTagList", (q, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : userTags(s, q.get("uid"))) {
                out.add(tagItem(e.getAsJsonObject(), "1"));
            }
            return Reply.res(out);
        });
        r.on("Home/tag/deleteUserTag", (q, s) -> {
            return remove(userTags(s, q.get("uid")), "id", q.get("tagid")) ? Reply.res(new JsonPrimitive("删除成功")) : Reply.error("标签不存在");
        });

        // friends to mention, places
        r.on("Home/UserFans/getMyAttentionAll", (q, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.filter(s.list("user", "follows"), "uid", q.get("uid"))) {
                JsonObject u = user(s, str(e.getAsJsonObject(), "fid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "uid"));
                o.add("nickname", u.get("nickname"));
                o.add("avatar", u.get("avatar"));
                out.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("list", out);
            return Reply.res(res);
        });
        r.on("Home/Anchor/regionDetail", (q, s) -> Reply.res(s.list(P, "regions")));
    }

    // ---- circles

    private static JsonArray openCircles(Store s) {
        return Store.filter(s.list(P, "circles"), "status", "2");
    }

    private static JsonArray hotCircles(Store s) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : openCircles(s)) {
            all.add(e.getAsJsonObject());
        }
        Collections.sort(all, (a, b) -> followCount(s, b) - followCount(s, a));
        JsonArray out = new JsonArray();
        for (JsonObject o : all) {
            out.add(o);
        }
        return out;
    }

    private static JsonArray myCircles(Store s, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.filter(s.list(P, "follows"), "uid", uid)) {
            JsonObject c = Store.find(s.list(P, "circles"), "circle_id", str(e.getAsJsonObject(), "circle_id"));
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject circleIndex(BackendRequest q, Store s) {
        JsonObject o = new JsonObject();
        JsonArray cats = new JsonArray();
        for (JsonElement e : s.list(P, "categories")) {
            JsonObject c = new JsonObject();
            c.add("cat_id", e.getAsJsonObject().get("cat_id"));
            c.add("name", e.getAsJsonObject().get("name"));
            c.addProperty("count", String.valueOf(Store.filter(openCircles(s), "cat_id", str(c, "cat_id")).size()));
            cats.add(c);
        }
        o.add("category_list", cats);
        o.add("hot_circle_list", circleList(s, q.get("uid"), hotCircles(s), 1, q.getInt("size", 10), "热门圈子"));
        o.add("my_circle_list", circleList(s, q.get("uid"), myCircles(s, q.get("uid")), 1, q.getInt("size", 10), "我的圈子"));
        return o;
    }

    private static JsonObject circlePage(BackendRequest q, Store s, JsonArray circles) {
        return circleList(s, q.get("uid"), circles, q.getInt("page", 1), q.getInt("size", 10), "");
    }

    private static JsonObject circleList(Store s, String uid, JsonArray circles, int page, int size, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(circles.size()));
        o.addProperty("cat_name", name);
        JsonArray data = new JsonArray();
        for (JsonElement e : Store.page(circles, page, size)) {
            JsonObject c = circleEntity(s, e.getAsJsonObject(), uid);
            // the list screen adds follow_base to follow_count itself
            c.addProperty("follow_count", String.valueOf(Store.filter(s.list(P, "follows"), "circle_id", str(c, "circle_id")).size()));
            data.add(c);
        }
        o.add("data", data);
        return o;
    }

    private static JsonObject circleEntity(Store s, JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"circle_id", "name", "logo_url", "bg_url", "cat_id", "tid", "status", "follow_base", "creator_id"}) {
            o.addProperty(k, str(c, k));
        }
        o.addProperty("follow_count", String.valueOf(followCount(s, c)));
        o.addProperty("dynamic_count", String.valueOf(circlePosts(s, c).size()));
        o.addProperty("is_follow", isFollow(s, uid, str(c, "circle_id")) ? "1" : "0");
        return o;
    }

    private static JsonObject circleInfo(Store s, JsonObject c, String uid) {
        JsonObject o = circleEntity(s, c, uid);
        o.addProperty("is_sign_in", signedToday(s, uid, str(c, "circle_id")) ? "1" : "0");
        o.addProperty("share_title", str(c, "name"));
        o.addProperty("share_describe", str(c, "pronouncement"));
        o.addProperty("share_image", str(c, "logo_url"));
        o.addProperty("share_url", "http://site.example/circle/" + str(c, "circle_id") + ".html");
        return o;
    }

    private static int followCount(Store s, JsonObject c) {
        int base = 0;
        try {
            base = Integer.parseInt(str(c, "follow_base"));
        } catch (NumberFormatException e) {
            base = 0;
        }
        return base + Store.filter(s.list(P, "follows"), "circle_id", str(c, "circle_id")).size();
    }

    private static boolean isFollow(Store s, String uid, String circleId) {
        return Store.find(Store.filter(s.list(P, "follows"), "uid", uid), "circle_id", circleId) != null;
    }

    private static List<JsonObject> circlePosts(Store s, JsonObject c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : visiblePosts(s)) {
            if (contains(p.getAsJsonArray("tagids"), str(c, "tid"))) {
                out.add(p);
            }
        }
        return out;
    }

    private static Reply circleContent(BackendRequest q, Store s) {
        JsonObject c = Store.find(s.list(P, "circles"), "circle_id", q.get("circle_id"));
        if (c == null) {
            return message(0, "圈子不存在");
        }
        List<JsonObject> posts = circlePosts(s, c);
        List<JsonObject> ordered = new ArrayList<JsonObject>();
        JsonArray tops = Store.filter(s.list(P, "tops"), "circle_id", str(c, "circle_id"));
        for (JsonObject p : posts) {
            if (Store.find(tops, "dynamic_id", str(p, "id")) != null) {
                ordered.add(p);
            }
        }
        for (JsonObject p : posts) {
            if (!ordered.contains(p)) {
                ordered.add(p);
            }
        }
        int from = 0;
        if (!q.get("last_dynamic_id").isEmpty()) {
            for (int i = 0; i < ordered.size(); i++) {
                if (str(ordered.get(i), "id").equals(q.get("last_dynamic_id"))) {
                    from = i + 1;
                }
            }
        }
        int size = q.getInt("size", 10);
        JsonArray list = new JsonArray();
        for (int i = from; i < ordered.size() && i < from + size; i++) {
            list.add(circlePost(s, ordered.get(i), q.get("uid")));
        }
        JsonObject page = new JsonObject();
        page.addProperty("is_final", from + size >= ordered.size() ? "1" : "0");
        page.addProperty("url_template", POST_PAGE);
        page.add("circle_info", circleInfo(s, c, q.get("uid")));
        page.add("data_list", list);
        JsonArray data = new JsonArray();
        data.add(page);
        return Reply.data(data);
    }

    private static Reply signIn(BackendRequest q, Store s) {
        if (q.get("uid").isEmpty()) {
            return message(0, "请先登录");
        }
        if (!isFollow(s, q.get("uid"), q.get("circle_id"))) {
            return message(0, "关注圈子后才能签到");
        }
        if (signedToday(s, q.get("uid"), q.get("circle_id"))) {
            return message(0, "今天已经签到过了");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("uid", q.get("uid"));
        sign.addProperty("circle_id", q.get("circle_id"));
        sign.addProperty("day", today());
        s.list(P, "signs").add(sign);
        int days = Store.filter(Store.filter(s.list(P, "signs"), "uid", q.get("uid")), "circle_id", q.get("circle_id")).size();
        JsonObject o = new JsonObject();
        o.addProperty("days", String.valueOf(days));
        o.addProperty("money", "5");
        o.addProperty("circle_count", String.valueOf(Store.filter(s.list(P, "follows"), "uid", q.get("uid")).size()));
        o.addProperty("status", "1");
        o.addProperty("msg", "签到成功");
        return Reply.data(o);
    }

    private static boolean signedToday(Store s, String uid, String circleId) {
        JsonArray mine = Store.filter(Store.filter(s.list(P, "signs"), "uid", uid), "circle_id", circleId);
        return Store.find(mine, "day", today()) != null;
    }

    private static String today() {
        return String.valueOf(System.currentTimeMillis() / 86400000L);
    }

    private static Reply setTop(Store s, BackendRequest q, boolean top) {
        JsonObject c = Store.find(s.list(P, "circles"), "circle_id", q.get("circle_id"));
        if (c == null || post(s, q.get("dynamic_id")) == null) {
            return message(0, "操作失败");
        }
        JsonArray tops = s.list(P, "tops");
        for (int i = 0; i < tops.size(); i++) {
            JsonObject t = tops.get(i).getAsJsonObject();
            if (str(t, "circle_id").equals(q.get("circle_id")) && str(t, "dynamic_id").equals(q.get("dynamic_id"))) {
                if (top) {
                    return message(0, "已经是精选了");
                }
                tops.remove(i);
                return message(1, "已取消精选");
            }
        }
        if (!top) {
            return message(0, "不是精选");
        }
        JsonObject t = new JsonObject();
        t.addProperty("circle_id", q.get("circle_id"));
        t.addProperty("dynamic_id", q.get("dynamic_id"));
        tops.add(t);
        return message(1, "已设为精选");
    }

    // ---- posts

    private static JsonObject post(Store s, String id) {
        JsonObject p = Store.find(s.list(P, "posts"), "id", id);
        return p == null || "1".equals(str(p, "del")) ? null : p;
    }

    /** Newest first, deleted ones left out. */
    private static List<JsonObject> visiblePosts(Store s) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list(P, "posts")) {
            if (!"1".equals(str(e.getAsJsonObject(), "del"))) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> byUser(Store s, String uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : visiblePosts(s)) {
            if (str(p, "uid").equals(uid)) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject newPost(Store s, String uid, String content, String device) {
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId());
        p.addProperty("uid", uid);
        p.addProperty("content", content);
        p.addProperty("content_type", "1");
        p.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("devicetype", device);
        p.add("contentimgs", new JsonArray());
        p.add("contentimgsthumb", new JsonArray());
        p.add("tagids", new JsonArray());
        p.add("relevanceuid", new JsonArray());
        return p;
    }

    /**
     * Stores a new post. tagnames is a JSON object {tag id: tag name}; an unknown name becomes a
     * new tag. A circle's tag puts the post into that circle.
     */
    private static JsonObject publish(Store s, String uid, String content, String images, String address,
                                      String lat, String lon, String relevance, String tagnames, String device) {
        if (uid.isEmpty() || content.trim().isEmpty()) {
            return null;
        }
        JsonObject p = newPost(s, uid, content, device);
        for (String img : images.split(",")) {
            if (!img.trim().isEmpty()) {
                p.getAsJsonArray("contentimgs").add(new JsonPrimitive(img.trim()));
                p.getAsJsonArray("contentimgsthumb").add(new JsonPrimitive(img.trim()));
            }
        }
        p.addProperty("address", address);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        for (String id : relevance.split(",")) {
            if (!id.trim().isEmpty()) {
                p.getAsJsonArray("relevanceuid").add(new JsonPrimitive(id.trim()));
            }
        }
        if (!tagnames.trim().isEmpty()) {
            try {
                JsonObject tags = new com.google.gson.JsonParser().parse(tagnames).getAsJsonObject();
                for (java.util.Map.Entry<String, JsonElement> t : tags.entrySet()) {
                    JsonObject tag = Store.find(s.list(P, "tags"), "id", t.getKey());
                    if (tag == null) {
                        tag = Store.find(s.list(P, "tags"), "name", t.getValue().getAsString());
                    }
                    String id = tag != null ? str(tag, "id") : newTag(s, t.getValue().getAsString(), "");
                    p.getAsJsonArray("tagids").add(new JsonPrimitive(id));
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        s.list(P, "posts").add(p);
        return p;
    }

    private static String newTag(Store s, String name, String circleId) {
        JsonObject t = new JsonObject();
        String id = s.nextId();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("hot", "0");
        t.addProperty("circle_id", circleId);
        s.list(P, "tags").add(t);
        return id;
    }

    private static List<String> mentioned(Store s, String content) {
        List<String> ids = new ArrayList<String>();
        for (JsonElement e : s.users()) {
            JsonObject u = e.getAsJsonObject();
            if (!str(u, "nickname").isEmpty() && content.contains("@" + str(u, "nickname") + " ")) {
                ids.add(str(u, "uid"));
            }
        }
        return ids;
    }

    private static Reply feed(Store s, BackendRequest q, List<JsonObject> all, int from) {
        // the asking user: "selfid" where "uid" names the user whose posts are listed
        String uid = q.get("selfid").isEmpty() ? q.get("uid") : q.get("selfid");
        if (!q.get("lastid").isEmpty() && !q.get("lastid").equals("0")) {
            for (int i = 0; i < all.size(); i++) {
                if (str(all.get(i), "id").equals(q.get("lastid"))) {
                    from = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + 10; i++) {
            page.add(dtItem(s, q, all.get(i), uid));
        }
        return list(page, from + 10 >= all.size());
    }

    private static Reply list(JsonArray page, boolean last) {
        JsonObject res = new JsonObject();
        res.addProperty("isfinal", last ? "1" : "0");
        res.add("list", page);
        return Reply.res(res);
    }

    /** A post in the feed's shape (ui.model.DtItem). */
    static JsonObject dtItem(Store s, BackendRequest q, JsonObject p, String uid) {
        JsonObject u = user(s, str(p, "uid"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "uid", "content", "createtime", "address", "lat", "lon", "devicetype", "contentimgs", "contentimgsthumb"}) {
            o.add(k, p.get(k));
        }
        if (p.has("video")) {
            o.add("video", p.get("video"));
        }
        o.add("nickname", u.get("nickname"));
        o.add("avatar", u.get("avatar"));
        o.addProperty("time", shown(p));
        o.addProperty("createtime", shown(p));
        o.addProperty("distance", distance(q, p));
        if (!distance(q, p).isEmpty()) {
            o.addProperty("realdistance", String.valueOf(Math.round(km(q, p) * 1000)));
        }
        o.addProperty("likecount", String.valueOf(likeCount(s, p)));
        o.addProperty("commentcount", String.valueOf(comments(s, str(p, "id"), POST).size()));
        o.addProperty("transmitcount", String.valueOf(Store.filter(s.list(P, "posts"), "transmitid", str(p, "id")).size()));
        o.addProperty("isLike", isLiked(s, uid, str(p, "id"), POST) ? "1" : "0");
        o.addProperty("isCollect", Store.find(Store.filter(s.list("user", "collections"), "uid", uid), "objectid", str(p, "id")) != null ? "1" : "0");
        o.addProperty("isAtt", UserRoutes.isAtt(s, uid, str(p, "uid")));
        o.add("tagnames", tagnames(s, p));
        JsonArray rel = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("relevanceuid")) {
            JsonObject r = new JsonObject();
            r.add("id", e);
            r.add("nickname", user(s, e.getAsString()).get("nickname"));
            rel.add(r);
        }
        o.add("relevanceuid", rel);
        o.add("likeuimg", likers(s, str(p, "id")));
        o.add("hotclist", new JsonArray());
        o.addProperty("isAd", "0");
        // "0" marks an original post, any other id a repost of that post
        o.addProperty("transmitid", "0");
        if (!str(p, "transmitid").isEmpty()) {
            JsonObject t = Store.find(s.list(P, "posts"), "id", str(p, "transmitid"));
            o.add("transmitid", p.get("transmitid"));
            o.addProperty("transmitdel", t == null || "1".equals(str(t, "del")) ? "1" : "0");
            if (t != null) {
                JsonObject tu = user(s, str(t, "uid"));
                o.add("transmitnickname", tu.get("nickname"));
                o.add("transmitavatar", tu.get("avatar"));
                o.add("transmitcontent", t.get("content"));
                o.add("transmitcontentimgs", t.get("contentimgs"));
                o.add("transmitcontentimgsthumb", t.get("contentimgsthumb"));
            }
        }
        return o;
    }

    /** A post in the circle lists' shape (http.model.CirclePostData.DataListEntity / HotPostData). */
    private static JsonObject circlePost(Store s, JsonObject p, String uid) {
        JsonObject u = user(s, str(p, "uid"));
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("uid", p.get("uid"));
        o.add("nickname", u.get("nickname"));
        o.add("avatar", u.get("avatar"));
        o.addProperty("identity_url", "");
        o.addProperty("create_time", shown(p));
        o.addProperty("content_type", str(p, "content_type").isEmpty() ? "1" : str(p, "content_type"));
        o.add("content", p.get("content"));
        o.addProperty("title", str(p, "title"));
        o.addProperty("des", str(p, "content"));
        JsonArray imgs = p.getAsJsonArray("contentimgs");
        o.addProperty("img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        o.add("content_img", imgs);
        o.add("content_img_thumb", p.get("contentimgsthumb"));
        o.addProperty("like_count", String.valueOf(likeCount(s, p)));
        o.addProperty("comment_count", String.valueOf(comments(s, str(p, "id"), POST).size()));
        o.addProperty("is_like", isLiked(s, uid, str(p, "id"), POST) ? "1" : "0");
        List<JsonObject> cs = comments(s, str(p, "id"), POST);
        o.addProperty("is_hot_comment", cs.isEmpty() ? "0" : "1");
        if (!cs.isEmpty()) {
            JsonObject c = cs.get(0);
            JsonObject cu = user(s, str(c, "uid"));
            JsonObject ec = new JsonObject();
            ec.add("uid", c.get("uid"));
            ec.add("nickname", cu.get("nickname"));
            ec.add("avatar", cu.get("avatar"));
            ec.add("content", c.get("content"));
            ec.addProperty("create_time", shown(c));
            ec.addProperty("like_count", String.valueOf(likes(s, str(c, "id"), "2").size()));
            o.add("extend_comment", ec);
        }
        JsonArray t = tagnames(s, p);
        for (JsonElement e : t) {
            JsonObject tag = e.getAsJsonObject();
            if ("1".equals(str(tag, "is_circle"))) {
                JsonObject c = Store.find(s.list(P, "circles"), "circle_id", str(tag, "circle_id"));
                if (c != null) {
                    o.add("circle_info", circleEntity(s, c, uid));
                    break;
                }
            }
        }
        return o;
    }

    private static String hotTime(Store s, JsonObject p) {
        return String.format("%06d%012d", likeCount(s, p), Long.parseLong(str(p, "createtime")));
    }

    /** The post's circles, in HotPostData.TagNamesEntity's shape. */
    private static JsonArray circleTags(Store s, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tagnames(s, p)) {
            JsonObject t = e.getAsJsonObject();
            if ("1".equals(str(t, "is_circle"))) {
                JsonObject c = Store.find(s.list(P, "circles"), "circle_id", str(t, "circle_id"));
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("name", t.get("name"));
                o.add("circle_id", t.get("circle_id"));
                o.addProperty("circle_creator_id", str(c, "creator_id"));
                out.add(o);
            }
        }
        return out;
    }

    /** Kilometres (one decimal) from the asking user's lat/lon, "" when either place is unknown. */
    private static String distance(BackendRequest q, JsonObject p) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(q.get("lat"))), lon1 = Math.toRadians(Double.parseDouble(q.get("lon")));
            double lat2 = Math.toRadians(Double.parseDouble(str(p, "lat"))), lon2 = Math.toRadians(Double.parseDouble(str(p, "lon")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
            return String.format(java.util.Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static double km(BackendRequest q, JsonObject p) {
        String d = distance(q, p);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d);
    }

    private static JsonArray tagnames(Store s, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("tagids")) {
            JsonObject t = Store.find(s.list(P, "tags"), "id", e.getAsString());
            if (t == null) {
                continue;
            }
            JsonObject c = str(t, "circle_id").isEmpty() ? null : Store.find(s.list(P, "circles"), "circle_id", str(t, "circle_id"));
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("name", t.get("name"));
            o.addProperty("is_circle", c != null ? "1" : "0");
            o.addProperty("circle_id", c != null ? str(c, "circle_id") : "");
            o.addProperty("circle_status", c != null ? str(c, "status") : "");
            out.add(o);
        }
        return out;
    }

    private static JsonObject tagItem(JsonObject t, String select) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("name", t.get("name"));
        o.addProperty("isSelect", select);
        o.addProperty("imgsrc", Store.image("tag" + str(t, "id")));
        return o;
    }

    // ---- likes, collections, comments

    private static JsonArray likes(Store s, String objectId, String type) {
        return Store.filter(Store.filter(s.list("user", "likes"), "objectid", objectId), "objecttype", type);
    }

    private static int likeCount(Store s, JsonObject p) {
        return likes(s, str(p, "id"), POST).size();
    }

    private static boolean isLiked(Store s, String uid, String objectId, String type) {
        return Store.find(likes(s, objectId, type), "uid", uid) != null;
    }

    private static JsonArray likers(Store s, String postId) {
        JsonArray out = new JsonArray();
        // the likers' avatar URLs, as the feed's like row shows them
        for (JsonElement e : likes(s, postId, POST)) {
            out.add(user(s, str(e.getAsJsonObject(), "uid")).get("avatar"));
        }
        return out;
    }

    /** Adds or removes one (uid, objectid, objecttype) row; a like answers the likers. */
    private static Reply toggle(Store s, String list, BackendRequest q, boolean add) {
        if (q.get("uid").isEmpty()) {
            return Reply.error("请先登录");
        }
        JsonArray all = s.list("user", list);
        int found = -1;
        for (int i = 0; i < all.size(); i++) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(o, "uid").equals(q.get("uid")) && str(o, "objectid").equals(q.get("objectid"))
                    && str(o, "objecttype").equals(q.get("objecttype"))) {
                found = i;
            }
        }
        boolean like = list.equals("likes");
        if (add && found >= 0) {
            return Reply.error(like ? "已经赞过了" : "已经收藏过了");
        }
        if (!add && found < 0) {
            return Reply.error(like ? "还没有赞过" : "还没有收藏");
        }
        if (add) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId());
            o.addProperty("uid", q.get("uid"));
            o.addProperty("objectid", q.get("objectid"));
            o.addProperty("objecttype", q.get("objecttype"));
            o.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("addtime", str(o, "createtime"));
            JsonObject target = POST.equals(q.get("objecttype")) ? post(s, q.get("objectid")) : null;
            if (target != null) {
                // what the user part's lists show: whose post, its text and first picture
                o.add("beuid", target.get("uid"));
                o.add("content", target.get("content"));
                JsonArray imgs = target.getAsJsonArray("contentimgs");
                o.addProperty("contentimgs", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
            }
            all.add(o);
        } else {
            all.remove(found);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.add("res", like && POST.equals(q.get("objecttype")) ? likers(s, q.get("objectid")) : new JsonPrimitive("操作成功"));
        reply.addProperty("data", add ? (like ? "点赞成功" : "收藏成功") : (like ? "取消点赞" : "取消收藏"));
        return Reply.json(reply);
    }

    private static Reply trample(Store s, BackendRequest q, boolean add) {
        return toggle(s, "tramples", copy(q, "uid", q.get("uid"), "objectid", q.get("commentid"), "objecttype", q.get("objecttype")), add);
    }

    private static List<JsonObject> comments(Store s, String objectId, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : Store.filter(Store.filter(s.list("user", "comments"), "objectid", objectId), "objecttype", type)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A comment in ui.model.DtPlItem's shape. */
    private static JsonObject comment(Store s, JsonObject c, String uid) {
        JsonObject u = user(s, str(c, "uid"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "uid", "objectid", "objecttype", "content", "createtime", "pid"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("createtime", shown(c));
        // a comment's likes carry twice its target's type (dynamic 1 -> 2, news 2 -> 4, event 4 -> 8...)
        String likeType = String.valueOf(2 * Integer.parseInt(str(c, "objecttype").isEmpty() ? "1" : str(c, "objecttype")));
        o.addProperty("likecount", String.valueOf(likes(s, str(c, "id"), likeType).size()));
        o.addProperty("isLike", isLiked(s, uid, str(c, "id"), likeType) ? "1" : "0");
        o.add("nickname", u.get("nickname"));
        o.add("avatar", u.get("avatar"));
        o.addProperty("beuid", "");
        JsonObject replied = Store.find(s.list("user", "comments"), "id", str(c, "pid"));
        if (replied != null) {
            o.add("beconment", replied.get("content"));
            o.add("beuid", replied.get("uid"));
            o.add("benickname", user(s, str(replied, "uid")).get("nickname"));
        }
        return o;
    }

    private static Reply addComment(Store s, BackendRequest q, String objectId, String type, String replyTo) {
        if (q.get("uid").isEmpty()) {
            return Reply.error("请先登录");
        }
        if (q.get("content").trim().isEmpty()) {
            return Reply.error("评论内容不能为空");
        }
        if (POST.equals(type) && post(s, objectId) == null) {
            return Reply.error("动态已删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("uid", q.get("uid"));
        c.addProperty("objectid", objectId);
        c.addProperty("objecttype", type);
        c.addProperty("content", q.get("content"));
        c.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("pid", replyTo);
        JsonObject target = POST.equals(type) ? post(s, objectId) : null;
        if (target != null) {
            c.add("beuid", target.get("uid"));
            c.add("beconment", target.get("content"));
        }
        s.list("user", "comments").add(c);
        return Reply.res(comment(s, c, q.get("uid")));
    }

    // ---- helpers

    private static JsonObject user(Store s, String uid) {
        JsonObject u = Store.find(s.users(), "uid", uid);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("uid", uid);
            u.addProperty("nickname", "用户" + uid);
            u.addProperty("avatar", Store.image("avatar" + uid));
        }
        return u;
    }

    /** The user's own tags: users[].tags, {id, name, imgsrc} (shared with the user part's profile). */
    private static JsonArray userTags(Store s, String uid) {
        JsonObject u = Store.find(s.users(), "uid", uid);
        if (u == null) {
            return new JsonArray();
        }
        if (!u.has("tags") || !u.get("tags").isJsonArray()) {
            u.add("tags", new JsonArray());
        }
        return u.getAsJsonArray("tags");
    }

    private static boolean remove(JsonArray a, String field, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (str(a.get(i).getAsJsonObject(), field).equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    private static BackendRequest copy(BackendRequest q, String... kv) {
        BackendRequest c = new BackendRequest(q.host, q.path, q.method);
        for (int i = 0; i < kv.length; i += 2) {
            c.params.put(kv[i], kv[i + 1]);
        }
        return c;
    }

    /** {"status":s,"data":message}: the CommonData shape of the retrofit clients. */
    private static Reply message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("data", message);
        return Reply.json(o);
    }

    /** A stored time (seconds) as the lists show it; seeded display strings pass as they are. */
    static String shown(JsonObject o) {
        String t = str(o, "createtime");
        return t.matches("\\d{9,}") ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(t) * 1000)) : t;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(v)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String join(List<String> parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            b.append(b.length() == 0 ? "" : ",").append(p);
        }
        return b.toString();
    }
}
