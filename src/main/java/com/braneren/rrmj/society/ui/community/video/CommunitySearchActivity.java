/*
 * Shows the community search layout; its view setup and refresh handler are empty, so the screen
 * displays only what the layout itself defines.
 */
package com.braneren.rrmj.society.ui.community.video;

import android.os.Bundle;
import android.os.Message;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;

public class CommunitySearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communitysearch);

        initView();
    }

    private void initView() {

    }

    @Override
    public void refreshUI(Message msg) {

    }
}
