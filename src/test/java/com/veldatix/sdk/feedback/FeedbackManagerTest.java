/*
 * Checks how FeedbackManager turns server answers into Issue, Reply, Notice and Faq lists. A
 * single SdkServer is started by the first test and kept in a static field. answer replaces the
 * handler for one service name, so each test scripts the JSON data it needs. Each test signs in
 * first, calls a fetch method with a Result that records either the value or the failure message,
 * and settles before reading it.
 */
package com.veldatix.sdk.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.veldatix.sdk.interfaces.OperateCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SdkServer;
import stubs.UnityHost;

/** FeedbackManager's parsing rules, against a server stand-in of this class whose answers each test sets. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {
    /**
     * Static, so the server started by SdkServer.start(0) survives across test instances; port 0
     * lets the system pick a free port.
     */
    private static SdkServer server;
    private final FeedbackManager manager = FeedbackManager.SingletonHolder.instance;

    @Before
    public void signIn() throws Exception {
        if (server == null) {
            server = SdkServer.start(0);
        }
        // Each test runs with a signed-in session, and the fetch calls below go to this server.
        UnityHost.launch(server.url() + "/api").getGarronexSdk().login();
        UnityHost.settle();
    }

    private static void answer(String service, Object data) {
        // Registers a handler that ignores the request and always returns the same data for that
        // service.
        server.services.put(service, request -> data);
    }

    /** What one request hands its callback. */
    private static final class Result<T> implements OperateCallback<T> {
        /**
         * A request is expected to set only one of value and failure; the other stays null.
         */
        T value;
        String failure;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    }

    @Test
    public void imageSlotsKeepTheirOrderSkippingEmptyAndNull() throws Exception {
        // The first entry has image slots "a", JSON null and "c"; the second has "", the text
        // "null" and "b". The expected lists are ["a","c"] and ["b"], so empty strings, JSON null
        // and the text "null" are all skipped and slot order is kept.
        answer("sdk.feedback.issues", new JSONObject().put("count", 2).put("list", new JSONArray()
                .put(new JSONObject().put("contentImage1", "a").put("contentImage2", JSONObject.NULL).put("contentImage3", "c"))
                .put(new JSONObject().put("contentImage1", "").put("contentImage2", "null").put("contentImage3", "b"))));
        Result<List<Issue>> result = new Result<>();
        manager.fetchIssues(1, result);
        UnityHost.settle();

        assertEquals(Arrays.asList("a", "c"), result.value.get(0).getImgUrls());
        assertEquals(Arrays.asList("b"), result.value.get(1).getImgUrls());
    }

    @Test
    public void issuesWithoutListFailWithTheExceptionKey() throws Exception {
        // A count without a list is reported as a failure, carrying the string resource key rather
        // than a translated text.
        answer("sdk.feedback.issues", new JSONObject().put("count", 3));
        Result<List<Issue>> result = new Result<>();
        manager.fetchIssues(1, result);
        UnityHost.settle();

        assertEquals("com_veldatix_sdk_toast_get_issues_list_exception", result.failure);
    }

    @Test
    public void replyNicknameOnlyForEntriesWithoutQuestionType() throws Exception {
        // "repalyUserName" is the key the server answers with; only the first entry, which has no
        // questionType, gets a nickname.
        answer("sdk.feedback.replies", new JSONObject().put("count", 2).put("list", new JSONArray()
                .put(new JSONObject().put("repalyUserName", "Ann").put("content", "hi"))
                .put(new JSONObject().put("repalyUserName", "Bob").put("questionType", 1))));
        Result<List<Reply>> result = new Result<>();
        manager.fetchReplies("1", 1, result);
        UnityHost.settle();

        assertEquals("Ann", result.value.get(0).getUserNickname());
        assertEquals("hi", result.value.get(0).getContents());
        assertNull(result.value.get(1).getUserNickname());
    }

    @Test
    public void noticesAndFaqsWithoutArraySucceedEmpty() throws Exception {
        // Answers with no array give empty lists through onSuccess, not failures.
        answer("sdk.feedback.notices", new JSONObject());
        answer("sdk.feedback.faqs", new JSONObject());
        Result<List<Notice>> notices = new Result<>();
        Result<List<Faq>> faqs = new Result<>();
        manager.fetchNotices(notices);
        manager.fetchFaqs(faqs);
        UnityHost.settle();

        assertTrue(notices.value.isEmpty());
        assertTrue(faqs.value.isEmpty());
    }
}
