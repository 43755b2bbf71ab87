/*
 * Shows the user's silver coin records in a pull-to-refresh list. onCreate hides the header's
 * right button, sets the title and wires one SilverCoinAdapter into both the ListView and an
 * MVCSwipeRefreshHelper backed by a SilverCoinDataSource, then triggers the first refresh. The
 * helper then loads pages through the data source and hands results to the adapter. onDestroy
 * cancels requests still pending under this screen's tag.
 */
package com.braneren.rrmj.society.ui.me.mysilvercoinlevel;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.SilverCoinAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

public class SilverCoinRecActivity extends BaseActivity {
	/**
	 * Tag that onDestroy passes to cancelPendingRequests.
	 */
	private static final String VOLLEY_TAG_SilverCoinRecActivity = "SilverCoinRecActivity_download_silver_coin";
	private SilverCoinAdapter SilverAdapter;
    private ListView ls;
    /**
     * Created at field initialization with this activity, so it is ready when onCreate hands it to
     * the helper.
     */
    public DataSource<List<SilverRecordParcel>> mDataSource = new SilverCoinDataSource(this);
    private MVCHelper<List<SilverRecordParcel>> listViewHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_silvercoin_rec);
		
		findViewById(R.id.ibtn_sure).setVisibility(View.INVISIBLE);
		setContentTitle("我的银币记录");
		
		SilverAdapter = new SilverCoinAdapter(mActivity);
		ls = (ListView) findViewById(R.id.listView);
		ls.setAdapter(SilverAdapter);
		
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
		// The same colour is passed four times, so the refresh spinner shows a single colour.
		swipeRefreshLayout.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		listViewHelper = new MVCSwipeRefreshHelper<List<SilverRecordParcel>>(swipeRefreshLayout);
		// Unlike the level-up screen, no params are assigned to the data source before it is
		// handed to the helper.
		listViewHelper.setDataSource(mDataSource);
		listViewHelper.setAdapter(SilverAdapter);
		// Starts the first load without the user pulling down.
		listViewHelper.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void refreshUI(Message msg) {
		
	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {

		case R.id.ibtn_back:
			finish();
			break;
		default:
			break;
		}
	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Runs after the base teardown and drops any queued requests under this tag.
    	CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_SilverCoinRecActivity);
    }
    
}
