/*
 * Checks the subscriptions page of the home screen in three states. Logged out, it recommends
 * uploaders. Logged in, it lists my uploaders' updates, and opening one clears its count. Logged
 * in with none, it turns to the recommendations. subscriptions builds MainActivity and reaches the
 * page through HomeTestSupport, so each test must put its stubs and call login() before calling
 * it.
 */
package com.braneren.rrmj.society.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscribeMainTest extends DynamicTestSupport {

    /**
     * One recommended uploader shared by two tests; its nickName is the text findText looks for.
     */
    static final String RECOMMENDED = "{\"results\":[{\"id\":41,\"nickName\":\"推荐UP\"}],\"total\":1}";

    /** The subscriptions page: the third page of the home tab. */
    private View subscriptions() {
        // A fresh MainActivity per call, so the page loads with whatever stubs and session exist
        // at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTestSupport.homePage(main, 2);
        return HomeTestSupport.tabPage(main, 0);
    }

    /** Logged out, the subscriptions page recommends uploaders. */
    @Test
    public void b1LoggedOutThePageRecommendsUploaders() {
        server.put("uper/recommendList", RECOMMENDED);
        View page = subscriptions();
        waitUntil(() -> findText(page, "推荐UP") != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_for_subscribe).getVisibility());
    }

    /** Logged in, it lists my uploaders' updates; opening one clears its update count on the server. */
    @Test
    public void loggedInItListsMyUploadersAndClearsAnUpdateWhenOpened() {
        // lastUpdateCount 3 is shown as the text 3, which must disappear once the uploader is
        // opened.
        server.put("uper/mySubscribeList", "{\"results\":[{\"id\":42,\"title\":\"我的UP\",\"lastUpdateCount\":3}],\"total\":1}")
                .put("uper/updateStatus", "{}");
        login();
        View page = subscriptions();
        waitUntil(() -> findText(page, "我的UP") != null && findText(page, "3") != null);

        // The text's parent is the row, which is what takes the tap.
        tap((View) findText(page, "我的UP").getParent());
        // Both conditions are polled together: exactly one updateStatus request is recorded and no
        // 3 is left on the page.
        waitUntil(() -> server.requests("uper/updateStatus").size() == 1 && findText(page, "3") == null);
        assertEquals("42", server.requests("uper/updateStatus").get(0).params.get("uperId"));
    }

    /** Logged in with no uploaders yet, the page turns to the recommendations. */
    @Test
    public void withNoUploadersThePageTurnsToTheRecommendations() {
        // An empty subscription list with a total of 0 must lead the page to the stubbed
        // recommendations.
        server.put("uper/mySubscribeList", "{\"results\":[],\"total\":0}").put("uper/recommendList", RECOMMENDED);
        login();
        View page = subscriptions();
        waitUntil(() -> findText(page, "推荐UP") != null);
        assertNull(findText(page, "我的UP"));
        // The list request must carry the token that login() stored, which shows it was made
        // signed in.
        assertEquals("tk7", server.requests("uper/mySubscribeList").get(0).params.get("token"));
    }
}
