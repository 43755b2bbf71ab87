/*
 * Shows news items in a RecyclerView, using one of two row layouts per item: a single cover image
 * with a subtitle, or a row of up to three images. getItemViewType reads isSingImage to pick the
 * layout, onCreateViewHolder inflates it, and onBindViewHolder checks the type again to cast the
 * holder and fill it from the same list entry. The list passed to the constructor is the adapter's
 * only data; getItemCount reports its size.
 */
package com.braneren.rrmj.society.ui.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表适配器
 */
public class DiscoverNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type codes returned by getItemViewType: 1 when isSingImage is true, 2 otherwise.
     */
    private final int TYPE_ONE_IMAGE = 1;
    private final int TYPE_MULTI_IMAGE = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The initial empty list is replaced by the constructor argument. getItemCount reports a null
     * list as zero items.
     */
    private List<InfoView4ListParcel> mList = new ArrayList<>();

    public DiscoverNewsAdapter(Context context, List<InfoView4ListParcel> list) {
        inflater = LayoutInflater.from(context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        boolean singleImage = mList.get(position).isSingImage();
        return singleImage ? TYPE_ONE_IMAGE : TYPE_MULTI_IMAGE;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_ONE_IMAGE gets the multi-image layout and holder.
        if (viewType == TYPE_ONE_IMAGE) {
            View view = inflater.inflate(R.layout.item_listview_news_one_image, parent, false);
            holder = new OneImgViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_listview_news_multi_image, parent, false);
            holder = new MultiImgViewHolder(view);
        }
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the same position, so each cast matches the holder class
        // that onCreateViewHolder made for that type.
        if (getItemViewType(position) == TYPE_ONE_IMAGE) {
            ((OneImgViewHolder) holder).tv_item_show_title.setText(mList.get(position).getTitle());
            ((OneImgViewHolder) holder).tv_item_show_comment_number.setText(mList.get(position).getCommentCount());
            ((OneImgViewHolder) holder).tv_item_show_content.setText(mList.get(position).getSubTitle());
            ((OneImgViewHolder) holder).iv_item_show_image.setRectAdius(DisplayUtils.dip2px(context, 3.0F));
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, mList.get(position).getCoverUrl(), ((OneImgViewHolder) holder).iv_item_show_image);
        } else {
            ((MultiImgViewHolder) holder).tv_item_show_title.setText(mList.get(position).getTitle());
            ((MultiImgViewHolder) holder).tv_item_show_comment_number.setText(mList.get(position).getCommentCount());
            ((MultiImgViewHolder) holder).iv_item_show_image_one.setVisibility(View.GONE);
            ((MultiImgViewHolder) holder).iv_item_show_image_two.setVisibility(View.GONE);
            ((MultiImgViewHolder) holder).iv_item_show_image_three.setVisibility(View.GONE);
            // A null or empty image list leaves all three slots hidden, so the row shows only the
            // title and comment count.
            if (mList.get(position).getImageList() != null && mList.get(position).getImageList().size() != 0) {
                if (mList.get(position).getImageList().size() > 0) {
                    ((MultiImgViewHolder) holder).iv_item_show_image_one.setVisibility(View.VISIBLE);
                    ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, mList.get(position).getImageList().get(0), ((MultiImgViewHolder) holder).iv_item_show_image_one);
                }
                // Each slot is shown only if the list has an entry for it. Example: with two URLs,
                // slots one and two load images and slot three stays hidden. With five URLs, only
                // the first three are used.
                if (mList.get(position).getImageList().size() >= 2) {
                    ((MultiImgViewHolder) holder).iv_item_show_image_two.setVisibility(View.VISIBLE);
                    ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, mList.get(position).getImageList().get(1), ((MultiImgViewHolder) holder).iv_item_show_image_two);
                }
                if (mList.get(position).getImageList().size() >= 3) {
                    ((MultiImgViewHolder) holder).iv_item_show_image_three.setVisibility(View.VISIBLE);
                    ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, mList.get(position).getImageList().get(2), ((MultiImgViewHolder) holder).iv_item_show_image_three);
                }
            }
        }

    }

    /**
     * 一共多少项
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 单图缓存ViewHolder
     */
    public class OneImgViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once in the constructor so that binding does not search the
         * layout again.
         */
        private RoundImageView iv_item_show_image;
        private TextView tv_item_show_title;
        private TextView tv_item_show_content;
        private TextView tv_item_show_comment_number;

        public OneImgViewHolder(View view) {
            super(view);
            iv_item_show_image = (RoundImageView) view.findViewById(R.id.iv_item_show_image);
            tv_item_show_title = (TextView) view.findViewById(R.id.tv_item_show_title);
            tv_item_show_content = (TextView) view.findViewById(R.id.tv_item_show_content);
            tv_item_show_comment_number = (TextView) view.findViewById(R.id.tv_item_show_comment_number);
        }

    }

    /**
     * 多图缓存ViewHolder
     */
    public class MultiImgViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_show_title;
        private TextView tv_item_show_comment_number;
        private ImageView iv_item_show_image_one;
        private ImageView iv_item_show_image_two;
        private ImageView iv_item_show_image_three;

        public MultiImgViewHolder(View view) {
            super(view);
            tv_item_show_title = (TextView) view.findViewById(R.id.tv_item_show_title);
            tv_item_show_comment_number = (TextView) view.findViewById(R.id.tv_item_show_comment_number);
            iv_item_show_image_one = (ImageView) view.findViewById(R.id.iv_item_show_image_one);
            iv_item_show_image_two = (ImageView) view.findViewById(R.id.iv_item_show_image_two);
            iv_item_show_image_three = (ImageView) view.findViewById(R.id.iv_item_show_image_three);
        }

    }
}
