/*
 * Lists subject items for one author id taken from the fragment arguments, with pull-to-refresh.
 * initViews connects a swipe-refresh MVC helper to ZiMuZuSubjectDataSource and to a
 * QuickListAdapter that fills each row with a picture, a title and a time. Row clicks go to
 * SubjectItemClickListener, and onDestroy tears down the helper and cancels pending requests under
 * the volley tag.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.SubjectViewParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class ZiMuZuIndexSubjectFragment extends BaseFragment {
	/**
	 * Holds the same string as ZiMuZuIndexVideoFragment's tag, so cancelling it here also cancels
	 * requests made under that tag by the video fragment.
	 */
	String VOLLEY_TAG_GET_MY_VIDEO = "ZiMuZuIndexVideoFragment";
	private com.shizhefei.mvc.MVCHelper<List<SubjectViewParcel>> listViewHelper;
	private ListView mListView;
	private SwipeRefreshLayout srl_refresh;
	/**
	 * Stays empty when the fragment has no arguments; Bundle.getString returns null if the key is
	 * missing.
	 */
	String authorId = "";
	List<SubjectViewParcel> mTempList;
	
	private SubjectAdapter mAdapter;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			authorId = getArguments().getString("key_string");
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_my_video;
	}

	@Override
	protected void initViews() {
		super.initViews();
		mListView = (ListView) findViewById(R.id.listview);
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);

		// set onitemclicklistener
		mListView.setOnItemClickListener(mOnItemClickListener);

		// MVChelper
		listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
		// mDataSource is assigned by its field initializer during construction, so it is already
		// set when the helper receives it. The data source and the adapter must be attached before
		// refresh starts loading.
		listViewHelper.setDataSource(mDataSource);
		mAdapter = new SubjectAdapter(mActivity);
		listViewHelper.setAdapter(mAdapter);
		listViewHelper.refresh();
	}

	/**
		 * 刷新数据
	 */
	public DataSource<List<SubjectViewParcel>> mDataSource = new ZiMuZuSubjectDataSource(this);
	
	private final class SubjectAdapter extends QuickListAdapter {

		private Activity activity;

		public SubjectAdapter(Activity activity) {
			super(activity, R.layout.layout_zimuzu_index);
			this.activity = activity;
		}

		@Override
		protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object item) {
			// Every item must be a SubjectViewParcel, or this cast throws.
			SubjectViewParcel mine = (SubjectViewParcel) item;
			ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, mine.getHorizontalImg(), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image));
			helper.setText(R.id.tv_title, mine.getTitle());
			helper.setText(R.id.tv_time, mine.getCreateTimeStr());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The helper is torn down before pending requests under the tag are cancelled.
		listViewHelper.destory();
		CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_VIDEO);
	}

	@Override
	public void refreshUI(Message msg) {
	}

	/** 点击事件 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new SubjectItemClickListener(this);
}
