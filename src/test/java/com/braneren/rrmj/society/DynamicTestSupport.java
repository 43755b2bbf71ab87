package com.braneren.rrmj.society;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/**
 * For the dynamic, subscribe and search screens: opens a screen with the Intent the program's own
 * helper builds, signs in through the login screen, finds what a screen shows.
 */
public abstract class DynamicTestSupport extends AppTestSupport {

    /** The user the stand-in signs in. */
    protected static final String USER = "{\"id\":7,\"token\":\"tk7\",\"nickName\":\"me\",\"level\":3}";

    /** The Intent that the program's helper starts from a screen. */
    protected static Intent startedBy(Consumer<Activity> go) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Starts the screen the Intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with a phone number and password on the login screen; the stand-in answers with this user. */
    protected void login() {
        server.setUser("{\"user\":" + USER + "}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        tap(login.findViewById(R.id.btn_login_login));
        waitUntil(BaseActivity::isLogin);
    }

    /** The first view under root that shows this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The screen the activity started last. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
