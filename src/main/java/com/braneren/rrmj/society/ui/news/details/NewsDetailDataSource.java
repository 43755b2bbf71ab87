/*
 * Fetches the detail of a news item or a review for either of two page types. Exactly one of
 * newsActivity and imageActivity is non-null, set by the constructor used, and info() and report()
 * read the current item from that page. loadPage refuses when neither item is set, and setRequest
 * picks the endpoint. readPage parses the reply and stores it on the page's mDetailParcel, where
 * menu actions read the favorite state.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.RequestDataSource;

/**
 * 资讯/剧评的详情(收藏、点赞状态，作者，相关剧集和明星)：取到后记在页面的 mDetailParcel，
 * 相关剧集和明星交给抽屉里的菜单
 */
final class NewsDetailDataSource extends RequestDataSource<InfoDetailParcel> {
    private static final String VOLLEY_TAG = "BaseNewsInfoDetailActivity_TAG_VOLLEY_DOWNLOAD_STAR";

    final BaseNewsDetailActivity newsActivity;
    final BaseNewsDetailImageActivity imageActivity;

    NewsDetailDataSource(BaseNewsDetailActivity activity) {
        super(activity, VOLLEY_TAG);
        this.newsActivity = activity;
        this.imageActivity = null;
    }

    NewsDetailDataSource(BaseNewsDetailImageActivity activity) {
        super(activity, VOLLEY_TAG);
        this.newsActivity = null;
        this.imageActivity = activity;
    }

    /**
     * These are read on every call rather than cached, so each request uses the page's current
     * item.
     */
    private InfoView4ListParcel info() {
        return newsActivity != null ? newsActivity.mParcel : imageActivity.mParcel;
    }

    private ReportView4ListParcel report() {
        return newsActivity != null ? newsActivity.mReportParcel : imageActivity.mReportParcel;
    }

    @Override
    public RequestHandle loadPage(ResponseSender<InfoDetailParcel> sender, int page) {
        // With neither item set there is no id, so an error is sent at once and the application
        // object serves as the returned handle.
        if (info() == null && report() == null) {
            sender.sendError(new Exception("no news"));
            return CApplication.getInstance();
        }
        return super.loadPage(sender, page);
    }

    @Override
    protected void setRequest(int page) {
        String token = BaseActivity.isLogin() ? UserSession.getInstance().token : "";
        // A news item wins when both are set and uses info/detail with the info id. Only otherwise
        // is report/detail used, with the review id.
        if (info() != null) {
            url = ApiUrls.url + "info/detail";
            params = RrmjApiParams.getCommonWithTokenAndInfoIDParam(token, String.valueOf(info().getId()));
        } else {
            url = ApiUrls.url + "report/detail";
            params = RrmjApiParams.getCommonWithTokenAndReportIDParam(token, String.valueOf(report().getId()));
        }
    }

    @Override
    protected InfoDetailParcel readPage(JsonObject result, int page) {
        InfoDetailParcel detail = new Gson().fromJson(result, InfoDetailParcel.class);
        if (newsActivity != null) {
            newsActivity.mDetailParcel = detail;
        } else {
            imageActivity.mDetailParcel = detail;
        }
        return detail;
    }
}
