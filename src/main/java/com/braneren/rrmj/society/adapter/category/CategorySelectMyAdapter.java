/*
 * Lists the user's own categories so they can be reordered by dragging and removed. Binding fills
 * in each row's name, a touch listener on the sort handle, and a click listener on the clear
 * button. ItemTouchHelper-style callbacks swap entries while a row is dragged and remove an entry
 * when it is dismissed. When a drag ends, the view holder writes each item's current index to the
 * stored orderPosition, matched by categoryID through LitePal, so the saved order follows the list
 * on screen.
 */
package com.braneren.rrmj.society.adapter.category;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.itemTouchHelper.ItemTouchHelperAdapter;
import com.braneren.rrmj.society.util.itemTouchHelper.ItemTouchHelperViewHolder;
import com.braneren.rrmj.society.util.itemTouchHelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CategorySecondParcel>>, ItemTouchHelperAdapter {
    OnStartDragListener mDragStartListener;
    /**
     * The single backing list. Moves, removals and the saved order all work on this list, in
     * place.
     */
    private List<CategorySecondParcel> mDatas = new ArrayList<CategorySecondParcel>();
    private Context mActivity;

    public CategorySelectMyAdapter(BaseActivity mActivity, OnStartDragListener mDragStartListener) {
        this.mActivity = mActivity;
        this.mDragStartListener = mDragStartListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_select_my_recyclerview, parent, false);
        MyCategoryViewHolder holder = new MyCategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyCategoryViewHolder viewHolder = (MyCategoryViewHolder) holder;
        // The lookup is outside the try, so a position outside the list throws instead of hiding
        // the row.
        final CategorySecondParcel item = getDataList().get(position);
        try {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(item.getName());
            // The drag listener receives this adapter and the holder, not a position.
            viewHolder.sortIcon.setOnTouchListener(new DragTouchListener(this, holder));
            // The clear listener captures the position and item as they were at bind time.
            viewHolder.clearButton.setOnClickListener(new ClearCategoryClickListener(this, position, item));
        } catch (Exception e) {
            viewHolder.contentLayout.setVisibility(View.GONE);
            // The report text is the position joined to the list text, e.g. "2[a, b, c]".
            ErrorReporter.report(e, position + "" + getDataList().toString());
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public List<CategorySecondParcel> getData() {
        return getDataList();
    }

    @Override
    public void notifyDataChanged(List<CategorySecondParcel> datas, boolean isRefresh) {
        if (isRefresh) {
            replaceAll(datas);
        } else {
            addAll(datas);
        }
    }

    public void addAll(List<CategorySecondParcel> newDatas) {
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void replaceAll(List<CategorySecondParcel> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();

    }

    public List<CategorySecondParcel> getDataList() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // Exchanges exactly the two entries, e.g. [A, B, C] with 0 and 2 becomes [C, B, A],
            // and then tells the RecyclerView to animate the move.
            Collections.swap(getDataList(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            ErrorReporter.report(e, getDataList().toString());
        }
        // Returns true even when the swap failed and was only reported.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes by index; an index outside the list throws IndexOutOfBoundsException before any
        // notification.
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    final class MyCategoryViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private TextView nameView;
        private LinearLayout contentLayout;
        private ImageButton clearButton;
        private ImageView sortIcon;

        public MyCategoryViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.linear_content);
            sortIcon = (ImageView) itemView.findViewById(R.id.ibtn_paixu);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            clearButton = (ImageButton) itemView.findViewById(R.id.ibtn_clear);
        }

        @Override
        public final void onItemSelected(int position) {
            // Grey background marks the row being dragged; onItemClear resets it to white.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public final void onItemClear(int position) {
            itemView.setBackgroundColor(Color.WHITE);
            List<CategorySecondParcel> dataList = getDataList();
            if (dataList != null) {
                try {
                    // Renumbers the items by their current place, e.g. [X (id 7), Y (id 3)] stores
                    // 0 for categoryID 7 and 1 for categoryID 3. Each item costs one database
                    // update.
                    for (int i = 0; i < dataList.size(); i++) {
                        CategorySecondParcel item = dataList.get(i);
                        item.setOrderPosition(i);
                        ContentValues values = new ContentValues();
                        values.put("orderPosition", item.getOrderPosition());
                        DataSupport.updateAll(CategorySecondParcel.class, values, "categoryID = ? ", String.valueOf(item.getCategoryID()));
                    }
                } catch (Exception e) {
                    // The first failure stops the loop; items already written keep their new
                    // positions.
                    ErrorReporter.report(e, getPosition() + "" + dataList.toString());
                }
            }
        }
    }
}
