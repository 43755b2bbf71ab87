/*
 * Binds each DownloadVideoParcel to a row of one shared list layout. The type passed to the
 * constructor decides how each row looks and behaves. Completed rows show a video count and open
 * the season screen. Play rows show an episode number and hand taps to the mClick listener.
 * Downloading rows show progress, a status label and a start/stop button. Start, stop and delete
 * go through DownloadClickListener, whose callback sends a Message to the fragment's or activity's
 * refreshUI, with what set to the action (4 start, 2 stop, 3 delete) and arg1 set to the row
 * position.
 */
package com.braneren.rrmj.society.adapter;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.DownloadClickListener;
import com.braneren.rrmj.society.download.DownloadUtils;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import me.drakeet.materialdialog.MaterialDialog;

public class DownloadTabAdapter extends QuickListAdapter<DownloadVideoParcel> {
    public static final int TYPE_DOWONLOAD_COMPLETE = 1;
    public static final int TYPE_DOWONLOAD_DOWNLOADING = 2;
    public static final int TYPE_DOWONLOAD_PLAY = 3;
    /**
     * Holds one of the three TYPE_ constants. Any other value leaves convert setting only the
     * image, name, checkbox and long-press dialog, and that dialog's delete button then just
     * dismisses.
     */
    private int iType = TYPE_DOWONLOAD_COMPLETE;
    private BaseActivity mActivity;

    public static void selectAllListItem() {
    }

    /**
     * Stays null when the two-argument constructor is used. The start/stop callbacks and the
     * completed-type delete then send no refresh message.
     */
    private BaseFragment fragment;

    /** 编辑模式：每行显示勾选框 */
    public boolean inEditMode = false;

    /**
     * Builds an adapter with no fragment, so refreshes that go only to the fragment are skipped.
     */
    public DownloadTabAdapter(BaseActivity activity, int type) {
        super(activity, R.layout.item_listview_user_info_download);
        iType = type;
        mActivity = activity;
    }

    public DownloadTabAdapter(BaseActivity activity, int type, BaseFragment fragment) {
        super(activity, R.layout.item_listview_user_info_download);
        iType = type;
        mActivity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, DownloadVideoParcel item) {
        // The head image is requested again on every bind, since a recycled row view may still
        // show the previous item's picture.
        ImageLoadUtils.showPictureWithW155H166(mActivity, item.getHeadurl(), (ImageView) helper.getView(R.id.iv_dl_head));
        helper.setText(R.id.tv_dl_name, "《" + item.getName() + "》 ");
        helper.setVisible(R.id.ckbox, inEditMode);
        // The checkbox state comes from the item on each bind, and the click listener writes it
        // back. This keeps ticks attached to items rather than to recycled row views.
        helper.setChecked(R.id.ckbox, item.isChecked());
        helper.setOnClickListener(R.id.ckbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(((CheckBox) v).isChecked());
            }
        });
        // Completed type: hides the progress widgets and shows the item's videoCount with an enter
        // arrow.
        if (iType == TYPE_DOWONLOAD_COMPLETE) {
            helper.setVisible(R.id.tv_dl_size, true);
            helper.setText(R.id.tv_dl_size, item.videoCount + "个视频");
            helper.setVisible(R.id.progressBar, false);
            helper.setVisible(R.id.tv_dl_type, false);
            helper.setVisible(R.id.ibtn_dl_right, true);
            ((ImageButton) helper.getView(R.id.ibtn_dl_right)).setImageDrawable(mActivity.getResources().getDrawable(R.drawable.btn_enter));
            // Tapping anywhere on the row opens the season screen for this item.
            helper.setOnClickListener(R.id.ll_dl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goOnSeasonActivity(mActivity, item);
                }
            });
        }
        // Play type shows the episode number in the size field and hides the progress bar, status
        // label and right-hand button.
        if (iType == TYPE_DOWONLOAD_PLAY) {
            ((TextView) helper.getView(R.id.tv_dl_name)).setText("《" + item.getName() + "》");
            helper.setText(R.id.tv_dl_size, "第" + item.getEpisode() + "集");
            helper.setVisible(R.id.progressBar, false);
            helper.setVisible(R.id.tv_dl_type, false);
            helper.setVisible(R.id.ibtn_dl_right, false);
            // One mClick instance serves every row, so the row's position is stored as a tag for
            // the listener to read back.
            helper.getView(R.id.ll_dl).setTag(R.id.id_target_position, helper.getPosition());
            helper.setOnClickListener(R.id.ll_dl, mClick);
        }
        // Downloading type: the name line also carries the episode, and all progress widgets are
        // shown.
        if (iType == TYPE_DOWONLOAD_DOWNLOADING) {
            helper.setText(R.id.tv_dl_name, "《" + item.getName() + "》  第" + item.getEpisode() + "集");
            helper.setVisible(R.id.progressBar, true);
            helper.setVisible(R.id.tv_dl_type, true);
            helper.setVisible(R.id.tv_dl_size, true);
            helper.setVisible(R.id.ibtn_dl_right, true);
            double progress = item.getDownloadProgress();
            // An m3u8 item shows only the percentage. A plain file instead shows the downloaded
            // size derived from that percentage.
            if (item.isM3u8File()) {
                helper.setText(R.id.tv_dl_size, "已下载" + progress + "%");
            } else {
                double fileLength = item.getFileLength();
                // The progress value is a percentage of the file length. For example, progress 40
                // on a 1,000,000-byte file gives 400,000 bytes done.
                double completeFileLength = (progress / 100) * fileLength;
                // Caps the downloaded size at the file length, so progress of 100 or more shows
                // "size / size" rather than a larger first figure.
                if (completeFileLength >= fileLength) {
                    completeFileLength = fileLength;
                }
                helper.setText(R.id.tv_dl_size, FileSizeUtils.FormetFileSize(completeFileLength) + " / " + FileSizeUtils.FormetFileSize(fileLength));
            }
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress((int) progress);
            // Default icon. The status switch below replaces it for statuses 1 and 5 and keeps it
            // for the others.
            helper.setImageDrawable(R.id.ibtn_dl_right, mActivity.getResources().getDrawable(R.drawable.btn_downlaod_n));
            // status: 0 paused, 1 downloading, 4 failed, 5 waiting
            switch (item.getDownloadStatus()) {
                case 0:
                    helper.setImageDrawable(R.id.ibtn_dl_right, mActivity.getResources().getDrawable(R.drawable.btn_downlaod_n));
                    helper.setText(R.id.tv_dl_type, "已暂停");
                    break;
                case 1:
                    helper.setImageDrawable(R.id.ibtn_dl_right, mActivity.getResources().getDrawable(R.drawable.btn_timeout_n));
                    helper.setText(R.id.tv_dl_type, "下载中");
                    break;
                case 5:
                    helper.setImageDrawable(R.id.ibtn_dl_right, mActivity.getResources().getDrawable(R.drawable.btn_waiting_n));
                    helper.setText(R.id.tv_dl_type, "等待中");
                    break;
                case 4:
                    helper.setImageDrawable(R.id.ibtn_dl_right, mActivity.getResources().getDrawable(R.drawable.btn_downlaod_n));
                    // Status 4 picks its label from the item's error code. Codes not listed fall
                    // through to the generic failure text.
                    switch (item.getDownloadErrorCode()) {
                        case 0:
                            helper.setText(R.id.tv_dl_type, "网络连接失败");
                            break;
                        case 1:
                            helper.setText(R.id.tv_dl_type, "创建文件失败");
                            break;
                        case 2:
                            helper.setText(R.id.tv_dl_type, "无效下载地址");
                            break;
                        case 137:
                            helper.setText(R.id.tv_dl_type, "无法解析地址");
                            break;
                        case 138:
                            helper.setText(R.id.tv_dl_type, "下载地址异常");
                            break;
                        case 424:
                            helper.setText(R.id.tv_dl_type, "下载地址失效");
                            break;
                        default:
                            helper.setText(R.id.tv_dl_type, "下载失败");
                            break;
                    }
                    break;
                default:
                    break;
            }
            // The click handler reads the status when tapped, not when bound, so the action
            // matches the item's state at that moment.
            helper.setOnClickListener(R.id.ibtn_dl_right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // action 4 starts the task, action 2 stops it
                    switch (item.getDownloadStatus()) {
                        // Paused (0) and failed (4) both restart with action 4 and a what-4
                        // refresh. Downloading (1) and waiting (5) both stop with action 2 and a
                        // what-2 refresh.
                        case 0:
                            item.setAction(4);
                            new DownloadClickListener(mActivity, item, new DownloadClickListener.CallBack() {
                                @Override
                                public void callback(int action) {
                                    if (fragment != null) {
                                        Message msg = new Message();
                                        msg.what = 4;
                                        msg.obj = item;
                                        // arg1 carries the row position so refreshUI can find
                                        // which list entry to update.
                                        msg.arg1 = helper.getPosition();
                                        fragment.refreshUI(msg);
                                    }
                                }
                            }).onClick(v);

                            break;
                        case 1:
                            item.setAction(2);
                            new DownloadClickListener(mActivity, item, new DownloadClickListener.CallBack() {
                                @Override
                                public void callback(int action) {
                                    if (fragment != null) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        msg.obj = item;
                                        msg.arg1 = helper.getPosition();
                                        fragment.refreshUI(msg);
                                    }
                                }
                            }).onClick(v);
                            break;
                        case 5:
                            item.setAction(2);
                            new DownloadClickListener(mActivity, item, new DownloadClickListener.CallBack() {
                                @Override
                                public void callback(int action) {
                                    if (fragment != null) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        msg.obj = item;
                                        msg.arg1 = helper.getPosition();
                                        fragment.refreshUI(msg);
                                    }
                                }
                            }).onClick(v);
                            break;
                        case 4:
                            item.setAction(4);
                            new DownloadClickListener(mActivity, item, new DownloadClickListener.CallBack() {
                                @Override
                                public void callback(int action) {
                                    if (fragment != null) {
                                        Message msg = new Message();
                                        msg.what = 4;
                                        msg.obj = item;
                                        msg.arg1 = helper.getPosition();
                                        fragment.refreshUI(msg);
                                    }
                                }
                            }).onClick(v);
                            break;
                        // Any other status ignores the tap.
                        default:
                            break;
                    }
                }
            });
        }
        // Every type gets the same confirm dialog on long press. Only the delete branch taken
        // depends on iType.
        helper.setOnLongClickListener(R.id.ll_dl, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
                mMaterialDialog.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
                mMaterialDialog.setMessage("是否删除？");
                mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A downloading item is deleted through DownloadClickListener with action
                        // 3. Its refresh goes to the activity, and only from the callback after
                        // the listener runs.
                        if (iType == TYPE_DOWONLOAD_DOWNLOADING) {
                            DownloadVideoParcel down = item;
                            down.setAction(3);
                            new DownloadClickListener(mActivity, down, new DownloadClickListener.CallBack() {
                                @Override
                                public void callback(int action) {
                                    if (mActivity != null) {
                                        Message msg = new Message();
                                        msg.what = 3;
                                        msg.obj = item;
                                        msg.arg1 = helper.getPosition();
                                        mActivity.refreshUI(msg);
                                    }
                                }
                            }).onClick(v);
                        } else if (iType == TYPE_DOWONLOAD_COMPLETE) {
                            // For a completed item, the fragment is told to refresh before
                            // delAllSeason removes the season's files.
                            if (fragment != null) {
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = item;
                                msg.arg1 = helper.getPosition();
                                fragment.refreshUI(msg);
                            }
                            DownloadUtils.delAllSeason(item);
                        } else if (iType == TYPE_DOWONLOAD_PLAY) {
                            if (mActivity != null) {
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = item;
                                msg.arg1 = helper.getPosition();
                                mActivity.refreshUI(msg);
                            }
                            DownloadUtils.cancelDownloadAndDel(item);
                        }
                        // The dialog closes after any branch, including when iType matches none of
                        // them.
                        mMaterialDialog.dismiss();
                    }

                });
                mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
                mMaterialDialog.show();
                // Returning true consumes the long press, so the row's click is not also delivered
                // when the finger is lifted.
                return true;
            }
        });
    }

}
