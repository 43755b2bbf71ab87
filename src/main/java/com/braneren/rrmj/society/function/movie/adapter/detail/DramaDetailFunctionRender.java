/*
 * Renders the action row of a drama detail page, with its comment, follow, download and share
 * buttons, all driven by the single DramaDetailBean at item index 0. fillData first resets every
 * button to a disabled look and non-clickable state, then enables them and shows the follow state
 * and comment count once the bean is present. bindListeners wires the click handlers only when
 * that bean exists. The follow button sends add or cancel requests through the shared
 * MovieRequestPresenter, and the BaseLoadListener callbacks write the result back into both the
 * views and the bean's favorite flag, so the next click picks the right request.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.click.ShareHelper;
import com.braneren.rrmj.society.common.config.AppConfig;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CrashLogger;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.net.BaseLoadListener;
import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.ui.widget.dialog.PopupDialog;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.bean.SeasonBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.movie.presenter.MovieRequestPresenter;
import com.braneren.rrmj.society.function.movie.task.FavouriteSeasonHttpTask;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;

public final class DramaDetailFunctionRender extends BaseItemRender<DramaDetailBean> {
    String tag = "VideoDetailTittleRender";
    boolean enabled = false;
    /**
     * Presenter that sends the follow and unfollow requests; when it is null, clicking the follow
     * button after login does nothing.
     */
    MovieRequestPresenter requester;

    /**
     * 拟剧功能按钮.
     */
    public DramaDetailFunctionRender(Context context, BaseRecyclerViewAdapter mAdapter, MovieRequestPresenter requester) {
        super(context, R.layout.layout_drama_detail_function, mAdapter);
        this.requester = requester;
    }

    /**
     * Attaches all four click handlers only if the bean at index 0 exists when this runs. Each
     * handler reads getItem(0) again at click time, so it always acts on the current bean.
     * Analytics calls are wrapped in try/catch so that a failure there, such as a null season, is
     * reported and does not stop the scroll, dialog or share that follows.
     */
    @Override
    public final void bindListeners() {
        super.bindListeners();
        if (getItem(0) != null) {
            mHolder.obtainView(R.id.ll_comment, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        MovieDetailAction.addDramaDetailCommentEvent(getItem(0).getSeason().getId() + "");
                    } catch (Exception e) {
                        CrashLogger.ErrorReporter.reportError(e, "");
                    }
                    ((LinearLayoutManager) mAdapter.getLayoutManager()).scrollToPositionWithOffset(5, 0);
                    if (mContext instanceof DramaDetailActivity) {
                        ((DramaDetailActivity) mContext).showCommentView();
                    }
                }
            });
            mHolder.obtainView(R.id.ll_like, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The user counts as logged in only when the stored token is non-empty;
                    // otherwise the login screen is opened and nothing is sent.
                    boolean hasLogin = !TextUtils.isEmpty(UserInfoConfig.getInstance().token);
                    if (!hasLogin) {
                        ActivityUtils.goLoginActivityAndToast(mContext);
                    } else {
                        // The bean's current favorite flag decides the request: true sends the
                        // cancel URL, false sends the add URL. Both use the season id as the
                        // parameter.
                        if (getItem(0).getSeason().isFavorite()) {
                            if (requester != null) {
                                requester.requestData(
                                        FavouriteSeasonHttpTask.buildUrlCancel(),
                                        FavouriteSeasonHttpTask.buildParamsSeason(String.valueOf(getItem(0).getSeason().getId())), new BaseLoadListener(null) {
                                            @Override
                                            public final void onTrue(Object o) {
                                                // On a successful cancel, the icon, the literal
                                                // label and the text color are reset, and the flag
                                                // is cleared so that the next click sends an add
                                                // request.
                                                mHolder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_n);
                                                mHolder.obtainView(R.id.tv_collect, TextView.class).setText("追剧");
                                                mHolder.obtainView(R.id.tv_collect, TextView.class).setTextColor(DramaDetailFunctionRender.this.mContext.getResources().getColor(R.color.color_626262));
                                                getItem(0).getSeason().setFavorite(false);
                                            }
                                        });
                            }
                        } else {
                            if (requester != null) {
                                requester.requestData(
                                        FavouriteSeasonHttpTask.buildUrlAdd(),
                                        FavouriteSeasonHttpTask.buildParamsSeason(String.valueOf(getItem(0).getSeason().getId())), new BaseLoadListener(null) {
                                            @Override
                                            public final void onFalse(Object o) {
                                                BaseResponse mResponse = (BaseResponse) o;
                                                // The base failure handling runs first, before the
                                                // check for an already-followed season.
                                                super.onFalse(mResponse);
                                                // A failure whose code equals USER_ADDED_FAVORITE
                                                // means the server already has the season followed.
                                                // The view and flag are then brought in line with
                                                // that, without the event, popup or toast that
                                                // onTrue adds. A null response fails the instanceof
                                                // test and changes nothing.
                                                if (mResponse instanceof BaseResponse && mResponse.getCode().equals(String.valueOf(StatuErrorEnum.USER_ADDED_FAVORITE.getCode()))) {
                                                    mHolder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_h);
                                                    mHolder.obtainView(R.id.tv_collect, TextView.class).setText("已追");
                                                    mHolder.obtainView(R.id.tv_collect, TextView.class).setTextColor(DramaDetailFunctionRender.this.mContext.getResources().getColor(R.color.color_626262));
                                                    getItem(0).getSeason().setFavorite(true);
                                                }
                                            }

                                            @Override
                                            public final void onTrue(Object o) {
                                                // A successful add records the collection event,
                                                // marks the season as followed in the view and the
                                                // bean, and then confirms to the user in one of two
                                                // ways.
                                                try {
                                                    MovieDetailAction.addDramaDetailCollectionEvent(getItem(0).getSeason().getId() + "");
                                                } catch (Exception e) {
                                                    CrashLogger.ErrorReporter.reportError(e, "");
                                                }
                                                mHolder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_h);
                                                mHolder.obtainView(R.id.tv_collect, TextView.class).setText("已追");
                                                mHolder.obtainView(R.id.tv_collect, TextView.class).setTextColor(DramaDetailFunctionRender.this.mContext.getResources().getColor(R.color.color_626262));
                                                getItem(0).getSeason().setFavorite(true);

                                                // The AppConfig showPopup switch picks between a
                                                // PopupDialog, which needs mContext to be an
                                                // Activity, and a two-line toast built from the
                                                // title and message string resources.
                                                if (AppConfig.getInstance().showPopup) {
                                                    PopupDialog dialog = new PopupDialog((Activity) DramaDetailFunctionRender.this.mContext);
                                                    // The content view is set and the dialog shown only
                                                    // if it is not already showing.
                                                    if (!dialog.dialog.isShowing()) {
                                                        dialog.dialog.setContentView(dialog.contentView);
                                                        dialog.dialog.show();
                                                    }
                                                } else {
                                                    String title = DramaDetailFunctionRender.this.mContext.getString(R.string.drama_detail_like_success_tittle);
                                                    String content = DramaDetailFunctionRender.this.mContext.getString(R.string.drama_detail_like_success_msg);
                                                    ToastUtils.createToastTwoLine(DramaDetailFunctionRender.this.mContext, title, content).show();
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            });
            mHolder.obtainView(R.id.ll_download, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        MovieDetailAction.addDramaDetailDownloadEvent(getItem(0).getSeason().getId() + "");
                    } catch (Exception e) {
                        CrashLogger.ErrorReporter.reportError(e, "");
                    }
                    // Opens the download dialog for the whole detail bean, with an empty first
                    // argument, under the fragment tag "download". This cast requires the host to
                    // be a FragmentActivity.
                    new DialogDownload().setDramaResource("", getItem(0)).show(((FragmentActivity) mContext).getSupportFragmentManager(), "download");
                }
            });
            mHolder.obtainView(R.id.ll_share, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        MovieDetailAction.addDramaDetailShareEvent(getItem(0).getSeason().getId() + "");
                    } catch (Exception e) {
                        CrashLogger.ErrorReporter.reportError(e, "");
                    }
                    Activity context = (Activity) mContext;
                    // A null cover is replaced by an empty string before it is passed to
                    // ShareHelper.
                    String cover = (getItem(0).getSeason().getCover() == null) ? "" : getItem(0).getSeason().getCover();
                    String detailUrl = RrmjApiURLConstant.getTVShareURL(getItem(0).getSeason().getId());

                    String title = "我正在星河影院看" + getItem(0).getSeason().getTitle() + ",你还在四处找资源吗？\n";
                    // AppSettings.init runs before the reward text is read. An empty reward text
                    // falls back to the reward_text_end string resource.
                    AppSettings.init();
                    String text;
                    if (TextUtils.isEmpty(AppSettings.getRewardText())) {
                        text = mContext.getResources().getString(R.string.reward_text_end);
                    } else {
                        AppSettings.init();
                        text = AppSettings.getRewardText();
                    }
                    final ShareHelper shareHelper = new ShareHelper(context, title, text, detailUrl, cover);
                    // Type 2 and the season id are set on the helper before its callback and
                    // onClick run.
                    shareHelper.type = 2;
                    shareHelper.seasonId = getItem(0).getSeason().getId() + "";
                    // The share event is recorded once on the button click with only the id. This
                    // callback records it again with the chosen channel, converted by
                    // ShareHelper.convertContent, and the extra argument "1".
                    shareHelper.callback = new ShareHelper.ShareCallback() {
                        @Override
                        public final void onShare(String channel) {
                            try {
                                String resouceId = getItem(0).getSeason().getId() + "";
                                String shareMedia = "" + ShareHelper.convertContent(channel);
                                MovieDetailAction.addDramaDetailShareEvent(resouceId, shareMedia, "1");
                            } catch (Exception e) {
                                CrashLogger.ErrorReporter.reportError(e, "");
                            }

                        }
                    };
                    // Starts the share flow directly, passing a null View.
                    shareHelper.onClick(null);
                }
            });
        }
    }

    /**
     * May run before the bean arrives; in that case the row stays in its reset, non-clickable
     * placeholder state.
     */
    @Override
    public final void fillData(int position) {
        try {
            // Reset to defaults first, so a rebind with no bean never keeps icons or clickability
            // from an earlier bind.
            mHolder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_no);
            mHolder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_n);
            mHolder.obtainView(R.id.img_comment, ImageView.class).setImageResource(R.drawable.video_detail_comment_icon_n);
            mHolder.obtainView(R.id.img_share, ImageView.class).setImageResource(R.drawable.video_detail_share_icon_n);
            mHolder.obtainView(R.id.tv_collect, TextView.class).setText(mContext.getString(R.string.drama_detail_like_n));
            String scommentCount = mContext.getString(R.string.title_comment_list);
            mHolder.obtainView(R.id.tv_comment_count, TextView.class).setText(scommentCount);
            // 禁用点击事件
            mHolder.obtainView(R.id.ll_like, LinearLayout.class).setClickable(false);
            mHolder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(false);
            mHolder.obtainView(R.id.ll_comment, LinearLayout.class).setClickable(false);
            mHolder.obtainView(R.id.ll_share, LinearLayout.class).setClickable(false);
            // The favorite flag picks between the like_h and like_n icon and string pairs.
            if (getItem(0) != null) {
                SeasonBean bean = getItem(0).getSeason();
                if (bean.isFavorite()) {
                    mHolder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_h);
                    mHolder.obtainView(R.id.tv_collect, TextView.class).setText(mContext.getString(R.string.drama_detail_like_h));
                } else {
                    mHolder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_n);
                    mHolder.obtainView(R.id.tv_collect, TextView.class).setText(mContext.getString(R.string.drama_detail_like_n));
                }
                mHolder.obtainView(R.id.img_comment, ImageView.class).setImageResource(R.drawable.video_detail_comment_icon);
                mHolder.obtainView(R.id.img_share, ImageView.class).setImageResource(R.drawable.video_detail_share_icon);
                mHolder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_h);
                // 启用点击事件
                mHolder.obtainView(R.id.ll_comment, LinearLayout.class).setClickable(true);
                mHolder.obtainView(R.id.ll_like, LinearLayout.class).setClickable(true);
                mHolder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(true);
                mHolder.obtainView(R.id.ll_share, LinearLayout.class).setClickable(true);
                // A count of 0 shows the literal label instead of a number; any other count is
                // passed through FileSizeUtils.formatNumber.
                String commentCount = bean.getCommentCount() == 0 ? "评论" : FileSizeUtils.formatNumber(bean.getCommentCount());
                mHolder.obtainView(R.id.tv_comment_count, TextView.class).setText(commentCount);
                // When isDownloadBlock() is false, the download icon goes back to its _n drawable
                // and the download row is made non-clickable again, overriding the enable step
                // just above.
                if (!bean.isDownloadBlock()) {
                    mHolder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_n);
                    mHolder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(false);
                }
            }
        } catch (Exception e) {
            // Any exception is reported, the row is hidden, and the item view is given 0 by 0
            // LinearLayout params so that it takes up no space in the list.
            CrashLogger.ErrorReporter.reportError(e, "VideoDetailFunctionRender");
            mHolder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
            mHolder.itemView.setLayoutParams(layoutParams);
        }
    }
}
