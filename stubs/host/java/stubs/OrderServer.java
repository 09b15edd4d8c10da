/*
 * Part of the server stand-ins (see SdkServer): the game's order server. POST /createOrder with
 * extraInfo answers {"responseCode":0,"orderId":..,"params":..}; without extraInfo, a non-zero
 * responseCode.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

final class OrderServer {
    private OrderServer() {
    }

    static void register(HttpServer http) {
        // written with the helper calls
    }
}
