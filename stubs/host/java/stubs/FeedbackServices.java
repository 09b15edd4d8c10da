/*
 * Part of the SDK server stand-in (see SdkServer): the role service and customer service (issues
 * and replies kept per user in memory, ten to a page; notices and FAQs from sdk-server.json).
 */
package stubs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackServices {
    private static final int PAGE_SIZE = 10;

    /** The last role each user submitted (the request's data), by uid. */
    public static final Map<String, JSONObject> roles = new ConcurrentHashMap<>();

    private FeedbackServices() {
    }

    static void register(SdkServer server) {
        // A user's issues, newest first, by uid; the replies of an issue, oldest first, by uid/id.
        Map<String, List<JSONObject>> issues = new ConcurrentHashMap<>();
        Map<String, List<JSONObject>> replies = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger();
        server.services.put("sdk.role.submit", request -> {
            String uid = request.data.optString("uid");
            if (uid.isEmpty() || request.data.optString("roleId").isEmpty()) {
                throw new SdkServer.Failure(0, "uid or roleId missing");
            }
            roles.put(uid, request.data);
            return new JSONObject();
        });
        server.services.put("sdk.feedback.issues", request ->
                page(issues.getOrDefault(user(server, request), List.of()), request));
        server.services.put("sdk.feedback.newIssue", request -> {
            String uid = user(server, request);
            String id = String.valueOf(ids.incrementAndGet());
            issues.computeIfAbsent(uid, key -> new CopyOnWriteArrayList<>()).add(0, new JSONObject()
                    .put("id", id)
                    .put("questionType", request.data.optInt("questionType"))
                    .put("title", request.data.optString("title"))
                    .put("status", "0")
                    .put("content", request.data.optString("content"))
                    .put("createTime", now())
                    .put("contentImage1", "").put("contentImage2", "").put("contentImage3", ""));
            replies.put(uid + "/" + id, new CopyOnWriteArrayList<>());
            return new JSONObject().put("id", id);
        });
        server.services.put("sdk.feedback.replies", request -> page(thread(server, replies, request), request));
        server.services.put("sdk.feedback.newReply", request -> {
            thread(server, replies, request).add(new JSONObject()
                    .put("id", String.valueOf(ids.incrementAndGet()))
                    .put("content", request.data.optString("content"))
                    .put("createTime", now())
                    .put("repalyUserName", server.account(request.data.optString("uid")).optString("nickname"))
                    .put("repalyUserType", 0));
            return new JSONObject();
        });
        server.services.put("sdk.feedback.notices", request -> server.config.getJSONArray("notices"));
        server.services.put("sdk.feedback.faqs", request -> server.config.getJSONArray("faqs"));
    }

    /** The uid of the request, when it is a known account. */
    private static String user(SdkServer server, SdkServer.Request request) throws SdkServer.Failure {
        return server.account(request.data.optString("uid")).optString("uid");
    }

    /** The replies of the request's issue, when the issue is the user's. */
    private static List<JSONObject> thread(SdkServer server, Map<String, List<JSONObject>> replies, SdkServer.Request request) throws SdkServer.Failure {
        List<JSONObject> list = replies.get(user(server, request) + "/" + request.data.optString("id"));
        if (list == null) {
            throw new SdkServer.Failure(0, "unknown issue");
        }
        return list;
    }

    /** {"count": all, "list": the request's page (from 1)}. */
    private static JSONObject page(List<JSONObject> list, SdkServer.Request request) throws Exception {
        int from = Math.max(request.data.optInt("page", 1) - 1, 0) * PAGE_SIZE;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, list.size()); i++) {
            page.put(list.get(i));
        }
        return new JSONObject().put("count", list.size()).put("list", page);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
