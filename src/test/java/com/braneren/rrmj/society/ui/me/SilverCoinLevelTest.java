/*
 * Opens the silver-coin and level web pages after logging in, checks their titles and that each
 * URL carries the token, then hands their app links to the page's WebViewClient to open the record
 * lists. It also checks how the coin list shows earnings and spendings.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My silver coins and my level (H5 pages with the token) and the record lists they link to. */
@RunWith(RobolectricTestRunner.class)
public class SilverCoinLevelTest extends MeTestSupport {

    /**
     * One-record page; %s is the event text and %d the silver amount, which may be negative.
     */
    private static final String RECORDS = "{\"currentPage\":1,\"total\":1,\"results\":[{\"content\":\"%s\",\"silver\":%d,\"createTimeStr\":\"today\"}]}";

    /** Opens the H5 page as the Me tab does, and follows its app link. */
    private Activity pageAndLink(boolean coins, String title, String path, String link) throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag picks which page the host opens; both are checked in the same way.
        if (coins) {
            ActivityUtils.goSilverCoinActivity(host);
        } else {
            ActivityUtils.goMyLevelActivity(host);
        }
        Activity page = follow(host);
        assertEquals(title, text(page, R.id.tv_header_title));
        WebView web = page.findViewById(R.id.wv_content);
        // The path is resolved against the server's base URL, with the session token as the query.
        assertEquals(server.baseUrl() + path + "?token=tk7", shadowOf(web).getLastLoadedUrl());
        // The link is passed straight to the WebViewClient, which starts the record screen
        // followed below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        return follow(page);
    }

    @Test
    public void mySilverCoinPageLinksToTheCoinRecords() throws Exception {
        server.put("user/silverRecord", String.format(RECORDS, "sign in", 5));
        Activity records = pageAndLink(true, "我的银币", "page/mySilverCoin", "mobile://mySilverLog");
        View row = firstRow(records, R.id.listView);
        assertEquals("sign in", text(row, R.id.item_tv_silver_event));
        // A positive amount is shown with a plus sign.
        assertEquals("+5", text(row, R.id.item_tv_silver_count));
        // The coin records are asked for by user id.
        assertEquals("7", server.requests("user/silverRecord").get(0).params.get("userId"));
    }

    @Test
    public void myLevelPageLinksToTheGrowthRecords() throws Exception {
        server.put("user/levelUpRecord", "{\"currentPage\":1,\"total\":1,\"results\":[{\"content\":\"watched\",\"score\":3,\"createTimeStr\":\"today\"}]}");
        Activity records = pageAndLink(false, "我的等级", "page/myLevel", "mobile://myGrowthLog");
        // The row is not read; this only waits for the list to load so that the request exists.
        firstRow(records, R.id.listView);
        // The level records are asked for with the token, unlike the coin records.
        assertEquals("tk7", server.requests("user/levelUpRecord").get(0).params.get("token"));
    }

    @Test
    public void theCoinScreenListsRecordsSpendingsWithoutAPlus() {
        login();
        server.put("user/silverRecord", String.format(RECORDS, "reward", -20));
        Activity coins = start(MySilverCoinActivity.class);
        // A negative amount is shown as it is, with no plus sign.
        assertEquals("-20", text(firstRow(coins, R.id.listView), R.id.item_tv_silver_count));
    }
}
