/*
 * Drives the user center dialogs that GarronexSdk opens from a signed-in game, pressing buttons
 * and picking list items through Robolectric's AlertDialog shadows and settling after each step.
 * userCenter submits the role before opening the dialog, so the header can show it. pick and press
 * return whichever dialog is latest afterwards, so chaining them walks from one screen to the
 * next. Results are checked against the roles stored in FeedbackServices, the server's account
 * nickname, started intents, toasts and log tags.
 */
package com.veldatix.sdk.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronex.main.GameMainActivity;
import com.garronex.sdk.GarronexSdk;
import com.veldatix.sdk.common.SdkSession;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.FeedbackServices;
import stubs.UnityHost;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private GameMainActivity activity;
    private GarronexSdk sdk;

    @Before
    public void signIn() throws Exception {
        activity = UnityHost.launch(UnityHost.server().url() + "/api");
        sdk = activity.getGarronexSdk();
        sdk.login();
        UnityHost.settle();
        assertTrue(sdk.isLogin());
    }

    /**
     * Role JSON with every key gameInfoUpdate needs; its level of 100 matches the
     * complete_100_level events asserted below.
     */
    private static JSONObject role() throws Exception {
        return new JSONObject().put("gameRoleID", "r1").put("gameRoleName", "Hero").put("gameRoleLevel", "100")
                .put("serverID", "s1").put("serverName", "Server 1").put("vipLevel", "3");
    }

    private AlertDialog userCenter() throws Exception {
        // Sends the role before opening the user center, so the header can show server, name and
        // level.
        sdk.gameInfoUpdate(role(), "0", "enterServer");
        sdk.showUserCenter();
        UnityHost.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the entry with this text in the latest list dialog and lets the answer come. */
    private static AlertDialog pick(String label) {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Looks up the label's position among the dialog's items, which is the index clickOnItem
        // needs.
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(label));
        UnityHost.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Returns the latest dialog after the click, which is the same dialog when it stays open, as
     * with a missing subject.
     */
    private static AlertDialog press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        UnityHost.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * True if any log line under the tag contains the text anywhere in its message.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gameInfoUpdateSubmitsTheRoleAndLogsLevelEvents() throws Exception {
        sdk.gameInfoUpdate(role(), "0", "enterServer");
        UnityHost.settle();

        JSONObject submitted = FeedbackServices.roles.get(sdk.getUserId());
        assertEquals("Hero", submitted.getString("roleName"));
        // The "enterServer" submission is stored under the user id with roleName from gameRoleName
        // and type "3".
        assertEquals("3", submitted.getString("type"));
        assertTrue(logged("GarronexSdk", "onSuccess: 上传成功"));
        assertTrue(logged("AppsFlyer", "complete_100_level"));
        assertTrue(logged("FirebaseAnalytics", "complete_100_level"));

        // The second update lacks serverName, so it logs "gameInfoUpdate error" and the stored
        // role stays the same object, meaning nothing was resubmitted.
        JSONObject partial = role().put("gameRoleName", "Other");
        partial.remove("serverName");
        sdk.gameInfoUpdate(partial, "0", "levelup");
        UnityHost.settle();
        assertTrue(logged("GarronexSdk", "gameInfoUpdate error"));
        assertSame(submitted, FeedbackServices.roles.get(sdk.getUserId()));
    }

    @Test
    public void userCenterShowsTheAccountAndRoleAndOpensTheOfficialSite() throws Exception {
        AlertDialog dialog = userCenter();

        String header = ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString();
        String uid = sdk.getUserId();
        // The header has three lines: the nickname, "ID: " plus the uid, and "server · role · Lv.
        // level", for example "Server 1 · Hero · Lv. 100".
        assertEquals(UnityHost.server().account(uid).getString("nickname") + "\nID: " + uid + "\nServer 1 · Hero · Lv. 100", header);
        pick("Official site");
        // Official site starts an activity whose data is the gameOfficialSite setting from the
        // server.
        assertEquals("https://game.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void customerServiceAddsAnIssueAndAReply() throws Exception {
        userCenter();
        // Customer service shows the issue list, and its positive button opens the new-issue form,
        // a LinearLayout holding the subject field first and the content field second.
        AlertDialog form = press(pick("Customer service"), DialogInterface.BUTTON_POSITIVE);
        LinearLayout fields = (LinearLayout) shadowOf(form).getView();
        ((EditText) fields.getChildAt(1)).setText("I lost my sword\nafter the update");
        // With no subject, the form stays open and a toast asks for one.
        assertSame(form, press(form, DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please enter a subject.", ShadowToast.getTextOfLatestToast());

        ((EditText) fields.getChildAt(0)).setText("Lost item");
        // After a valid submit, the issue list comes back holding the new subject.
        AlertDialog issues = press(form, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new CharSequence[] {"Lost item"}, shadowOf(issues).getItems());

        // Picking the issue shows its replies: the issue content comes first, and a new reply
        // appears as "nickname: text".
        AlertDialog replies = pick("Lost item");
        AlertDialog reply = press(replies, DialogInterface.BUTTON_POSITIVE);
        ((EditText) shadowOf(reply).getView()).setText("Still missing");
        replies = press(reply, DialogInterface.BUTTON_POSITIVE);
        String nickname = UnityHost.server().account(sdk.getUserId()).getString("nickname");
        assertArrayEquals(new CharSequence[] {"I lost my sword\nafter the update", nickname + ": Still missing"},
                shadowOf(replies).getItems());
    }

    @Test
    public void faqAndNoticeBoardListTheServersEntries() throws Exception {
        userCenter();
        AlertDialog faqs = pick("FAQ");
        // The FAQ list shows titles, and picking one starts an activity with that entry's link.
        assertArrayEquals(new CharSequence[] {"How do I switch account?", "I paid but got nothing"}, shadowOf(faqs).getItems());
        pick("I paid but got nothing");
        assertEquals("https://game.example/faq/2", shadowOf(activity).getNextStartedActivity().getDataString());

        userCenter();
        AlertDialog notices = pick("Notice board");
        // Each notice entry shows its time and its link on two lines.
        assertArrayEquals(new CharSequence[] {"2026-12-01 10:00:00\nhttps://game.example/notice/1"}, shadowOf(notices).getItems());
    }

    @Test
    public void switchAccountAndSignOutTellTheGame() throws Exception {
        userCenter();
        // Switch account clears the session, tells Unity onLogoutSuccess and sets the auto-login
        // value back to 2.
        pick("Switch account");
        assertNull(SdkSession.Holder.instance.loginInfo);
        assertFalse(sdk.isLogin());
        assertTrue(logged("Unity", "onLogoutSuccess"));
        assertEquals(2, sdk.getDataForAutoLogin(activity));
        sdk.login();
        UnityHost.settle();
        assertTrue(sdk.isLogin());

        userCenter();
        // Sign out also ends the session, but the auto-login value reads 1 afterwards, unlike
        // after switch account; login works again in both cases.
        pick("Sign out");
        assertFalse(sdk.isLogin());
        assertEquals(1, sdk.getDataForAutoLogin(activity));
        sdk.login();
        UnityHost.settle();
        assertTrue(sdk.isLogin());
    }
}
