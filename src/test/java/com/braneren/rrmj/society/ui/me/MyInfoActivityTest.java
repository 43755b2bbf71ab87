/*
 * Edits the profile screen after logging in: the fields first show the values from USER, the city
 * is changed through CityActivity started for a result, and the save sends the whole profile with
 * the token. A refused or blocked save keeps the session unchanged and the screen open, and a
 * later save still sends the city.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.me.myinfo.MyInfoActivity;
import com.braneren.rrmj.society.ui.me.mysetting.CityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Edit my profile, the city picked in CityActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest extends MeTestSupport {

    @Test
    public void editedNicknameAndPickedCityAreSavedToServerAndSession() {
        login();
        server.put("user/updateInfo", "{}");
        MyInfoActivity info = start(MyInfoActivity.class);
        // The values come from USER: its nickname, sex 1 shown as the first label, and city 310000
        // shown as its name.
        assertEquals("Lin", text(info, R.id.ed_userInfo_nickName));
        assertEquals("男", text(info, R.id.btn_userInfo_sex));
        assertEquals("上海", text(info, R.id.btn_userInfo_city));

        ((EditText) info.findViewById(R.id.ed_userInfo_nickName)).setText("Lin2");
        tap(info.findViewById(R.id.btn_userInfo_city));
        // The city picker is started for a result; it is built from the same intent so that it
        // sees what the profile screen passed.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        // Picking the first row finishes the picker with a result.
        tapRow(city.findViewById(R.id.lv_city), 0);
        assertTrue(city.isFinishing());
        // The result is delivered by hand: the picker's result intent is handed back to the
        // profile screen as RESULT_OK.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("北京", text(info, R.id.btn_userInfo_city));

        tap(info.findViewById(R.id.btn_user_my_save));
        // Saving is asynchronous; the screen finishes only after the server accepts.
        waitUntil(info::isFinishing);
        java.util.Map<String, String> sent = server.requests("user/updateInfo").get(0).params;
        assertEquals("Lin2", sent.get("nickName"));
        // The code of the picked first row, not the name that is shown.
        assertEquals("110000", sent.get("city"));
        // Sex was not touched, so it is sent unchanged from USER.
        assertEquals("1", sent.get("sex"));
        assertEquals("tk7", sent.get("token"));
        // The session is updated as well as the server.
        assertEquals("Lin2", UserSession.getInstance().getNickName());
        assertEquals("110000", UserSession.getInstance().city);
    }

    @Test
    public void anEmptyNicknameOrARefusedSaveKeepsTheOldProfile() {
        login();
        // Every save on this path is refused with code 1 and this message.
        server.putError("user/updateInfo", 1, "nick taken");
        MyInfoActivity info = start(MyInfoActivity.class);
        EditText nick = info.findViewById(R.id.ed_userInfo_nickName);
        // A nickname of only spaces counts as empty, so no request is made.
        nick.setText("  ");
        tap(info.findViewById(R.id.btn_user_my_save));
        assertTrue(server.requests("user/updateInfo").isEmpty());

        nick.setText("Other");
        tap(info.findViewById(R.id.btn_user_my_save));
        // The server's error message is shown as a toast.
        waitUntil(() -> "nick taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        // After a refusal the session keeps the nickname from USER.
        assertEquals("Lin", UserSession.getInstance().getNickName());
    }

    @Test
    public void savingAgainAfterARefusedSaveStillSendsTheCity() {
        login();
        // The first save is refused, so the second save tests what is left after a failure.
        server.putError("user/updateInfo", 1, "busy");
        MyInfoActivity info = start(MyInfoActivity.class);
        tap(info.findViewById(R.id.btn_user_my_save));
        waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        tap(info.findViewById(R.id.btn_user_my_save));
        waitUntil(() -> server.requests("user/updateInfo").size() == 2);
        // Nothing was picked, so the second save must still send the city 310000 from USER.
        assertEquals("310000", server.requests("user/updateInfo").get(1).params.get("city"));
    }
}
