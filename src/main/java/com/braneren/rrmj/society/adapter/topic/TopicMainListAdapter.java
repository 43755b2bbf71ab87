/*
 * Binds topic parcels into single-layout RecyclerView rows showing a cover, a title, a summary and
 * a line with view and comment counts. The like and comment areas of the shared layout are hidden,
 * so the bottom time text carries the counts instead. A tap on the whole row is forwarded to the
 * inherited mOnItemClickListener.
 */
package com.braneren.rrmj.society.adapter.topic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.link.LinkyUtils;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

public class TopicMainListAdapter extends QuickListAdapter<TopicParcel> {

	private Activity mActivity;
	
	public TopicMainListAdapter(Activity activity) {
		super(activity, R.layout.item_listview_topic_main);
		mActivity = activity;
	}

	@Override
	public void setOnClickListener(View.OnClickListener mClikeListener) {
		// Only stores the listener in the inherited mClick field; convert in this class does not
		// read it.
		this.mClick = mClikeListener;
	}

	@Override
	protected void convert(final BaseAdapterHelper helper, TopicParcel item) {
		// 显示封面
		ImageLoadUtils.showPictureWithW214H160(mActivity, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_item_show_image));
		// 显示标题内容

		((TextView) helper.getView(R.id.tv_item_show_title)).setText(LinkyUtils.addTopic(mActivity, item.getTitle()));
		helper.setText(R.id.tv_item_show_content, item.getContent());

		helper.setVisible(R.id.tv_item_show_bottom_time, View.VISIBLE);
		helper.setVisible(R.id.rl_item_bottom_like, View.GONE);
		helper.setVisible(R.id.rl_item_bottom_comment, View.GONE);

		// For 120 views and 8 comments this builds "120 阅读        8 讨论".
		helper.setText(R.id.tv_item_show_bottom_time, item.getViews()+" 阅读        "+item.getCommentCount()+" 讨论");
		// 点击响应
		helper.setOnClickListener(R.id.ll_item_all, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position argument is the row's itemView tag cast to Integer, not
				// helper.getPosition.
				mOnItemClickListener.onItemClick(v, (Integer) helper.itemView.getTag());
			}
		});
		
	}
}
