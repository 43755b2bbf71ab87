/*
 * Lists finished downloads as one row per show name, each with a count of its finished episodes,
 * and shows how much of the SD card is used. The first load goes through MVCHelper with a
 * DownloadRecordsDataSource built on this fragment. Later reloads call getDB and pass listData to
 * the adapter with replaceAll: on resume, on a status-3 DownloadEvent and after a delete. Edit
 * mode, set through setInEditMode, shows a footer with select-all and delete controls. initViews
 * must run before onResume, setInEditMode or an event, since they all use mAdapter.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewDownloadFactory;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.DownloadTabAdapter;
import com.braneren.rrmj.society.download.DownloadEvent;
import com.braneren.rrmj.society.download.DownloadUtils;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.SDCardUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 下载完成
 */
public class DownloadCompleteFragment extends BaseFragment {

	private String TAG = "devtag";
	protected SwipeRefreshLayout srl_refresh;
	protected ListView mListView;
	protected MVCHelper<List<DownloadVideoParcel>> mMVCHelper;
	protected QuickListAdapter<DownloadVideoParcel> mAdapter;
	/**
	 * Shared buffer that getDB refills and the reload paths hand to the adapter.
	 */
	List<DownloadVideoParcel> listData = new ArrayList<DownloadVideoParcel>();

	private boolean isInEditMode = false;

	private View viewDownloading;
	private TextView tvDownloadingCount;
	private View footView;

	private TextView tvSize;
	private ProgressBar pbSize;
	private CheckBox checkBoxAll;
	/**
	 * Display format in the default locale with two decimals, e.g. 12.5 becomes 12.50 and 0.5
	 * becomes .50.
	 */
	private DecimalFormat df2 = new DecimalFormat("###.00");

	public IDataSource<List<DownloadVideoParcel>> mDataSource = new DownloadRecordsDataSource(this);

	public static DownloadCompleteFragment newInstance(int style) {
		DownloadCompleteFragment fragment = new DownloadCompleteFragment();
		Bundle args = new Bundle();
		args.putInt("key_integer", style);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**查询数据库，获得下好内容*/
	final void getDB() {
		// Keeps the first status-3 record for each name, with the map tracking names already
		// taken; a later record with the same name is passed to listData.remove instead of being
		// added. Kept rows are sorted by the parcel's natural order, and only when the query
		// returned rows.
		listData.clear(); 
		Map map = new HashMap<String, String>();
		List<DownloadVideoParcel> list = DownloadUtils.findAllDownloadByStatus(3);// 3已经下载
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				if (!map.containsKey(list.get(i).getName())) {
					map.put(list.get(i).getName(), list.get(i).getName());
					listData.add(list.get(i));
				}else{
					listData.remove(list.get(i));
				}
			}
			Collections.sort(listData);
		}
		// Each row's videoCount is the number of status-3 rows with its name, e.g. three finished
		// episodes of one show give one row with videoCount 3.
		for (int i = 0; i < listData.size(); i++) {
			int count = DataSupport.where("downloadStatus = ? and name = ?",
					"3", listData.get(i).getName()).count(
					DownloadVideoParcel.class);
			listData.get(i).videoCount = count;
		}
	}

	/**查询数据库，获得下载中内容*/
	private List<DownloadVideoParcel> getDownloadingList() {
		List<DownloadVideoParcel> listData = new ArrayList<DownloadVideoParcel>();
		listData = DataSupport.where("downloadStatus <> ?", "3").find(
				DownloadVideoParcel.class);
		return listData;
	}

	public boolean isInEditMoe() {
		return isInEditMode;
	}

	/**
	 * The footer appears only when the list has rows and edit mode is on; leaving edit mode also
	 * unchecks every row and the select-all box, so no checks carry into the next edit.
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
	 * An adapter with no list is left alone; otherwise every row is set and the list redrawn.
	 */
	private void setListAllChecked(boolean isChecked) {
		if (mAdapter.getDataList() == null) {
			return;
		}
		int size = mAdapter.getDataList().size();
		for (int i = 0; i < size; i++) {
			mAdapter.getDataList().get(i).setChecked(isChecked);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		srl_refresh = ((SwipeRefreshLayout) findViewById(R.id.srl_refresh));
		srl_refresh.setColorSchemeResources(R.color.theme_color,
				R.color.theme_color, R.color.theme_color, R.color.theme_color);
		tvSize = (TextView) findViewById(R.id.tvSize);
		pbSize = (ProgressBar) findViewById(R.id.pbSize);
		// Swiping is turned off, so loads happen only when the code calls refresh or replaceAll.
		srl_refresh.setEnabled(false);
		srl_refresh.setRefreshing(false);
		mListView = ((ListView) findViewById(R.id.mListView));

		// 编辑底部
		footView = LayoutInflater.from(this.mActivity).inflate(
				R.layout.lyt_edit_download_foot, null);
		checkBoxAll = (CheckBox) footView.findViewById(R.id.checkBoxAll);
		// The footer is added hidden; setInEditMode decides when it shows.
		footView.setVisibility(View.GONE);
		mListView.addFooterView(footView);

		mMVCHelper = new MVCSwipeRefreshHelper<List<DownloadVideoParcel>>(srl_refresh);
		mMVCHelper.setLoadViewFractory(new MyLoadViewDownloadFactory());
		mMVCHelper.setDataSource(mDataSource);
		mAdapter = new DownloadTabAdapter(this.mActivity, 1, this);
		mMVCHelper.setAdapter(mAdapter);
	}

	public void onDestroy() {
		super.onDestroy();
		if (this.mMVCHelper != null) {
			this.mMVCHelper.destory();
		}
	}

	/**
	 * Only status 3 is handled; an empty list goes through a full MVCHelper refresh, otherwise the
	 * rows are rebuilt from the database at once.
	 */
	public void onEventMainThread(DownloadEvent downloadEvent) {
		switch (downloadEvent.getParcel().getDownloadStatus()) {
		case 3:
			if (mAdapter.getCount() == 0) {
				mMVCHelper.refresh();
			} else {
				getDB();
				mAdapter.replaceAll(listData);
			}
			break;
		}
	}

	public void onResume() {
		super.onResume();
		// The MVCHelper load is used only when nothing is shown and nothing is still downloading;
		// otherwise getDB rebuilds the rows directly. The storage bar is recomputed on every
		// resume.
		if (mAdapter.getCount() == 0 && getDownloadingList().size() == 0) {
			mMVCHelper.refresh();
		} else {
			getDB();
			mAdapter.replaceAll(listData);
		}
		double all = SDCardUtils.getSDAllSize();
		double free = SDCardUtils.getSDFreeSize();
		setSDsizeView(all, free);
	}

	/**
	 * Message what 3 removes the row at position arg1; other codes only redraw. The storage
	 * figures are read again after every message.
	 */
	public void refreshUI(Message msg) {
		int position = msg.arg1;
		switch (msg.what) {
		case 3:
			mAdapter.remove(position);
			break;
		}
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();

		double all = SDCardUtils.getSDAllSize();
		double free = SDCardUtils.getSDFreeSize();
		setSDsizeView(all, free);
	}

	/** 设置SD卡剩余，全部容量的百分比 */
	private void setSDsizeView(double all, double free) {
		// The used share is rounded to two decimals with US symbols, so the dot separator lets
		// Double.valueOf parse it: all 32 and free 8 give 0.75, formatted .75, so the progress is
		// 75.
		double pro = (all - free) / all;
		String proS = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US)).format(pro);
		String freeS = df2.format(free);
		String allS = df2.format(all);
		int progress = (int) (Double.valueOf(proS) * 100);
		if (tvSize != null)
			tvSize.setText("空间剩余" + freeS + "G,共" + allS + "G");
		if (pbSize != null)
			pbSize.setProgress(progress);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.with_refresh_listview;
	}

	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
		case R.id.checkBoxAll:
			setListAllChecked(checkBoxAll.isChecked());
			break;
		case R.id.btnDelete:
			// Checked rows are gathered first, and then each is removed with all its seasons
			// through DownloadUtils.delAllSeason before the list is rebuilt. The footer hides once
			// no rows remain and select-all is cleared, but edit mode itself stays on.
			if (mAdapter.getDataList() == null) {
				return;
			}
			List<DownloadVideoParcel> listDelete = new ArrayList<DownloadVideoParcel>();
			for (int i = 0, size = mAdapter.getDataList().size(); i < size; i++) {
				if (mAdapter.getDataList().get(i).isChecked()) {
					listDelete.add(mAdapter.getDataList().get(i));
				}
			}
			for (int i = 0, size = listDelete.size(); i < size; i++) {
				DownloadUtils.delAllSeason(listDelete.get(i));
			}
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
