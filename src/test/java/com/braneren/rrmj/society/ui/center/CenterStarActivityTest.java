/*
 * Checks the star profile screen, opened the way the app opens it: through the click listener,
 * with a star id of 9. Each test stubs the profile call, whose dynamics list may be filled or
 * empty, and then launches the screen from the intent the listener started. The tests cover
 * showing the profile, sending a follow for a signed-in user, sending a signed-out user to login,
 * and opening the page that lists all dynamics.
 */
package com.braneren.rrmj.society.ui.center;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoStarCenterClickListener;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterStarActivityTest extends DiscoverTestSupport {

    /**
     * One dynamic by author 9. Tests splice it into the profile's activeList, or put a copy with
     * other text into the full list.
     */
    static final String ACTIVE = "{\"id\":81,\"actionTypeInt\":0,\"cnText\":\"star dynamic\",\"author\":{\"id\":9,\"nickName\":\"Amy\"}}";

    /** Opened the way the news and dynamic lists do, through GoStarCenterClickListener. */
    private CenterStarActivity open() {
        return open(ACTIVE);
    }

    /**
     * The given text is placed raw between the brackets of activeList, so an empty string gives a
     * star with no dynamics.
     */
    private CenterStarActivity open(String actives) {
        server.put("actor/index", "{\"name\":\"Amy Star\",\"enName\":\"Amy\",\"profession\":\"actor\",\"country\":\"US\","
                + "\"isFocus\":false,\"seasons\":[{\"id\":5,\"title\":\"Night Show\"}],\"seasonCount\":1,"
                + "\"activeList\":[" + actives + "]}");
        server.put("star/addFocus", "{}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener starts the screen on a plain host activity. nextStarted takes that intent,
        // so the screen is built with the extras the listener put on it.
        new GoStarCenterClickListener(from, 9L).onClick(new View(from));
        return Robolectric.buildActivity(CenterStarActivity.class, nextStarted(from)).setup().get();
    }

    /** Scrolls past the profile header to the latest dynamics. */
    private static void showDynamics(CenterStarActivity page) {
        ((ListView) page.findViewById(R.id.id_stickynavlayout_innerscrollview)).setSelection(2);
    }

    @Test
    public void starCentreShowsTheProfileAndDynamicsAndFollowingIsSent() {
        signIn();
        CenterStarActivity page = open();
        waitForText(page, "Amy Star");
        showDynamics(page);
        waitForText(page, "star dynamic");
        // The id given to the listener comes back as the actorId of the profile request.
        assertEquals("9", server.requests("actor/index").get(0).params.get("actorId"));
        TextView follow = page.findViewById(R.id.tv_add_focus);
        assertEquals(page.getString(R.string.discovery_tv_add_focus), follow.getText().toString());

        AppTestSupport.tap(page.findViewById(R.id.llyt_add_focus));
        waitUntil(() -> server.requests("star/addFocus").size() == 1);
        assertEquals("9", server.requests("star/addFocus").get(0).params.get("starId"));
        // The follow carries the star id and the token of the default sign-in, and the button's
        // label then switches to the followed string.
        assertEquals("tk7", server.requests("star/addFocus").get(0).params.get("token"));
        waitUntil(() -> page.getString(R.string.discovery_tv_add_focus2).equals(follow.getText().toString()));
    }

    /** A star with no dynamics still shows the profile and works, and can be followed. */
    @Test
    public void aStarWithoutDynamicsShowsTheProfile() {
        signIn();
        CenterStarActivity page = open("");
        waitForText(page, "Amy Star");
        waitForText(page, "Night Show");
        AppTestSupport.tap(page.findViewById(R.id.llyt_add_focus));
        waitUntil(() -> server.requests("star/addFocus").size() == 1);
    }

    @Test
    public void followingNeedsLoginAndAllDynamicsOpenOnTheirOwnPage() {
        server.put("actor/activeList", "{\"total\":1,\"results\":[" + ACTIVE.replace("star dynamic", "older dynamic") + "]}");
        CenterStarActivity page = open();
        waitForText(page, "Amy Star");
        AppTestSupport.tap(page.findViewById(R.id.llyt_add_focus));
        // When signed out, tapping follow starts login and sends no follow request.
        assertEquals(LoginActivity.class.getName(), target(nextStarted(page)));
        assertEquals(0, server.requests("star/addFocus").size());

        // scrolls on past the latest dynamic to the button under it
        ((ListView) page.findViewById(R.id.id_stickynavlayout_innerscrollview)).setSelection(3);
        AppTestSupport.tap(page.findViewById(R.id.btn_starcenter_more));
        Intent all = nextStarted(page);
        assertEquals(CenterAllDynamicListActivity.class.getName(), target(all));
        // The full list is built from the intent the more button started, and it fetches with the
        // same actorId 9.
        CenterAllDynamicListActivity list = Robolectric.buildActivity(CenterAllDynamicListActivity.class, all).setup().get();
        waitForText(list, "older dynamic");
        assertEquals("9", server.requests("actor/activeList").get(0).params.get("actorId"));
    }
}
