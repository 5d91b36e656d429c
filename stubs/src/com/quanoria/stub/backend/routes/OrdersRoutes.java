/*
 * Backend stand-in endpoints of the play-together part: anchor lists and online status, game services, anchor
 * applications, orders (place, accept or refuse, start, time, renew, end, expire, cancel, comment, complain),
 * vouchers, the wallet (balance, records, recharge orders) and customer service. Data under the "orders" key:
 * anchors (display data and online flag), games, cities, services, orders, comments, redpackets, wallets
 * (uid -> balance in fen), records, payorders, applies, feedback, complains, cs. Amounts are in fen.
 * A recharge order stays unpaid: the payment services are not rebuilt, so nothing here credits it.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OrdersRoutes {

    private OrdersRoutes() {
    }

    static final String P = "orders";
    /** Seconds an anchor has to accept an order. */
    static final int ACCEPT_SECONDS = 300;
    static final int PAGE = 10;
    static final String[] STATUS_DESC = {"等待接单", "已接单", "已取消", "已完成", "进行中", "等待开始计时"};

    static String str(JsonObject o, String f) {
        return AccountRoutes.str(o, f);
    }

    static int num(String s) {
        String d = s.replaceAll("^\\D*(\\d*).*$", "$1");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long epoch) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(epoch * 1000));
    }

    static JsonObject anchor(Store s, String uid) {
        return Store.find(s.list(P, "anchors"), "uid", uid);
    }

    static String name(Store s, String uid) {
        JsonObject u = AccountRoutes.user(s, uid);
        JsonObject a = anchor(s, uid);
        return u != null ? str(u, "nickname") : a != null ? str(a, "nickname") : "";
    }

    static String avatar(Store s, String uid) {
        JsonObject u = AccountRoutes.user(s, uid);
        JsonObject a = anchor(s, uid);
        return u != null ? str(u, "avatar") : a != null ? str(a, "imgsrc") : "";
    }

    static int wallet(Store s, String uid) {
        JsonObject w = s.part(P).has("wallets") ? s.part(P).getAsJsonObject("wallets") : null;
        return w != null && w.has(uid) ? num(w.get(uid).getAsString()) : 0;
    }

    /** Changes the balance and keeps an account record ("账户明细"; type "0" the user's own, "1" the anchor's). */
    static void addWallet(Store s, String uid, int fen, String desc, String type) {
        if (!s.part(P).has("wallets")) {
            s.part(P).add("wallets", new JsonObject());
        }
        s.part(P).getAsJsonObject("wallets").addProperty(uid, String.valueOf(wallet(s, uid) + fen));
        JsonObject r = new JsonObject();
        r.addProperty("id", s.nextId());
        r.addProperty("uid", uid);
        r.addProperty("type", type);
        r.addProperty("desc", desc);
        r.addProperty("money", (fen >= 0 ? "+" : "-") + Math.abs(fen) / 100 + "." + String.format("%02d", Math.abs(fen) % 100));
        r.addProperty("operateType", fen >= 0 ? "收入" : "支出");
        r.addProperty("color", fen >= 0 ? "#43A047" : "#E53935");
        r.addProperty("createtime", time(now()));
        s.list(P, "records").add(r);
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
    }

    /** Page p as BaseRequest.getInfo reads it. */
    static JsonObject paged(JsonArray all, int p) {
        JsonObject res = new JsonObject();
        res.addProperty("isfinal", p * PAGE >= all.size() ? "1" : "0");
        res.addProperty("count", String.valueOf(all.size()));
        res.add("list", Store.page(all, p, PAGE));
        return res;
    }

    /** The items after the cursor id ("0" = from the start), one page, as BaseRequest.getInfo reads it. */
    static JsonObject after(JsonArray all, String lastid) {
        int start = 0;
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i).getAsJsonObject(), "id").equals(lastid)) {
                start = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && page.size() < PAGE; i++) {
            page.add(all.get(i));
        }
        JsonObject res = new JsonObject();
        res.addProperty("isfinal", start + page.size() >= all.size() ? "1" : "0");
        res.add("list", page);
        return res;
    }

    static JsonArray gamesOf(Store s, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.filter(s.list(P, "services"), "uid", uid)) {
            out.add(copy(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject playItem(Store s, JsonObject a) {
        JsonObject o = copy(a);
        String uid = str(a, "uid");
        o.addProperty("nickname", name(s, uid));
        o.addProperty("imgsrc", avatar(s, uid));
        o.addProperty("ordernum", String.valueOf(Store.filter(s.list(P, "orders"), "selleruid", uid).size() + num(str(a, "ordernum"))));
        o.add("game", zoneGames(s, uid));
        return o;
    }

    /** The anchor's game services as the play list and the profile's zone show them. */
    static JsonArray zoneGames(Store s, String uid) {
        JsonArray games = new JsonArray();
        for (JsonElement e : gamesOf(s, uid)) {
            JsonObject g = new JsonObject();
            g.addProperty("gameid", str(e.getAsJsonObject(), "gameid"));
            g.addProperty("gamename", str(e.getAsJsonObject(), "gamename"));
            g.addProperty("gamelogo", str(e.getAsJsonObject(), "logo"));
            g.addProperty("gamedesc", str(e.getAsJsonObject(), "dan_grading"));
            games.add(g);
        }
        return games;
    }

    static Reply anchors(Store s, String sex, String lastid) {
        JsonArray all = new JsonArray();
        for (JsonElement e : Store.filter(s.list(P, "anchors"), "sex", sex)) {
            all.add(playItem(s, e.getAsJsonObject()));
        }
        return Reply.res(after(all, lastid));
    }

    static JsonObject order(Store s, String id) {
        return Store.find(s.list(P, "orders"), "id", id);
    }

    /** Seconds since the play started. */
    static int elapsed(JsonObject o) {
        return str(o, "began").isEmpty() ? 0 : (int) (now() - Long.parseLong(str(o, "began")));
    }

    /** Cancels a waiting order whose time to accept is over, giving the buyer's money back. */
    static void expire(Store s, JsonObject o) {
        if ("0".equals(str(o, "status")) && now() - Long.parseLong(str(o, "created")) >= ACCEPT_SECONDS) {
            cancel(s, o, "订单超时,MM/大神无应答");
        }
    }

    static void cancel(Store s, JsonObject o, String reason) {
        o.addProperty("status", "2");
        o.addProperty("rejectdesc", reason);
        addWallet(s, str(o, "buyuid"), num(str(o, "money")), "订单取消退款", "0");
        if (!str(o, "rpkrecord_id").isEmpty()) {
            JsonObject rp = Store.find(s.list(P, "redpackets"), "id", str(o, "rpkrecord_id"));
            if (rp != null) {
                rp.addProperty("status", "0");
            }
        }
    }

    /** The order as OrderItem reads it. */
    static JsonObject orderJson(Store s, JsonObject o) {
        expire(s, o);
        JsonObject j = copy(o);
        String buyer = str(o, "buyuid"), seller = str(o, "selleruid");
        j.addProperty("buyname", name(s, buyer));
        j.addProperty("buyimg", avatar(s, buyer));
        j.addProperty("sellername", name(s, seller));
        j.addProperty("sellerimg", avatar(s, seller));
        j.addProperty("ordernum", String.valueOf(Store.filter(s.list(P, "orders"), "buyuid", buyer).size()));
        j.addProperty("statusDesc", STATUS_DESC[num(str(o, "status"))]);
        j.addProperty("exptime", String.valueOf(Math.max(0, ACCEPT_SECONDS - (now() - Long.parseLong(str(o, "created"))))));
        int done = elapsed(o), left = Math.max(0, num(str(o, "hours")) * 3600 - done);
        j.addProperty("timekeeping", String.valueOf(done));
        j.addProperty("keeptime", String.valueOf(left));
        if ("4".equals(str(o, "status")) && "0".equals(str(o, "keeptype")) && left < 600) {
            j.addProperty("keeptype", "2");
        }
        return j;
    }

    static Reply orderReply(Store s, JsonObject o) {
        return Reply.res(orderJson(s, o));
    }

    /** The order when it exists, is in the given status and the uid takes the given side; else the error. */
    static Object check(Store s, String id, String uid, String side, String status) {
        JsonObject o = order(s, id);
        if (o == null) {
            return "订单不存在";
        }
        expire(s, o);
        if (!str(o, side).equals(uid)) {
            return "无权操作该订单";
        }
        if (!status.contains(str(o, "status"))) {
            return "订单状态已改变";
        }
        return o;
    }

    static JsonObject usableVoucher(Store s, String uid, int money) {
        JsonObject best = null;
        for (JsonElement e : Store.filter(s.list(P, "redpackets"), "uid", uid)) {
            JsonObject r = e.getAsJsonObject();
            if ("0".equals(str(r, "status")) && num(str(r, "conditionvalue")) <= money
                    && (best == null || num(str(r, "money")) > num(str(best, "money")))) {
                best = r;
            }
        }
        return best;
    }

    static JsonObject result(String isVia, Store s) {
        JsonObject r = new JsonObject();
        r.addProperty("isVia", isVia);
        r.addProperty("logo", Store.image("anchorapply"));
        r.addProperty("des", "1".equals(isVia) ? "您的申请已提交,请耐心等待审核" : "恭喜您成为商家");
        r.addProperty("share", "");
        r.addProperty("title", "1".equals(isVia) ? "审核中" : "审核通过");
        return r;
    }

    public static void register(Routes r) {
        // ---- anchors: lists, online status
        r.on("Home/Anchor/anchorListByFemale", (q, s) -> anchors(s, "2", q.get("lastid")));
        r.on("Home/Anchor/anchorListByMale", (q, s) -> anchors(s, "1", q.get("lastid")));
        r.on("Home/Anchor/checkAnchorIsLogin", (q, s) -> {
            JsonObject a = anchor(s, q.get("uid"));
            return a == null ? Reply.error("您还不是商家") : Reply.res(a.get("islogin"));
        });
        Routes.Handler online = (q, s) -> {
            JsonObject a = anchor(s, q.get("uid"));
            if (a == null) {
                return Reply.error("您还不是商家");
            }
            a.addProperty("islogin", "anchorLogin".equalsIgnoreCase(q.get("a")) ? "1" : "0");
            return Reply.res(a.get("islogin"));
        };
        r.on("Home/Anchor/anchorLogin", online);
        r.on("Home/Anchor/anchorLoginOut", online);
        r.on("Home/Order/isTogetherPlayByUid", (q, s) -> {
            JsonObject res = new JsonObject();
            res.addProperty("isplay", "0");
            for (JsonElement e : s.list(P, "orders")) {
                JsonObject o = e.getAsJsonObject();
                if ("4".equals(str(o, "status")) && (str(o, "buyuid").equals(q.get("uid")) || str(o, "selleruid").equals(q.get("uid")))) {
                    res.addProperty("isplay", "1");
                    res.addProperty("orderId", str(o, "id"));
                    res.addProperty("buyuid", str(o, "buyuid"));
                }
            }
            return Reply.res(res);
        });

        // ---- games and the anchor's game services
        r.on("Home/Anchor/gameDetail", (q, s) -> Reply.res(s.list(P, "games")));
        r.on("Home/Anchor/gameServiceList", (q, s) -> Reply.res(gamesOf(s, q.get("uid"))));
        r.on("Home/Anchor/operationGameService", (q, s) -> {
            JsonObject g;
            try {
                g = new JsonParser().parse(q.get("game")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Reply.error("参数错误");
            }
            // an edit names the anchor's own service; a new game comes with the game's id from gameDetail
            JsonObject old = Store.find(Store.filter(s.list(P, "services"), "uid", q.get("uid")), "id", q.get("id"));
            if (old == null) {
                old = Store.find(Store.filter(s.list(P, "services"), "uid", q.get("uid")), "gameid", str(g, "gameid"));
            }
            if (old == null) {
                old = new JsonObject();
                old.addProperty("id", s.nextId());
                old.addProperty("uid", q.get("uid"));
                s.list(P, "services").add(old);
            }
            for (String f : new String[]{"gameid", "gamename", "logo", "service_area", "rolename", "rank", "dan_grading", "position"}) {
                old.addProperty(f, str(g, f));
            }
            return Reply.res(old);
        });
        r.on("Home/Anchor/deleteGameService", (q, s) -> {
            JsonArray all = s.list(P, "services");
            for (int i = 0; i < all.size(); i++) {
                JsonObject g = all.get(i).getAsJsonObject();
                if (str(g, "id").equals(q.get("id")) && str(g, "uid").equals(q.get("uid"))) {
                    all.remove(i);
                    return Reply.res(g);
                }
            }
            return Reply.error("该游戏不存在");
        });
        // cities and games of the match filter (JsonTask's group/action form; the reply is a bare array)
        r.path("site.example", "/home/app/event/getCity", (q, s) -> Reply.json(s.list(P, "cities")));
        r.path("site.example", "/home/app/event/getGame", (q, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list(P, "games")) {
                JsonObject g = new JsonObject();
                g.addProperty("id", str(e.getAsJsonObject(), "gameid"));
                g.addProperty("name", str(e.getAsJsonObject(), "gamename"));
                g.addProperty("is_hot", 1);
                out.add(g);
            }
            return Reply.json(out);
        });

        // ---- becoming an anchor
        r.on("Home/User/getUserApplyByUid", (q, s) -> {
            if (anchor(s, q.get("uid")) != null) {
                return Reply.res(result("2", s));
            }
            JsonObject a = Store.find(s.list(P, "applies"), "uid", q.get("uid"));
            return Reply.res(a == null ? result("3", s) : result("1", s));
        });
        r.on("Home/Anchor/anchorApply", (q, s) -> {
            if (anchor(s, q.get("uid")) != null || Store.find(s.list(P, "applies"), "uid", q.get("uid")) != null) {
                return Reply.error("您已提交过申请");
            }
            if (q.get("realname").isEmpty() || q.get("id_card").isEmpty() || q.get("phone").isEmpty()) {
                return Reply.error("资料不完整");
            }
            JsonObject a = new JsonObject();
            for (String f : new String[]{"uid", "phone", "realname", "sex", "province", "cityid", "cityname", "id_card", "id_photo", "price", "offlineprice", "game"}) {
                a.addProperty(f, q.get(f));
            }
            a.addProperty("createtime", time(now()));
            s.list(P, "applies").add(a);
            return Reply.res(result("1", s));
        });
        r.on("Home/User/updateAnchorDetail", (q, s) -> {
            JsonObject u = AccountRoutes.user(s, q.get("uid"));
            if (u == null) {
                return Reply.error("用户不存在");
            }
            for (String f : new String[]{"nickname", "avatar", "sign", "sex"}) {
                if (!q.get(f).isEmpty()) {
                    u.addProperty(f, q.get(f));
                }
            }
            if (!u.has("zone")) {
                u.add("zone", new JsonObject());
            }
            JsonObject zone = u.getAsJsonObject("zone");
            // new images come as base64 and are kept (Store.keep); photos already there come as addresses
            for (byte[] picture : AccountRoutes.pictures(q.get("background"))) {
                zone.addProperty("background", s.keep("bg", picture));
            }
            JsonArray album = new JsonArray();
            for (String photo : q.get("albumimgs").split(",")) {
                if (photo.startsWith("http")) {
                    album.add(new JsonPrimitive(photo));
                } else {
                    for (byte[] picture : AccountRoutes.pictures(photo)) {
                        album.add(new JsonPrimitive(s.keep("album", picture)));
                    }
                }
            }
            zone.add("albumimgs", album);
            JsonObject a = anchor(s, q.get("uid"));
            for (String f : new String[]{"price", "offlineprice"}) {
                if (!q.get(f).isEmpty()) {
                    zone.addProperty(f, String.valueOf(num(q.get(f))));
                    if (a != null) {
                        a.addProperty(f, String.valueOf(num(q.get(f))));
                    }
                }
            }
            if (a != null && !q.get("sex").isEmpty()) {
                a.addProperty("sex", q.get("sex"));
            }
            return Reply.res(AccountRoutes.userJson(s, u));
        });

        // ---- phone check before ordering / binding the shop's phone (codes from Home/User/sendCaptcha)
        r.on("Home/Order/getUserPhone", (q, s) -> {
            JsonObject u = AccountRoutes.user(s, q.get("uid"));
            return u == null ? Reply.error("请先登录") : Reply.res(new JsonPrimitive(str(u, "phone")));
        });
        r.on("Home/Order/checkIdentifyingCode", (q, s) -> bindPhone(q.get("uid"), q.get("phone"), "4", q.get("code"), s));
        r.on("Home/User/savePhoneByUid", (q, s) -> bindPhone(q.get("uid"), q.get("phone"), "6", q.get("code"), s));

        // ---- orders
        r.on("Home/Order/addAnchorOrder", (q, s) -> {
            String buyer = q.get("uid"), seller = q.get("anchorid"), type = q.get("type");
            JsonObject a = anchor(s, seller);
            if (a == null) {
                return Reply.error("该商家不存在");
            }
            if (buyer.isEmpty() || buyer.equals(seller)) {
                return Reply.error("不能给自己下单");
            }
            int price = num(str(a, "1".equals(type) ? "offlineprice" : "price")), hours = num(q.get("hours"));
            if (price == 0 || hours < 1) {
                return Reply.error("该陪玩方式暂未开放");
            }
            int total = price * hours, rebate = 0;
            JsonObject rp = q.get("rpkrecord_id").isEmpty() ? null : Store.find(Store.filter(s.list(P, "redpackets"), "uid", buyer), "id", q.get("rpkrecord_id"));
            if (rp != null && "0".equals(str(rp, "status")) && num(str(rp, "conditionvalue")) <= total) {
                rebate = Math.min(total, num(str(rp, "money")));
            } else {
                rp = null;
            }
            if (wallet(s, buyer) < total - rebate) {
                return Reply.error("余额不足,请先充值");
            }
            JsonObject o = new JsonObject();
            String id = s.nextId();
            o.addProperty("id", id);
            o.addProperty("orderno", "P" + id);
            o.addProperty("buyuid", buyer);
            o.addProperty("selleruid", seller);
            o.addProperty("type", "1".equals(type) ? "1" : "0");
            o.addProperty("gameid", q.get("gameid"));
            o.addProperty("hours", String.valueOf(hours));
            o.addProperty("price", String.valueOf(price));
            o.addProperty("money", String.valueOf(total - rebate));
            o.addProperty("rpk_money", String.valueOf(rebate));
            o.addProperty("rpkrecord_id", rp == null ? "" : str(rp, "id"));
            o.addProperty("status", "0");
            o.addProperty("created", String.valueOf(now()));
            o.addProperty("createtime", time(now()));
            for (String f : new String[]{"acceptedtime", "begintime", "endtime", "billingtime", "rejectdesc", "began"}) {
                o.addProperty(f, "");
            }
            o.addProperty("keeptype", "0");
            o.addProperty("iscomment", "0");
            s.list(P, "orders").add(o);
            if (rp != null) {
                rp.addProperty("status", "1");
            }
            addWallet(s, buyer, rebate - total, "一起玩下单", "0");
            JsonObject ok = new JsonObject();
            ok.addProperty("status", 1);
            ok.addProperty("res", id);
            return Reply.json(ok);
        });
        r.on("Home/Order/getOrderInfo", (q, s) -> {
            JsonObject o = order(s, q.get("id"));
            return o == null ? Reply.error("订单不存在") : orderReply(s, o);
        });
        r.on("Home/Order/orderExpire", (q, s) -> {
            JsonObject o = order(s, q.get("id"));
            return o == null ? Reply.error("订单不存在") : orderReply(s, o);
        });
        r.on("Home/Order/acceptOrder", (q, s) -> step(s, q.get("id"), q.get("uid"), "selleruid", "0", "1", "acceptedtime"));
        r.on("Home/Order/anchorConfirmed", (q, s) -> step(s, q.get("id"), q.get("uid"), "selleruid", "1", "5", null));
        r.on("Home/Order/togetherPlay", (q, s) -> step(s, q.get("id"), q.get("uid"), "buyuid", "5", "4", "begintime"));
        r.on("Home/Order/realityOrder", (q, s) -> {
            Object c = check(s, q.get("id"), q.get("uid"), "selleruid", "01");
            if (c instanceof String) {
                return Reply.error((String) c);
            }
            cancel(s, (JsonObject) c, q.get("rejectdesc").isEmpty() ? "商家拒绝接单" : q.get("rejectdesc"));
            return orderReply(s, (JsonObject) c);
        });
        r.on("Home/Order/buyRealityOrder", (q, s) -> {
            Object c = check(s, q.get("id"), q.get("uid"), "buyuid", "0");
            if (c instanceof String) {
                return Reply.error((String) c);
            }
            cancel(s, (JsonObject) c, "用户取消订单");
            return orderReply(s, (JsonObject) c);
        });
        r.on("Home/Order/openMinuteCharging", (q, s) -> {
            Object c = check(s, q.get("id"), q.get("uid"), "buyuid", "4");
            if (c instanceof String) {
                return Reply.error((String) c);
            }
            ((JsonObject) c).addProperty("keeptype", "1");
            return orderReply(s, (JsonObject) c);
        });
        r.on("Home/Order/modifyOrderKeepType", (q, s) -> {
            Object c = check(s, q.get("id"), q.get("uid"), "buyuid", "4");
            if (c instanceof String) {
                return Reply.error((String) c);
            }
            JsonObject o = (JsonObject) c;
            int price = num(str(o, "price"));
            if (wallet(s, str(o, "buyuid")) < price) {
                return Reply.error("余额不足,请先充值");
            }
            addWallet(s, str(o, "buyuid"), -price, "一起玩续单", "0");
            o.addProperty("hours", String.valueOf(num(str(o, "hours")) + 1));
            o.addProperty("money", String.valueOf(num(str(o, "money")) + price));
            o.addProperty("keeptype", "0");
            return Reply.res(new JsonPrimitive("续单成功,订单延长1小时"));
        });
        r.on("Home/Order/orderEnd", (q, s) -> {
            Object c = check(s, q.get("id"), q.get("uid"), "buyuid", "4");
            if (c instanceof String) {
                return Reply.error((String) c);
            }
            JsonObject o = (JsonObject) c;
            int done = elapsed(o);
            o.addProperty("status", "3");
            o.addProperty("endtime", time(now()));
            o.addProperty("billingtime", String.format("%02d:%02d", done / 3600, done / 60 % 60));
            addWallet(s, str(o, "selleruid"), num(str(o, "money")) + num(str(o, "rpk_money")), "一起玩收入", "1");
            return orderReply(s, o);
        });
        r.on("Home/Order/getUserOrderList", (q, s) -> orders(s, "buyuid", q.get("uid"), q.get("lastid")));
        r.on("Home/Order/getAnchorOrderList", (q, s) -> orders(s, "selleruid", q.get("uid"), q.get("lastid")));

        // ---- comments, complaints, feedback, customer service
        r.on("Home/OrderComment/addOrderComment", (q, s) -> {
            Object c = check(s, q.get("id"), q.get("uid"), "buyuid", "3");
            if (c instanceof String) {
                return Reply.error((String) c);
            }
            JsonObject o = (JsonObject) c;
            if ("1".equals(str(o, "iscomment"))) {
                return Reply.error("该订单已评价");
            }
            o.addProperty("iscomment", "1");
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId());
            m.addProperty("orderid", str(o, "id"));
            m.addProperty("selleruid", str(o, "selleruid"));
            m.addProperty("buyuid", str(o, "buyuid"));
            m.addProperty("score", q.get("score"));
            m.addProperty("content", q.get("content"));
            m.addProperty("time", time(now()));
            s.list(P, "comments").add(m);
            return Reply.res(m);
        });
        r.on("Home/OrderComment/orderCommentList", (q, s) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : reversed(Store.filter(s.list(P, "comments"), "selleruid", q.get("uid")))) {
                JsonObject m = copy(e.getAsJsonObject());
                JsonObject u = AccountRoutes.user(s, str(m, "buyuid"));
                m.addProperty("nickname", name(s, str(m, "buyuid")));
                m.addProperty("avatar", avatar(s, str(m, "buyuid")));
                m.addProperty("identityUrl", u == null ? "" : str(u, "identityUrl"));
                m.addProperty("rankimg", u == null ? "" : str(u, "rankimg"));
                all.add(m);
            }
            return Reply.res(paged(all, q.getInt("p", 1)));
        });
        r.on("Home/Order/addOrderComplain", (q, s) -> {
            JsonObject o = order(s, q.get("id"));
            if (o == null || !(str(o, "buyuid").equals(q.get("uid")) || str(o, "selleruid").equals(q.get("uid")))) {
                return Reply.error("订单不存在");
            }
            if (q.get("acceptdesc").trim().isEmpty()) {
                return Reply.error("请输入内容");
            }
            return saved(s, "complains", q.get("uid"), q.get("id"), q.get("acceptdesc"));
        });
        r.on("Home/User/addUserFeedback", (q, s) -> {
            if (q.get("content").trim().isEmpty()) {
                return Reply.error("请输入内容");
            }
            return saved(s, "feedback", q.get("uid"), q.get("type"), q.get("content"));
        });
        r.on("Home/Order/csDetail", (q, s) -> Reply.res(s.part(P).getAsJsonObject("cs")));

        // ---- vouchers
        r.on("Home/Redpacket/redpacketCount", (q, s) -> {
            int money = num(q.get("money")), yes = 0, no = 0;
            for (JsonElement e : Store.filter(s.list(P, "redpackets"), "uid", q.get("uid"))) {
                JsonObject rp = e.getAsJsonObject();
                if ("0".equals(str(rp, "status")) && num(str(rp, "conditionvalue")) <= money) {
                    yes++;
                } else {
                    no++;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("yesCount", String.valueOf(yes));
            res.addProperty("noCount", String.valueOf(no));
            JsonObject best = usableVoucher(s, q.get("uid"), money);
            if (best != null) {
                res.addProperty("rebateMoney", str(best, "money"));
                res.addProperty("rpkrecord_id", str(best, "id"));
            }
            return Reply.res(res);
        });
        r.on("Home/Redpacket/getRedpacketList", (q, s) -> {
            int money = num(q.get("money"));
            boolean usable = "1".equals(q.get("type"));
            JsonArray all = new JsonArray();
            for (JsonElement e : Store.filter(s.list(P, "redpackets"), "uid", q.get("uid"))) {
                JsonObject rp = e.getAsJsonObject();
                if (usable == ("0".equals(str(rp, "status")) && num(str(rp, "conditionvalue")) <= money)) {
                    all.add(rp);
                }
            }
            return Reply.res(paged(all, q.getInt("p", 1)));
        });
        r.on("Home/Redpacket/getTotalRedpacketList", (q, s) -> {
            JsonObject res = paged(Store.filter(s.list(P, "redpackets"), "uid", q.get("uid")), q.getInt("p", 1));
            res.addProperty("redpacketUrl", "http://app2.service.example/index.php?m=Home&c=Web&a=redpacketRule");
            return Reply.res(res);
        });

        // ---- wallet
        r.on("Home/Account/getUserAccount", (q, s) -> {
            JsonObject u = AccountRoutes.user(s, q.get("uid"));
            if (u == null) {
                return Reply.error("请先登录");
            }
            JsonObject res = new JsonObject();
            res.addProperty("money", String.valueOf(wallet(s, q.get("uid"))));
            // the play-together switch of the app's config: "1" recharges, "0" hides it, else its notice page
            JsonObject play = s.part("core").getAsJsonObject("config").getAsJsonObject("PLAY_ON_OFF");
            res.addProperty("is_play", "1".equals(str(play, "status")) || "0".equals(str(play, "status")) ? str(play, "status") : str(play, "url"));
            res.addProperty("phone", str(u, "phone"));
            return Reply.res(res);
        });
        r.on("Home/Account/getAccountList", (q, s) -> Reply.res(paged(reversed(Store.filter(
                Store.filter(s.list(P, "records"), "uid", q.get("uid")), "type", q.get("type"))), q.getInt("p", 1))));
        r.on("Home/Pay/createPayOrder", (q, s) -> {
            if (AccountRoutes.user(s, q.get("uid")) == null) {
                return Reply.error("请先登录");
            }
            int fen = num(q.get("money"));
            if (fen <= 0 || fen != num(q.get("cash")) * 100) {
                return Reply.error("充值金额不正确");
            }
            JsonObject o = new JsonObject();
            String id = s.nextId();
            o.addProperty("orderno", "R" + id);
            o.addProperty("uid", q.get("uid"));
            o.addProperty("type", q.get("type"));
            o.addProperty("money", String.valueOf(fen));
            o.addProperty("cash", q.get("cash"));
            o.addProperty("paid", "0");
            s.list(P, "payorders").add(o);
            return Reply.res(o);
        });
    }

    static Reply saved(Store s, String list, String uid, String about, String content) {
        JsonObject f = new JsonObject();
        f.addProperty("id", s.nextId());
        f.addProperty("uid", uid);
        f.addProperty("about", about);
        f.addProperty("content", content);
        f.addProperty("createtime", time(now()));
        s.list(P, list).add(f);
        return Reply.res(f);
    }

    static Reply bindPhone(String uid, String phone, String type, String code, Store s) {
        JsonObject u = AccountRoutes.user(s, uid);
        if (u == null) {
            return Reply.error("请先登录");
        }
        if (!AccountRoutes.takeCode(s, phone, type, code)) {
            return Reply.error("验证码错误");
        }
        u.addProperty("phone", phone);
        return Reply.res(AccountRoutes.userJson(s, u));
    }

    /** Moves the order from status "from" to "to" when uid is its side; stamps the time field if given. */
    static Reply step(Store s, String id, String uid, String side, String from, String to, String stamp) {
        Object c = check(s, id, uid, side, from);
        if (c instanceof String) {
            return Reply.error((String) c);
        }
        JsonObject o = (JsonObject) c;
        o.addProperty("status", to);
        if (stamp != null) {
            o.addProperty(stamp, time(now()));
        }
        if ("begintime".equals(stamp)) {
            o.addProperty("began", String.valueOf(now()));
        }
        return orderReply(s, o);
    }

    static Reply orders(Store s, String side, String uid, String lastid) {
        JsonArray all = new JsonArray();
        for (JsonElement e : reversed(Store.filter(s.list(P, "orders"), side, uid))) {
            all.add(orderJson(s, e.getAsJsonObject()));
        }
        return Reply.res(after(all, lastid));
    }
}
