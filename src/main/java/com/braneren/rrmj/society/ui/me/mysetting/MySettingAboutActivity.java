/*
 * Shows the about screen and fills a TextView with this package's version name, read from
 * PackageManager.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;

/**
 * 关于
 */
public class MySettingAboutActivity extends BaseColorActivity {
    private static final String TAG = MySettingAboutActivity.class.getSimpleName();
    /**
     * 显示版本号
     */
    private TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_about);
        setContentTitle("");
        tv = (TextView) findViewById(R.id.tv_version);
        try {
            // Appending "" turns a null versionName into the text "null" rather than failing.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 16384).versionName+ "";
            tv.setText(versionName);
        } catch (Exception e) {
            // Any lookup failure is only logged, and the TextView keeps the text from its layout.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }
}
