/*
 * Backend stand-in endpoints of the program's start (configuration, launch pages, version check).
 */
package com.quanoria.stub.backend.routes;

import com.quanoria.stub.backend.Routes;

public final class CoreRoutes {

    private CoreRoutes() {
    }

    public static void register(Routes r) {
    }
}
