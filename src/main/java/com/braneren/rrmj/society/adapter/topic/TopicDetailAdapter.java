/*
 * Binds topic comment parcels into a ListView that uses several row layouts, choosing each item's
 * layout from its show type through the multi-type support installed in the constructor. Show type
 * 1 gets the compere row, show type 2 gets the detail-all layout (which convert leaves unbound),
 * and every other value gets the comment row. For comment rows, convert fills the author, avatar,
 * level, time and text, then calls showImgs to lay out the pictures. While the item is not yet
 * liked, convert wires the like area to the inherited mClick listener and tags it with the row's
 * position and parcel.
 */
package com.braneren.rrmj.society.adapter.topic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.link.LinkyUtils;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.click.ReviewImageClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.LevelImageView;

import java.util.List;

public class TopicDetailAdapter extends QuickListAdapter<TopicCommentParcel> {
	
	/**
	 * Both getItemViewType and getLayoutId read getShowType, so rows recycled under one view type
	 * always share one layout.
	 */
	private MultiItemTypeSupport<TopicCommentParcel> mMultiItemTypeSupport = new MultiItemTypeSupport<TopicCommentParcel>() {

		@Override
		public int getViewTypeCount() {
			// ListView expects getItemViewType to return 0 to count-1; show types run 0..3 (3 is a
			// comment that opens its detail).
			return 4;
		}

		@Override
		public int getItemViewType(int position, TopicCommentParcel msg) {
			return msg.getShowType();
		}

		@Override
		public int getLayoutId(int position, TopicCommentParcel msg) {
			// The comment-row layout is the fallback, covering show type 0, show type 3 and any
			// value not matched below.
			int layoutId = R.layout.item_listview_dynamic_recommend;
			switch (msg.getShowType()) {
			case 1:
				layoutId = R.layout.item_topic_compere;
				break;
			case 2:
				layoutId = R.layout.item_topic_detail_all;
				break;
			default:
				break;
			}
			return layoutId;
		}
	};
	
	protected Activity mActivity;
	
	public TopicDetailAdapter(Activity activity) {
		// Passes null for the two remaining base arguments; layouts come per item from the
		// multi-type support installed on the next line.
		super(activity, null, null);
		setMultiItemSupport(mMultiItemTypeSupport);
		mActivity = activity;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, TopicCommentParcel item) {

		// Switches on the layout the helper was built with rather than on the show type, so any
		// layout other than the two named ones is bound as a comment row.
		switch (helper.layoutId) {
		case R.layout.item_topic_compere:
			// 主持人
			helper.setText(R.id.tv_item_topic_group_title, item.getContent());
			break;
		case R.layout.item_topic_detail_all:
			break;
		default:
			// 评论条目
			// 是否认证
			helper.setVisible(R.id.iv_item_confirm, item.getAuthor().isConfirmed());
			// 显示头像
			ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getAuthor().getHeadImgUrlM(),
					(ImageView) helper.getView(R.id.iv_item_head_image));
			// 添加响应事件
			helper.setOnClickListener(R.id.iv_item_head_image, new GoUserCenterClickListener(mActivity,
					item.getAuthor().getId()));

			// 显示昵称
			helper.setOnClickListener(R.id.tv_item_show_name, new GoUserCenterClickListener(mActivity,
					item.getAuthor().getId()));
			helper.setText(R.id.tv_item_show_name, item.getAuthor().getNickName());
			// 等级
			helper.setVisible(R.id.tv_item_show_level, View.VISIBLE);
			LevelImageView liv = (LevelImageView) helper.getView(R.id.tv_item_show_level);
			liv.setLevel(item.getAuthor().getLevel());

			// 显示创建时间
			helper.setText(R.id.tv_item_show_top_time, item.getCreateTimeStr());

			// 隐藏底部时间
			helper.setVisible(R.id.tv_item_show_bottom_time, View.GONE);

			// 内容 隐藏英文文字
			helper.getView(R.id.tv_item_show_content_en).setVisibility(View.GONE);
			// Null or empty content hides the Chinese text view; otherwise the view is shown with
			// the text passed through LinkyUtils.addTopic.
			if (TextUtils.isEmpty(item.getContent())) {
				helper.setVisible(R.id.tv_item_show_content_cn, View.GONE);
			} else {
				helper.setVisible(R.id.tv_item_show_content_cn, View.VISIBLE);
				((TextView) helper.getView(R.id.tv_item_show_content_cn)).setText(LinkyUtils.addTopic(mActivity,
						item.getContent()));
			}

			// 动态图片
			showImgs(helper, item.getImgs(), item.getContent());

			// 评论按钮
			helper.setImageResource(R.id.iv_item_comment, R.drawable.icon_gray_review);
			// 评论次数
			helper.setText(R.id.tv_item_show_comment_number, String.valueOf(item.getCommentCount()));
			// 喜欢

			helper.setVisible(R.id.rl_item_bottom_like, View.VISIBLE);

			helper.setText(R.id.tv_item_show_like_number, String.valueOf(item.getLikeCount()));
			// A liked item gets the pressed icon and has its listener cleared, so it cannot be
			// liked again from this row; the reset also matters because recycled views keep an
			// older row's listener.
			if (item.isLike()) {
				helper.setImageResource(R.id.iv_item_like, R.drawable.icon_gray_link_p);
				helper.setOnClickListener(R.id.rl_item_bottom_like, null);
			} else {
				helper.setImageResource(R.id.iv_item_like, R.drawable.icon_gray_link);
				if (mClick != null) {
					// The position and parcel tags let the one shared mClick listener tell which
					// row and item were tapped; nothing is wired when mClick is null.
					helper.setTag(R.id.rl_item_bottom_like, R.id.id_target_position, helper.getPosition());
					helper.setTag(R.id.rl_item_bottom_like, R.id.id_target_parcel, item);
					helper.setOnClickListener(R.id.rl_item_bottom_like, mClick);
				}
			}
			break;
		}
	}

	/**
	 * A null or empty list hides the picture frame, one picture uses a single large button sized
	 * by whether the comment has text, and two or more use up to three thumbnails plus a count
	 * label; each picture view opens ReviewImageClickListener with the whole list and its own
	 * index.
	 */
	public void showImgs(BaseAdapterHelper helper, List<ImgParcel> imgPs, String commentContent) {
		// 图片数量
		int imgsSize = imgPs == null ? 0 : imgPs.size();

		helper.getView(R.id.fl_item_show_picture).setVisibility(imgsSize > 0 ? View.VISIBLE : View.GONE);
		if (imgsSize > 0) {
			// 多张图片显示图片列表,单张图片显示单个大图
			helper.getView(R.id.ll_item_show_picture).setVisibility(imgsSize > 1 ? View.VISIBLE : View.GONE);
			helper.getView(R.id.ibtn_item_image).setVisibility(imgsSize > 1 ? View.GONE : View.VISIBLE);
			if (imgsSize > 1) {

				// All three thumbnail listeners are set regardless of count; with two pictures the
				// third button stays invisible.
				helper.setOnClickListener(R.id.ibtn_item_image_one, new ReviewImageClickListener(mActivity, imgPs, 0));
				helper.setOnClickListener(R.id.ibtn_item_image_two, new ReviewImageClickListener(mActivity, imgPs, 1));
				helper.setOnClickListener(R.id.ibtn_item_image_three, new ReviewImageClickListener(mActivity, imgPs, 2));

				helper.getView(R.id.ibtn_item_image_one).setVisibility(View.INVISIBLE);
				helper.getView(R.id.ibtn_item_image_two).setVisibility(View.INVISIBLE);
				helper.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);

				switch (imgsSize) {
				case 1:
					helper.getView(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
					helper.getView(R.id.ibtn_item_image_two).setVisibility(View.INVISIBLE);
					helper.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);
					helper.getView(R.id.tv_item_show_image_number).setVisibility(View.INVISIBLE);
					break;
				case 2:
					helper.getView(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
					helper.getView(R.id.ibtn_item_image_two).setVisibility(View.VISIBLE);
					helper.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);
					helper.getView(R.id.tv_item_show_image_number).setVisibility(View.INVISIBLE);
					break;
				default:
					helper.getView(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
					helper.getView(R.id.ibtn_item_image_two).setVisibility(View.VISIBLE);
					helper.getView(R.id.ibtn_item_image_three).setVisibility(View.VISIBLE);
					helper.getView(R.id.tv_item_show_image_number).setVisibility(View.VISIBLE);
					break;
				}
				ImageButton imageButton = null;
				// Loads at most the first three pictures into the thumbnails in order; with 5
				// pictures, indices 0, 1 and 2 are loaded and the rest show only through the count
				// label.
				for (int i = 0; i < imgsSize && i < 3; i++) {
					if (i == 0) {
						imageButton = (ImageButton) helper.getView(R.id.ibtn_item_image_one);
					}
					if (i == 1) {
						imageButton = (ImageButton) helper.getView(R.id.ibtn_item_image_two);
					}
					if (i == 2) {
						imageButton = (ImageButton) helper.getView(R.id.ibtn_item_image_three);
					}
					ImageLoadUtils.showPictureWithPosterW210H210(mActivity, imgPs.get(i).getUrl(), imageButton);
				}
				// The label shows the total count, for example 5 for five pictures, formatted with
				// the series_image_number string.
				if (imgsSize >= 3) {
					helper.setText(R.id.tv_item_show_image_number,
							mActivity.getString(R.string.series_image_number, imgsSize));
				}
			} else {

				// 评论显示更大图片
				if (TextUtils.isEmpty(commentContent)) {
					// 评论无文字,更大图片

					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxWidth(CApplication.itemImgMaxWidth);
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxHeight(CApplication.itemImgMaxHeight);
					// The placeholder background matches the size bound set just above: wide for
					// comments without text, square otherwise.
					helper.setBackgroundRes(R.id.ibtn_item_image, R.drawable.ic_place_holder_w650_h250);
				} else {
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxWidth(CApplication.itemImgNormalWH);
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxHeight(CApplication.itemImgNormalWH);
					helper.setBackgroundRes(R.id.ibtn_item_image, R.drawable.ic_place_holder_w240_h240);
				}

				ImageLoadUtils.showPictureNoOperation(mActivity, imgPs.get(0).getUrl(), (ImageButton) helper
						.getView(R.id.ibtn_item_image));
				helper.setOnClickListener(R.id.ibtn_item_image, new ReviewImageClickListener(mActivity, imgPs, 0));
			}
		}
	}

}
