/*
 * Picks one news fragment from the integer "key_integer" extra and re-notifies that fragment each
 * time the activity resumes. createFragment maps 0, 1 and 2 to the review, rating and schedule
 * fragments, and any other value falls back to review. onResume sends message 170 to the fragment
 * in the container. The fragments use that message to start their first load.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;

public class NewsBaseActivity extends BaseFragmentActivity {

	private int iType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	public void onResume() {
		super.onResume();
		// Skipped when no fragment is in the container yet, so no message is sent before one
		// exists.
		if (fragmentManager.findFragmentById(R.id.id_fragment_container) != null) {
			// let the fragment know the activity was resumed
			Message msg = Message.obtain();
			msg.what = 170;
			((BaseFragment) fragmentManager.findFragmentById(R.id.id_fragment_container)).refreshUI(msg);
		}
	}

	@Override
	protected Fragment createFragment() {
		if (getIntent() != null) {
			// A missing extra gives 0, which is TYPE_REVIEW_INT and selects the criticism
			// fragment.
			iType = getIntent().getIntExtra("key_integer", 0);
		}
		BaseFragment fragment = null;
		switch (iType) {
		case NewsBaseFragment.TYPE_REVIEW_INT:
			this.setContentTitle("");
			fragment = new NewsCriticismFragment();
			break;
		case NewsBaseFragment.TYPE_RATING_INT:
			this.setContentTitle("");
			fragment = new NewsRatingsFragment();
			break;
		case NewsBaseFragment.TYPE_SCHEDULE_INT:
			this.setContentTitle("");
			fragment = new NewsScheduleFragment();
			break;
		// Unknown types still get a review fragment, but setContentTitle is not called on this
		// path.
		default:
			fragment = new NewsCriticismFragment();
			break;
		}
		return fragment;
	}
	
}
