/*
 * Fullscreen, landscape ijk player for one episode, wired to a TVPlayMediaController whose action
 * callbacks this activity implements. onCreate checks that the parcel has a URL and calls play,
 * which installs prepared, completion and error listeners and sets the video URI, writing a concat
 * file first when the parcel holds segment URLs. The saved position is read back in onPrepared and
 * written by onPause, by changeQuality and, as 0, on completion, through PlayRecordUtil. A quality
 * change fetches a new parcel with PlayUrlTask and hands it to play again; the share callbacks
 * build their content from the current parcel.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.mvp.model.ShareContent;
import com.braneren.rrmj.society.mvp.presenter.SharePresenter2;
import com.braneren.rrmj.society.mvp.view.ShareCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.AlertDialogUtils;
import com.braneren.rrmj.society.util.FileUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 全屏播放一集: "key_parcel"为带播放地址的TvPlayParcelUpdate, "key_integer"为0(本地下载的文件)或1(网络)。
 * 从上次看到的位置接着播, 离开时记下看到的位置; 网络播放可切换清晰度(重新取地址)。
 */
public class TVIJKPlayActivity extends BaseActivity implements TVPlayMediaController.ControllerActionListener, ShareCallback {

    /**
     * Values of the "key_integer" extra; only network playback can change quality.
     */
    public static final int VIDEO_FROM_LOACL = 0;
    public static final int VIDEO_FROM_NETWORK = 1;
    private static final String TAG = "TVIJKPlayActivity";

    IjkVideoView mVideoView;
    TVPlayMediaController mController;
    private ProgressBar pbLoading;
    TvPlayParcelUpdate tvPlayParcel;
    private int from = VIDEO_FROM_NETWORK;
    /**
     * Set by the controller's lock callback; blocks the back key while true.
     */
    private boolean isLocked;
    private PlayUrlTask playUrlTask;
    private SharePresenter2 sharePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen window that keeps the screen on during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_tv_ijk_play);
        from = getIntent().getIntExtra("key_integer", VIDEO_FROM_NETWORK);
        TvPlayParcelUpdate parcel = getIntent().getParcelableExtra("key_parcel");
        mVideoView = (IjkVideoView) findViewById(R.id.surface_view);
        pbLoading = (ProgressBar) findViewById(R.id.pbar_loading);
        sharePresenter = new SharePresenter2(this, this);
        // Without a playable URL the activity shows an exit dialog and returns before the
        // controller exists, so tvPlayParcel stays null and onPause and onResume skip the player.
        if (parcel == null || parcel.getM3u8ParcelUpdate() == null || TextUtils.isEmpty(parcel.getM3u8ParcelUpdate().getUrl())) {
            AlertDialogUtils.createVideoDeadErrorDialogExit(this);
            return;
        }
        mController = new TVPlayMediaController(this, mVideoView, this, parcel, this);
        // The control bar hides 5 seconds after each show.
        mController.setTimeout(5000);
        mVideoView.setMediaController(mController);
        play(parcel);
    }

    /**
     * 播放parcel的地址(分段的地址先写成一个拼接文件)
     */
    final void play(TvPlayParcelUpdate parcel) {
        // The listeners below read tvPlayParcel, so a later play(result) switches them to the new
        // parcel too.
        tvPlayParcel = parcel;
        mController.setCurrentTVPlayParcel(parcel);
        mController.setTvQuality(parcel.getM3u8ParcelUpdate().getCurrentQuality());
        pbLoading.setVisibility(View.VISIBLE);
        mVideoView.prepareVideo();
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                pbLoading.setVisibility(View.GONE);
                // Resumes at the episode's saved position, or 0 when none is stored; after
                // changeQuality this finds the position saved before the request when the new
                // parcel has the same episodeSid.
                mVideoView.seekTo(PlayRecordUtil.getSeekPosition(tvPlayParcel.getEpisodeSid()));
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Saving 0 makes the next play start from the beginning; clearing tvPlayParcel
                // stops onPause from overwriting it with the end position.
                PlayRecordUtil.save(0, tvPlayParcel, null);
                tvPlayParcel = null;
                finish();
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                pbLoading.setVisibility(View.GONE);
                // Returning true marks the error as handled.
                AlertDialogUtils.createVideoDeadMediaErrorDialogExit(TVIJKPlayActivity.this);
                return true;
            }
        });
        String path = parcel.getM3u8ParcelUpdate().getUrl();
        Map<Integer, String> urlMap = parcel.getUrlMap();
        // Segment URLs are read by keys 0 to size-1 and written into one concat file per season,
        // e.g. keys 0, 1, 2 give a three-item list in that order; playback then uses that file's
        // path.
        if (urlMap != null && !urlMap.isEmpty()) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < urlMap.size(); i++) {
                urls.add(urlMap.get(i));
            }
            path = AppConfig2.getStoragePath() + "/RRMJ/cache/" + parcel.getSeasonId() + ".concat";
            FileUtils.saveConcatFile(path, urls, null);
        }
        // Extra headers, when present, go with the request for the stream.
        Map<String, String> header = parcel.getM3u8ParcelUpdate().getExtraHeader();
        if (header != null && !header.isEmpty()) {
            mVideoView.setVideoURI(Uri.parse(path), header);
        } else {
            mVideoView.setVideoURI(Uri.parse(path));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tvPlayParcel != null && mVideoView != null) {
            // Saves the position before pausing, so leaving the page keeps the resume point.
            PlayRecordUtil.save(mVideoView.getCurrentPosition(), tvPlayParcel, null);
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvPlayParcel != null && mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playUrlTask != null) {
            // Cancels a pending quality request so it cannot call play after the activity is gone.
            playUrlTask.cancel();
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void onBackPressed() {
        // 锁屏时返回键不退出
        if (!isLocked) {
            super.onBackPressed();
        }
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void backClick() {
        finish();
    }

    /**
     * 这个播放页没有弹幕层
     */
    @Override
    public void danmuHide(boolean hide) {
    }

    @Override
    public void sendDanmu() {
        ToastUtils.showShort(this, "剧集播放暂不支持弹幕");
    }

    @Override
    public void onLocked(boolean isLock) {
        isLocked = isLock;
    }

    @Override
    public void count(int hours) {
    }

    @Override
    public void qualityLow() {
        // Quality keys sent to the server: low, high, super and yuanhua.
        changeQuality("low");
    }

    @Override
    public void qualityHigh() {
        changeQuality("high");
    }

    @Override
    public void qualitySuper() {
        changeQuality("super");
    }

    @Override
    public void qualityReal() {
        changeQuality("yuanhua");
    }

    /**
     * 换清晰度: 只对网络播放, 记下位置后按新清晰度重新取地址
     */
    private void changeQuality(String quality) {
        // Local files and the quality already playing only get the failure toast.
        if (from != VIDEO_FROM_NETWORK || quality.equals(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())) {
            ToastUtils.showShort(this, getString(R.string.quality_chose_fail));
            return;
        }
        // Storing the position first lets the new stream's onPrepared seek back to it.
        PlayRecordUtil.save(mVideoView.getCurrentPosition(), tvPlayParcel, null);
        pbLoading.setVisibility(View.VISIBLE);
        if (playUrlTask != null) {
            playUrlTask.cancel();
        }
        // The request tag includes the episode id; the current parcel is passed along with
        // withParcel.
        playUrlTask = new PlayUrlTask(this, mHandler, TAG + tvPlayParcel.getEpisodeSid(), new IVolleyCallBackImp<TvPlayParcelUpdate>() {
            @Override
            public void onResponseSuccess(TvPlayParcelUpdate result) {
                ToastUtils.showShort(TVIJKPlayActivity.this, getString(R.string.quality_chose_succes));
                // play replaces tvPlayParcel and the URI with the new quality's stream.
                play(result);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                pbLoading.setVisibility(View.GONE);
                ToastUtils.showShort(TVIJKPlayActivity.this, getString(R.string.quality_chose_fail));
            }

            @Override
            public void onResponseError(Exception err) {
                // A request error only hides the loading bar, with no toast.
                pbLoading.setVisibility(View.GONE);
            }
        }, ApiParams.playUrlParams(tvPlayParcel.getEpisodeSid(), tvPlayParcel.getSeasonId(), quality, UserSession.getInstance().token))
                .withParcel(tvPlayParcel);
        playUrlTask.execute();
    }

    @Override
    public void download(int videoSourceId, String videoQuality) {
    }

    @Override
    public void share(int type) {
        // Types 0–3 and 5 go to the share presenter's platforms, 4 copies the season link to the
        // clipboard, and other values do nothing.
        switch (type) {
            case 0:
                sharePresenter.share(SHARE_MEDIA.QZONE);
                break;
            case 1:
                sharePresenter.share(SHARE_MEDIA.SINA);
                break;
            case 2:
                sharePresenter.share(SHARE_MEDIA.WEIXIN);
                break;
            case 3:
                sharePresenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 4:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(ApiUrls.getSeasonShareUrl(tvPlayParcel.getSeasonId()));
                ToastUtils.showShort(this, "已成功复制链接!");
                break;
            case 5:
                sharePresenter.share(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    @Override
    public ShareContent getShareDate(SHARE_MEDIA platform) {
        // Completion clears the parcel, so after it nothing is shared.
        if (tvPlayParcel == null) {
            return null;
        }
        ShareContent content = new ShareContent();
        content.enabled = true;
        content.title = "我正在看" + tvPlayParcel.getTitle();
        content.content = tvPlayParcel.getTitle() + " 第" + tvPlayParcel.getEpisode() + "集";
        content.url = ApiUrls.getSeasonShareUrl(tvPlayParcel.getSeasonId());
        content.imageUrl = tvPlayParcel.getHeadurl();
        return content;
    }

    @Override
    public void showSuccess(String platform) {
        ToastUtils.showShort(this, "分享成功");
    }

    @Override
    public void showFailedError(String errorMsg) {
        ToastUtils.showShort(this, "分享失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library's handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
