/*
 * Detail tab that lists one item's information and episodes in a RecyclerView and turns episode
 * taps into playback or downloads. The adapter starts without data and is filled from the host
 * TVDetailLaterActivity's mSeasonDetailParcel, either on resume or when message 170 arrives.
 * Playing requires a login and an account that is not banned; it then resolves a stream for the
 * episode and opens an HTML, network or Prometheus player depending on the result, and any
 * resolver error falls back to the HTML player. Downloading resolves an m3u8 URL and hands it to
 * DownloadClickListener. A Prometheus activity started for a result either returns a parcel to
 * play or causes the host to close.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.tv.TVDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.click.DownloadClickListener;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.task.VideoFindM3u8Task;
import com.braneren.rrmj.society.network.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import me.drakeet.materialdialog.MaterialDialog;

public class TVDetailInfoFragment extends BaseFragment {
    protected RecyclerView mRecyclerView;
    protected TVDetailInfoRecycleAdapter mRecyclerAdapter;
    /**
     * Also prefixes the request tags of both tasks, followed by mID or by the download URL.
     */
    private static final String TAG = "TVDetailBaseFragment";
    /**
     * Request code for the Prometheus player; onActivityResult matches on it.
     */
    public static final int RES_CODE_GET_PPTV_URL = 1;
    public static final int TYPE_EPISODE = 2, TYPE_INTRO = 1, TYPE_EPISODE_HEAD = 5, TYPE_RECOMMENT = 4;
    /**
     * Read from the "key_long" argument; it stays 0 when no arguments were given.
     */
    public long mID = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_detail_info;
    }

    public static TVDetailInfoFragment newInstance(long id) {
        TVDetailInfoFragment tabFragment = new TVDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    protected void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        // Built with null data; setPlayDramaClick returns the adapter itself, so mClick handles
        // the adapter's play and download buttons.
        mRecyclerAdapter = new TVDetailInfoRecycleAdapter(mActivity, mID, null).setPlayDramaClick(mClick);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // bFirst is not cleared here, so each resume rebinds the data until message 170 clears it;
        // the null check skips the bind while the host's parcel is still null.
        if (bFirst&&((TVDetailLaterActivity) mActivity).mSeasonDetailParcel!=null) {
            mRecyclerAdapter.notifyDataChanged(((TVDetailLaterActivity) mActivity).mSeasonDetailParcel, true);
        }
    }

    public View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.btn_item_show_episode:
                    // Login is checked before the ban, and either dialog returns without
                    // contacting the server.
                    if (!isLogin()) {
                        final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                        mMaterialDialog.setMessage("尚未登录，暂时无法看剧");
                        mMaterialDialog.setPositiveButton(getResources().getString(R.string.me_btn_ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                        ActivityUtils.goLoginActivity(mActivity);
                                    }
                                });
                        mMaterialDialog.show();
                        return;
                    }
                   if(UserInfoConfig.getInstance().isBlack()){
                       final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                       mMaterialDialog.setMessage("账号被封，暂时无法看剧。" );
                       mMaterialDialog.setPositiveButton(getResources().getString(R.string.me_btn_ok),
                               new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       mMaterialDialog.dismiss();
                                   }
                               });
                       mMaterialDialog.show();
                       return;
                   }
                    // The tapped view must carry the episode parcel, its title and its episode
                    // number as a String under these tag keys; a value of any other type throws
                    // ClassCastException.
                    final PlayUrlParcel mPlayParcel = (PlayUrlParcel) v.getTag(R.id.id_target_parcel);
                    final String mName = (String) v.getTag(R.id.id_target_string);
                    final String position = (String) v.getTag(R.id.id_target_position);
                    // A missing parcel or an empty play link only shows a toast.
                    if (mPlayParcel != null && !TextUtils.isEmpty(mPlayParcel.getPlayLink())) {
                        showProgress(true, "正在获取视频源...");
                        TVPlayParcel tvPlayParcel = new TVPlayParcel();
                        tvPlayParcel.setSeasonId(((TVDetailLaterActivity) mActivity).seasonID+"");
                        tvPlayParcel.setTitle(mName);
                        // position must be a decimal integer string, for example "3" gives episode
                        // 3; anything else throws NumberFormatException.
                        tvPlayParcel.setEpisode(Integer.valueOf(position));
                        tvPlayParcel.setFrom(1);
                        tvPlayParcel.setEpisodeSid(mPlayParcel.getEpisodeSid());
                        // The progress dialog opened above is closed in all three callbacks.
                        VideoFindPlayUrlTask mVideoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + mID, new IVolleyCallBackImp<TVPlayParcel>() {
                            @Override
                            public void onResponseSuccess(TVPlayParcel result) {
                                showProgress(false);
                                ZhugeSDK.getInstance().track(mActivity, "观看视频");
                                // A null result or an empty stream URL falls back to the HTML
                                // player with the original play link.
                                if (result == null || TextUtils.isEmpty(result.getCurrentM3u8Parcel().getUrl())) {
                                    ActivityUtils.goTVPlayHtmlActivity(mActivity, mPlayParcel, mName);
                                } else {
                                    // Baidu, PPTV and LeCloud sources go through the Prometheus
                                    // activity, which is started for a result under
                                    // RES_CODE_GET_PPTV_URL; every other URL opens the network
                                    // player directly.
                                    if (result.getCurrentM3u8Parcel().isBaiduCloud() || result.getCurrentM3u8Parcel().isPPTV() || result.getCurrentM3u8Parcel().isLeCloud()) {
                                        Log.i("qian", result.getCurrentM3u8Parcel().isBaiduCloud() + "百度解析XXXX");
                                        ActivityUtils.goPrometheusActivity(mActivity, result,RES_CODE_GET_PPTV_URL);
                                    } else {
                                        ActivityUtils.goTVPlayNetworkActivity(mActivity, result);
                                    }
                                }
                            }

                            // Errors and failures also fall back to the HTML player, so a tap
                            // still leads to playback.
                            @Override
                            public void onResponseError(Exception err) {
                                showProgress(false);
                                ActivityUtils.goTVPlayHtmlActivity(mActivity, mPlayParcel, mName);
                            }

                            @Override
                            public void onResponseFail(String msg) {
                                showProgress(false);
                                ActivityUtils.goTVPlayHtmlActivity(mActivity, mPlayParcel, mName);
                            }
                        }, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(mPlayParcel.getEpisodeSid(), mID + "", "high"));
                        // Attaches the parcel built above, which holds season id, title, episode
                        // number and sid, to the task.
                        mVideoFindPlayUrlTask.setTvPlayParcel(tvPlayParcel);
                        mVideoFindPlayUrlTask.exceute();
                    } else {
                        ToastUtils.showShort(mActivity, "抱歉，该源没有视频资源，请切换其他源!");
                    }
                    break;
                case R.id.ibtn_item_episode_download:
                    // The download button's default tag must hold a DownloadVideoParcel, whose URL
                    // is the one to resolve.
                    final DownloadVideoParcel mPlayUrlParcel = (DownloadVideoParcel) v.getTag();
                    if (mPlayUrlParcel != null && !TextUtils.isEmpty(mPlayUrlParcel.getUrl())) {
                        showProgress(true, "正在获取下载源...");
                        // Adding the URL to the tag keeps requests for different episodes apart.
                        VideoFindM3u8Task mVideoFindM3u8Task = new VideoFindM3u8Task(mActivity, mHandler, TAG + mPlayUrlParcel.getUrl(), new IVolleyCallBackImp<TVPlayParcel>() {

                            @Override
                            public void onResponseSuccess(TVPlayParcel result) {
                                showProgress(false);
                                if (result == null || TextUtils.isEmpty(result.getCurrentM3u8Parcel().getUrl())) {
                                    ToastUtils.showShort(mActivity, "该站没有下载源，请选择其他源下载!");
                                    return;
                                }
                                // The resolved m3u8 URL replaces the original URL in the same
                                // parcel object before that parcel is handed to
                                // DownloadClickListener.
                                mPlayUrlParcel.setUrl(result.getCurrentM3u8Parcel().getUrl());
                                mPlayUrlParcel.setAction(1);
                                DownloadClickListener mDownloadClickListener = new DownloadClickListener(
                                        mActivity, mPlayUrlParcel, new DownloadClickListener.CallBack() {
                                    @Override
                                    public void callback(int action) {

                                    }
                                });
                                // Calls the listener directly with the tapped view instead of
                                // registering it, so the download starts right away; its callback
                                // does nothing.
                                mDownloadClickListener.onClick(v);
                            }

                            @Override
                            public void onResponseError(Exception err) {
                                showProgress(false);
                                ToastUtils.showShort(mActivity, "该站没有下载源，请选择其他源下载!");

                            }

                            @Override
                            public void onResponseFail(String msg) {
                                showProgress(false);
                                ToastUtils.showShort(mActivity, "该站没有下载源，请选择其他源下载!");
                            }
                        }, RrmjApiParams.getVideoFindM3u8Param(mPlayUrlParcel.getUrl(), "high"));
                        mVideoFindM3u8Task.exceute();
                    } else {
                        // Shows the same message as a failed lookup.
                        ToastUtils.showShort(mActivity, "该站没有下载源，请选择其他源下载!");
                    }
                    break;
            }
        }
    };

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // Binds the data once: bFirst is cleared so later 170 messages do nothing, and the
            // bind also waits until bInitView is set.
            case 170:
                if (bFirst&&bInitView) {
                    bFirst = false;
                    mRecyclerAdapter.notifyDataChanged(((TVDetailLaterActivity) mActivity).mSeasonDetailParcel, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RES_CODE_GET_PPTV_URL:
                // RESULT_OK with data plays the returned "key_parcel"; RESULT_OK with null data
                // does nothing; any other result code finishes the host activity.
                if (resultCode == mActivity.RESULT_OK) {
                    if (data != null) {
                        TVPlayParcel tvPlayParcel = data.getParcelableExtra("key_parcel");
                        ActivityUtils.goTVPlayNetworkActivity(mActivity, tvPlayParcel);
                    }
                } else {
                    mActivity.finish();
                }
                break;
            default:
                break;
        }
        // Every request code is also passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
