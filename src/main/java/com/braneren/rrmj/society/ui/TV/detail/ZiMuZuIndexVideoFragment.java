/*
 * Shows a vertical list of videos for the user id and sort order received in the fragment
 * arguments, with pull-to-refresh and automatic loading of further pages. initViews connects a
 * swipe-refresh MVC helper to ZiMuZuVideoDataSource and to ZimuzuVideoAdapter. The adapter also
 * serves as the helper's data adapter: a refresh replaces its list, and later pages are appended
 * to it. Each row shows a cover, a title and a duration, and hands clicks to
 * VideoItemClickListener.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.UserVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class ZiMuZuIndexVideoFragment extends BaseFragment {
	String VOLLEY_TAG_GET_MY_VIDEO = "ZiMuZuIndexVideoFragment";
	private com.shizhefei.mvc.MVCHelper<List<UserVideoParcel>> listViewHelper;
	private RecyclerView rvContent;
	private SwipeRefreshLayout srl_refresh;
	/**
	 * The activity passes one of these two values under "key_string_one": updateTime for its first
	 * tab and playCount for its second.
	 */
	public final static String TYPE_SORT_TYPE_lastUpdate = "updateTime";
	public final static String TYPE_SORT_TYPE_hotest = "playCount";
	/**
	 * Both userId and sortType stay empty when the fragment has no arguments.
	 */
	String userId = "";
	String sortType = "";
	List<UserVideoParcel> mTempList;
	private ZimuzuVideoAdapter mAdapter;

	/**
	 * rvContent is set only in initViews, so this must not be called before the views exist.
	 */
	public void makeListScrollToTop() {
		rvContent.smoothScrollToPosition(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			userId = getArguments().getString("key_string");
			sortType = getArguments().getString("key_string_one");
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_my_video;
	}

	@Override
	protected void initViews() {
		super.initViews();
		rvContent = (RecyclerView) findViewById(R.id.rv_content);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		// set layout direction
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvContent.setLayoutManager(layoutManager);

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);

		// MVChelper
		listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
		// With auto load-more on, further pages reach notifyDataChanged with isRefresh false and
		// are appended.
		listViewHelper.setAutoLoadMore(true);
		listViewHelper.setDataSource(mDataSource);
		mAdapter = new ZimuzuVideoAdapter(mActivity);
		listViewHelper.setAdapter(mAdapter);
		listViewHelper.refresh();
	}

	/**
		 * 刷新数据
	 */
	public DataSource<List<UserVideoParcel>> mDataSource = new ZiMuZuVideoDataSource(this);

	public class ZimuzuVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.shizhefei.mvc.IDataAdapter<List<UserVideoParcel>> {

		private Context context;
		private LayoutInflater inflater;
		private List<UserVideoParcel> dramaParcelList;

		public ZimuzuVideoAdapter(Context context) {
			super();
			this.dramaParcelList = new ArrayList<UserVideoParcel>();
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * obj must not be null, because addAll would throw. For example, with 40 rows shown, a
		 * refresh returning 20 leaves 20 rows, while a later page of 20 makes 60.
		 */
		@Override
		public void notifyDataChanged(List<UserVideoParcel> obj, boolean isRefresh) {
			if (isRefresh) {
				dramaParcelList.clear();
				dramaParcelList.addAll(obj);
				this.notifyDataSetChanged();
			} else {
				dramaParcelList.addAll(obj);
				this.notifyDataSetChanged();
			}
		}

		public List<UserVideoParcel> getData() {
			return dramaParcelList;
		}

		@Override
		public boolean isEmpty() {
			// The helper uses this check to choose its empty view.
			return dramaParcelList == null || dramaParcelList.size() == 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The row is inflated with parent for its layout params but left unattached, because
			// RecyclerView attaches it itself.
			return new Holder1(inflater.inflate(R.layout.layout_zimuzu_index, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder hd, int position) {
			final UserVideoParcel userVideoParcel = dramaParcelList.get(position);
			ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, userVideoParcel.getCover(), ((Holder1) hd).ivItemShowImage, 180, 100);
			((Holder1) hd).tvTitle.setText(userVideoParcel.getTitle());
			// The duration is hidden when it is empty or all zeros, and "00:03:20" is shown. Both
			// branches set visibility, because a recycled holder may keep the state of an earlier
			// row.
			if (TextUtils.isEmpty(userVideoParcel.getDuration()) || userVideoParcel.getDuration().equals("00:00") || userVideoParcel.getDuration().equals("00:00:00")) {
				((Holder1) hd).tvTime.setVisibility(View.GONE);
			} else {
				((Holder1) hd).tvTime.setVisibility(View.VISIBLE);
				((Holder1) hd).tvTime.setText(userVideoParcel.getDuration());
			}
			((Holder1) hd).itemView.setOnClickListener(new VideoItemClickListener(this, userVideoParcel));
		}

		@Override
		public int getItemCount() {
			return dramaParcelList == null ? 0 : dramaParcelList.size();
		}

		/**
		 * ButterKnife.bind fills the three annotated fields from the row view when the holder is
		 * constructed.
		 */
		public class Holder1 extends RecyclerView.ViewHolder {
			@BindView(R.id.iv_item_show_image) SimpleDraweeView ivItemShowImage;
			@BindView(R.id.tv_title) TextView tvTitle;
			@BindView(R.id.tv_time) TextView tvTime;

			public Holder1(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// listViewHelper is created only in initViews, so the check covers a fragment destroyed
		// before its views were built.
		if (listViewHelper != null) {
			listViewHelper.destory();
		}
		// Any request still pending under this fragment's tag is cancelled.
		CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_VIDEO);
	}

	@Override
	public void refreshUI(Message msg) {
	}
}
