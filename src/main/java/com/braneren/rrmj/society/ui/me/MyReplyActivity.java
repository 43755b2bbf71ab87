/*
 * Shows the signed-in user's replies in a pull-to-refresh list built like the post list. initView
 * binds MyReplyDataSource and MyReplyAdapter to an MVCSwipeRefreshHelper, whose refresh starts the
 * first load. onDestroy cancels requests tagged VOLLEY_TAG_GET_MY_REPLY. Each row shows the
 * author, the reply text and time, a source label chosen by reply type, and a styled excerpt of
 * the replied-to item taken from its original view.
 */
package com.braneren.rrmj.society.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.MyReplyParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

/**
 * 我发布的回复
 * 
 * 
 */
public class MyReplyActivity extends BaseColorActivity {
	static final String VOLLEY_TAG_GET_MY_REPLY = "MyReplyActivity_VOLLEY_TAG_GET_MY_REPLY";

	private SwipeRefreshLayout srl_refresh;
	private ListView mListView;
	private com.shizhefei.mvc.MVCHelper<List<MyReplyParcel>> listViewHelper;

	/**
	 * Reply type values that convert compares with MyReplyParcel.getType; matching is exact and
	 * case-sensitive.
	 */
	private final String TYPE_INFO__COMMON = "info_common";
	private final String TYPE_INFO__IMAGE = "info_image";
	private final String TYPE_INFO_COMMON = "common";
	private final String TYPE_INFO_IMAGE = "image";
	private final String TYPE_RATING = "rating";
	private final String TYPE_REVIEW = "review";
	private final String TYPE_ARTICLE = "article";
	private final String TYPE_ACTIVE = "active";
	private final String TYPE_SEASON = "season";
	private final String TYPE_TOPIC_COMMENT = "topic_comment";

	/**
	 * 数据源
	 */
	public DataSource<List<MyReplyParcel>> mDataSource = new MyReplyDataSource(this);

	/**
	 * 列表项点击事件
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new MyReplyItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_reply);
		setContentTitle(getTitle().toString());
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		mListView.setOnItemClickListener(mOnItemClickListener);

		String.valueOf(UserSession.getInstance().token);

		listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<MyReplyParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);
		listViewHelper.setAdapter(new MyReplyAdapter(mActivity));
		// Starts the first load once the data source and adapter are attached.
		listViewHelper.refresh();

	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_REPLY);
	}

	/**
	 * 我发布的回复的adapter
	 * 
	 * 
	 */
	final class MyReplyAdapter extends QuickListAdapter {

		Activity activity;

		@Override
		protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, Object object) {
			// Rows arrive as Object and are cast to MyReplyParcel, so any other item type would
			// throw ClassCastException.
			MyReplyParcel parcel = (MyReplyParcel) object;
			// 昵称
			holder.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
			// 发布的回复
			holder.setText(R.id.tv_content, parcel.getContent());
			// Set both ways because rows are reused and must not keep an earlier row's flag.
			if (parcel.getAuthor().isConfirmed()) {
				holder.setVisible(R.id.iv_flag, true);
			} else {
				holder.setVisible(R.id.iv_flag, false);
			}
			// 来自
			String str_from = "";
			// 回复类型
			String str_type = "";
			// A null or empty type, or one that matches no branch, leaves both labels at their
			// initial values.
			if (!TextUtils.isEmpty(parcel.getType())) {
				if (parcel.getType().equals(TYPE_ACTIVE)) {
					str_type = "";
					// An active reply takes its source label from the original view's actor name;
					// the check covers both a missing original view and an empty name.
					if (parcel.getOriView() != null && !TextUtils.isEmpty(parcel.getOriView().getActorName())) {
						str_from = "" + parcel.getOriView().getActorName() + "";
					} else {
						str_from = "";
					}
				} else if (parcel.getType().equals(TYPE_ARTICLE)) {
					str_type = "";
					// The original view is checked for null before its community name is read, so
					// a reply without one does not throw.
					str_from = parcel.getOriView() == null ? "" : "" + parcel.getOriView().getCommunityName() + "";
				} else if (parcel.getType().equals(TYPE_INFO__COMMON) || parcel.getType().equals(TYPE_INFO__IMAGE)) {
					str_type = "";
					str_from = "";
				} else if (parcel.getType().equals(TYPE_RATING)) {
					str_type = "";
					str_from = "";
				} else if (parcel.getType().equals(TYPE_REVIEW)) {
					str_type = "";
					str_from = "";
				} else if (parcel.getType().equals(TYPE_SEASON)) {
					str_type = "";
					str_from = "";
				} else if (parcel.getType().equals(TYPE_TOPIC_COMMENT)) {
					str_type = "";
					str_from = "";
				}
			}
			// Set on every row so reused rows do not keep an earlier source label.
			holder.setText(R.id.tv_from, str_from);
			// 回复时间+回复类型
			holder.setText(R.id.tv_time_and_type, parcel.getCreateTimeStr() + " " + str_type);

			// 设置内容
			if (!TextUtils.isEmpty(parcel.getType()) && parcel.getType().equals(TYPE_SEASON)) {
				((TextView) holder.getView(R.id.tv_title)).setText("");

			} else {
				SpannableStringBuilder builder = new SpannableStringBuilder("");
				// Math.min keeps the span end within the builder's length, so setSpan is never
				// given an end past the text.
				builder.setSpan(new TextAppearanceSpan(activity, R.style.me_yuanwen_text_style), 0, Math.min(2, builder.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) holder.getView(R.id.tv_title)).setText(builder);
				// 原文数据
				SpannableStringBuilder builder_yuanwen = new SpannableStringBuilder();
				// The content branch applies only to active replies with non-empty content. An
				// active reply with no content but a title falls through to the title branch. If
				// neither branch applies, builder_yuanwen stays empty and the append adds nothing.
				if (!TextUtils.isEmpty(parcel.getType()) && parcel.getType().equals(TYPE_ACTIVE) && parcel.getOriView() != null && !TextUtils.isEmpty(parcel.getOriView().getContent())) {
					builder_yuanwen = new SpannableStringBuilder(parcel.getOriView().getContent());
					// The span runs from 0 to the content's length, covering all of it;
					// SPAN_EXCLUSIVE_EXCLUSIVE stops it from growing over text added at either
					// end.
					builder_yuanwen.setSpan(new TextAppearanceSpan(activity, R.style.me_yuanwen_content_style), 0, parcel.getOriView().getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else if (parcel.getOriView() != null && !TextUtils.isEmpty(parcel.getOriView().getTitle())) {
					builder_yuanwen = new SpannableStringBuilder(parcel.getOriView().getTitle());
					// Same styling as the content branch, applied over the whole original title.
					builder_yuanwen.setSpan(new TextAppearanceSpan(activity, R.style.me_yuanwen_content_style), 0, parcel.getOriView().getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				((TextView) holder.getView(R.id.tv_title)).append(builder_yuanwen);
			}

			// 加载头像
			ImageLoadUtils.showPictureWithAvatar(activity, parcel.getAuthor().getHeadImgUrl(), (ImageView) holder.getView(R.id.iv_avatar));

			// The listener gets both the adapter and this row's parcel, so each avatar's listener
			// is bound to the parcel of its own row.
			holder.setOnClickListener(R.id.iv_avatar, new MyReplyAvatarClickListener(this, parcel));
		}


		/**
		 * @param context
		 */
		public MyReplyAdapter(Activity context) {
			super(context, R.layout.activity_item_listview_my_reply);
			// Kept as the context for the text appearance spans and avatar loading in convert.
			this.activity = context;
		}

	}

}
