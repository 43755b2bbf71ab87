/*
 * Checks three ad paths on the shared test base. The first is the pop-up ad that the main screen
 * builds from the ad list stored in CApplication. The second is the ad views: the ad slot on the
 * search screen and a hand-built own-image ad. The third is the banner click listener's choice of
 * screen for each target type. Each test drives real activities through Robolectric and reads the
 * intents they start from the shadow activity. The click helper at the end builds one
 * TopImageParcel per banner, hands it to TopImageClickListener and returns the intent that
 * started.
 */
package com.braneren.rrmj.society.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.HtmlActivity;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.MainActivityTest;
import com.braneren.rrmj.society.ui.TTDBHtmlActivity;
import com.braneren.rrmj.society.ui.WeiMaoHtmlActivity;
import com.braneren.rrmj.society.ui.TV.detail.VideoDetailActivity;
import com.braneren.rrmj.society.ui.TV.search.TVSearchActivity;
import com.braneren.rrmj.society.ui.community.CommunityArticleDetailsActivity;
import com.braneren.rrmj.society.ui.community.video.CommunitySearchActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.news.details.NewsDetailMultiActivity;
import com.braneren.rrmj.society.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.ui.news.details.NewsRatingRankedActivity;
import com.braneren.rrmj.society.main.dramaDetail.DramaDetailActivity;
import com.braneren.rrmj.society.view.AdViewGoogle;
import com.braneren.rrmj.society.view.RrmjAdView;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's pop-up ad, ad views on the no-fill stand-ins and the banner click-through by target type. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    @Test
    public void theStoredPopUpAdShowsOnceTheHomeGuideIsTappedAwayAndItsClickOpensTheTarget() {
        // Two stored entries, at positions 8 and 9. The click below yields 31, which only the
        // position-9 entry holds, and its type 16 should open the video detail page.
        CApplication.setAdListJson("[{\"positionId\":8,\"imageUrl\":\"http://127.0.0.1:1/s.jpg\",\"targetUrl\":\"1\",\"targetType\":\"16\"},"
                + "{\"positionId\":9,\"imageUrl\":\"http://127.0.0.1:1/p.jpg\",\"targetUrl\":\"31\",\"targetType\":\"16\",\"title\":\"Pop\"}]");
        // first start: no pop-up while the home page's guides are still to be seen; a user turns to the
        // category page and back to the choiceness page, tapping away the guide each shows
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On this first start no dialog exists yet, while the home guides are still unseen.
        assertNull(ShadowDialog.getLatestDialog());
        View home = HomeTestSupport.tabPage(first, 0);
        ViewPager pages = home.findViewById(R.id.view_pager);
        TabLayout tabs = home.findViewById(R.id.tl_indicator);
        // Pages 0 and 1 each show their own guide. Each pass taps the tab, ends the pager scroll
        // so the page settles, then taps the guide and checks it is gone. Both guides are
        // dismissed before the next start.
        for (int page : new int[]{0, 1}) {
            tap(tab(tabs, page));
            endScroll(pages);
            tap(MainActivityTest.guide(first));
            assertEquals(View.GONE, MainActivityTest.guide(first).getVisibility());
        }

        // the next start shows it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the dialog put up by the second MainActivity, started just above.
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        tap(popUp.findViewById(R.id.startImageView));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The target "31" travels as the long extra key_long. The 0 default makes a missing extra
        // fail the check.
        assertEquals(31L, next.getLongExtra("key_long", 0));

        // A third start creates no new dialog: the latest dialog is still the same pop-up object.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(popUp, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBannerViewWithNoAdFilledTakesNoSpaceAndAnOwnAdOpensItsTarget() {
        // The search screen places an ad view in the llyt_ad slot. Idling the main looper lets the
        // ad request run its course before the slot is checked.
        Activity search = Robolectric.buildActivity(TVSearchActivity.class).setup().get();
        LinearLayout slot = search.findViewById(R.id.llyt_ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slot.getChildAt(0) instanceof AdViewGoogle);
        assertEquals(View.GONE, slot.getChildAt(0).getVisibility());

        // an own-image (RRMJ) ad of the stored list, as the detail screens build it
        RrmjAdView own = new RrmjAdView(search);
        // A single ADListControlParcel parsed from JSON, as the stored list holds it. Target 8
        // with type 16 should open video 8.
        own.adParcel = new Gson().fromJson("[{\"positionId\":16,\"sdktype\":\"RRMJ\",\"title\":\"Own\",\"targetUrl\":\"8\","
                + "\"targetType\":\"16\"}]", ADListControlParcel[].class)[0];
        // init() prepares the view from adParcel and returns it. Clicking it starts an intent
        // whose long extra is 8, the ad's target.
        own.init().performClick();
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(8L, shadowOf(search).getNextStartedActivity().getLongExtra("key_long", 0));
    }

    @Test
    public void aBannerOfEachTargetTypeOpensItsScreen() {
        Activity host = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
        // While no user is signed in, types 9 and 20 start the login screen instead of their
        // targets.
        Object[][] banners = {{"9", "5", LoginActivity.class}, {"20", "x", LoginActivity.class}};
        for (Object[] b : banners) {
            assertEquals(((Class<?>) b[2]).getName(), click(host, b).getComponent().getClassName());
        }
        // Saving a session with id 7 and sign "sg" lets the gated types reach their screens. It
        // also supplies the values added to the type 18 address below.
        UserInfoParcel user = new UserInfoParcel();
        user.setId(7);
        user.setToken("tk");
        user.setWmSign("sg");
        UserSession.save(user);
        // Each row holds type, target and the expected activity. Type 3 chooses by target: the
        // number 77 opens the community article, while an address opens the web page.
        banners = new Object[][] {{"2", "http://127.0.0.1:1/w", HtmlActivity.class}, {"3", "77", CommunityArticleDetailsActivity.class},
                {"3", "http://127.0.0.1:1/a", HtmlActivity.class}, {"4", "5", NewsDetailOneActivity.class},
                {"5", "5", NewsDetailMultiActivity.class}, {"8", "x", NewsRatingRankedActivity.class},
                {"9", "5", DramaDetailActivity.class}, {"16", "5", VideoDetailActivity.class},
                {"18", "http://127.0.0.1:1/wf#a", WeiMaoHtmlActivity.class}, {"20", "x", TTDBHtmlActivity.class}};
        for (Object[] b : banners) {
            // The type string is the assertion message, so a failure names the banner type.
            assertEquals((String) b[0], ((Class<?>) b[2]).getName(), click(host, b).getComponent().getClassName());
        }
        // Type 17 hands the address to the system as ACTION_VIEW; only the action is checked, not
        // a component.
        assertEquals(Intent.ACTION_VIEW, click(host, new Object[] {"17", "http://127.0.0.1:1/x"}).getAction());
        // Type 18 inserts appId, userId and sign before the fragment. For example, "…/wf#a"
        // becomes "…/wf&appId=APP_ID&userId=7&sign=sg#a", with 7 and "sg" taken from the saved
        // session.
        assertEquals("http://127.0.0.1:1/wf&appId=APP_ID&userId=7&sign=sg#a",
                click(host, new Object[] {"18", "http://127.0.0.1:1/wf#a"}).getStringExtra("key_string"));
    }

    /** A banner as the banner pagers hand it on: type and target as served strings. */
    private static Intent click(Activity host, Object[] banner) {
        TopImageParcel parcel = new TopImageParcel();
        parcel.setType((String) banner[0]);
        parcel.setTarget((String) banner[1]);
        parcel.setTitle("t");
        // handleParcel is called directly, so no banner view is needed.
        new TopImageClickListener(host).handleParcel(parcel);
        // A null here means the type started nothing; the message then names the type.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("type " + banner[0], next);
        return next;
    }
}
