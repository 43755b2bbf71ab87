/*
 * Checks the article composer end to end: text and pictures go in, the send button starts the
 * uploader, and the uploader's result decides what the composer and the community list do.
 * Robolectric does not run started activities, so post() builds MUploadActivity from the intent
 * the composer started, waits for it to finish, and feeds its result code and intent back to the
 * composer with receiveResult. That hand-off is what lets the composer close on success or keep
 * the draft on a refusal. The stub server records each request, so tests assert the parameters the
 * upload sent.
 */
package com.braneren.rrmj.society.ui.dynamic.Publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.picture.MUploadActivity;
import com.braneren.rrmj.society.picture.SelectMultiLocalPictureActivity;
import com.braneren.rrmj.society.ui.community.CommunityActivity;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest extends DiscoverTestSupport {

    /** Types a post into the composer opened from the community list and sends it; returns the uploader. */
    private MUploadActivity post(PublishActivity composer, String title, String content) {
        ((EditText) composer.findViewById(R.id.et_publish_title)).setText(title);
        ((EditText) composer.findViewById(R.id.et_publish_content)).setText(content);
        // After the title and content are typed, the send button must start MUploadActivity.
        tap(composer.findViewById(R.id.ibtn_sure));
        Intent upload = nextStarted(composer);
        assertEquals(MUploadActivity.class.getName(), target(upload));
        MUploadActivity uploader = Robolectric.buildActivity(MUploadActivity.class, upload).setup().get();
        // The uploader finishes itself once the publish request has been answered, whether
        // accepted or refused.
        waitUntil(uploader::isFinishing);
        // Delivers the uploader's result to the composer as a returned activity result.
        shadowOf(composer).receiveResult(upload, shadowOf(uploader).getResultCode(), shadowOf(uploader).getResultIntent());
        return uploader;
    }

    /**
     * Waits for the community list to load before tapping the floating button, then builds the
     * composer from the intent that tap started.
     */
    private PublishActivity openComposerFromCommunity(CommunityActivity community) {
        waitForText(community, "first post");
        tap(community.findViewById(R.id.fab));
        return Robolectric.buildActivity(PublishActivity.class, nextStarted(community)).setup().get();
    }

    @Test
    public void aPublishedPostIsUploadedAndTheNewestListLoadsAgain() {
        signIn();
        server.put("community/list", "{\"total\":1,\"results\":[{\"id\":31,\"title\":\"first post\",\"author\":{\"id\":8}}]}");
        server.put("article/publish", "{\"id\":32}");
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        PublishActivity composer = openComposerFromCommunity(community);
        // The number of list loads so far; any request recorded past this index was made after the
        // post.
        int listLoads = server.requests("community/list").size();

        // Swapped before posting so the reload that follows the upload returns the new post first.
        server.put("community/list", "{\"total\":2,\"results\":[{\"id\":32,\"title\":\"brand new\",\"author\":{\"id\":7}},"
                + "{\"id\":31,\"title\":\"first post\",\"author\":{\"id\":8}}]}");
        MUploadActivity uploader = post(composer, "brand new", "what I think");
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        assertEquals("brand new", server.requests("article/publish").get(0).params.get("title"));
        assertEquals("what I think", server.requests("article/publish").get(0).params.get("content"));
        // The author id is the signed-in user's id, 7 as stored by signIn().
        assertEquals("7", server.requests("article/publish").get(0).params.get("authorId"));
        assertTrue(composer.isFinishing());

        // A successful post makes the community screen load its list again.
        waitUntil(() -> server.requests("community/list").size() > listLoads);
        // The first reload after posting is sorted by createTime, i.e. the newest list.
        assertEquals("createTime", server.requests("community/list").get(listLoads).params.get("sort"));
        waitForText(community, "brand new");
    }

    @Test
    public void aPictureChosenFromTheAlbumIsCountedAndUploadedWithThePost() throws Exception {
        signIn();
        server.put("article/publish", "{}");
        // Built with no intent, since the picture flow does not need a source screen.
        PublishActivity composer = Robolectric.buildActivity(PublishActivity.class).setup().get();
        tap(composer.findViewById(R.id.ibtn_add_picture));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog is the album, which opens the multi-picture picker.
        shadowOf(choose).clickOnItem(1);
        Intent album = nextStarted(composer);
        assertEquals(SelectMultiLocalPictureActivity.class.getName(), target(album));
        // The picker is asked for up to 9 pictures.
        assertEquals(9, album.getIntExtra("key_integer", 0));

        // A real 4x4 PNG is written to the app's files folder so the chosen path points at a file
        // that exists.
        File picture = new File(composer.getFilesDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // Returns the picked path to the composer as the album's result, under key_string_array.
        shadowOf(composer).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_string_array", chosen));
        // One picture chosen out of the limit of 9 shows as "1/9".
        assertEquals("1/9", ((TextView) composer.findViewById(R.id.tv_picture_num)).getText().toString());

        post(composer, "with picture", "look");
        // The publish request names the picture by its file name.
        assertEquals("cat.png", server.requests("article/publish").get(0).params.get("imgs"));
    }

    @Test
    public void aRefusedUploadShowsTheServerMessageAndKeepsTheDraft() {
        signIn();
        // The publish call is answered with error code 1001 and the message "too fast".
        server.putError("article/publish", 1001, "too fast");
        PublishActivity composer = Robolectric.buildActivity(PublishActivity.class).setup().get();
        MUploadActivity uploader = post(composer, "title", "draft text");
        // A refused publish ends the uploader with RESULT_CANCELED; the composer shows the
        // server's message and stays open with its text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(uploader).getResultCode());
        assertTrue(ShadowToast.showedToast("too fast"));
        assertFalse(composer.isFinishing());
        assertEquals("draft text", ((EditText) composer.findViewById(R.id.et_publish_content)).getText().toString());
    }
}
