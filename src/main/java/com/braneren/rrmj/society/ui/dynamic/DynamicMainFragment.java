/*
 * Sets up the main posts page: a pager whose only registered page, at index 0, is a recommended
 * DynamicBaseFragment. It also shows a back button and attaches a gesture detector to the title.
 * Button clicks are handled here before the base class sees them. Activity results are forwarded
 * to the UMeng share API as well as to the base class.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.content.Intent;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseViewGroupFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 动态主fragment界面
 */
public class DynamicMainFragment extends BaseViewGroupFragment {
    private static final String TAG = "DynamicMainFragment";
    DynamicBaseFragment dynamicBaseFragment;

    /**
     * 初始化界面数据
     */
    @Override
    public void initDatas() {
        // Only index 0 is put in mPageReferenceMap. setFragment can still ask the pager for index
        // 1.
        dynamicBaseFragment = DynamicBaseFragment.newInstance(DynamicBaseFragment.TYPE_RECOMMENDED);
        mPageReferenceMap.put(0, dynamicBaseFragment);
    }

    /**
     * 显示界面
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_dynamic_main;
    }

    /**
     * 控件加载
     */
    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);//显示返回
        TextView tv_title = (TextView) findViewById(R.id.tv_title);//标题
        // 标题的手势监听
        GestureDetector detector = new GestureDetector(mActivity, new DynamicGestureListener(this));
        // The title is made clickable, and its touch events are passed to DynamicTouchListener
        // together with the detector, which reports gestures to DynamicGestureListener.
        tv_title.setClickable(true);
        tv_title.setOnTouchListener(new DynamicTouchListener(this,detector));
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * 按钮点击事件处理
     *
     * @param v 对应点击控件的View
     */
    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_add_focus:
                ActivityUtils.goDynamicAddFollowActivity(mActivity);
                break;
            default:
                break;
        }

        // The base class handles the click after the switch above, including for ids handled here.
        super.btnClickEvent(v);
    }

    /**
     * 根据被选择的控件切换页面
     *
     * @param checkId 被选择对应控件的id
     */
    private void setFragment(int checkId) {
        // rbtn_left selects page 0 and rbtn_middle selects page 1. Any other id changes no page,
        // but refresh still runs.
        if (checkId == R.id.rbtn_left) {
            mViewPager.setCurrentItem(0);
        } else if (checkId == R.id.rbtn_middle) {
            mViewPager.setCurrentItem(1);
        }
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so that UMeng share flows started from this fragment get their
        // callbacks.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

}
