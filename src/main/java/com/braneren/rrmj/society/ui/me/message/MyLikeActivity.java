/*
 * Lists likes the signed-in user received. initDatas runs the base setup, then sets the like
 * endpoint and token parameters on the inherited data source. It also attaches the row click
 * listener, installs MyLikeListAdapter and stores the Type from MyLikeListTypeToken in the
 * inherited type field. For each DynamicParcel, convert splits comment-like content into a heading
 * and a quoted part, and it shows or hides the title and source lines depending on whether they
 * are empty.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
 * 我的点赞
 */
public class MyLikeActivity extends BaseListActivity<DynamicParcel> {
    
    /**
     * ListView的点击事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new MyLikeItemClickListener(this);

    @Override
    public void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // INVISIBLE hides the header's right button and keeps its layout space.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        setContentTitle("");
      
        mDataSource.setUrl(ApiUrls.getMyLikeUrl());
        mListView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new MyLikeListAdapter(mActivity);
        mDataSource.params = ApiParams.buildParams(UserSession.getInstance().token, "", "");
        type = new MyLikeListTypeToken(MyLikeActivity.this).getType();
    }

    @Override
    public void refreshUI(Message msg) {}

    /**
     * 我的赞的ListAdapter
     */
    final class MyLikeListAdapter extends QuickListAdapter {
        protected Activity activity;
       
        public MyLikeListAdapter(Activity activity) {
            super(activity, R.layout.item_message_lv_layout);
            this.activity = activity;
        }

        @Override
        protected final void convert(final com.joanzapata.android.BaseAdapterHelper helper, Object item) {
            final DynamicParcel parcel = (DynamicParcel) item;
            ImageLoadUtils.showPictureWithAvatar(activity, parcel.getAuthor() == null ? null : parcel.getAuthor().getHeadImgUrl(),
                    helper.getView(R.id.iv_avatar));//设置普通头像
            if (parcel.getAuthor() != null) {
                String roleInfo = parcel.getAuthor().getRoleInfo();
                Tools.UserAddV(helper.getView(R.id.item_imageView_V), roleInfo);
                helper.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
            }
            helper.setText(R.id.tv_time, parcel.getCreateTimeStr());
            // Reset on every bind because rows are reused.
            helper.setVisible(R.id.tv_content_source, true);
            String content = parcel.getContent();
            // Content that begins with this prefix is split at its first ASCII ':'. For
            // '赞了你的评论:nice', the heading shows '赞了你的评论' and the second line shows 'nice'.
            if(content.startsWith("赞了你的评论")){
            	try{
            		// With no ':', indexOf returns -1 and substring(0, -1) throws, which sends
            		// control to the catch block.
            		helper.setText(R.id.tv_content_source, content.substring(0, content.indexOf(":")));
            		helper.setVisible(R.id.tv_content, true);
            		helper.setText(R.id.tv_content, content.substring(content.indexOf(":")+1));
            	}catch(Exception e){
            		// Fallback: the whole content is shown in both views.
            		helper.setText(R.id.tv_content_source, content);
            		helper.setVisible(R.id.tv_content, true);
            		helper.setText(R.id.tv_content, content);
            	}
            	
            }else{
            	// Any other content is shown whole as the heading, and the second line is hidden.
            	helper.setText(R.id.tv_content_source, parcel.getContent());
            	helper.setVisible(R.id.tv_content, false);
            }

            // An empty or null title hides the original-post line.
            if (TextUtils.isEmpty(parcel.getTarget().getTitle())) {
                helper.setVisible(R.id.item_textview_original, false);
            } else {
                helper.setText(R.id.item_textview_original, parcel.getTarget().getTitle());
            }
            
            // Made visible first so a recycled row can show its source again; a non-empty source
            // gets a trailing ']', so 'abc' becomes 'abc]'.
            helper.setVisible(R.id.item_textView_from, true);
            if (TextUtils.isEmpty(parcel.getTarget().getComefrom())) {
                helper.setVisible(R.id.item_textView_from, false);
            } else {
            	helper.setText(R.id.item_textView_from, "" + parcel.getTarget().getComefrom() + "]");
            }

            helper.setOnClickListener(R.id.iv_avatar, new MyLikeAvatarClickListener(this, parcel));
            
        }
    }

}
