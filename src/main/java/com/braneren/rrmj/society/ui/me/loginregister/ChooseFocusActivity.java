/*
 * Runs a two-page registration step in a ViewPager that cannot be swiped. Page 0 collects series
 * ids through showMes, and page 1 collects group ids through showActor. refreshUI swaps the
 * visible next and skip buttons on NEXT_CAN_CLICK and NEXT_CANT_CLICK, storing the map from
 * msg.obj. On page 0, next or skip moves to page 1 and broadcasts the chosen series ids, or an
 * empty string, under ACTION_NAME. On page 1, next sends the chosen group ids to the server, or
 * closes the login and register screens when there are none.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityMng;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注番剧
 */
public class ChooseFocusActivity extends BaseColorActivity implements RegisterChooseFocusPlayFragment.MyListener, RegisterChooseFocusActorFragment.ActorListener {

    public NoScrollViewPager viewPager;
    public int currentPage = 0;
    /**
     * Message codes handled in refreshUI: one reveals the next button, the other reveals the skip
     * button.
     */
    public static final int NEXT_CAN_CLICK = 101;
    public static final int NEXT_CANT_CLICK = 102;
    /**
     * These are static, so the latest series string, group string and category map stay readable
     * across instances until they are overwritten.
     */
    public static String seriesIdArr = "";
    public static String groupsIdArr = "";
    public static HashMap<Integer, String> categoryIdHashMap = new HashMap<>();

    private Button btnLeft, btnRight;
    private TextView tvTitle;
    private Button btnPass;
    /**
     * Stays empty until onCreate loads the button labels, and initView reads it at currentPage.
     */
    private String[] operationStr = new String[0];
    private BaseFragment[] fragments;
    /**
     * Ids are kept in the order they were picked, and the same id can be added twice.
     */
    private ArrayList<Long> seriesId = new ArrayList<Long>();
    private ArrayList<Long> GroupsId = new ArrayList<Long>();

    /**
     * The broadcast action string; receivers must register this exact action to get the series
     * ids.
     */
    private final String ACTION_NAME = "发送广播";
    public String Token = "";
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

    @Override
    public void showMes(long index, int type) {
        if (type == 1) {
            seriesId.add(index);
        }
        if (type == 0) {
            seriesId.remove(seriesId.indexOf(index));
        }

    }

    @Override
    public void showActor(long index, int type) {
        if (type == 2) {
            GroupsId.remove(GroupsId.indexOf(index));
        }
        if (type == 3) {
            GroupsId.add(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_focus);
        ActivityMng.addRegisterActivity(this);
        // The token from the launching intent is later sent with the group request.
        Token = getIntent().getStringExtra("key_string");
        operationStr = getResources().getStringArray(R.array.choose_focus_navigation_btn);
        // The array order is the page order: series choice at page 0, actor or group choice at
        // page 1.
        fragments = new BaseFragment[] { new RegisterChooseFocusPlayFragment(), new RegisterChooseFocusActorFragment() };
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
        tvTitle.setText(getString(R.string.register_text_tittle));

        btnLeft = (Button) findViewById(R.id.btn_left);
        btnLeft.setVisibility(View.GONE);
        btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.INVISIBLE);
        // Needs operationStr to have an entry at currentPage. The label then becomes "下一步", and
        // the button stays hidden until NEXT_CAN_CLICK shows it.
        btnRight.setText(operationStr[currentPage]);
        btnRight.setText("下一步");
        btnRight.setTextColor(getResources().getColor(R.color.color_white));
        btnRight.setVisibility(View.GONE);
        btnPass = (Button) findViewById(R.id.btn_pass);
        btnPass.setVisibility(View.VISIBLE);
        btnPass.setText("跳过");
        btnPass.setTextColor(getResources().getColor(R.color.color_white));

        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        // Swiping is disabled, so pages change only through setCurrentItem in btnClickEvent.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new ViewPagerFrameAdapter(getSupportFragmentManager()));
    }

    private class ViewPagerFrameAdapter extends FragmentPagerAdapter {

        public ViewPagerFrameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances created in onCreate.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

    }

    @Override
    public void refreshUI(Message msg) {
        // Both cases replace the static categoryIdHashMap with msg.obj, which must be a
        // HashMap<Integer, String> for the unchecked cast.
        switch (msg.what) {
        case NEXT_CAN_CLICK:
            btnPass.setVisibility(View.INVISIBLE);
            categoryIdHashMap = (HashMap<Integer, String>) msg.obj;
            btnRight.setVisibility(View.VISIBLE);

            break;

        case NEXT_CANT_CLICK:
            btnPass.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.INVISIBLE);
            categoryIdHashMap = (HashMap<Integer, String>) msg.obj;

            break;

        default:
            break;
        }
    }

    @Override
    public void btnClickEvent(final View view) {
        switch (view.getId()) {
        case R.id.btn_right:
            // From page 0: moves to page 1, relabels next with operationStr[1] (so the array needs
            // at least two entries), and broadcasts the selected series.
            if (currentPage < 1) {
                btnRight.setTextColor(getResources().getColor(R.color.color_white));
                btnRight.setClickable(true);
                currentPage++;
                viewPager.setCurrentItem(currentPage);
                btnRight.setText(operationStr[currentPage]);
                sendSeriesIdArr(1);
            } else if (currentPage == 1) {
                if (GroupsId.size() != 0) {
                    // Joins the ids with commas and drops the final comma. For example, [7, 12]
                    // becomes "7,12," and then "7,12".
                    groupsIdArr = "";
                    for (int i = 0; i < GroupsId.size(); i++) {
                        groupsIdArr = groupsIdArr + String.valueOf(GroupsId.get(i)) + ",";
                        Log.i("focuslog", "ChooseFocusActivity-btnClickEvent-groupsIdArr:" + String.valueOf(GroupsId.get(i)));
                    }
                    groupsIdArr = groupsIdArr.substring(0, groupsIdArr.length() - 1);
                    requestDefaultActor(Token, groupsIdArr);

                } else {
                    // With no group chosen, the login and register screens are closed and
                    // LoginOrExitEvent(true) is posted, and no result code is set.
                    ActivityMng.addLoginActivity(mActivity);
                    ActivityMng.addRegisterActivity(mActivity);
                    ActivityMng.closeRegisterActivity();
                    ActivityMng.closeLoginActivity();
                    EventBus.getDefault().post(new LoginOrExitEvent(true));
                }

            }
            break;
        case R.id.btn_pass:
            // Skip on page 0 broadcasts an empty series list. Skip on page 1 sets the login result and
            // closes the login and register screens without posting an event.
            if (currentPage < 1) {
                currentPage++;
                viewPager.setCurrentItem(currentPage);
                // On page 0, skip relabels the skip button itself, not btnRight.
                btnPass.setText(operationStr[currentPage]);
                sendSeriesIdArr(0);
            } else if (currentPage == 1) {
                setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
                ActivityMng.addLoginActivity(mActivity);
                ActivityMng.addRegisterActivity(mActivity);
                ActivityMng.closeRegisterActivity();
                ActivityMng.closeLoginActivity();
            }
            break;

        default:
            break;

        }
        // The base handler runs after this switch for every click.
        super.btnClickEvent(view);
    }

    /**
     * Type 1 joins the selected series ids into the static seriesIdArr and sends it. Any other
     * type sends an empty string. Type 1 needs at least one selected id, because an empty string
     * makes substring(0, -1) throw.
     */
    public void sendSeriesIdArr(int type) {
        Intent intent = new Intent(ACTION_NAME);
        if (type == 1) {
            seriesIdArr = "";
            for (int i = 0; i < seriesId.size(); i++) {
                seriesIdArr = seriesIdArr + String.valueOf(seriesId.get(i)) + ",";
            }
            seriesIdArr = seriesIdArr.substring(0, seriesIdArr.length() - 1);
            intent.putExtra("SeriesIdArr", seriesIdArr);

        } else {
            intent.putExtra("SeriesIdArr", "");

        }
        sendBroadcast(intent);
    }

    /** 添加关注组请求的volley标志 */
    private static final String VOLLEY_TAG_INIT_NEW_RELATION = ChooseFocusActivity.class.getSimpleName() + "_VOLLEY_TAG_INIT_NEW_RELATION";

    /**
     * Shows progress, then posts the token and the comma-joined group ids. On success it sets
     * LOGIN_SUCCESS_RESULT_CODE and closes the login and register screens. On failure it shows the
     * code as a toast and stays on this page.
     */
    private void requestDefaultActor(String token, String groupIdStr) {
        showProgress(true);
        MyVolleyRequest request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserAddFocusGroupURL(), RrmjApiParams.getGroupsFocusParam(token, groupIdStr),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean isSuccess, String code, JsonObject response) {
                        // Progress is hidden for both results here, and handleNetworkError hides
                        // it when the request fails at network level.
                        showProgress(false);
                        if (isSuccess) {
                            setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
                            ActivityMng.addLoginActivity(mActivity);
                            ActivityMng.addRegisterActivity(mActivity);
                            ActivityMng.closeRegisterActivity();
                            ActivityMng.closeLoginActivity();
                        } else {
                            ToastUtils.showShort(mActivity, code);
                        }
                    }

                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_INIT_NEW_RELATION);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        showProgress(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a group request still queued under this tag, so its callback does not touch this
        // destroyed activity.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_INIT_NEW_RELATION);
    }

    /**
     * Returns the token taken from the intent, which is null when the launching intent had no
     * "key_string" extra.
     */
    public String getToken() {
        return Token;
    }

}
