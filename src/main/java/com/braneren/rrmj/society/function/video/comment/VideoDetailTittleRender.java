/*
 * Renders the action bar under a video, with comment, like, download, reward and share buttons,
 * all driven by the VideoDetailParcel at item 0 and its UGCVideoDetailParcel. fitDatas writes the
 * comment, like and reward counts and picks the like icon. bindEvents attaches click handlers that
 * open views or dialogs, send favourite add or cancel requests through a FavouriteRequester, and
 * record analytics through VideoDetailAction. Like and reward need a non-empty user token and
 * otherwise send the user to login. Both methods return early when the item or its video detail is
 * missing.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.parcel.UGCVideoDetailParcel;
import com.braneren.rrmj.society.common.click.ShareHelper;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.request.FavouriteRequester;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;
import com.braneren.rrmj.society.dialog.RewardDialog;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;
import com.braneren.rrmj.society.function.video.task.FavouriteVideoHttpTask;

import java.util.ArrayList;

/**
 * 视频详情功能栏渲染器
 */
public final class VideoDetailTittleRender extends BaseItemRender<VideoDetailParcel> {
    String tag = "VideoDetailTittleRender";

    /**
     * Either callback may be null: favouriteRequest is then created on the first like click, while
     * rewardCallback is copied as-is onto each reward dialog.
     */
    public VideoDetailTittleRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter,
                                   RewardDialog.RewardDialogListener rewardCallback,
                                   FavouriteRequester favouriteRequest) {
        super(context, R.layout.layout_video_detail_function, baseRecyclerViewAdapter);
        this.rewardCallback = rewardCallback;
        this.favouriteRequest = favouriteRequest;
    }

    private RewardDialog.RewardDialogListener rewardCallback;
    private FavouriteRequester favouriteRequest;
    boolean isPending = false;

    /**
     * 绑定按钮事件
     */
    @Override
    public void bindEvents() {
        // Base bindings run first. If the item or its video detail is absent, no button receives a
        // listener in this bind.
        super.bindEvents();

        if (getItem(0) == null || getItem(0).getVideoDetailView() == null) {
            return;
        } else {
            //跳转到评论
            holder.obtainView(R.id.ll_video_detail_comment, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment view is opened only when the host is a VideoDetailActivity; any
                    // other host still gets the analytics call and the scroll.
                    if (context instanceof VideoDetailActivity) {
                        ((VideoDetailActivity) context).showCommentView();
                    }
                    // After the analytics call, the host list scrolls so position 6 sits at the
                    // start with zero offset. This casts the base renderer's recyclerView layout
                    // manager to LinearLayoutManager, so it depends on that manager type.
                    try {
                        VideoDetailAction.addVideoDetailCommentEvent(getItem(0).getVideoDetailView().getId() + "");
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(6,0);
                }
            });
            //点赞事件
            holder.obtainView(R.id.ll_video_detail_like, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video detail is read at click time, not bind time, so the request uses
                    // the item as it is then.
                    final UGCVideoDetailParcel videoDetailParcel = getItem(0).getVideoDetailView();
                    // Logged in means the token is non-empty; both null and "" count as logged
                    // out.
                    boolean isLogin = !TextUtils.isEmpty(UserInfoConfig.getInstance().userToken);

                    if (!isLogin) {
                        ActivityUtils.goLoginActivityAndToast(context);
                    } else {
                        // The current favourite flag chooses between cancel and add. The flag,
                        // icon and label change only in onTrueData, so the screen stays as it was
                        // until the request reports success.
                        if (getItem(0).getVideoDetailView().isFavorite()) {
                            // Created on the first use when the constructor received null, then
                            // kept for later clicks.
                            if (favouriteRequest == null) {
                                favouriteRequest = new FavouriteRequester();
                            }
                            favouriteRequest.request(FavouriteVideoHttpTask.buildUrlCancel(),
                                    FavouriteVideoHttpTask.buildParamsCancel(String.valueOf(videoDetailParcel.getId())),
                                    new BaseLoadDataListener(null) {
                                        @Override
                                        public void onTrueData(Object returnParams) {
                                            try {
                                                VideoDetailAction.addVideoDetailUnLikeEvent(getItem(0).getVideoDetailView().getId() + "");
                                            } catch (Exception e) {
                                                ErrorReporter.reportError(e, "");
                                            }

                                            // Clearing the flag makes the next click send an add
                                            // request. The label shows the stored count unchanged
                                            // when it is positive (12 shows 12) and the plain word
                                            // when it is 0 or less.
                                            getItem(0).getVideoDetailView().setFavorite(false);
                                            ToastUtils.showShort("取消喜欢");
                                            holder.obtainView(R.id.iv_video_detail_like, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.video_detail_like_icon));
                                            if (getItem(0).getVideoDetailView().getFavCount() > 0) {
                                                holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText(FileSizeUtils.formatNumber(Double.parseDouble(getItem(0).getVideoDetailView().getFavCount() + "")));
                                            } else {
                                                holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText("喜欢");
                                            }
                                        }
                                    });
                        } else {
                            // Same creation on first use as in the cancel path, so whichever path
                            // runs first creates the requester.
                            if (favouriteRequest == null) {
                                favouriteRequest = new FavouriteRequester();
                            }
                            favouriteRequest.request(FavouriteVideoHttpTask.buildUrlAdd(), FavouriteVideoHttpTask.buildParamsAdd(String.valueOf(videoDetailParcel.getId())),
                                    new BaseLoadDataListener(null) {
                                        @Override
                                        public void onTrueData(Object returnParams) {
                                            try {
                                                VideoDetailAction.addVideoDetailLikeEvent(getItem(0).getVideoDetailView().getId() + "");
                                            } catch (Exception e) {
                                                ErrorReporter.reportError(e, "");
                                            }

                                            ToastUtils.showShort("喜欢成功");
                                            // Setting the flag makes the next click send a cancel
                                            // request.
                                            getItem(0).getVideoDetailView().setFavorite(true);
                                            holder.obtainView(R.id.iv_video_detail_like, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.video_detail_like_icon_h));
                                            if (getItem(0).getVideoDetailView().getFavCount() > 0) {
                                                // The label shows the stored count plus one, while
                                                // the stored count itself is not changed: a stored
                                                // 12 displays 13. A stored 0 shows the plain word
                                                // instead of 1.
                                                holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText(FileSizeUtils.formatNumber(Double.parseDouble((getItem(0).getVideoDetailView().getFavCount() + 1) + "")));
                                            } else {
                                                holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText("喜欢");
                                            }
                                        }
                                    });
                        }
                    }
                }
            });

            //下载事件
            holder.obtainView(R.id.ll_video_detail_download, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前视频数据
                    UGCVideoDetailParcel videoDetailParcel = getItem(0).getVideoDetailView();

                    //要下载的视频
                    ToVideoDownloadParcel toVideoDownloadParcel = new ToVideoDownloadParcel();
                    // The download dialog receives a one-item list holding this video with num 1,
                    // its title and its cover.
                    toVideoDownloadParcel.setVideoId(videoDetailParcel.getId() + "");

                    VideoDetailAction.addVideoDetail_Cache_Image(videoDetailParcel.getId() + "");

                    // Records an event through TCAgent alongside VideoDetailAction; neither call
                    // in this handler is wrapped in try.
                    TCAgent.onEvent(context, "10225");
                    toVideoDownloadParcel.setNum(1);
                    toVideoDownloadParcel.setTitle(videoDetailParcel.getTitle());
                    toVideoDownloadParcel.setHeadUrl(videoDetailParcel.getCover());
                    ArrayList<ToVideoDownloadParcel> resourceList = new ArrayList<ToVideoDownloadParcel>();
                    resourceList.add(toVideoDownloadParcel);
                    ToVideoDownloadParcelList videoResource = new ToVideoDownloadParcelList();
                    videoResource.setToVideoDownloadParcelList(resourceList);
                    DialogDownload dialog = new DialogDownload().setVideoResource(videoResource);
                    // The cast requires the host context to be a BaseActivity; the dialog is shown
                    // under the tag "download".
                    dialog.show(((BaseActivity) context).getSupportFragmentManager(), "download");
                }
            });

            /**
             * 打赏事件
             */
            holder.obtainView(R.id.ll_video_detail_pay, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前视频数据
                    UGCVideoDetailParcel videoDetailParcel = getItem(0).getVideoDetailView();

                    //判断用户是否已经登录
                    boolean isLogin = !TextUtils.isEmpty(UserInfoConfig.getInstance().userToken);
                    //如果用户没登录，先去登录
                    if (!isLogin) {
                        ActivityUtils.goLoginActivityAndToast(context);
                    } else {
                        try {
                            VideoDetailAction.addVideoDetailRewardEvent(getItem(0).getVideoDetailView().getId() + "");
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }

                        // The author's nickname is read directly, so this handler needs a non-null
                        // author. A null or empty cover is passed as an empty string.
                        RewardDialog dialog = new RewardDialog((BaseActivity) context,
                                videoDetailParcel.getAuthor().getNickName(),
                                videoDetailParcel.getTitle(),
                                videoDetailParcel.getId(),
                                TextUtils.isEmpty(videoDetailParcel.getCover()) ? "" : videoDetailParcel.getCover(),
                                getItem(0));
                        // The shared reward listener is set after construction, so every reward
                        // dialog reports to the same callback.
                        dialog.rewardDialogListener = rewardCallback;
                    }
                }
            });

            /**
             * 分享按钮
             */
            holder.obtainView(R.id.ll_video_detail_share, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UGCVideoDetailParcel videoDetail = getItem(0).getVideoDetailView();

                    try {
                        VideoDetailAction.addVideoDetailShareEvent(videoDetail.getId() + "");
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }

                    // The share text is built from the brief. Whitespace is removed by the regex,
                    // whose \s* alternative matches any whitespace run. A brief containing "From"
                    // keeps everything from its first "From" onward as a source suffix.
                    String brief = videoDetail.getBrief();
                    int length = brief.length();
                    String text;
                    if (brief.contains("From")) {
                        //简介中的来源部分
                        String source = brief.substring(brief.indexOf("From"), brief.length());
                        // For a brief over 100 characters, length was taken from it and is also
                        // over 100, so it becomes 70. A 150-character brief therefore keeps its
                        // first 70 characters, then the source suffix.
                        if (brief.length() > 100) {
                            if (length > 100) {
                                length = 70;
                            } else if (length > source.length() + 27) {
                                length -= source.length() + 27;
                            }
                            text = "#星河影音#" + brief.substring(0, length).replaceAll("\\s*|\t|\r|\n", "") + source + " - @星河影音app |播放:";
                        } else {
                            // Briefs of 100 characters or fewer are used whole, stripped of
                            // whitespace.
                            text = "#星河影音#" + brief.replaceAll("\\s*|\t|\r|\n", "") + "@星河影音app |播放:";
                        }
                    } else if (brief.length() > 100) {
                        // Without a source, a brief over 100 characters is likewise cut to 70
                        // characters, then followed by an ellipsis before the app tag.
                        if (length > 100) {
                            length = 70;
                        } else if (length > 27) {
                            length -= 27;
                        }
                        text = "#星河影音#" + brief.substring(0, length).replaceAll("\\s*|\t|\r|\n", "") + "…@星河影音app |播放:";
                    } else {
                        text = "#星河影音#" + brief.replaceAll("\\s*|\t|\r|\n", "") + "@星河影音app |播放:";
                    }
                    // briefLength caps the description length: a 150-character brief yields 70,
                    // and a 40-character brief yields 40.
                    int briefLength = length > 100 ? 70 : length;

                    if (videoDetail != null) {
                        // A non-empty share text from AppSettings replaces both the description
                        // and the share text; otherwise the trimmed brief and the built text are
                        // used. A null cover becomes an empty string.
                        ShareHelper shareHelper = new ShareHelper((Activity) context, videoDetail.getTitle()+" | 星河影音",
                                (TextUtils.isEmpty(AppSettings.getInstance().getShareText()) ? brief.substring(0, briefLength).replaceAll("\\s*|\t|\r|\n", "") : AppSettings.getInstance().getShareText()),
                                RrmjApiURLConstant.getVideoShareURL(videoDetail.getId()),
                                (videoDetail.getCover() == null ? "" : videoDetail.getCover()), (TextUtils.isEmpty(AppSettings.getInstance().getShareText()) ? text : AppSettings.getInstance().getShareText()));
                        // The fixed share type 7 and the video id as target are set before the
                        // share starts.
                        shareHelper.shareType = 7;
                        shareHelper.targetId = videoDetail.getId() + "";
                        // On share, a second share event is recorded with the platform name
                        // derived from the share key and "1".
                        shareHelper.callback = new ShareHelper.ShareCallback() {
                            @Override
                            public void onShare(String shareKey) {
                                try {
                                    VideoDetailAction.addVideoDetailShareEvent(videoDetail.getId() + "",
                                            ShareHelper.getPlatformName(shareKey) + "", "1");
                                } catch (Exception e) {
                                    ErrorReporter.reportError(e, "");
                                }
                            }
                        };
                        // Calling onClick with a null view starts the share flow directly, without
                        // a user tap on a ShareHelper view.
                        shareHelper.onClick(null);
                    }
                }
            });
        }
    }


    @Override
    public void fitDatas(int position) {
        // Counts above 0 are shown through FileSizeUtils.formatNumber; 0 or less falls back to the
        // button's plain label.
        try {
            if (getItem(0) == null || getItem(0).getVideoDetailView() == null) {
                return;
            } else {
                if (getItem(0).getVideoDetailView().getCommentCount() > 0) {
                    holder.obtainView(R.id.tv_video_detail_comment, TextView.class).setText(FileSizeUtils.formatNumber(getItem(0).getVideoDetailView().getCommentCount()));
                } else {
                    holder.obtainView(R.id.tv_video_detail_comment, TextView.class).setText("评论");
                }
                if (getItem(0).getVideoDetailView().getFavCount() > 0) {
                    holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText(FileSizeUtils.formatNumber(getItem(0).getVideoDetailView().getFavCount()));
                } else {
                    holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText("喜欢");
                }
                // The reward label counts entries in the silver rank list and appends "人": a list
                // of 5 shows the formatted 5 followed by "人".
                if (getItem(0).getSilverRankList() != null && getItem(0).getSilverRankList().size() > 0) {
                    holder.obtainView(R.id.tv_video_detail_pay, TextView.class).setText(FileSizeUtils.formatNumber(getItem(0).getSilverRankList().size()) + "人");
                } else {
                    holder.obtainView(R.id.tv_video_detail_pay, TextView.class).setText("打赏");
                }
                // The highlighted like icon is used only when the video is marked as a favourite,
                // matching the icons set by the like handlers.
                if (getItem(0).getVideoDetailView().isFavorite()) {
                    holder.obtainView(R.id.iv_video_detail_like, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.video_detail_like_icon_h));
                } else {
                    holder.obtainView(R.id.iv_video_detail_like, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.video_detail_like_icon));
                }
            }
        } catch (Exception e) {
            // Any exception hides the whole function bar and is reported under a fixed label.
            ErrorReporter.reportError(e, "VideoDetailFunctionRender");
            holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}
