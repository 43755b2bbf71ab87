/*
 * Binds each watch-history record to a row showing its title, the episode reached and the last
 * close time. Each row has a check box that shows only in edit mode and writes its state back into
 * the record. Row taps go to the shared mClick listener, which finds the record through the row's
 * tag.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.PlayingRecord;

/**
 * 观看历史: 剧名、看到第几集、上次观看时间; 编辑状态下每行有勾选框;
 * 点一行交给mClick(View的tag是这条记录)
 */
public class TvHistoryAdapter extends QuickListAdapter<PlayingRecord> {

    /** 是否在编辑(勾选删除)状态 */
    public boolean isEditMode = false;

    public TvHistoryAdapter(Activity activity) {
        super(activity, R.layout.item_tv_history);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PlayingRecord item) {
        helper.setText(R.id.tv_history_title, item.getTitle());
        helper.setText(R.id.tv_history_episode, "看到第" + item.getEpisode() + "集");
        helper.setText(R.id.tv_history_time, DateFormat.format("yyyy-MM-dd HH:mm", item.getCloseTime()));
        CheckBox checkBox = helper.getView(R.id.ckbox);
        checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // The old listener is cleared before setChecked. Otherwise, on a recycled row, setChecked
        // would fire the previous listener and write this record's state into the previous record.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheck(isChecked);
            }
        });
        helper.getView().setTag(item);
        helper.getView().setOnClickListener(mClick);
    }

}
