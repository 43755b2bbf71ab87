package com.braneren.rrmj.society.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestSupport {

    @Test
    public void h1RecommendFeedShowsTheServedSections() {
        server.put("video/index", "{\"results\":[{\"type\":2,\"title\":\"热门美剧\",\"categoryId\":5,"
                + "\"videos\":[{\"id\":1,\"title\":\"越狱\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> shows(root, "越狱"));
        System.out.println(texts(root));
        System.out.println(server.requests());
    }
}
