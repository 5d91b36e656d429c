/*
 * Backend stand-in endpoints of the chat part (the app's com.quanoria.max99.thirdparty.chat): the
 * profile of a chat sender that the app does not know yet.
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonObject;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;

public final class StubsRoutes {

    private StubsRoutes() {
    }

    public static void register(Routes r) {
        r.on("Home/Huanxin/getUserInfo", (req, store) -> {
            JsonObject u = AccountRoutes.user(store, req.get("uid"));
            return u == null ? Reply.error("用户不存在") : Reply.res(AccountRoutes.userJson(store, u));
        });
    }
}
