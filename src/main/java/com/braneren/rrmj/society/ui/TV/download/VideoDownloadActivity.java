/*
 * Shows the episodes of one season in a five-column grid and lets the user queue single episodes
 * for offline download at a chosen quality. The season parcel arrives in the intent under
 * "key_parcel", and its episode list is shared by the activity and the inner adapter; each
 * episode's play and in-download flags decide how its cell is drawn and whether a tap does
 * anything. onResume re-reads the in-download flags from the download database before redrawing.
 * Tapping a cell requests a stream address for the current quality. If that address is neither an
 * M3U8 playlist nor flagged isCloud189, a DownloadClickListener starts the download; otherwise the
 * episode is greyed out as unsupported.
 */
package com.braneren.rrmj.society.ui.TV.download;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.DownloadClickListener;
import com.braneren.rrmj.society.download.DownloadUtils;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.task.VideoFindM3u8Task;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.EpisodeBriefParcel;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载Activity
 */
public class VideoDownloadActivity extends BaseActivity {
    /**
     * 每个请求都有一个唯一的tag,这里标识的是某个页面加载数据所发送的请求的标识
     */
    private static final String VOLLEY_TAG = VideoDownloadActivity.class.getSimpleName() + "_GET_URL";
    /**
     * The four quality buttons, in the order "yuanhua", "super", "high", "low". mChangeRadio and
     * the switch in initView must both keep this order.
     */
    public RadioButton mRadio0;
    public RadioButton mRadio1;
    public RadioButton mRadio2;
    public RadioButton mRadio3;
    public RadioGroup mRadioGroup;
    private RecyclerView mRecyclerView;
    private VideoDownloadAdapter mVideoDownloadAdapter;
    /**
     * This empty parcel is replaced in onCreate by the one carried in the intent.
     */
    private SeasonDetailParcel mSeasonDetailParcel = new SeasonDetailParcel();
    /**
     * Shared by the activity and the adapter. Each item's isPlay and isInDownload flags are
     * changed in place by taps and by checkIsDownloaded, and binding reads them back.
     */
    private List<EpisodeBriefParcel> mBriefParcelList = new ArrayList<>();
    /**
     * 分辨率
     */
    private String currentQuality = "high";
    // 监听单选按钮
    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any id other than the first three buttons, including mRadio3, gives "low". The value
            // is read only when a cell is tapped, both for the address request and for the
            // DownloadVideoParcel.
            if (checkedId == mRadio0.getId()) {
                currentQuality = "yuanhua";
            } else if (checkedId == mRadio1.getId()) {
                currentQuality = "super";
            } else if (checkedId == mRadio2.getId()) {
                currentQuality = "high";
            } else {
                currentQuality = "low";
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        if (getIntent() != null) {
            // After this line, mBriefParcelList is the episode list from the passed season, so the
            // grid shows that season's episodes.
            mSeasonDetailParcel = getIntent().getParcelableExtra("key_parcel");
            mBriefParcelList = mSeasonDetailParcel.getEpisode_brief();
        }
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("选择要缓存的剧集");
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("查看离线");
        // 单选按钮
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // The listener is set before the buttons are looked up. This works because the first
        // callback comes from setChecked below, and by then all four fields are assigned.
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
        mRadio0 = (RadioButton) findViewById(R.id.radio_btn0);
        mRadio1 = (RadioButton) findViewById(R.id.radio_btn1);
        mRadio2 = (RadioButton) findViewById(R.id.radio_btn2);
        mRadio3 = (RadioButton) findViewById(R.id.radio_btn3);
        // currentQuality starts as "high", so on creation this checks mRadio2. That fires
        // mChangeRadio, which writes the same "high" back. Unknown values also fall back to
        // mRadio2.
        switch (currentQuality) {
            case "yuanhua":
                mRadio0.setChecked(true);
                break;
            case "super":
                mRadio1.setChecked(true);
                break;
            case "high":
                mRadio2.setChecked(true);
                break;
            case "low":
                mRadio3.setChecked(true);
                break;
            default:
                mRadio2.setChecked(true);
                break;
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        // Five episode cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mVideoDownloadAdapter = new VideoDownloadAdapter(mActivity);
        mRecyclerView.setAdapter(mVideoDownloadAdapter);
    }


    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * 页面重新绘制时
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped for a null or empty list. In those cases the adapter reports zero items, so
        // there is nothing to refresh.
        if (mBriefParcelList != null && mBriefParcelList.size() != 0) {
            // Runs on every resume, so the download icons match the database each time the screen
            // comes back into view.
            checkIsDownloaded();
            mVideoDownloadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 各种按钮的点击事件
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.btn_right://查看离线
                // Opens the offline list through ActivityUtils.
                ActivityUtils.goDownloadActivity(mActivity, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets each episode's in-download flag from DownloadUtils.isInDB, keyed by the episode's sid.
     * This makes one lookup per episode.
     */
    private void checkIsDownloaded() {
        for (int i = 0; i < mBriefParcelList.size(); i++) {
            mBriefParcelList.get(i).setInDownload(DownloadUtils.isInDB(mBriefParcelList.get(i).getSid()));
        }
    }

    /**
     * 我的缓存的内部类
     */
    class VideoDownloadAdapter extends RecyclerView.Adapter<VideoDownloadAdapter.MyViewHolder> {
        /**
         * This field shadows the outer activity's mActivity. It is used to inflate cells and is
         * passed to the address task and to the download listener.
         */
        private BaseActivity mActivity;

        /**
         * 内部类的构造方法
         */
        public VideoDownloadAdapter(BaseActivity activity) {
            mActivity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.video_domnload_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The cell's label is the episode number.
            holder.textView.setText(String.valueOf(mBriefParcelList.get(position).getEpisode()));
            // Holders are recycled, so both branches must set a colour. Otherwise a reused cell
            // would keep the grey or default colour of the episode it showed before.
            if (mBriefParcelList.get(position).isPlay()) {
                holder.textView.setTextColor(holder.defaultTextColors);
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.color_ff_c1_c1_c1));
            }
            // The download icon is shown or hidden on every bind, for the same recycling reason as
            // the text colour.
            if (mBriefParcelList.get(position).isInDownload()) {
                holder.video_download_image.setVisibility(View.VISIBLE);
            } else {
                holder.video_download_image.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mBriefParcelList == null ? 0 : mBriefParcelList.size();
        }

        /**
         * 展示每集的界面
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView video_download_image;
            public TextView textView;
            public Button button;
            /**
             * Captured in the constructor, before any grey is applied, so binding can restore the
             * layout's own colour for playable episodes.
             */
            public ColorStateList defaultTextColors;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.video_download_text);
                defaultTextColors = textView.getTextColors();
                video_download_image = (ImageView) itemView.findViewById(R.id.video_download_image);
                button = (Button) itemView.findViewById(R.id.video_download_text);
                // Only the episode label listens for taps, and onClick checks for that id.
                textView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.video_download_text) {
                    // Kept final so the asynchronous callbacks below update the episode that was
                    // tapped. They use this stored index, not the holder's later position.
                    final int position = getAdapterPosition();
                    // An episode with an empty play link never sends a request. It goes to the
                    // else branch, which marks it unplayable.
                    if (!TextUtils.isEmpty(mBriefParcelList.get(position).getPlayLink())) {
                        // A tap on an episode that is already queued, or already marked
                        // unplayable, does nothing.
                        if (!mBriefParcelList.get(position).isInDownload() && mBriefParcelList.get(position).isPlay()) {
                            // The progress dialog stays up until one of the three callbacks hides
                            // it.
                            showProgress(true, "正在获取地址...");
                            // The request parameters are built from the episode's play link and
                            // the quality selected at the moment of the tap, and the request is
                            // tagged with VOLLEY_TAG.
                            new VideoFindM3u8Task(mActivity, mHandler, VOLLEY_TAG, new IVolleyCallBackImp<TVPlayParcel>() {
                                @Override
                                public void onResponseSuccess(TVPlayParcel result) {
                                    showProgress(false);
                                    // If the result is null or its URL is empty, the dialog is
                                    // hidden and nothing else happens: no toast, and no flag
                                    // change.
                                    if (result != null) {
                                        if (!TextUtils.isEmpty(result.getCurrentM3u8Parcel().getUrl())) {
                                            // Example: if isM3U8FileURL returns true for the
                                            // returned URL, the else branch marks the episode
                                            // unsupported even though the address was found.
                                            if (!CommonUtils.isM3U8FileURL(result.getCurrentM3u8Parcel().getUrl()) && !result.getCurrentM3u8Parcel().isCloud189()) {
                                                EpisodeBriefParcel episodeBriefParcel = mBriefParcelList.get(position);
                                                // The listener is built with the season and episode
                                                // details plus the resolved URL and quality. It is
                                                // then invoked at once with the tapped view, so the
                                                // download starts from this same tap.
                                                new DownloadClickListener(mActivity, new DownloadVideoParcel(
                                                        episodeBriefParcel.getSid(),
                                                        String.valueOf(mSeasonDetailParcel.getId()),
                                                        mSeasonDetailParcel.getTitle(),
                                                        mSeasonDetailParcel.getEnTitle(),
                                                        mSeasonDetailParcel.getCover(),
                                                        Integer.valueOf(episodeBriefParcel.getEpisode()),
                                                        result.getCurrentM3u8Parcel().getUrl(),
                                                        168,
                                                        episodeBriefParcel.getPlayLink(),
                                                        currentQuality)
                                                , new DownloadClickListener.CallBack() {
                                                    @Override
                                                    public void callback(int action) {
                                                        // Marks the episode as playable and queued, so later
                                                        // taps are ignored by the check above. The icon is
                                                        // shown directly on this holder, without notifying
                                                        // the adapter.
                                                        mBriefParcelList.get(position).setPlay(true);
                                                        mBriefParcelList.get(position).setInDownload(true);
                                                        video_download_image.setVisibility(View.VISIBLE);
                                                    }
                                                }).onClick(v);
                                            } else {
                                                // Clearing isPlay makes later taps skip the request,
                                                // and makes later binds draw this cell grey.
                                                mBriefParcelList.get(position).setPlay(false);
                                                ToastUtils.showShort(mActivity, "此集暂不支持下载");
                                                textView.setTextColor(getResources().getColor(R.color.color_ff_c1_c1_c1));
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onResponseError(Exception err) {
                                    // On either failure path the flags are left unchanged, so the
                                    // user can tap the same episode again to retry.
                                    showProgress(false);
                                    ToastUtils.showShort(mActivity, "获取地址失败");
                                }

                                @Override
                                public void onResponseFail(String msg) {
                                    showProgress(false);
                                    ToastUtils.showShort(mActivity, "获取地址失败");
                                }
                            }, RrmjApiParams.getVideoFindM3u8Param(mBriefParcelList.get(position).getPlayLink(), currentQuality)).exceute();
                        }
                    } else {
                        // Same outcome as an unsupported address: the episode is marked unplayable
                        // and greyed.
                        mBriefParcelList.get(position).setPlay(false);
                        ToastUtils.showShort(mActivity, "此集暂不支持下载");
                        button.setTextColor(getResources().getColor(R.color.color_ff_c1_c1_c1));
                        button.setClickable(true);
                    }
                }
            }
        }
    }
}
