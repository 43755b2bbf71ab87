/*
 * Drives a category page whose first row holds two horizontal filter lists, backed by the two
 * TVCategoryTypeAdapter instances passed to the constructor, and whose later rows are drama
 * posters. Data arrives through the IDataAdapter contract, replacing rows on a refresh or
 * appending a page, and the item at index i in mDatas appears at adapter position i + 1.
 * setRV1_2Pos records where the two filter lists should scroll. The first header bind after that
 * call performs the scroll once and marks it done, so later rebinds keep the user's own scrolling.
 * The type string decides whether each poster shows its update progress.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryRecycleNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<RecDramaParcel>> {

    BaseActivity mActivity;

    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM = 2;

    List<RecDramaParcel> mDatas = new ArrayList<>();

    private TVCategoryTypeAdapter tVCategoryTypeAdapter;
    private TVCategoryTypeAdapter tVCategoryRecycle2Adapter;


    /**
     * Target positions for the first and second filter lists, applied on the next header bind.
     */
    private int rv1Pos, rv2Pos;
    /**
     * Cleared by setRV1_2Pos and set after scrolling, so each call triggers one smooth scroll
     * rather than one per bind.
     */
    private boolean isSetedPos = false;
    String type;

    public TVCategoryRecycleNewAdapter(BaseActivity activity, String type, TVCategoryTypeAdapter tVCategoryRecycle1Adapter, TVCategoryTypeAdapter tVCategoryRecycle2Adapter) {
        mActivity = activity;
        this.tVCategoryTypeAdapter = tVCategoryRecycle1Adapter;
        this.tVCategoryRecycle2Adapter = tVCategoryRecycle2Adapter;
        this.type = type;
    }

    /**
     * Returns this so it can be chained. The values are read when the header binds, so they only
     * take effect if this is called before that bind.
     */
    public TVCategoryRecycleNewAdapter setRV1_2Pos(int rv1, int rv2) {
        rv1Pos = rv1;
        rv2Pos = rv2;
        isSetedPos = false;
        return this;
    }

    @Override
    public void notifyDataChanged(List<RecDramaParcel> data, boolean isRefresh) {
        if (isRefresh)
            mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<RecDramaParcel> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        // Reports on data only; the header row is not counted.
        return mDatas.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ITEM_ONE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The header row appears only when there is data: no items give 0 rows, and 10 items give
        // 11.
        return mDatas == null || mDatas.size() == 0 ? 0 : mDatas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case TYPE_ITEM_ONE:
                view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_tv_category2_detail, parent, false);
                viewHolder = new CategoryListViewHolder(view);
                break;

            case TYPE_ITEM:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_type_drama_movie_new, parent, false);
                viewHolder = new DramaViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM_ONE:
                final CategoryListViewHolder vHolder = (CategoryListViewHolder) holder;
                if (!isSetedPos) {
                    vHolder.rv1.smoothScrollToPosition(rv1Pos);
                    vHolder.rv2.smoothScrollToPosition(rv2Pos);
                    isSetedPos = true;
                }
                break;

            case TYPE_ITEM:
                DramaViewHolder mHolder = (DramaViewHolder) holder;

                // Every data lookup subtracts one for the header, so position 3 shows mDatas index
                // 2.
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, mDatas.get(position - 1).getCover(), mHolder.poster, 110, 145);
                String title = mDatas.get(position - 1).getTitle();
                mHolder.title.setText(title);

                // type must be non-null, since equals is called on it. Only "USK" shows the update
                // line; both branches set visibility because holders are recycled.
                if (type.equals("USK")) {
                    mHolder.uploaderName.setVisibility(View.VISIBLE);
                    mHolder.uploaderName.setText("更新至" + mDatas.get(position - 1).getUpInfo() + "集");
                } else {
                    mHolder.uploaderName.setVisibility(View.GONE);
                }

                // The listener receives the adapter position, which is one more than the item's
                // index in mDatas.
                mHolder.itemView.setOnClickListener(new TVCategoryNewItemClickListener(this, position));
                break;

            default:
                break;
        }
    }


    final class CategoryListViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        RecyclerView rv1, rv2;
        LinearLayout categoryDetail;

        public CategoryListViewHolder(View convertView) {
            super(convertView);

            lineView = convertView.findViewById(R.id.view_line);
            // The separator line is forced visible whenever a header holder is created.
            lineView.setVisibility(View.VISIBLE);

            rv1 = (RecyclerView) convertView.findViewById(R.id.rv_1);
            rv2 = (RecyclerView) convertView.findViewById(R.id.rv_2);
            categoryDetail = (LinearLayout) convertView.findViewById(R.id.ll_category_detail);

            // A LayoutManager can be attached to only one RecyclerView at a time, so rv2 gets its
            // own newly created instance.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            rv1.setLayoutManager(layoutManager);
            // The two adapters come from the constructor, so a recreated header reattaches the
            // same adapters and their data.
            rv1.setAdapter(tVCategoryTypeAdapter);

            layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            rv2.setLayoutManager(layoutManager);
            rv2.setAdapter(tVCategoryRecycle2Adapter);

        }
    }

    final class DramaViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView poster;//海报
        RelativeLayout numbersLayout;
        TextView title;
        TextView uploaderName;


        public DramaViewHolder(View convertView) {
            super(convertView);

            poster = (SimpleDraweeView) convertView.findViewById(R.id.iv_poster);
            numbersLayout = (RelativeLayout) convertView.findViewById(R.id.llyt_numbers);
            // The counts area is hidden in every poster row.
            numbersLayout.setVisibility(View.GONE);
            title = (TextView) convertView.findViewById(R.id.tv_title);
            uploaderName = (TextView) convertView.findViewById(R.id.tv_uper);
        }
    }
}
