/*
 * Menu screen for the user's activity lists: each of four rows opens DynamicContentActitity with
 * its own actionFlag, but only when a user is signed in.
 */
package com.braneren.rrmj.society.ui.me.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

public class MyDynamicMainActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic_main);
        setContentTitle("");
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * The superclass sees every click first. Rows then map to flags 1 to 4; for example, rl_my_zan
     * sends 3, which DynamicContentActitity turns into getMyZanUrl. When isLogin is false, the
     * login screen opens instead and no list is launched.
     */
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_my_Topic://我的帖子
               if(isLogin()){
                   ActivityUtils.goDynamicContentActitity(mActivity,1);
               }else{
                   loginActivity();
               }
                break;
            case R.id.rl_my_pen://我发表的
                if(isLogin()){
                    ActivityUtils.goDynamicContentActitity(mActivity,2);
                }else{
                    loginActivity();
                }
                break;
            case R.id.rl_my_zan://我赞的
                if(isLogin()){
                    ActivityUtils.goDynamicContentActitity(mActivity,3);
                }else{
                    loginActivity();
                }
                break;
            case R.id.rl_my_dashang:
                if(isLogin()){
                    ActivityUtils.goDynamicContentActitity(mActivity,4);
                }else{
                    loginActivity();
                }
                break;
            default:
                break;
        }
    }
}
