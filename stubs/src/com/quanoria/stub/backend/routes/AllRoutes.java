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
        // PART ROUTES (one line per part: XxxRoutes.register(r);)
    }
}
