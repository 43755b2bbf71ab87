/*
 * Binds season parcels into single-layout RecyclerView recommendation rows showing a cover, a
 * score, Chinese and English titles, and a category. Each row opens its season's detail through a
 * GoSeasonDetailClick built from the item's id. The setOnClickListener override only stores its
 * argument in the inherited mClick field, which convert does not read.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoSeasonDetailClick;
import com.braneren.rrmj.society.parcel.SeasonParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

public class TVDetailRecommendRecycleAdapter extends QuickListAdapter<SeasonParcel> {

	private BaseActivity mActivity;

	public TVDetailRecommendRecycleAdapter(BaseActivity context) {
		super(context, R.layout.item_recycleview_tv_detail_recommend);
		mActivity = context;
	}

	@Override
	public void setOnClickListener(View.OnClickListener mClikeListener) {
		this.mClick = mClikeListener;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, SeasonParcel item) {
		// A new listener is created on each bind, so a recycled row always opens the season it
		// currently shows.
		helper.setOnClickListener(R.id.rl_item_season_detail_click, new GoSeasonDetailClick(mActivity, item.getId()));
		// 显示封面
		ImageLoadUtils.showPictureM(mActivity, item.getCover(), (ImageView) helper.getView(R.id.iv_item_show_season_cover));
		// 显示标题内容
		helper.setText(R.id.tv_item_show_season_score, String.valueOf(item.getScore()));
		helper.setText(R.id.tv_item_show_season_title_cn, item.getTitle());
		helper.setText(R.id.tv_item_show_season_title_en, item.getEnTitle());
		// The category is joined to the 类型: label in a single string.
		helper.setText(R.id.tv_item_show_season_cat,"类型:"+item.getCat());
		
	}
}
