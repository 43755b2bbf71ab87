/*
 * Shows a list of category names as a single-choice strip in which only the row at clickPos is
 * highlighted. Rows come from a private copy filled by the constructor and by notifyDataChanged.
 * Tapping a row stores its position, hands the item to the listener and redraws every row so the
 * highlight moves; getCurrentItem reads back the current selection.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CategoryItem>> {
    public static final int TYPE_ITEM = 2;

    OnItemClickListener onItemClick;

    /**
     * The adapter owns this list; the constructor and notifyDataChanged copy entries into it, so
     * later changes to a caller's list are not seen until passed in again.
     */
    List<CategoryItem> mDatas = new ArrayList<>();
    private BaseActivity mActivity;
    /**
     * Index of the highlighted row. It is not checked against the list size, so getCurrentItem has
     * to guard it.
     */
    int clickPos = 0;

    final class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView itemText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    public TVCategoryTypeAdapter(BaseActivity activity, int clickPostion, List<CategoryItem> list, OnItemClickListener click) {
        mActivity = activity;
        onItemClick = click;
        clickPos = clickPostion;
        // ArrayList.addAll throws on a null list, so the caller must pass a list, even an empty
        // one.
        mDatas.addAll(list);
    }


    public CategoryItem getCurrentItem() {
        // With clickPos 3 and only two items, this returns a freshly built placeholder item
        // instead of throwing or returning null.
        return clickPos < mDatas.size() ? mDatas.get(clickPos) : new CategoryItem("", "");
    }

    @Override
    public void notifyDataChanged(List<CategoryItem> datas, boolean isRefresh) {
        // A refresh replaces the rows and any other call appends them; clickPos is kept either
        // way, so after a refresh the same index stays highlighted even if a different item now
        // sits there.
        if (isRefresh)
            mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public List<CategoryItem> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case TYPE_ITEM:
                itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_category, parent, false);
                holder = new CategoryViewHolder(itemView);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever builds CategoryViewHolder.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.itemText.setText(mDatas.get(position).getName());
        // Both branches set background and colour because recycled views keep whatever style they
        // had last.
        if (clickPos == position) {
            holder.itemText.setBackgroundResource(R.drawable.shape_areward_blue2);
            holder.itemText.setTextColor(mActivity.getResources().getColor(R.color.color_ff_35_bc_fe));
        } else {
            holder.itemText.setBackgroundResource(R.drawable.bg_trans);
            holder.itemText.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
        // The position is captured when the row is bound. The selection moves only when a listener
        // is set, but the full redraw happens either way.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                clickPos = position;
                onItemClick.onClick(mDatas.get(position));
            }
            notifyDataSetChanged();
        });

    }

    public interface OnItemClickListener {
        void onClick(CategoryItem item);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;

        return viewType;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
}
