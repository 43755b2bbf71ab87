package com.braneren.rrmj.society.ui.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.Consumer;

/** Helpers of the news and topic tests: a signed-in user, a screen opened through the app's own opener, taps on tabs and list rows. */
public final class NewsTestSupport {

    private NewsTestSupport() {
    }

    /** Saves a signed-in user the way the login screens do. */
    public static void login(int level, int silver) {
        login(level, silver, false);
    }

    /** A silenced user may not comment below level 2. */
    public static void login(int level, int silver, boolean silenced) {
        UserSession.save(new Gson().fromJson("{\"id\":9,\"token\":\"tok\",\"nickName\":\"me\",\"mobile\":\"13800000000\",\"level\":" + level
                + ",\"silverCount\":" + silver + ",\"isSilence\":" + silenced + "}", UserInfoParcel.class));
    }

    /** The view of a tab that a user taps: the tab layout's strip holds one view a tab. */
    public static View tab(TabLayout tabs, int position) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /** Taps a list row, or a plain text in it: the list takes the item click once the row's pressed time has passed. */
    public static void tapRow(View row) {
        AppTestSupport.tap(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Runs opener from a plain host activity and starts the screen of the Intent it sends. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("opened " + intent.getComponent());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
