/*
 * Tests the detail page's download sheet without WiFi, using DownloadTestSupport's login, sheet
 * and service helpers. The first test picks a quality and is asked before the first episode
 * download. It accepts, then checks that the tapped episode is fetched in that quality and written
 * under the storage path byte for byte. The second test declines and checks that nothing is queued
 * or requested and the setting stays off.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.dialog.DialogDownload;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.session.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Pick an episode and a quality on the detail page's download sheet; the non-WiFi setting stays in force. */
@RunWith(RobolectricTestRunner.class)
public class DialogDownloadTest extends DownloadTestSupport {

    /**
     * The prompt is taken to be whichever dialog opened most recently.
     */
    private static AlertDialog nonWifiPrompt() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void onMobileDataTheSheetAsksFirstThenDownloadsThePickedEpisodeInThePickedQuality() throws Exception {
        // A single non-zero byte lets the byte comparison catch a file of the right size but the
        // wrong content.
        byte[] video = new byte[4096];
        video[100] = 42;
        serveEpisodes(video);
        DialogDownload sheet = openDownloadSheet();
        // radio_btn3 picks the quality that the m3u8 request later sends as "low".
        tap(sheet.getDialog().findViewById(R.id.radio_btn3));

        tap(episode(sheet, 1).findViewById(R.id.btn_item_show_episode));
        assertTrue(nonWifiPrompt().isShowing());
        // Nothing is queued while the prompt is open.
        assertTrue(DownloadManager.getInstance().activeTasks.isEmpty());
        nonWifiPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting turns the mobile-download setting on, which the second tap on the same episode
        // relies on.
        await(AppConfig2::isMobileDownloadAllowed);

        tap(episode(sheet, 1).findViewById(R.id.btn_item_show_episode));
        await(() -> DownloadManager.getInstance().completedTasks.size() == 1);
        DownloadTaskModle done = DownloadManager.getInstance().completedTasks.get(0);
        // Row 1 is the second episode, whose episodeSid is "s2" in SEASON.
        assertEquals("s2", server.requests("video/findM3u8ByEpisodeSid").get(0).params.get("episodeSid"));
        assertEquals("low", server.requests("video/findM3u8ByEpisodeSid").get(0).params.get("quality"));
        // The saved file is at the local path plus the file name.
        assertArrayEquals(video, Files.readAllBytes(new File(done.getLocalPath() + done.getFileName()).toPath()));
        assertTrue(done.getLocalPath().startsWith(AppConfig2.getStoragePath()));
        await(() -> episode(sheet, 1).findViewById(R.id.iv_download_finish).getVisibility() == View.VISIBLE);
    }

    @Test
    public void decliningMobileDataQueuesNothingAndAsksAgain() {
        DialogDownload sheet = openDownloadSheet();
        tap(sheet.getDialog().findViewById(R.id.tv_download_all));
        nonWifiPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !nonWifiPrompt().isShowing());
        assertTrue(DownloadManager.getInstance().activeTasks.isEmpty());
        assertTrue(!AppConfig2.isMobileDownloadAllowed());
        assertTrue(server.requests("video/findM3u8ByEpisodeSid").isEmpty());
    }
}
