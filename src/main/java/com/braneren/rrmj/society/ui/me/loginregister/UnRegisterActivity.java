/*
 * Offers a choice after a social login that has no linked account. onCreate registers the activity
 * with ActivityHelper, reads a platform index and an SnsUserInfoParcel from the intent, and titles
 * the screen for that platform. The "new" button only finishes the activity through
 * ActivityHelper. The "old" button opens the account screen with the parcel and then finishes.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityHelper;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

public class UnRegisterActivity extends BaseColorActivity {

    private Button btn_sns_login_new;
    private Button btn_sns_login_old;
    private TextView tvTitle;
    private int fromType = 0;
    private SnsUserInfoParcel parcel = new SnsUserInfoParcel();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister);
        ActivityHelper.addActivity(this);
        // A missing extra gives 0, so the title defaults to WeChat; 1 gives Weibo and 2 gives QQ,
        // while any other value leaves the layout's title unchanged.
        this.fromType = this.getIntent().getIntExtra("key_integer", 0);
        this.parcel = (SnsUserInfoParcel) getIntent().getExtras().get("key_parcel");
        // Must run before the switch, because tvTitle is only assigned in init.
        init();
        switch (fromType) {
            case 0:
                tvTitle.setText("微信账号登录");
                break;
            case 1:
                tvTitle.setText("微博账号登录");
                break;
            case 2:
                tvTitle.setText("QQ账号登录");
                break;
        }
    }

    public void init() {
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
    }

    @Override
    public void btnClickEvent(final View v) {
        // Base handling runs first; the cases below then act on the same click.
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                this.finish();
                break;
            case R.id.btn_sns_login_new:
                ActivityHelper.finishActivity(mActivity);
                break;
            case R.id.btn_sns_login_old:
                // The parcel is passed on unchanged before this screen is finished.
                ActivityUtils.goRegisterAccountActivityAndTypeAndPracel(mActivity, parcel);
                ActivityHelper.finishActivity(mActivity);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(final Message msg) {

    }
}
