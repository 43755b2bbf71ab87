/*
 * Covers the settings screen: the download quality and switches stored in SettingPrefs and shown
 * again by a new screen, the drama-update switch loaded from the server and put back when a change
 * is refused, the update dialog that downloads and installs a newer apk, and log out. The tests
 * that use the account log in first; the others run logged out.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.android.volley.RequestQueue;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.session.SettingPrefs;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Settings saved and read back; the drama-update switch on the server; log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeTestSupport {

    /**
     * Each call builds a new screen, so a second call shows what was stored.
     */
    private static MySettingActivity settings() {
        return start(MySettingActivity.class);
    }

    @Test
    public void qualityAndSwitchesAreSavedAndShownAgain() {
        MySettingActivity first = settings();
        // Not logged in, so the log-out button is hidden.
        assertFalse(shown(first.findViewById(R.id.btn_user_exit_login)));
        tap(first.findViewById(R.id.tv_chose_download));
        Dialog quality = ShadowDialog.getLatestDialog();
        tap(quality.findViewById(R.id.tv_low));
        // Choosing a quality also closes the dialog.
        assertFalse(quality.isShowing());
        assertEquals("标清优先", text(first, R.id.tv_chose_download));
        CheckBox notWifi = first.findViewById(R.id.sv_not_wifi_download);
        // The starting state is kept, so the check works whether the switch starts on or off.
        boolean was = notWifi.isChecked();
        tap(notWifi);

        Activity again = settings();
        assertEquals("标清优先", text(again, R.id.tv_chose_download));
        // The stored value behind the label that is shown.
        assertEquals("low", SettingPrefs.getDownloadDistinct());
        assertEquals(!was, ((CheckBox) again.findViewById(R.id.sv_not_wifi_download)).isChecked());
    }

    @Test
    public void theDramaUpdateSwitchFollowsTheServerAndIsUndoneWhenRefused() {
        login();
        server.put("user/setting", "{\"isAccept\":true}");
        // Any change to the drama switch is refused, so the switch must go back.
        server.putError("user/updateDramaPush", 9, "busy");
        int[] loaded = new int[1];
        // Counts finished requests whose URL ends in the settings path; other requests add 0.
        RequestQueue.RequestFinishedListener<Object> counter = request -> loaded[0] += request.getUrl().endsWith("user/setting") ? 1 : 0;
        CApplication.getRequestQueue().addRequestFinishedListener(counter);
        MySettingActivity screen = settings();
        CheckBox drama = screen.findViewById(R.id.tv_update_drama);
        // onCreate and onResume each load the settings: tap only once both answers are shown
        waitUntil(() -> loaded[0] == 2 && drama.isChecked());
        // The queue belongs to the application, so the counter is removed once it has done its
        // job.
        CApplication.getRequestQueue().removeRequestFinishedListener(counter);
        tap(drama);
        // The refused change flips the switch back to checked.
        waitUntil(() -> server.requests("user/updateDramaPush").size() == 1 && drama.isChecked());
        // The request carried the new state, false, before it was refused.
        assertEquals("false", server.requests("user/updateDramaPush").get(0).params.get("isAccept"));
        assertEquals("tk7", server.requests("user/updateDramaPush").get(0).params.get("token"));
    }

    /** 版本更新 with a newer version: 立即更新 saves the served apk as it is and opens the install screen on it. */
    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = {80, 75, 3, 4, 1, 2, 3};
        // The served bytes are compared byte for byte with the saved file at the end.
        server.putFile("files/new.apk", apk);
        // The version code is large enough to count as newer, and the url points at the file
        // served above.
        server.put("app/version", "{\"versionCode\":99999,\"url\":\"" + server.baseUrl() + "files/new.apk\",\"content\":\"修复问题\"}");
        MySettingActivity screen = settings();
        tap(screen.findViewById(R.id.tv_userInfo_update));
        // The dialog appears only after the version answer has arrived.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_app));
        Intent[] install = new Intent[1];
        // The download is asynchronous; the install screen is started once the file is written.
        waitUntil(() -> (install[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file the install intent points at holds exactly the bytes that were served.
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void loggingOutTellsTheServerAndClearsTheSession() {
        login();
        server.put("user/logout", "{}");
        MySettingActivity screen = settings();
        tap(screen.findViewById(R.id.btn_user_exit_login));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms log out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(screen::isFinishing);
        // loggedIn is false once the session token is empty.
        assertFalse(loggedIn());
        // The logout request may finish after the screen does, so it is waited for separately.
        waitUntil(() -> server.requests("user/logout").size() == 1);
        assertEquals("tk7", server.requests("user/logout").get(0).params.get("token"));
    }
}
