/*
 * Lists the signed-in user's comment messages. initDatas runs the base setup, then sets the
 * comment endpoint URL and token parameters on the inherited data source. It also attaches the row
 * click listener, installs MyCommentListAdapter and stores the Type from MyCommentListTypeToken in
 * the inherited type field. convert binds each DynamicParcel to a reused item_message_lv_layout
 * row, and each avatar gets a click listener tied to that row's parcel.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.ui.base.BaseListActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseListActivity<DynamicParcel> {
    /**
     * ListView的点击事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new MyCommentItemClickListener(this);

    @Override
    public void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // Hidden with INVISIBLE, so the header button keeps its layout space.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        setContentTitle("");
        mDataSource.setUrl(ApiUrls.getMyCommentUrl());
        mListView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new MyCommentListAdapter(mActivity);
        // The token is read from the session once here and stored on the data source with the
        // request parameters.
        mDataSource.params = ApiParams.buildParams(UserSession.getInstance().token, "", "");
        type = new MyCommentListTypeToken(MyCommentActivity.this).getType();
    }

    @Override
    public void refreshUI(Message msg) {}

    /**
     * 我的评论的ListAdapter
     */
    final class MyCommentListAdapter extends QuickListAdapter {
        protected Activity activity;
        
        public MyCommentListAdapter(Activity activity) {
            super(activity, R.layout.item_message_lv_layout);
            this.activity = activity;
        }

        @Override
        protected final void convert(final com.joanzapata.android.BaseAdapterHelper helper, Object item) {
            final DynamicParcel parcel = (DynamicParcel) item;
            // With no author a null avatar URL is passed, and the badge and nickname steps below
            // are skipped.
            ImageLoadUtils.showPictureWithAvatar(activity, parcel.getAuthor() == null ? null : parcel.getAuthor().getHeadImgUrl(),
                    helper.getView(R.id.iv_avatar));//设置普通头像
            if (parcel.getAuthor() != null) {
                String roleInfo = parcel.getAuthor().getRoleInfo();
                Tools.UserAddV(helper.getView(R.id.item_imageView_V), roleInfo);
                helper.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
            }
            helper.setText(R.id.tv_time, parcel.getCreateTimeStr());
            helper.setText(R.id.tv_content, parcel.getContent());
            helper.setText(R.id.item_textview_original, parcel.getTarget().getTitle());
            // Unlike the mention list, the source line is always shown and filled without an
            // emptiness check; the text gets a trailing ']', so 'abc' shows as 'abc]'.
            helper.setVisible(R.id.item_textView_from, true);
            helper.setText(R.id.item_textView_from, "" + parcel.getTarget().getComefrom() + "]");

            // The listener receives the adapter and this row's parcel, so a tap acts on the tapped
            // item rather than on the last one bound.
            helper.setOnClickListener(R.id.iv_avatar, new MyCommentAvatarClickListener(this, parcel));

        }
    }
}
