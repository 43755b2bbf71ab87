/*
 * Base fragment that inflates a layout chosen by the subclass, binds it with ButterKnife, and owns
 * a shared progress dialog. The host is captured in onAttach, and the handler, EventBus
 * registration and dialog are created in onCreate. The view is built in onCreateView, so the view
 * helpers work only after that step. Handler messages are passed, together with mHandlerCallBack,
 * to a BaseHandler. Visibility changes report page start and end to two analytics SDKs and pause
 * or resume Glide loads. onDestroy unregisters from EventBus, dismisses the dialog and cancels
 * tagged requests.
 */
package com.braneren.rrmj.society.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.NullEvent;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public abstract class BaseFragment extends Fragment implements ActivityCallback {

    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach by a cast, so the host activity must extend BaseActivity or attaching throws
     * ClassCastException.
     */
    public BaseActivity mActivity;
    /**
     * Stays null until onCreate, so calling showProgress before then throws NullPointerException.
     */
    public FragmentHandler mHandler = null;
    /**
     * Built at field initialisation, so it exists before onCreate creates the handler that hands
     * it to BaseHandler.
     */
    protected BaseHandler.IHandlerCallBack mHandlerCallBack = new FragmentHandlerCallback(this);
    protected Date mDate = new Date();
    private View mView;
    private ProgressDialog mLoadDialog = null;
    public boolean bFirst = true;//是否切到前台，再次显示根据是否登录再加载某个view
    public boolean bInitView = false;//是否执行onCreateView方法，如果没有执行onCreateView，说明为空，就不用刷新view

    /**
     * Wall-clock milliseconds taken in onCreate; getEnterTime exposes it.
     */
    private long enterTime;

    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment in
     * memory. Once it is collected, further messages are silently dropped.
     */
    public static final class FragmentHandler extends Handler {
        private WeakReference<BaseFragment> fragmentRef = null;

        public FragmentHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // A new dispatcher is built for each message and given the fragment's current
                // handler and callback, so it does the actual routing.
                final BaseHandler messageDispatcher = new BaseHandler(fragment.mHandler, fragment.mHandlerCallBack);
                messageDispatcher.handleMessage(msg);
            }
        }
    }



    @SuppressWarnings("unused")
    public void onEvent(NullEvent event) {
    }

    public void cancelDialogListerner() {
    }

    public void onPeekOut() {
    }

    public abstract void refreshUI(Message msg);

    public void handleNetworkError(Message msg) {
        showDialog(false);
    }

    /**
     * Precondition: mLoadDialog exists, which means onCreate has run. Showing is skipped while the
     * host is finishing, because attaching a dialog window to a finishing activity can fail.
     */
    final void showDialog(boolean isShow) {
        if (isShow) {
            if (!mActivity.isFinishing()) {
                mLoadDialog.show();
            }
        } else {
            if (mLoadDialog.isShowing())
                mLoadDialog.dismiss();
        }
    }

    /**
     * The text is updated only while the dialog is visible. msg.obj must be a String, or the cast
     * throws ClassCastException.
     */
    final void handlerDialog(Message msg) {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.setMessage((String) msg.obj);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in this order so that the handler exists before EventBus can deliver
        // events to this fragment. superInit needs getActivity, which is non-null after onAttach.
        enterTime = System.currentTimeMillis();
        mHandler = new FragmentHandler(this);
        EventBus.getDefault().register(this);
        superInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, no view is inflated: bInitView stays false and mView stays null.
        // findViewById and the header setters would then throw NullPointerException.
        if (container == null) {
            return null;
        }
        bInitView = true;
        // The default getLayoutResID returns 0, so any subclass that shows a view must override it
        // with a real layout id.
        mView = inflater.inflate(getLayoutResID(), container, false);
        // Binding happens before initViews, so subclasses can use bound fields there.
        ButterKnife.bind(this, mView);
        initViews();
        return mView;
    }

    public long getEnterTime() {
        return enterTime;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate.
        EventBus.getDefault().unregister(this);

        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }

        // Asks the application to cancel pending requests filed under each of these tag strings,
        // so no responses arrive after the fragment is destroyed.
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentVOLLEY_TAG_TWO");
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentVOLLEY_TAG_THREE");
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentVOLLEY_TAG_FOUR");
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentvVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentvVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests((Object) "BaseFragmentvVOLLEY_TAG_MAIN_ONE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runtime subclass name is used as the page name, so each fragment type is tracked
        // separately; onPause ends the same page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Image loads for this fragment run only while it is resumed; onPause pauses them.
        Glide.with(this).resumeRequests();
        TCAgent.onPageStart(this.getActivity(), this.getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        Glide.with(this).pauseRequests();
        TCAgent.onPageEnd(this.getActivity(), this.getClass().getSimpleName());
    }

    protected int getLayoutResID() {
        return 0;
    }

    protected void initViews() {
    }

    /**
     * Looks only inside this fragment's own inflated view, not the activity's.
     */
    public View findViewById(int resId) {
        return mView.findViewById(resId);
    }

    public void setContentTitle(String title) {
        // A null or empty title leaves the current text unchanged. Layouts without a header title
        // view are ignored.
        if (!TextUtils.isEmpty(title) && findViewById(R.id.tv_header_title) != null) {
            ((TextView) findViewById(R.id.tv_header_title)).setText(title);
        }
    }

    public void setLeftImageButtonSrc(int resID) {
        // An id of 0 or below means "no image", so the button keeps its current visibility and
        // image.
        if (resID > 0) {
            if (findViewById(R.id.ibtn_back) != null) {
                findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
                ((ImageButton) findViewById(R.id.ibtn_back)).setImageResource(resID);
            }
        }
    }

    public void setRightImageButtonSrc(int resID) {
        if (resID > 0) {
            if (findViewById(R.id.ibtn_sure) != null) {
                findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
                ((ImageButton) findViewById(R.id.ibtn_sure)).setImageResource(resID);
            }
        }
    }

    /**
     * Casts ibtn_sure to Button, while setRightImageButtonSrc casts the same id to ImageButton.
     * Which of the two works depends on the view type in the layout, and the other throws
     * ClassCastException.
     */
    public void setRightButtonText(int resID) {
        if (resID > 0) {
            if (findViewById(R.id.ibtn_sure) != null) {
                findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.ibtn_sure)).setText(resID);
            }
        }
    }

    public void setRightButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (findViewById(R.id.ibtn_sure) != null) {
                findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.ibtn_sure)).setText(text);
            }
        }
    }

    /**
     * 请在执行onCreate方法中使用该方法，否则getActivity为空
     */
    private void superInit() {
        // Runs from onCreate, after onAttach, so getActivity is non-null at this point.
        mLoadDialog = CommonUtils.createDialog(getActivity(), getString(R.string.dialog_msg_processing));
        mLoadDialog.setOnCancelListener(new FragmentDialogCancelListener(this));
    }

    /**
     * Shows the dialog at once if it is not already showing and the fragment is attached, then
     * replaces its text.
     */
    public void setDialogMessage(String message) {
        if (!mLoadDialog.isShowing() && !isDetached()) {
            mLoadDialog.show();
        }
        if (mLoadDialog != null) {
            mLoadDialog.setMessage(message);
        }
    }

    /**
     * The change goes through mHandler instead of touching the dialog directly. For example,
     * showProgress(false, "x") first queues the hide message, then setDialogMessage shows the
     * dialog right away, and the queued hide dismisses it afterwards.
     */
    public void showProgress(boolean isShow) {
        // 187: show the dialog, 204: hide it
        mHandler.sendEmptyMessage(isShow ? 187 : 204);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showProgress(boolean isShow, int messageResId) {
        showProgress(isShow);
        setDialogMessage(getString(messageResId));
    }

    public void showProgress(boolean isShow, String msg) {
        showProgress(isShow);
        setDialogMessage(msg);
    }

    /**
     * Forwards the click to each child that is both visible and marked visible to the user.
     * Children must extend BaseFragment, and each child passes the click on to its own children
     * the same way.
     */
    public void btnClickEvent(View view) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment child : fragments) {
                if (child != null && child.isVisible() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).btnClickEvent(view);
                }
            }
        }
    }

    /**
     * 设置bFirst的值
     */
    public void setFirst(boolean first) {
        bFirst = first;
    }

    /**
     * 登录方法
     */
    public void loginActivity() {
        ActivityUtils.goLoginActivity(mActivity);
    }

    /**
     * 检测是否登录
     *
     * @return true， 登录， false，没有登录
     */
    public boolean isLogin() {
        // A null or empty session token counts as logged out.
        return !TextUtils.isEmpty(UserSession.getInstance().token);
    }

    public String getStringWithException(int resourceID) {
        String text = "";
        // Returns "" when the fragment is neither added nor visible, so resources are not read
        // from a fragment with no host.
        if (isAdded() || isVisible()) {
            text = getResources().getString(resourceID);
        }
        return text;
    }

    public String getStringWithException(int resourceID, Object... formatArgs) {
        String text = "";
        if (isAdded() || isVisible()) {
            text = getResources().getString(resourceID, formatArgs);
        }
        return text;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(EditText et) {
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getStatusBarHeight() {
        Resources resources = mActivity.getResources();
        // Looks up the platform's status_bar_height dimension by name. If it is missing, the id is
        // 0 and the next call throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
