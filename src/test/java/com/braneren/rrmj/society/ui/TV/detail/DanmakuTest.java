/*
 * playFullScreen sets a one-comment reply for danmu/list and opens video 0. It then accepts the
 * mobile-data prompt, waits until the video plays and switches to full screen. The full-screen
 * controls hold the danmaku toggle and the send button. drawn reads what the danmaku layer shows
 * by drawing it onto a Canvas that records text.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Bullet comments on the video page: loaded with the video, shown and hidden, sent by users who may speak. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuTest extends VideoTestSupport {

    /** The texts the danmaku layer draws now. */
    private static List<String> drawn(View danmaku) {
        // The Canvas subclass keeps each string passed to this drawText overload instead of
        // painting it. Text drawn through other Canvas methods is not seen.
        List<String> texts = new ArrayList<>();
        danmaku.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private VideoDetailActivity playFullScreen() {
        // The d field holds the comment text the tests look for.
        server.put("danmu/list", "{\"danmuList\":[{\"p\":\"0.2,1,25,16777215\",\"d\":\"First!\"}]}");
        VideoDetailActivity detail = openVideo(0);
        // Playback would not start while the mobile-data prompt is still open, so it is accepted
        // before waiting.
        continueOnMobileData(detail);
        waitUntil(() -> detail.topFragment.mVideoView.isPlaying());
        // The full-screen button belongs to the small-screen controller. After this tap the tests
        // use the full-screen controller.
        tapControl(detail.topFragment.mSmallscreenController, R.id.ibtn_small_fullscreen);
        return detail;
    }

    @Test
    public void theVideosDanmakuShowAndTheFullScreenButtonHidesThem() {
        VideoDetailActivity detail = playFullScreen();
        View layer = detail.findViewById(R.id.sv_danmaku);
        waitUntil(() -> drawn(layer).contains("First!"));
        // openVideo(0) is expected to open the video with id 12, the id sent here and in
        // danmu/send.
        assertEquals("12", server.requests("danmu/list").get(0).params.get("videoId"));

        // Each tap on the danmu button flips the layer between GONE and VISIBLE.
        tapControl(detail.topFragment.mFullscreenController, R.id.ibtn_full_danmu);
        assertEquals(View.GONE, layer.getVisibility());
        tapControl(detail.topFragment.mFullscreenController, R.id.ibtn_full_danmu);
        assertEquals(View.VISIBLE, layer.getVisibility());
    }

    @Test
    public void aSentDanmakuGoesToTheServerAndOntoTheVideo() {
        // A level 3 user may send danmaku. A level 1 user in the last test may not.
        login("{\"id\":5,\"token\":\"tk\",\"level\":3}");
        server.put("danmu/send", "{}");
        VideoDetailActivity detail = playFullScreen();
        tapControl(detail.topFragment.mFullscreenController, R.id.tv_full_send_danmu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("So tasty");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !server.requests("danmu/send").isEmpty());
        assertEquals("So tasty", server.requests("danmu/send").get(0).params.get("content"));
        assertEquals("12", server.requests("danmu/send").get(0).params.get("videoId"));
        // The sent text must also appear on the local layer, not only reach the server.
        waitUntil(() -> drawn(detail.findViewById(R.id.sv_danmaku)).contains("So tasty"));
    }

    @Test
    public void aUserBelowLevelTwoIsToldToLevelUpInsteadOfSending() {
        login("{\"id\":5,\"token\":\"tk\",\"level\":1}");
        VideoDetailActivity detail = playFullScreen();
        tapControl(detail.topFragment.mFullscreenController, R.id.tv_full_send_danmu);
        // The level-up notice is a support AlertDialog, unlike the platform AlertDialog used to
        // send. Playback continues.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(detail.topFragment.mVideoView.isPlaying());
        // Scans every recorded request, so no send happens on any path.
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals("danmu/send")));
    }
}
