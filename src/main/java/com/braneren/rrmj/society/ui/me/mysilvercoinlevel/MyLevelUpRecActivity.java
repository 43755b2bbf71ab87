/*
 * Shows the user's growth records in a pull-to-refresh list. onCreate wires one LevelUpRecAdapter
 * into both the ListView and an MVCSwipeRefreshHelper, gives the LevelUpRecDataSource request
 * params built from the session token, then triggers the first refresh. From there the helper
 * drives loading through the data source and passes the results to the adapter. onDestroy cancels
 * requests still pending under this screen's tag.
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
import com.braneren.rrmj.society.adapter.LevelUpRecAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.parcel.LevelUpRecParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

public class MyLevelUpRecActivity extends BaseActivity {
	/**
	 * Tag that onDestroy passes to cancelPendingRequests.
	 */
	private static final String VOLLEY_TAG_MyLevelUpRecActivity = "MyLevelUpRecActivity_level_up_rec";
	private LevelUpRecAdapter levelUpAdapter;
    private ListView ls;
    /**
     * Created at field initialization with this activity, so it exists before onCreate assigns its
     * params.
     */
    public DataSource<List<LevelUpRecParcel>> mDataSource = new LevelUpRecDataSource(this);
    private MVCHelper<List<LevelUpRecParcel>> listViewHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_level_up_rec);
		
		// The header's right-hand button has no use on this screen, so it is hidden but keeps its
		// space.
		findViewById(R.id.ibtn_sure).setVisibility(View.INVISIBLE);
		setContentTitle("成长记录");
		
		levelUpAdapter = new LevelUpRecAdapter(mActivity);
		ls = (ListView) findViewById(R.id.listView);
		ls.setAdapter(levelUpAdapter);
		
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
		// The same colour is passed four times, so the refresh spinner shows a single colour.
		swipeRefreshLayout.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		listViewHelper = new MVCSwipeRefreshHelper<List<LevelUpRecParcel>>(swipeRefreshLayout);
		// Params must be set before refresh() below, because the first load happens there; the
		// token comes from the current session and the other two arguments are empty.
		mDataSource.params = ApiParams.createParams(UserSession.getInstance().token, "", "");
		listViewHelper.setDataSource(mDataSource);
		listViewHelper.setAdapter(levelUpAdapter);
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
    	CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_MyLevelUpRecActivity);
    }
}
