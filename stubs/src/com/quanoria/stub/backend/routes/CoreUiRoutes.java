/*
 * Backend stand-in endpoints of the about and help pages (AboutActivity): the server names each page's
 * address, and serves the page itself on site.example. Data under the key "coreui" of the data file.
 */
package com.quanoria.stub.backend.routes;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quanoria.stub.backend.Reply;
import com.quanoria.stub.backend.Routes;
import com.quanoria.stub.backend.Store;

public final class CoreUiRoutes {

    static final String P = "coreui";

    private CoreUiRoutes() {
    }

    static Reply pageAddress(Store s, String name) {
        return Store.find(s.list(P, "pages"), "name", name) == null ? Reply.error("页面不存在")
                : Reply.res(new JsonPrimitive("http://site.example/page/" + name));
    }

    public static void register(Routes r) {
        r.on("Home/Cms/aboutus", (q, s) -> pageAddress(s, "aboutus"));
        r.on("Home/Cms/help", (q, s) -> pageAddress(s, "help"));
        r.path("site.example", "/page/", (q, s) -> {
            JsonObject page = Store.find(s.list(P, "pages"), "name", q.path.substring("/page/".length()));
            return page == null ? Reply.error("页面不存在") : Reply.html("<html><head><title>" + page.get("title").getAsString()
                    + "</title></head><body>" + page.get("body").getAsString() + "</body></html>");
        });
    }
}
