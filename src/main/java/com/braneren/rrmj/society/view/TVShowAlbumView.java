/*
 * Shows a horizontally scrolling row of rounded album covers built from the list handed to the
 * constructor. Tapping a cover passes the item's request URL and its name to the registered item
 * listener; the URL is prefixed with the versioned API base. Touches on the list are also copied
 * to an optional outside listener without being consumed. The setters return this so they can be
 * chained. Listeners are read at event time, so they can be set after construction.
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

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.VideoIndexAlbumParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TVShowAlbumView extends LinearLayout {

    private RecyclerView rvTVShow;
    private OnItemClickLitener mOnItemClickLitener;
    private View.OnTouchListener onTouchListener;

    public TVShowAlbumView(Context context, List<VideoIndexAlbumParcel> parcelList) {
        this(context, null, 0, parcelList);
    }

    public TVShowAlbumView(Context context, AttributeSet attrs, List<VideoIndexAlbumParcel> parcelList) {
        this(context, attrs, 0, parcelList);
    }

    public TVShowAlbumView(Context context, AttributeSet attrs, int defStyleAttr, List<VideoIndexAlbumParcel> parcelList) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, parcelList);
    }

    /**
     * The adapter keeps the list reference it is given, and the list is handed over only here.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, List<VideoIndexAlbumParcel> parcelList) {
        LayoutInflater.from(context).inflate(R.layout.layout_tvshow_album, this, true);
        rvTVShow = (RecyclerView) findViewById(R.id.rv_tvshow);
        rvTVShow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The outside listener's return value is ignored and false is returned, so the
                // RecyclerView still handles the event and keeps scrolling.
                if (onTouchListener != null) {
                    onTouchListener.onTouch(v, event);
                }
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // LinearLayoutManager is vertical by default, so the orientation must be set for the row
        // to scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTVShow.setLayoutManager(linearLayoutManager);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(context, parcelList);
        rvTVShow.setAdapter(adapter);
    }

    public TVShowAlbumView setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        return this;
    }

    public TVShowAlbumView setRecyclerOnTouchListener (View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        return this;
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private Context context;
        private List<VideoIndexAlbumParcel> tvshowList;

        public RecyclerViewAdapter(Context context, List<VideoIndexAlbumParcel> tvshowList) {
            this.inflater = LayoutInflater.from(context);
            this.tvshowList = tvshowList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_gridview_tv_album, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.ivPoster = (ImageView) view.findViewById(R.id.iv_item_show_image);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // ivPoster was found once in onCreateViewHolder, so binding only loads the cover and
            // replaces the click handler on the reused row.
            ImageLoadUtils.showPictureWithRound(context, tvshowList.get(position).getCoverUrl(), holder.ivPoster);

            // The handler captures the position at bind time and is replaced on every rebind, so a
            // reused row reports its current item.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // The URL is the versioned base from appendVersion followed by the item's
                        // own request path.
                        mOnItemClickLitener.onItemClick(RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2) + tvshowList.get(position).getRequestUrl(), tvshowList.get(position).getName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty row instead of an exception.
            return tvshowList == null ? 0 : tvshowList.size();
        }

        /**
         * Holds the poster view so it is looked up once per created row rather than on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPoster;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(String requestUrl, String title);
    }

}
