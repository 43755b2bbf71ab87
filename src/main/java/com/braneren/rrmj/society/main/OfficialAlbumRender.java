/*
 * Renders the official album section. The constructor builds one AlbumListAdapter and a vertical
 * inner list inside the section layout, and hides the more link. bindData sets the title and
 * refreshes the list only when the row's album list object changes.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;
import com.braneren.rrmj.society.ui.TV.Album.AlbumListActivity;
import com.braneren.rrmj.society.ui.TV.Album.AlbumListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页的“官方合辑”：标题和合辑列表，点击合辑打开官方合辑详情
 */
public class OfficialAlbumRender extends ExtraTypeRender<VideoIndexParcel> {

    /**
     * Created once per holder and reused across binds.
     */
    private final AlbumListAdapter albumAdapter;
    /**
     * Last list handed to the adapter. It is compared by reference, so the same list object with
     * changed contents does not trigger a refresh.
     */
    private List<SubjectParcel> shown;

    public OfficialAlbumRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_recommend_section, null, adapter);
        albumAdapter = new AlbumListAdapter(context, AlbumListActivity.type_official);
        RecyclerView list = holder.obtainView(R.id.rv_list, RecyclerView.class);
        // Nested scrolling is turned off for the inner list, which sits inside another scrolling
        // list.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(albumAdapter);
        holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
    }

    @Override
    public void bindData(int position) {
        VideoIndexParcel item = (VideoIndexParcel) adapter.getData().get(position);
        holder.obtainView(R.id.tv_title, TextView.class).setText(item.getTitle());
        if (shown != item.getAlbums()) {
            shown = item.getAlbums();
            // A null list is replaced by an empty one, so the adapter is still cleared.
            albumAdapter.notifyDataChanged(shown != null ? shown : new ArrayList<SubjectParcel>(), true);
        }
    }
}
