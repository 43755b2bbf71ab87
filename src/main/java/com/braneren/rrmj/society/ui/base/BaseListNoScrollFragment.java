/*
 * Base fragment for a plain list without a refresh gesture. initViews wraps the list view in an
 * MVCNormalHelper and attaches the data source, then calls initDatas. Nothing loads until a
 * message with code 170 arrives. That first message attaches the adapter and starts the load, and
 * bFirst makes later ones do nothing.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Des: 带列表的Fragment基类
 */
public class BaseListNoScrollFragment<E> extends BaseFragment {
    private static final String TAG = "BaseListFragment";

    protected com.shizhefei.mvc.MVCHelper<List<E>> mMVCHelper;
    public DataSource<List<E>> mDataSource;
    protected ListView mListView;
    protected QuickListAdapter<E> mAdapter;
    protected List<E> mTempList;
    protected Type type;

    public BaseListNoScrollFragment() {
        // The lambdas read `type` and write mTempList on the fragment when the data source calls
        // them, not at construction.
        mDataSource = new ListFragmentDataSource<E>(this, () -> type, list -> mTempList = list);
    }

    /**
     * 初始化子类其他数据
     */
    public void initDatas() {
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case 170:
                // Unlike the other list fragments, this does not check bInitView, so the message
                // must not arrive before initViews has created the helper.
                if (bFirst){
                    bFirst = false;
                    mMVCHelper.setAdapter(mAdapter);
                    mMVCHelper.refresh();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    /**
     * The tab number is stored under "key_integer" in the arguments bundle. The returned fragment
     * is this base class itself, not a subclass.
     */
    public static BaseListNoScrollFragment newInstance(int tab) {
        BaseListNoScrollFragment fragment = new BaseListNoScrollFragment();
        Bundle args = new Bundle();
        args.putInt("key_integer", tab);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResID(){
        return R.layout.fragment_list_view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // MVCNormalHelper takes the list view directly, so the layout needs no SwipeRefreshLayout.
        mMVCHelper = new com.shizhefei.mvc.MVCNormalHelper<List<E>>(mListView);
        mMVCHelper.setDataSource(mDataSource);
        initDatas();
    }

    public View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
