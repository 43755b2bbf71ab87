package com.braneren.rrmj.society;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;
import com.braneren.rrmj.society.ui.TV.play.MediaControllerView;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.TV.detail.VideoDetailActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.After;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail pages and players: signs a user in through the login screen against the stand-in
 * server and starts screens from the intents the program builds.
 */
public abstract class VideoTestSupport extends AppTestSupport {

    /** Requests still in flight die with this test, so no late reply reaches the next one. */
    @After
    public void dropPendingRequests() {
        CApplication.getRequestQueue().cancelAll(request -> true);
        CApplication.getRequestQueue().stop();
    }

    /** Signs in through the login screen with the user the stand-in answers with (UserInfoParcel JSON). */
    protected void login(String userJson) {
        server.setUser("{\"user\":" + userJson + "}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        tap(login.findViewById(R.id.btn_login_login));
        waitUntil(login::isFinishing);
    }

    /** The main screen, the host from which the program opens the detail pages. */
    protected MainActivity host() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits until the given activity opens another screen of the app (not a permission request); its intent. */
    protected static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Starts the screen that the given activity last asked the host to open. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = awaitStarted(from);
        if ( !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to the row as a user would and returns the row once it is laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitUntil(() -> (row[0] = list.getLayoutManager().findViewByPosition(position)) != null);
        return row[0];
    }

    /**
     * The texts of the visible text views under a view, laid out first on a tall screen so lists show every row;
     * the screen lays the view out again at its own size afterwards.
     */
    protected static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        root.requestLayout();
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps a control of the player's bar, first tapping the picture to bring the bar up when it is hidden, as a user does. */
    protected static void tapControl(MediaControllerView controller, int id) {
        if (!controller.isShowing()) {
            tap((View) controller.getParent());
        }
        tap(controller.findViewById(id));
    }

    /** The address the video view was given to play (the stand-in decoder only keeps it). */
    protected static String address(IjkVideoView video) {
        try {
            java.lang.reflect.Field uri = IjkVideoView.class.getDeclaredField("uri");
            uri.setAccessible(true);
            return String.valueOf(uri.get(video));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens video 12 ("Street Food" by "Chef Li") from the main screen, as the banners do, once its page shows. */
    protected VideoDetailActivity openVideo(int watchLevel) {
        return openVideo(",\"watchLevel\":" + watchLevel, "");
    }

    /** As openVideo(0), with more fields of the video (",\"tagList\":[..]") and of the served detail (",\"silverRankList\":[..]"). */
    protected VideoDetailActivity openVideo(String videoFields, String detailFields) {
        server.put("video/ugcDetail", "{\"videoDetailView\":{\"id\":12,\"title\":\"Street Food\""
                + ",\"author\":{\"id\":44,\"nickName\":\"Chef Li\",\"fansCount\":3}" + videoFields + "}" + detailFields + "}");
        server.put("season/commentList", "{\"results\":[],\"total\":0}");
        server.put("video/findM3u8ByVideoId", "{\"m3u8\":{\"url\":\"http://media.test/v12.m3u8\"}}");
        MainActivity main = host();
        ActivityUtils.goVideoDetail(main, 12L);
        VideoDetailActivity detail = startNext(main, VideoDetailActivity.class);
        waitUntil(() -> texts(detail.findViewById(R.id.flyt_bottom)).contains("Chef Li"));
        return detail;
    }

    /** On mobile data the video page asks before it plays: the user taps "continue" once it is offered. */
    protected static void continueOnMobileData(Activity page) {
        waitUntil(() -> page.findViewById(R.id.tv_continue).hasOnClickListeners());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_parent_mobile).getVisibility());
        tap(page.findViewById(R.id.tv_continue));
    }
}
