/*
 * Logs in, opens the contribute and customer-service screens from a bare host activity, and checks
 * that the web page carries the session token, that back closes it, and that the service screen
 * finishes as soon as it has started the chat.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contribute page (H5 with the token); customer service hands over to the chat and closes. */
@RunWith(RobolectricTestRunner.class)
public class ContributeAndServiceTest extends MeTestSupport {

    @Test
    public void theContributePageOpensWithMyToken() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goontributeActivity(host);
        Activity page = follow(host);
        WebView web = page.findViewById(R.id.wv_content);
        // tk7 is the token login takes from USER.
        assertEquals(server.baseUrl() + "page/contribute?token=tk7", shadowOf(web).getLastLoadedUrl());
        tap(page.findViewById(R.id.ibtn_back));
        // Back only finishes the page; no further screen is followed.
        assertTrue(page.isFinishing());
    }

    @Test
    public void customerServiceClosesAfterHandingOverToTheChat() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goMyServerActivity(host);
        Activity service = follow(host);
        // The service screen is already finishing once it is set up, before the chat it started is
        // followed.
        assertTrue(service.isFinishing());
        // chatText reads the first child of the chat's content view.
        assertEquals(CHAT_FOR_ME, chatText(follow(service)));
    }
}
