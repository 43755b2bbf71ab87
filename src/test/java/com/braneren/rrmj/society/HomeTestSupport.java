package com.braneren.rrmj.society;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.MainActivityTest;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the home and category tests: what a screen shows, taps, the screens it starts, a login. */
public abstract class HomeTestSupport extends AppTestSupport {

    /** Every non-empty text of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    /** The visible TextView that shows the text, or null. */
    public static TextView withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text; the touch reaches the nearest view around it that takes clicks. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        tap(view);
    }

    /** The view of page i of the main screen's tabs (0 home, 1 category, 2 discover, 3 me). */
    public static View tabPage(MainActivity main, int i) {
        return page(main.findViewById(R.id.view_pager_main), i);
    }

    /**
     * Taps tab i of the home tab's strip (0 category, 1 choiceness, 2 subscriptions, 3 dramas,
     * 4 newest), taps away the guide that the page brings up, and returns the page's view.
     */
    public static View homePage(MainActivity main, int i) {
        View home = tabPage(main, 0);
        ViewPager pages = home.findViewById(R.id.view_pager);
        tap(tab(home.findViewById(R.id.tl_indicator), i));
        endScroll(pages);
        MainActivityTest.tapAwayGuide(main);
        return page(pages, i);
    }

    /** The view of the fragment page i of a pager. */
    public static View page(ViewPager pager, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** The next Intent the activity started for the screen class (earlier others are skipped). */
    public static Intent started(Activity from, Class<?> screen) {
        ShadowActivity shadow = shadowOf(from);
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    /**
     * Signs in through the login screen that the app opened from the given screen: the stand-in
     * answers with a user whose token is "tok".
     */
    protected void loginFrom(Activity from) {
        server.setUser("{\"user\":{\"id\":7,\"token\":\"tok\",\"nickName\":\"阿甘\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(from, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        tap(login.findViewById(R.id.btn_login_login));
        waitUntil(login::isFinishing);
    }

    /** A plain screen for hosting a page that the program creates nowhere. */
    public static class Host extends BaseActivity {
        @Override
        public void refreshUI(Message msg) {
        }
    }

    /** Shows the fragment alone on a plain screen and returns that screen. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
