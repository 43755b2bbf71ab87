/*
 * Lets the user pick a colour theme from a grid, keeping the stored theme number (1-based) in step
 * with the grid position (0-based) held in turn. A tap on a new cell moves the adapter's
 * highlight; if the stored theme really changes, it saves it, reapplies the theme and broadcasts a
 * ChangeThemeEvent.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.ChooseColorAdapter;
import com.braneren.rrmj.society.config.SettingConfig;
import com.braneren.rrmj.society.eventbus.event.ChangeThemeEvent;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;

import de.greenrobot.event.EventBus;

/**
 * 主题切换界面
 *
 */
public class MySettingColorActivity extends BaseColorActivity {

    private GridView gridView;
    private ChooseColorAdapter adapter;
    private TextView tv_tittle;
    /**
     * Grid position of the current theme; the initial 12 is always replaced in onCreate before any
     * click can read it.
     */
    private int turn = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_color);
        setContentTitle(getTitle().toString());

        // Stored themes count from 1 and grid cells from 0, so a stored theme 3 highlights cell 2.
        turn = SettingConfig.getInstance().getTheme() - 1;

        adapter = new ChooseColorAdapter(this);
        adapter.setTurn(turn);
        gridView = (GridView) findViewById(R.id.gv_chooseColor);
        // A transparent selector hides the GridView's own press highlight, so the adapter's turn
        // value alone marks the chosen cell.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the cell that is already chosen changes nothing and posts no event.
                if (position == turn) {
                    //do nothing
                } else {
                    turn = position;
                    adapter.setTurn(turn);
                    adapter.notifyDataSetChanged();
                    // Position 4 maps back to theme 5; saving, refreshing and posting happen only
                    // when this differs from the stored value, so a repeat choice does no work.
                    if (position + 1 != SettingConfig.getInstance().getTheme()) {
                        SettingConfig.getInstance().setTheme(position + 1);
                        refreshTheme();
                        // 主题切换成功 ,发送事件
                        EventBus.getDefault().post(new ChangeThemeEvent(true));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {

            // The header back button closes the screen the same way the system back key does.
            case R.id.ibtn_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
