package com.braneren.rrmj.society.ui.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;


/** A logged-in user for the Me screens: signed in through the app's own login screen. */
public abstract class MeTestSupport extends AppTestSupport {

    static final long USER_ID = 7;
    static final String USER = "{\"user\":{\"id\":7,\"token\":\"tk7\",\"nickName\":\"Lin\",\"level\":3,"
            + "\"silverCount\":120,\"sign\":\"hello\",\"city\":\"310000\",\"sex\":1}}";

    /** Logs in with phone and password through LoginActivity, the stand-in answering with USER. */
    void login() {
        server.setUser(USER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        tap(login.findViewById(R.id.btn_login_login));
        waitUntil(login::isFinishing);
        server.clearRequests();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen the given activity asked to open. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    /** The chat screen of the customer-service stand-in, opened on the manifest's account for the user Lin (7). */
    static final String CHAT_FOR_ME = "在线客服（society-service）\nLin（7）\n客服暂不在线";

    static String chatText(Activity chat) {
        return ((TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Waits for the first row of the screen's list and returns a view bound to it. */
    static View firstRow(Activity screen, int listId) {
        return firstRow(screen.getWindow().getDecorView(), listId);
    }

    static View firstRow(View root, int listId) {
        ListView[] list = new ListView[1];
        // while loading, the list's refresh layout is swapped out for the loading view
        waitUntil(() -> (list[0] = root.findViewById(listId)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getCount() > list[0].getFooterViewsCount());
        return list[0].getAdapter().getView(0, null, list[0]);
    }

    /** The row that the list shows at this position, once the screen has drawn a frame. */
    public static View shownRow(ListView list, int position) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean loggedIn() {
        return !UserSession.getInstance().token.isEmpty();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
