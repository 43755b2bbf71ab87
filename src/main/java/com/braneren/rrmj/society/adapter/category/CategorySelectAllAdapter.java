/*
 * Shows every category group as a row holding its title and a nested vertical list of that group's
 * leaf categories. Each leaf row shows either an add button or an ok marker, depending on whether
 * the leaf is in the subscribed list. Rows arrive through notifyDataChanged, which either replaces
 * or appends. The subscribed list is read only when the inner rows bind, and updateSubscribedList
 * does not notify, so rows already on screen keep their buttons until they are bound again.
 */
package com.braneren.rrmj.society.adapter.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.parcel.CategorySecondAllParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CategorySecondAllParcel>> {
    /**
     * Backing list for the outer rows. It is created once and never reassigned, addAll and
     * replaceAll change it in place, and getDataList hands out this same live list.
     */
    private List<CategorySecondAllParcel> mDatas = new ArrayList<CategorySecondAllParcel>();
    BaseActivity mActivity;
    private LayoutInflater inflater;
    /**
     * May be null. When it is null or empty, every leaf shows the add button; otherwise membership
     * is tested with List.contains, so it depends on CategorySecondParcel.equals.
     */
    private List<CategorySecondParcel> subscribedList;

    public CategorySelectAllAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
        inflater = LayoutInflater.from(this.mActivity);
    }

    /**
     * Keeps the caller's list reference and returns this so calls can be chained, but triggers no
     * rebind on its own.
     */
    public CategorySelectAllAdapter updateSubscribedList(List<CategorySecondParcel> categorySecondParcelList) {
        this.subscribedList = categorySecondParcelList;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets correct layout params.
        View inflate = inflater.inflate(R.layout.item_category_select_all_layout, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // Any exception while binding hides the whole row instead of leaving it half filled.
        try {
            categoryViewHolder.contentLayout.setVisibility(View.VISIBLE);
            getItemViewType(position);
            final CategorySecondAllParcel item = getDataList().get(position);
            categoryViewHolder.titleView.setVisibility(View.VISIBLE);
            categoryViewHolder.titleView.setText(item.getName());
            // A fresh layout manager and a fresh inner adapter are built on every bind, so a
            // recycled row never keeps the previous group's leaves.
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
            categoryViewHolder.recyclerView.setLayoutManager(linearLayoutManager1);
            categoryViewHolder.recyclerView.setHasFixedSize(true);
            // The inner adapter shares this group's leaf list; a null leaf list gives an empty
            // nested list through its getItemCount.
            SubCategoryAdapter adapter = new SubCategoryAdapter(item.getLeafCategory());
            categoryViewHolder.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // Hiding the row keeps stale content from a recycled holder off screen.
            categoryViewHolder.contentLayout.setVisibility(View.GONE);
            // The report text is the position followed directly by the list text, e.g. position 3
            // with two groups gives "3[a, b]".
            ErrorReporter.report(e, position + getDataList().toString());
        }

    }

    @Override
    public int getItemCount() {
        // mDatas starts non-null and is never reassigned, so this normally returns its size.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public List<CategorySecondAllParcel> getData() {
        return getDataList();
    }

    @Override
    public void notifyDataChanged(List<CategorySecondAllParcel> datas, boolean isRefresh) {
        // With a refresh, 5 existing rows and 3 incoming rows leave 3 rows; without a refresh, the
        // same input leaves 8.
        if (isRefresh) {
            replaceAll(datas);
        } else {
            addAll(datas);
        }
    }


    /**
     * A null argument makes List.addAll throw NullPointerException, and the list is then left
     * unchanged.
     */
    public void addAll(List<CategorySecondAllParcel> newDatas) {
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field, so this.mDatas is the adapter's own list and the argument
     * is only copied from.
     */
    public void replaceAll(List<CategorySecondAllParcel> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public List<CategorySecondAllParcel> getDataList() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    private final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private LinearLayout contentLayout;

        public CategoryViewHolder(View inflate) {
            super(inflate);
            contentLayout = (LinearLayout) inflate.findViewById(R.id.linear_layout);
            titleView = (TextView) inflate.findViewById(R.id.tv_category_title);
            recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_category);
        }
    }

    /**
     * Non-static inner class, so it reads the outer inflater and the subscribedList as it is at
     * bind time.
     */
    final class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CategorySecondParcel> categories;

        public SubCategoryAdapter(List<CategorySecondParcel> categories) {
            this.categories = categories;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.item_category_select_all_recyclerview_layout, parent, false);
            LeafViewHolder holder = new LeafViewHolder(inflate);
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final LeafViewHolder viewHolder = (LeafViewHolder) holder;
            final CategorySecondParcel item = categories.get(position);
            viewHolder.nameView.setText(item.getName());
            // Chooses exactly one visible button per leaf: ok when the leaf is already subscribed,
            // add in every other case.
            if (subscribedList != null && subscribedList.size() > 0) {
                if (subscribedList.contains(item)) {
                    viewHolder.addButton.setVisibility(View.GONE);
                    viewHolder.okButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                    viewHolder.okButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.addButton.setVisibility(View.VISIBLE);
                viewHolder.okButton.setVisibility(View.GONE);
            }
            // The add listener is attached even when the add button is hidden; it receives this
            // inner adapter and the bound leaf.
            viewHolder.addButton.setOnClickListener(new AddCategoryClickListener(this, item));

        }

        @Override
        public final int getItemCount() {
            // A null leaf list yields zero rows instead of an exception.
            return categories == null ? 0 : categories.size();
        }

        private final class LeafViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private ImageButton addButton;
            private ImageButton okButton;

            public LeafViewHolder(View inflate) {
                super(inflate);
                nameView = (TextView) inflate.findViewById(R.id.tv_name);
                addButton = (ImageButton) inflate.findViewById(R.id.ibtn_cate_add);
                okButton = (ImageButton) inflate.findViewById(R.id.ibtn_cate_ok);
            }
        }
    }
}
