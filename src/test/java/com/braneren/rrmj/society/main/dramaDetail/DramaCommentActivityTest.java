/*
 * Opens the season comment page for season 7 from the main screen after signing in a user of a
 * chosen level, waits for the served comment and types a comment. A level 3 user's send posts
 * comment/create with the season and content, and the list loads again. A level 1 user gets an
 * alert dialog and no request is sent.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The season comment page lists the latest comments; sending one is kept to users who may speak. */
@RunWith(RobolectricTestRunner.class)
public class DramaCommentActivityTest extends VideoTestSupport {

    /**
     * Signs in at the given level, serves one comment and opens the page as ActivityUtils does. It
     * checks that the list request carried seasonId 7, then types the text last, so each test only
     * taps send.
     */
    private DramaCommentActivity open(int level) {
        login("{\"id\":5,\"token\":\"tk\",\"level\":" + level + ",\"mobile\":\"13800138000\"}");
        server.put("season/commentList", "{\"results\":[{\"id\":31,\"content\":\"Great opening\","
                + "\"author\":{\"id\":8,\"nickName\":\"Bo\"}}],\"total\":1}");
        MainActivity main = host();
        ActivityUtils.goDramaDetailCommentActivity(main, 7L);
        DramaCommentActivity page = startNext(main, DramaCommentActivity.class);
        waitUntil(() -> texts(page.findViewById(R.id.flyt_fragmet)).contains("Great opening"));
        assertEquals("7", server.requests("season/commentList").get(0).params.get("seasonId"));
        page.commentLayoutView.getEditTextContent().setText("Looking forward to it");
        return page;
    }

    @Test
    public void aCommentIsSentForTheSeasonAndTheListReloads() {
        server.put("comment/create", "{}");
        DramaCommentActivity page = open(3);
        tap(page.commentLayoutView.findViewById(R.id.rl_send));
        waitUntil(() -> !server.requests("comment/create").isEmpty());
        assertEquals("7", server.requests("comment/create").get(0).params.get("seasonId"));
        assertEquals("Looking forward to it", server.requests("comment/create").get(0).params.get("content"));
        // The reload is a second commentList request on top of the opening one.
        waitUntil(() -> server.requests("season/commentList").size() >= 2);
    }

    @Test
    public void aUserBelowLevelTwoGetsTheHintInsteadOfSending() {
        DramaCommentActivity page = open(1);
        tap(page.commentLayoutView.findViewById(R.id.rl_send));
        // At level 1 the tap brings up an AlertDialog and sends nothing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests("comment/create").isEmpty());
    }
}
