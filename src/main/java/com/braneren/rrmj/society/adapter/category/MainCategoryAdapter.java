/*
 * Lists the main categories, each row with an icon, a title, a three-column grid of its leaf
 * categories and a click listener. Icons come from a map keyed by category ID, which is loaded on
 * the first bind and shared by all rows. Rows can be dragged and dismissed through the
 * touch-helper callbacks. When a drag ends, every item's index is saved as its orderPosition,
 * matched by categoryID, and an action event is reported with the category ID now at the released
 * position.
 */
package com.braneren.rrmj.society.adapter.category;

import android.content.ContentValues;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryIconParcel;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.itemTouchHelper.ItemTouchHelperAdapter;
import com.braneren.rrmj.society.util.itemTouchHelper.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CategoryMainParcel>>, ItemTouchHelperAdapter {
    BaseActivity mActivity;
    private String TAG = "MainCategoryAdapter";
    /**
     * One icon holder per adapter; its map is null until the first bind fills it, and it is reused
     * after that.
     */
    private CategoryIconParcel categoryIconParcel = new CategoryIconParcel(true);
    private List<CategoryMainParcel> mDatas = new ArrayList<CategoryMainParcel>();

    public MainCategoryAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_category_recyclerview, parent, false);
        MainCategoryViewHolder holder = new MainCategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainCategoryViewHolder viewHolder = (MainCategoryViewHolder) holder;
        // Fetched before the try so the catch can report this item; a position outside the list
        // throws here instead of hiding the row.
        CategoryMainParcel item = getDataList().get(position);
        try {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            ImageView view = viewHolder.categoryImage;
            CategoryIconParcel categoryIconParcel = this.categoryIconParcel;
            int categoryID = item.getCategoryID();
            // icon map is loaded lazily on first use
            if (categoryIconParcel.iconMap == null) {
                categoryIconParcel.iconMap = CommonUtils.getCategoryMain();
            }
            // The map values are drawable resource IDs. A category ID missing from the map, e.g.
            // 12 with no entry, falls back to the default drawable.
            view.setImageResource(categoryIconParcel.iconMap.containsKey(Integer.valueOf(categoryID))
                    ? categoryIconParcel.iconMap.get(Integer.valueOf(categoryID)).intValue() : R.drawable.ic_pindao_moren);
            viewHolder.titleView.setText(item.getName());
            // Three columns, so seven leaves fill rows of 3, 3 and 1.
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            // A new grid adapter is built for each bind from this row's item.
            MainCategoryItemAdapter adapter = new MainCategoryItemAdapter(mActivity, item);
            viewHolder.recyclerView.setAdapter(adapter);
            // Clicks are taken on the inner linear layout, which receives this adapter and the
            // item.
            viewHolder.layout.setOnClickListener(new MainCategoryClickListener(this, item));
        } catch (Exception e) {
            viewHolder.contentLayout.setVisibility(View.GONE);
            ErrorReporter.report(e, item.toString());
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public List<CategoryMainParcel> getData() {
        return getDataList();
    }

    @Override
    public void notifyDataChanged(List<CategoryMainParcel> datas, boolean isRefresh) {
        if (isRefresh) {
            replaceAll(datas);
        } else {
            addAll(datas);
        }
    }

    public void addAll(List<CategoryMainParcel> newDatas) {
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void replaceAll(List<CategoryMainParcel> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public List<CategoryMainParcel> getDataList() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps exactly the two entries; an index outside the list throws
        // IndexOutOfBoundsException out of this method.
        Collections.swap(getDataList(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes by index; an index outside the list throws before the removal is announced.
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    final class MainCategoryViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private LinearLayout layout;
        private TextView titleView;
        private RecyclerView recyclerView;
        private ImageView categoryImage;
        private RelativeLayout contentLayout;

        public MainCategoryViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            categoryImage = (ImageView) itemView.findViewById(R.id.img_category);
            titleView = (TextView) itemView.findViewById(R.id.tv_category_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_category);
        }

        @Override
        public final void onItemSelected(int position) {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public final void onItemClear(int position) {
            itemView.setBackgroundColor(Color.WHITE);
            List<CategoryMainParcel> dataList = getDataList();
            if (dataList != null) {
                try {
                    // Each item gets its current index, e.g. the third row stores orderPosition 2,
                    // with one database update per item.
                    for (int i = 0; i < dataList.size(); i++) {
                        CategoryMainParcel item = dataList.get(i);
                        item.setOrderPosition(i);
                        ContentValues values = new ContentValues();
                        values.put("orderPosition", item.getOrderPosition());
                        DataSupport.updateAll(CategoryMainParcel.class, values, "categoryID = ? ", String.valueOf(item.getCategoryID()));
                    }
                    // Runs after renumbering and reads the item now at the given position. A
                    // position outside the list throws inside the try and is reported by the
                    // catch.
                    ActionEventReporter.report(new ActionEvent(2000002L, String.valueOf(getDataList().get(position).getCategoryID())));
                } catch (Exception e) {
                    ErrorReporter.report(e, getPosition() + "" + dataList.toString());
                }
            }
        }
    }
}
