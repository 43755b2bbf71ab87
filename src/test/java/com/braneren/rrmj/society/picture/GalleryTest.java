/*
 * Checks two ways into the full-screen picture gallery. A post's second picture, tapped in the
 * community list, starts the gallery at that picture, and paging updates its position text. A
 * user's network album, opened through ActivityUtils, loads its pictures for a user id into a
 * grid, and tapping the third cell hands the full url list to the gallery, which opens at the last
 * picture.
 */
package com.braneren.rrmj.society.picture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.community.CommunityActivity;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends DiscoverTestSupport {

    /**
     * Reads the gallery's position text, counted from 1, as "position/total".
     */
    private static String indicator(GalleryUrlActivity gallery) {
        return ((TextView) gallery.findViewById(R.id.tv_show_indicator)).getText().toString();
    }

    @Test
    public void aPostPictureOpensTheFullScreenGalleryAtThatPicture() {
        // One post with two pictures, each with a url and an httpO form.
        server.put("community/list", "{\"total\":1,\"results\":[{\"id\":31,\"title\":\"two pictures\",\"author\":{\"id\":8},"
                + "\"imgList\":[{\"url\":\"http://127.0.0.1/s1.jpg\",\"httpO\":\"http://127.0.0.1/o1.jpg\"},"
                + "{\"url\":\"http://127.0.0.1/s2.jpg\",\"httpO\":\"http://127.0.0.1/o2.jpg\"}]}]}");
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        View row = (View) waitForText(community, "two pictures").getParent();
        AppTestSupport.tap(row.findViewById(R.id.iv_img_2));
        Intent open = nextStarted(community);
        assertEquals(GalleryUrlActivity.class.getName(), target(open));

        GalleryUrlActivity gallery = Robolectric.buildActivity(GalleryUrlActivity.class, open).setup().get();
        // The tapped picture is index 1 of 2; the text counts from 1, so it reads "2/2".
        assertEquals("2/2", indicator(gallery));
        ViewPager pager = gallery.findViewById(R.id.viewer);
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager to page 0 must change the text to "1/2".
        pager.setCurrentItem(0);
        assertEquals("1/2", indicator(gallery));
    }

    @Test
    public void aUsersNetworkAlbumListsItsPicturesAndOpensOneFullScreen() {
        server.put("user/album", "{\"total\":3,\"imgList\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\",\"http://127.0.0.1/c.jpg\"]}");
        // A bare activity is used only as the context that starts the album.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "8");
        // Passes "imgList", the field of the stubbed answer that holds the pictures, with userId 8
        // as the request params.
        ActivityUtils.goShowNetWorkGalleryActivity(from, "imgList", params);
        ShowNetworkGalleryActivity album = Robolectric.buildActivity(ShowNetworkGalleryActivity.class, nextStarted(from)).setup().get();

        GridView grid = album.findViewById(R.id.gridview);
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("8", server.requests("user/album").get(0).params.get("userId"));
        // Tapping the third cell opens the gallery with the whole list, so index 2 is c.jpg and
        // the text reads "3/3".
        AppTestSupport.tap(grid.getChildAt(2));
        Intent open = nextStarted(album);
        assertEquals("http://127.0.0.1/c.jpg", open.getStringArrayListExtra("key_string_array").get(2));
        GalleryUrlActivity gallery = Robolectric.buildActivity(GalleryUrlActivity.class, open).setup().get();
        assertEquals("3/3", indicator(gallery));
    }
}
