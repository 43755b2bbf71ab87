/*
 * Gives subclasses a theme that is set while the activity is being created, and reapplies it at
 * runtime when a ChangeThemeEvent reports a change. refreshTheme then pushes the theme onto views
 * that are already built, starting from the window's decor view.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Bundle;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.eventbus.event.ChangeThemeEvent;

/**
 * <p/>
 * 支持换肤的Activity base类
 * <p/>
 */
public abstract class BaseColorActivity extends BaseActivity implements ActivityCallback {

    private static final String TAG = "BaseColorActivity";
    private boolean bChangeTheme = false;

    protected boolean bFirst = true;//是否切到前台，再次显示根据是否登录再加载某个view
    protected boolean bInitView = false;//是否已执行onCreate方法

    /**
     * The flag is cleared on every event, but the views are restyled only when the event reports
     * an actual change.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ChangeThemeEvent event) {
        bChangeTheme = false;
        if (event.isChange()) {//切换皮肤
            refreshTheme();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the superclass has finished creating, so a true value means this activity's
        // onCreate has run.
        bInitView = true;
        // The theme is applied here because, as noted on changeTheme, setTheme only works during
        // page setup.
        changeTheme();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // setTheme需要在页面初始化的时候 才能设置成功
    public void changeTheme() {
        setTheme(R.style.theme_1);
    }

    public void refreshTheme() {
        changeTheme();
        // setTheme alone does not touch views that are already inflated, so the existing view tree
        // is restyled from the decor view with the current theme.
        derson.com.multipletheme.colorUi.util.ColorUiUtil.changeTheme(getWindow().getDecorView(), getTheme());
    }
}
