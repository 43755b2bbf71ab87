package com.braneren.rrmj.society.ui.dynamic;

import android.view.View;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.eventbus.event.RefreshLikeEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.Tools;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 动态列表项里的点击(位置和动态在控件的 tag 里)：点赞，或打开详情去评论
 */
final class DynamicClickListener implements View.OnClickListener {
    final DynamicBaseFragment fragment;

    DynamicClickListener(DynamicBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object position = v.getTag(R.id.id_target_position);
        ActiveParcel parcel = (ActiveParcel) v.getTag(R.id.id_target_parcel);
        if (!(position instanceof Integer) || parcel == null) {
            return;
        }
        fragment.iClickPostion = (Integer) position;
        switch (v.getId()) {
            case R.id.rl_item_bottom_like:
                if (!BaseActivity.isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(fragment.mActivity);
                } else if (!parcel.isLike()) {
                    CommentLikeTask task = new CommentLikeTask(fragment.mActivity, fragment.mHandler,
                            "DynamicBaseFragmentVOLLEY_TAG_LIKE", new CommentLikeTask.onResultJsonListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // 成功后由 onEventMainThread(RefreshLikeEvent) 给点击的那条赞数+1
                            if (Tools.jsonIsSuss(fragment.mActivity, jsonObject, true)) {
                                EventBus.getDefault().post(new RefreshLikeEvent(true));
                            }
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                        }
                    }, ApiParams.buildLikeParams(UserSession.getInstance().token, String.valueOf(parcel.getId())));
                    task.url = ApiUrls.getActiveLikeUrl();
                    task.execute();
                }
                break;
            case R.id.rl_item_bottom_comment:
                ActivityUtils.goDynamicDetailActivity(fragment.mActivity, parcel);
                break;
        }
    }
}
