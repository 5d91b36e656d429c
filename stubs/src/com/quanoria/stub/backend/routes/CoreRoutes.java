/*
 * Backend stand-in endpoints of the program's start: configuration, the version check, the device record, the
 * three-minute record and the daily login task.
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonObject;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CoreRoutes {

    private CoreRoutes() {
    }

    public static void register(Routes r) {
        r.on("Home/Config/initConfig", (req, store) -> Reply.data(store.part("core").getAsJsonObject("config")));
        // A newer version than the one the app sends is offered; else status 0 with an empty res.
        r.on("Home/Cms/updateVersion", (req, store) -> {
            JsonObject v = store.part("core").getAsJsonObject("version");
            if (req.getInt("versionid", 0) < v.get("code").getAsInt()) {
                return Reply.res(v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.add("res", new JsonObject());
            o.addProperty("error", "已是最新版本");
            return Reply.json(o);
        });
        r.on("Home/Cms/recordUserDetail", (req, store) -> {
            JsonObject device = device(store, req.get("devicecode"));
            for (String key : new String[]{"source", "phone", "model", "version", "channel", "uid", "channelid", "buserid"}) {
                device.addProperty(key, req.get(key));
            }
            return Reply.res(device);
        });
        r.on("Home/Cms/upRecordUserDetailByCode", (req, store) -> {
            JsonObject device = device(store, req.get("devicecode"));
            device.addProperty("uid", req.get("uid"));
            device.addProperty("channelid", req.get("channelid"));
            device.addProperty("buserid", req.get("buserid"));
            return Reply.res(device);
        });
        r.on("Home/Cms/upRecordMinutes", (req, store) -> {
            JsonObject device = device(store, req.get("devicecode"));
            device.addProperty("minutes", 1);
            return Reply.res(device);
        });
        // The daily login task: the first call of a day for a user reports a new finished task (task_status 1).
        r.on("Home/Cms/taskInit", (req, store) -> {
            String uid = req.get("user_id");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject done = store.part("core").getAsJsonObject("loginTaskDone");
            int status = 0;
            if (!uid.isEmpty() && !(done.has(uid) && done.get(uid).getAsString().equals(today))) {
                done.addProperty(uid, today);
                status = 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("data", "");
            o.addProperty("task_status", status);
            return Reply.json(o);
        });
    }

    private static JsonObject device(Store store, String code) {
        JsonObject devices = store.part("core").getAsJsonObject("devices");
        if (!devices.has(code)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", store.nextId());
            d.addProperty("devicecode", code);
            devices.add(code, d);
        }
        return devices.getAsJsonObject(code);
    }
}
