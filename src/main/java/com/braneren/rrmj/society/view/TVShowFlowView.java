/*
 * Builds one section of a video index page from a VideoIndexInfoParcel: a title, a "more" link and
 * a three-column grid of seasons. A season tap gives the listener the tapped view and the
 * SeasonIndexParcel itself. The "more" link gives the section's request URL, prefixed with the
 * versioned API base, and its title. Touches on the grid are copied to an optional outside
 * listener without being consumed. Setters return this for chaining, and every listener is read at
 * event time, so it may be set after construction.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

public class TVShowFlowView extends LinearLayout {

    private TextView tvType, tvMore;
    private RecyclerView rvTVShow;
    private OnItemClickLitener mOnItemClickLitener;
    private OnMoreClickListener mOnMoreClickListener;
    private View.OnTouchListener onTouchListener;

    public TVShowFlowView(Context context, VideoIndexInfoParcel parcel) {
        this(context, null, 0, parcel);
    }

    public TVShowFlowView(Context context, AttributeSet attrs, VideoIndexInfoParcel parcel) {
        this(context, attrs, 0, parcel);
    }

    public TVShowFlowView(Context context, AttributeSet attrs, int defStyleAttr, final VideoIndexInfoParcel parcel) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, parcel);
    }

    /**
     * parcel must be non-null because its title is read at once. A null season list only yields an
     * empty grid.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, final VideoIndexInfoParcel parcel) {
        LayoutInflater.from(context).inflate(R.layout.layout_tvshow_flow, this, true);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvType.setText(parcel.getTitle());
        tvMore = (TextView) findViewById(R.id.tv_more);
        rvTVShow = (RecyclerView) findViewById(R.id.rv_tvshow);
        rvTVShow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The outside listener's result is ignored and false is returned, so the grid
                // still receives and handles the touch.
                if (onTouchListener != null) {
                    onTouchListener.onTouch(v, event);
                }
                return false;
            }
        });

        // Three columns, with rows following from the list size. For example, seven seasons fill
        // three rows with one cell in the last.
        GridLayoutManager mgr = new GridLayoutManager(context, 3);
        rvTVShow.setLayoutManager(mgr);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(context, parcel.getSeasonList());
        rvTVShow.setAdapter(adapter);

        // parcel is final and captured here, so the link always reports the section given at
        // construction.
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMoreClickListener != null) {
                    // The URL is the versioned base from appendVersion followed by the section's
                    // request path.
                    mOnMoreClickListener.onClick(RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2) + parcel.getRequestUrl(), parcel.getTitle());
                }
            }
        });
    }

    public TVShowFlowView setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        return this;
    }

    public TVShowFlowView setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
        return this;
    }

    public TVShowFlowView setRecyclerOnTouchListener (View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        return this;
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private Context context;
        private List<SeasonIndexParcel> tvshowList;

        public RecyclerViewAdapter(Context context, List<SeasonIndexParcel> tvshowList) {
            this.inflater = LayoutInflater.from(context);
            this.tvshowList = tvshowList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_gridview_tv_main, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.ivPoster = (ImageView) view.findViewById(R.id.iv_item_show_image);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_item_show_name);
            viewHolder.tvInfo = (TextView) view.findViewById(R.id.tv_item_show_update_info);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Called on every bind, since a reused row must show the new item's cover, title and
            // update text.
            ImageLoadUtils.showPictureWithW155H166(context, tvshowList.get(position).getCover(), holder.ivPoster);
            holder.tvName.setText(tvshowList.get(position).getTitle());
            // Builds the update label around getUpInfo; an UpInfo of 12 gives "更新至12集".
            holder.tvInfo.setText("更新至" + tvshowList.get(position).getUpInfo() + "集");

            // The handler captures the position at bind time and is replaced on each rebind, so a
            // reused cell reports its current season.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // Passes the whole season parcel rather than a URL, unlike the "more"
                        // link.
                        mOnItemClickLitener.onItemClick(v, tvshowList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of an exception.
            return tvshowList == null ? 0 : tvshowList.size();
        }

        /**
         * The three views are found once in onCreateViewHolder and reused on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPoster;
            TextView tvName;
            TextView tvInfo;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, SeasonIndexParcel data);
    }

    public interface OnMoreClickListener {
        void onClick(String requestUrl, String title);
    }
}
