/*
 * Hosts the comment list for one season. It reads the season id from the "key_long" intent extra
 * (default 0), links the CommentLayoutView to this activity, adds a CommentFragment for that id to
 * flyt_fragmet with the "SEASON" kind, and wires up the back button and header title.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.TV.detail.CommentFragment;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

public class DramaCommentActivity extends BaseActivity {

    private long seasonID;
    public CommentLayoutView commentLayoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_comment);
        seasonID = this.getIntent().getLongExtra("key_long", 0);
        commentLayoutView = (CommentLayoutView) this.findViewById(R.id.view_comment);
        // Both this view and the back button and title below are null-checked, so the layout may
        // leave them out.
        if (commentLayoutView != null) {
            commentLayoutView.setBaseActivity(mActivity);
        }
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
        CommentFragment commentFragment = CommentFragment.newInstance(seasonID, false, "SEASON");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flyt_fragmet, commentFragment)
                .commit();
        }
        if (this.findViewById(R.id.ibtn_back) != null) {
            this.findViewById(R.id.ibtn_back).setOnClickListener(new BackClickListener(this));
        }
        TextView title = (TextView)this.findViewById(R.id.tv_header_title);
        if (title != null) {
            title.setText("评论");
        }

    }

    @Override
    public void refreshUI(Message msg) {

    }
}
