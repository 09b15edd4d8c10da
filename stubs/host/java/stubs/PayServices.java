/*
 * Part of the SDK server stand-in (see SdkServer): pay state, orders, their pay page, and the
 * store purchase checks. The pay type is the "payState" setting of sdk-server.json ("2" web; a
 * test may change server.config). Orders live in memory; the pay page at /pay?orderId=.. shows
 * an order on GET and marks it paid on POST.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

final class PayServices {

    /** One order of the stand-in. */
    private static final class Order {
        final String uid;
        final String productId;
        final String price;
        volatile boolean paid;

        Order(String uid, String productId, String price) {
            this.uid = uid;
            this.productId = productId;
            this.price = price;
        }
    }

    private PayServices() {
    }

    static void register(SdkServer server, HttpServer http) {
        Map<String, Order> orders = new ConcurrentHashMap<>();
        server.services.put("sdk.pay.getPayState", request ->
                new JSONObject().put("payState", server.config.optString("payState", "2")));
        server.services.put("sdk.pay.getOrder", request -> {
            String uid = request.data.optString("uid");
            server.account(uid);
            String orderId = UUID.randomUUID().toString().replace("-", "");
            orders.put(orderId, new Order(uid, request.data.optString("productId"), request.data.optString("price")));
            return new JSONObject().put("order_id", orderId).put("pay_url", server.url() + "/pay?orderId=" + orderId);
        });
        server.services.put("sdk.pay.query", request -> {
            Order order = orders.get(request.data.optString("orderId"));
            if (order == null || !order.paid) {
                throw new SdkServer.Failure(0, "order not paid");
            }
            return new JSONObject().put("isSend", 1);
        });
        // A store purchase names its order by the developerPayload of callbackInfo's purchase data.
        SdkServer.Service verify = request -> {
            JSONObject purchase = new JSONObject(request.params.getOrDefault("callbackInfo", "{}")).optJSONObject("inapp_purchase_data");
            Order order = purchase == null ? null : orders.get(purchase.optString("developerPayload"));
            if (order == null || !order.uid.equals(request.data.optString("uid")) || !order.productId.equals(purchase.optString("productId"))) {
                throw new SdkServer.Failure(0, "purchase does not match an order");
            }
            order.paid = true;
            return new JSONObject().put("isSend", 1);
        };
        server.services.put("sdk.pay.google", verify);
        server.services.put("sdk.pay.samsung", verify);
        server.services.put("sdk.pay.onestore", verify);
        http.createContext("/pay", exchange -> page(exchange, orders));
    }

    private static void page(HttpExchange exchange, Map<String, Order> orders) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String orderId = SdkServer.form(String.valueOf(exchange.getRequestURI().getRawQuery())).getOrDefault("orderId", "");
        Order order = orders.get(orderId);
        if (order == null) {
            SdkServer.reply(exchange, 404, "text/html", "<html><body><p>Unknown order.</p></body></html>");
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            order.paid = true;
        }
        SdkServer.reply(exchange, 200, "text/html", "<html><body><h1>Order " + orderId + "</h1><p>" + order.productId + ": "
                + order.price + "</p>" + (order.paid ? "<p>Paid.</p>" : "<form method=\"post\"><button type=\"submit\">Pay</button></form>")
                + "</body></html>");
    }
}
