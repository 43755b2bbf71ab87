/*
 * Switches one container between the subscription list and the recommendation list according to
 * login state. Each onResume calls showFragment, which recovers existing children from the child
 * FragmentManager by tag, hides every child it knows, and then shows or adds the chosen one before
 * committing. A logged-in user gets MySubscribeFragment with the prompt text hidden; anyone else
 * gets MySubscribeRecomFragment with the prompt visible.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 我的订阅和用户订阅主页
 */
public class SubscribeMainFragment extends BaseFragment {
	private TextView tv_for_subscribe;
	private FrameLayout frame_subscribe;
	
	private MySubscribeRecomFragment mySubsrcibeRecomFragment;
	private MySubscribeFragment mySubscribeFragment;
	private FragmentTransaction transaction;
	
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_subscribe_main_layout;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so a login or logout made elsewhere swaps the page when the
		// user returns.
		if(isLogin()){
			showFragment(1);
		}else{
			showFragment(2);
		}
	}
	
	private void initView(){
		frame_subscribe = (FrameLayout) findViewById(R.id.frame_subscribe);
		tv_for_subscribe = (TextView) findViewById(R.id.tv_for_subscribe);
	}
	
	public void showFragment(int fragmentNum) {
		// If the field is null but the child FragmentManager already holds a fragment under this
		// tag, reusing it avoids adding a second copy to the container.
		if (mySubscribeFragment == null) {
			mySubscribeFragment = (MySubscribeFragment) getChildFragmentManager().findFragmentByTag("mySubscribeFragment");
		}
		if (mySubsrcibeRecomFragment == null) {
			mySubsrcibeRecomFragment = (MySubscribeRecomFragment) getChildFragmentManager().findFragmentByTag("mySubsrcibeRecomFragment");
		}
		transaction = getChildFragmentManager().beginTransaction();
		// Hiding both first leaves only the chosen child visible. A number other than 1 or 2
		// commits a transaction that only hides.
		hideFragment(transaction);
		switch (fragmentNum) {
		case 1:
			tv_for_subscribe.setVisibility(View.GONE);
			if (mySubscribeFragment != null) {
				transaction.show(mySubscribeFragment);
				mySubscribeFragment.refreshUI(Message.obtain());
			} else {
				mySubscribeFragment = new MySubscribeFragment();
				mySubscribeFragment.refreshUI(Message.obtain());
				// The tag must match the one looked up above, or a later lookup misses this
				// fragment and another copy is added.
				transaction.add(R.id.frame_subscribe, mySubscribeFragment, "mySubscribeFragment");
			}
			break;
		case 2:
			tv_for_subscribe.setVisibility(View.VISIBLE);
			if (mySubsrcibeRecomFragment != null) {
				transaction.show(mySubsrcibeRecomFragment);
			} else {
				mySubsrcibeRecomFragment = new MySubscribeRecomFragment();
				transaction.add(R.id.frame_subscribe, mySubsrcibeRecomFragment, "mySubsrcibeRecomFragment");
			}
			break;
		default:
			break;
		}

		// commitAllowingStateLoss does not throw when called after state has been saved; the cost
		// is that this change can be lost if the state is later restored.
		transaction.commitAllowingStateLoss();
	}
	
	private void hideFragment(FragmentTransaction transaction) {
		if (mySubscribeFragment != null) {
			transaction.hide(mySubscribeFragment);
		}
		if (mySubsrcibeRecomFragment != null) {
			transaction.hide(mySubsrcibeRecomFragment);
		}
	}

	@Override
	public void refreshUI(Message msg) {
	}
}
