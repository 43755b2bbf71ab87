/*
 * Builds a search landing page as a fixed three-row RecyclerView. Each position is its own view
 * type: row 0 is search history, row 1 is hot-search tags in a flow layout, and row 2 is a
 * two-column grid of recommendations. The holders and binds create nested adapters
 * (TVSearchHistoryAdapter, HotTagAdapter, SearchRecAdapter), and the outer adapter keeps
 * references to them. That lets setHotSearch, setRecData and updateHistory push changes in.
 * hotSearch and recList are cleared and refilled in place, so the list objects handed to the
 * nested adapters stay the same.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.main.search.SearchRecAdapter;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TVSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 点击热门搜索标签
     */
    private TagFlowLayout.OnTagClickListener onTagClickListener;
    /**
     * 点击历史记录项
     */
    private TVSearchHistoryAdapter.ItemClickListener onHistoryItemClickListener;

    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 热门搜索
     */
    private List<String> hotSearch;
    /**
     * 最新推荐
     */
    private List<MySubscribeListParcel> recList;

    /**
     * LayoutInflater对象
     */
    LayoutInflater mLayoutInflater;

    /**
     * Both listeners are only stored here. The history listener goes to the history adapter when
     * row 0 is first bound, and the tag listener is set on the flow layout on every bind of row 1.
     */
    public TVSearchAdapter(Context context, TVSearchHistoryAdapter.ItemClickListener onHistoryItemClickListener, TagFlowLayout.OnTagClickListener onTagClickListener) {

        hotSearch = new ArrayList<>();
        recList = new ArrayList<>();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.onTagClickListener = onTagClickListener;

        this.onHistoryItemClickListener = onHistoryItemClickListener;
    }

    /**
     * Created on the first bind of row 0 and reused afterwards, so a recreated history row gets
     * the same adapter and its data.
     */
    TVSearchHistoryAdapter hisAdapter;

    /**
     * 更新历史记录
     */
    public void updateHistory() {
        // Before row 0 has been bound there is no history adapter, and the call does nothing.
        if (hisAdapter != null) {
            hisAdapter.updateHistory();
        }
    }

    /**
     * HotTagAdapter对象
     */
    private TagAdapter<String> hotTagAdapter;
    /**
     * SearchRecAdapter对象
     */
    private SearchRecAdapter searchRecAdapter;


    /**
     * 设置热搜数据
     *
     * @param data “热搜榜”标签数据集
     */

    public void setHotSearch(List<String> data) {
        // Refilled in place, so hotSearch remains the same list object that ViewHolder1 passed to
        // HotTagAdapter.
        hotSearch.clear();
        hotSearch.addAll(data);
        // Null until a ViewHolder1 has been created. Either way, the outer notifyDataSetChanged
        // below rebinds row 1 so its header follows the new count.
        if (hotTagAdapter != null) {
            // 替换标签数据并通知流式布局刷新
            hotTagAdapter.notifyDataChanged();
        }
        // Rebinds all three rows, which recomputes each section header's visibility.
        notifyDataSetChanged();
    }

    /**
     * 设置最新推荐数据
     *
     * @param data 最新推荐数据集
     */
    public void setRecData(List<MySubscribeListParcel> data) {
        recList.clear();
        recList.addAll(data);
        if (searchRecAdapter != null) {
            // Hands over recList itself, the same object given to the adapter when ViewHolder2 was
            // built.
            searchRecAdapter.updateDate(recList);//动态更新adapter数据
        }
        notifyDataSetChanged();
    }

    /**
     * 获取点击的热搜词
     *
     * @param position 点击的位置
     */
    public String getClickHotKey(int position) {
        // A position at or past the end of the list returns an empty string instead of throwing.
        if (hotSearch != null && position < hotSearch.size()) {
            return hotSearch.get(position);
        } else {
            return "";
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder picks a layout by position and
        // a holder is not reused for a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always three rows whatever the data. An empty section hides its header rather than
        // removing its row.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_layout, parent, false);
                holder = new ViewHolder0(view);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_flowlayout, parent, false);
                holder = new ViewHolder1(view);
                break;
            case 2:
                view = mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_layout, parent, false);
                holder = new ViewHolder2(view);
                break;
            // Not reached with view types 0 to 2. It falls back to a recommendation row.
            default:
                view = mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_layout, parent, false);
                holder = new ViewHolder2(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                /**历史记录*/
                if (hisAdapter == null) {


                    // The first bind creates the history adapter and wires the clear button. Later
                    // binds refresh the adapter's data and attach it to a newly created holder.
                    hisAdapter = new TVSearchHistoryAdapter(mContext, onHistoryItemClickListener);
                    ((ViewHolder0) holder).rvContent.setAdapter(hisAdapter);
                    ((ViewHolder0) holder).ibtnDelete.setOnClickListener(new ClearHistoryClickListener(this));
                } else {
                    // A newly created row 0 holder has no adapter yet, so the shared history
                    // adapter and a clear-button listener are attached to it. A holder that
                    // already shows this adapter is left as is.
                    if (((ViewHolder0) holder).rvContent.getAdapter() != hisAdapter) {
                        ((ViewHolder0) holder).rvContent.setAdapter(hisAdapter);
                        ((ViewHolder0) holder).ibtnDelete.setOnClickListener(new ClearHistoryClickListener(this));
                    }

                    // Redraws from the adapter's current list without rereading stored history,
                    // which is updateHistory's job.
                    hisAdapter.notifyDataSetChanged();
                }
                /**判断是否有历史记录*/
                if (hisAdapter.getItemCount() == 0) {
                    ((ViewHolder0) holder).llytTop.setVisibility(View.GONE);
                } else {
                    ((ViewHolder0) holder).llytTop.setVisibility(View.VISIBLE);

                }
                break;
            // Uses hotTagAdapter directly and relies on ViewHolder1's constructor having set it
            // before this bind. The tag click listener is set again on every bind.
            case 1:

                /**判断是否有新的热搜数据*/

                if (hotTagAdapter.getCount() == 0) {
                    ((ViewHolder1) holder).llytTop.setVisibility(View.GONE);

                } else {
                    ((ViewHolder1) holder).llytTop.setVisibility(View.VISIBLE);
                }
                ((ViewHolder1) holder).flowLayout.setOnTagClickListener(onTagClickListener);
                break;
            // The header is visible while searchRecAdapter is null or not empty, so it hides only
            // when a built recommendation adapter reports empty.
            case 2:
              /*判断是否有新的最新推荐数据*/
                if (searchRecAdapter == null || !searchRecAdapter.isEmpty()) {
                    ((ViewHolder2) holder).llytTop.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder2) holder).llytTop.setVisibility(View.GONE);
                }

                break;


        }
    }

    /**
     * Inner class so it can read mContext for the two-column grid layout manager.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder {

        private LinearLayout llytTop;
        private TextView tvTitle;
        private RecyclerView rvContent;
        private ImageButton ibtnDelete;

        public ViewHolder0(View itemView) {
            super(itemView);
            llytTop = (LinearLayout) itemView.findViewById(R.id.llyt_top);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            tvTitle.setText("历史搜索");


            rvContent = (RecyclerView) itemView.findViewById(R.id.rv_content);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            rvContent.setLayoutManager(layoutManager);


            ibtnDelete = (ImageButton) itemView.findViewById(R.id.ibtn_delete);
            // The delete button is shown only in the history row. ViewHolder2 inflates the same
            // layout and hides it.
            ibtnDelete.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TagFlowLayout flowLayout;
        private LinearLayout llytTop;

        public ViewHolder1(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            tvTitle.setText("热门搜索");
            flowLayout = (TagFlowLayout) itemView.findViewById(R.id.flowlayout);
            llytTop = (LinearLayout) itemView.findViewById(R.id.llyt_top);
            // Each new holder replaces the outer hotTagAdapter with a fresh adapter over
            // hotSearch, so setHotSearch notifies the one attached to the newest flow layout.
            hotTagAdapter = new HotTagAdapter(this, hotSearch, TVSearchAdapter.this);
            flowLayout.setAdapter(hotTagAdapter);

        }
    }

    /**
     * Same layout as ViewHolder0, but with its own title, the delete button hidden and a
     * SearchRecAdapter in place of history.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private LinearLayout llytTop;
        private TextView tvTitle;
        private RecyclerView rvContent;
        private ImageButton ibtnDelete;

        public ViewHolder2(View itemView) {
            super(itemView);
            llytTop = (LinearLayout) itemView.findViewById(R.id.llyt_top);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            tvTitle.setText("大家都在看");


            rvContent = (RecyclerView) itemView.findViewById(R.id.rv_content);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            rvContent.setLayoutManager(layoutManager);
            ibtnDelete = (ImageButton) itemView.findViewById(R.id.ibtn_delete);
            ibtnDelete.setVisibility(View.GONE);
            // Each new ViewHolder2 replaces the field and is handed the stored list, so setRecData
            // updates the most recently created adapter.
            searchRecAdapter = new SearchRecAdapter(mContext);
            searchRecAdapter.updateDate(recList);
            rvContent.setAdapter(searchRecAdapter);

        }
    }
}
