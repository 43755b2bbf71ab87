/*
 * Binds one of the user's dynamics: time, content and, when the dynamic has a target, the target's
 * title and an optional source label.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.app.Activity;
import android.text.TextUtils;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.DynamicParcel;

/**
 * 我的动态(话题/笔/赞/打赏)列表: 时间、内容、来源和原文标题
 */
public class DynamicContentAdapter extends QuickListAdapter<DynamicParcel> {

    public DynamicContentAdapter(Activity activity) {
        super(activity, R.layout.item_user_index_layout);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, DynamicParcel item) {
        helper.setText(R.id.tv_time, item.getCreateTimeStr());
        helper.setText(R.id.tv_content, item.getContent());
        // Rows are recycled, so both branches set the title and the source visibility to avoid
        // showing values left over from another item.
        if (item.getTarget() != null) {
            helper.setText(R.id.item_textview_original, item.getTarget().getTitle());
            String from = item.getTarget().getComefrom();
            helper.setVisible(R.id.item_textView_from, !TextUtils.isEmpty(from));
            // A source such as "X" is shown as "X:"; an empty or null source hides the label.
            helper.setText(R.id.item_textView_from, TextUtils.isEmpty(from) ? "" : from + ":");
        } else {
            helper.setText(R.id.item_textview_original, "");
            helper.setVisible(R.id.item_textView_from, false);
        }
    }

}
