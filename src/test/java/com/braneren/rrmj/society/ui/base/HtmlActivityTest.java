/*
 * Opens the web pages, HtmlActivity and MeHtmlActivity, from the Intents that ActivityUtils
 * builds, and feeds links straight to the page's WebViewClient. Each test then checks the URL the
 * WebView loaded or the Intent a link started. Those Intents reach new in-app pages, outside apps
 * for payment schemes, the forum, login and the level page.
 */
package com.braneren.rrmj.society.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.ui.HtmlActivity;
import com.braneren.rrmj.society.ui.community.CommunityDetailActivity;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.ui.me.MeHtmlActivity;
import com.braneren.rrmj.society.ui.me.mysilvercoinlevel.MySilverCoinLevelActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest extends DiscoverTestSupport {

    /** Starts the page from the Intent that the given ActivityUtils call builds. */
    private <T extends Activity> T open(Class<T> page, Consumer<Activity> go) {
        // A plain Activity makes the call, and nextStarted reads back the Intent it sent. The page
        // is built from that Intent, since Robolectric does not start it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(from);
        return Robolectric.buildActivity(page, nextStarted(from)).setup().get();
    }

    /**
     * Returns the shouldOverrideUrlLoading answer; true means the page took the link over instead
     * of the WebView loading it.
     */
    private static boolean click(BaseHtmlActivity page, String link) {
        WebView web = page.findViewById(R.id.wv_content);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void welfarePageLoadsWithTheTokenAndOpensItsLinksInANewPage() {
        signIn();
        HtmlActivity page = open(HtmlActivity.class, a -> ActivityUtils.goNewsWelfareHtmlActivity(a, ApiUrls.getWelfareUrl()));

        WebView web = page.findViewById(R.id.wv_content);
        // Signed in, the welfare URL is loaded with token=tk7 appended, and the header reads 福利社.
        assertEquals(server.baseUrl() + "page/welfare?token=tk7", shadowOf(web).getLastLoadedUrl());
        assertEquals("福利社", ((TextView) page.findViewById(R.id.tv_header_title)).getText().toString());

        // An ordinary link is taken over and opens a new HtmlActivity with the link as key_string.
        assertTrue(click(page, "http://example.org/item/1"));
        Intent detail = nextStarted(page);
        assertEquals(HtmlActivity.class.getName(), target(detail));
        assertEquals("http://example.org/item/1", detail.getStringExtra("key_string"));
    }

    @Test
    public void paymentLinksGoToTheOutsideAppAndWithoutOneAToastTellsSo() {
        HtmlActivity page = open(HtmlActivity.class, a -> ActivityUtils.goHtmlActivity(a, "http://example.org/", false));
        // A weixin link becomes an ACTION_VIEW Intent on the same URI for another app.
        click(page, "weixin://wap/pay?prepayid=9");
        Intent pay = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=9"), pay.getData());

        // With checkActivities on, starting an Intent that no activity handles throws
        // ActivityNotFoundException. The alipays link then ends in the ttdb_pay_toast toast.
        shadowOf(page.getApplication()).checkActivities(true);
        click(page, "alipays://platformapi/startApp?x=1");
        assertEquals(page.getString(R.string.ttdb_pay_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inPageSchemesOpenTheForumOrAskForLogin() {
        HtmlActivity page = open(HtmlActivity.class, a -> ActivityUtils.goHtmlActivity(a, "http://example.org/", false));
        click(page, "community://forum/12");
        Intent forum = nextStarted(page);
        assertEquals(CommunityDetailActivity.class.getName(), target(forum));
        assertEquals(12L, ((ForumParcel) forum.getParcelableExtra("key_parcel")).getId());

        click(page, "mobile://myTask");
        assertEquals(LoginActivity.class.getName(), target(nextStarted(page)));
    }

    @Test
    public void gameCentreLoadsItsPageAndItsTaskLinkOpensTheLevelPage() {
        signIn();
        MeHtmlActivity page = open(MeHtmlActivity.class, a -> ActivityUtils.goGameCenterHtmlActivity(a, ApiUrls.getGameCenterUrl()));
        WebView web = page.findViewById(R.id.wv_content);
        // Unlike the welfare page, the game-centre URL carries no token.
        assertEquals(server.baseUrl() + "page/gameCenter", shadowOf(web).getLastLoadedUrl());

        click(page, "task://level");
        assertEquals(MySilverCoinLevelActivity.class.getName(), target(nextStarted(page)));
    }
}
