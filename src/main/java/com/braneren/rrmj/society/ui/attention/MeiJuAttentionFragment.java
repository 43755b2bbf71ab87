/*
 * Shows the logged-in user's followed series as a recycler list on BaseListRecycleFragment.
 * initDatas creates the adapter and, when logged in, sets the follow-list URL, token params and
 * parse type. onResume repeats that setup when logged in, then calls firstRefresh either way. Each
 * row shows the title, update text, brief, score and vertical cover, and stores its position and
 * parcel as tags on the row view for the shared click listener.
 */
package com.braneren.rrmj.society.ui.attention;

import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.MeiJuSearchParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

/**
 * Description 我的关注 中的电视剧关注列表
 */
public class MeiJuAttentionFragment extends BaseListRecycleFragment<MeiJuSearchParcel> {
    @SuppressWarnings("unused")
    private static final String TAG = MeiJuAttentionFragment.class.getSimpleName();
    /**
     * One listener serves every row; it reads the tags that convert stores on ll_content.
     */
    public View.OnClickListener mClick = new MeiJuAttentionClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Setup is repeated on each resume, so a login after creation picks up the follow-list URL
        // and the current token.
        if (isLogin()) {
            // 请求json的url赋值给 mDataSource
            mDataSource.setUrl(ApiUrls.getMeiJuAttentionUrl());
            mDataSource.params= ApiParams.buildTokenParams(UserSession.getInstance().token,"","");
            // 为解析做准备
            type = new MeiJuAttentionTypeToken(this).getType();
        }
        // 刷新监听
        firstRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


    @Override
    public void initDatas() {
        super.initDatas();
        // 设置显示区域的adapter
        mAdapter = new MeiJuAttentionAdapter(mActivity);
        mAdapter.setOnClickListener(mClick);
        // When logged out, no URL is set here and the data source keeps whatever the base class
        // gave it.
        if (isLogin()) {
            // 设置请求参数
            mDataSource.setUrl(ApiUrls.getMeiJuAttentionUrl());
            mDataSource.params= ApiParams.buildTokenParams(UserSession.getInstance().token,"","");
            // 设置解析
            type = new MeiJuAttentionDataTypeToken(this).getType();
        }
    }


    /**
     * 显示区域的adapter
     */
    final class MeiJuAttentionAdapter extends QuickListAdapter {


        @Override
        protected final void convert(BaseAdapterHelper adapterHelper, Object item) {
            MeiJuSearchParcel meiJuPostParcel = (MeiJuSearchParcel) item;
            adapterHelper.setText(R.id.tv_arpl_name, meiJuPostParcel.getTitle());
            // Finished series get a suffix after the count, for example upInfo 10 gives
            // "10集，已更新完"; unfinished ones show just the upInfo text.
            if (meiJuPostParcel.isFinish()) {
                adapterHelper.setText(R.id.tv_arpl_enname, meiJuPostParcel.getUpInfo() + "集，已更新完");
            } else {
                adapterHelper.setText(R.id.tv_arpl_enname, meiJuPostParcel.getUpInfo() + "");
            }
            adapterHelper.setText(R.id.tv_arpl_actor, meiJuPostParcel.getBrief());
            // String.valueOf turns the score into text for the score label.
            adapterHelper.setText(R.id.item_textview_score, String.valueOf(meiJuPostParcel.getScore()));

            //  加载图片
            ImageView iv_head = adapterHelper.getView(R.id.iv_arpl_head);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, meiJuPostParcel.getVerticalUrl(), iv_head);
            // 设置item点击事件
            if (mClick != null) {
                // The position and the parcel are stored as tags on the row, so the one shared
                // listener can tell which row was tapped.
                adapterHelper.setTag(R.id.ll_content, R.id.id_target_position, adapterHelper.getPosition());
                adapterHelper.setTag(R.id.ll_content, R.id.id_target_parcel, meiJuPostParcel);
                adapterHelper.setOnClickListener(R.id.ll_content, mClick);
            }
        }

        public MeiJuAttentionAdapter(BaseActivity activity) {
            // Rows are inflated from item_lv_meiju_up, which must contain every view id used in
            // convert.
            super(activity, R.layout.item_lv_meiju_up);
        }
    }
}
