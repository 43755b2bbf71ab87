/*
 * Shows one week's rating ranking as a pull-to-refresh list. The week comes in through the
 * "key_integer" argument from newInstance. A swipe-refresh MVC helper pulls rows from
 * NewsRatingDataSource into NewsRatingRankedAdapter, reloads on every resume, and is destroyed
 * with the fragment along with its pending requests. Item clicks go to
 * NewsRatingItemClickListener.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.news.NewsRatingRankedAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.RatingParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

public class NewsRatingRankedFragment extends BaseFragment {

    private static final String TAG = "NewsRatingRankedFragment";
    /**
     * Week offset for this page. It stays -1 when there are no arguments, and becomes 1 when
     * arguments exist without the key.
     */
    int week = -1;
    private NewsRatingRankedAdapter mAdapter;
    protected ListView mListView;
    protected SwipeRefreshLayout srl_refresh;
    protected com.shizhefei.mvc.MVCHelper<List<RatingParcel>> mMVCHelper;

    /**
     * The week is stored in the arguments Bundle instead of a field, so the value survives when
     * the system re-creates the fragment.
     */
    public static NewsRatingRankedFragment newInstance(int week) {
        NewsRatingRankedFragment fragment = new NewsRatingRankedFragment();
        Bundle args = new Bundle();
        args.putInt("key_integer", week);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            week = getArguments().getInt("key_integer", 1);
        }
    }


    /**
     * Adapter 数据源
     */
    public DataSource<List<RatingParcel>> mDataSource = new NewsRatingDataSource(this);



    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_list_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // The tag includes the week, so only this page's requests are cancelled. For example, week
        // -2 gives "NewsRatingRankedFragmentVOLLEY_TAG_ONE-2", which leaves the other tab's page
        // alone.
        CApplication.getInstance().cancelAll((Object) (TAG + "VOLLEY_TAG_ONE" + week));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until initViews has run. After that, each resume reloads the ranking.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    protected void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.list_view);
        // The data source is set before the adapter, and the helper then drives loading into it.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<RatingParcel>>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mAdapter = new NewsRatingRankedAdapter(mActivity);
        mAdapter.setOnClickListener(myClick);
        mMVCHelper.setAdapter(mAdapter);
    }

    @Override
    public void btnClickEvent(View button) {
        super.btnClickEvent(button);
    }

    public View.OnClickListener myClick = new NewsRatingItemClickListener(this);

}
