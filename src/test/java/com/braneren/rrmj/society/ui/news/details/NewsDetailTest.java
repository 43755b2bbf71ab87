/*
 * Reads a single news item, then likes, favourites and shares it. DETAIL and openNews are shared
 * with NewsDetailRulesTest. DETAIL is the info/detail reply for news 5 by author 3, and openNews
 * opens NewsDetailOneActivity for id 5 through ActivityUtils, so the stub must be put before the
 * call. The menu opened from ibtn_three is read by child index: child 0 shares and child 1
 * favourites.
 */
package com.braneren.rrmj.society.ui.news.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends AppTestSupport {

    /**
     * isFavorite and isLike start false, so a single like tap and a single favourite tap each turn
     * one on.
     */
    public static final String DETAIL = "{\"id\":5,\"title\":\"Big news\",\"isFavorite\":false,\"isLike\":false,"
            + "\"authorView\":{\"id\":3,\"nickName\":\"Ann\"}}";

    /**
     * Returns as soon as the activity is set up, so callers wait on mDetailParcel before tapping.
     */
    public static NewsDetailOneActivity openNews() {
        InfoView4ListParcel parcel = new InfoView4ListParcel();
        parcel.setId(5);
        return NewsTestSupport.open(NewsDetailOneActivity.class, host -> ActivityUtils.goNewsInfoDetailOneActivity(host, parcel));
    }

    @Test
    public void readNewsThenLikeAndFavouriteIt() {
        NewsTestSupport.login(3, 100);
        server.put("info/detail", DETAIL).put("info/like", "{}").put("user/addFavoInfo", "{}");
        NewsDetailOneActivity news = openNews();
        waitUntil(() -> news.mDetailParcel != null);
        assertEquals("5", server.requests("info/detail").get(0).params.get("infoId"));
        WebView web = news.findViewById(R.id.wv_content);
        // The web view must load a URL containing the news id. The URL doubles as the failure
        // message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("id=5"));

        tap(news.findViewById(R.id.iv_comment_like));
        // Polls isLike because the parcel changes only after info/like answers.
        waitUntil(() -> news.mDetailParcel.isLike());
        assertEquals("5", server.requests("info/like").get(0).params.get("infoId"));

        tap(news.findViewById(R.id.ibtn_three));
        ViewGroup menu = (ViewGroup) shadowOf(news.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(1).performClick();
        waitUntil(() -> !server.requests("user/addFavoInfo").isEmpty());
        assertEquals("5", server.requests("user/addFavoInfo").get(0).params.get("infoId"));
    }

    @Test
    public void sharingOffersTheNewsLinkOfTheReader() {
        NewsTestSupport.login(3, 0);
        server.put("info/detail", DETAIL);
        NewsDetailOneActivity news = openNews();
        waitUntil(() -> news.mDetailParcel != null);
        tap(news.findViewById(R.id.ibtn_three));
        ((ViewGroup) shadowOf(news.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // tv_share_custom copies the link to the clipboard. The expected link joins the stub
        // server's base URL, news id 5 and user id 9 from the session that NewsTestSupport saves.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_custom));
        ClipboardManager clipboard = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "share/news?id=5&userId=9", clipboard.getText().toString());
    }
}
