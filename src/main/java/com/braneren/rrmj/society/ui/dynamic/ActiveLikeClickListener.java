/*
 * Shared click handler for the like and comment buttons in activity rows, used from either an
 * activity or a fragment. It reads the row position and ActiveParcel from the view's tags, hands
 * the position to the subclass through setClickPosition, then either sends a like request or opens
 * the activity detail. A successful like is only announced through EventBus; updating the row is
 * left to whoever receives RefreshLikeEvent.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.os.Handler;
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
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.Tools;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 动态行里的点击（位置和动态在控件的 tag 里）：记下位置，点赞（成功后由页面的
 * onEventMainThread(RefreshLikeEvent) 给这条赞数+1），或打开详情去评论
 */
public abstract class ActiveLikeClickListener implements View.OnClickListener {
    /**
     * Each public constructor sets one of activity and fragment and passes null for the other.
     */
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final String likeTag;

    protected ActiveLikeClickListener(BaseActivity activity, String likeTag) {
        this(activity, null, likeTag);
    }

    protected ActiveLikeClickListener(BaseFragment fragment, String likeTag) {
        this(null, fragment, likeTag);
    }

    private ActiveLikeClickListener(BaseActivity activity, BaseFragment fragment, String likeTag) {
        this.activity = activity;
        this.fragment = fragment;
        this.likeTag = likeTag;
    }

    /** 记下点击的行 */
    protected abstract void setClickPosition(int position);

    @Override
    public void onClick(View v) {
        Object position = v.getTag(R.id.id_target_position);
        ActiveParcel parcel = (ActiveParcel) v.getTag(R.id.id_target_parcel);
        // Views without both tags, or with a position that isn't an Integer, are ignored.
        if (!(position instanceof Integer) || parcel == null) {
            return;
        }
        // Recorded before any action so the row index is already known when the like result
        // arrives.
        setClickPosition((Integer) position);
        // When a fragment was given, its activity and handler are used; page is final because the
        // callback below captures it.
        final BaseActivity page = fragment != null ? fragment.mActivity : activity;
        Handler handler = fragment != null ? fragment.mHandler : activity.mHandler;
        switch (v.getId()) {
            case R.id.rl_item_bottom_like:
                // Without login, the login screen opens and no request is sent.
                if (!BaseActivity.isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(page);
                } else if (!parcel.isLike()) {
                    CommentLikeTask task = new CommentLikeTask(page, handler, likeTag, new CommentLikeTask.onResultJsonListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // Only a response that Tools.jsonIsSuss accepts posts the refresh
                            // event.
                            if (Tools.jsonIsSuss(page, jsonObject, true)) {
                                EventBus.getDefault().post(new RefreshLikeEvent(true));
                            }
                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                        }
                    }, ApiParams.buildLikeParams(UserSession.getInstance().token, String.valueOf(parcel.getId())));
                    // The URL is set after construction and must be in place before execute().
                    task.url = ApiUrls.getActiveLikeUrl();
                    task.execute();
                }
                break;
            case R.id.rl_item_bottom_comment:
                // Opening the detail to comment needs no login check here.
                ActivityUtils.goDynamicDetailActivity(page, parcel);
                break;
            default:
                break;
        }
    }
}
