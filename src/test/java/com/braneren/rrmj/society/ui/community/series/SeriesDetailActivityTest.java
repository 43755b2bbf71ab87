/*
 * Checks the series page, which is started directly with a series parcel rather than from another
 * screen. Each test goes through start(), which puts stub answers for the series detail and the
 * article list on the shared server, builds the activity with the extras, and waits until its
 * loading image is gone. The score field is read at that moment, so a test that changes it must do
 * so before calling open(). Later asserts read the recorded requests and the started intents to
 * check the series id the page sent and what it opens next.
 */
package com.braneren.rrmj.society.ui.community.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.ui.dynamic.Publish.PublishActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailActivityTest extends DiscoverTestSupport {

    /**
     * Put into the stub series JSON unquoted, so it is sent as a JSON number;
     * aSeriesScoredTenShowsTen sets it to "10" before opening.
     */
    private String score = "8.5";

    /** Nothing in the app opens the series page; it is started with the extras it reads. */
    private SeriesDetailActivity open() {
        return start().get();
    }

    /**
     * Returns the controller rather than the activity so a test can recreate the page; the stubs
     * are put before build because setup() runs the page up to resumed, when its first requests go
     * out.
     */
    private ActivityController<SeriesDetailActivity> start() {
        // The id 5 and name here match the parcel below.
        server.put("series/detail", "{\"results\":{\"id\":5,\"name\":\"Night Show\",\"desc\":\"about the show\",\"score\":" + score + "}}");
        server.put("app/articleList", "{\"total\":1,\"top\":[{\"id\":70,\"title\":\"pinned notice\"}],"
                + "\"results\":[{\"id\":71,\"title\":\"series talk\",\"cleanHtml\":\"hi\",\"authorView\":{\"id\":8,\"nickName\":\"Bo\"}}]}");
        // Only id and name are set in the parcel; the seriesId asserted in the tests (5) comes
        // from this id.
        SeriesParcel series = new Gson().fromJson("{\"id\":5,\"name\":\"Night Show\"}", SeriesParcel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("key_integer", SeriesDetailActivity.TYPE_FROM_SERIES).putExtra("key_parcel", series);
        ActivityController<SeriesDetailActivity> page = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup();
        // the page is open once its poster has flown in and its list has faded in
        waitUntil(() -> page.get().findViewById(R.id.image_loading).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void backAfterTurningThePhoneClosesThePage() {
        // recreate() swaps in a new activity instance, so page.get() afterwards returns that
        // instance, and it is waited on again before pressing back.
        ActivityController<SeriesDetailActivity> page = start().recreate();
        waitUntil(() -> page.get().findViewById(R.id.image_loading).getVisibility() == View.GONE);
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void seriesPageShowsItsHeaderPinnedAndListedArticles() {
        SeriesDetailActivity page = open();
        waitForText(page, "Night Show");
        waitForText(page, "pinned notice");
        ((ListView) page.findViewById(R.id.list_front)).setSelection(1);
        waitForText(page, "series talk");
        // Both the header request and the article list request must carry the parcel's id.
        assertEquals("5", server.requests("series/detail").get(0).params.get("seriesId"));
        assertEquals("5", server.requests("app/articleList").get(0).params.get("seriesId"));
    }

    @Test
    public void aSeriesScoredTenShowsTen() {
        score = "10";
        SeriesDetailActivity page = open();
        waitForText(page, "Night Show");
        // A score of 10 must show as "10" in the first rate view and ".0" in the second.
        assertEquals("10", ((TextView) page.findViewById(R.id.tv_rate_1)).getText().toString());
        assertEquals(".0", ((TextView) page.findViewById(R.id.tv_rate_2)).getText().toString());
    }

    @Test
    public void writingAnArticleNeedsLoginAndThenOpensTheComposerForTheSeries() {
        SeriesDetailActivity page = open();
        waitForText(page, "pinned notice");
        // Signed out, the write button opens the login screen instead of the composer.
        AppTestSupport.tap(page.findViewById(R.id.ibtn_sure));
        assertEquals(LoginActivity.class.getName(), target(nextStarted(page)));

        // Once a user is stored, the same button opens PublishActivity and hands on the same
        // series parcel (id 5).
        signIn();
        AppTestSupport.tap(page.findViewById(R.id.ibtn_sure));
        Intent compose = nextStarted(page);
        assertEquals(PublishActivity.class.getName(), target(compose));
        assertEquals(5L, ((SeriesParcel) compose.getParcelableExtra("key_parcel")).getId());
    }
}
