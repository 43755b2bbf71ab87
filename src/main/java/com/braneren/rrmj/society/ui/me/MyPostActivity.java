/*
 * Shows the signed-in user's forum posts in a pull-to-refresh list. onCreate inflates the layout
 * and calls initView, which binds MyPostDataSource and MyPostAdapter to an MVCSwipeRefreshHelper
 * and starts the first load. From then on the helper drives fetching and refreshing. onDestroy
 * tears the helper down and cancels requests under VOLLEY_TAG_GET_MY_POST.
 */
package com.braneren.rrmj.society.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.MyArticleParcel;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

/**
 * 我发布的帖子
 * 
 * 
 */
public class MyPostActivity extends BaseColorActivity {
	/**
	 * Package-private; onDestroy cancels pending requests that carry this tag.
	 */
	static final String VOLLEY_TAG_GET_MY_POST = "MyPostActivity_VOLLEY_TAG_GET_MY_POST";

	private SwipeRefreshLayout srl_refresh;
	private ListView mListView;
	private com.shizhefei.mvc.MVCHelper<List<MyArticleParcel>> listViewHelper;

	/**
	 * 数据源
	 */
	public DataSource<List<MyArticleParcel>> mDataSource = new MyPostDataSource(this);

	/**
	 * 列表项点击事件
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new MyPostItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_post);
		setContentTitle(getTitle().toString());
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		// The same colour is passed four times, so the refresh spinner never changes colour.
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		mListView.setOnItemClickListener(mOnItemClickListener);
		listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<MyArticleParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);
		listViewHelper.setAdapter(new MyPostAdapter(mActivity));
		// Needs the data source and adapter set first; this call starts the first load.
		listViewHelper.refresh();
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the helper before cancelling the remaining tagged requests.
		listViewHelper.destory();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_POST);
	}

	/**
	 * 我发布的帖子的adapter
	 * 
	 * 
	 */
	final class MyPostAdapter extends QuickListAdapter {

		private Activity activity;


		@Override
		protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, Object object) {
			MyArticleParcel article = (MyArticleParcel) object;
			// The flag is set both ways because list rows are reused and must not keep the
			// previous row's state.
			if (article.getAuthor().isConfirmed()) {
				holder.setVisible(R.id.iv_flag, true);
			} else {
				holder.setVisible(R.id.iv_flag, false);
			}
			holder.setText(R.id.tv_nick, article.getAuthor().getNickName());
			// The creation time is shown as year-month-day only, without the time of day.
			holder.setText(R.id.tv_time, CalendarUtils.getStrTime(article.getCreateTime(), null, "yyyy-MM-dd"));
			holder.setText(R.id.tv_title, article.getTitle());
			holder.setText(R.id.tv_from_forum, "" + article.getCommunityName() + "");
			holder.setText(R.id.tv_comment_count, String.valueOf(article.getReplyCount()));
			// 加载头像
			ImageLoadUtils.showPictureWithAvatar(activity, article.getAuthor().getHeadImgUrl(), (ImageView) holder.getView(R.id.iv_avatar));

			// Here this is the adapter, not the activity, so the listener is given the
			// MyPostAdapter.
			holder.setOnClickListener(R.id.iv_avatar, new MyPostAvatarClickListener(this));
		}

		/**
		 * @param context
		 */
		public MyPostAdapter(Activity context) {
			super(context, R.layout.activity_item_listview_my_post);
			// Kept as the context for avatar loading in convert.
			this.activity = context;
		}

	}

}
