/*
 * Starts AppLaunchActivity under Robolectric against the test server and follows where it sends
 * the user. The first launch creates an anonymous user and opens the guide screen; a later launch
 * fetches the ad list and opens the main screen. Tests that skip the first-launch path store a
 * version code and an anonymous token beforehand.
 */
package com.braneren.rrmj.society.function.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.main.LaunchActivity;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.ui.HtmlActivity;
import com.braneren.rrmj.society.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchActivityTest extends AppTestSupport {

    /**
     * Builds a fresh AppLaunchActivity each call. The next screen may start only after a server
     * reply, so the helper polls the shadow until an intent appears and returns it.
     */
    private Intent launch() {
        AppLaunchActivity launch = Robolectric.buildActivity(AppLaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstInstallMakesAnAnonymousUserAndOpensTheGuideLaterStartsAskForAdsAndOpenMain() {
        server.put("user/createAnonymous", "{\"user\":{\"id\":42,\"token\":\"anon-token\"}}");
        server.put("constant/ad", "{\"adList\":[]}");
        server.put("constant/expInfo", "{\"expInfos\":{\"expIds\":[\"e1\"]}}");

        // The first launch saves the anonymous token and makes no ad request.
        assertEquals(LaunchActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("anon-token", UserInfoConfig.getInstance().anonymousToken);
        assertEquals(0, server.requests("constant/ad").size());

        // The second launch reuses the saved token, so createAnonymous stays at one call, and it
        // asks for ads once before opening main.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(1, server.requests("user/createAnonymous").size());
        assertEquals(1, server.requests("constant/ad").size());
        // The two launches make two expInfo requests; the second carries the anonymous token saved
        // by the first.
        waitUntil(() -> server.requests("constant/expInfo").size() == 2);
        assertEquals("anon-token", server.requests("constant/expInfo").get(1).params.get("token"));
    }

    @Test
    public void aSplashAdOfTheTencentSdkWaitsTheDefaultTimeThenOpensMain() {
        // A stored version code and token set up the same state that the second launch above
        // starts from.
        AppConfig2.getInstance().putInt("app_version_code", 1);
        UserInfoConfig.getInstance().setAnonymousToken("anon-token");
        // The only ad has sdktype GDT, and the launch still ends on the main screen.
        server.put("constant/ad", "{\"adList\":[{\"adId\":6,\"positionId\":8,\"sdktype\":\"GDT\",\"targetUrl\":\"9\"}]}");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void clickingTheOwnImageAdOpensMainAndTheAdsPage() {
        AppConfig2.getInstance().putInt("app_version_code", 1);
        UserInfoConfig.getInstance().setAnonymousToken("anon-token");
        String page = server.baseUrl() + "page";
        server.put("constant/ad", "{\"adList\":[{\"adId\":5,\"positionId\":8,\"sdktype\":\"RRMJ\",\"title\":\"ad\","
                + "\"imageUrl\":\"" + server.baseUrl() + "ad.png\",\"targetType\":\"2\",\"targetUrl\":\"" + page + "\"}]}");
        AppLaunchActivity launch = Robolectric.buildActivity(AppLaunchActivity.class).setup().get();
        ImageView ad = launch.findViewById(R.id.startImageView);
        // The tap waits until the image has a click listener, which it lacks right after setup.
        waitUntil(ad::hasOnClickListeners);

        tap(ad);

        // the latest started screen comes first: the ad's page, opened over the main screen
        Intent target = shadowOf(launch).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(page, target.getStringExtra("key_string"));
        // Next comes the main screen, started before the ad page.
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
