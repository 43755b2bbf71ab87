/*
 * Feeds the bottom detail list. Page 1 loads the video detail, copies its parts into the
 * fragment's shared mUserVideoParcel, and posts a GoFindPlayURLEvent so playback can start. It
 * then chains a request for the first page of comments. Later pages and refreshComments load
 * comments only. Every successful path ends in deliver, which stores the comment list and the page
 * in that same parcel and hands it to the sender, so each delivery is the same mutated object.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.GoFindPlayURLEvent;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.UGCVideoParcel;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 视频详情的数据源: 第1页取视频详情(标题、作者、专辑、推荐、打赏榜、热评), 再取第1页评论,
 * 并通知顶部播放这个视频; 之后每页只取评论。数据写进页面的mUserVideoParcel再交出去。
 */
class VideoDetailDataSource extends DataSource<UGCVideoParcel> {

    /**
     * The comment page size, sent as rows on every comment request.
     */
    private static final int ROWS = 10;
    /**
     * The queue tag for comment requests. The detail request uses a separate tag.
     */
    private static final String TAG = "VideoDetailBottomVOLLEY_TAG_TWO";

    final VideoDetailBottomFragment fragment;

    VideoDetailDataSource(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<UGCVideoParcel> sender, final int page) {
        // Pages above 1 skip the detail call, so the header data written on page 1 stays in the
        // parcel while only the comments change.
        if (page > 1) {
            loadComments(sender, page);
            return CApplication.getInstance();
        }
        // The id is captured here so that the parcel and the play event use the id this request
        // was made for. The comment request reads fragment.mVideoId again when it is built.
        final long videoId = fragment.mVideoId;
        url = ApiUrls.url + "video/ugcDetail";
        params = new HashMap<>();
        params.put("videoId", String.valueOf(videoId));
        params.put("token", UserSession.getInstance().token);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // A response without videoDetailView counts as a failure even when its status is a
                // success.
                if (!isSuccess || !result.has("videoDetailView")) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                UGCVideoParcel detail = new Gson().fromJson(result, UGCVideoParcel.class);
                UGCVideoParcel parcel = fragment.mUserVideoParcel;
                parcel.setId(videoId);
                parcel.setHeaderRole(detail.getHeaderRole());
                parcel.setVideoDetailView(detail.getVideoDetailView());
                parcel.setAlbumDetailView(detail.getAlbumDetailView());
                parcel.setSubjectDetailView(detail.getSubjectDetailView());
                // Missing silver-rank and hot-comment lists become empty lists, so readers of the
                // parcel always find a list in those two fields.
                parcel.setSilverRankList(detail.getSilverRankList() == null ? new ArrayList<>() : detail.getSilverRankList());
                parcel.setRecommendVideoList(detail.getRecommendVideoList());
                parcel.setHotCommentList(detail.getHotCommentList() == null ? new ArrayList<CommentParcel>() : detail.getHotCommentList());
                // An empty saved quality setting falls back to "high".
                String quality = TextUtils.isEmpty(AppConfig2.getVideoQuality()) ? "high" : AppConfig2.getVideoQuality();
                // The play event is posted before comments are requested, so playback setup does
                // not wait for the comment list.
                EventBus.getDefault().post(new GoFindPlayURLEvent(String.valueOf(videoId), quality, parcel,
                        parcel.getRecommendVideoList(), parcel.getSubjectDetailView()));
                // 评论取不到时详情照样显示(评论为空)
                loadComments(new ResponseSender<UGCVideoParcel>() {
                    @Override
                    public void sendData(UGCVideoParcel data) {
                        sender.sendData(data);
                    }

                    @Override
                    public void sendError(Exception exception) {
                        // deliver is called directly with page 1 and an empty list. This skips
                        // setPageInfo, so the paging state keeps its previous values.
                        deliver(sender, 1, new ArrayList<CommentParcel>());
                    }
                }, 1);
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // A network failure of the detail call fails the whole page, and no comments are
                // requested.
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, "VideoDetailBottomVOLLEY_TAG_ONE");
        return CApplication.getInstance();
    }

    /**
     * 发表评论后只重取第1页评论, 不重新加载视频(播放不中断)
     */
    void refreshComments() {
        // Going through loadComments also resets page info to page 1 with the total returned by
        // the server.
        loadComments(new ResponseSender<UGCVideoParcel>() {
            @Override
            public void sendData(UGCVideoParcel data) {
                // The parcel received here is the shared one, now holding the page 1 comments. On
                // an error the list stays as it was.
                fragment.mRecyclerAdapter.notifyDataChanged(data, true);
            }

            @Override
            public void sendError(Exception exception) {
            }
        }, 1);
    }

    private void loadComments(final ResponseSender<UGCVideoParcel> sender, final int page) {
        Map<String, String> commentParams = new HashMap<>();
        commentParams.put("videoId", String.valueOf(fragment.mVideoId));
        commentParams.put("page", String.valueOf(page));
        commentParams.put("rows", String.valueOf(ROWS));
        ApiRequest request = new ApiRequest(fragment.mActivity, RrmjApiURLConstant.getCommentListURL(), commentParams,
                new VolleyResponseListener(fragment.mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                        // A failed status goes to the sender's error path. For page 1, that path
                        // is the empty-list fallback set up in loadPage.
                        if (!isSuccess) {
                            sender.sendError(new Exception(codeMsg));
                            return;
                        }
                        List<CommentParcel> comments = new ArrayList<>();
                        // A success without results still delivers, with an empty list and the
                        // page info left unchanged.
                        if (isSuccess && result.has("results")) {
                            comments = new Gson().fromJson(result.get("results"), new TypeToken<List<CommentParcel>>() {
                            }.getType());
                            // Without a total field, the page size is used as the total. For
                            // example, 7 comments on page 1 give setPageInfo(1, 7, 7).
                            setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : comments.size(), comments.size());
                        }
                        deliver(sender, page, comments);
                    }
                }, new VolleyErrorListener(fragment.mActivity) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        sender.sendError(error);
                    }
                });
        CApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void deliver(ResponseSender<UGCVideoParcel> sender, int page, List<CommentParcel> comments) {
        // Each delivery overwrites the parcel's comment list and page, so the parcel holds only
        // the comments from the latest page loaded.
        fragment.mUserVideoParcel.setCommentList(comments);
        fragment.mUserVideoParcel.setPage(page);
        sender.sendData(fragment.mUserVideoParcel);
    }
}
