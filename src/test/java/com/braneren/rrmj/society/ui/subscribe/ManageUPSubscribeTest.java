/*
 * Drives the uploader management screen, opened on page 1, where the stubbed subscription list
 * shows uploader 42. The foucs_linear button first takes a guest to login. After login() the same
 * button toggles: the first tap unsubscribes and the second subscribes again. Each toggle is
 * confirmed by its toast and by zimuzuId 42 in the request.
 */
package com.braneren.rrmj.society.ui.subscribe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageUPSubscribeTest extends DynamicTestSupport {

    /** On "我的订阅" an uploader is unsubscribed and subscribed again by its id; logged out, login first. */
    @Test
    public void b2MyUploadersAreUnsubscribedAndSubscribedByTheirIds() {
        // isFocus true makes the first signed-in tap an unsubscribe. recommendList is also given
        // an empty answer.
        server.put("uper/subscribeList", "{\"results\":[{\"id\":42,\"name\":\"字幕组A\",\"isFocus\":true}],\"total\":1}")
                .put("uper/recommendList", "{\"results\":[],\"total\":0}")
                .put("uper/unsubscribe", "{}").put("uper/subscribe", "{}");
        // The 1 passed to goManageUPSubscribeActivity is the page the pager opens on, as the next
        // line checks.
        Activity manage = open(startedBy(a -> ActivityUtils.goManageUPSubscribeActivity(a, 1)));
        assertEquals(1, ((ViewPager) manage.findViewById(R.id.view_pager)).getCurrentItem());
        waitUntil(() -> findText(content(manage), "字幕组A") != null);
        tap(manage.findViewById(R.id.foucs_linear));
        assertEquals(LoginActivity.class.getName(), nextScreen(manage));

        // The session is saved while the screen stays open, and the next tap is expected to act as
        // the signed-in user.
        login();
        tap(manage.findViewById(R.id.foucs_linear));
        waitUntil(() -> "已取消订阅".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("42", server.requests("uper/unsubscribe").get(0).params.get("zimuzuId"));
        // After the unsubscribe, the same button subscribes uploader 42 again.
        tap(manage.findViewById(R.id.foucs_linear));
        waitUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("42", server.requests("uper/subscribe").get(0).params.get("zimuzuId"));
    }
}
