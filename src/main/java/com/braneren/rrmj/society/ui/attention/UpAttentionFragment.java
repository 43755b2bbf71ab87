/*
 * Lists the uploaders the user follows in a swipe-to-refresh list; each row shows an avatar,
 * nickname, intro and a nested two-column grid of that uploader's videos. initViews builds the
 * RecyclerView, refresh layout and MVC helper, feeds the helper mDataSource and an UpFocusAdapter,
 * and runs a first refresh. onResume and refreshUI both empty the adapter before asking the helper
 * to reload.
 */
package com.braneren.rrmj.society.ui.attention;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.attention.UPItemVideoAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.UPFocusParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class UpAttentionFragment extends BaseFragment {

	private static final String TAG = "UpAttentionFragment";

	private RecyclerView recycler_category;

	private SwipeRefreshLayout srl_refresh;

	private MVCHelper<List<UPFocusParcel>> mMVCHelper;

	public DataSource<List<UPFocusParcel>> mDataSource = new UpAttentionDataSource(this);

	private UpFocusAdapter mSearchApdater;

	public View.OnClickListener mClick = new UpAttentionClickListener(this);

	/**
	 * Holds only the adapter of the most recently bound row, since convert replaces it on every
	 * bind.
	 */
	private UPItemVideoAdapter uPItemVideoAdapter;

	/**
	 * Inner, not static, so convert can use the fragment's mActivity for image loading and layout
	 * managers.
	 */
	final class UpFocusAdapter extends QuickListAdapter {
        @Override
        protected final void convert(BaseAdapterHelper baseAdapterHelper, Object item) {
            UPFocusParcel mUPFocusParcel = (UPFocusParcel) item;
            ImageLoadUtils.showPictureWithAvatar(mActivity, mUPFocusParcel.getHeadImgUrl(), (ImageView)baseAdapterHelper.getView(R.id.user_icon));
            baseAdapterHelper.setText(R.id.tv_zimuzu_intro, mUPFocusParcel.getNickName());
            // A null intro gets a fallback text; an empty string still passes this check and shows
            // just the prefix.
            if (mUPFocusParcel.getIntro()!=null) {
            	baseAdapterHelper.setText(R.id.textview_intro, "个人简介:"+mUPFocusParcel.getIntro());
            }else {
            	baseAdapterHelper.setText(R.id.textview_intro, "个人简介:小主太懒了!!!");
			}
            RecyclerView rv_content=baseAdapterHelper.getView(R.id.rv_content);
            // A fresh grid manager and video adapter are set on every bind, so a recycled row
            // never keeps the previous uploader's videos.
            rv_content.setLayoutManager(new GridLayoutManager(mActivity, 2));
            uPItemVideoAdapter = new UPItemVideoAdapter(mActivity, mUPFocusParcel.getVideos(),false);
            rv_content.setAdapter(uPItemVideoAdapter);
            // this.mClick is the adapter's inherited listener field, not the fragment's; when it
            // is null the header row gets no click handling in this bind.
            if (this.mClick != null) {
			    // Position and parcel are tagged on the header view under separate ids so the
			    // shared click listener can tell which row was tapped.
			    baseAdapterHelper.setTag(R.id.rl_top, R.id.id_target_position, baseAdapterHelper.getPosition());
			    baseAdapterHelper.setTag(R.id.rl_top, R.id.id_target_parcel, mUPFocusParcel);
			    baseAdapterHelper.setOnClickListener(R.id.rl_top, this.mClick);
			}
        }

        public UpFocusAdapter(BaseActivity mActivity) {
            super(mActivity, R.layout.item_upattention_lv_layout);
        }
    }

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_category_content_layout;
	}

	@Override
	protected void initViews() {
		super.initViews();
		initView();
	}

	@Override
	public void onResume() {
		// Clears the list before calling refresh(), and does so before super.onResume(). This relies on
		// initViews having created both objects.
		mSearchApdater.clear();
		mMVCHelper.refresh();
		super.onResume();
	}

	@Override
	public void refreshUI(Message msg) {
		// Unlike TopTenFragment there is no null check here, so this requires initViews to have
		// created both the adapter and the helper.
		mSearchApdater.clear();
		mMVCHelper.refresh();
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
		mMVCHelper = new MVCSwipeRefreshHelper<List<UPFocusParcel>>(srl_refresh);
		mSearchApdater = new UpFocusAdapter(mActivity);
		//类型
		mMVCHelper.setDataSource(mDataSource);
		mSearchApdater.setOnClickListener(mClick);
		//Adapter
		mMVCHelper.setAdapter(mSearchApdater);
		//刷新
		mMVCHelper.refresh();
	}

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must
	 * remain.
	 */
	public UpAttentionFragment() {
	}

}
