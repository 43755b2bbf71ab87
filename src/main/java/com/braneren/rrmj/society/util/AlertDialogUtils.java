/*
 * Builds and shows Android alert dialogs for an Activity. The three generic builders create a
 * platform AlertDialog, attach a button only when its listener is non-null, and call show() only
 * while the activity is not finishing; they return the dialog either way. The error helpers pass
 * them a title, a message built from string resources plus a fixed error code, and an acknowledge
 * button that dismisses the dialog and, in the Exit variants, finishes the activity. The hint
 * helpers use the support-library builder and show it directly.
 */
package com.braneren.rrmj.society.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.text.TextUtils;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;

/**
 * AlertDialog的公共调用方法
 */
public class AlertDialogUtils {

    /**
     * 创建含有两个按钮的对话框
     */
    public static AlertDialog getAlertDialogWithOKCancelBtn(Activity activity, String title, String msg, String btn1, OnClickListener listener1, String btn2, OnClickListener listener2) {
        // Uses create() instead of show() on the builder so title, message and buttons can be set
        // on the dialog itself; nothing appears until the guarded show() below.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        // A null listener leaves that button out entirely, so passing two nulls yields a dialog
        // with no buttons, which the user can only cancel.
        if (listener1 != null) {
            // setButton fills the positive slot; the button text is ignored when its listener is
            // null.
            dialog.setButton(btn1, listener1);
        }
        if (listener2 != null) {
            // setButton2 fills the negative slot, so with both listeners set the dialog shows two
            // buttons.
            dialog.setButton2(btn2, listener2);
        }
        // Showing a dialog for an activity that is finishing can fail because its window is going
        // away, so the dialog is then returned unshown and callers must not assume it is visible.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 创建含有一个按钮的对话框
     */
    public static AlertDialog getAlertDialogWithOneBtn(Activity activity, String title, String msg, String btn1, OnClickListener listener1) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不消失弹框
        // Unlike the two-button variant, an outside touch cannot close this dialog, but the back
        // key still cancels it without running listener1.
        if (listener1 != null) {
            dialog.setButton(btn1, listener1);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * 创建含有一个按钮的对话框(重写onkeylisenter)
     */
    public static AlertDialog getAlertDialogWithOneBtn(Activity activity, String title, String msg, String btn1, OnClickListener listener1, OnKeyListener listener2) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不消失弹框
        if (listener1 != null) {
            dialog.setButton(btn1, listener1);
        }
        // The key listener sees key presses, including back, before the dialog handles them, and
        // returning true from it keeps the dialog from being cancelled; this lets the caller
        // decide what back does.
        if (listener2 != null) {
            dialog.setOnKeyListener(listener2);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 创建解析失败对话框
     */
    public static void createVideoParserErrorDialog(final Activity activity) {
        // The message is the error text, a full-width comma, the error-code label and a literal
        // code: here parser_error_msg + "，" + error_code + "500". Only the code and the click
        // handler differ between these helpers.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "500", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    // Dismissing only closes the dialog; the activity stays open, unlike in the
                    // Exit variants below.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 创建解析失败对话框
     */
    public static void createVideoThreadParserErrorDialog(final Activity activity) {
        // Same dialog as the one above, but with code 203 appended.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "203", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 创建解析失败对话框退出
     */
    public static void createVideoParserErrorDialogExit(final Activity activity) {

        // Same text as the code 500 dialog; the only difference is that the click handler also
        // finishes the activity.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "500", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishes the activity only after the button is pressed; pressing back
                        // cancels the dialog without reaching this listener, so the activity stays
                        // open in that case.
                        activity.finish();

                    }
                });


    }

    /**
     * 创建视频死链对话框errorCode是207
     */
    public static void createVideoDeadErrorDialog(final Activity activity) {

        // Code 207 with dismiss only, so the activity keeps running.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "207", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });


    }

    /**
     * 创建视频死链退出errorCode是209
     */
    public static void createVideoDeadErrorDialogExit(final Activity activity) {
        // Code 209, and the click handler finishes the activity.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "209", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });


    }


    /**
     * 创建视频死链退出errorCode是209
     */
    public static void createVideoDeadMediaErrorDialogExit(final Activity activity) {

        // Same text, code and click behaviour as createVideoDeadErrorDialogExit.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "209", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });


    }

    /**
     * 等级升级提示教程
     */
    public static void createUserHintDialog(final Activity activity, String message) {
        // Builds with the support-library builder and shows the dialog immediately, without the
        // isFinishing() guard, so it must only be called while the activity is alive.
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(activity);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("如何升级", new OnClickListener() {// 会员升级
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // TextUtils.isEmpty treats both a null and an empty token as logged out, which
                // sends the user to login instead of the level screen.
                if (TextUtils.isEmpty(UserSession.getInstance().token)) {// 未登录时去登录
                    ActivityUtils.goLoginActivityAndToast(activity);
                } else {
                    ActivityUtils.goMyLevelActivity(activity);
                }
            }
        }).setNegativeButton("确定", new OnClickListener() {// 返回

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * 等级升级提示教程
     */
    public static void createUserHintDialog(final Activity activity, String message, final int requestCode) {
        // Same as the two-argument version, except that the login route is given requestCode.
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(activity);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("如何升级", new OnClickListener() {// 会员升级
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (TextUtils.isEmpty(UserSession.getInstance().token)) {// 未登录时去登录
                    // requestCode is passed through unchanged; the level-screen branch does not
                    // use it.
                    ActivityUtils.goLoginActivityWithRequestCode(activity, requestCode);

                } else {
                    ActivityUtils.goMyLevelActivity(activity);
                }
            }
        }).setNegativeButton("确定", new OnClickListener() {// 返回

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * 只显示提示信息的对话框
     */
    public static void createShutupDialog(final Activity activity, String message) {
        // Has no buttons, so it closes only through the builder's default cancel behaviour, such
        // as the back key.
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(activity);
        alertDialog.setMessage(message);
        alertDialog.show();
    }


    /**
     * 创建视频死链退出errorCode是209
     */
    public static void createDramaDeadByMediaErrorDialogExit(final Activity activity, OnKeyListener onKeyListener) {

        // Back presses reach onKeyListener when it is non-null; without one, back only cancels the
        // dialog and the activity is not finished.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "209", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }, onKeyListener);


    }

    /**
     * 创建视频死链退出errorCode是209
     */
    public static void createDramaDeadByUrlErrorDialogExit(final Activity activity, OnKeyListener onKeyListener) {

        // Same dialog, code 209 and handlers as the media variant above.
        AlertDialogUtils.getAlertDialogWithOneBtn(
                activity,
                activity.getResources().getString(R.string.parser_error_title),
                activity.getResources().getString(R.string.parser_error_msg) + "，" + activity.getResources().getString(R.string.error_code) + "209", activity.getResources().getString(R.string.i_known), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }, onKeyListener);


    }

}
