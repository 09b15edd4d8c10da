/*
 * Part of the SDK server stand-in (see SdkServer): pay state, orders, their pay page, and the
 * store purchase checks.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

final class PayServices {
    private PayServices() {
    }

    static void register(SdkServer server, HttpServer http) {
        // written with pay
    }
}
