/*
 * Lists past search terms read from SearchHistoryPrefs, where they are kept as one comma-separated
 * string. getHistory splits that string, may drop a leading placeholder entry, and adds the
 * non-empty terms in reverse so the last stored term comes first. updateHistory reruns it and
 * refreshes the list, deleteAllHistory clears storage and list together, and deleteHistory edits
 * only storage.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.SearchHistoryPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TVSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Refilled in place by getHistory rather than reassigned.
     */
    List<String> data = new ArrayList<>();

    private Context mContext;
    ItemClickListener mItemClickListener;
    /** 点击记录时收到的View的tag是这条记录 */
    View.OnClickListener mClick;

    /**
     * LayoutInflater对象
     */
    private LayoutInflater mLayoutInflater;


    public TVSearchHistoryAdapter(Context context) {
        // Builds the adapter without an item listener. History is still loaded at once.
        this(context, null);
    }

    public void setOnClickListener(View.OnClickListener click) {
        mClick = click;
    }

    public TVSearchHistoryAdapter(Context context, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        mLayoutInflater = LayoutInflater.from(context);
        // History is read at construction, so a new adapter shows stored terms before any
        // updateHistory call.
        getHistory();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_listview_tv_search_history, parent, false);
        RecyclerView.ViewHolder viewHolder = new ContentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A placeholder row is hidden, not removed, so it still counts in getItemCount.
        if (data.get(position).equals("暂时没有搜索记录")||data.size()==0) {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.GONE);
        } else {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).textView.setText(data.get(position));
            ((ContentViewHolder) holder).textView.setOnClickListener(new HistoryItemClickListener(this, position));
            ((ContentViewHolder) holder).imagebutton_clear.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public void getHistory() {
        if (data != null) {
            data.clear();
        }
        //先获取历史记录

        SearchHistoryPrefs.getInstance();
        String history = SearchHistoryPrefs.getSearchHistory();

        if (!TextUtils.isEmpty(history)) {

            // Wrapped in an ArrayList because Arrays.asList returns a fixed-size list whose remove
            // throws UnsupportedOperationException.
            List<String> hList = new ArrayList<String>(Arrays.asList(history.split(",")));
            // size is the last index, not the count: "a,b,c" gives 2.
            int size = hList.size()- 1;

            //去掉“暂时没有搜索记录”占位项
            if (size>0&&hList.get(0).equals("暂时没有搜索记录")){
                // Runs only when the placeholder is first and at least two entries exist. A lone
                // placeholder stays in the list, and onBindViewHolder hides its row.
                hList.remove(0);
                size= size-1;
            }

            // Walks from the last index down, so "a,b,c" becomes c, b, a. Empty pieces, such as
            // the middle one in "a,,b", are skipped, giving b, a.
            for (int i= size; i >= 0; i--) {
                if (!hList.get(i).isEmpty()) {
                    data.add(hList.get(i));
                }
            }

        }

    }

    /**
     * 更新历史记录
     */
    public void updateHistory() {
        getHistory();
        notifyDataSetChanged();
    }

    /**
     * 删除所有记录
     */
    public void deleteAllHistory() {
        SearchHistoryPrefs.getInstance();
        // Storing an empty string means a later getHistory finds no history and leaves data empty.
        SearchHistoryPrefs.setSearchHistory("");
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除某条记录
     *
     * @param name 记录名字
     */
    public void deleteHistory(String name) {
        SearchHistoryPrefs.getInstance();
        String history = SearchHistoryPrefs.getSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            List<String> cList = new ArrayList<String>(Arrays.asList(history.split(",")));
            // A string made only of commas, such as ",,", splits into no pieces, so there is
            // nothing to remove.
            if (cList.size() == 0) {
                return;
            }
            // Removes every equal entry. The i-- after a removal re-checks the index the next
            // element shifted into, so adjacent duplicates such as "x,x" are both removed.
            for (int i = 0; i < cList.size(); i++) {
                if (cList.get(i).equals(name)) {
                    cList.remove(i);
                    i--;
                }
            }
            StringBuilder b = new StringBuilder();
            // Writes a comma after every entry. String.split drops the trailing empty piece when
            // the string is read back.
            for (int i = 0; i < cList.size(); i++) {
                b.append(cList.get(i).toString() + ",");
            }
            SearchHistoryPrefs.getInstance();
            // Only storage changes here. data and the rows on screen keep the term until
            // getHistory or updateHistory runs.
            SearchHistoryPrefs.setSearchHistory(b.toString());
        }

    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linear_layout;
        private TextView textView;

        private ImageButton imagebutton_clear;


        public ContentViewHolder(View itemView) {
            super(itemView);
            linear_layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);

            textView = (TextView) itemView.findViewById(R.id.tv_item_search_history);
            imagebutton_clear = (ImageButton) itemView.findViewById(R.id.imagebutton_clear);

        }
    }

    /**
     * Receives the clicked term. The listener may be null when the one-argument constructor was
     * used.
     */
    public interface ItemClickListener {
        void onItemClick(String name);

    }


}
