/*
 * Binds feed items (ActiveParcel) into list rows, choosing one of three row layouts from the
 * item's action type. Each row is filled with the author, text, images, any quoted item, and the
 * comment and like counts, and its clicks are wired. One popup menu is built in the constructor
 * and shared by every row: tapping a row's top-right area stores that row's item in mClickBean and
 * opens the popup, the share handler reads mClickBean, and dismissing the popup clears it. Like
 * and comment taps go to mClick, with the row position and item attached as view tags. When a
 * header is present, isEmpty reports true until the first data notification.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoStarCenterClickListener;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.click.ReviewImageClickListener;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * 动态基类adapter
 * 
 */
public class DynamicBaseAdapter extends QuickListAdapter<ActiveParcel> {

	/**
	 * Item whose popup is currently open. Convert's top-right click sets it, the share action
	 * reads it, and onDismiss resets it to null, so a later share never uses an item from an
	 * earlier popup.
	 */
	protected ActiveParcel mClickBean;

	protected QuickAction mQuickAction;
	/**
	 * Action ids given to the two ActionItems and compared against actionId in onItemClick to tell
	 * share from report.
	 */
	protected final static int ID_SHARE = 1;
	protected final static int ID_REPORT = 2;

	/**
	 * The base class gets null layout and data, so every layout comes from the multi-type support.
	 * Java runs field initializers after super() returns, so mMultiItemTypeSupport is already
	 * non-null here. mActivity must be assigned before init(), because init builds the QuickAction
	 * with it.
	 */
	public DynamicBaseAdapter(Activity activity) {
		super(activity, null, null);
		setMultiItemSupport(mMultiItemTypeSupport);
		mActivity = activity;
		init();
	}

	/**
	 * When false, convert skips wiring the avatar and name to the star or user center pages.
	 */
	protected boolean bClickHeader = true;

	public void setClickHeader(boolean bClick) {
		bClickHeader = bClick;
	}

	// 是否带有头部布局
	private boolean isHaveHeader = false;

	/**
	 * Returns this for chaining; the flag changes only what isEmpty reports.
	 */
	public DynamicBaseAdapter setIsHaveHeader(boolean isHaveHeader) {
		this.isHaveHeader = isHaveHeader;
		return this;
	}

	// 第一次刷新数据之前为true
	private boolean bFirstRefresh = true;

	/**
	 * Builds the shared popup once, with share first and report second.
	 */
	private void init() {
		ActionItem moreShare = new ActionItem(ID_SHARE, "分享", null);
		ActionItem moreReport = new ActionItem(ID_REPORT, "举报", null);
		mQuickAction = new QuickAction(mActivity, QuickAction.VERTICAL);
		mQuickAction.addActionItem(moreShare);
		mQuickAction.addActionItem(moreReport);
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				mQuickAction.getActionItem(pos);
				if (actionId == ID_SHARE) {
					if (mClickBean != null) {
						// Share text is built from the author's nickname and the item's platform.
						// The image URL is the first image's URL when isHasImage() is true,
						// otherwise an empty string. onClick(null) starts the share at once,
						// tagged with record type 4.
						String content = "我分享了" + mClickBean.getAuthor().getNickName() + "的一条" + mClickBean.getPlatform() + "动态";  
						new ShareClickListener(mActivity,
								"", 
								content,
								RrmjApiURLConstant.getShareStarActiveURL(mClickBean.getId()),
								mClickBean.isHasImage() ? mClickBean.getImgList().get(0).getUrl() : "")
								.setRecordShareType(4).onClick(null);
					}
				} else if (actionId == ID_REPORT) {
					// Logged-out users are sent to login through a cast to BaseActivity, so the
					// adapter's activity must be a BaseActivity. Logged-in users get a
					// confirmation toast.
					if (!BaseActivity.isLogin()) {
						((BaseActivity) mActivity).loginActivity();
					} else {
						ToastUtils.showShort(mActivity, "举报成功");
					}
				}
			}
		});
		mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				mClickBean = null;
			}
		});
	}

	private MultiItemTypeSupport<ActiveParcel> mMultiItemTypeSupport = new MultiItemTypeSupport<ActiveParcel>() {

		@Override
		public int getLayoutId(int position, ActiveParcel msg) {
			// Action type 1 uses the recommend row, 3 and 5 use the follow comment-or-like row,
			// and 2, 4, 6 or any other value use the square row.
			switch (msg.getActionTypeInt()) {
			case 1:
				return R.layout.item_listview_dynamic_recommend;
			case 2:
			case 4:
			case 6:
				return R.layout.item_listview_dynamic_square;
			case 3:
			case 5:
				return R.layout.item_listview_dynamic_follow_comment_or_like;
			}
			return R.layout.item_listview_dynamic_square;
		}

		@Override
		public int getViewTypeCount() {
			return 6;
		}

		// Android requires every view type to be at least 0 and below getViewTypeCount(). Types
		// outside that range share type 2, which uses the square row like them.
		@Override
		public int getItemViewType(int postion, ActiveParcel msg) {
			// For example, action type 6 fails type < 6 and returns view type 2, which shares the
			// square layout with it. Type 0 keeps view type 0 and reaches the square layout
			// through the fallback return in getLayoutId.
			int type = msg.getActionTypeInt();
			return (type >= 0 && type < getViewTypeCount()) ? type : 2;
		}
	};

	protected Activity mActivity;

	public DynamicBaseAdapter setActivity(Activity mActivity) {
		this.mActivity = mActivity;
		return this;
	}

	@Override
	protected void convert(final BaseAdapterHelper helper, final ActiveParcel item) {
		// Fills the views specific to each layout first. The code after the switch runs for every
		// layout, so all three must contain the avatar, name, top-right area, comment and like
		// views.
		switch (helper.layoutId) {
		case R.layout.item_listview_dynamic_square:
			helper.setVisible(R.id.iv_item_confirm, (item.getAuthor().isConfirmed()));
			helper.setText(R.id.tv_item_show_name, item.getAuthor().getNickName());
			helper.setText(R.id.tv_item_show_bottom_time, item.getCreateTimeStr());
			
			// Content is hidden when empty rather than just cleared, so a recycled row never shows
			// the previous item's text.
			if (TextUtils.isEmpty(item.getCnText())) {
				helper.getView(R.id.tv_item_show_content).setVisibility(View.GONE);
			} else {
				helper.getView(R.id.tv_item_show_content).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_item_show_content, item.getCnText());
			}
			// The Chinese text is passed in so showImgs can size a single image by whether text
			// appears beside it.
			showImgs(helper, item.getImgList(), item.getCnText());
			helper.setVisible(R.id.rl_item_bottom_like, View.VISIBLE);
			break;
		case R.layout.item_listview_dynamic_recommend: // 推荐
			// 显示明星图标
			helper.setImageDrawable(R.id.iv_item_confirm,
					mActivity.getResources().getDrawable(R.drawable.ic_star));
			// The name falls back to an empty string when the author or nickname is missing. The
			// span then covers 0..0.
			String name = "";
			if (item.getAuthor() != null && !TextUtils.isEmpty(item.getAuthor().getNickName())) {
				name = item.getAuthor().getNickName();
			}
			SpannableStringBuilder mStsrSpannable = new SpannableStringBuilder(
					name);
			mStsrSpannable.setSpan(new TextAppearanceSpan(mActivity,
					R.style.Font_14_color_f0_30_81), 0, name.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) helper.getView(R.id.tv_item_show_name)).setText(mStsrSpannable);

			// The suffix goes into the same name view after a space, in its own text style,
			// following the styled name.
			SpannableStringBuilder mSpannable = new SpannableStringBuilder(
					"后援团");
			mSpannable.setSpan(new TextAppearanceSpan(mActivity,
					R.style.Font_12_color_99_99_99), 0,
					"后援团".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) helper.getView(R.id.tv_item_show_name)).append(" ");
			((TextView) helper.getView(R.id.tv_item_show_name)).append(mSpannable);

			// The role name goes in the top time view. The bottom time view shows the platform,
			// two spaces, then the creation time.
			String roleName = item.getAuthor().getRoleName() == null ? "" : item
					.getAuthor().getRoleName();
			((TextView) helper.getView(R.id.tv_item_show_top_time)).setText(roleName); // 角色名字
			helper.setText(R.id.tv_item_show_bottom_time, item.getPlatform() == null ? "" : item
					.getPlatform());
			((TextView) helper.getView(R.id.tv_item_show_bottom_time)).append("  ");
			((TextView) helper.getView(R.id.tv_item_show_bottom_time)).append(item
					.getCreateTimeStr());
			// 设置中文内容
			if (TextUtils.isEmpty(item.getCnText())) {
				helper.getView(R.id.tv_item_show_content_cn).setVisibility(View.GONE);
			} else {
				helper.getView(R.id.tv_item_show_content_cn).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_item_show_content_cn, item.getCnText());
			}
			// 设置英文内容
			if (TextUtils.isEmpty(item.getEnText())) {
				helper.getView(R.id.tv_item_show_content_en).setVisibility(View.GONE);
			} else {
				helper.getView(R.id.tv_item_show_content_en).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_item_show_content_en, item.getEnText());
			}

			// 展示图片
			showImgs(helper, item.getImgList(), item.getCnText());
			helper.setVisible(R.id.rl_item_bottom_like, View.VISIBLE);
			break;
		case R.layout.item_listview_dynamic_follow_comment_or_like:
			helper.setVisible(R.id.iv_item_confirm, (item.getAuthor().isConfirmed()));
			helper.setText(R.id.tv_item_show_name, item.getAuthor().getNickName());
			helper.setText(R.id.tv_item_show_bottom_time, item.getCreateTimeStr());
			// Type 3 shows its text and hides the liked icon; type 5 does the reverse.
			if (item.getActionTypeInt() == 3) {
				helper.setVisible(R.id.tv_item_show_content, View.VISIBLE);
				helper.setVisible(R.id.iv_show_liked, View.GONE);
				helper.setText(R.id.tv_item_show_content, item.getCnText());
			} else if (item.getActionTypeInt() == 5) {
				helper.setVisible(R.id.tv_item_show_content, View.GONE);
				helper.setVisible(R.id.iv_show_liked, View.VISIBLE);
			}
			// 设置引用内容
			setQuoteContent(helper, item);

			// For type 5, both the comment and like bottom areas are hidden; for type 3, both are
			// shown.
			boolean bFollowLikeType = (item.getActionTypeInt() == 5 || item.getActionTypeInt() == 6);
			helper.setVisible(R.id.rl_item_bottom_comment, bFollowLikeType ? View.GONE : View.VISIBLE);
			helper.setVisible(R.id.rl_item_bottom_like, bFollowLikeType ? View.GONE : View.VISIBLE);
			break;
		}

		// 设置头像
		ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getAuthor()
				.getHeadImgUrlM(), (ImageView) helper.getView(R.id.iv_item_head_image));

		// Avatar and name open the star center for type 1 and the user center for all other types,
		// using the author id.
		if (bClickHeader) {
			// 进入明星页面 或 他人页面
			if (item.getActionTypeInt() == 1) {
				helper.setOnClickListener(R.id.iv_item_head_image, new GoStarCenterClickListener(
						mActivity, item.getAuthor().getId()));
				helper.setOnClickListener(R.id.tv_item_show_name, new GoStarCenterClickListener(
						mActivity, item.getAuthor().getId()));
			} else {
				helper.setOnClickListener(R.id.iv_item_head_image, new GoUserCenterClickListener(
						mActivity, item.getAuthor().getId()));
				helper.setOnClickListener(R.id.tv_item_show_name, new GoUserCenterClickListener(
						mActivity, item.getAuthor().getId()));
			}
			
		}

		// 显示更多布局
		helper.getView(R.id.rl_item_top_right).setVisibility(View.VISIBLE);

		// The listener captures this row's item. mClickBean is set after the popup shows, anchored
		// on the iv_item_right icon.
		helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mQuickAction.show(helper.getView(R.id.iv_item_right)); // 在图标处显示
				mClickBean = item;
			}
		});

		// 评论数
		helper.setImageResource(R.id.iv_item_comment, R.drawable.icon_gray_review);
		helper.setText(R.id.tv_item_show_comment_number, String.valueOf(item.getCommentCount()));

		// 顶
		helper.setText(R.id.tv_item_show_like_number,  String.valueOf(item.getLikeCount()));
		// A liked item shows the pressed icon, and its click listener is removed, so a recycled
		// row cannot fire mClick for it. An unliked item tags the like area with its position and
		// parcel under id_target_position and id_target_parcel, so mClick can tell which row was
		// tapped.
		if (item.isLike()) {
			helper.setImageResource(R.id.iv_item_like, R.drawable.icon_gray_link_p);
			helper.getView(R.id.rl_item_bottom_like).setOnClickListener(null);
		} else {
			helper.setImageResource(R.id.iv_item_like, R.drawable.icon_gray_link);
			if (mClick != null) {
				helper.setTag(R.id.rl_item_bottom_like, R.id.id_target_position, helper.getPosition());
				helper.setTag(R.id.rl_item_bottom_like, R.id.id_target_parcel, item);
				helper.setOnClickListener(R.id.rl_item_bottom_like, mClick);
			}
		}
		
		// 点击评论
		if (mClick != null) {
			// The comment area uses the same two tags, so one mClick handler serves both like and
			// comment taps.
			helper.setTag(R.id.rl_item_bottom_comment, R.id.id_target_position, helper.getPosition());
			helper.setTag(R.id.rl_item_bottom_comment, R.id.id_target_parcel, item);
			helper.setOnClickListener(R.id.rl_item_bottom_comment, mClick);
		}
	}

	// 设置引用内容
	private void setQuoteContent(final BaseAdapterHelper helper, final ActiveParcel item) {
		// With no quoted item, the whole quote block is hidden and none of its views are touched.
		if (item.getQuoteObj() == null ) {
			helper.setVisible(R.id.ll_item_quote_content, View.GONE);
		} else { // 显示引用布局
			helper.setVisible(R.id.ll_item_quote_content, View.VISIBLE);
			String name = "";
			String findName = "";
			Spannable tempSpannable = null;
			// Quote types 0–2 get a styled original-text prefix. Type 3 gets the author name plus
			// " : " in one style for user items. Otherwise it gets name + " 后援团：" in two styles
			// split at name.length(); for a one-character name, spans 0..1 and 1..6. Other quote
			// types leave tempSpannable null, and setText(null) empties the view before the
			// content is appended.
			switch (item.getQuoteTypeInt()) {
			case 0:
			case 1:
			case 2:
				findName = "原文 ：";
				tempSpannable = new SpannableString(findName);
				tempSpannable.setSpan(new TextAppearanceSpan(mActivity,
						R.style.Font_14_color_00_a2_ff), 0, findName.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 3:
				
				if (item.isUserActive()) {
					findName = (item.getQuoteObj() != null ? item.getQuoteObj().getAuthorName() : " ") + " : ";
					tempSpannable = new SpannableString(findName);
					tempSpannable.setSpan(new TextAppearanceSpan(mActivity,
							R.style.Font_12_color_99_99_99),
							0, findName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					name = item.getQuoteObj().getAuthorName();
					findName = name + " 后援团：";
					tempSpannable = new SpannableString(findName);
					tempSpannable.setSpan(new TextAppearanceSpan(mActivity,
							R.style.Font_14_color_f0_30_81), 0,
							name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tempSpannable.setSpan(new TextAppearanceSpan(mActivity,
							R.style.Font_14_color_99_99_99),
							name.length(), findName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
				break;
			}
			
			((TextView) helper.getView(R.id.tv_item_show_quote_content)).setText(tempSpannable);
			// The quote's content is appended after the prefix so both share one TextView.
			if (item.getQuoteObj() != null && item.getQuoteObj().getContent() != null) {
				((TextView) helper.getView(R.id.tv_item_show_quote_content)).append(item
						.getQuoteObj().getContent());
			}
			// 来源平台和时间
			helper.setText(R.id.tv_item_show_quote_platform_and_time,
					 item.getQuoteObj().getPlatform() + "  " + item.getQuoteObj().getCreateTimeStr());

			// In this layout the picture views show the quoted item's images, sized by the quoted
			// content.
			showImgs(helper, item.getQuoteObj().getImgParcelList(), item.getQuoteObj().getContent());
		}
	}

	/**
	 * 展示内容图片
	 * 
	 * @param helper
	 * @param list
	 * @param content
	 */
	public void showImgs(BaseAdapterHelper helper, List<ImgParcel> list, String content) {
		// 显示内容图片
		int nPictureNumber = (list == null ? 0 : list.size());
		// A null or empty list counts as zero pictures and hides the whole picture frame.
		helper.getView(R.id.fl_item_show_picture).setVisibility(
				(nPictureNumber == 0 ? View.GONE : View.VISIBLE));
		if (nPictureNumber > 0) {
			// Two or more pictures use the three-button strip; exactly one uses the single large
			// ImageButton.
			helper.getView(R.id.ll_item_show_picture).setVisibility(
					(nPictureNumber > 1 ? View.VISIBLE : View.GONE));
			helper.getView(R.id.ibtn_item_image).setVisibility(
					(nPictureNumber == 1 ? View.VISIBLE : View.GONE));
			if (nPictureNumber > 1) {
				// set click
				helper.setOnClickListener(R.id.ibtn_item_image_one, new ReviewImageClickListener(
						mActivity, list, 0));
				helper.setOnClickListener(R.id.ibtn_item_image_two, new ReviewImageClickListener(
						mActivity, list, 1));
				helper.setOnClickListener(R.id.ibtn_item_image_three, new ReviewImageClickListener(
						mActivity, list, 2));

				
				// All three are reset first so recycled rows start clean. INVISIBLE, unlike GONE,
				// keeps their space in the layout.
				helper.getView(R.id.ibtn_item_image_one).setVisibility(View.INVISIBLE);
				helper.getView(R.id.ibtn_item_image_two).setVisibility(View.INVISIBLE);
				helper.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);
				// With 2 pictures, buttons one and two show and the count label is hidden. With 5,
				// all three buttons and the count label show.
				switch (nPictureNumber) {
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
				ImageButton iBtn = null;
				// At most three thumbnails load; with 5 pictures only indexes 0–2 load.
				for (int i = 0; i < nPictureNumber && i < 3; i++) {
					if (i == 0) iBtn = (ImageButton) helper.getView(R.id.ibtn_item_image_one);
					if (i == 1) iBtn = (ImageButton) helper.getView(R.id.ibtn_item_image_two);
					if (i == 2) iBtn = (ImageButton) helper.getView(R.id.ibtn_item_image_three);

					ImageLoadUtils.showPictureWithPosterW210H210(mActivity, list.get(i)
							.getUrl(), iBtn);
				}
				// 显示图片数量
				if (nPictureNumber >= 3) {
					// The count label holds the total formatted into series_image_number, for
					// example 5 for five pictures.
					helper.setText(R.id.tv_item_show_image_number,
							mActivity.getString(R.string.series_image_number, nPictureNumber));
				}
			} else {
				// With no text, the single image may grow to itemImgMaxWidth by itemImgMaxHeight
				// over a wide placeholder. With text, it is capped at the square itemImgNormalWH
				// over a square placeholder.
				if (TextUtils.isEmpty(content)) {
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxWidth(CApplication.itemImgMaxWidth);
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxHeight(CApplication.itemImgMaxHeight);
					helper.setBackgroundRes(R.id.ibtn_item_image,  R.drawable.ic_place_holder_w650_h250);
				} else {
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxWidth(CApplication.itemImgNormalWH);
					((ImageButton) helper.getView(R.id.ibtn_item_image)).setMaxHeight(CApplication.itemImgNormalWH);
					helper.setBackgroundRes(R.id.ibtn_item_image,  R.drawable.ic_place_holder_w240_h240);
				}
				
				// Loads the first picture, and a tap opens the image viewer at index 0.
				ImageLoadUtils.showPictureNoOperation(mActivity, list.get(0).getUrl(), (ImageButton) helper.getView(R.id.ibtn_item_image));
				helper.setOnClickListener(R.id.ibtn_item_image, new ReviewImageClickListener(
						mActivity, list, 0));
			}
		}
	}

	@Override
	public void notifyDataChanged(Object list, boolean isRefresh) {
		// Cleared before delegating, so isEmpty is already past the first refresh by the time the
		// base class updates.
		bFirstRefresh = false;
		super.notifyDataChanged(list, isRefresh);
	}

	@Override
	public boolean isEmpty() {
		// With a header, the list reports empty only before the first notifyDataChanged, and
		// non-empty afterwards even if the data is empty. Without a header, the base class
		// decides.
		return isHaveHeader ? bFirstRefresh : super.isEmpty();
	}

}
