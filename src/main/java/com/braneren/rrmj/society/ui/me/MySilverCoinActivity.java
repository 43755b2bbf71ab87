/*
 * Shows the user's silver coin balance and a pull-to-refresh list of silver coin records, with a
 * right-hand button that opens a task page. onCreate builds the views, hands list loading to a
 * swipe-refresh helper and starts the first load. The balance arrives separately as a
 * MSG_GETCONINCOUNT message in refreshUI, which stores it for the button handler to pass on.
 */
package com.braneren.rrmj.society.ui.me;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.SilverCoinAdapter;
import com.braneren.rrmj.society.adapter.datasource.SilverCoinAsynDataSource;
import com.braneren.rrmj.society.network.api.ApiEndpoints;
import com.braneren.rrmj.society.parcel.SilverRecordParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

public class MySilverCoinActivity extends BaseActivity {
    /**
     * Message code that refreshUI treats as a balance update; msg.obj must then hold a boxed Long.
     */
    public static final int MSG_GETCONINCOUNT = 1;
    private SilverCoinAsynDataSource silverCoinAsynDataSource;
    private MVCHelper<List<SilverRecordParcel>> listViewHelper;
    private SilverCoinAdapter SilverAdapter;
    private TextView tv_SilverCoin;
    private ListView ls;
    /**
     * Last balance shown; stays 0 until the first balance message arrives.
     */
    private long silverCoincount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silvercoin);
        findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btn_right)).setText("赚银币");
        setContentTitle(getTitle().toString());
        silverCoinAsynDataSource = new SilverCoinAsynDataSource(mActivity);
        SilverAdapter = new SilverCoinAdapter(mActivity);
        ls = (ListView) findViewById(R.id.listView);
        ls.setAdapter(SilverAdapter);
        tv_SilverCoin = (TextView) findViewById(R.id.tv_silverCoin);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        listViewHelper = new MVCSwipeRefreshHelper<>(swipe);
        listViewHelper.setDataSource(silverCoinAsynDataSource); //设置数据源
        listViewHelper.setAdapter(new SilverCoinAdapter(mActivity)); //设置适配器
        // Triggers the initial load instead of waiting for a swipe.
        listViewHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case MSG_GETCONINCOUNT:
                // Unboxing cast: a null obj throws NullPointerException, and a non-Long value such
                // as an Integer throws ClassCastException.
                silverCoincount = (long) msg.obj;
                tv_SilverCoin.setText(silverCoincount + " 银币");
                break;
            default:
                break;
        }
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // Sends the balance as text, so 120 becomes "120", or "0" if no balance message
                // has arrived yet.
                ActivityUtils.goMeTaskHtmlActivity(mActivity, ApiEndpoints.getMeTaskUrl(), String.valueOf(silverCoincount));
                break;
        }
        // Runs after the switch, so the base class still handles every click, including btn_right.
        super.btnClickEvent(view);
    }

}
