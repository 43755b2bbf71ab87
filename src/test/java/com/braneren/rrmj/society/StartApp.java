package com.braneren.rrmj.society;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.main.LaunchActivity;
import com.braneren.rrmj.society.ui.AppSplashActivity;
import com.braneren.rrmj.society.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): the stand-in API server with the data file given as -Dstart.data, then
 * the app from its launcher as the host starts it, through the first-run guide to the main screen;
 * prints what each screen holds and writes a PNG of the main screen's window to target/.
 * Not a test of the suite (its name keeps it out of Surefire's default run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        server.load(new File(System.getProperty("start.data", "src/test/resources/start-sample.json")));
        System.out.println("stand-in API server at " + server.baseUrl());

        Activity screen = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        while (!(screen instanceof MainActivity)) {
            show(screen);
            if (screen instanceof LaunchActivity) {
                // swipes through the guide to its last page, which shows the enter button
                ViewPager guide = screen.findViewById(R.id.vp_launch_guide);
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                endScroll(guide);
                tap(screen.findViewById(R.id.btn_launch_enter));
            }
            Activity from = screen;
            Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
                    next[0]).setup().get();
        }
        waitUntil(() -> server.requests().size() > 0);
        long settle = System.nanoTime();
        waitUntil(() -> System.nanoTime() - settle > 3_000_000_000L);
        show(screen);
        System.out.println("requests the app sent: " + server.requests());

        View window = screen.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(png));
        File out = new File("target/start-screen.png");
        try (OutputStream os = new FileOutputStream(out)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("window drawn to " + out);
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getName() + "\n  texts:" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
