/*
 * Shows a row of category tabs built from locally stored categories above a swipe-to-refresh video
 * list. initViews fills the tabs through initTopData. Then initView wires the list, refresh
 * layout, MVC helper, data source and adapter, runs a first refresh, and only after that attaches
 * the tab check listener. The tab list is a static field, so all instances of the fragment share
 * it.
 */
package com.braneren.rrmj.society.ui.attention;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.attention.LastUpdateAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TopTenFragment extends BaseFragment {

	private static final String TAG = "TopTenFragment";

	private RecyclerView recycler_category;

	private LastUpdateAdapter mAdapter;

	protected SwipeRefreshLayout srl_refresh;

	private RadioGroup radioGroup_main;

	public static List<CategoryParcel> mTabList = new ArrayList<CategoryParcel>();

	protected MVCHelper<List<VideoListParcel>> mMVCHelper;

	/**
	 * Category id of the checked tab; it stays -1 until tabs load, and the leading catch-all tab
	 * also uses -1.
	 */
	int tabIndex = -1;

	public DataSource<List<VideoListParcel>> mDataSource = new TopTenDataSource(this);

	public View.OnClickListener mClick = new TopTenClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_topten_layout;
	}

	@Override
	protected void initViews() {
		super.initViews();
		radioGroup_main = (RadioGroup) findViewById(R.id.radioGroup_main);
		initTopData();
		initView();
	}


	@Override
	public void refreshUI(Message msg) {
		// Guards against a refresh request that arrives before initView has created the helper.
		if(mMVCHelper!=null){
			mMVCHelper.refresh();
		}
	}



	@Override
	public void onResume() {
		super.onResume();
		if (mTabList.size()<=0) {
			initTopData();
		}
		// mMVCHelper is only assigned in initView, so this needs initViews to have run before the
		// fragment resumes.
		mMVCHelper.refresh();
	}

	public void initTopData() {
		List<CategoryParcel> mTabListTemp = DataSupport.findAll(CategoryParcel.class);
		if(mTabListTemp!=null&&mTabListTemp.size()>0){
			// Drops the first two stored categories and puts a catch-all entry with id -1 in
			// front, e.g. stored [A, B, C, D] becomes [全区, C, D].
			mTabListTemp.remove(0);
			mTabListTemp.remove(0);
			mTabListTemp.add(0, new CategoryParcel(-1, "全区", -1));
			mTabList = mTabListTemp;
			for (int i = 0; i < mTabList.size(); i++) {
				RadioButton button_new = new RadioButton(mActivity);
				button_new.setBackgroundResource(R.drawable.selector_attention_tab);
				button_new.setTextColor(getResources().getColorStateList(R.color.attention_tab_selector));
				// A transparent button drawable hides the radio circle, leaving only the
				// background selector to show the checked state.
				button_new.setButtonDrawable(android.R.color.transparent);
				// Width is 60dp converted to pixels, height fills the group and the weight is 17;
				// the margins below are raw pixels, while setTextSize(16) is in sp.
				RadioGroup.LayoutParams params_bt = new RadioGroup.LayoutParams((int) DisplayUtils.dip2px(mActivity, 60f), RadioGroup.LayoutParams.MATCH_PARENT, 17f);
				params_bt.setMargins(16,0,16,0);
				button_new.setLayoutParams(params_bt);
				button_new.setTextSize(16);
				button_new.setGravity(Gravity.CENTER);
				button_new.setText(mTabList.get(i).getName());
				// The category parcel is stored as the tag so it can be read back from the checked
				// button.
				button_new.setTag(mTabList.get(i));
				radioGroup_main.addView(button_new);
			}
			((RadioButton)radioGroup_main.getChildAt(0)).setChecked(true);
			tabIndex = mTabList.get(0).getCategoryID();
		}

	}

	private void initView() {
		recycler_category = (RecyclerView)findViewById(R.id.recycler_category_content);
		// 设置布局管理器
		LinearLayoutManager lm = new LinearLayoutManager(mActivity);
		recycler_category.setLayoutManager(lm);

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(
				R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);
		// 关联刷新控制器
		mMVCHelper = new MVCSwipeRefreshHelper<List<VideoListParcel>>(srl_refresh);
		// 设置适配器
		mAdapter=new LastUpdateAdapter(mActivity,"TopTen");
		
		mAdapter.setOnClickListener(this.mClick);
		
		//类型
		mMVCHelper.setDataSource(mDataSource);
		//Adapter
		mMVCHelper.setAdapter(mAdapter);
		//刷新
		mMVCHelper.refresh();
		radioGroup_main.setOnCheckedChangeListener(new TopTenCheckListener(this));
	}

}
