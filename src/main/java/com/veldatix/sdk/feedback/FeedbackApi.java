/*
 * Wraps the SDK server's customer-service services. Each method starts from userData's uid and
 * udid, adds its own fields and returns HttpClients.request's ApiResponse directly. Because the
 * answer is returned rather than called back, each call waits for the server and has to run on a
 * worker thread, as VeldaTixSDK does with its own requests.
 */
package com.veldatix.sdk.feedback;

import com.veldatix.sdk.common.LoginInfo;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.net.HttpClients;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer-service calls of the SDK server, each for the signed-in user.
 */
public final class FeedbackApi {

    private FeedbackApi() {
    }

    public static ApiResponse fetchIssues(int page) throws JSONException {
        return HttpClients.request("sdk.feedback.issues", userData().put("page", page));
    }

    public static ApiResponse submitIssue(Issue issue) throws JSONException {
        // The issue's subject goes out as "title" and its detail as "content".
        return HttpClients.request("sdk.feedback.newIssue", userData()
                .put("questionType", issue.getQuestionType())
                .put("title", issue.getSubject())
                .put("content", issue.getDetail()));
    }

    public static ApiResponse fetchReplies(String id, int page) throws JSONException {
        return HttpClients.request("sdk.feedback.replies", userData().put("id", id).put("page", page));
    }

    public static ApiResponse submitReply(String id, Reply reply) throws JSONException {
        return HttpClients.request("sdk.feedback.newReply", userData().put("id", id).put("content", reply.getContents()));
    }

    public static ApiResponse fetchNotices() throws JSONException {
        return HttpClients.request("sdk.feedback.notices", userData());
    }

    public static ApiResponse fetchFaqs() throws JSONException {
        return HttpClients.request("sdk.feedback.faqs", userData());
    }

    /**
     * Needs a stored sign-in, because loginInfo and its user are read directly. put returns the
     * same object, which lets the callers chain their own fields onto it.
     */
    private static JSONObject userData() throws JSONException {
        LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
        return new JSONObject().put("uid", loginInfo.user.getUid()).put("udid", loginInfo.udid);
    }
}
