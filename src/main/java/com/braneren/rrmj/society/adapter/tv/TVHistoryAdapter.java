/*
 * Binds playing records into history rows showing the title, the last episode watched and when
 * viewing stopped. Records closed more than 24 whole hours ago show their close date as
 * yyyy.MM.dd, and more recent ones show 今天. Each row's record view carries its position tag and
 * the inherited mClick listener, so one listener serves every row.
 */
package com.braneren.rrmj.society.adapter.tv;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TVHistoryAdapter extends QuickListAdapter<PlayingRecord> {

	private BaseActivity mActivity;
	public TVHistoryAdapter( BaseActivity activity) {
		super(activity, R.layout.item_listview_history);
		mActivity = activity;
	}
	@Override
	protected void convert(BaseAdapterHelper helper, PlayingRecord item) {
		String title = item.getTitle();
		Date date = new Date();// 当前日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");//设置日期格式
		
		long closeTime = item.getCloseTime();
		long NowTime = date.getTime();
		// getCloseTime is read as epoch milliseconds, the same unit that Date.getTime and
		// df.format use.
		Long time=(NowTime-closeTime)/(1000);//除以1000是为了转换成秒
		// Integer division truncates, so a record closed 30 hours 59 minutes ago gives h = 30 and
		// shows a date, while 24 hours 59 minutes gives h = 24 and still shows 今天.
		int h = (int) (time / 3600);
		helper.setText(R.id.history_lv_item_title01, title);
		helper.setText(R.id.history_lv_item_title02, "上次观看到第" + item.getEpisode() + "集");
		if (h > 24) {
			helper.setText(R.id.history_lv_item_time, df.format(closeTime));
		} else {
			helper.setText(R.id.history_lv_item_time, "今天");
		}
		// The position tag lets the shared mClick listener find which record was tapped.
		helper.getView(R.id.history_lv_item_record).setTag(R.id.id_target_position, helper.getPosition());
		helper.setOnClickListener(R.id.history_lv_item_record, mClick);
	}
}
