/*
 * Shows the message-centre menu with an unread badge for each category and opens each category's
 * list. onCreate sets the layout and title, then initView reads six counts from the launching
 * Intent and fills the matching badges. initView must run before btnClickEvent, which uses the
 * same TextView fields. On a row tap the user must be logged in: the row's badge is hidden, the
 * list screen is opened, and two of the rows also report an action event. Otherwise loginActivity
 * is called.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 我的消息通知
 */
public class MyMessageActivity extends BaseActivity {

    /**
     * Badge views assigned in initView: PLnum for replies, Mynum for mentions, FSnum for fans,
     * Znum for likes, DSnum for rewards and system for system messages.
     */
    private TextView tv_tongzhi_PLnum,tv_tongzhi_Mynum,tv_tongzhi_FSnum,tv_tongzhi_Znum,tv_tongzhi_DSnum,tv_tongzhi_system;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        setContentTitle("");
        initView();
    }

    /**
     * 初始化界面数据
     */
    public void initView() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which hides that badge.
        int zhan = intent.getIntExtra("key_string_lick", 0);//点赞
        int reply = intent.getIntExtra("key_string_reply", 0);//回复
        int fansNum = intent.getIntExtra("key_string_fans", 0);//新粉丝
        int shangNum = intent.getIntExtra("key_string_reward", 0);//赏
        int atNum = intent.getIntExtra("key_string_at", 0);//@提醒
        int systemNum = intent.getIntExtra("key_string_sys", 0);//系统消息
        tv_tongzhi_PLnum = (TextView) findViewById(R.id.tv_tongzhi_PLnum);
        tv_tongzhi_Mynum = (TextView) findViewById(R.id.tv_tongzhi_Mynum);
        tv_tongzhi_FSnum = (TextView) findViewById(R.id.tv_tongzhi_FSnum);
        tv_tongzhi_Znum = (TextView) findViewById(R.id.tv_tongzhi_Znum);
        tv_tongzhi_DSnum = (TextView) findViewById(R.id.tv_tongzhi_DSnum);
        tv_tongzhi_system = (TextView) findViewById(R.id.tv_tongzhi_system);

        // Each badge is shown with its count only when the count is positive, so a count of 3
        // shows '3'. Zero or negative counts hide the badge with INVISIBLE, which keeps the row
        // layout unchanged.
        if (zhan > 0) {
            tv_tongzhi_Znum.setVisibility(View.VISIBLE);
            tv_tongzhi_Znum.setText(String.valueOf(zhan));
        } else {
            tv_tongzhi_Znum.setVisibility(View.INVISIBLE);
        }
        if (reply > 0) {
            tv_tongzhi_PLnum.setVisibility(View.VISIBLE);
            tv_tongzhi_PLnum.setText(String.valueOf(reply));
        } else {
            tv_tongzhi_PLnum.setVisibility(View.INVISIBLE);
        }
        if (fansNum > 0) {
            tv_tongzhi_FSnum.setVisibility(View.VISIBLE);
            tv_tongzhi_FSnum.setText(String.valueOf(fansNum));
        } else {
            tv_tongzhi_FSnum.setVisibility(View.INVISIBLE);
        }
        if (shangNum > 0) {
            tv_tongzhi_DSnum.setVisibility(View.VISIBLE);
            tv_tongzhi_DSnum.setText(String.valueOf(shangNum));
        } else {
            tv_tongzhi_DSnum.setVisibility(View.INVISIBLE);
        }
        if (atNum > 0) {
            tv_tongzhi_Mynum.setVisibility(View.VISIBLE);
            tv_tongzhi_Mynum.setText(String.valueOf(atNum));
        } else {
            tv_tongzhi_Mynum.setVisibility(View.INVISIBLE);
        }
        if (systemNum > 0) {
            tv_tongzhi_system.setVisibility(View.VISIBLE);
            tv_tongzhi_system.setText(String.valueOf(systemNum));
        } else {
            tv_tongzhi_system.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshUI(Message msg) {}

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        // Row ids pair with badges as follows: rl_my_pen with PLnum, rl_my_zan with Znum,
        // rl_my_dashang with DSnum, rl_my_comment with Mynum, rl_my_favour with FSnum and
        // rl_my_system with system.
        switch (view.getId()) {
            case R.id.rl_my_pen:// 我的评论
                if (isLogin()) {
                    // Only the badge view is hidden and the Intent's counts are left as they were,
                    // so the badge becomes visible again only if initView runs again.
                    tv_tongzhi_PLnum.setVisibility(View.INVISIBLE);
                    ActivityUtils.goMyCommentActivity(mActivity);
                    ActionEventReporter.report(new ActionEvent(4010001L));
                } else {
                    // When the user is not logged in, the badge stays and loginActivity is called
                    // instead of opening the list.
                    loginActivity();
                }
                break;
            case R.id.rl_my_zan:// 我的赞
                if (isLogin()) {
                    tv_tongzhi_Znum.setVisibility(View.INVISIBLE);
                    // Here the event is reported before navigation; in the comment case it is
                    // reported after.
                    ActionEventReporter.report(new ActionEvent(4010002L));
                    ActivityUtils.goMyLikeActivity(mActivity);
                } else {
                    loginActivity();
                }
                break;

            case R.id.rl_my_dashang:// 我的打赏
                if (isLogin()) {
                    tv_tongzhi_DSnum.setVisibility(View.INVISIBLE);
                    ActivityUtils.goMyRewardActivity(mActivity);
                } else {
                    loginActivity();
                }


                break;

            case R.id.rl_my_comment:// @我的

                if (isLogin()) {
                    tv_tongzhi_Mynum.setVisibility(View.INVISIBLE);
                    ActivityUtils.goMyAtActivity(mActivity);
                } else {
                    loginActivity();
                }


                break;
            case R.id.rl_my_favour:// 我的粉丝
                if (isLogin()) {
                    tv_tongzhi_FSnum.setVisibility(View.INVISIBLE);
                    ActivityUtils.goMyFensiActivity(mActivity);
                } else {
                    loginActivity();
                }

                break;
            // System messages open through goSystemActivity and report no event.
            case R.id.rl_my_system:

                if (isLogin()) {
                    tv_tongzhi_system.setVisibility(View.INVISIBLE);
                    ActivityUtils.goSystemActivity(mActivity);
                } else {
                    loginActivity();
                }
                break;

            default:
                break;
        }
    }

}
