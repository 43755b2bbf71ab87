/*
 * Opens the customer-service chat through SobotApi and finishes at the end of onCreate, without
 * setting a layout. It fills an Information object from UserSession: the id only when non-zero,
 * and name and phone only when non-empty. It then sets a fixed chat title and reads the app key
 * from the SOBOT_APPKEY entry of the manifest meta-data.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 我的服务：带上当前用户的资料打开在线客服，本页随即关闭
 */
public class MyServerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information userInfo = new Information();
        UserSession session = UserSession.getInstance();
        if (session.userId != 0) {
            userInfo.setUid(String.valueOf(session.userId));
        }
        if (!TextUtils.isEmpty(session.nickName)) {
            userInfo.setUname(session.nickName);
        }
        if (!TextUtils.isEmpty(session.userPhone)) {
            userInfo.setTel(session.userPhone);
        }
        SobotApi.setChatTitleDisplayMode(mActivity, SobotChatTitleDisplayMode.ShowFixedText, "");
        try {
            // 合作方客服账号appKey
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String appKey = info.metaData == null ? null : info.metaData.getString("SOBOT_APPKEY");
            // Without a key the chat is not started, but the activity still finishes below.
            if (!TextUtils.isEmpty(appKey)) {
                userInfo.setAppkey(appKey);
                SobotApi.startSobotChat(mActivity, userInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // finish runs on every path, including a failed package lookup, so this page does not stay
        // open.
        finish();
    }

    @Override
    public void refreshUI(Message msg) {
    }
}
