/*
 * Tests two category screens against one season/category reply. Each test checks the type, sort
 * and category parameters of the first request, and again after a sort tap sends a second request.
 */
package com.braneren.rrmj.society.ui.TV.category;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.TV.type.AllTypeMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older category screens (declared for the host, opened by nothing): US dramas filtered as they name it. */
@RunWith(RobolectricTestRunner.class)
public class TVCategoryActivityTest extends HomeTestSupport {

    /**
     * Runs before each test, so both screens get the same one-row reply.
     */
    @Before
    public void dramas() {
        server.put("season/category", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":9,\"title\":\"黑镜\",\"upInfo\":\"3\"}]}");
    }

    private static String filters(StubApiServer.Recorded request) {
        // Joins the three parameters with spaces. String concatenation turns a missing parameter
        // into "null", so a missing one still fails visibly.
        return request.params.get("type") + " " + request.params.get("sort") + " " + request.params.get("category");
    }

    @Test
    public void categoryListsComediesAndASortTapSendsIt() {
        TVCategoryActivity screen = Robolectric.buildActivity(TVCategoryActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> shows(root, "黑镜"));
        // With no extras the screen sends type USK, sort playCount and category 喜剧.
        assertEquals("USK playCount 喜剧", filters(server.requests("season/category").get(0)));

        // The text is looked up only inside rv_1, the sort row, so the tap lands on the sort
        // option.
        tap(withText(screen.findViewById(R.id.rv_1), "最近更新"));
        // The sort tap triggers a second request, so get(1) reads that one.
        waitUntil(() -> server.requests("season/category").size() == 2);
        assertEquals("USK lastUpdate 喜剧", filters(server.requests("season/category").get(1)));
    }

    @Test
    public void allTypesListsTheGenreItIsGivenAndASortTapSendsIt() {
        // The genre passed as key_string is expected to become the category parameter, and then to
        // survive the sort change.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTypeMoreActivity.class).putExtra("key_string", "科幻");
        AllTypeMoreActivity screen = Robolectric.buildActivity(AllTypeMoreActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> shows(root, "黑镜"));
        assertEquals("美剧分类", ((TextView) screen.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("USK playCount 科幻", filters(server.requests("season/category").get(0)));

        tap(withText(screen.findViewById(R.id.rv_1), "最近更新"));
        waitUntil(() -> server.requests("season/category").size() == 2);
        assertEquals("USK lastUpdate 科幻", filters(server.requests("season/category").get(1)));
    }
}
