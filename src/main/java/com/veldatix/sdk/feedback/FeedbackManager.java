/*
 * Runs feedback requests for issues, replies, notices and FAQs on background threads and hands
 * each result back through one Handler. Each public fetch or submit method stores its callback in
 * a field, starts a new thread that calls FeedbackApi, checks the response's state code, turns the
 * JSON into model objects and posts a Message with its own what code. WeakHandler.handleMessage
 * switches on that code and calls the matching private succeed or fail method, which forwards to
 * the stored callback if one is set. initHandler must run before any request, because every worker
 * thread posts through the handler field.
 */
package com.veldatix.sdk.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.veldatix.sdk.log.Logger;
import com.veldatix.sdk.net.ApiResponse;
import com.veldatix.sdk.interfaces.OperateCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackManager {

    /**
     * Set only by initHandler; every worker thread posts through it, so it must be non-null before
     * any fetch or submit method runs.
     */
    public WeakHandler handler;

    /**
     * One callback slot per request kind. Starting a second request of the same kind before the
     * first is delivered replaces the slot, so both results reach the newer callback.
     */
    public OperateCallback<List<Issue>> issuesCallback;
    public OperateCallback<String> submitIssueCallback;
    public OperateCallback<String> submitReplyCallback;
    public OperateCallback<List<Reply>> repliesCallback;
    public OperateCallback<List<Notice>> noticesCallback;
    public OperateCallback<List<Faq>> faqsCallback;

    private FeedbackManager() {
    }

    /**
     * Reading SingletonHolder.instance triggers that holder class's initialization on first
     * access, which creates the single shared manager.
     */
    private static FeedbackManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The implicit no-argument Handler constructor binds to the calling thread's Looper, so
     * callbacks later run on whichever thread called this, and that thread must have a Looper.
     */
    public void initHandler() {
        this.handler = new WeakHandler(this);
    }

    /**
     * page is passed unchanged to FeedbackApi.fetchIssues. On success the callback gets the parsed
     * list, and the total count travels in message.arg1, which handleMessage does not forward.
     */
    public void fetchIssues(final int page, OperateCallback<List<Issue>> callback) {
        this.issuesCallback = callback;

        new Thread(new Runnable() {
            public void run() {
                String msg = "";
                JSONObject data = null;
                int code = 0;
                // Message.obtain takes a pooled message. It is filled in on this worker thread and
                // delivered on the handler's thread.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                try {
                    ApiResponse response = FeedbackApi.fetchIssues(page);
                    // If state is missing, code stays 0 and msg stays empty, so the request is
                    // reported as a failure with an empty message.
                    if (response.state != null) {
                        code = response.state.optInt("code", 0);
                        msg = response.state.optString("msg");
                        data = response.data;
                    }
                    // Success needs both a data object and code exactly 1. For example, state
                    // {"code":1} with data null still fails, as does code 0 with data present.
                    if (data == null || code != 1) {
                        message.what = WeakHandler.MSG_ISSUES_FAILURE;
                        message.obj = msg;
                        handler.sendMessage(message);
                        return;
                    }
                    // With data {"count":25,"list":[ten objects]}, the success message carries ten
                    // Issue objects in obj and 25 in arg1.
                    int count = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    List<Issue> issues = new ArrayList<>();
                    // If data has no "list" array, list is null and length() throws. The catch
                    // below then reports the exception key instead of an empty list.
                    int length = list.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = list.getJSONObject(i);
                        Issue issue = new Issue();
                        // Missing keys give "" from optString and 0 from optInt, so absent fields
                        // become empty or zero rather than failing.
                        issue.setId(object.optString("id"));
                        issue.setQuestionType(object.optInt("questionType"));
                        issue.setSubject(object.optString("title"));
                        issue.setStatus(object.optString("status"));
                        issue.setDetail(object.optString("content"));
                        issue.setCreateTime(object.optString("createTime"));
                        // Up to three image slots are collected in order, skipping blanks. For
                        // example, contentImage1 "a.png", contentImage2 "null" and contentImage3
                        // "" yield ["a.png"].
                        ArrayList<String> imgUrls = new ArrayList<>();
                        String imgUrl = object.optString("contentImage1");
                        // Both empty text and the literal text "null" are treated as no image.
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                        imgUrl = object.optString("contentImage2");
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                        imgUrl = object.optString("contentImage3");
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                        issue.setImgUrls(imgUrls);

                        issues.add(issue);
                    }
                    message.what = WeakHandler.MSG_ISSUES_SUCCESS;
                    message.obj = issues;
                    message.arg1 = count;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Logger.log("com_veldatix_sdk_toast_get_issues_list_exception");
                    message.what = WeakHandler.MSG_ISSUES_FAILURE;
                    message.obj = "com_veldatix_sdk_toast_get_issues_list_exception";
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Only the state code decides the outcome; the response's data is not read. Success carries no
     * payload, and the callback receives "".
     */
    public void submitIssue(final Issue issue, OperateCallback<String> callback) {
        this.submitIssueCallback = callback;

        new Thread(new Runnable() {
            public void run() {
                String msg = "";
                int code = 0;
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                try {
                    ApiResponse response = FeedbackApi.submitIssue(issue);
                    if (response.state != null) {
                        code = response.state.optInt("code", 0);
                        msg = response.state.optString("msg");
                    }
                    // Any code other than 1, including the 0 used when state is missing, reports
                    // the server's msg (possibly empty) as the failure.
                    if (code != 1) {
                        message.what = WeakHandler.MSG_SUBMIT_ISSUE_FAILURE;
                        message.obj = msg;
                        handler.sendMessage(message);
                        return;
                    }
                    message.what = WeakHandler.MSG_SUBMIT_ISSUE_SUCCESS;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Logger.log("com_veldatix_sdk_toast_new_issues_exception");
                    message.what = WeakHandler.MSG_SUBMIT_ISSUE_FAILURE;
                    message.obj = "com_veldatix_sdk_toast_new_issues_exception";
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * id and page are passed to FeedbackApi.fetchReplies. Parsing follows fetchIssues: code 1 plus
     * data are required, and the total count goes in arg1.
     */
    public void fetchReplies(final String id, final int page, OperateCallback<List<Reply>> callback) {
        this.repliesCallback = callback;

        new Thread(new Runnable() {
            public void run() {
                String msg = "";
                JSONObject data = null;
                int code = 0;
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                try {
                    ApiResponse response = FeedbackApi.fetchReplies(id, page);
                    if (response.state != null) {
                        code = response.state.optInt("code", 0);
                        msg = response.state.optString("msg");
                        data = response.data;
                    }
                    if (data == null || code != 1) {
                        message.what = WeakHandler.MSG_REPLIES_FAILURE;
                        message.obj = msg;
                        handler.sendMessage(message);
                        return;
                    }
                    int count = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    List<Reply> replies = new ArrayList<>();
                    int length = list.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = list.getJSONObject(i);
                        Reply reply = new Reply();
                        // The reply's user name is filled in only for entries without a
                        // "questionType" key; entries that have one keep whatever default Reply
                        // gives.
                        if (!object.has("questionType")) {
                            reply.setUserNickname(object.optString("repalyUserName"));
                        }
                        reply.setId(object.optString("id"));
                        reply.setContents(object.optString("content"));
                        reply.setCreateTime(object.optString("createTime"));
                        // Only repalyUserType equal to 1 marks a reply as from service. A missing
                        // key reads as 0 and gives false.
                        reply.setFromService(object.optInt("repalyUserType") == 1);
                        ArrayList<String> imgUrls = new ArrayList<>();
                        String imgUrl = object.optString("contentImage1");
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                        imgUrl = object.optString("contentImage2");
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                        imgUrl = object.optString("contentImage3");
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                        reply.setImgUrls(imgUrls);
                        replies.add(reply);
                    }
                    message.what = WeakHandler.MSG_REPLIES_SUCCESS;
                    message.obj = replies;
                    message.arg1 = count;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = WeakHandler.MSG_REPLIES_FAILURE;
                    message.obj = "com_veldatix_sdk_toast_get_reply_list_exception";
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * id and reply go to FeedbackApi.submitReply. Like submitIssue, only the state code is
     * checked, and on success the callback receives a fixed key string.
     */
    public void submitReply(final String id, final Reply reply, OperateCallback<String> callback) {
        this.submitReplyCallback = callback;

        new Thread(new Runnable() {
            public void run() {
                String msg = "";
                int code = 0;
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                try {
                    ApiResponse response = FeedbackApi.submitReply(id, reply);
                    if (response.state != null) {
                        code = response.state.optInt("code", 0);
                        msg = response.state.optString("msg");
                    }
                    if (code != 1) {
                        message.what = WeakHandler.MSG_SUBMIT_REPLY_FAILURE;
                        message.obj = msg;
                        handler.sendMessage(message);
                        return;
                    }
                    message.what = WeakHandler.MSG_SUBMIT_REPLY_SUCCESS;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Logger.log("com_veldatix_sdk_toast_new_reply_exception");
                    message.what = WeakHandler.MSG_SUBMIT_REPLY_FAILURE;
                    message.obj = "com_veldatix_sdk_toast_new_reply_exception";
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Notices come from response.array rather than response.data, and the array is read only when
     * state is present.
     */
    public void fetchNotices(OperateCallback<List<Notice>> callback) {
        this.noticesCallback = callback;

        new Thread(new Runnable() {
            public void run() {
                String msg = "";
                JSONArray array = null;
                int code = 0;
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                try {
                    ApiResponse response = FeedbackApi.fetchNotices();
                    if (response.state != null) {
                        code = response.state.optInt("code", 0);
                        msg = response.state.optString("msg");
                        array = response.array;
                    }
                    // Unlike the issue and reply fetches, a missing array does not cause failure
                    // here; only the code is checked.
                    if (code != 1) {
                        message.what = WeakHandler.MSG_NOTICES_FAILURE;
                        message.obj = msg;
                        handler.sendMessage(message);
                        return;
                    }
                    List<Notice> notices = new ArrayList<>();
                    // With code 1 but no array, the callback gets an empty list. An array element
                    // that is not an object gives null from optJSONObject, and the following
                    // optString throws into the catch.
                    if (array != null) {
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            Notice notice = new Notice();
                            JSONObject object = array.optJSONObject(i);
                            notice.setType(object.optString("type"));
                            notice.setPackageName(object.optString("externalApp"));
                            notice.setExternalLink(object.optString("externalLink"));
                            notice.setImageUrl(object.optString("image"));
                            notice.setLinkUrl(object.optString("link"));
                            notice.setCreateTime(object.optString("createTime"));
                            notices.add(notice);
                        }
                    }
                    message.what = WeakHandler.MSG_NOTICES_SUCCESS;
                    message.obj = notices;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Logger.log("com_veldatix_sdk_toast_get_notice_board_list_exception");
                    message.what = WeakHandler.MSG_NOTICES_FAILURE;
                    message.obj = "com_veldatix_sdk_toast_get_notice_board_list_exception";
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same flow as fetchNotices: code 1 is required, response.array is optional, and each element
     * maps its id, title and link into a Faq.
     */
    public void fetchFaqs(OperateCallback<List<Faq>> callback) {
        this.faqsCallback = callback;

        new Thread(new Runnable() {
            public void run() {
                String msg = "";
                JSONArray array = null;
                int code = 0;
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                try {
                    ApiResponse response = FeedbackApi.fetchFaqs();
                    if (response.state != null) {
                        code = response.state.optInt("code", 0);
                        msg = response.state.optString("msg");
                        array = response.array;
                    }
                    if (code != 1) {
                        message.what = WeakHandler.MSG_FAQS_FAILURE;
                        message.obj = msg;
                        handler.sendMessage(message);
                        return;
                    }
                    List<Faq> faqs = new ArrayList<>();
                    if (array != null) {
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            Faq faq = new Faq();
                            // A non-object element makes object null, and the next call throws
                            // into the catch, so one bad entry fails the whole request.
                            JSONObject object = array.optJSONObject(i);
                            faq.setId(object.optString("id"));
                            faq.setTitle(object.optString("title"));
                            faq.setUrl(object.optString("link"));
                            faqs.add(faq);
                        }
                    }
                    message.what = WeakHandler.MSG_FAQS_SUCCESS;
                    message.obj = faqs;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Logger.log("com_veldatix_sdk_toast_get_faq_list_exception");
                    message.what = WeakHandler.MSG_FAQS_FAILURE;
                    message.obj = "com_veldatix_sdk_toast_get_faq_list_exception";
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * These private succeed and fail methods run on the handler's thread from handleMessage. Each
     * one forwards to the callback slot for its request kind and does nothing if that slot is
     * null.
     */
    private void succeedIssues(List<Issue> issues) {
        if (issuesCallback != null) {
            issuesCallback.onSuccess(issues);
        }
    }

    private void failIssues(String msg) {
        if (issuesCallback != null) {
            issuesCallback.onFailure(msg);
        }
    }

    /**
     * The submit-issue success always passes an empty string, whereas the submit-reply success
     * passes a fixed key string.
     */
    private void succeedSubmitIssue() {
        if (submitIssueCallback != null) {
            submitIssueCallback.onSuccess("");
        }
    }

    private void failSubmitIssue(String msg) {
        if (submitIssueCallback != null) {
            submitIssueCallback.onFailure(msg);
        }
    }

    private void succeedReplies(List<Reply> replies) {
        if (repliesCallback != null) {
            repliesCallback.onSuccess(replies);
        }
    }

    private void failReplies(String msg) {
        if (repliesCallback != null) {
            repliesCallback.onFailure(msg);
        }
    }

    private void succeedSubmitReply() {
        if (submitReplyCallback != null) {
            submitReplyCallback.onSuccess("com_veldatix_sdk_toast_submit_success");
        }
    }

    private void failSubmitReply(String msg) {
        if (submitReplyCallback != null) {
            submitReplyCallback.onFailure(msg);
        }
    }

    private void succeedNotices(List<Notice> notices) {
        if (noticesCallback != null) {
            noticesCallback.onSuccess(notices);
        }
    }

    private void failNotices(String msg) {
        if (noticesCallback != null) {
            noticesCallback.onFailure(msg);
        }
    }

    private void succeedFaqs(List<Faq> faqs) {
        if (faqsCallback != null) {
            faqsCallback.onSuccess(faqs);
        }
    }

    private void failFaqs(String msg) {
        if (faqsCallback != null) {
            faqsCallback.onFailure(msg);
        }
    }

    /**
     * Clears every queued message and posted runnable on the handler, so any results not yet
     * delivered never reach their callbacks.
     */
    private void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds the single instance; the class initializes, and creates the manager, only when
     * instance is first read.
     */
    public static final class SingletonHolder {
        public static FeedbackManager instance = new FeedbackManager();

        private SingletonHolder() {
        }
    }

    // Delivers worker-thread results to the matching callback on the handler's thread.
    public static final class WeakHandler extends Handler {
        /**
         * Each request kind has a success and a failure code. All twelve values differ, which the
         * switch in handleMessage relies on to pick exactly one branch.
         */
        public static final int MSG_ISSUES_SUCCESS = 0x01;
        public static final int MSG_ISSUES_FAILURE = 0x02;
        public static final int MSG_SUBMIT_ISSUE_SUCCESS = 0x03;
        public static final int MSG_SUBMIT_ISSUE_FAILURE = 0x04;
        public static final int MSG_SUBMIT_REPLY_SUCCESS = 0x05;
        public static final int MSG_SUBMIT_REPLY_FAILURE = 0x06;
        public static final int MSG_REPLIES_SUCCESS = 0x07;
        public static final int MSG_REPLIES_FAILURE = 0x08;
        public static final int MSG_NOTICES_SUCCESS = 0x09;
        public static final int MSG_NOTICES_FAILURE = 0x10;
        public static final int MSG_FAQS_SUCCESS = 0x11;
        public static final int MSG_FAQS_FAILURE = 0x12;
        public static final long DELAY_MS = 500;

        /**
         * A weak reference, so the handler itself does not keep the manager reachable. If the
         * manager has been collected, queued results are dropped.
         */
        private WeakReference<FeedbackManager> manager;

        public WeakHandler(FeedbackManager manager) {
            this.manager = new WeakReference<>(manager);
        }

        /**
         * Runs on the Looper thread captured in initHandler and routes each message by its what
         * value to one private succeed or fail method.
         */
        public final void handleMessage(Message msg) {
            FeedbackManager manager = this.manager.get();
            // When the referent is gone, the message is ignored and no callback is called.
            if (manager == null) return;

            List<Issue> issues;
            List<Reply> replies;
            List<Notice> notices;
            List<Faq> faqs;
            String msgText;

            // The casts match what the worker threads put in obj: a model list for the list
            // successes and a String for every failure. The submit successes carry no obj and read
            // nothing. Unknown codes fall to default and are ignored.
            switch (msg.what) {
                case MSG_ISSUES_SUCCESS:
                    issues = (List<Issue>) msg.obj;
                    manager.succeedIssues(issues);
                    break;
                case MSG_ISSUES_FAILURE:
                    msgText = (String) msg.obj;
                    manager.failIssues(msgText);
                    break;
                case MSG_SUBMIT_ISSUE_SUCCESS:
                    manager.succeedSubmitIssue();
                    break;
                case MSG_SUBMIT_ISSUE_FAILURE:
                    msgText = (String) msg.obj;
                    manager.failSubmitIssue(msgText);
                    break;
                case MSG_REPLIES_SUCCESS:
                    replies = (List<Reply>) msg.obj;
                    manager.succeedReplies(replies);
                    break;
                case MSG_REPLIES_FAILURE:
                    msgText = (String) msg.obj;
                    manager.failReplies(msgText);
                    break;
                case MSG_SUBMIT_REPLY_SUCCESS:
                    manager.succeedSubmitReply();
                    break;
                case MSG_SUBMIT_REPLY_FAILURE:
                    msgText = (String) msg.obj;
                    manager.failSubmitReply(msgText);
                    break;
                case MSG_NOTICES_SUCCESS:
                    notices = (List<Notice>) msg.obj;
                    manager.succeedNotices(notices);
                    break;
                case MSG_NOTICES_FAILURE:
                    msgText = (String) msg.obj;
                    manager.failNotices(msgText);
                    break;
                case MSG_FAQS_SUCCESS:
                    faqs = (List<Faq>) msg.obj;
                    manager.succeedFaqs(faqs);
                    break;
                case MSG_FAQS_FAILURE:
                    msgText = (String) msg.obj;
                    manager.failFaqs(msgText);
                    break;
                default:
                    break;
            }
        }
    }
}
