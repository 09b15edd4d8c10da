/*
 * Part of the server stand-ins (see SdkServer): the game's order server. POST /createOrder with
 * extraInfo answers {"responseCode":0,"orderId":..,"params":..}; without extraInfo, a non-zero
 * responseCode.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONObject;

final class OrderServer {
    private OrderServer() {
    }

    /** A new order id, and the extraInfo given back as params; an empty extraInfo is refused. */
    static void register(HttpServer http) {
        http.createContext("/createOrder", exchange -> {
            String extraInfo = SdkServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("extraInfo", "");
            SdkServer.reply(exchange, 200, "application/json", extraInfo.isEmpty()
                    ? "{\"responseCode\":1,\"msg\":\"extraInfo missing\"}"
                    : "{\"responseCode\":0,\"orderId\":\"" + UUID.randomUUID() + "\",\"params\":" + JSONObject.quote(extraInfo) + "}");
        });
    }
}
