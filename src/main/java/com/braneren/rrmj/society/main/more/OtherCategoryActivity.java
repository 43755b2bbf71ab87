/*
 * Shows one category's item list in a single fragment and adds a search button to the screen.
 * createFragment reads the category parcel and a video flag from the launching intent. It passes
 * both to a new TVOtherFragment as arguments under the same keys. The sure button records a stats
 * event and then opens the TV search screen.
 */
package com.braneren.rrmj.society.main.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.statslibrary.StatsReporter;
import com.braneren.rrmj.society.ui.base.BaseFragmentActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

public class OtherCategoryActivity extends BaseFragmentActivity {
    private static final int TYPE_OTHER_01 = 1;
    private static final int TYPE_OTHER_02 = 2;
    private CategoryParcel mCategoryParcel;
    private boolean isVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button shown here is handled by the ibtn_sure case in btnClickEvent.
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected Fragment createFragment() {
        if (getIntent() != null) {
            mCategoryParcel = getIntent().getParcelableExtra("key_parcel");
            isVideo = getIntent().getBooleanExtra("key_boolean",false);
        }
        // The title comes from the parcel's name, so the intent must carry a parcel under
        // "key_parcel".
        setContentTitle(mCategoryParcel.getName());
        Bundle bundle = new Bundle();
        TVOtherFragment fragment = new TVOtherFragment();
        // These keys must match the ones TVOtherFragment.onCreate reads back: "key_parcel" and
        // "key_boolean".
        bundle.putParcelable("key_parcel", mCategoryParcel);
        bundle.putBoolean("key_boolean", isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_sure:
                // The report covers the span from the screen's enter time to now and sends no
                // extra data.
                StatsReporter.report("CATEGORY_INDEX_MAIN", "SEARCH", "PAGE_SEARCH", getEnterTime(), System.currentTimeMillis(), null);
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
            default:
                break;
        }
    }
}
