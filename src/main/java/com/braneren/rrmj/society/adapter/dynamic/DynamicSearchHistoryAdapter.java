/*
 * Shows the saved search history, read from SearchHistoryStore as one comma-separated string and
 * split into rows in reverse stored order. A placeholder entry stands for an empty history, and
 * its row is hidden. Tapping an entry or its clear button hands the adapter and position to
 * listeners. deleteHistory rewrites the stored string without touching the rows, so updateHistory
 * must follow it to reload and redraw.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.SearchHistoryStore;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> data = new ArrayList<String>();
    OnItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DynamicSearchHistoryAdapter(Context mContext,
            OnItemClickListener mItemClickListener) {
        this.mContext = mContext;
        this.mItemClickListener = mItemClickListener;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Loads the history at once so the first layout already has rows.
        getHistory();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =
                mLayoutInflater.inflate(R.layout.item_listview_tv_search_history, parent, false);

        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder entry gets a hidden row instead of text.
        if (data.get(position).equals("暂时没有搜索记录") || data.size() == 0) {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.GONE);
        } else {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).textView.setText(data.get(position));
            // Entries shorter than two characters get no click listeners and show a toast asking
            // for at least two characters each time they are bound.
            if (data.get(position).length() >= 2) {
                ((ContentViewHolder) holder).textView.setOnClickListener(new SearchTextClickListener(this,
                        position));
                ((ContentViewHolder) holder).imagebutton_clear.setOnClickListener(new ClearClickListener(this,
                        position));
            } else
                ToastUtils.show(mContext, "请重新输入2个文字及以上搜索条件", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void getHistory() {
        if (data != null) {
            data.clear();
        }
        SearchHistoryStore.open();
        String history = SearchHistoryStore.read();
        if (!TextUtils.isEmpty(history)) {
            // Example: "x,ab,cd" becomes the rows cd, ab, x. String.split drops trailing empty
            // strings, so a trailing comma adds no entry.
            List<String> histories = new ArrayList<String>(Arrays.asList(history.split(",")));
            int j = histories.size();
            // The placeholder is dropped only when other entries follow it; on its own it stays as
            // the single row and is hidden at bind time.
            if (j > 1 && histories.get(0).equals("暂时没有搜索记录")) {
                histories.remove(0);
                j--;
            }
            // Walks from the end so the last stored entry is shown first; empty pieces from
            // doubled commas are skipped.
            for (int i = j - 1; i >= 0; i--) {
                if (!histories.get(i).isEmpty()) {
                    data.add(histories.get(i));
                }

            }
        }
    }

    public void updateHistory() {
        getHistory();
        notifyDataSetChanged();
    }

    public void deleteHistory(String text) {
        SearchHistoryStore.open();
        String history = SearchHistoryStore.read();
        if (!TextUtils.isEmpty(history)) {
            List<String> histories = new ArrayList<String>(Arrays.asList(history.split(",")));
            int j = histories.size();
            if (j != 0) {
                // Removes every match, stepping i back after each removal so the element shifted
                // into that slot is checked too.
                for (int i = 0; i < histories.size(); i++) {
                    if (histories.get(i).equals(text)) {
                        histories.remove(i);
                        i--;
                    }
                }
                // Rebuilds the string with a comma after every entry, e.g. deleting "a" from
                // "a,b,a" writes "b,".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < histories.size(); i++) {
                    builder.append(histories.get(i).toString() + ",");
                }
                // The store is opened again before the write, as it is before each read.
                SearchHistoryStore.open();
                SearchHistoryStore.write(builder.toString());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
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

}
