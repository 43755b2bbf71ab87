/*
 * Robolectric tests of the recommended-subscription card screen, driven by a test server that
 * returns fixed replies per API path and records each request. Each test sets the replies before
 * building the activity, because the screen asks for its cards as it starts. The tests then poll
 * with waitUntil until the top card's title changes. The helpers read and tap the last child of
 * the swipe view, which is the card drawn on top.
 */
package com.braneren.rrmj.society.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySubscribeRecomTest extends DynamicTestSupport {

    /**
     * Two cards: a subtitle group with id 51 listed first, then a season with id 61. This lets one
     * test cover both subscribe requests, uper/subscribe and then season/addFavorite.
     */
    static final String CARDS = "{\"list\":[{\"zimuzu\":{\"id\":51,\"name\":\"字幕组B\",\"isFocus\":false}},"
            + "{\"season\":{\"id\":61,\"title\":\"权游\",\"isFavorite\":false}}]}";

    /** Taps the top card's subscribe button where it shows on the screen. */
    private static void tapSubscribe(Activity cards) {
        ViewGroup swipe = cards.findViewById(R.id.swipe_view);
        // A ViewGroup draws its children in order, so the last child is the card on top of the
        // stack.
        tap(swipe.getChildAt(swipe.getChildCount() - 1).findViewById(R.id.llyt_card_focus));
    }

    private static String topTitle(Activity cards) {
        ViewGroup swipe = cards.findViewById(R.id.swipe_view);
        // With no children left this returns null, which the first test uses to tell that the last
        // card has been swiped away.
        return swipe.getChildCount() == 0 ? null
                : ((TextView) swipe.getChildAt(swipe.getChildCount() - 1).findViewById(R.id.tv_card_title)).getText().toString();
    }

    /** Subscribing on the top card sends its group's or drama's id and swipes the card away. */
    @Test
    public void b3SubscribingOnACardSendsItsIdAndSwipesItAway() {
        server.put("subscribe/recommend", CARDS).put("uper/subscribe", "{}").put("season/addFavorite", "{}");
        // Logging in before the activity starts lets the tap subscribe instead of opening the
        // login screen, as it does in the second test.
        login();
        Activity cards = Robolectric.buildActivity(MySubscribeRecomActivity.class).setup().get();
        waitUntil(() -> "字幕组B".equals(topTitle(cards)));

        tapSubscribe(cards);
        // The next card's title showing means the first card has left the stack. By then its
        // subscribe request has already been recorded, so get(0) can be read safely.
        waitUntil(() -> "权游".equals(topTitle(cards)));
        assertEquals("51", server.requests("uper/subscribe").get(0).params.get("zimuzuId"));
        tapSubscribe(cards);
        // Once the second card is gone the swipe view is empty and topTitle gives null.
        waitUntil(() -> topTitle(cards) == null);
        assertEquals("61", server.requests("season/addFavorite").get(0).params.get("seasonId"));
    }

    /** Logged out, a tap on subscribe opens the login screen and keeps the card. */
    @Test
    public void loggedOutSubscribingOpensTheLoginScreen() {
        server.put("subscribe/recommend", CARDS);
        Activity cards = Robolectric.buildActivity(MySubscribeRecomActivity.class).setup().get();
        waitUntil(() -> "字幕组B".equals(topTitle(cards)));
        tapSubscribe(cards);
        assertEquals(LoginActivity.class.getName(), nextScreen(cards));
        // No login in this test, so the tap must not reach the server at all.
        assertTrue(server.requests("uper/subscribe").isEmpty());
        // The same card stays on top because the logged-out tap does not swipe it.
        assertEquals("字幕组B", topTitle(cards));
    }
}
