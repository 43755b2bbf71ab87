/*
 * Lists the replies under one parent comment, whose id comes in the arguments under "key_long".
 * initMVCHelper swaps in a comment-specific load view factory. initDatas builds the comment
 * adapter and the request for the child comments. The list reloads on every resume. Tapping a
 * comment row hands that comment to the host activity through refreshUI as a Message with what set
 * to 1.
 */
package com.braneren.rrmj.society.ui.topic.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MyLoadViewCommentFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.CommentAdapter;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;

import java.util.ArrayList;

public class TopicCommentCommentFragment extends BaseListRecycleFragment<CommentParcel> {
    private static final String TAG = TopicCommentCommentFragment.class.getSimpleName();
    /**
     * Stays 0 when the fragment was created without arguments, and is then sent as "0".
     */
    private long mID = 0;

    public static TopicCommentCommentFragment newInstance(long id) {
        TopicCommentCommentFragment tabFragment = new TopicCommentCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
        // Called after super so that this factory replaces whatever the base helper set.
        mMVCHelper.setLoadViewFractory(new MyLoadViewCommentFactory());
    }

    @Override
    public void initDatas() {
        // The base setup runs first; the adapter and request set below then replace its values.
        super.initDatas();
        mAdapter = new CommentAdapter(mActivity);
        ((CommentAdapter) mAdapter).setOnClickListener(mClick);
        mDataSource.setUrl(RrmjApiURLConstant.getTopicChildCommentURL());
        // Sends the parent comment id with the paging values 1 and 10.
        mDataSource.setParams(RrmjApiParams.getCommonWithParentCommentIdAndPRParam(String.valueOf(mID), String.valueOf(1), String.valueOf(10)));
        type = new TypeToken<ArrayList<CommentParcel>>() {
        }.getType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, not only when it is first shown.
        firstRefresh();
    }

    /**
     * Row views must carry the id_target_position and id_target_parcel tags; if the position tag
     * is missing, the unboxing cast throws a NullPointerException.
     */
    public View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.id_target_position);
            CommentParcel item = (CommentParcel) v.getTag(R.id.id_target_parcel);
            switch (v.getId()) {
                // Only the comment row id is handled; clicks from any other view id are ignored.
                case R.id.rl_item_comment://评论
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = item;
                    mActivity.refreshUI(msg);
                    break;
                default:
                    break;
            }
        }
    };

}
