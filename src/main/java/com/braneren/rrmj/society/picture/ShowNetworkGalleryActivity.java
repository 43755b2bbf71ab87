/*
 * Shows a view-only grid of picture URLs for one gallery, loaded through a swipe-to-refresh MVC
 * helper. The key_map extra becomes the data source's request params and key_string becomes its
 * key. init wires the refresh layout, data source and adapter into the helper and starts the first
 * load with refresh(). Data passed to the adapter's notifyDataChanged is forwarded to updateData.
 * On destroy the helper is torn down and Volley requests tagged VOLLEY_TAG_GET_URL are cancelled.
 */
package com.braneren.rrmj.society.picture;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 显示网络某一个用户的相册，仅查看。
 *
 */
public class ShowNetworkGalleryActivity extends BaseActivity{

	/**
	 * Tag matched by cancelAll in onDestroy.
	 */
	String VOLLEY_TAG_GET_URL = "ShowNetWorkGalleryActivity_VOLLEY_TAG_GET_URL";

	/** 图片列表 */
	ArrayList<String> mList =new ArrayList<String>();

	private SwipeRefreshLayout srl_refresh;

	private GridView gridView = null;
	GalleryAdapter imageAdapter;

	protected MVCHelper<List<String>> mMVCHelper;

	/**
	 * Built during field initialisation; init fills its params and key before the first refresh.
	 */
	public DataSource<List<String>> mDataSource = new GalleryDataSource(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_network_gallery);
		init();
	}

	@SuppressWarnings("unchecked")
	private void init(){
		setContentTitle("全部图片");
		mDataSource.params = (HashMap) getIntent().getSerializableExtra("key_map");
		mDataSource.setKey(getIntent().getStringExtra("key_string"));
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,R.color.color_ff_00_a2_ff);
		gridView =(GridView) findViewById(R.id.gridview);

		mMVCHelper = new MVCSwipeRefreshHelper<List<String>>(srl_refresh);
		mMVCHelper.setLoadViewFractory(new MyLoadViewFactory());

		mMVCHelper.setDataSource(mDataSource);// 设置数据源
		imageAdapter = new GalleryAdapter(mActivity);
		mMVCHelper.setAdapter(imageAdapter);// 设置适配器
		// The same adapter instance goes to the helper, which hands it data, and to the grid,
		// which draws it.
		gridView.setAdapter(imageAdapter);
		// 加载第一页数据
		mMVCHelper.refresh();

		gridView.setOnItemClickListener(new GalleryItemClickListener(this));
	}



	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);
	}

	/**
	 * This screen acts on no handler messages.
	 */
	@Override
	public void refreshUI(Message msg) {
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMVCHelper.destory();
        // The cast selects the cancelAll overload that matches requests by tag.
        CApplication.getRequestQueue().cancelAll((Object) VOLLEY_TAG_GET_URL);//取消网络请求
    }

    public final class GalleryAdapter extends QuickListAdapter {
        private Activity activity;

        public GalleryAdapter(Activity activity) {
            // Reuses the picture-selection cell layout; convert hides its checkbox.
            super(activity, R.layout.item_gridview_select_picture);
            this.activity = activity;
        }

        @Override
        public final void notifyDataChanged(Object data, boolean isLoadMore) {
            updateData((List) data, isLoadMore);
        }

        @Override
        public final void updateData(List list, boolean isLoadMore){
            // The flag comes straight from notifyDataChanged and chooses replaceAll over addAll.
            if(isLoadMore){
                replaceAll(list);
            }else{
                addAll(list);
            }

        }
        @Override
        public final List<String> getData() {
            return data;
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object item) {

            // Each item is cast to String and used as the image URL.
            String url = (String) item;

            ImageLoadUtils.showPictureWithSquarePlaceHolder(context, url,
                    (ImageView) helper.getView(R.id.iv_picture));
            // INVISIBLE keeps the checkbox's space, so cells keep the same layout as in the
            // selection grid.
            helper.setVisible(R.id.ckbox_choose, View.INVISIBLE);

        }
    }
}
