package com.braneren.rrmj.society;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.robolectric.Robolectric;

/**
 * The detail pages and players: signs a user in through the login screen against the stand-in
 * server and starts screens from the intents the program builds.
 */
public abstract class VideoTestSupport extends AppTestSupport {

    /** Signs in through the login screen with the user the stand-in answers with (UserInfoParcel JSON). */
    protected void login(String userJson) {
        server.setUser("{\"user\":" + userJson + "}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        login.findViewById(R.id.btn_login_login).performClick();
        waitUntil(login::isFinishing);
    }

    /** The main screen, the host from which the program opens the detail pages. */
    protected MainActivity host() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the screen that the given activity last asked the host to open. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
