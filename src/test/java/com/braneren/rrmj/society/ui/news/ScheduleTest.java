/*
 * Checks the schedule tab of the news screen against the stub server. The page shown as today must
 * ask schedule/list with today's date and list the single stubbed row. Tapping a day on the date
 * strip must turn the pager to that day and send a request for that day's date. Both checks read
 * the parameters the stub server recorded, so they rely on the date being sent in yyyy-MM-dd form.
 */
package com.braneren.rrmj.society.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.news.NewsScheduleAdapter;
import com.braneren.rrmj.society.stubserver.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends AppTestSupport {

    @Test
    public void scheduleTabShowsTodaysUpdates() {
        // One stubbed row, so the list has finished loading once its adapter counts exactly one
        // item.
        server.put("schedule/list", "{\"results\":[{\"seriesName\":\"Lost\",\"episode\":\"S1E2\",\"verticalUrl\":\"\"}]}");
        NewsBaseActivity activity = NewsBaseActivityTest.open(NewsBaseFragment.TYPE_SCHEDULE_INT);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asks the pager's adapter for the page at the current item to reach the fragment that
        // shows today.
        ScheduleFragment today = (ScheduleFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // while the page loads, the loading view stands in for rv_content
        waitUntil(() -> today.getView() != null && today.getView().findViewById(R.id.rv_content) != null
                && ((RecyclerView) today.getView().findViewById(R.id.rv_content)).getAdapter() != null
                && ((RecyclerView) today.getView().findViewById(R.id.rv_content)).getAdapter().getItemCount() == 1);

        List<StubApiServer.Recorded> sent = server.requests("schedule/list");
        // Today's date is formatted the same yyyy-MM-dd way the test expects in the date
        // parameter, so a run that crosses midnight between the request and this line would not
        // match.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> day.equals(r.params.get("date"))));

        // a day on the date strip turns the pager to that day
        RecyclerView dates = activity.findViewById(R.id.date_list);
        // The first visible child is tapped rather than a fixed position, so its adapter position
        // is read first and the pager is checked against it.
        View first = dates.getChildAt(0);
        int position = dates.getChildAdapterPosition(first);
        tap(first);
        // Lets the pager's scroll settle so getCurrentItem reflects the tap.
        endScroll(pager);
        assertEquals(position, pager.getCurrentItem());
        // getDateTime gives that day's time in milliseconds, which is formatted like today's date
        // to find the picked day's request.
        String picked = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
                ((NewsScheduleAdapter) dates.getAdapter()).getDateTime(position)));
        // The new page asks for its schedule asynchronously, so the recorded requests are polled
        // rather than read once.
        waitUntil(() -> server.requests("schedule/list").stream().anyMatch(r -> picked.equals(r.params.get("date"))));
    }
}
