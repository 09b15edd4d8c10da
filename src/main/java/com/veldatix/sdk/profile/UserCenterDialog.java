/*
 * Builds the SDK's user center from plain AlertDialogs created in code, headed by the current
 * account and the role passed in. show is the entry point, and each list entry leads to a helper
 * that fetches data through FeedbackManager's singleton and opens the next dialog from its success
 * callback, so screens chain: issues, then replies, then the reply form, then the replies again.
 * Every visible text goes through text, so a resource name the app doesn't define shows as the
 * name itself. Both sign-out entries clear the shared SdkSession login and notify the game.
 */
package com.veldatix.sdk.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatix.sdk.VeldaTixSDK;
import com.veldatix.sdk.common.LoginInfo;
import com.veldatix.sdk.common.SdkSession;
import com.veldatix.sdk.feedback.Faq;
import com.veldatix.sdk.feedback.FeedbackManager;
import com.veldatix.sdk.feedback.Issue;
import com.veldatix.sdk.feedback.Notice;
import com.veldatix.sdk.feedback.Reply;
import com.veldatix.sdk.interfaces.OperateCallback;
import com.veldatix.sdk.interfaces.YGInterfaceManager;
import com.veldatix.sdk.payment.entity.RoleInfo;
import com.veldatix.sdk.utils.ResourceUtils;

import java.util.List;

/**
 * The user center in its plainest form: one dialog headed by the signed-in account and the game's
 * role, with entries for customer service, FAQ, notice board, the official site, the Facebook
 * page, switch account and sign out. Each entry opens its own dialog or link; a failure shows its
 * message as a toast.
 */
public final class UserCenterDialog {

    /**
     * Holds only static methods, so it has no instances.
     */
    private UserCenterDialog() {
    }

    /**
     * Needs a signed-in session, and role must not be null because its getters are called without
     * a check.
     */
    public static void show(final Activity activity, RoleInfo role) {
        // Login state is read from the shared SdkSession singleton, the same field signOut clears.
        LoginInfo loginInfo = SdkSession.Holder.instance.loginInfo;
        if (loginInfo == null) {
            // Without a sign-in, only a toast shows and no dialog opens.
            toast(activity, "com_veldatix_sdk_hint_not_sign_in");
            return;
        }
        TextView header = new TextView(activity);
        header.setPadding(48, 32, 48, 16);
        // Three lines: the nickname, the visitor-id format filled with the uid, and the role
        // format filled with server name, role name and level, in that order. A format with more
        // placeholders than its arguments throws.
        header.setText(loginInfo.user.getNickname() + "\n"
                + String.format(text(activity, "com_veldatix_sdk_text_visitor_id"), loginInfo.user.getUid()) + "\n"
                + String.format(text(activity, "com_veldatix_sdk_text_role"), role.getServerName(), role.getRoleName(), role.getRoleLevel()));
        // Entry positions are the which values the switch below tests, so the two must be
        // reordered together.
        String[] entries = {text(activity, "com_veldatix_sdk_title_customer_service"),
                text(activity, "com_veldatix_sdk_title_faq"),
                text(activity, "com_veldatix_sdk_title_notice_board"),
                text(activity, "com_veldatix_sdk_title_floating_menu_web_site"),
                text(activity, "com_veldatix_sdk_facebook_homepage"),
                text(activity, "com_veldatix_sdk_switch_account"),
                text(activity, "com_veldatix_sdk_sign_out")};
        // The header replaces the plain title, so its three lines and padding show above the list.
        new AlertDialog.Builder(activity)
                .setCustomTitle(header)
                .setItems(entries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positions 0 to 4 open screens or links; 5 switches account with type 3;
                        // 6, sign out, falls to default with type 2.
                        switch (which) {
                            case 0:
                                showIssues(activity);
                                break;
                            case 1:
                                showFaqs(activity);
                                break;
                            case 2:
                                showNotices(activity);
                                break;
                            case 3:
                                // The setting is cast to String, so a value of another type throws
                                // ClassCastException.
                                open(activity, (String) VeldaTixSDK.getInstance().settings.get("gameOfficialSite"));
                                break;
                            case 4:
                                open(activity, (String) VeldaTixSDK.getInstance().settings.get("facebookFansPage"));
                                break;
                            case 5:
                                signOut(3);
                                break;
                            default:
                                signOut(2);
                                break;
                        }
                    }
                })
                .show();
    }

    /** Customer service: the user's issues (first page); one opens to its replies. */
    private static void showIssues(final Activity activity) {
        // Only page 1 is fetched, and the dialog is built inside the success callback.
        FeedbackManager.SingletonHolder.instance.fetchIssues(1, new OperateCallback<List<Issue>>() {
            @Override
            public void onSuccess(final List<Issue> issues) {
                // subjects keeps the order of issues, so the clicked position indexes issues
                // directly. An empty list still gives the dialog with its two buttons.
                String[] subjects = new String[issues.size()];
                for (int i = 0; i < subjects.length; i++) {
                    subjects[i] = issues.get(i).getSubject();
                }
                new AlertDialog.Builder(activity)
                        .setTitle(text(activity, "com_veldatix_sdk_title_customer_service"))
                        .setItems(subjects, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each tap fetches that issue's replies afresh.
                                showReplies(activity, issues.get(which));
                            }
                        })
                        .setPositiveButton(text(activity, "com_veldatix_sdk_new_issues"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This list closes on the button click, and the form opens a new
                                // list after a successful submit.
                                showNewIssue(activity);
                            }
                        })
                        .setNegativeButton(text(activity, "com_veldatix_sdk_return"), null)
                        .show();
            }

            @Override
            public void onFailure(String msg) {
                toast(activity, msg);
            }
        });
    }

    /** A form for a new issue; an empty subject or description is refused and the form stays. */
    private static void showNewIssue(final Activity activity) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // subject and detail are final so the button listener can read them after show.
        final EditText subject = new EditText(activity);
        subject.setHint(text(activity, "com_veldatix_sdk_hint_input_title"));
        form.addView(subject);
        final EditText detail = new EditText(activity);
        detail.setHint(text(activity, "com_veldatix_sdk_hint_issues_description"));
        form.addView(detail);
        // getButton returns null until the dialog is shown, so the positive button's real listener
        // can only be attached afterwards.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(text(activity, "com_veldatix_sdk_new_issues"))
                .setView(form)
                .setPositiveButton(text(activity, "com_veldatix_sdk_submit_issues"), null)
                .setNegativeButton(text(activity, "com_veldatix_sdk_cancel"), null)
                .show();
        // Set after show, in place of the button's own listener, which would close the form.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject is checked before the description, so with both empty only the title
                // hint shows. TextUtils.isEmpty lets whitespace-only text through.
                if (TextUtils.isEmpty(subject.getText())) {
                    toast(activity, "com_veldatix_sdk_toast_title_null");
                    return;
                }
                if (TextUtils.isEmpty(detail.getText())) {
                    toast(activity, "com_veldatix_sdk_toast_content_null");
                    return;
                }
                Issue issue = new Issue();
                issue.setSubject(subject.getText().toString());
                issue.setDetail(detail.getText().toString());
                // The form stays open during a submit and after a failure, so the user can retry.
                FeedbackManager.SingletonHolder.instance.submitIssue(issue, new OperateCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismissed first, then the issue list opens anew from page 1 with the new
                        // issue.
                        dialog.dismiss();
                        showIssues(activity);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(activity, msg);
                    }
                });
            }
        });
    }

    /** The issue's description and its replies (first page), with an entry to reply. */
    private static void showReplies(final Activity activity, final Issue issue) {
        FeedbackManager.SingletonHolder.instance.fetchReplies(issue.getId(), 1, new OperateCallback<List<Reply>>() {
            @Override
            public void onSuccess(List<Reply> replies) {
                String[] lines = new String[replies.size() + 1];
                lines[0] = issue.getDetail();
                for (int i = 0; i < replies.size(); i++) {
                    // Each reply line is the poster's nickname, a colon, then its contents.
                    lines[i + 1] = replies.get(i).getUserNickname() + ": " + replies.get(i).getContents();
                }
                new AlertDialog.Builder(activity)
                        .setTitle(issue.getSubject())
                        .setItems(lines, null)
                        .setPositiveButton(text(activity, "com_veldatix_sdk_submit_reply"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showNewReply(activity, issue);
                            }
                        })
                        .setNegativeButton(text(activity, "com_veldatix_sdk_return"), null)
                        .show();
            }

            @Override
            public void onFailure(String msg) {
                toast(activity, msg);
            }
        });
    }

    /** A form for a reply to the issue; once sent, the replies show again. */
    private static void showNewReply(final Activity activity, final Issue issue) {
        // A single EditText with no hint is the whole view.
        final EditText content = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(text(activity, "com_veldatix_sdk_submit_reply"))
                .setView(content)
                .setPositiveButton(text(activity, "com_veldatix_sdk_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, with no empty check, and the dialog button
                        // closes this form whatever the outcome.
                        Reply reply = new Reply();
                        reply.setContents(content.getText().toString());
                        FeedbackManager.SingletonHolder.instance.submitReply(issue.getId(), reply, new OperateCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The server's result goes through text as a resource name, so it
                                // shows unchanged unless it matches a string the app defines.
                                toast(activity, result);
                                // Replies are fetched again so the new one appears in a fresh
                                // dialog.
                                showReplies(activity, issue);
                            }

                            @Override
                            public void onFailure(String msg) {
                                toast(activity, msg);
                            }
                        });
                    }
                })
                .setNegativeButton(text(activity, "com_veldatix_sdk_cancel"), null)
                .show();
    }

    /**
     * The FAQ list: each title opens its page.
     */
    private static void showFaqs(final Activity activity) {
        // FAQs are fetched without a page argument.
        FeedbackManager.SingletonHolder.instance.fetchFaqs(new OperateCallback<List<Faq>>() {
            @Override
            public void onSuccess(List<Faq> faqs) {
                // titles and urls are parallel: entry i of each comes from FAQ i, which showLinks
                // relies on.
                String[] titles = new String[faqs.size()];
                String[] urls = new String[faqs.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = faqs.get(i).getTitle();
                    urls[i] = faqs.get(i).getUrl();
                }
                showLinks(activity, "com_veldatix_sdk_title_faq", titles, urls);
            }

            @Override
            public void onFailure(String msg) {
                toast(activity, msg);
            }
        });
    }

    /** The notice board: each notice by its date and link. */
    private static void showNotices(final Activity activity) {
        FeedbackManager.SingletonHolder.instance.fetchNotices(new OperateCallback<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> notices) {
                String[] labels = new String[notices.size()];
                String[] urls = new String[notices.size()];
                for (int i = 0; i < labels.length; i++) {
                    urls[i] = notices.get(i).getLinkUrl();
                    // Each label is the creation time, a newline, then the link itself.
                    labels[i] = notices.get(i).getCreateTime() + "\n" + urls[i];
                }
                showLinks(activity, "com_veldatix_sdk_title_notice_board", labels, urls);
            }

            @Override
            public void onFailure(String msg) {
                toast(activity, msg);
            }
        });
    }

    /** A list of entries, each opening its link. */
    private static void showLinks(final Activity activity, String title, String[] labels, final String[] urls) {
        // title is a resource name and is resolved here through text.
        new AlertDialog.Builder(activity)
                .setTitle(text(activity, title))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes labels, and urls shares their order.
                        open(activity, urls[which]);
                    }
                })
                .setNegativeButton(text(activity, "com_veldatix_sdk_return"), null)
                .show();
    }

    private static void open(Activity activity, String url) {
        // The URL is parsed as given; if no app can view it, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Switch account (3) or sign out (2): the SDK forgets the sign-in and the game hears of it. */
    private static void signOut(int signOutType) {
        // With loginInfo cleared, a later show only toasts the not-signed-in hint.
        SdkSession.Holder.instance.loginInfo = null;
        // The type argument, 3 or 2, tells the game which entry was chosen.
        YGInterfaceManager.getInstance().signOutCallback.onSuccess(signOutType);
    }

    private static String text(Activity activity, String name) {
        // A name the app doesn't define comes back as the name itself.
        return ResourceUtils.getString(activity, name);
    }

    private static void toast(Activity activity, String name) {
        // The name passes through text, so both resource names and plain messages, such as
        // callback errors, can be shown.
        Toast.makeText(activity, text(activity, name), Toast.LENGTH_SHORT).show();
    }
}
