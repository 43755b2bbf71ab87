/*
 * Shows one of the signed-in user's activity lists on top of BaseListActivity, with the list
 * endpoint picked from the integer actionFlag intent extra. initDatas selects the URL, installs
 * the DynamicContentAdapter and the item click listener, attaches token parameters taken from
 * UserSession and sets the list element type, and the base class does the fetching and list
 * display. onDestroy cancels queued requests that carry this class's Volley tag.
 */
package com.braneren.rrmj.society.ui.me.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.dynamic.DynamicContentAdapter;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.ui.base.BaseListActivity;

/**
 * 我的动态列表，内容由 actionFlag 决定
 */
public class DynamicContentActitity extends BaseListActivity<DynamicParcel> {

    private static final String TAG = "DynamicContentActitity";

    private static final String VOLLEY_TAG_GET_MY_DYNAMIC = "MyPostActivity_VOLLEY_TAG_GET_MY_POST";

    /**
     * Created along with this activity and attached to the list view in initDatas.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new DynamicItemClickListener(this);

    @Override
    public void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // The header's right button is hidden only when the current layout contains it, so layouts
        // without that view do not hit a null pointer here.
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Flag 1 is used when the extra is absent. Values 1 to 4 match the four rows of
        // MyDynamicMainActivity, and any other value matches no case, so setUrl is not called
        // here.
        int actionFlag = getIntent().getIntExtra("actionFlag", 1);
        //==========  标题 和网络请求地址 ==========
        switch (actionFlag) {
            case 1:
                setContentTitle("");
                mDataSource.setUrl(ApiUrls.getMyTopicUrl());
                break;
            case 2:
                setContentTitle("");
                mDataSource.setUrl(ApiUrls.getMyPenUrl());
                break;
            case 3:
                setContentTitle("");
                mDataSource.setUrl(ApiUrls.getMyZanUrl());
                break;
            case 4:
                setContentTitle("");
                mDataSource.setUrl(ApiUrls.getMyDashangUrl());
                break;
        }
        mListView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new DynamicContentAdapter(mActivity);
        //=============  请求参数 ==========
        mDataSource.params = ApiParams.buildTokenParams(UserSession.getInstance().token, "", "");
        //=========  列表数据类型 ===========
        type = new DynamicListTypeToken(this).getType();
    }

    @Override
    public void refreshUI(Message msg) {
        super.refreshUI(msg);
    }

    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_DYNAMIC);
    }

}
