package com.braneren.rrmj.society.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braneren.rrmj.society.AppTestSupport;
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
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsOpenTheMainScreen() {
        server.put("ad/list", "{\"adList\":[]}");

        assertEquals(LaunchActivity.class.getName(), startSplash().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
        assertEquals(2, server.requests("ad/list").size());
    }
}
