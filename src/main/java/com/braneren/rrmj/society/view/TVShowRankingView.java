/*
 * Builds a titled strip of TV seasons from a VideoIndexInfoParcel that scrolls sideways, packing
 * three seasons into each RecyclerView item. Every constructor ends in init, which inflates the
 * section layout, shows the title, attaches the adapter and wires the "more" button. The listeners
 * given to the chained setters are read only when an event fires, so they can be attached after
 * construction or left unset. Tapping a season opens its detail screen through ActivityUtils;
 * tapping "more" passes a versioned request URL and the title to OnMoreClickListener.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.parcel.VideoIndexInfoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TVShowRankingView extends LinearLayout {
	/**
	 * Number of seasons packed into one adapter item; getItemCount and onBindViewHolder both
	 * derive indices from it, and onBindViewHolder fills exactly three fixed slots, so this value
	 * must stay in step with them.
	 */
	private final int ColumnCount = 3;
	private TextView tvType, tvMore;
	private RecyclerView rvTVShow;
	/**
	 * Stays null until setOnMoreClickListener is called; taps on "more" are ignored until then.
	 */
	private OnMoreClickListener mOnMoreClickListener;
	/**
	 * Optional outside observer of list touches, set through setRecyclerOnTouchListener; null
	 * means touches are not forwarded.
	 */
	private View.OnTouchListener onTouchListener;

	public TVShowRankingView(Activity context, VideoIndexInfoParcel parcel) {
		this(context, null,  parcel);
	}

	public TVShowRankingView(Activity context, AttributeSet attrs, VideoIndexInfoParcel parcel) {
		this(context, attrs, 0, parcel);
	}

	public TVShowRankingView(Activity context, AttributeSet attrs, int defStyleAttr, VideoIndexInfoParcel parcel) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr, parcel);
	}

	/**
	 * Requires a non-null parcel, since its title is read at once; the season list is read only
	 * once here and handed to the adapter.
	 */
	private void init(Activity context, AttributeSet attrs, int defStyleAttr, final VideoIndexInfoParcel parcel) {
		LayoutInflater.from(context).inflate(R.layout.layout_tvshow_type, this, true);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvType.setText(parcel.getTitle());
		tvMore = (TextView) findViewById(R.id.tv_more);
		rvTVShow = (RecyclerView) findViewById(R.id.rv_tvshow);
		// The wrapper always returns false, so the event is not consumed and the RecyclerView
		// still scrolls; whatever the outside listener returns is ignored.
		rvTVShow.setOnTouchListener(new View.OnTouchListener() {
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
		// A null season list is allowed: getItemCount then reports zero items and nothing is
		// bound.
		RecyclerViewAdapter adapter = new RecyclerViewAdapter(context, parcel.getSeasonList());
		rvTVShow.setAdapter(adapter);
		tvMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnMoreClickListener != null) {
					// The URL is the versioned prefix from RrmjApiURLConstant followed by the
					// parcel's request URL, captured at construction.
					mOnMoreClickListener.onClick(RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2)+parcel.getRequestUrl(), parcel.getTitle());
				}
			}
		});
	}



	/***
	 * 更多按钮点击回调
	 */
	public TVShowRankingView setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
		this.mOnMoreClickListener = mOnMoreClickListener;
		// Returns this so the setters can be chained right after the constructor.
		return this;
	}

	public TVShowRankingView setRecyclerOnTouchListener(View.OnTouchListener onTouchListener ){
		this.onTouchListener = onTouchListener;
		return this;
	}

	/***
	 * 更多回调接口
	 */
	public interface OnMoreClickListener {
		void onClick(String url, String title);
	}

	/**
	 * Each adapter position stands for a group of up to ColumnCount consecutive seasons rather
	 * than a single season.
	 */
	private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
		private LayoutInflater inflater;
		private List<SeasonIndexParcel> tvshowList;
		private Activity context;

		public RecyclerViewAdapter(Activity context, List<SeasonIndexParcel> tvshowList) {
			this.inflater = LayoutInflater.from(context);
			this.tvshowList = tvshowList;
			this.context = context;

		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // 初始化ViewHolder
			// One inflated item carries three season slots, each with its own container, title,
			// info text and poster.
			View view = inflater.inflate(R.layout.item_gridview_ranking_tv_main, parent, false);
			ViewHolder viewHolder = new ViewHolder(view);
			viewHolder.rlytItem1 = (RelativeLayout) view.findViewById(R.id.rlyt_item_1);
			viewHolder.tvTitle1 = (TextView) view.findViewById(R.id.tv_title_1);
			viewHolder.tvInfo1 = (TextView) view.findViewById(R.id.tv_info_1);
			viewHolder.ivPoster1 = (ImageView) view.findViewById(R.id.iv_poster_1);
			viewHolder.rlytItem2 = (RelativeLayout) view.findViewById(R.id.rlyt_item_2);
			viewHolder.tvTitle2 = (TextView) view.findViewById(R.id.tv_title_2);
			viewHolder.tvInfo2 = (TextView) view.findViewById(R.id.tv_info_2);
			viewHolder.ivPoster2 = (ImageView) view.findViewById(R.id.iv_poster_2);
			viewHolder.rlytItem3 = (RelativeLayout) view.findViewById(R.id.rlyt_item_3);
			viewHolder.tvTitle3 = (TextView) view.findViewById(R.id.tv_title_3);
			viewHolder.tvInfo3 = (TextView) view.findViewById(R.id.tv_info_3);
			viewHolder.ivPoster3 = (ImageView) view.findViewById(R.id.iv_poster_3);
			return viewHolder;
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			RelativeLayout rlytItem1, rlytItem2, rlytItem3;
			TextView tvTitle1, tvInfo1, tvTitle2, tvInfo2, tvTitle3, tvInfo3;
			ImageView ivPoster1, ivPoster2, ivPoster3;

			public ViewHolder(View itemView) {
				super(itemView);
			}
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) { // 绑定数据
			// Position p shows seasons 3p, 3p+1 and 3p+2 when they exist; with 7 seasons, position
			// 2 fills slot one with index 6 and hides slots two and three.
			if (position * ColumnCount < tvshowList.size()) {
				holder.rlytItem1.setVisibility(View.VISIBLE);
				ImageLoadUtils.showPictureWithW155H166(context, tvshowList.get(position * ColumnCount).getCover(), holder.ivPoster1);
				holder.tvTitle1.setText(tvshowList.get(position * ColumnCount).getTitle());
				holder.tvInfo1.setText("更新至" + tvshowList.get(position * ColumnCount).getUpInfo() + "集");
				// A new listener is set on every bind, replacing the one left on a recycled holder
				// so the tap opens the season now shown.
				holder.rlytItem1.setOnClickListener(new OnClick(context, tvshowList.get(position * ColumnCount)));
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space in the last, partly
				// filled group.
				holder.rlytItem1.setVisibility(View.INVISIBLE);
			}
			if (position * ColumnCount + 1 < tvshowList.size()) {
				holder.rlytItem2.setVisibility(View.VISIBLE);
				ImageLoadUtils.showPictureWithW155H166(context, tvshowList.get(position * ColumnCount + 1).getCover(), holder.ivPoster2);
				holder.tvTitle2.setText(tvshowList.get(position * ColumnCount + 1).getTitle());
				holder.tvInfo2.setText("更新至" + tvshowList.get(position * ColumnCount + 1).getUpInfo() + "集");
				holder.rlytItem2.setOnClickListener(new OnClick(context, tvshowList.get(position * ColumnCount + 1)));
			} else {
				holder.rlytItem2.setVisibility(View.INVISIBLE);
			}
			if (position * ColumnCount + 2 < tvshowList.size()) {

				holder.rlytItem3.setVisibility(View.VISIBLE);
				ImageLoadUtils.showPictureWithW155H166(context, tvshowList.get(position * ColumnCount + 2).getCover(), holder.ivPoster3);
				holder.tvTitle3.setText(tvshowList.get(position * ColumnCount + 2).getTitle());
				holder.tvInfo3.setText("更新至" + tvshowList.get(position * ColumnCount + 2).getUpInfo() + "集");
				holder.rlytItem3.setOnClickListener(new OnClick(context, tvshowList.get(position * ColumnCount + 2)));
			} else {
				holder.rlytItem3.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * Rounds up so a partial group still gets its own item: 7 seasons give 7/3 + 1 = 3 items,
		 * while 6 give exactly 2.
		 */
		public int getItemCount() {
			if (null == tvshowList) {
				return 0;
			} else {
				if (tvshowList.size() % ColumnCount != 0) {

					return tvshowList.size() / ColumnCount + 1;
				} else {
					return tvshowList.size() / ColumnCount;
				}
			}
		}
	}

	/**
	 * Holds the activity and one season so that each slot's tap opens the detail screen for that
	 * season.
	 */
	private class OnClick implements OnClickListener {
		private Activity mActivity;
		private SeasonIndexParcel parcel;

		public OnClick(Activity mActivity, SeasonIndexParcel parcel) {
			this.mActivity = mActivity;
			this.parcel = parcel;
		}

		@Override
		public void onClick(View v) {
			ActivityUtils.goTVDetailActivity(mActivity, parcel);
		}
	}
}
