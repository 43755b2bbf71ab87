/*
 * Shows one row per Tag with the tag's name and attaches a TagClickListener built from this
 * adapter and the row position. The video id and page builder are stored through setters that
 * return the adapter so calls can be chained.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.Tag;

import java.util.List;

/**
 * 推荐页面 tag 名称适配器
 */
public class RecommendFlagListAdapter extends RecyclerView.Adapter<RecommendFlagListAdapter.ViewHolder> {

	List<Tag> tags;
	Activity context;
	/**
	 * Stays 0 until setVideoID is called.
	 */
	long mVideoId = 0;
	private LayoutInflater inflater;
	private AppPage.RRAppPage.Builder appPageBuilder;

	public RecommendFlagListAdapter(Activity context, List<Tag> tags) {
		inflater = LayoutInflater.from(context);
		this.tags = tags;
		this.context = context;
	}

	public RecommendFlagListAdapter setAppPageBuilder(AppPage.RRAppPage.Builder builder) {
		this.appPageBuilder = builder;
		return this;
	}

	public RecommendFlagListAdapter setVideoID(long videoID) {
		this.mVideoId = videoID;
		return this;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = inflater.inflate(R.layout.item_recycleview_tvdetail_recom_tag, viewGroup, false);
		ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		// The position check leaves the row unbound if the tag list has become shorter than the
		// index RecyclerView passes.
		if (i < tags.size()) {
			viewHolder.tvTag.setText(tags.get(i).getName());
			viewHolder.itemView.setOnClickListener(new TagClickListener(this, i));
		}
	}

	@Override
	public int getItemCount() {
		// A null tag list gives zero rows, so onBindViewHolder is never called while it is null.
		return tags == null ? 0 : tags.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvTag;

		public ViewHolder(View view) {
			super(view);
			tvTag = (TextView) view.findViewById(R.id.tv_tag);
		}

	}
}
