package com.braneren.rrmj.society;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
}
