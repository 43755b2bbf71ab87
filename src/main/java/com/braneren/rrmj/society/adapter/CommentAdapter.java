/*
 * Binds each CommentParcel to a comment row: the author's avatar, name, confirm badge, level, time
 * and text, plus an optional quoted parent comment. Both the avatar and the name open the author's
 * user center. When mClick is set, the comment and like areas share that listener and carry their
 * position and parcel as tags, so one listener can tell which row and which area was tapped.
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.LevelImageView;

public class CommentAdapter extends QuickListAdapter<CommentParcel> {
	private Activity mActivity;

	public CommentAdapter(Activity context) {
		super(context, R.layout.item_listview_comment);
		this.mActivity = context;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, CommentParcel item) {
		ImageLoadUtils.showPictureWithAvatarS(mActivity,
				item.getAuthor().getHeadImgUrlM(),
				(ImageView) helper.getView(R.id.iv_item_head_image));
		helper.setOnClickListener(R.id.iv_item_head_image, new GoUserCenterClickListener(
				mActivity, item.getAuthor().getId()));
		helper.setOnClickListener(R.id.tv_item_show_name, new GoUserCenterClickListener(
				mActivity, item.getAuthor().getId()));

		// INVISIBLE keeps the badge's space, so names line up the same for confirmed and other
		// authors.
		helper.setVisible(R.id.iv_item_confirm, item.getAuthor().isConfirmed() ? View.VISIBLE
				: View.INVISIBLE);
		helper.setText(R.id.tv_item_show_name, item.getAuthor().getNickName());
		helper.setVisible(R.id.tv_item_show_level, View.VISIBLE);
		((LevelImageView) helper.getView(R.id.tv_item_show_level)).setLevel(item.getAuthor()
				.getLevel());
		helper.setText(R.id.tv_item_show_top_time, item.getCreateTimeStr());

		helper.setText(R.id.tv_item_show_content, item.getContent());

		// The quote is shown only when there is a parent author and non-empty parent text;
		// otherwise the block is GONE, which also hides a quote left on a recycled row.
		if (item.getParentAuthor() != null && !TextUtils.isEmpty(item.getParentContent())) {
			helper.setVisible(R.id.ll_item_show_parent_content, View.VISIBLE);

			String parentName = item.getParentAuthor().getNickName() + " : ";
			String content = item.getParentContent();

			// With nickname "ab" the prefix is "ab : ", length 5, so characters 0 to 5 take the
			// first style and the rest of the text takes the second.
			Spannable span = new SpannableString(parentName + content);

			span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_99_99_99), 0,
					parentName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_66_66_66),
					parentName.length(), span.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			((TextView) helper.getView(R.id.tv_item_show_parent_content)).setText(span);

		} else {
			helper.setVisible(R.id.ll_item_show_parent_content, View.GONE);
		}
		
		if (mClick != null) {
			// Position and parcel are stored under separate tag ids, so neither overwrites the
			// other on the same view.
			helper.setTag(R.id.rl_item_comment, R.id.id_target_position, helper.getPosition());
			helper.setTag(R.id.rl_item_comment, R.id.id_target_parcel, item);
			helper.setOnClickListener(R.id.rl_item_comment, mClick);
			
			helper.setTag(R.id.rl_item_like, R.id.id_target_position, helper.getPosition());
			helper.setTag(R.id.rl_item_like, R.id.id_target_parcel, item);
			helper.setOnClickListener(R.id.rl_item_like, mClick);
		}

	}

}
