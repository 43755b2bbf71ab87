/*
 * Dispatches the news detail page's more-menu. Share and news favorites go to
 * NewsDetailOneActivity methods and are skipped for other page classes. A review, meaning any
 * iType other than TYPE_INFO, is favorited here with either a delete or an add request. The choice
 * comes from the detail's current favorite flag. The page's bDoubleClickFavirate flag is the
 * shared guard checked and set around that request.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.task.FavoriteReportDelTask;
import com.braneren.rrmj.society.network.task.FavoriteReportTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.Map;

import net.londatiga.android.QuickAction;

/**
 * 更多菜单：分享；收藏(资讯走页面的收藏，剧评按详情里的收藏状态收藏或取消)
 */
final class NewsDetailMenuClickListener implements QuickAction.OnActionItemClickListener {
    private static final String VOLLEY_TAG = "BaseNewsDetailActivity_VOLLEY_TAG_FAVORITE_REPORT";

    final BaseNewsDetailActivity activity;

    NewsDetailMenuClickListener(BaseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        switch (actionId) {
            case BaseNewsDetailActivity.ID_SHARE:
                if (activity instanceof NewsDetailOneActivity) {
                    ((NewsDetailOneActivity) activity).sharNewsDetail();
                }
                break;
            case BaseNewsDetailActivity.ID_REPORT:
                if (activity.iType == BaseNewsDetailActivity.TYPE_INFO) {
                    if (activity instanceof NewsDetailOneActivity) {
                        ((NewsDetailOneActivity) activity).collectNews();
                    }
                } else {
                    collectReport();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 剧评的收藏：详情还没取到时不处理
     */
    private void collectReport() {
        // Both the review item and its loaded detail are needed, because the favorite state comes
        // from the detail. A set guard flag also stops the method here.
        if (activity.mReportParcel == null || activity.mDetailParcel == null || activity.bDoubleClickFavirate) {
            return;
        }
        if (!BaseActivity.isLogin()) {
            activity.loginActivity();
            return;
        }
        activity.bDoubleClickFavirate = true;
        // The state is captured before the request, and the callback flips this value. For
        // example, true here sends a removal, and success stores false.
        final boolean favorite = activity.mDetailParcel.isFavorite();
        Map<String, String> param = RrmjApiParams.getCommonWithTokenAndReportIDParam(UserSession.getInstance().token,
                String.valueOf(activity.mReportParcel.getId()));
        IVolleyCallBackImp<Object> callBack = new IVolleyCallBackImp<Object>() {
            @Override
            public void onResponseSuccess(Object result) {
                // The null check guards against a detail that was cleared before the reply
                // arrived.
                if (activity.mDetailParcel != null) {
                    activity.mDetailParcel.setIsFavorite(!favorite);
                }
            }
        };
        // Both tasks share the page handler, tag, callback and parameters; only the task class
        // differs.
        if (favorite) {
            new FavoriteReportDelTask(activity, activity.mHandler, VOLLEY_TAG, callBack, param).exceute();
        } else {
            new FavoriteReportTask(activity, activity.mHandler, VOLLEY_TAG, callBack, param).exceute();
        }
        // 与资讯的收藏一样，只挡住请求发出过程中的重复点击
        activity.bDoubleClickFavirate = false;
    }
}
