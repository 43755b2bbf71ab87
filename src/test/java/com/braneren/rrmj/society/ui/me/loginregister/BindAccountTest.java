/*
 * Tests the account-binding screen reached from settings after LoginTest.signIn, with user info
 * giving a bound phone and a QQ account named bob. Unbinding QQ goes through a confirmation dialog
 * and an sns/unbind request, after which the row shows the bind_qq text and the button reads the
 * bind text again. Changing the phone leads, through another dialog, to RegisterActivity, which
 * verifies the token and updates UserSession. Binding a social account fails authorisation here,
 * so no sns/bind request goes out.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.me.myinfo.MyInfoBindActivity;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bound accounts after a login; unbind a social account, change the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest extends AppTestSupport {

    private MyInfoBindActivity openFromSettings() {
        LoginTest.signIn(server);
        server.put("user/info", "{\"mobile\":\"13800138000\",\"qq\":\"bob\"}");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_setting_account));
        MyInfoBindActivity bind = Robolectric.buildActivity(MyInfoBindActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waiting for the QQ row to read bob makes sure user/info has been answered before any
        // test taps.
        waitUntil(() -> "bob".equals(((TextView) bind.findViewById(R.id.tv_userInfo_bind_qq)).getText().toString()));
        return bind;
    }

    /** Answers the confirmation dialog (a support AlertDialog) with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, such as a request or a started
        // screen, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unbindQqAndChangeTheBoundPhone() {
        // put returns the server, so several answers chain in one statement.
        server.put("sns/unbind", "{}").put("user/tokenVerify", "{}").put("user/passwordStatus", "{\"hasPassword\":true}");
        MyInfoBindActivity bind = openFromSettings();
        assertEquals("13800138000", ((TextView) bind.findViewById(R.id.tv_userInfo_bind_mobile)).getText().toString());
        // While QQ is bound, its button offers the unbind text.
        assertEquals("解绑", ((TextView) bind.findViewById(R.id.btn_userInfo_bind_qq)).getText().toString());

        tap(bind.findViewById(R.id.btn_userInfo_bind_qq));
        confirm();
        waitUntil(() -> bind.getString(R.string.bind_qq).equals(((TextView) bind.findViewById(R.id.tv_userInfo_bind_qq)).getText().toString()));
        // The unbind request names the platform qq and carries the token tk7.
        assertEquals("qq", server.requests("sns/unbind").get(0).params.get("plat"));
        assertEquals("tk7", server.requests("sns/unbind").get(0).params.get("token"));

        tap(bind.findViewById(R.id.btn_userInfo_bind_mobile));
        confirm();
        Intent next = shadowOf(bind).getNextStartedActivity();
        // The confirmed change starts RegisterActivity; it is built from that intent so its extras
        // apply.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.et_register_phone)).setText("13900139000");
        ((EditText) register.findViewById(R.id.et_register_verification)).setText("1234");
        tap(register.findViewById(R.id.btn_register_register));
        waitUntil(register::isFinishing);
        assertEquals("tk7", server.requests("user/tokenVerify").get(0).params.get("token"));
        // After the change, UserSession holds the new number 13900139000.
        assertEquals("13900139000", UserSession.getInstance().mobile);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingASocialAccountIsNotGrantedSoNothingIsBound() {
        MyInfoBindActivity bind = openFromSettings();
        tap(bind.findViewById(R.id.btn_userInfo_bind_weibo));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // A failed authorisation shows its toast and sends no sns/bind request.
        assertTrue(server.requests("sns/bind").isEmpty());
    }

    @Test
    public void anUnboundAccountCanBeBoundAgain() {
        server.put("sns/unbind", "{}");
        MyInfoBindActivity bind = openFromSettings();
        TextView qq = bind.findViewById(R.id.btn_userInfo_bind_qq);
        tap(qq);
        confirm();
        // Once unbound, the same button reads the bind text; the second tap then tries to bind and
        // fails like any social account.
        waitUntil(() -> "绑定".equals(qq.getText().toString()));
        tap(qq);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
