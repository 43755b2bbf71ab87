/*
 * Tests of where the splash screen leads and of its ad. startSplash builds a new splash activity
 * and polls until it has started the next screen. Both tests set the ad/list reply first. Within
 * one test the app's saved state carries over from one splash to the next, so the first splash
 * sees a first run and the second sees a later run.
 */
package com.braneren.rrmj.society.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.main.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    private Intent startSplash() {
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign to a local variable.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsOpenTheMainScreen() {
        server.put("ad/list", "{\"adList\":[]}");

        // The first splash in a fresh test is a first run and is expected to open the guide,
        // LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), startSplash().getComponent().getClassName());
        // The second splash comes after the first in the same test, so it is expected to skip the
        // guide and open MainActivity.
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
        // Each of the two splashes asks for the ad list once, which makes two requests.
        assertEquals(2, server.requests("ad/list").size());
    }

    @Test
    public void theSplashShowsTheOwnImageAdAndSkipOpensTheNextScreen() {
        // The image URL points at the test server so the ad image loads from it. An empty
        // targetUrl leaves the ad with nowhere to link to.
        server.put("ad/list", "{\"adList\":[{\"positionId\":8,\"sdktype\":\"RRMJ\",\"title\":\"ad\","
                + "\"imageUrl\":\"" + server.baseUrl() + "ad.png\",\"targetUrl\":\"\"}]}");
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Button skip = splash.findViewById(R.id.skipBtn);
        // Tapping before the button shows and has its listener would do nothing, so the test waits
        // for both.
        waitUntil(() -> skip.getVisibility() == View.VISIBLE && skip.hasOnClickListeners());

        tap(skip);

        // No earlier run happened in this test, so skip leads to the guide screen.
        assertEquals(LaunchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
