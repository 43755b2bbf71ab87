/*
 * Hosts the topic home screen: it sets the title to "话题" and supplies a TopicMainFragment as its
 * fragment.
 */
package com.braneren.rrmj.society.ui.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;

public class TopicMainActivity extends BaseFragmentActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitle("话题");
    }

    @Override
    protected Fragment createFragment() {
        return new TopicMainFragment();
    }
}
