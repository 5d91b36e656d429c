/*
 * Backend stand-in endpoints of the training camp (Api/course, Api/topman, Api/medal): heroes, courses, the
 * user's training plans and finished-course records, recommendations, ranks and medals, the courses' video files.
 * Seed data under "camp".
 * Plans, progress, levels, ranks and medals are computed from the records that the app's writes add.
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CampRoutes {

    private CampRoutes() {
    }

    public static void register(Routes r) {
        // the video courses' files (videoNN.mp4): one small video file beside the data file serves each
        r.path("video-cdn.example", "/video", (req, store) -> {
            if (!req.path.matches("/video\\d+\\.mp4")) return null;
            try {
                return Reply.bytes("video/mp4", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(Store.dataFile()).resolveSibling("video.mp4")));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        r.on("Api/topman/topmanHome", (req, store) -> {
            JsonObject d = new JsonObject();
            d.add("banner_list", store.list("camp", "banners"));
            d.add("course_list", plans(store, req.get("uid")));
            // The home page always shows the first three subjects in stored order; no page
            // parameter is read for them.
            d.add("subject_list", Store.page(store.list("camp", "subjects"), 1, 3));
            return Reply.data(d);
        });
        r.on("Api/course/myCourse", (req, store) -> {
            JsonObject d = paged(plans(store, req.get("uid")), req.getInt("page", 1), req.getInt("pagesize", 10), "course_list");
            return Reply.data(d);
        });
        r.on("Api/topman/getSubjectList", (req, store) ->
                Reply.data(paged(store.list("camp", "subjects"), req.getInt("page", 1), req.getInt("pagesize", 10), "subject_list")));
        r.on("Api/topman/addViewCount", (req, store) -> {
            JsonObject s = Store.find(store.list("camp", "subjects"), "id", req.get("id"));
            if (s == null) {
                return Reply.error("专题不存在");
            }
            s.addProperty("number", String.valueOf(num(s, "number") + 1));
            return Reply.data(s);
        });
        r.on("Api/topman/getCourseListByType", (req, store) -> {
            boolean hot = "0".equals(req.get("type"));
            List<JsonObject> courses = objects(store.list("camp", "courses"));
            // Type "0" sorts courses by how many records finish them, any other type by the
            // course's time; both put the largest first.
            courses.sort((a, b) -> hot ? Integer.compare(finishedCount(store, b), finishedCount(store, a))
                    : Long.compare(num(b, "time"), num(a, "time")));
            JsonObject d = new JsonObject();
            // hot: the heroes marked hot; new: the heroes whose courses were updated last
            List<JsonObject> hs = objects(store.list("camp", "heroes"));
            hs.sort((a, b) -> Long.compare(newest(store, b), newest(store, a)));
            JsonArray heroes = new JsonArray();
            for (JsonObject h : hs) {
                // For hot, every hero with a positive status is listed; otherwise only the first
                // four heroes, that is those whose newest course time is latest.
                if (hot ? num(h, "status") > 0 : heroes.size() < 4) {
                    heroes.add(heroItem(h));
                }
            }
            d.add("hero_list", heroes);
            d.add("course_list", courseItems(store, courses));
            return Reply.data(d);
        });
        r.on("Api/topman/searchCourse", (req, store) -> {
            String key = req.get("keyword");
            // Always the first page of ten courses; matching is a case-sensitive substring test on
            // title and des, and an empty keyword finds nothing.
            JsonObject d = paged(courseItems(store, searchCourses(store, key)), 1, 10, "course_list");
            JsonArray heroes = new JsonArray();
            for (JsonObject h : objects(store.list("camp", "heroes"))) {
                if (!key.isEmpty() && (str(h, "name").contains(key) || str(h, "first_name").contains(key))) {
                    heroes.add(heroItem(h));
                }
            }
            d.add("hero_list", heroes);
            return Reply.data(d);
        });
        r.on("Api/topman/pageCourseByKeyword", (req, store) ->
                Reply.data(paged(courseItems(store, searchCourses(store, req.get("keyword"))), req.getInt("page", 1), 10, "course_list")));
        r.on("Api/course/courseList", (req, store) -> {
            String type = req.get("type");
            JsonArray heroes = new JsonArray();
            for (JsonObject h : objects(store.list("camp", "heroes"))) {
                if (type.isEmpty() || "0".equals(type) || type.equals(str(h, "tag"))) {
                    heroes.add(heroItem(h));
                }
            }
            JsonObject d = paged(heroes, req.getInt("page", 1), req.getInt("pagesize", 30), "hero_list");
            d.add("tag_list", store.list("camp", "tags"));
            return Reply.data(d);
        });
        r.on("Api/course/heroDetail", (req, store) -> {
            JsonObject h = Store.find(store.list("camp", "heroes"), "id", req.get("id"));
            if (h == null) {
                return Reply.error("英雄不存在");
            }
            return Reply.data(heroDetail(store, h, req.get("uid")));
        });
        r.on("Api/course/subscribeHero", (req, store) -> {
            String uid = req.get("uid");
            if (AccountRoutes.user(store, uid) == null) {
                return Reply.error("请先登录");
            }
            JsonObject h = Store.find(store.list("camp", "heroes"), "id", req.get("id"));
            if (h == null) {
                return Reply.error("英雄不存在");
            }
            if (plan(store, uid, str(h, "id")) != null) {
                return Reply.error("已加入训练计划");
            }
            JsonObject p = new JsonObject();
            p.addProperty("uid", uid);
            p.addProperty("hero_id", str(h, "id"));
            p.addProperty("seen", String.valueOf(now()));
            store.list("camp", "plans").add(p);
            return Reply.data(p);
        });
        r.on("Api/course/deleteUserHero", (req, store) -> {
            JsonObject p = plan(store, req.get("uid"), req.get("hero_id"));
            if (p == null) {
                return Reply.error("训练计划不存在");
            }
            store.list("camp", "plans").remove(p);
            return Reply.data(p);
        });
        r.on("Api/course/courseDetail", (req, store) -> {
            JsonObject c = Store.find(store.list("camp", "courses"), "id", req.get("id"));
            if (c == null) {
                return Reply.error("课程不存在");
            }
            return Reply.data(courseDetail(store, c, req.get("uid")));
        });
        r.on("Api/course/successCourse", (req, store) -> {
            String uid = req.get("uid");
            JsonObject c = Store.find(store.list("camp", "courses"), "id", req.get("id"));
            if (AccountRoutes.user(store, uid) == null) {
                return Reply.error("请先登录");
            }
            if (c == null) {
                return Reply.error("课程不存在");
            }
            JsonObject rec = record(store, uid, str(c, "id"));
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("id", store.nextId());
                rec.addProperty("uid", uid);
                rec.addProperty("course_id", str(c, "id"));
                rec.addProperty("hero_id", str(c, "hero_id"));
                // Finishing a course again keeps the first record as it was: its comment and time
                // stay and the new comment is dropped.
                rec.addProperty("comment", req.get("comment"));
                rec.addProperty("time", String.valueOf(now()));
                store.list("camp", "records").add(rec);
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", str(rec, "id"));
            return Reply.data(d);
        });
        r.on("Api/course/updateCourseRecordComment", (req, store) -> {
            JsonObject rec = Store.find(store.list("camp", "records"), "id", req.get("id"));
            if (rec == null || !str(rec, "uid").equals(req.get("uid"))) {
                return Reply.error("训练记录不存在");
            }
            rec.addProperty("comment", req.get("comment"));
            return Reply.data(rec);
        });
        Routes.Handler record = (req, store) -> {
            JsonObject h = Store.find(store.list("camp", "heroes"), "id", req.get("id"));
            if (h == null) {
                return Reply.error("英雄不存在");
            }
            JsonObject info = new JsonObject();
            for (String f : new String[]{"id", "name", "first_name", "img"}) {
                info.addProperty(f, str(h, f));
            }
            JsonObject d = new JsonObject();
            d.add("hero_info", info);
            d.add("anchor_list", anchors(store, Store.filter(store.list("camp", "courses"), "hero_id", str(h, "id"))));
            d.add("dynamic_list", dynamics(store, str(h, "id"), req.get("type"), req.get("uid")));
            return Reply.data(d);
        };
        r.on("Api/course/courseRecord", record);
        r.on("Api/course/getCourseRecordList", record);
        r.on("Api/topman/personalInfo", (req, store) -> {
            String uid = req.get("uid");
            if (AccountRoutes.user(store, uid) == null) {
                return Reply.error("请先登录");
            }
            JsonArray plans = plans(store, uid);
            int updates = 0;
            for (JsonObject p : objects(plans)) {
                updates += num(p, "is_update");
            }
            JsonObject top = null;
            int earned = 0;
            for (JsonObject m : objects(store.list("camp", "medals"))) {
                if (earned(store, m, uid)) {
                    earned++;
                    top = m;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("course_count", String.valueOf(Store.filter(store.list("camp", "records"), "uid", uid).size()));
            info.addProperty("course_update", String.valueOf(updates));
            info.addProperty("hero_count", String.valueOf(plans.size()));
            info.addProperty("medal_count", String.valueOf(earned));
            info.addProperty("medallogo", top == null ? "" : str(top, "img"));
            info.addProperty("medaltitle", top == null ? "" : str(top, "title"));
            JsonObject d = new JsonObject();
            d.add("persona_info", info);
            return Reply.data(d);
        });
        r.on("Api/topman/expertRankList", (req, store) -> {
            String month = new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date());
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject rec : objects(store.list("camp", "records"))) {
                String m = new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date(num(rec, "time") * 1000));
                // Type "1" counts only records whose time falls in the current month by the server
                // clock; any other type counts all records. Users with equal counts keep the order
                // in which they first appear in the records, since List.sort is stable.
                if (!"1".equals(req.get("type")) || m.equals(month)) {
                    counts.merge(str(rec, "uid"), 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> rank = new ArrayList<>(counts.entrySet());
            rank.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : rank) {
                JsonObject u = AccountRoutes.user(store, e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("uid", e.getKey());
                o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
                o.addProperty("img", u == null ? "" : str(u, "avatar"));
                o.addProperty("number", String.valueOf(e.getValue()));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", Store.page(list, req.getInt("page", 1), req.getInt("pagesize", 10)));
            return Reply.data(d);
        });
        r.on("Api/medal/getMyMedal", (req, store) -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : objects(store.list("camp", "medals"))) {
                list.add(medal(store, m, req.get("uid")));
            }
            return Reply.data(list);
        });
        r.on("Api/medal/medalDetail", (req, store) -> {
            JsonObject m = Store.find(store.list("camp", "medals"), "id", req.get("id"));
            return m == null ? Reply.error("勋章不存在") : Reply.data(medal(store, m, req.get("uid")));
        });
    }

    static String str(JsonObject o, String f) {
        return AccountRoutes.str(o, f);
    }

    static long num(JsonObject o, String f) {
        try {
            return Long.parseLong(str(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Page of a list as {NAME: [...], is_final: "1" on the last page else "0"}. */
    static JsonObject paged(JsonArray all, int page, int size, String name) {
        JsonObject d = new JsonObject();
        d.add(name, Store.page(all, page, size));
        // For page 2 of size 10, a list of 20 items gives 20 >= 20, so "1"; a list of 21 gives
        // "0".
        d.addProperty("is_final", page * size >= all.size() ? "1" : "0");
        return d;
    }

    static JsonObject plan(Store store, String uid, String heroId) {
        for (JsonObject p : objects(Store.filter(store.list("camp", "plans"), "uid", uid))) {
            if (str(p, "hero_id").equals(heroId)) {
                return p;
            }
        }
        return null;
    }

    static JsonObject record(Store store, String uid, String courseId) {
        for (JsonObject rec : objects(Store.filter(store.list("camp", "records"), "uid", uid))) {
            if (str(rec, "course_id").equals(courseId)) {
                return rec;
            }
        }
        return null;
    }

    static int finishedCount(Store store, JsonObject course) {
        return Store.filter(store.list("camp", "records"), "course_id", str(course, "id")).size();
    }

    /** The user's progress on a hero: finished courses, their total duration, latest record time, level 1..3. */
    static long[] progress(Store store, String uid, String heroId) {
        JsonArray courses = Store.filter(store.list("camp", "courses"), "hero_id", heroId);
        long done = 0, seconds = 0, last = 0;
        for (JsonObject c : objects(courses)) {
            JsonObject rec = record(store, uid, str(c, "id"));
            if (rec != null) {
                done++;
                seconds += num(c, "duration");
                last = Math.max(last, num(rec, "time"));
            }
        }
        long percent = courses.size() == 0 ? 0 : done * 100 / courses.size();
        // Level follows the finished share: 3 of 5 courses is 60%, level 2; all courses give level
        // 3; a hero without courses stays at 0% and level 1.
        long level = percent >= 100 ? 3 : percent >= 50 ? 2 : 1;
        return new long[]{done, seconds, last, percent, level, courses.size()};
    }

    static boolean updated(Store store, JsonObject plan) {
        for (JsonObject c : objects(Store.filter(store.list("camp", "courses"), "hero_id", str(plan, "hero_id")))) {
            if (num(c, "time") > num(plan, "seen")) {
                return true;
            }
        }
        return false;
    }

    /** The user's training plans as TrainAndRecommendInfo.CourseListEntity (id = the hero's id). */
    static JsonArray plans(Store store, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject p : objects(Store.filter(store.list("camp", "plans"), "uid", uid))) {
            JsonObject h = Store.find(store.list("camp", "heroes"), "id", str(p, "hero_id"));
            if (h == null) {
                continue;
            }
            long[] pr = progress(store, uid, str(h, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", num(h, "id"));
            o.addProperty("name", str(h, "name"));
            o.addProperty("img", str(h, "img"));
            o.addProperty("level", pr[4]);
            o.addProperty("is_update", updated(store, p) ? 1 : 0);
            o.addProperty("current_progress", pr[3] + "%");
            o.addProperty("last_study_time", pr[2] == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(pr[2] * 1000)));
            o.addProperty("study_time", String.valueOf(pr[1]));
            out.add(o);
        }
        return out;
    }

    static long newest(Store store, JsonObject hero) {
        long t = 0;
        for (JsonObject c : objects(Store.filter(store.list("camp", "courses"), "hero_id", str(hero, "id")))) {
            t = Math.max(t, num(c, "time"));
        }
        return t;
    }

    static JsonObject heroItem(JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(h, "id"));
        o.addProperty("name", str(h, "name"));
        o.addProperty("img", str(h, "img"));
        o.addProperty("status", num(h, "status"));
        return o;
    }

    static List<JsonObject> searchCourses(Store store, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(store.list("camp", "courses"))) {
            if (!key.isEmpty() && (str(c, "title").contains(key) || str(c, "des").contains(key))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Courses as CourseSearchInfo/HotAndNewTrainInfo.CourseListEntity (name = the hero's name). */
    static JsonArray courseItems(Store store, List<JsonObject> courses) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject h = Store.find(store.list("camp", "heroes"), "id", str(c, "hero_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("name", h == null ? "" : str(h, "name"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("des", str(c, "des"));
            o.addProperty("img", str(c, "img"));
            o.addProperty("create_time", str(c, "time"));
            o.addProperty("level", num(c, "level"));
            o.addProperty("type", num(c, "type"));
            out.add(o);
        }
        return out;
    }

    static JsonObject heroDetail(Store store, JsonObject h, String uid) {
        String heroId = str(h, "id");
        JsonObject p = plan(store, uid, heroId);
        long[] pr = progress(store, uid, heroId);
        JsonObject info = new JsonObject();
        for (String f : new String[]{"id", "name", "first_name", "img"}) {
            info.addProperty(f, str(h, f));
        }
        JsonArray records = Store.filter(store.list("camp", "records"), "hero_id", heroId);
        JsonArray avatars = new JsonArray();
        for (JsonObject rec : objects(records)) {
            JsonObject u = AccountRoutes.user(store, str(rec, "uid"));
            if (u != null && avatars.size() < 8) {
                avatars.add(new JsonPrimitive(str(u, "avatar")));
            }
        }
        info.addProperty("my_level", String.valueOf(pr[4]));
        info.addProperty("number", String.valueOf(records.size()));
        info.addProperty("is_update", p != null && updated(store, p) ? 1 : 0);
        // 0 when the hero is not in the user's plan, 2 when every one of its courses is finished,
        // 1 otherwise.
        info.addProperty("is_subscribe", p == null ? 0 : pr[0] == pr[5] && pr[5] > 0 ? 2 : 1);
        info.addProperty("current_progress", pr[3] + "%");
        info.addProperty("study_time", String.valueOf(pr[1]));
        info.add("uimg_list", avatars);
        if (p != null) {
            // Opening the detail marks the plan as seen now, so a later call reports is_update 0;
            // this call still reports the value computed above.
            p.addProperty("seen", String.valueOf(now()));
        }
        JsonArray groups = new JsonArray();
        for (String level : new String[]{"1", "2", "3"}) {
            JsonArray data = new JsonArray();
            for (JsonObject c : objects(Store.filter(store.list("camp", "courses"), "hero_id", heroId))) {
                if (str(c, "level").equals(level)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(c, "id"));
                    o.addProperty("type", num(c, "type"));
                    o.addProperty("title", str(c, "title"));
                    o.addProperty("img", str(c, "img"));
                    o.addProperty("create_time", str(c, "time"));
                    o.addProperty("success_flag", record(store, uid, str(c, "id")) != null ? 1 : 0);
                    o.add("tag_list", c.has("positions") ? c.get("positions") : new JsonArray());
                    data.add(o);
                }
            }
            if (data.size() > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("level_name", level);
                g.addProperty("number", String.valueOf(data.size()));
                g.add("data", data);
                groups.add(g);
            }
        }
        JsonObject d = new JsonObject();
        d.add("hero_info", info);
        d.add("course_list", groups);
        return d;
    }

    static JsonArray anchors(Store store, JsonArray courses) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject c : objects(courses)) {
            if (!c.has("anchors")) {
                continue;
            }
            for (JsonElement e : c.getAsJsonArray("anchors")) {
                JsonObject u = AccountRoutes.user(store, e.getAsString());
                if (u != null && !seen.contains(e.getAsString())) {
                    seen.add(e.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(u, "uid"));
                    o.addProperty("nickname", str(u, "nickname"));
                    o.addProperty("img", str(u, "avatar"));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** Finished-course records of a hero's courses: type 1 all, 2 by the courses' experts, 3 the user's own. */
    static JsonArray dynamics(Store store, String heroId, String type, String uid) {
        List<String> experts = new ArrayList<>();
        for (JsonElement e : anchors(store, Store.filter(store.list("camp", "courses"), "hero_id", heroId))) {
            experts.add(str(e.getAsJsonObject(), "id"));
        }
        JsonArray out = new JsonArray();
        List<JsonObject> recs = objects(Store.filter(store.list("camp", "records"), "hero_id", heroId));
        recs.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        for (JsonObject rec : recs) {
            String who = str(rec, "uid");
            if ("2".equals(type) && !experts.contains(who) || "3".equals(type) && !who.equals(uid)) {
                continue;
            }
            JsonObject u = AccountRoutes.user(store, who);
            JsonObject c = Store.find(store.list("camp", "courses"), "id", str(rec, "course_id"));
            JsonObject o = new JsonObject();
            o.addProperty("name", u == null ? "" : str(u, "nickname"));
            o.addProperty("content", "完成了《" + (c == null ? "" : str(c, "title")) + "》");
            o.addProperty("img", u == null ? "" : str(u, "avatar"));
            out.add(o);
        }
        return out;
    }

    static JsonObject courseDetail(Store store, JsonObject c, String uid) {
        JsonObject h = Store.find(store.list("camp", "heroes"), "id", str(c, "hero_id"));
        JsonObject info = new JsonObject();
        for (String f : new String[]{"title", "des", "author", "time", "video", "img", "hero_id"}) {
            info.addProperty(f, str(c, f));
        }
        info.addProperty("id", num(c, "id"));
        info.addProperty("hero_name", h == null ? "" : str(h, "name"));
        info.addProperty("success_flag", record(store, uid, str(c, "id")) != null ? 1 : 0);
        JsonArray siblings = Store.filter(store.list("camp", "courses"), "hero_id", str(c, "hero_id"));
        for (int i = 0; i < siblings.size() - 1; i++) {
            // The identity test works because filter returns the stored course objects themselves;
            // the last course of a hero gets no next_id or next_title.
            if (siblings.get(i) == c) {
                JsonObject next = siblings.get(i + 1).getAsJsonObject();
                info.addProperty("next_id", num(next, "id"));
                info.addProperty("next_title", str(next, "title"));
            }
        }
        JsonArray tags = new JsonArray();
        if (c.has("tags")) {
            for (JsonElement t : c.getAsJsonArray("tags")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", t.getAsString());
                tags.add(o);
            }
        }
        info.add("taglist", tags);
        JsonArray one = new JsonArray();
        one.add(c);
        JsonObject d = new JsonObject();
        d.add("course_info", info);
        d.add("content_lsit", c.has("content") ? c.get("content") : new JsonArray());
        d.add("anchor_list", anchors(store, one));
        d.add("article_list", c.has("articles") ? c.get("articles") : new JsonArray());
        return d;
    }

    static boolean earned(Store store, JsonObject medal, String uid) {
        // A medal counts as earned once the user's finished-course records reach its courses
        // number; an empty uid earns none, and a medal without a number needs 0.
        return !uid.isEmpty() && Store.filter(store.list("camp", "records"), "uid", uid).size() >= num(medal, "courses");
    }

    static JsonObject medal(Store store, JsonObject m, String uid) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "img", "des"}) {
            o.addProperty(f, str(m, f));
        }
        o.addProperty("status", earned(store, m, uid) ? 1 : 0);
        return o;
    }
}
