package com.braneren.rrmj.society;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.android.volley.RequestQueue;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server on a free port and points the app's API address at it; waits for
 * Volley replies by running the main looper, its clock moving on with the real one.
 */
public abstract class AppTestSupport {

    protected StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StubApiServer.start(0);
        ApiUrls.url = server.baseUrl();
    }

    /** Drops the requests still under way, so that none answers into the next test. */
    @After
    public void stopServer() {
        RequestQueue queue = CApplication.getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
        server.stop();
    }

    /**
     * Runs the main looper, its clock moving on as fast as the real one, until the condition holds
     * (20 s at most). The condition is asked once a round, so it may consume what it reads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long start = System.nanoTime();
        long last = start;
        boolean reached = condition.getAsBoolean();
        while (!reached && System.nanoTime() - start < 20_000_000_000L) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached in time", reached);
    }

    /**
     * Taps the view as a user does: lets the screen lay out, scrolls the view into sight where its
     * parents scroll, checks that it shows with a size inside its window, and touches its centre
     * through that window.
     */
    public static void tap(View view) {
        tap(view, 0.5f, 0.5f);
    }

    /** As tap(view), touching the point at these fractions of the view's width and height. */
    public static void tap(View view, float fx, float fy) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        float x = at[0] + view.getWidth() * fx;
        float y = at[1] + view.getHeight() * fy;
        assertTrue(name(view) + " lies outside its window at " + x + "," + y + " of " + window, window.contains((int) x, (int) y));
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(event);
        event.setAction(MotionEvent.ACTION_UP);
        root.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a tab of the main screen and ends its pager's smooth scroll, which Robolectric, drawing no
     * frames, would leave half way.
     */
    public static void tapTab(Activity main, int tabId) {
        tap(main.findViewById(tabId));
        endScroll(main.findViewById(R.id.view_pager_main));
    }

    /** Lets a pager's smooth scroll run its time (600 ms at most) and takes the frame that ends it. */
    public static void endScroll(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a list row, or a plain text in it: the list takes the item click once the row's pressed
     * time has passed.
     */
    public static void tapRow(View row) {
        tap(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Scrolls the list or grid to the position, as a user scrolls, and taps the row shown there. */
    public static void tapRow(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** The view of a tab that a user taps: the tab layout's strip holds one view a tab. */
    public static View tab(TabLayout tabs, int position) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}
