/*
 * Covers the FAQ web page, its feedback link and its customer-service link. The feedbackForm
 * helper opens the FAQ page on the feedback URL, checks that the link is shown and taps it, then
 * returns the form it opened; the tests fill that form and check what is sent, or that nothing is
 * sent.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The FAQ page (H5) and the feedback form it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest extends MeTestSupport {

    private Activity feedbackForm() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument asks for the FAQ page with its feedback link; the next lines check
        // that the link is shown.
        ActivityUtils.goFQAActivity(host, ApiUrls.getFeedbackUrl(), true);
        Activity faq = follow(host);
        WebView web = faq.findViewById(R.id.wv_content);
        // The FAQ page loads the URL it was given, resolved against the server's base URL.
        assertEquals(server.baseUrl() + "user/feedback", shadowOf(web).getLastLoadedUrl());
        assertTrue(shown(faq.findViewById(R.id.tv_feedback)));
        tap(faq.findViewById(R.id.tv_feedback));
        return follow(faq);
    }

    @Test
    public void feedbackOfTheChosenKindIsSent() throws Exception {
        login();
        server.put("user/feedback", "{}");
        // this host gives no device id: the form sends it empty
        Activity form = feedbackForm();
        // Picking this box sets the feedback type checked below.
        tap(form.findViewById(R.id.cb_video));
        ((EditText) form.findViewById(R.id.ed_userInfo_advice_mes)).setText("The video stops after a minute");
        ((EditText) form.findViewById(R.id.ed_userInfo_advice_from)).setText("me@example.org");
        // The message is long enough to pass the length check that the last test shows failing.
        tap(form.findViewById(R.id.btn_feedback));
        // Sending is asynchronous; the form finishes only after the server has answered.
        waitUntil(form::isFinishing);
        Map<String, String> sent = server.requests("user/feedback").get(0).params;
        // The type value the chosen box maps to, as sent.
        assertEquals("VIDEO_DOSENT_WORK", sent.get("type"));
        assertEquals("me@example.org", sent.get("contact"));
        // The user id comes from the logged-in session.
        assertEquals("7", sent.get("userId"));
        assertEquals("", sent.get("udid"));
        // The thank-you toast is shown after a successful send.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceOnTheFaqPageStartsTheChatForMe() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goFQAActivity(host, ApiUrls.getFeedbackUrl(), true);
        Activity faq = follow(host);
        tap(faq.findViewById(R.id.tv_customer_service));
        assertEquals(CHAT_FOR_ME, chatText(follow(faq)));
    }

    @Test
    public void tooShortFeedbackIsNotSent() throws Exception {
        // No login is needed here, because the form is blocked before anything is sent.
        Activity form = feedbackForm();
        ((EditText) form.findViewById(R.id.ed_userInfo_advice_mes)).setText("too short");
        tap(form.findViewById(R.id.btn_feedback));
        // Blocked on the client: no request reaches the server at all.
        assertTrue(server.requests("user/feedback").isEmpty());
        // "too short" is 9 characters, so the counter reads 9 out of 200.
        assertEquals("9/200", text(form, R.id.tv_userInfo_advice_count));
    }
}
