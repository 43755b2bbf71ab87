/*
 * Loads one image news item's detail for NewsDetailMultiActivity through the RequestDataSource
 * flow. loadPage refuses when the page has no item, setRequest builds the info/detail call, and
 * readPage parses the reply. Besides returning the detail, readPage writes into the page. It sets
 * authorId and the verified badge, and hands the reward users, avatar, nickname and list comment
 * count to showAuthor. It also sets the like state and count on the comment bar.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.parcel.AppUserView;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.RewardUserParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.RequestDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 组图资讯的详情(各段的图片和文字、作者、打赏的人、赞)：作者和打赏栏、赞的状态在这里填好，
 * 详情交给图片的分页适配器
 */
final class MultiDetailDataSource extends RequestDataSource<InfoDetailParcel> {
    final NewsDetailMultiActivity activity;

    MultiDetailDataSource(NewsDetailMultiActivity activity) {
        super(activity, "NewsDetailMultiActivityVOLLEY_TAG_DETAIL");
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(ResponseSender<InfoDetailParcel> sender, int page) {
        // Without an item there is no id to ask for, so an error is sent at once and the
        // application object serves as the returned handle.
        if (activity.mParcel == null) {
            sender.sendError(new Exception("no news"));
            return CApplication.getInstance();
        }
        return super.loadPage(sender, page);
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.url + "info/detail";
        // Logged-out users send an empty token.
        params = RrmjApiParams.getCommonWithTokenAndInfoIDParam(BaseActivity.isLogin() ? UserSession.getInstance().token : "",
                String.valueOf(activity.mParcel.getId()));
    }

    @Override
    protected InfoDetailParcel readPage(JsonObject result, int page) {
        InfoDetailParcel detail = new Gson().fromJson(result, InfoDetailParcel.class);
        List<RewardUserParcel> rewardList = new ArrayList<RewardUserParcel>();
        // The reward list is parsed separately. If the key is missing or is not an array, an empty
        // list is passed on rather than null.
        if (result.has("rewardList") && result.get("rewardList").isJsonArray()) {
            rewardList = new Gson().fromJson(result.get("rewardList").getAsJsonArray(),
                    new TypeToken<ArrayList<RewardUserParcel>>() {
                    }.getType());
        }
        AppUserView author = detail.getAuthorView();
        if (author != null) {
            activity.authorId = author.getId();
            activity.isVipImage.setVisibility(author.isConfirmed() ? View.VISIBLE : View.GONE);
        }
        // The comment count shown comes from the list item, mParcel, not from the fetched detail.
        activity.showAuthor(rewardList, author == null ? "" : author.getHeadImgUrl(),
                author == null ? "" : author.getNickName(), String.valueOf(activity.mParcel.getCommentCount()));
        activity.mCommentLayout.setLiked(detail.isLike(), false);
        activity.mCommentLayout.setLikeCount(String.valueOf(detail.getLikeCount()));
        return detail;
    }
}
