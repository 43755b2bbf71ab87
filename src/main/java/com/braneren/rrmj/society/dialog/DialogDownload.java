/*
 * Shows a bottom-anchored dialog that lists either the episodes of a season or a set of videos,
 * each marked as not downloaded, downloading or downloaded. The user can pick a quality, queue one
 * item or every remaining item, or open the download screen. Status comes from DownloadDbHelper
 * tasks: a task with action 174 counts as downloaded, any other stored task as downloading, and no
 * task as not downloaded. New tasks go to DownloadManager with action 170. The dialog refreshes
 * itself on resume and whenever EventBus delivers a task with action 174. setDramaResource or
 * setVideoResource must be called before show, because both the status check and the choice of
 * layout read the type they set.
 */
package com.braneren.rrmj.society.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.download.DownloadDbHelper;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.parcel.EpisodeBriefParcel;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.ToastUtils;
import net.londatiga.android.QuickAction;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogDownload extends DialogFragment implements View.OnClickListener {
	private static final String TAG = DialogDownload.class.getSimpleName();
	/**
	 * Held weakly; every use reads it first and stops when the activity has already gone.
	 */
	private WeakReference<Activity> mActivityReference;

	private RecyclerView rvContent;

	private TextView tvDownloadAll;
	private TextView tvCheckDownload;

	private ImageButton ibtnClose;
	private Dialog dialog;
	/**
	 * Receives the quality code chosen on a radio button, before currentQuality is updated.
	 */
	private OnSpinnerItemClickListener onSpinnerItemClick;
	private QuickAction mQuickAction;
	private RadioButton rbtn1;
	private RadioButton rbtn2;
	private RadioButton rbtn3;

	/**
	 * Filled by setDramaResource; each entry's download status is 0, 1 or 2 as set by
	 * checkDramaDownloadStatus or getDownloadList.
	 */
	private List<EpisodeBriefParcel> downloadDramaList;// 电视剧下载列表
	private List<ToVideoDownloadParcel> downloadUGCList;// ugc下载列表

	/**
	 * Indexes 0, 1 and 2 belong to rbtn1, rbtn2 and rbtn3; the selected code is stored in every
	 * task this dialog creates.
	 */
	private String[] clarityCode = new String[] { "super", "high", "low" };
	private String currentQuality;
	private SeasonDetailParcel mSeasonDetailParcel;// 电视剧信息

	private DownloadAdapter adapter;

	public static final int TYPE_VIDEO = 1;
	public static final int TYPE_DRAMA = 2;// 默认值

	/**
	 * Selects the list the adapter reads, the item layout, the layout manager and the status check
	 * used on show and refresh.
	 */
	private int type;
	RelativeLayout rlytRoot;
	ImageView ivNewCircle;

	/**
	 * Reads the saved download quality and starts in drama mode with empty lists.
	 */
	public DialogDownload() {
		/** 清晰度 */
		AppConfig2.init();
		currentQuality = AppConfig2.getDownloadQuality();
		downloadDramaList = new ArrayList<EpisodeBriefParcel>();
		downloadUGCList = new ArrayList<ToVideoDownloadParcel>();
		type = TYPE_DRAMA;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in dismiss() or onDestroy(), so the event handler below
		// receives events for the dialog's whole lifetime.
		EventBus.getDefault().register(this);
		mActivityReference = new WeakReference<Activity>(getActivity());
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Without a live activity no dialog is built, and null is returned.
		Activity mActivity = mActivityReference.get();
		if (mActivity == null) {
			return null;
		}

		dialog = new Dialog(mActivity, R.style.Dialog_style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_dialog_download);
		dialog.setCanceledOnTouchOutside(true);
		// Must follow setContentView, because the views are looked up in that content, and must
		// precede the layout manager setup, which needs rvContent.
		initVeiw();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		// Episodes appear in a grid five cells wide; videos appear in a single vertical column.
		if (type == TYPE_DRAMA) {// 剧集
			GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5);
			rvContent.setLayoutManager(layoutManager);
		} else {// UGC
			LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			rvContent.setLayoutManager(layoutManager);
		}
		adapter = new DownloadAdapter(mActivity);
		rvContent.setAdapter(adapter);

		return dialog;
	}

	/**
	 * 初始化视图
	 */
	private void initVeiw() {
		rbtn1 = (RadioButton) dialog.findViewById(R.id.radio_btn1);
		rbtn1.setOnClickListener(this);
		rbtn2 = (RadioButton) dialog.findViewById(R.id.radio_btn2);
		rbtn2.setOnClickListener(this);
		rbtn3 = (RadioButton) dialog.findViewById(R.id.radio_btn3);
		rbtn3.setOnClickListener(this);
		rlytRoot = (RelativeLayout) dialog.findViewById(R.id.rlyt_root);
		tvCheckDownload = (TextView) dialog.findViewById(R.id.tv_check_download);
		tvCheckDownload.setVisibility(View.VISIBLE);
		tvCheckDownload.setOnClickListener(this);
		tvDownloadAll = (TextView) dialog.findViewById(R.id.tv_download_all);
		tvDownloadAll.setOnClickListener(this);
		ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
		ibtnClose.setOnClickListener(this);
		ivNewCircle = (ImageView) dialog.findViewById(R.id.iv_new_circle);

		// Preselects the button that matches the saved quality; any unknown value falls back to
		// the second button ("high").
		if (currentQuality.equals(clarityCode[0])) {
			rbtn1.setChecked(true);
		} else if (currentQuality.equals(clarityCode[1])) {
			rbtn2.setChecked(true);
		} else if (currentQuality.equals(clarityCode[2])) {
			rbtn3.setChecked(true);
		} else {
			rbtn2.setChecked(true);
		}
		// Assigned last, so rvContent stays null until the whole method has run.
		rvContent = (RecyclerView) dialog.findViewById(R.id.rv_content);
	}

	/** 设置电视剧资源 */
	public DialogDownload setDramaResource(String dramaName, SeasonDetailParcel parcel) {
		// Appends one entry per play URL, with no clearing first; calling this twice lists every
		// episode twice.
		type = TYPE_DRAMA;
		mSeasonDetailParcel = parcel;
		if (parcel.getPlayUrlList() != null && parcel.getPlayUrlList().size() > 0) {
			for (int i = 0; i < parcel.getPlayUrlList().size(); i++) {
				PlayUrlParcel item = parcel.getPlayUrlList().get(i);
				EpisodeBriefParcel temp = new EpisodeBriefParcel();
				temp.setPlayLink(item.getPlayLink());
				temp.setEpisode(item.getEpisode());
				temp.setSid(item.getEpisodeSid());
				downloadDramaList.add(temp);
			}
		}
		return this;
	}

	/** 设置UGC资源 */
	public DialogDownload setVideoResource(ToVideoDownloadParcelList list) {
		type = TYPE_VIDEO;
		// Replaces the list with the parcel's own list object, so later status changes are written
		// into those parcel items.
		downloadUGCList = list.getToVideoDownloadParcelList();
		return this;
	}

	/**
	 * 选择清晰度后回调方法
	 */
	public interface OnSpinnerItemClickListener {
		void onClick(String clarity);
	}

	/**
	 * Returns this so calls can be chained with the resource setters before show.
	 */
	public DialogDownload setOnSpinnerItemClickListener(OnSpinnerItemClickListener listener) {
		onSpinnerItemClick = listener;
		return this;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also runs on return from the download screen, so finished downloads show up without any
		// event.
		updateUI();
	}

	/**
	 * greenrobot EventBus calls this on the main thread. DownloadManager posts a task when it
	 * completes (action 174); only that triggers a refresh.
	 */
	public void onEventMainThread(DownloadTaskModle parcel) {
		switch (parcel.getAction()) {
		case 174:
			updateUI();
			break;
		}
	}

	/**
	 * Re-derives every item's status from the database, redraws the list, then shows the marker
	 * dot only when at least one task of any kind is stored.
	 */
	private void updateUI() {
		if (type == TYPE_DRAMA) {
			checkDramaDownloadStatus();
		} else if (type == TYPE_VIDEO) {
			checkUgcDownloadStatus();
		}
		adapter.notifyDataSetChanged();
		List<DownloadTaskModle> allTasks = DownloadDbHelper.getAllTasks();
		if (allTasks == null || allTasks.size() == 0) {
			ivNewCircle.setVisibility(View.GONE);
		} else {
			ivNewCircle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void dismiss() {
		// Unregisters right after the dialog closes; onDestroy checks registration so the pair
		// never unregisters twice.
		super.dismiss();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Status is computed before showing, so the first bind already draws the right icons.
		if (type == TYPE_DRAMA) {
			checkDramaDownloadStatus();
		} else if (type == TYPE_VIDEO) {
			checkUgcDownloadStatus();
		}
		super.show(manager, tag);
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		if (type == TYPE_DRAMA) {
			checkDramaDownloadStatus();
		} else if (type == TYPE_VIDEO) {
			checkUgcDownloadStatus();
		}
		return super.show(transaction, tag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each quality button informs the listener and then changes currentQuality, which only
		// affects tasks built after this click.
		case R.id.radio_btn2:
			if (onSpinnerItemClick != null) {
				onSpinnerItemClick.onClick(clarityCode[1]);
			}
			currentQuality = clarityCode[1];
			break;
		case R.id.radio_btn3:
			if (onSpinnerItemClick != null) {
				onSpinnerItemClick.onClick(clarityCode[2]);
			}
			currentQuality = clarityCode[2];
			break;
		case R.id.radio_btn1:
			if (onSpinnerItemClick != null) {
				onSpinnerItemClick.onClick(clarityCode[0]);
			}
			currentQuality = clarityCode[0];
			break;
		case R.id.ibtn_close:
			dismiss();
			break;
		// Queues every item still at status 0. If the network check fails or nothing is left,
		// nothing is queued and the marker dot stays as it was.
		case R.id.tv_download_all:
			if (checkNetWorkCanContinue()) {
				ArrayList<DownloadTaskModle> downloadList = getDownloadList(-1);
				if (downloadList == null || downloadList.size() == 0) {
					return;
				}
				ivNewCircle.setVisibility(View.VISIBLE);
				addListToDownload(downloadList);
				// getDownloadList has already set the queued items to status 1, so this redraw
				// shows them as downloading.
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_check_download:
			Activity activity = mActivityReference.get();
			if (null != activity) {
				// Opens the download screen only while the activity is still alive.
				ActivityUtils.goDownloadActivity(activity, 0);
			}
			break;
		default:
			break;
		}
	}

	/** 检查Ugc的下载状态 */
	private void checkUgcDownloadStatus() {
		// Looks each video up by its video id. For example, a stored task with action 174 gives
		// status 2, any other stored task gives 1, and no task gives 0.
		for (int i = 0; i < downloadUGCList.size(); i++) {
			DownloadTaskModle task = DownloadDbHelper.getTask(downloadUGCList.get(i).getVideoId());
			if (task == null) {
				downloadUGCList.get(i).setDownloadStatus(0);// 未下载
			} else if (task.getAction() == 174) {
				downloadUGCList.get(i).setDownloadStatus(2);// 已下载
			} else {
				downloadUGCList.get(i).setDownloadStatus(1);// 下载中
			}
		}
	}

	/** 检查剧集的下载状态 */
	private void checkDramaDownloadStatus() {
		for (int i = 0; i < downloadDramaList.size(); i++) {
			// Looks each episode up by its episode sid, not by the season id.
			DownloadTaskModle task = DownloadDbHelper.getTask(downloadDramaList.get(i).getSid());
			if (task == null) {
				downloadDramaList.get(i).setDownloadStatus(0);// 未下载
			} else if (task.getAction() == 174) {
				downloadDramaList.get(i).setDownloadStatus(2);// 已下载
			} else {
				downloadDramaList.get(i).setDownloadStatus(1);// 下载中
			}
		}
	}

	/**
	 * 检查网络的状态
	 * 
	 * @return true 网络通畅
	 * @return false 网络没打开或2/3/4G网络未打开允许下载。由于2/3/4G网络下载想打开还是不打开，需要一个回调方法处理。
	 */
	private boolean checkNetWorkCanContinue() {
		// One-element array, so the same flag object can be handed to PositiveClickListener.
		boolean[] canContinue = { false };
		Activity mActivity = mActivityReference.get();
		if (mActivity == null) {
			return false;
		}

		// Type 0 shows a toast and returns false, type 2 returns true, and any other value returns
		// false silently.
		int currentNetworkType = NetworkUtil.getCurrentNetworkType(mActivity);
		switch (currentNetworkType) {
		case 0:// 无网络
			ToastUtils.showLong(mActivity, "请检查网络连接");
			break;
		case 1:// 非WIFI网络
			AppConfig2.init();
			boolean isMobileDownloadAllowed = AppConfig2.isMobileDownloadAllowed();
			// A saved permission for mobile downloads lets the call go ahead with no prompt.
			if (isMobileDownloadAllowed) {
				canContinue[0] = true;
			} else {
				// The prompt is shown without blocking, so this call returns false in this branch
				// whatever the user then picks.
				DialogInterface.OnClickListener negativeClickListener = new NegativeClickListener(this);
				DialogInterface.OnClickListener positiveClickListener = new PositiveClickListener(this, canContinue);
				// 询问是否打开
				new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("当前网络为非WIFI，是否开启2G/3G/4G网络仍然下载？").setNegativeButton("取消", negativeClickListener).setPositiveButton("开启", positiveClickListener)
						.show();
			}
			break;
		case 2:
			canContinue[0] = true;
			break;
		default:
			break;
		}
		return canContinue[0];
	}

	/**
	 * 获取下载列表串
	 * 
	 * @param position
	 *            -1则为全部下载
	 */
	private ArrayList<DownloadTaskModle> getDownloadList(int position) {
		// A position of -1 takes every item; any other value takes that single item. Only items at
		// status 0 become tasks, and each is set to status 1 at once, so a repeated tap skips it.
		ArrayList<DownloadTaskModle> currentList = new ArrayList<DownloadTaskModle>();

		if (type == TYPE_VIDEO) {// 处理UGC批量下载
			if (position != -1) {
				// A single item that has already started gives null, not an empty list; callers
				// check for both.
				if (downloadUGCList.get(position).getDownloadStatus() != 0) {
					return null;
				}
				// A single video task gets the key "RRMJ" plus the current time in milliseconds,
				// stored in two fields, and has no English title.
				currentList.add(new DownloadTaskModle(downloadUGCList.get(position).getVideoId(), String.valueOf(downloadUGCList.get(position).getVideoId()),
						downloadUGCList.get(position).getTitle(), "", downloadUGCList.get(position).getHeadUrl(), downloadUGCList.get(position).getNum(), "RRMJ" + System.currentTimeMillis(), 170, "RRMJ"
								+ System.currentTimeMillis(), currentQuality));
				downloadUGCList.get(position).setDownloadStatus(1);
			} else {
				for (int i = 0; i < downloadUGCList.size(); i++) {
					if (downloadUGCList.get(i).getDownloadStatus() != 0) {
						continue;
					}
					// In batch mode the key is "RRMJ" plus the list index. For example, statuses
					// [2,0,1,0] yield two tasks, "RRMJ1" and "RRMJ3".
					currentList.add(new DownloadTaskModle(downloadUGCList.get(i).getVideoId(), String.valueOf(downloadUGCList.get(i).getVideoId()), downloadUGCList.get(i).getTitle(), "", downloadUGCList.get(i)
							.getHeadUrl(), downloadUGCList.get(i).getNum(), "RRMJ" + i, 170, "RRMJ" + i, currentQuality));
					downloadUGCList.get(i).setDownloadStatus(1);
				}
			}
		} else {// 处理剧集批量下载
			if (position != -1) {
				if (downloadDramaList.get(position).getDownloadStatus() != 0) {
					return null;
				}
				// Drama tasks carry the season's id, titles and cover, plus the episode's sid and
				// play link. The episode string goes through Integer.valueOf, so a non-numeric
				// episode throws NumberFormatException.
				currentList.add(new DownloadTaskModle(downloadDramaList.get(position).getSid(), String.valueOf(mSeasonDetailParcel.getId()), mSeasonDetailParcel.getTitle(), mSeasonDetailParcel
						.getEnTitle(), mSeasonDetailParcel.getCover(), Integer.valueOf(downloadDramaList.get(position).getEpisode()), "RRMJ" + System.currentTimeMillis(), 170, downloadDramaList.get(
						position).getPlayLink(), currentQuality));
				downloadDramaList.get(position).setPlay(true);
				downloadDramaList.get(position).setDownloadStatus(1);
			} else {
				for (int i = 0; i < downloadDramaList.size(); i++) {
					if (downloadDramaList.get(i).getDownloadStatus() != 0) {
						continue;
					}
					currentList.add(new DownloadTaskModle(downloadDramaList.get(i).getSid(), String.valueOf(mSeasonDetailParcel.getId()), mSeasonDetailParcel.getTitle(), mSeasonDetailParcel.getEnTitle(),
							mSeasonDetailParcel.getCover(), Integer.valueOf(downloadDramaList.get(i).getEpisode()), "RRMJ" + i, 170, downloadDramaList.get(i).getPlayLink(), currentQuality));
					downloadDramaList.get(i).setPlay(true);
					downloadDramaList.get(i).setDownloadStatus(1);
				}
			}
		}

		return currentList;
	}

	/** 将下载队列添加到数据库等待下载 */
	private void addListToDownload(ArrayList<DownloadTaskModle> currentList) {
		// Null and empty lists are ignored, so callers may pass getDownloadList results straight
		// in.
		if (currentList == null || currentList.size() == 0) {
			return;
		}
		DownloadManager.getInstance().enqueueAll(currentList);
	}

	/**
	 * 贝塞尔曲线动画
	 */
	PathMeasure mPathMeasure;
	float[] mCurrentPosition = new float[2];// 当前动画位置

	/**
	 * Moves a 50×50 copy of startView's drawable along a quadratic curve from startView toward the
	 * "check download" text over 450 ms.
	 */
	private void ShowBezierCurveAnim(ImageView startView) {
		Activity mActivity = mActivityReference.get();
		if (mActivity == null) {
			return;
		}

		/** 1.添加小球 */
		final ImageView mImageView = new ImageView(mActivity);
		mImageView.setImageDrawable(startView.getDrawable());
		/** 1-1.父级容器添加小球 */
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
		rlytRoot.addView(mImageView, params);

		/** 2.计算开始坐标 */
		int[] mStartLocation = new int[2];// 起始位置
		// Both points are read in window coordinates, at the views' top-left corners.
		startView.getLocationInWindow(mStartLocation);
		int[] mEndLocation = new int[2];// 结束位置
		tvCheckDownload.getLocationInWindow(mEndLocation);

		float mStartX = mStartLocation[0];
		float mStartY = mStartLocation[1];
		float mEndX = mEndLocation[0];
		float mEndY = mEndLocation[1];

		/** 3.处理二阶贝塞尔算法 */
		Path path = new Path();
		// 起点
		float bx = mStartX;
		float by = mStartY;
		// 控制点：横坐标取起点与终点的中点，纵坐标与起点相同
		float vx = (mStartX + mEndX) / 2;
		float vy = mStartY;
		path.moveTo(bx, by);
		path.quadTo(vx, vy, mEndX, mEndY);
		mPathMeasure = new PathMeasure(path, false);
		/** 4.属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值） */
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
		valueAnimator.setDuration(450);
		// 匀速线性插值器
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new AnimUpdateListener(this, mImageView));
		valueAnimator.start();
		// The end listener is attached after start(); it gets the ball and startView.
		valueAnimator.addListener(new AnimEndListener(this, mImageView, startView));
	}

	/**
	 * RecyclerView.Adapter<VH extends RecyclerView.ViewHolder> MyViewHolder
	 * extends RecyclerView.ViewHolder
	 */
	private final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private WeakReference<Activity> activityReference;

		public DownloadAdapter(Activity activity) {
			activityReference = new WeakReference<Activity>(activity);
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero items.
			if (type == TYPE_VIDEO) {
				return downloadUGCList != null ? downloadUGCList.size() : 0;
			} else {
				return downloadDramaList != null ? downloadDramaList.size() : 0;
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Activity mActivity = activityReference.get();
			if (mActivity == null) {
				// With no live activity no holder is created.
				return null;
			}

			View contentView = null;
			if (type == TYPE_VIDEO) {
				contentView = LayoutInflater.from(mActivity).inflate(R.layout.item_video_download, parent, false);
			} else {
				contentView = LayoutInflater.from(mActivity).inflate(R.layout.item_drama_download, parent, false);
			}
			MyViewHolder holder = new MyViewHolder(contentView);
			return holder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			MyViewHolder mViewHolder = (MyViewHolder) holder;
			if (type == TYPE_VIDEO) {
				String title = downloadUGCList.get(position).getTitle();
				mViewHolder.btn_item_show_episode.setText(String.valueOf(title));
				// Status 1 shows only the downloading icon, status 2 shows only the finished icon,
				// and any other value hides both.
				switch (downloadUGCList.get(position).getDownloadStatus()) {
				case 1:
					mViewHolder.ivDownloadFinish.setVisibility(View.GONE);
					mViewHolder.ivDownloading.setVisibility(View.VISIBLE);
					break;
				case 2:
					mViewHolder.ivDownloadFinish.setVisibility(View.VISIBLE);
					mViewHolder.ivDownloading.setVisibility(View.GONE);
					break;
				default:
					mViewHolder.ivDownloadFinish.setVisibility(View.GONE);
					mViewHolder.ivDownloading.setVisibility(View.GONE);
					break;
				}
			} else {
				String episode = downloadDramaList.get(position).getEpisode();
				mViewHolder.btn_item_show_episode.setText(String.valueOf(episode));
				switch (downloadDramaList.get(position).getDownloadStatus()) {
				case 1:
					mViewHolder.ivDownloadFinish.setVisibility(View.GONE);
					mViewHolder.ivDownloading.setVisibility(View.VISIBLE);
					break;
				case 2:
					mViewHolder.ivDownloadFinish.setVisibility(View.VISIBLE);
					mViewHolder.ivDownloading.setVisibility(View.GONE);
					break;
				default:
					mViewHolder.ivDownloadFinish.setVisibility(View.GONE);
					mViewHolder.ivDownloading.setVisibility(View.GONE);
					break;
				}
			}

		}

		public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			public Button btn_item_show_episode;
			public ImageView ivDownloading;
			public ImageView ivDownloadFinish;

			public MyViewHolder(View itemView) {
				super(itemView);
				ivDownloadFinish = (ImageView) itemView.findViewById(R.id.iv_download_finish);
				ivDownloading = (ImageView) itemView.findViewById(R.id.iv_downloading);
				btn_item_show_episode = (Button) itemView.findViewById(R.id.btn_item_show_episode);
				btn_item_show_episode.setOnClickListener(this);
			}

			@Override
			public void onClick(View view) {
				// While a layout is pending this returns RecyclerView.NO_POSITION (-1), and the
				// tap is ignored.
				int holderPosition = getAdapterPosition();
				if (holderPosition == RecyclerView.NO_POSITION) {
					return;
				}
				switch (view.getId()) {
				case R.id.btn_item_show_episode:
					// Queues just this item when the network allows, reports an action event keyed
					// by the task's tvkey, and plays the flight animation from this row's
					// downloading icon.
					if (checkNetWorkCanContinue()) {
						ArrayList<DownloadTaskModle> list = getDownloadList(holderPosition);
						if (list == null || list.size() == 0) {
							return;
						}
						ActionEventReporter.report(new ActionEvent(5000010L, "" + list.get(0).getTvkey()));
						// The row is not redrawn here, so its icon changes only on the next
						// refresh or rebind.
						ShowBezierCurveAnim(ivDownloading);
						addListToDownload(list);
					}
					break;
				default:
					break;
				}
			}

		}
	}

}
