/*
 * Checks push, share and link behaviour. The main screen turns the push agent on or off from the
 * stored setting, and a login logs the bound alias for the user id. A share the platform does not
 * grant fails with a toast while a shown success is recorded with its type and source. The Me
 * tab's recommend dialog copies the app link, a #topic# in a text opens the topic detail that asks
 * for that title, and the pay-result receiver is declared and takes a result.
 */
package com.braneren.rrmj.society.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import com.braneren.rrmj.link.LinkyUtils;
import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.WXPayBroadCast;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.dialog.ShareDialog;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.SettingPrefs;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.MainActivityTest;
import com.braneren.rrmj.society.ui.community.video.CommunitySearchActivity;
import com.braneren.rrmj.society.ui.me.UserMeFragment;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.topic.TopicDetailActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Push, share, recommending the app, topic links and the pay-result receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushShareLinkTest extends AppTestSupport {

    /**
     * The test application, used for the push agent, the clipboard and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theMainScreenFollowsThePushSettingAndALoginBindsTheUserAlias() {
        // The setting is stored before the main screen starts, which applies it to the push agent
        // on setup.
        SettingPrefs.setMessagePushEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(PushAgent.getInstance(app).isEnabled());
        SettingPrefs.setMessagePushEnabled(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PushAgent.getInstance(app).isEnabled());

        // setUser gives the login request this user, id 42, so the alias logged must name 42.
        server.setUser("{\"user\":{\"id\":42,\"token\":\"tk\",\"nickName\":\"Ann\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        tap(login.findViewById(R.id.btn_login_login));
        // The login screen finishes once the login has gone through, so the alias log is written
        // by then.
        waitUntil(login::isFinishing);
        assertTrue(ShadowLog.getLogsForTag(LoginActivity.TAG).stream().anyMatch(l -> l.msg.equals("addAlias true 42")));
    }

    @Test
    public void aShareThatThePlatformDoesNotGrantFailsAndASuccessfulOneIsRecorded() {
        Activity detail = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
        boolean[] failed = {false};
        // Share type 3 is what the record request must carry after a success.
        new ShareClickListener(detail, "Title", "Text", "http://127.0.0.1:1/s", "").setRecordShareType(3)
                .setDialogShareFailureCallback(() -> failed[0] = true).onClick(null);
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        // The platform does not grant this share here, so the failure callback runs, the toast
        // reads 分享失败 and the dialog stays open.
        tap(share.findViewById(R.id.tv_share_weixin));
        assertTrue(failed[0]);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isShowing());

        // Showing a WEIXIN success records the share, sent with comeFrom WECHAT and the type set
        // above.
        share.showSuccess("WEIXIN");
        waitUntil(() -> !server.requests("share/recordBehavior").isEmpty());
        assertEquals("3", server.requests("share/recordBehavior").get(0).params.get("shareType"));
        assertEquals("WECHAT", server.requests("share/recordBehavior").get(0).params.get("comeFrom"));
    }

    @Test
    public void theRecommendDialogOfTheMeTabCopiesTheAppLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide image can cover the screen, so it is tapped away before each tap on the main
        // screen.
        MainActivityTest.tapAwayGuide(main);
        tapTab(main, R.id.rbtn_my_selector);
        MainActivityTest.tapAwayGuide(main);
        tap(main.findViewById(R.id.tv_user_me_recommend));
        UserMeFragment me = (UserMeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserMeFragment).findFirst().get();
        // The recommend dialog lives in a dialog fragment tagged "RecommendApp" under the Me
        // fragment.
        Dialog dialog = ((DialogFragment) me.getChildFragmentManager().findFragmentByTag("RecommendApp")).getDialog();
        // QQ sharing is not granted here either and ends in the failure toast.
        tap(dialog.findViewById(R.id.tv_share_QQ));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The custom entry copies the recommend link to the clipboard.
        tap(dialog.findViewById(R.id.tv_share_custom));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiUrls.getRecommendAppUrl(), clip.getText().toString());
    }

    @Test
    public void aTopicInATextOpensTheTopicDetailWhichAsksForIt() {
        Activity host = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
        // Only the #...# part becomes a link, so there is exactly one clickable span.
        Spanned text = (Spanned) LinkyUtils.addTopic(host, "看 #权力的游戏# 了");
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Any TextView serves as the clicked view; the click starts the topic detail from the
        // host.
        links[0].onClick(new android.widget.TextView(host));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TopicDetailActivity.class, next).setup();
        waitUntil(() -> !server.requests("topic/detail").isEmpty());
        // The title is sent with its hash signs, as it stood in the text.
        assertEquals("#权力的游戏#", server.requests("topic/detail").get(0).params.get("topicTitle"));
    }

    @Test
    public void thePayResultReceiverIsDeclaredForTheHost() throws Exception {
        // The receiver must be declared in the manifest for the package manager to find it.
        ComponentName receiver = new ComponentName(app, WXPayBroadCast.class);
        assertEquals(WXPayBroadCast.class.getName(), app.getPackageManager().getReceiverInfo(receiver, 0).name);
        // A result with errCode 0 must be taken without throwing.
        new WXPayBroadCast().onReceive(app, new Intent().setComponent(receiver).putExtra("data", "{\"errCode\":0}"));
    }
}
