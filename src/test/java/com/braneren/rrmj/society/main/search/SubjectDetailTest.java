/*
 * Opens the subject detail screen with id 42 in its "key_long" extra and checks the detail request
 * and the video it lists. Collecting while logged out leads into a login and sends nothing; a
 * second tap after the login sends the subject id with the token. A second test taps share before
 * any detail has loaded and expects no dialog.
 */
package com.braneren.rrmj.society.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailTest extends HomeTestSupport {

    @Test
    public void h9SubjectShowsItsVideosAndCollectingItNeedsALogin() {
        // The subject starts with isFavorite false, so the star tap is a collect.
        server.put("subject/detail", "{\"subject\":{\"id\":42,\"title\":\"科幻合辑\",\"isFavorite\":false},"
                + "\"results\":[{\"id\":1,\"title\":\"星际穿越\"}]}");
        server.put("subject/collect", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailListActivity.class).putExtra("key_long", 42L);
        SubjectDetailListActivity subject = Robolectric.buildActivity(SubjectDetailListActivity.class, intent).setup().get();
        View star = subject.findViewById(R.id.ibtn_tv_attention_star);
        waitUntil(() -> shows(subject.getWindow().getDecorView(), "星际穿越"));
        assertEquals("42", server.requests("subject/detail").get(0).params.get("subjectId"));

        tap(star);
        // The first tap, made logged out, leads to the login done here; the collect endpoint must
        // still have seen no request.
        loginFrom(subject);
        assertTrue(server.requests("subject/collect").isEmpty());

        tap(star);
        waitUntil(() -> server.requests("subject/collect").size() == 1);
        assertEquals("42", server.requests("subject/collect").get(0).params.get("subjectId"));
        // The token sent is the one from the login made above.
        assertEquals("tok", server.requests("subject/collect").get(0).params.get("token"));
    }

    /** A subject whose detail did not load: tapping share does nothing, and the screen stays. */
    @Test
    public void sharingASubjectThatHasNotLoadedDoesNothing() {
        // No stub is put for subject/detail, so the detail never loads and the screen has no
        // subject to share.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailListActivity.class).putExtra("key_long", 42L);
        SubjectDetailListActivity subject = Robolectric.buildActivity(SubjectDetailListActivity.class, intent).setup().get();
        // Waiting for the request makes sure the load was attempted before the share tap.
        waitUntil(() -> !server.requests("subject/detail").isEmpty());
        // The share control on this screen has the id ll_comment.
        tap(subject.findViewById(R.id.ll_comment));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
