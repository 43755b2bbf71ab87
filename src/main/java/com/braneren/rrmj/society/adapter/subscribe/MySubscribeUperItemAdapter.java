/*
 * Shows up to five subscription entries from the list the caller supplies. Each entry row gets a
 * cover image, a text that Tools.generateTime fills from the entry's duration, and a title, and it
 * passes a row click to UperItemClickListener along with the entry. In normal mode one footer row
 * follows the entries; with isRecom set there is no footer. getItemCount and getItemViewType must
 * agree: the footer sits at index min(size, 5), which is the last index, and onBindViewHolder
 * binds only entry rows.
 */
package com.braneren.rrmj.society.adapter.subscribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeUperItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** The mContext. 上下文 */
	Context mContext;
	/**
	 * The constructors replace this with the caller's list reference, which may be null;
	 * getItemCount then reports 0 rows and getItemViewType reports TYPE_NORMAL.
	 */
	private List<MySubscribeListParcel> mDatas = new ArrayList<MySubscribeListParcel>();
	private LayoutInflater inflater;
	int indexPosition;
	public static final int TYPE_FOOTER = 0;
	public static final int TYPE_NORMAL = 1;
	/**
	 * Read on every count and type query, so changing it through setIsRecom changes both the row
	 * count and whether a footer exists.
	 */
	private boolean isRecom = false;

	public MySubscribeUperItemAdapter(Context context, List<MySubscribeListParcel> datas,int index) {
		this.mContext = context;
		this.indexPosition = index;
		this.mDatas =datas;
		inflater = LayoutInflater.from(mContext);
	}

	public MySubscribeUperItemAdapter(Context context, List<MySubscribeListParcel> datas,int index,boolean isRecom) {
		this.mContext = context;
		this.indexPosition = index;
		this.mDatas = datas;
		this.isRecom = isRecom;
		inflater = LayoutInflater.from(mContext);
	}
	
	public MySubscribeUperItemAdapter setIsRecom(boolean recom) {
		this.isRecom = recom;
		return this;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Any view type other than TYPE_NORMAL gets the footer layout, whose holder has nothing to
		// bind.
		if (viewType == TYPE_NORMAL) {
			View view = inflater.inflate(R.layout.item_mysubscribe_up_layout_item, parent, false);
			holder = new UperItemViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.item_mysubscribe_up_footer_item, parent, false);
			holder = new FooterViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof UperItemViewHolder) {
			UperItemViewHolder h = (UperItemViewHolder) holder;
			// Footer rows never reach this line, so position is always below min(size, 5) and
			// within the list.
			MySubscribeListParcel data = mDatas.get(position);
			ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mContext,data.getCover(),h.posterImage,240,135);
			Tools.generateTime(data.getDuration(),h.danmuCountText);
			h.titleText.setText(data.getTitle());
			h.itemLayout.setOnClickListener(new UperItemClickListener(this,data));
		}
	}

	@Override
	public int getItemCount() {
		if (isRecom) {
			// Caps at five entries: 3 items give 3 rows and 8 items give 5. The other branch adds
			// one row for the footer, so 3 items give 4 rows and 8 give 6.
			return mDatas == null ? 0 : mDatas.size() < 5 ? mDatas.size() : 5;
		} else {
			return mDatas == null ? 0 : mDatas.size() < 5 ? mDatas.size() + 1 : 5 + 1;
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (mDatas == null || isRecom) {
			return TYPE_NORMAL;
		} else {
			// With 3 items the footer is at index 3; with 8 items the list is cut to five and the
			// footer is at index 5.
			if (position == Math.min(mDatas.size(), 5)) {
				return TYPE_FOOTER;
			} else {
				return TYPE_NORMAL;
			}
		}
	}

	private final class UperItemViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView posterImage;
		private TextView danmuCountText, titleText;
		private RelativeLayout itemLayout;
		public UperItemViewHolder(View itemView) {
			super(itemView);
			posterImage = (SimpleDraweeView) itemView.findViewById(R.id.imageview_poster);
			danmuCountText = (TextView) itemView.findViewById(R.id.textview_danmuCount);
			titleText = (TextView) itemView.findViewById(R.id.textview_title);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_tv_main);
		}
	}

	private final class FooterViewHolder extends RecyclerView.ViewHolder {
		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}
}
