package com.braneren.rrmj.society.main.dramaDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.TV.play.TVIJKPlayActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The movie detail page; play finds the movie's address, a failed lookup says so. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest extends VideoTestSupport {

    private MovieDetailActivity open() {
        login("{\"id\":5,\"token\":\"tk\",\"level\":3}");
        server.put("movie/detail", "{\"movieDetail\":{\"id\":9,\"title\":\"Night Train\",\"brief\":\"A ride\","
                + "\"watchLevel\":1,\"hotCommentList\":[]}}");
        server.put("season/commentList", "{\"results\":[],\"total\":0}");
        MainActivity main = host();
        ActivityUtils.goMovieDetailActivity(main, 9L);
        MovieDetailActivity movie = startNext(main, MovieDetailActivity.class);
        // The parcel is set once the detail reply has been handled, so the title check below can
        // rely on it.
        waitUntil(() -> movie.mVideoDetailParcel != null);
        assertEquals("Night Train", ((TextView) movie.findViewById(R.id.tv_show_season_name)).getText().toString());
        // row scrolls the list until row 1 is laid out. tap then checks that the button shows
        // inside its window before touching it.
        tap(row(movie.findViewById(R.id.rv_content), 1).findViewById(R.id.btn_item_show_episode));
        return movie;
    }

    @Test
    public void playStartsThePlayerWithTheMoviesAddress() {
        server.put("video/findM3u8ByVideoId", "{\"m3u8\":{\"url\":\"http://media.test/m9.m3u8\"}}");
        MovieDetailActivity movie = open();
        Intent play = awaitStarted(movie);
        assertEquals(TVIJKPlayActivity.class.getName(), play.getComponent().getClassName());
        // The lookup sends the movie id as text, so it reads "9".
        assertEquals("9", server.requests("video/findM3u8ByVideoId").get(0).params.get("videoId"));
        TvPlayParcelUpdate parcel = play.getParcelableExtra("key_parcel");
        assertEquals("http://media.test/m9.m3u8", parcel.getM3u8ParcelUpdate().getUrl());
        assertEquals("Night Train", parcel.getTitle());
    }

    @Test
    public void aFailedAddressLookupShowsTheParserError() {
        server.putError("video/findM3u8ByVideoId", 1, "no source");
        open();
        // The dialog can appear after open returns, so the test polls for it rather than checking
        // at once.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }
}
