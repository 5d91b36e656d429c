/*
 * Backend stand-in endpoints of the video part: video lists and details, live rooms with their
 * comments, and the video files that downloads fetch. Data under the key "video" of the data file.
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

public final class VideoRoutes {

    static final int PAGE = 10;

    private VideoRoutes() {
    }

    public static void register(Routes r) {
        r.on("Home/Video/videoListByGId", (req, s) -> pageRes(Store.filter(s.list("video", "videos"), "gid", req.get("gid")), req.getInt("p", 1)));
        r.on("Home/Video/staridByVideoDetail", (req, s) -> pageRes(Store.filter(s.list("video", "videos"), "starid", req.get("sid")), req.getInt("p", 1)));
        r.on("Home/Video/videoBannerByGid", (req, s) -> {
            JsonObject res = new JsonObject();
            res.add("list", Store.filter(s.list("video", "banners"), "gid", req.get("gid")));
            return Reply.res(res);
        });
        r.on("Home/Video/videoDetailById", (req, s) -> {
            JsonObject v = Store.find(s.list("video", "videos"), "id", req.get("vid"));
            return v == null ? Reply.error("视频不存在") : Reply.res(v);
        });
        r.on("Home/webV2/videoDetailV5", VideoRoutes::videoDetail);
        r.on("Home/Live/liveListByGId", (req, s) -> pageRes(Store.filter(s.list("video", "lives"), "gid", req.get("gid")), req.getInt("p", 1)));
        r.on("Home/Live/liveDetail", (req, s) -> {
            JsonObject live = Store.find(s.list("video", "lives"), "id", req.get("lid"));
            return live == null ? Reply.error("直播不存在") : Reply.res(live);
        });
        r.on("Home/Live/liveCommentsList", (req, s) -> {
            // Comments of the room newer than the one with id pid ("0": all). The app sends no id when its last comment
            // is its own post, which it shows without one: then those newer than the room's last post from the app.
            JsonObject live = Store.find(s.list("video", "lives"), "id", req.get("lid"));
            String pid = req.get("pid").trim().isEmpty() && live != null ? str(live, "lastpost") : req.get("pid");
            JsonArray out = new JsonArray();
            if (!pid.trim().isEmpty()) {
                long after = parse(pid);
                for (JsonElement e : Store.filter(s.list("video", "liveComments"), "lid", req.get("lid"))) {
                    if (parse(e.getAsJsonObject().get("id").getAsString()) > after) out.add(e);
                }
            }
            JsonObject res = new JsonObject();
            res.add("list", out);
            return Reply.res(res);
        });
        r.on("Home/Live/addLiveCommentsById", (req, s) -> {
            JsonObject user = Store.find(s.users(), "uid", req.get("uid"));
            if (user == null) return Reply.error("请先登录");
            if (req.get("content").trim().isEmpty()) return Reply.error("请输入评论内容~");
            JsonObject live = Store.find(s.list("video", "lives"), "id", req.get("lid"));
            if (live == null) return Reply.error("直播不存在");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("lid", req.get("lid"));
            c.addProperty("uid", req.get("uid"));
            c.addProperty("nickname", str(user, "nickname"));
            c.addProperty("avatar", str(user, "avatar"));
            c.addProperty("content", req.get("content"));
            s.list("video", "liveComments").add(c);
            live.addProperty("lastpost", str(c, "id"));
            return Reply.res(new JsonPrimitive("评论成功"));
        });
        // The video cache's "共N集": per hero id of "ids", the training camp's courses of that hero that have a video.
        r.on("Api/topman/myCacheHeroVideoNumber", (req, s) -> {
            JsonArray out = new JsonArray();
            for (String id : req.get("ids").split(",")) {
                int n = 0;
                for (JsonElement e : Store.filter(s.list("camp", "courses"), "hero_id", id.trim())) {
                    if (!str(e.getAsJsonObject(), "video").isEmpty()) n++;
                }
                JsonObject h = new JsonObject();
                h.addProperty("hero_id", id.trim());
                h.addProperty("count", String.valueOf(n));
                out.add(h);
            }
            return Reply.data(out);
        });
        // The video's detail page that the detail screens show in their web view.
        r.path("site.example", "/video/", (req, s) -> {
            JsonObject v = Store.find(s.list("video", "videos"), "id", req.path.replaceAll("\\D", ""));
            return v == null ? null : Reply.html("<html><body><h3>" + str(v, "title") + "</h3><p>" + str(v, "content") + "</p></body></html>");
        });
        // Video files for downloads: a file of the size the data gives, bytes from its path.
        r.path("video-cdn.example", "/", (req, s) -> {
            JsonObject f = Store.find(s.list("video", "files"), "path", req.path);
            if (f == null) return null;
            byte[] b = new byte[f.get("size").getAsInt()];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (req.path.hashCode() + i);
            return Reply.bytes("video/mp4", b);
        });
    }

    /**
     * Home/Show/ShowDetail for a video (objecttype "2", as VideoPlayActivity asks): {"status":1,"res":video}; null for
     * other types, which the news routes answer.
     */
    public static Reply showDetail(BackendRequest req, Store s) {
        if (!"2".equals(req.get("objecttype")) || "1".equals(req.get("istopic"))) return null;
        JsonObject v = Store.find(s.list("video", "videos"), "id", req.get("objectid"));
        return v == null ? Reply.error("视频不存在") : Reply.res(v);
    }

    /** {"status":1,"data":{url, share_url, video_info, comment_list:{list}, recommended_list}} for id. */
    static Reply videoDetail(BackendRequest req, Store s) {
        JsonObject v = Store.find(s.list("video", "videos"), "id", req.get("id"));
        if (v == null) return Reply.error("视频不存在");
        String uid = req.get("uid");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "thumb"}) info.addProperty(k, str(v, k));
        info.addProperty("isColl", marks(s, "collections", uid, str(v, "id"), "3") > 0 ? "1" : "0");
        info.addProperty("isLike", marks(s, "likes", uid, str(v, "id"), "5") > 0 ? "1" : "0");
        info.addProperty("likecount", String.valueOf(marks(s, "likes", null, str(v, "id"), "5")));
        JsonArray comments = new JsonArray();
        comments.addAll(Store.filter(s.list("video", "comments"), "vid", str(v, "id")));
        // Comments posted from the app (Home/Comments/postComments, kept under "user") on type "3".
        for (JsonElement e : Store.filter(s.list("user", "comments"), "objectid", str(v, "id"))) {
            JsonObject posted = e.getAsJsonObject();
            if (!"3".equals(str(posted, "objecttype"))) continue;
            JsonObject c = new JsonObject();
            JsonObject user = Store.find(s.users(), "uid", str(posted, "uid"));
            JsonObject replied = str(posted, "pid").isEmpty() ? null : Store.find(s.list("user", "comments"), "id", str(posted, "pid"));
            for (String k : new String[]{"id", "uid", "content", "createtime"}) c.addProperty(k, str(posted, k));
            c.addProperty("nickname", user == null ? "" : str(user, "nickname"));
            c.addProperty("avatar", user == null ? "" : str(user, "avatar"));
            c.addProperty("benickname", replied == null ? "" : nickname(s, str(replied, "uid")));
            c.addProperty("beconment", replied == null ? "" : str(replied, "content"));
            comments.add(c);
        }
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            c.addProperty("isLike", marks(s, "likes", uid, str(c, "id"), "4") > 0 ? "1" : "0");
            c.addProperty("likecount", String.valueOf(marks(s, "likes", null, str(c, "id"), "4")));
            list.add(c);
        }
        info.addProperty("commentcount", String.valueOf(list.size()));
        JsonObject commentList = new JsonObject();
        commentList.add("list", list);
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://site.example/video/" + str(v, "id") + ".html");
        data.addProperty("share_url", "http://site.example/video/" + str(v, "id") + ".html");
        data.add("video_info", info);
        data.add("comment_list", commentList);
        data.add("recommended_list", new JsonArray());
        return Reply.data(data);
    }

    /** {"status":1,"res":{"isfinal","count","list"}} of page p. */
    static Reply pageRes(JsonArray all, int p) {
        JsonObject res = new JsonObject();
        res.addProperty("count", String.valueOf(all.size()));
        res.addProperty("isfinal", p * PAGE >= all.size() ? "1" : "0");
        res.add("list", Store.page(all, p, PAGE));
        return Reply.res(res);
    }

    private static String nickname(Store s, String uid) {
        JsonObject user = Store.find(s.users(), "uid", uid);
        return user == null ? "" : str(user, "nickname");
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** Likes or collections (kept under "user" by the Like/Collection routes) of an object; of one user unless uid is null. */
    private static int marks(Store s, String list, String uid, String objectId, String objectType) {
        int n = 0;
        for (JsonElement e : s.list("user", list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "objectid").equals(objectId) && str(o, "objecttype").equals(objectType)
                    && (uid == null || str(o, "uid").equals(uid))) n++;
        }
        return n;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
