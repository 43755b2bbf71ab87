/*
 * Checks state kept on disk: a saved login is read back after a simulated restart and is gone
 * after a logout, the settings switches are read back by a new settings screen, and a banner
 * parcel keeps its fields through a parcel round trip.
 */
package com.braneren.rrmj.society.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.widget.CheckBox;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The stored state that the app's pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndSettingsTest extends AppTestSupport {

    /** What a new process holds: no user in memory, then the start-up read of the stored login. */
    private static UserSession restart() throws Exception {
        // Nulling the static field mConfig empties what UserInfoConfig holds in memory, as in a
        // new process.
        Field config = UserInfoConfig.class.getDeclaredField("mConfig");
        config.setAccessible(true);
        config.set(null, null);
        // Resetting the flag makes the check below depend on restore setting it again.
        CApplication.isLogin = false;
        UserSession.restore(RuntimeEnvironment.getApplication());
        return UserSession.getInstance();
    }

    @Test
    public void theLoginIsKeptAcrossARestartAndALogoutToo() throws Exception {
        // Saves a login with every field the restart check reads, including the silence state.
        UserSession.save(new Gson().fromJson("{\"id\":42,\"token\":\"tk\",\"nickName\":\"Ann\",\"level\":3,"
                + "\"isSilence\":true,\"silenceMsg\":\"wait\"}", UserInfoParcel.class));
        UserSession session = restart();
        assertTrue(CApplication.isLogin);
        assertEquals(42, session.userId);
        assertEquals("tk", session.token);
        assertEquals("Ann", session.nickName);
        assertEquals(3, session.level);
        assertTrue(session.isSilence);
        assertEquals("wait", session.silenceMsg);

        // After clearing, the restart must find no login: an empty token and user id 0.
        UserSession.clear();
        session = restart();
        assertFalse(CApplication.isLogin);
        assertEquals("", session.token);
        assertEquals(0, session.userId);
    }

    @Test
    public void theSwitchesOfTheSettingsScreenAreReadBack() {
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // Each tap flips one switch: push goes off and download on mobile data goes on.
        tap(screen.findViewById(R.id.sv_userInfo_send));
        tap(screen.findViewById(R.id.sv_not_wifi_download));
        assertFalse(AppConfig2.isPushEnabled());
        assertTrue(AppConfig2.isMobileDownloadAllowed());

        // A new screen reads the stored switches back; sv_userInfo_network was not tapped and is
        // expected checked.
        MySettingActivity again = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.sv_userInfo_send)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.sv_not_wifi_download)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.sv_userInfo_network)).isChecked());
    }

    @Test
    public void aServedBannerKeepsItsTargetThroughTheIntentParcel() {
        TopImageParcel banner = new Gson().fromJson("{\"title\":\"S1\",\"type\":\"9\",\"target\":\"42\","
                + "\"imgUrl\":\"http://127.0.0.1:1/a.jpg\"}", TopImageParcel.class);
        // The parcel must be rewound with setDataPosition(0) before reading, or CREATOR would read
        // from its end.
        Parcel p = Parcel.obtain();
        banner.writeToParcel(p, 0);
        p.setDataPosition(0);
        TopImageParcel read = TopImageParcel.CREATOR.createFromParcel(p);
        assertEquals("S1", read.getTitle());
        assertEquals("42", read.getTarget());
        assertEquals("http://127.0.0.1:1/a.jpg", read.getImgUrl());
        // The type served as the string "9" is read back as the int 9.
        assertEquals(9, read.getTypeInt());
    }
}
