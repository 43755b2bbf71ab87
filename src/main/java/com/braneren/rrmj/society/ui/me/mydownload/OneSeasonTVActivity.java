/*
 * Shows the downloaded episodes of one show, which arrives as a DownloadVideoParcel in the Intent
 * under key_parcel. Rows are loaded through MVCHelper from a SeasonEpisodesDataSource built on
 * this activity. Row clicks go to an EpisodePlayClickListener, and the title-bar edit button
 * toggles a footer for select-all and delete. The footer can also open the show's detail page by
 * season id, and a result for request code 1 that carries a TvPlayParcelUpdate starts network
 * playback.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewDownloadFactory;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.DownloadTabAdapter;
import com.braneren.rrmj.society.download.DownloadUtils;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载完成，具体电视剧页面
 */
public class OneSeasonTVActivity extends BaseColorActivity {

	private static final String TAG = "OneSeasonTVActivity";

	protected SwipeRefreshLayout srl_refresh;
	protected ListView mListView;
	protected MVCHelper<List<DownloadVideoParcel>> mMVCHelper;
	protected QuickListAdapter<DownloadVideoParcel> mAdapter;

	private Button btnEdit;
	private Button btnGoMore;

	private boolean isInEditMode = false;// 编辑
	private View footView;
	private LinearLayout llytDelAll;
	private CheckBox checkBoxAll;

	/**
	 * This is the parcel from the Intent; onCreate reads its name and ids at once, so the extra
	 * must be present.
	 */
	DownloadVideoParcel down;
	Integer episode;
	double fileLength;
	String fileName;
	String localKey;
	String localPath;
	String tvKey;
	String seasonId;
	String name;

	public IDataSource<List<DownloadVideoParcel>> mSeasonDataSource = new SeasonEpisodesDataSource(this);

	/**
	 * Checks or unchecks every row and redraws; nothing is saved to the database.
	 */
	private void setListAllChecked(boolean isChecked) {
		if (mAdapter.getDataList() == null)
			return;
		for (int i = 0, size = mAdapter.getDataList().size(); i < size; i++) {
			mAdapter.getDataList().get(i).setChecked(isChecked);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	View.OnClickListener downloadListener = new EpisodePlayClickListener(this);

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);

		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnEdit:
			// Toggles edit mode and relabels the button 完成 or 编辑; the delete bar shows only when
			// rows exist and edit mode is on, and leaving edit mode clears all checks.
			isInEditMode = !isInEditMode;
			btnEdit.setText(isInEditMode ? "完成" : "编辑");
			llytDelAll.setVisibility(mAdapter.getDataList().size() == 0 ? View.GONE
					: (isInEditMode ? View.VISIBLE : View.GONE));
			((DownloadTabAdapter) mAdapter).inEditMode = isInEditMode;
			if (!isInEditMode) {
				setListAllChecked(false);
				checkBoxAll.setChecked(false);
			}
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.btnGoMore:
			// The season id must be a decimal number string, or Long.valueOf throws
			// NumberFormatException.
			ActivityUtils.goTVDetailActivity(mActivity, Long.valueOf(down.getSeasonId()));
			break;
		case R.id.checkBoxAll:
			setListAllChecked(checkBoxAll.isChecked());
			break;
		case R.id.btnDelete:
			if (mAdapter.getDataList() == null) {
				return;
			}
			List<DownloadVideoParcel> listDelete = new ArrayList<DownloadVideoParcel>();
			for (int i = 0, size = mAdapter.getDataList().size(); i < size; i++) {
				if (mAdapter.getDataList().get(i).isChecked()) {
					listDelete.add(mAdapter.getDataList().get(i));
				}
			}
			// Collected before deleting, so the adapter list is not walked while rows are passed
			// to DownloadUtils.cancelDownloadAndDel.
			for (int i = 0, size = listDelete.size(); i < size; i++) {
				DownloadUtils.cancelDownloadAndDel(listDelete.get(i));
			}
			// After the deletes, the list reloads through MVCHelper instead of being edited
			// directly.
			mMVCHelper.refresh();
			if (mAdapter.getDataList().size() == 0) {
				footView.setVisibility(View.GONE);
			}
			checkBoxAll.setChecked(false);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMVCHelper.destory();
	}
	
	List<DownloadVideoParcel> list_ed = new ArrayList<DownloadVideoParcel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		down = getIntent().getParcelableExtra("key_parcel");
		setContentView(R.layout.with_listview);
		findViewById(R.id.btnEdit).setVisibility(View.VISIBLE);
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.theme_color,
				R.color.theme_color, R.color.theme_color, R.color.theme_color);
		srl_refresh.setEnabled(false);
		((TextView) findViewById(R.id.tvTitle)).setText(down.getName());
		mListView = ((ListView) findViewById(2131624078));
		btnEdit = (Button) findViewById(R.id.btnEdit);
		btnEdit.setVisibility(View.VISIBLE);
		btnEdit.setText("编辑");
		// The adapter is built with the play type and given the episode click listener, so row
		// taps reach EpisodePlayClickListener.
		mAdapter = new DownloadTabAdapter(mActivity, DownloadTabAdapter.TYPE_DOWONLOAD_PLAY);
		((DownloadTabAdapter) mAdapter).mClick = downloadListener;
		footView = LayoutInflater.from(this.mActivity).inflate(
				R.layout.lyt_edit_download_foot, null);
		llytDelAll = (LinearLayout) footView.findViewById(R.id.llytDelAll);
		checkBoxAll = (CheckBox) footView.findViewById(R.id.checkBoxAll);
		btnGoMore = (Button) footView.findViewById(R.id.btnGoMore);
		// The more-episodes button shows only when the season id differs from the show key; equals
		// is called on getSeasonId, so it must not be null.
		if (!down.getSeasonId().equals(down.getTvkey())) {
			btnGoMore.setVisibility(View.VISIBLE);
		} else {
			btnGoMore.setVisibility(View.GONE);
		}
		llytDelAll.setVisibility(View.GONE);
		mListView.addFooterView(footView);
		mMVCHelper = new MVCSwipeRefreshHelper<List<DownloadVideoParcel>>(
				this.srl_refresh);
		mMVCHelper.setLoadViewFractory(new MyLoadViewDownloadFactory());
		mMVCHelper.setDataSource(mSeasonDataSource);
		mMVCHelper.setAdapter(mAdapter);
		// The first load runs once the list, adapter and footer are wired.
		mMVCHelper.refresh();
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * Message what 3 removes the row at arg1; every message ends in a redraw.
	 */
	public void refreshUI(Message msg) {
		int position = msg.arg1;
		switch (msg.what) {
		case 3:
			mAdapter.remove(position);
			break;
		}
		mAdapter.notifyDataSetChanged();

	}

	public static final int RES_CODE_GET_PPTV_URL = 1;

	/**
	 * Only request code 1 with RESULT_OK and non-null data is acted on, and the returned parcel
	 * under key_parcel opens network playback. super still receives every result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		new StringBuilder().append(requestCode).append(" , ")
				.append(requestCode);
		switch (requestCode) {
		case RES_CODE_GET_PPTV_URL:
			if (resultCode == RESULT_OK && data != null) {
				TvPlayParcelUpdate tv = data.getParcelableExtra("key_parcel");
				ActivityUtils.goTVPlayNetworkActivity(mActivity, tv);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
