/*
 * Builds a titled strip from a VideoIndexInfoParcel that scrolls sideways, with one TV season per
 * RecyclerView item. Every constructor ends in init, which inflates the section layout, shows the
 * title, attaches the adapter and wires the "more" button. Item taps, "more" taps and list touches
 * are passed out through listeners set with the chained setters; these are read when the event
 * fires and may be left unset. Tapping a season opens nothing here and only reports the tapped
 * view and its season to OnItemClickLitener.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.parcel.VideoIndexInfoParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TVShowTypeView extends LinearLayout {
    private TextView tvType, tvMore;
    private RecyclerView rvTVShow;
    /****************
     * recyclerView点击事件
     **************************/
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Stays null until setOnMoreClickListener is called; taps on "more" are ignored until then.
     */
    private OnMoreClickListener mOnMoreClickListener;
    /**
     * Optional outside observer of list touches; null means touches are not forwarded.
     */
    private View.OnTouchListener onTouchListener;

    public TVShowTypeView(Context context, VideoIndexInfoParcel parcel) {
        this(context, null,  parcel);
    }

    public TVShowTypeView(Context context, AttributeSet attrs, VideoIndexInfoParcel parcel) {
        this(context, attrs, 0, parcel);
    }

    public TVShowTypeView(Context context, AttributeSet attrs, int defStyleAttr, VideoIndexInfoParcel parcel) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, parcel);
    }

    /**
     * Requires a non-null parcel, since its title is read at once; the season list is handed to
     * the adapter a single time.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, final VideoIndexInfoParcel parcel) {
        LayoutInflater.from(context).inflate(R.layout.layout_tvshow_type, this, true);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvType.setText(parcel.getTitle());
        tvMore = (TextView) findViewById(R.id.tv_more);
        rvTVShow = (RecyclerView) findViewById(R.id.rv_tvshow);
        // Always returns false, leaving the touch unconsumed so the RecyclerView keeps scrolling;
        // the outside listener's return value is discarded.
        rvTVShow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(onTouchListener!=null){
                    onTouchListener.onTouch(v,event);
                }
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTVShow.setLayoutManager(linearLayoutManager);
        // A null season list is accepted, since getItemCount reports zero and onBindViewHolder is
        // then never called.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(context, parcel.getSeasonList());
        rvTVShow.setAdapter(adapter);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    // Joins the versioned prefix from RrmjApiURLConstant with the parcel's request
                    // URL, which was captured when the view was built.
                    mOnMoreClickListener.onClick(RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2)+parcel.getRequestUrl(), parcel.getTitle());
                }
            }
        });
    }

    /***
     * recyclerView点击事件
     */
    public TVShowTypeView setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // Returns this so the listener setters can be chained after construction.
        this.mOnItemClickLitener = mOnItemClickLitener;
        return this;
    }

    /***
     * 更多按钮点击回调
     */
    public TVShowTypeView setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
        return this;
    }

    public TVShowTypeView setRecyclerOnTouchListener(View.OnTouchListener onTouchListener){
        this.onTouchListener = onTouchListener;
        return this;
    }

    /***
     * 更多回调接口
     */
    public interface OnMoreClickListener {
        void onClick(String url, String title);
    }

    /****
     * 条目点击回调接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the tapped item view and the season shown at that position.
         */
        void onItemClick(View view, SeasonIndexParcel parcel);
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private List<SeasonIndexParcel> tvshowList;
        private Context context;

        public RecyclerViewAdapter(Context context, List<SeasonIndexParcel> tvshowList) {
            this.inflater = LayoutInflater.from(context);
            this.tvshowList = tvshowList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // 初始化ViewHolder
            // Each inflated item shows a single season with its poster, name and update info.
            View view = inflater.inflate(R.layout.item_gridview_tv_main, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.ivPoster = (ImageView) view.findViewById(R.id.iv_item_show_image);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_item_show_name);
            viewHolder.tvInfo = (TextView) view.findViewById(R.id.tv_item_show_update_info);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvInfo;
            ImageView ivPoster;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) { // 绑定数据
            // Unlike a grouped layout, the adapter position is used directly as the index into the
            // season list.
            ImageLoadUtils.showPictureWithW155H166(context, tvshowList.get(position).getCover(), holder.ivPoster);
            holder.tvName.setText(tvshowList.get(position).getTitle());
            holder.tvInfo.setText("更新至" + tvshowList.get(position).getUpInfo() + "集");
            // A fresh listener is attached on every bind, so a recycled holder reports the season
            // bound to it most recently.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item taps do nothing while no OnItemClickLitener has been set.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, tvshowList.get(position));
                    }
                }
            });
        }

        /**
         * One item per season, or zero when the parcel supplied no list.
         */
        public int getItemCount() {
            if (null == tvshowList) {
                return 0;
            } else {
                return tvshowList.size();
            }
        }
    }

}
