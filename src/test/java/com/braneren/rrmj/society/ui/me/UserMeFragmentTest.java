/*
 * Exercises the Me tab of MainActivity against the fake server: a logged-in profile card with its
 * message badge and daily sign-in, the entries that send a logged-out user to login, and logging
 * out from settings. Every test reaches the tab through openMeTab. awaits looks through Volley's
 * request queue to tell whether a reply is still outstanding. That lets a test change a canned
 * answer only after the earlier request for it has been served.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab's profile card, daily sign-in, message badge and menu entries. */
@RunWith(RobolectricTestRunner.class)
public class UserMeFragmentTest extends MeTestSupport {

    private MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, R.id.rbtn_my_selector);
        // on first run a guide image lies over the tab; the user taps it away
        View guide = guide(main.findViewById(android.R.id.content), main.findViewById(R.id.view_pager_main));
        // A height above zero as well as isShown means the image really covers the tab; otherwise
        // it is left alone.
        if (guide.isShown() && guide.getHeight() > 0) {
            tap(guide);
        }
        return main;
    }

    /** The main screen's own guide image; a page of its pager may hold another one of that id. */
    private static View guide(View view, View pager) {
        // Depth-first search from the content root; the first view with the guide id wins.
        if (view.getId() == R.id.ibtn_guide_page) {
            return view;
        }
        // The pager is never descended into, so an image of the same id on one of its pages is
        // never returned; null means there is none outside the pager.
        if (view != pager && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = guide(((ViewGroup) view).getChildAt(i), pager);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the app still waits for an answer from the path. */
    private static boolean awaits(String path) {
        // A one-element array lets the lambda set the flag, since a lambda can only read
        // effectively final locals.
        boolean[] found = {false};
        // cancelAll serves only to visit every queued request: the filter always returns false, so
        // nothing is cancelled.
        CApplication.getRequestQueue().cancelAll(request -> {
            // The leading slash keeps a longer path that merely ends in the same letters, such as
            // one ending in xuser/info, from matching.
            found[0] |= request.getUrl().endsWith("/" + path);
            return false;
        });
        return found[0];
    }

    @Test
    public void theLoggedInUserSeesProfileBadgeAndSignsIn() {
        login();
        server.put("user/info", "{\"user\":{\"id\":7,\"nickName\":\"Lin\",\"level\":4,\"silverCount\":150,\"hasSignIn\":false}}");
        server.put("user/msgCount", "{\"msgCount\":5,\"likeCount\":2,\"atCount\":3}");
        server.put("user/signIn", "{}");
        MainActivity main = openMeTab();
        // Waiting on both the message count 5 and a level text ending in Lv.4 means both the
        // msgCount and the info answers have been applied before the card is checked.
        waitUntil(() -> "5".equals(text(main, R.id.tv_tongzhi_num)) && text(main, R.id.tv_user_me_level).endsWith("Lv.4"));
        assertEquals("Lin", text(main, R.id.tv_user_me_name));
        assertEquals("150", text(main, R.id.tv_user_me_coin_count));
        assertFalse(shown(main.findViewById(R.id.btn_goLogin)));
        View badge = main.findViewById(R.id.textview_count_my);
        View myTab = main.findViewById(R.id.rbtn_my_selector);
        // The badge must be on screen, have a width and start at or right of the Me tab's left
        // edge, which places it on that tab.
        assertTrue(badge.isShown() && badge.getWidth() > 0 && badge.getLeft() >= myTab.getLeft());

        // after signing in, the server's user info says so too; the answers asked for before are
        // taken in first, as one of them saying so would keep the tap from signing in
        waitUntil(() -> !awaits("user/info"));
        // The new answer reports hasSignIn true, with the coins raised from 150 to 155.
        server.put("user/info", "{\"user\":{\"id\":7,\"nickName\":\"Lin\",\"level\":4,\"silverCount\":155,\"hasSignIn\":true}}");
        tap(main.findViewById(R.id.ll_user_me_signin));
        waitUntil(() -> server.requests("user/signIn").size() == 1
                && text(main, R.id.tv_user_me_signin).equals(main.getString(R.string.mew_btn_has_signin)));
        // The sign-in request must carry the token tk7 that the logged-in session uses.
        assertEquals("tk7", server.requests("user/signIn").get(0).params.get("token"));

        // With a login, the notice row and the favourites entry open their own screens.
        tap(main.findViewById(R.id.rl_tongzhi_view));
        assertEquals("MyMessageActivity", nextScreen(main));
        tap(main.findViewById(R.id.ll_favorite));
        assertEquals("CollectionActivity", nextScreen(main));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        MainActivity main = openMeTab();
        assertTrue(shown(main.findViewById(R.id.btn_goLogin)));
        assertFalse(main.findViewById(R.id.textview_count_my).isShown());
        assertEquals(main.getString(R.string.tv_user_un_login_name), text(main, R.id.tv_user_me_name));
        // logged out, the card shows no sign-in box to tap
        assertFalse(shown(main.findViewById(R.id.ll_user_me_signin)));
        // These three entries need a login, so each tap must start LoginActivity; history is
        // checked apart because it opens without one.
        for (int id : new int[]{R.id.ll_favorite, R.id.rl_tongzhi_view, R.id.tv_user_me_contribute}) {
            tap(main.findViewById(id));
            assertEquals("LoginActivity", nextScreen(main));
        }
        tap(main.findViewById(R.id.ll_history));
        assertEquals("TVHistoryActivity", nextScreen(main));
        // While logged out, no sign-in request may reach the server.
        assertTrue(server.requests("user/signIn").isEmpty());
    }

    @Test
    public void loggingOutInSettingsRestoresTheLoggedOutCard() {
        login();
        server.put("user/info", "{\"user\":{\"id\":7,\"nickName\":\"Lin\",\"level\":4}}");
        server.put("user/msgCount", "{\"msgCount\":1}");
        MainActivity main = openMeTab();
        waitUntil(() -> "1".equals(text(main, R.id.tv_tongzhi_num)));
        tap(main.findViewById(R.id.ll_my_install));
        // The intent the Me tab started is built into a running MySettingActivity, so logout runs
        // in the same app as main.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(settings.findViewById(R.id.btn_user_exit_login));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings screen finishing shows the logout went through; main stays alive, so its
        // card can be checked afterwards.
        waitUntil(settings::isFinishing);

        assertEquals(main.getString(R.string.tv_user_un_login_name), text(main, R.id.tv_user_me_name));
        assertTrue(shown(main.findViewById(R.id.btn_goLogin)));
        // After logout the message count is hidden again.
        assertFalse(shown(main.findViewById(R.id.tv_tongzhi_num)));
    }
}
