/*
 * Lists downloads whose status is anything other than 3, loaded through MVCHelper at the end of
 * initViews and rebuilt with getDB on every DownloadEvent. Progress messages in refreshUI change a
 * row's status in place or drop it, without reading the database. Edit mode works as in the
 * finished list, but checks are saved to the database, and each deletion goes through
 * DownloadClickListener, whose onClick is called directly.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewDownloadFactory;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.DownloadTabAdapter;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadEvent;
import com.braneren.rrmj.society.download.DownloadUtils;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DownloadingFragment extends BaseFragment {

	private String TAG = "devtag";
	protected SwipeRefreshLayout srl_refresh;
	protected ListView mListView;
	protected MVCHelper<List<DownloadVideoParcel>> mMVCHelper;
	protected QuickListAdapter<DownloadVideoParcel> mAdapter;
	List<DownloadVideoParcel> listData = new ArrayList<DownloadVideoParcel>();

	private boolean isInEditMode = false;
	private View footView;

	private CheckBox checkBoxAll;

	public IDataSource<List<DownloadVideoParcel>> mDataSource = new DownloadRecordsDataSource(this);

	/**查询数据库，获得下载状态内容*/
	final void getDB() {
		// The old list is emptied, and then the field is pointed at the list DownloadUtils
		// returns.
		listData.clear(); 
		listData = DownloadUtils.findAllDownloadByNotStatus(3);
	}

	public boolean isInEditMoe() {
		return isInEditMode;
	}

	/**
	 * Also saves each row, so the checks survive the reloads of getDB. There is no
	 * notifyDataSetChanged here, so callers must refresh the adapter themselves.
	 */
	private void setListAllChecked(boolean isChecked) {
		if (mAdapter.getDataList() == null) {
			return;
		}
		int size = mAdapter.getDataList().size();
		for (int i = 0; i < size; i++) {
			mAdapter.getDataList().get(i).setChecked(isChecked);
			DownloadManager.saveTask(mAdapter.getDataList().get(i));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setContentTitle("下载中");
		srl_refresh = ((SwipeRefreshLayout) findViewById(R.id.srl_refresh));
		srl_refresh.setColorSchemeResources(R.color.theme_color,
				R.color.theme_color, R.color.theme_color, R.color.theme_color);
		srl_refresh.setEnabled(false);
		srl_refresh.setRefreshing(false);
		mListView = ((ListView) findViewById(R.id.mListView));

		footView = LayoutInflater.from(this.mActivity).inflate(
				R.layout.lyt_edit_download_foot, null);
		checkBoxAll = (CheckBox) footView.findViewById(R.id.checkBoxAll);
		footView.setVisibility(View.GONE);
		mListView.addFooterView(footView);

		mMVCHelper = new MVCSwipeRefreshHelper<List<DownloadVideoParcel>>(srl_refresh);
		mMVCHelper.setLoadViewFractory(new MyLoadViewDownloadFactory());
		mMVCHelper.setDataSource(mDataSource);
		mAdapter = new DownloadTabAdapter(mActivity, 2, this);
		mMVCHelper.setAdapter(mAdapter);
		// Unlike the finished list, this one loads as soon as its views are wired.
		mMVCHelper.refresh();
	}

	public void onDestroy() {
		super.onDestroy();
		if (mMVCHelper != null) {
			mMVCHelper.destory();
		}
	}

	/**
	 * Every status reloads from the database; status 3 on an empty list goes through a full
	 * MVCHelper refresh instead.
	 */
	public void onEventMainThread(DownloadEvent downloadEvent) {
		switch (downloadEvent.getParcel().getDownloadStatus()) {
		case 2:
			getDB();
			mAdapter.replaceAll(listData);
			break;
		case 5:
			getDB();
			mAdapter.replaceAll(listData);
			break;
		case 1:
			getDB();
			mAdapter.replaceAll(listData);
			break;
		case 3:
			if (mAdapter.getCount() == 0) {
				mMVCHelper.refresh();
			} else {
				getDB();
				mAdapter.replaceAll(listData);
			}
			break;
		default:
			getDB();
			mAdapter.replaceAll(listData);
			break;
		}
	}

	/**
	 * Maps message codes to the row at position arg1: what 2 sets status 2, 4 sets 1, 5 sets 5,
	 * and 3 removes the row. For example, what 4 with arg1 0 sets the first row to status 1, and
	 * any other code only redraws.
	 */
	public void refreshUI(Message msg) {
		int position = msg.arg1;
		switch (msg.what) {
		case 2:
			mAdapter.getItem(position).setDownloadStatus(2);
			break;
		case 4:
			mAdapter.getItem(position).setDownloadStatus(1);
			break;
		case 5:
			mAdapter.getItem(position).setDownloadStatus(5);
			break;
		case 3:
			mAdapter.remove(position);
			break;
		}
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutResID() {
		return 2130968610;
	}

	/**
	 * This uses the same footer rule as the finished list; leaving edit mode unchecks and saves
	 * every row before the redraw at the end.
	 */
	public void setInEditMode(boolean isInEditMode) {
		this.isInEditMode = isInEditMode;
		footView.setVisibility(mAdapter.getDataList().size() == 0 ? View.GONE
				: (isInEditMode ? View.VISIBLE : View.GONE));
		((DownloadTabAdapter) mAdapter).inEditMode = isInEditMode;
		if (!isInEditMode) {
			setListAllChecked(false);
			checkBoxAll.setChecked(false);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Select-all writes its state to every row; delete then clears select-all but leaves edit mode
	 * on.
	 */
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
		case R.id.checkBoxAll:
			setListAllChecked(checkBoxAll.isChecked());
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.btnDelete:
			if (mAdapter.getDataList() == null) {
				return;
			}
			List<DownloadVideoParcel> listDelete = new ArrayList<DownloadVideoParcel>();
			// Each checked parcel gets action 167 (delete) before it is collected, so the click
			// handler below sees that action.
			for (int i = 0, size = mAdapter.getDataList().size(); i < size; i++) {
				if (mAdapter.getDataList().get(i).isChecked()) {
					DownloadVideoParcel parcel = mAdapter.getDataList().get(i);
					parcel.setAction(167);
					listDelete.add(parcel);
				}
			}
			for (int i = 0, size = listDelete.size(); i < size; i++) {
				new com.braneren.rrmj.society.click.DownloadClickListener(mActivity,
						listDelete.get(i), null).onClick(null);
			}

			// The list is rebuilt right after the delete calls, so it shows what the database
			// holds at that moment.
			getDB();
			mAdapter.replaceAll(listData);
			if (mAdapter.getDataList().size() == 0) {
				footView.setVisibility(View.GONE);
			}
			checkBoxAll.setChecked(false);
			break;
		}
	}
}
