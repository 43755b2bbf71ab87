/*
 * Lists system notices for the signed-in user. initDatas runs the base setup, then sets the
 * system-message endpoint and token parameters on the inherited data source. It installs
 * SystemMessageListAdapter and stores the Type from SystemMessageListTypeToken, but attaches no
 * list item click listener. Each row shows a fixed system logo, the target title as its name, the
 * time and the content. Taps on the whole row go to a listener bound to that row's parcel.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.ui.base.BaseListActivity;

/**
 * 系统通知
 */
public class SystemMessageActivity extends BaseListActivity<DynamicParcel> {

    @Override
    public void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // INVISIBLE hides the header's right button but keeps its space.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        setContentTitle("");
       
        mDataSource.setUrl(ApiUrls.getSystemMessageUrl());
        mAdapter = new SystemMessageListAdapter(mActivity);
        mDataSource.params = ApiParams.buildParams(UserSession.getInstance().token, "", "");
        type = new SystemMessageListTypeToken(SystemMessageActivity.this).getType();
    }

    @Override
    public void refreshUI(Message msg) {}

    /**
     * 系统通知的ListAdapter
     */
    final class SystemMessageListAdapter extends QuickListAdapter {
        protected Activity activity;
      
        public SystemMessageListAdapter(Activity activity) {
            super(activity, R.layout.item_listview_my_system);
            this.activity = activity;
        }

        @Override
        protected final void convert(final com.joanzapata.android.BaseAdapterHelper helper, Object item) {
            final DynamicParcel parcel = (DynamicParcel) item;
            // System notices get no verification flag, so it is hidden on every bind.
            helper.setVisible(R.id.iv_flag, false);
            helper.setImageResource(R.id.iv_avatar, R.drawable.ic_system_logo);
            // A null or empty title shows as an empty name.
            helper.setText(R.id.tv_nick, !TextUtils.isEmpty(parcel.getTarget().getTitle()) ? parcel
                    .getTarget().getTitle() : "");
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, parcel.getCreateTimeStr());
            helper.setText(R.id.tv_signature, parcel.getContent());
            // The click target is the whole row, rl_parent, rather than only the avatar.
            helper.setOnClickListener(R.id.rl_parent, new SystemMessageClickListener(this, parcel));
        }
    }

}
