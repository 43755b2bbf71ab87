/*
 * openLoaded stubs the shared NewsDetailTest.DETAIL for news 5 and waits until mDetailParcel is
 * set, because the gates here act on a loaded page. tapLink hands a URL straight to the web view's
 * client, which is the way the page's own links reach the activity. Each test saves a session with
 * a chosen level, silver and silence before it acts, so the session decides the outcome.
 * openReport opens the same activity through a report parcel, and its from value chooses the page
 * URL and the menu.
 */
package com.braneren.rrmj.society.ui.news.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** News detail: the login gates, the reward's silver check and spend, the comment and the report links. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailRulesTest extends AppTestSupport {

    /**
     * Set only by openLoaded. The report tests keep their own locals instead.
     */
    private NewsDetailOneActivity news;

    private void openLoaded() {
        server.put("info/detail", NewsDetailTest.DETAIL);
        news = NewsDetailTest.openNews();
        waitUntil(() -> news.mDetailParcel != null);
    }

    private void tapLink(String url) {
        WebView web = news.findViewById(R.id.wv_content);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void aGuestIsSentToLoginToLikeOrReward() {
        // No login here, so both the like icon and the reward link must start LoginActivity, and
        // no like request may be sent.
        openLoaded();
        tap(news.findViewById(R.id.iv_comment_like));
        assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        tapLink("open://reward");
        assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.requests("info/like").isEmpty());
    }

    @Test
    public void aRewardSpendsTheChosenSilverOnlyWhenTheUserHasEnough() {
        // Five silver is below the reward amount, which the second half shows is 10. So the first
        // attempt must show reward_error_count in the dialog and send no reward/resource request.
        NewsTestSupport.login(3, 5);
        openLoaded();
        server.put("reward/resource", "{}");
        tapLink("open://reward");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.button_areward));
        assertEquals(news.getString(R.string.reward_error_count), ((TextView) dialog.findViewById(R.id.tv_msg_ms)).getText().toString());
        assertTrue(server.requests("reward/resource").isEmpty());

        // A new session with 100 silver is saved while the screen stays open, and the second
        // dialog is expected to use it.
        NewsTestSupport.login(3, 100);
        tapLink("open://reward");
        Dialog second = ShadowDialog.getLatestDialog();
        tap(second.findViewById(R.id.button_areward));
        waitUntil(() -> second.findViewById(R.id.tv_msg_ms) != null);
        StubApiServer.Recorded sent = server.requests("reward/resource").get(0);
        // resourceId 5 is the news id from DETAIL, and count 10 is the silver spent, which leaves
        // 100 - 10 = 90 in UserInfoConfig.
        assertEquals("5", sent.params.get("resourceId"));
        assertEquals("10", sent.params.get("count"));
        assertEquals(90, UserInfoConfig.getInstance().getSilverCount());
    }

    @Test
    public void aCommentIsPostedAndACommentIsReported() {
        NewsTestSupport.login(3, 0);
        openLoaded();
        server.put("comment/create", "{}").put("accuse/create", "{}");
        // Tapping tv_comment_input brings up mCommentLayout, where the text is typed before
        // tv_show_send_ sends it.
        tap(news.findViewById(R.id.tv_comment_input));
        ((EditText) news.mCommentLayout.findViewById(R.id.et_input_content)).setText("Nice");
        tap(news.findViewById(R.id.tv_show_send_));
        waitUntil(() -> !server.requests("comment/create").isEmpty());
        assertEquals("Nice", server.requests("comment/create").get(0).params.get("content"));
        assertEquals("5", server.requests("comment/create").get(0).params.get("infoId"));

        tapLink("report://12");
        ViewGroup reasons = (ViewGroup) shadowOf(news.getApplication()).getLatestPopupWindow().getContentView();
        reasons.getChildAt(1).performClick();
        waitUntil(() -> !server.requests("accuse/create").isEmpty());
        assertEquals("12", server.requests("accuse/create").get(0).params.get("id"));
        assertNotNull(server.requests("accuse/create").get(0).params.get("reason"));
    }

    @Test
    public void aSilencedUserBelowLevelTwoIsToldInsteadOfCommenting() {
        // Silenced at level 1, so sending must show an alert with user_me_text_sign and make no
        // comment/create request.
        NewsTestSupport.login(1, 0, true);
        openLoaded();
        tap(news.findViewById(R.id.tv_comment_input));
        ((EditText) news.mCommentLayout.findViewById(R.id.et_input_content)).setText("Nice");
        tap(news.findViewById(R.id.tv_show_send_));
        assertEquals(news.getString(R.string.user_me_text_sign),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(server.requests("comment/create").isEmpty());
    }

    /**
     * from is passed through to ActivityUtils. The test below shows that 0 loads page/report and
     * offers favouriting, while 1 loads page/reportDetail with a one-entry menu.
     */
    private NewsDetailOneActivity openReport(int from) {
        ReportView4ListParcel parcel = new ReportView4ListParcel();
        parcel.setId(7);
        NewsDetailOneActivity report = NewsTestSupport.open(NewsDetailOneActivity.class,
                host -> ActivityUtils.goNewsInfoDetailOneActivity(host, parcel, from));
        waitUntil(() -> report.mDetailParcel != null);
        return report;
    }

    @Test
    public void aReviewCanBeFavouritedWhileARatingReportOffersOnlySharing() {
        NewsTestSupport.login(3, 0);
        // isFavorite false means the menu's second entry adds the report as a favourite.
        server.put("report/detail", "{\"id\":7,\"title\":\"Review\",\"isFavorite\":false}").put("user/addFavoReport", "{}");
        NewsDetailOneActivity review = openReport(0);
        assertTrue(shadowOf((WebView) review.findViewById(R.id.wv_content)).getLastLoadedUrl().contains("page/report?id=7"));
        tap(review.findViewById(R.id.ibtn_three));
        ViewGroup menu = (ViewGroup) shadowOf(review.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(1).performClick();
        // isFavorite only turns true after user/addFavoReport answers, and that request must carry
        // reportId 7.
        waitUntil(() -> review.mDetailParcel.isFavorite());
        assertEquals("7", server.requests("user/addFavoReport").get(0).params.get("reportId"));

        NewsDetailOneActivity rating = openReport(1);
        assertTrue(shadowOf((WebView) rating.findViewById(R.id.wv_content)).getLastLoadedUrl().contains("page/reportDetail?id=7"));
        tap(rating.findViewById(R.id.ibtn_three));
        // The rating report's menu has exactly one child, the share entry.
        assertEquals(1, ((ViewGroup) shadowOf(rating.getApplication()).getLatestPopupWindow().getContentView()).getChildCount());
    }
}
