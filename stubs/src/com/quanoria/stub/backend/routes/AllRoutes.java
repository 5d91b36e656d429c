/*
 * Registers the backend stand-in's endpoints, one class per part of the app.
 */
package com.quanoria.stub.backend.routes;

import com.quanoria.stub.backend.Routes;

public final class AllRoutes {

    private AllRoutes() {
    }

    public static void register(Routes r) {
        CoreRoutes.register(r);
        CirclesRoutes.register(r);
        // PART ROUTES (one line per part: XxxRoutes.register(r);)
        NewsRoutes.register(r);
        FindRoutes.register(r);
        AccountRoutes.register(r);
        UserRoutes.register(r);
        VideoRoutes.register(r);
        StubsRoutes.register(r);
        OrdersRoutes.register(r);
        CampRoutes.register(r);
        CoreUiRoutes.register(r);
        LolRoutes.register(r);
    }
}
