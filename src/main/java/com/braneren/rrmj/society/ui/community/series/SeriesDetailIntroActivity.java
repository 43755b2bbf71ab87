/*
 * Shows the text details of one series: first air time, type, region, language, broadcaster and
 * description. The series comes from the launching intent, and the activity closes at once when
 * there is none.
 */
package com.braneren.rrmj.society.ui.community.series;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityMng;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 美剧详情介绍界面
 */
public class SeriesDetailIntroActivity extends BaseActivity {

    private SeriesParcel mSeriesParcel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail_intro);
        // The activity is registered with ActivityMng as soon as its layout is set, before the
        // series data is read.
        ActivityMng.addAmericanTVActivity(this);
        ((TextView) findViewById(R.id.tv_header_title)).setText(getTitle());
        if (getIntent() != null) {
            // Reads the series under the "key_parcel" extra; with no intent the field stays null,
            // and initContent then closes the activity.
            mSeriesParcel = (SeriesParcel) getIntent().getParcelableExtra("key_parcel");
        }
        initContent();
    }

    private void initContent() {
        // Without series data nothing is filled in and the activity finishes.
        if (mSeriesParcel == null) {
            finish();
            return;
        }

        ((TextView) findViewById(R.id.tv_series_first_open)).setText(getString(R.string.lable_first_open) + ": " + mSeriesParcel.getFirstPlayTime());
        ((TextView) findViewById(R.id.tv_series_type)).setText(getString(R.string.lable_series_type) + ": " + mSeriesParcel.getTypeStr());
        ((TextView) findViewById(R.id.tv_series_area)).setText(getString(R.string.lable_series_area) + ": " + mSeriesParcel.getLocation());
        ((TextView) findViewById(R.id.tv_series_language)).setText(getString(R.string.lable_series_language) + ": " + mSeriesParcel.getLanguage());
        ((TextView) findViewById(R.id.tv_series_broadcast)).setText(getString(R.string.lable_series_broadcast) + ": " + mSeriesParcel.getBc());
        ((TextView) findViewById(R.id.tv_series_detail_intro)).setText(mSeriesParcel.getDesc());

    }

    @Override
    public void refreshUI(Message msg) {

    }
}
