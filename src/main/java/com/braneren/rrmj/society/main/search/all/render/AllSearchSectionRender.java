/*
 * Renders one section of the combined search result: a title and a nested list for one result
 * kind, taken from the single parcel at the head of the adapter's data. The section type set at
 * construction picks both the title and the list. The "more" link asks the listener to switch to
 * the matching result tab.
 */
package com.braneren.rrmj.society.main.search.all.render;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.main.search.all.adapter.AllSearchAdapter;
import com.braneren.rrmj.society.main.search.all.adapter.AllSearchitemAdapter;
import com.braneren.rrmj.society.parcel.AllSearchParcel;
import com.braneren.rrmj.society.session.AppConfig2;

import java.util.ArrayList;
import java.util.List;

/**
 * "全部"结果里的一段(影视、视频、合辑或UP主)：标题、最多3条结果，"更多"切到对应的结果标签
 */
public class AllSearchSectionRender extends ExtraTypeRender<AllSearchParcel> implements View.OnClickListener {

    /**
     * Section type; it selects the title and list in bindData and the tab index in onClick.
     */
    private final int type;
    private final AllSearchAdapter.OnTabClickListener listener;
    private final BRVLinearLayoutManager layoutManager;
    private final RecyclerView rvContent;

    public AllSearchSectionRender(Context context, AllSearchAdapter adapter, BRVLinearLayoutManager layoutManager,
                                  int type, AllSearchAdapter.OnTabClickListener listener) {
        // Inflated from a fixed section layout with no parent.
        super(context, R.layout.item_all_search_section, null, adapter);
        this.type = type;
        this.listener = listener;
        this.layoutManager = layoutManager;
        rvContent = holder.obtainView(R.id.rv_section_content, RecyclerView.class);
        // The nested list uses the layout manager wrapped by the given one.
        rvContent.setLayoutManager((RecyclerView.LayoutManager) layoutManager.getLayoutManager());
        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // outer list.
        rvContent.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        holder.obtainView(R.id.tv_section_more, TextView.class).setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // Always element 0: the combined search puts one parcel in the list, and every section
        // reads from it.
        AllSearchParcel parcel = (AllSearchParcel) adapter.getData().get(0);
        List<?> list;
        String title;
        switch (type) {
            case AllSearchAdapter.TYPE_HEADER_2:
                title = "视频";
                list = parcel.getVideoList();
                break;
            case AllSearchAdapter.TYPE_HEADER_3:
                title = "合辑";
                list = parcel.getSubjectList();
                break;
            case AllSearchAdapter.TYPE_HEADER_4:
                title = "UP主";
                list = parcel.getUperList();
                break;
            // Any unknown type falls back to the movie and TV section.
            case AllSearchAdapter.TYPE_HEADER_1:
            default:
                title = "影视";
                list = parcel.getMovieTvList();
                break;
        }
        holder.obtainView(R.id.tv_section_title, TextView.class).setText(title);
        // A null list becomes an empty one so the nested adapter always gets a list; a new adapter
        // is set on each bind.
        rvContent.setAdapter(new AllSearchitemAdapter<>(context, list == null ? new ArrayList<>() : list, null,
                layoutManager, type));
    }

    @Override
    public void onClick(View v) {
        // Without a listener the link does nothing. For example, if the video section's type is 2,
        // as in the tab order below, it selects tab 2 with movies enabled and tab 1 without.
        if (listener != null) {
            // 结果页的标签：0全部，有影视时 1影视 2视频 3合辑 4UP主，没有时 1视频 2合辑 3UP主
            listener.onclick(AppConfig2.isMovieEnabled() ? type : type - 1);
        }
    }
}
