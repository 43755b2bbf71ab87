/*
 * Shows the title and the HTML-rendered brief of a season or a movie passed in the intent. Both
 * parcel types arrive under one key, so the boolean extra decides which type to read. A missing
 * parcel leaves both texts empty.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.parcel.VideoDetailParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 剧集或电影的完整简介。"key_parcel"为SeasonDetailParcel("key_boolean"为false)或VideoDetailParcel(为true)
 */
public class DramaSummaryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_summary);
        String title = "";
        String brief = "";
        // With the extra absent, the default false reads the parcel as a season.
        if (getIntent().getBooleanExtra("key_boolean", false)) {
            VideoDetailParcel parcel = getIntent().getParcelableExtra("key_parcel");
            if (parcel != null) {
                title = parcel.getTitle();
                brief = parcel.getBrief();
            }
        } else {
            SeasonDetailParcel parcel = getIntent().getParcelableExtra("key_parcel");
            if (parcel != null) {
                title = parcel.getTitle();
                brief = parcel.getBrief();
            }
        }
        ((TextView) findViewById(R.id.tv_header_title)).setText(title);
        ((TextView) findViewById(R.id.tv_summary)).setText(Html.fromHtml(brief == null ? "" : brief));
    }

    /**
     * This screen uses no handler messages.
     */
    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }
}
