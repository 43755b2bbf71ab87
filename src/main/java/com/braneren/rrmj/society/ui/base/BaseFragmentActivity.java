/*
 * Hosts a single fragment: it sets the content layout from getLayout, then adds the fragment
 * returned by createFragment to the container view.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        // After the activity is recreated, the fragment manager has already restored the previous
        // fragment, so this check prevents adding a second copy.
        if (fragmentManager.findFragmentById(R.id.id_fragment_container) == null) {
            Fragment fragment = createFragment();
            fragmentManager.beginTransaction().add(R.id.id_fragment_container, fragment).commit();
        }
    }

    public int getLayout() {
        return R.layout.activity_single_fragment;
    }
}
