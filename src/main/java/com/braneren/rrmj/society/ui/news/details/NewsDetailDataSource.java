package com.braneren.rrmj.society.ui.news.details;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 资讯/剧评的详情(收藏、点赞状态，作者，相关剧集和明星)：取到后记在页面的 mDetailParcel，
 * 相关剧集和明星交给抽屉里的菜单
 */
final class NewsDetailDataSource extends DataSource<InfoDetailParcel> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "BaseNewsInfoDetailActivity_TAG_VOLLEY_DOWNLOAD_STAR";

    private final BaseActivity activity;
    final BaseNewsDetailActivity newsActivity;
    final BaseNewsDetailImageActivity imageActivity;

    NewsDetailDataSource(BaseNewsDetailActivity activity) {
        this.activity = activity;
        this.newsActivity = activity;
        this.imageActivity = null;
    }

    NewsDetailDataSource(BaseNewsDetailImageActivity activity) {
        this.activity = activity;
        this.newsActivity = null;
        this.imageActivity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<InfoDetailParcel> sender, int page) {
        InfoView4ListParcel info = newsActivity != null ? newsActivity.mParcel : imageActivity.mParcel;
        ReportView4ListParcel report = newsActivity != null ? newsActivity.mReportParcel : imageActivity.mReportParcel;
        String token = BaseActivity.isLogin() ? UserSession.getInstance().token : "";
        if (info != null) {
            url = ApiUrls.url + "info/detail";
            params = RrmjApiParams.getCommonWithTokenAndInfoIDParam(token, String.valueOf(info.getId()));
        } else if (report != null) {
            url = ApiUrls.url + "report/detail";
            params = RrmjApiParams.getCommonWithTokenAndReportIDParam(token, String.valueOf(report.getId()));
        } else {
            sender.sendError(new Exception("no news"));
            return CApplication.getInstance();
        }
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    InfoDetailParcel detail = new Gson().fromJson(result, InfoDetailParcel.class);
                    if (newsActivity != null) {
                        newsActivity.mDetailParcel = detail;
                    } else {
                        imageActivity.mDetailParcel = detail;
                    }
                    sender.sendData(detail);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
