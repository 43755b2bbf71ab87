package com.braneren.rrmj.society.ui.center;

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
 * 明星的全部动态动态行里的点击（位置和动态在控件的 tag 里）：点赞（成功后由页面给这条赞数+1），或打开详情去评论
 */
final class AllDynamicClickCallBack implements View.OnClickListener {
    final CenterAllDynamicListActivity activity;

    AllDynamicClickCallBack(CenterAllDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object position = v.getTag(R.id.id_target_position);
        ActiveParcel parcel = (ActiveParcel) v.getTag(R.id.id_target_parcel);
        if (!(position instanceof Integer) || parcel == null) {
            return;
        }
        activity.iClickPostion = (Integer) position;
        switch (v.getId()) {
            case R.id.rl_item_bottom_like:
                if (!BaseActivity.isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(activity);
                } else if (!parcel.isLike()) {
                    CommentLikeTask task = new CommentLikeTask(activity, activity.mHandler,
                            "CenterAllDynamicListActivityVOLLEY_TAG_LIKE", new CommentLikeTask.onResultJsonListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            if (Tools.jsonIsSuss(activity, jsonObject, true)) {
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
                ActivityUtils.goDynamicDetailActivity(activity, parcel);
                break;
            default:
                break;
        }
    }
}
