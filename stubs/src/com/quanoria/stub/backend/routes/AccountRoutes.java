/*
 * Backend stand-in endpoints of the account part: sign up (email, or phone with an SMS code), log in (email or phone
 * with a password, or phone with an SMS code), passwords, profile edits, daily sign-in, tasks and feedback.
 * Users are the shared top-level "users" array (fields: uid, nickname, email, phone, password, avatar, sex, sign,
 * level, score, identity, create_time); SMS codes, sign-ins and feedback are under the "account" key.
 * SMS codes (4 digits) are not sent anywhere: each issued code is stored in account.sms, where a tester reads it.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AccountRoutes {

    private AccountRoutes() {
    }

    static final String[] USER_FIELDS = {"nickname", "email", "phone", "avatar", "sex", "sign", "level", "score",
            "rank", "rankimg", "identity", "identityDesc", "identityUrl", "create_time", "gold", "address", "birthday"};

    /** The sign-in's event, which the sign dialog opens: the first event of the find tab's data. */
    static int signEvent(Store store) {
        return Integer.parseInt(str(store.list("find", "events").get(0).getAsJsonObject(), "id"));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static JsonObject user(Store store, String uid) {
        return uid.isEmpty() ? null : Store.find(store.users(), "uid", uid);
    }

    /** The user as the app's models read it: every value a string, "id" for the uid, counts from the follow list. */
    public static JsonObject userJson(Store store, JsonObject u) {
        JsonObject o = new JsonObject();
        String uid = str(u, "uid");
        o.addProperty("id", uid);
        o.addProperty("uid", uid);
        for (String f : USER_FIELDS) {
            o.addProperty(f, str(u, f));
        }
        JsonArray follows = store.list("user", "follows");
        int attention = Store.filter(follows, "uid", uid).size();
        int fans = Store.filter(follows, "fid", uid).size();
        o.addProperty("attention_count", String.valueOf(attention));
        o.addProperty("fans_count", String.valueOf(fans));
        o.addProperty("friend_count", String.valueOf(UserRoutes.friends(store, uid).size()));
        o.addProperty("dynamic_count", String.valueOf(CirclesRoutes.byUser(store, uid).size()));
        o.addProperty("tags_count", String.valueOf(u.has("tags") ? u.getAsJsonArray("tags").size() : 0));
        return o;
    }

    static JsonObject newUser(Store store) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", store.nextId());
        u.addProperty("nickname", "");
        u.addProperty("avatar", "");
        u.addProperty("sex", "1");
        u.addProperty("sign", "");
        u.addProperty("level", "1");
        u.addProperty("score", "0");
        u.addProperty("identity", "1");
        u.addProperty("create_time", today());
        store.users().add(u);
        return u;
    }

    /** Takes the code issued to the phone for that purpose; false when it is not the one issued. */
    static boolean takeCode(Store store, String phone, String type, String code) {
        Iterator<JsonElement> it = store.list("account", "sms").iterator();
        while (it.hasNext()) {
            JsonObject o = it.next().getAsJsonObject();
            if (str(o, "phone").equals(phone) && str(o, "type").equals(type)) {
                if (!str(o, "code").equals(code) || code.isEmpty()) {
                    return false;
                }
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Whether the user did the task of that kind today; a sign-in counts for "sign". */
    static boolean done(Store store, String uid, String kind) {
        JsonArray rows = "sign".equals(kind) ? store.list("account", "signs") : Store.filter(store.list("account", "task_done"), "kind", kind);
        return Store.find(Store.filter(rows, "uid", uid), "date", today()) != null;
    }

    static String taskDone(Store store, String uid, String kind) {
        if (user(store, uid) == null) {
            return "0";
        }
        if (!done(store, uid, kind)) {
            JsonObject d = new JsonObject();
            d.addProperty("uid", uid);
            d.addProperty("kind", kind);
            d.addProperty("date", today());
            store.list("account", "task_done").add(d);
        }
        return "1";
    }

    /**
     * The JPEG pictures of a value that joins their base64 texts (Base64.DEFAULT: lines of 76, each text ending in a
     * line break); a picture ends where its bytes end in the JPEG end marker and the next line starts a new JPEG.
     */
    static List<byte[]> pictures(String joined) {
        List<byte[]> out = new ArrayList<byte[]>();
        StringBuilder one = new StringBuilder();
        String[] lines = joined.trim().split("\\s+");
        try {
            for (int i = 0; i < lines.length; i++) {
                one.append(lines[i]);
                byte[] bytes = i + 1 < lines.length && !lines[i + 1].startsWith("/9j/") ? null : Base64.getDecoder().decode(one.toString());
                int n = bytes == null ? 0 : bytes.length;
                if (n > 1 && (i + 1 == lines.length || (bytes[n - 2] == (byte) 0xFF && bytes[n - 1] == (byte) 0xD9))) {
                    out.add(bytes);
                    one.setLength(0);
                }
            }
        } catch (IllegalArgumentException notBase64) {
            out.clear();
        }
        return out;
    }

    static Reply login(Store store, String field, String value, String password) {
        JsonObject u = value.isEmpty() ? null : Store.find(store.users(), field, value);
        if (u == null) {
            return Reply.error("email".equals(field) ? "该邮箱未注册" : "该手机号未注册");
        }
        if (!str(u, "password").equals(password)) {
            return Reply.error("密码错误");
        }
        return Reply.res(userJson(store, u));
    }

    public static void register(Routes r) {
        // captchatype 1: sign up (number must be new); 2: password reset and 3: SMS login (number must be registered)
        r.on("Home/User/sendCaptcha", (req, store) -> {
            String phone = req.get("phone"), type = req.get("captchatype");
            if (!phone.matches("1\\d{10}")) {
                return Reply.error("手机号码格式不正确");
            }
            boolean known = Store.find(store.users(), "phone", phone) != null;
            if ("1".equals(type) && known) {
                return Reply.error("该手机号已注册");
            }
            // 4 and 6 bind a phone (before ordering, to a shop): any phone may take them
            if (!"1".equals(type) && !"4".equals(type) && !"6".equals(type) && !known) {
                return Reply.error("该手机号未注册");
            }
            JsonArray sms = store.list("account", "sms");
            Iterator<JsonElement> it = sms.iterator();
            while (it.hasNext()) {
                JsonObject o = it.next().getAsJsonObject();
                if (str(o, "phone").equals(phone) && str(o, "type").equals(type)) {
                    it.remove();
                }
            }
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("type", type);
            String id = store.nextId();
            // The code is not random: it is the last four digits of a fresh store id, and ids rise
            // by one per call across the whole store, so an id of 100007 gives the code 0007.
            code.addProperty("code", id.substring(id.length() - 4));
            sms.add(code);
            return Reply.res(new JsonPrimitive("验证码已发送"));
        });
        r.on("Home/User/register", (req, store) -> {
            JsonObject u;
            if (!req.get("phone").isEmpty()) {
                String phone = req.get("phone");
                if (Store.find(store.users(), "phone", phone) != null) {
                    return Reply.error("该手机号已注册");
                }
                if (!takeCode(store, phone, "1", req.get("code"))) {
                    return Reply.error("验证码错误");
                }
                u = newUser(store);
                u.addProperty("phone", phone);
            } else {
                String email = req.get("email");
                if (email.isEmpty() || Store.find(store.users(), "email", email) != null) {
                    return Reply.error("该邮箱已注册");
                }
                u = newUser(store);
                u.addProperty("email", email);
                u.addProperty("nickname", req.get("nickname"));
                u.addProperty("avatar", req.get("avatar"));
                u.addProperty("sex", req.get("sex"));
            }
            u.addProperty("password", req.get("password"));
            return Reply.res(userJson(store, u));
        });
        r.on("Home/User/emailRegister", (req, store) -> {
            String email = req.get("email");
            if (Store.find(store.users(), "email", email) != null) {
                return Reply.error("该邮箱已注册");
            }
            JsonObject u = newUser(store);
            u.addProperty("email", email);
            u.addProperty("password", req.get("password"));
            JsonObject j = userJson(store, u);
            JsonObject d = new JsonObject();
            d.addProperty("id", str(j, "id"));
            d.addProperty("nickName", str(j, "nickname"));
            d.addProperty("avatar", str(j, "avatar"));
            d.addProperty("sex", str(j, "sex"));
            d.addProperty("createTime", str(j, "create_time"));
            return Reply.data(d);
        });
        r.on("Home/User/emailLogin", (req, store) -> login(store, "email", req.get("email"), req.get("password")));
        r.on("Home/User/login", (req, store) -> login(store, "email", req.get("email"), req.get("password")));
        r.on("Home/User/phoneLogin", (req, store) -> login(store, "phone", req.get("phone"), req.get("password")));
        r.on("Home/User/smsLogin", (req, store) -> {
            JsonObject u = Store.find(store.users(), "phone", req.get("phone"));
            if (u == null) {
                return Reply.error("该手机号未注册");
            }
            if (!takeCode(store, req.get("phone"), "3", req.get("code"))) {
                return Reply.error("验证码错误");
            }
            return Reply.res(userJson(store, u));
        });
        r.on("Home/User/emailFindPassword", (req, store) -> Store.find(store.users(), "email", req.get("email")) == null
                ? Reply.error("该邮箱未注册") : Reply.res(new JsonPrimitive("重置密码邮件已发送")));
        r.on("Home/User/phoneFindPassword", (req, store) -> {
            JsonObject u = Store.find(store.users(), "phone", req.get("phone"));
            if (u == null) {
                return Reply.error("该手机号未注册");
            }
            if (!takeCode(store, req.get("phone"), "2", req.get("code"))) {
                return Reply.error("验证码错误");
            }
            u.addProperty("password", req.get("password"));
            return Reply.res(new JsonPrimitive("重置密码成功"));
        });
        r.on("Home/User/uploadUserAvatar", (req, store) -> {
            List<byte[]> pictures = pictures(req.get("avatar"));
            return pictures.size() != 1 ? Reply.error("上传失败") : Reply.res(new JsonPrimitive(store.keep("avatar", pictures.get(0))));
        });
        r.on("Home/User/updateUserDetail", (req, store) -> {
            JsonObject u = user(store, req.get("uid"));
            if (u == null) {
                return Reply.error("请先登录");
            }
            for (String f : new String[]{"nickname", "avatar", "sex", "sign"}) {
                if (req.params.containsKey(f)) {
                    u.addProperty(f, req.get(f));
                }
            }
            return Reply.res(userJson(store, u));
        });
        // The device's binding to the signed-in user (and its push ids), one per device code.
        r.on("Home/Cms/upRecordUserDetailByCode", (req, store) -> {
            JsonArray devices = store.list("account", "devices");
            JsonObject dev = Store.find(devices, "devicecode", req.get("devicecode"));
            if (dev == null) {
                dev = new JsonObject();
                devices.add(dev);
            }
            for (String f : new String[]{"devicecode", "uid", "channelid", "buserid"}) {
                // Always answers "1"; only these four fields are stored for the device, and any
                // other parameter is dropped.
                dev.addProperty(f, req.get(f));
            }
            return Reply.res(new JsonPrimitive("1"));
        });

        // Daily sign-in: one a day; every third day a chest (type 2, level 1-3), otherwise 5 experience.
        r.on("Api/Signactivity/getUserSignStatus", (req, store) -> {
            String uid = req.get("uid");
            JsonArray mine = Store.filter(store.list("account", "signs"), "uid", uid);
            JsonObject d = new JsonObject();
            d.addProperty("sign_day_num", mine.size());
            d.addProperty("is_sign", Store.find(mine, "date", today()) != null ? 1 : 0);
            d.addProperty("event_id", signEvent(store));
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.add("data", d);
            return Reply.json(o);
        });
        r.on("Api/Signactivity/userSign", (req, store) -> {
            String uid = req.get("uid");
            if (user(store, uid) == null) {
                return Reply.error("请先登录");
            }
            JsonArray signs = store.list("account", "signs");
            if (Store.find(Store.filter(signs, "uid", uid), "date", today()) != null) {
                return Reply.error("今天已经签到过了");
            }
            JsonObject s = new JsonObject();
            s.addProperty("uid", uid);
            s.addProperty("date", today());
            signs.add(s);
            int days = Store.filter(signs, "uid", uid).size();
            JsonObject d = new JsonObject();
            d.addProperty("sign_day_num", days);
            d.addProperty("is_sign", 1);
            d.addProperty("event_id", signEvent(store));
            if (days % 3 == 0) {
                d.addProperty("type", 2);
                // sign_day_num counts all of the user's sign-ins, not a run of days, and the chest
                // level is that count over three, capped at 3: 3 sign-ins give level 1, 6 give 2,
                // 9 or more give 3; the chest's url is always empty.
                d.addProperty("level", Math.min(3, days / 3));
                d.addProperty("name", "签到宝箱");
                d.addProperty("url", "");
            } else {
                d.addProperty("type", 1);
                d.addProperty("exp", 5);
                JsonObject u = user(store, uid);
                // The 5 experience is added to the stored score text; the "0" prefix lets an empty
                // score parse as 0, so "" becomes "5" and "12" (parsed from "012") becomes "17".
                u.addProperty("score", String.valueOf(Integer.parseInt("0" + str(u, "score")) + 5));
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.add("data", d);
            return Reply.json(o);
        });
        // Tasks: a day's login (taskInit at the app's start), a sign-in and task triggers (task_target, e.g. 10 = share)
        // count for that day; the task page (a web page in UserTaskListActivity) shows each with the user's progress.
        r.on("Home/Cms/taskInit", (req, store) -> Reply.data(new JsonPrimitive(taskDone(store, req.get("user_id"), "login"))));
        // Any task_target counts as a kind, even one absent from account.tasks; the answer is "0"
        // only when user_id names no user, otherwise "1", including when the task was already done
        // today.
        r.on("Home/TaskApi/triggerTask", (req, store) -> Reply.data(new JsonPrimitive(taskDone(store, req.get("user_id"), req.get("task_target")))));
        r.on("Home/Task/taskList", (req, store) -> {
            String uid = req.get("user_id");
            // The task page is a bare HTML list: each task's name, "+" and exp, then done or not
            // done for today only; no other progress is shown.
            StringBuilder html = new StringBuilder("<html><body><h3>我的任务</h3><ul>");
            for (JsonElement e : store.list("account", "tasks")) {
                JsonObject t = e.getAsJsonObject();
                html.append("<li>").append(str(t, "name")).append(" +").append(str(t, "exp")).append(" ")
                        .append(done(store, uid, str(t, "kind")) ? "已完成" : "未完成").append("</li>");
            }
            return Reply.html(html.append("</ul></body></html>").toString());
        });
        r.on("Api/Web/agreement", (req, store) -> Reply.html("<html><body><h3>用户协议</h3><p>"
                + str(store.part("account"), "agreement") + "</p></body></html>"));

        // Feedback
        r.on("Api/Question/getQuestionCat", (req, store) -> Reply.data(store.list("account", "feedback_cats")));
        r.on("Api/Question/getUserQuestion", (req, store) -> Reply.data(Store.filter(store.list("account", "feedback"), "uid", req.get("uid"))));
        r.on("Api/Question/saveQuestion", (req, store) -> {
            JsonObject cat = Store.find(store.list("account", "feedback_cats"), "id", req.get("cat_id"));
            if (cat == null || req.get("content").trim().isEmpty()) {
                return Reply.error(cat == null ? "请选择问题类型" : "请填写问题描述");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", store.nextId());
            f.addProperty("uid", req.get("uid"));
            f.addProperty("cat_id", str(cat, "id"));
            f.addProperty("cat_name", str(cat, "name"));
            f.addProperty("content", req.get("content"));
            StringBuilder images = new StringBuilder();
            for (byte[] picture : pictures(req.get("image"))) {
                images.append(images.length() == 0 ? "" : ",").append(store.keep("feedback", picture));
            }
            f.addProperty("image", images.toString());
            f.addProperty("contact", req.get("contact"));
            f.addProperty("device", req.get("device"));
            f.addProperty("create_time", today());
            f.addProperty("reply_content", "");
            f.addProperty("reply_time", "");
            store.list("account", "feedback").add(f);
            return Reply.data(new JsonPrimitive("提交成功"));
        });
    }
}
