/*
 * Feeds a RecyclerView with one header row of three tag filter groups followed by one grid cell
 * per RecDramaParcel. The list is filled through the IDataAdapter contract: notifyDataChanged
 * either replaces or extends mDatas and then redraws every row. getItemViewType and getItemCount
 * together reserve adapter position 0 for the header, so onCreateViewHolder and onBindViewHolder
 * branch on the row type and shift item positions down by one. Header tag clicks and selections go
 * to separate listener classes, and each of them is handed this adapter.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both RecyclerView.Adapter and IDataAdapter, so the same object renders the rows and
 * receives each page of data from the MVC helper that loads it.
 */
public class TVCategoryRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.shizhefei.mvc.IDataAdapter<List<RecDramaParcel>> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * These three labels are static and not final, so any value assigned to them is shared by
     * every adapter instance and lasts as long as the process.
     */
    public static String clickin = "喜剧";
    public static String clickinHot = "最热";
    public static String clickinAll = "全部";

    OnClickHeadItemListener mOnClickHeadItemListener;

    public interface OnClickHeadItemListener {

    }


    BaseActivity mActivity;
    OnItemClickListener mOnItemClickLitener;
    /**
     * Starts empty and is only cleared or appended to, never replaced, so the list that getData
     * returns is always the one being displayed.
     */
    List<RecDramaParcel> mDatas = new ArrayList<>();

    public interface OnItemClickListener {

    }

    /**
     * The item click listener is not set here; until setOnItemClickLitener is called,
     * onBindViewHolder attaches no click handler.
     */
    public TVCategoryRecycleAdapter(BaseActivity activity, OnClickHeadItemListener onClickHeadItemListener) {
        mOnClickHeadItemListener = null;
        this.mActivity = activity;
        this.mOnClickHeadItemListener = onClickHeadItemListener;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void notifyDataChanged(List<RecDramaParcel> item, boolean isRefresh) {
        // A refresh replaces the contents and a load-more appends to them. For example, 20 items
        // followed by a page of 20 with isRefresh false gives 40 items, and getItemCount then
        // returns 41. A null list makes addAll throw.
        if (isRefresh) {
            mDatas.clear();
        }
        this.mDatas.addAll(item);
        // Redraws every row, header included, so the header's tag layouts are rebound as well.
        notifyDataSetChanged();
    }

    @Override
    public List<RecDramaParcel> getData() {
        // Returns the live list rather than a copy; a caller that changes it must notify the
        // adapter itself.
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    /**
     * The header takes position 0, and getItemCount adds one extra row for it. So items are bound
     * by the index one below their position.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        switch (position) {
            case 0:
                viewType = TYPE_HEADER;
                break;
            default:
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. With no items this returns 1, so the header still shows
        // alone.
        return (mDatas != null) ? mDatas.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Only types 1 and 2 come from getItemViewType; any other value would return a null
        // holder.
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_tv_category_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_type_recomvideo, parent, false);
                holder = new ItemViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Runs before the type switch, so the header row gets the click handler too. A listener
        // set after a row is bound takes effect only when that row is bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new ItemViewClickListener(this, holder));
        }
        ItemViewHolder itemHolder;
        HeaderViewHolder headerHolder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                headerHolder = (HeaderViewHolder) holder;
                // Each header bind reads the three string arrays again and builds new tag adapters
                // and listeners from them.
                String[] typeArray = mActivity.getResources().getStringArray(R.array.shows_type);
                final String[] toptagArray = mActivity.getResources().getStringArray(R.array.shows_filtrate);
                String[] lianzaiArray = mActivity.getResources().getStringArray(R.array.shows_status);
                headerHolder.topTagLayout1.setAdapter(new FiltrateTagAdapter(this, toptagArray));
                headerHolder.topTagLayout1.setOnTagClickListener(new FiltrateTagClickListener(this, toptagArray));
                headerHolder.topTagLayout1.setOnSelectListener(new FiltrateSelectListener(this));
                headerHolder.headerTagLayout.setAdapter(new TypeTagAdapter(this, typeArray));
                headerHolder.headerTagLayout.setOnTagClickListener(new TypeTagClickListener(this, typeArray));
                headerHolder.headerTagLayout.setOnSelectListener(new TypeSelectListener(this));
                headerHolder.topTagLayout2.setAdapter(new StatusTagAdapter(this, lianzaiArray));
                // The status group gets only an adapter and a select listener, with no tag-click
                // listener.
                headerHolder.topTagLayout2.setOnSelectListener(new StatusSelectListener(this));
                break;
            case TYPE_ITEM:
                itemHolder = (ItemViewHolder) holder;
                position -= 1; // the header occupies adapter position 0
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, mDatas.get(position).getVerticalUrl(), itemHolder.coverImage);
                itemHolder.nameText.setText(mDatas.get(position).getTitle());
                // For example, an upInfo of 12 shows "更新至12集".
                itemHolder.updateInfoText.setText("更新至" + mDatas.get(position).getUpInfo() + "集");
                // Holders are recycled, so both badges are hidden first. An empty mark, or a value
                // other than the four below, leaves them hidden.
                itemHolder.updateFreshImage.setVisibility(View.INVISIBLE);
                itemHolder.hotImage.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(mDatas.get(position).getMark())) {
                    switch (mDatas.get(position).getMark()) {
                        case "none":
                            itemHolder.updateFreshImage.setVisibility(View.INVISIBLE);
                            itemHolder.hotImage.setVisibility(View.INVISIBLE);
                            break;
                        case "hot":
                            itemHolder.updateFreshImage.setVisibility(View.INVISIBLE);
                            itemHolder.hotImage.setVisibility(View.VISIBLE);
                            break;
                        case "update":
                            itemHolder.updateFreshImage.setVisibility(View.VISIBLE);
                            itemHolder.hotImage.setVisibility(View.INVISIBLE);
                            break;
                        case "fresh":
                            itemHolder.updateFreshImage.setVisibility(View.VISIBLE);
                            // "fresh" shows the same badge view as "update", but it also swaps its
                            // drawable to new_video.
                            itemHolder.updateFreshImage.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.new_video));
                            itemHolder.hotImage.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the three tag groups of the header, looked up once when the header layout is inflated.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TagFlowLayout headerTagLayout;
        public TagFlowLayout topTagLayout1;
        public TagFlowLayout topTagLayout2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.topTagLayout1 = (TagFlowLayout) itemView.findViewById(R.id.tfl_tv_category_top1);
            this.headerTagLayout = (TagFlowLayout) itemView.findViewById(R.id.tfl_tv_category_header);
            this.topTagLayout2 = (TagFlowLayout) itemView.findViewById(R.id.tfl_tv_category_top2);
        }
    }

    /**
     * Caches the views of one grid cell so that binding does not repeat findViewById.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView darkImage;
        ImageView hotImage;
        TextView nameText;
        ImageView updateFreshImage;
        TextView updateInfoText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image);
            this.updateFreshImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image_update_fresh);
            this.hotImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image_hot);
            this.darkImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image_dark);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_item_show_name);
            this.updateInfoText = (TextView) itemView.findViewById(R.id.tv_item_show_update_info);
        }
    }
}
