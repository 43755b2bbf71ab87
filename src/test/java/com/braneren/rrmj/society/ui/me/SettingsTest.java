package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.SettingPrefs;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** G1: settings saved and read back; the drama-update switch on the server; log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeTestSupport {

    private static MySettingActivity settings() {
        return start(MySettingActivity.class);
    }

    @Test
    public void qualityAndSwitchesAreSavedAndShownAgain() {
        MySettingActivity first = settings();
        assertFalse(shown(first.findViewById(R.id.btn_user_exit_login)));
        tap(first.findViewById(R.id.tv_chose_download));
        Dialog quality = ShadowDialog.getLatestDialog();
        tap(quality.findViewById(R.id.tv_low));
        assertFalse(quality.isShowing());
        assertEquals("标清优先", text(first, R.id.tv_chose_download));
        CheckBox notWifi = first.findViewById(R.id.sv_not_wifi_download);
        boolean was = notWifi.isChecked();
        tap(notWifi);

        Activity again = settings();
        assertEquals("标清优先", text(again, R.id.tv_chose_download));
        assertEquals("low", SettingPrefs.getDownloadDistinct());
        assertEquals(!was, ((CheckBox) again.findViewById(R.id.sv_not_wifi_download)).isChecked());
    }

    @Test
    public void theDramaUpdateSwitchFollowsTheServerAndIsUndoneWhenRefused() {
        login();
        server.put("user/setting", "{\"isAccept\":true}");
        server.putError("user/updateDramaPush", 9, "busy");
        MySettingActivity screen = settings();
        CheckBox drama = screen.findViewById(R.id.tv_update_drama);
        waitUntil(drama::isChecked);
        tap(drama);
        waitUntil(() -> server.requests("user/updateDramaPush").size() == 1 && drama.isChecked());
        assertEquals("false", server.requests("user/updateDramaPush").get(0).params.get("isAccept"));
        assertEquals("tk7", server.requests("user/updateDramaPush").get(0).params.get("token"));
    }

    @Test
    public void loggingOutTellsTheServerAndClearsTheSession() {
        login();
        server.put("user/logout", "{}");
        MySettingActivity screen = settings();
        tap(screen.findViewById(R.id.btn_user_exit_login));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(screen::isFinishing);
        assertFalse(loggedIn());
        waitUntil(() -> server.requests("user/logout").size() == 1);
        assertEquals("tk7", server.requests("user/logout").get(0).params.get("token"));
    }
}
