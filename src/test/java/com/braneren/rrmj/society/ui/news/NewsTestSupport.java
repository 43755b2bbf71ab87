package com.braneren.rrmj.society.ui.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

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
