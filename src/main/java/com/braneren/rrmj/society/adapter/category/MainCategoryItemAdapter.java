/*
 * Fills the three-column grid inside one main-category row with that category's leaf categories.
 * Each cell shows the leaf name, and clicking its card hands this adapter and the cell position to
 * a click listener.
 */
package com.braneren.rrmj.society.adapter.category;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

public class MainCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BaseActivity mActivity;
    /**
     * The main category whose leaf list backs the grid; it is read again on every bind and count.
     */
    CategoryMainParcel item;

    public MainCategoryItemAdapter(BaseActivity mActivity, CategoryMainParcel item) {
        this.mActivity = mActivity;
        this.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_main_category_item_recyclerview, parent, false);
        ItemViewHolder holder = new ItemViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The leaf is looked up by position on each bind, so changes to the item's leaf list show
        // up when cells are bound again.
        viewHolder.titleView.setText(item.getLeafCategory().get(position).getName());
        // The listener gets the position, not the leaf, so it must resolve the leaf from this
        // adapter.
        viewHolder.cardView.setOnClickListener(new LeafCategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null item or a null leaf list gives an empty grid.
        return item != null && item.getLeafCategory() != null ? item.getLeafCategory().size() : 0;
    }

    private final class ItemViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardview_leafCategory);
            titleView = (TextView) itemView.findViewById(R.id.tv_category_item_title);
        }
    }
}
