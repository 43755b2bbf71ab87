/*
 * Checks the TV show screen reached from a show forum's homepage link, then its review list and
 * the rating flow. openFromForum stubs the forum and show calls and follows the real chain of
 * launches: first the forum intent, then the intent the link starts. rate drives the floating menu
 * and the rating popup. One test sends a rating and sees the new score shown. The other stubs a
 * refusal and sees its message while the old score stays.
 */
package com.braneren.rrmj.society.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.ui.community.CommunityDetailActivity;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CenterTVActivityTest extends DiscoverTestSupport {

    /** Opened from a show's forum page, whose "show homepage" link hands on the forum. */
    private CenterTVActivity openFromForum() {
        server.put("community/info", "{\"id\":12,\"seriesId\":120,\"name\":\"Show forum\"}");
        server.put("forum/topArticle", "{\"results\":[]}");
        server.put("forum/articleList", "{\"total\":0,\"results\":[]}");
        // A refused rating leaves this show score of 7.0 on screen.
        server.put("series/index", "{\"name\":\"Night Show\",\"enName\":\"Night\",\"score\":\"7.0\",\"bc\":\"HBO\","
                + "\"reportList\":[{\"id\":91,\"title\":\"a fine review\",\"brief\":\"worth it\"}]}");
        // Only the forum id 12 is set; the series id 120 reaches the show screen through the
        // community/info reply.
        ForumParcel forum = new ForumParcel();
        forum.setId(12);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCommunityDetailActivity(from, 2, forum);
        CommunityDetailActivity forumPage = Robolectric.buildActivity(CommunityDetailActivity.class, nextStarted(from)).setup().get();
        waitForText(forumPage, "Show forum");
        AppTestSupport.tap(forumPage.findViewById(R.id.tv_go_shows_homepage));
        Intent centre = nextStarted(forumPage);
        assertEquals(CenterTVActivity.class.getName(), target(centre));
        CenterTVActivity page = Robolectric.buildActivity(CenterTVActivity.class, centre).setup().get();
        waitForText(page, "Night Show");
        return page;
    }

    /** Opens the floating menu and rates the show with the given stars in the rating window. */
    private static void rate(CenterTVActivity page, float stars) {
        AppTestSupport.tap(((FloatingActionMenu) page.findViewById(R.id.fab_menu)).getMenuIconView());
        // Advances the main looper by half a second so the menu has opened before its rating item
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppTestSupport.tap(page.findViewById(R.id.fab_menu_pingfen));
        // The rating window is a PopupWindow, not one of the activity's views, so it is found
        // through the application's shadow.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        ((RatingBar) window.getContentView().findViewById(R.id.rb_pingfen)).setRating(stars);
        AppTestSupport.tap(window.getContentView().findViewById(R.id.btn_ok));
    }

    @Test
    public void tvCentreShowsTheShowAndItsReviewsAndARatingIsSent() {
        signIn();
        CenterTVActivity page = openFromForum();
        // The show is looked up by 120, the seriesId from the forum info, not by the forum id 12.
        assertEquals("120", server.requests("series/index").get(0).params.get("seriesId"));
        ((ListView) page.findViewById(R.id.id_stickynavlayout_innerscrollview)).setSelection(2);
        waitForText(page, "a fine review");

        server.put("series/uploadScore", "{\"score\":\"7.5\"}");
        rate(page, 4f);
        waitUntil(() -> server.requests("series/uploadScore").size() == 1);
        // Four stars go out as score 8.0, twice the star count, and the reply's 7.5 then replaces
        // the shown score.
        assertEquals("8.0", server.requests("series/uploadScore").get(0).params.get("score"));
        assertEquals("120", server.requests("series/uploadScore").get(0).params.get("seriesId"));
        TextView shown = page.findViewById(R.id.tv_rate);
        waitUntil(() -> "7.5".equals(shown.getText().toString()));
    }

    @Test
    public void aRefusedRatingShowsTheServerMessage() {
        signIn();
        CenterTVActivity page = openFromForum();
        server.putError("series/uploadScore", 301, "already rated");
        rate(page, 3f);
        // For error code 301 with a message, the screen toasts the server's text and keeps the
        // score it had, 7.0.
        waitUntil(() -> "already rated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7.0", ((TextView) page.findViewById(R.id.tv_rate)).getText().toString());
    }
}
