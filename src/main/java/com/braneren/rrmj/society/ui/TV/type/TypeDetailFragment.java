/*
 * Shows a pull-to-refresh grid of season entries for one category. initViews connects the
 * SwipeRefreshLayout, the GridView click listener, an MVCSwipeRefreshHelper holding mDataSource
 * and the grid adapter, then starts the first load. onCreate runs before initViews and copies the
 * category id from the fragment arguments into typeId. refreshUI retries the load only for message
 * code 170 when the grid is still empty. The inner adapter binds the cover, the title and the
 * update text, and shows at most one of two badge images, chosen by the item's mark.
 */
package com.braneren.rrmj.society.ui.TV.type;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

/**
 * Description 电视剧索引列表结果页界面
 */
public class TypeDetailFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final String TAG = "TypeFragment";
    /**
     * Created only in initViews, so it stays null until the views exist; refreshUI checks for
     * that.
     */
    private MVCHelper<List<SeasonIndexParcel>> mMVCHelper;

    /** 下拉刷新控件 */
    private SwipeRefreshLayout srl_refresh;

    /** 网格控件 */
    private GridView gridView;

    /**
     * Built during field initialisation with a reference to this fragment, so it is ready before
     * initViews attaches it to the grid.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new TypeDetailItemClickListener(this);


    /** 分类id */
    String typeId = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_type;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // 下拉刷新
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same colour is passed four times, so the refresh spinner shows a single colour
        // instead of cycling.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // 初始化显示区域控件:下拉刷新使用MVCSwipeRefreshHelper
        gridView = (GridView) findViewById(R.id.gv_tv_main);
        gridView.setOnItemClickListener(mOnItemClickListener);
        // 设置数据源
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        // mDataSource is assigned when the fragment is constructed, so it is already non-null when
        // initViews runs.
        mMVCHelper.setDataSource(mDataSource);
        // 显示区域的自定义adapter
        final TypeDetailGridAdapter itemAdapter = new TypeDetailGridAdapter(mActivity);
        mMVCHelper.setAdapter(itemAdapter, new com.shizhefei.mvc.viewhandler.ListViewHandler());
        // 首次请求,加载数据
        mMVCHelper.refresh();
    }

    /** 请求数据的类 */
    public DataSource<List<SeasonIndexParcel>> mDataSource = new TypeDetailDataSource(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads from getArguments, which holds whatever was passed in with setArguments; the
            // key "key_string" must match the caller's key.
            typeId = bundle.getString("key_string");

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void refreshUI(Message message) {
        // A message can arrive before initViews has built the helper, or before an adapter is set;
        // both cases are ignored.
        if (message != null && mMVCHelper != null) {
            if (mMVCHelper.getAdapter() != null) {
                switch (message.what) {
                    case 170:
                        // Code 170 reloads only an empty grid, for example after a failed first
                        // load, so a grid that already shows items is not reset.
                        if (mMVCHelper.getAdapter().isEmpty())
                            mMVCHelper.refresh();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }



    /**
     * 网格视图的自定义Adapter
     */
    public final class TypeDetailGridAdapter extends QuickListAdapter {

        @Override
        protected final void convert(BaseAdapterHelper help, Object item) {
            SeasonIndexParcel parcel = (SeasonIndexParcel) item;
            // 加载图片
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, parcel.getCover(), (ImageView) help.getView(R.id.iv_item_show_image));
            // 名称
            help.setText(R.id.tv_item_show_name, parcel.getTitle());
            // 季信息
            help.setText(R.id.tv_item_show_update_info, parcel.getUpInfo() + "");
            // Grid cells are recycled, so both badges are hidden first; otherwise a cell reused
            // from a "HOT" item would keep its badge. An empty, null or unknown mark therefore
            // shows no badge.
            help.setVisible(R.id.iv_item_show_image_hot, false);
            help.setVisible(R.id.iv_item_show_image_update_fresh, false);
            String mark = parcel.getMark();
            if (!TextUtils.isEmpty(mark)) {
                switch (mark) {
                    case "HOT":
                        help.setVisible(R.id.iv_item_show_image_hot, true);
                        help.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                    case "fresh":
                        // "fresh" sets the new_video drawable explicitly, while "update" only
                        // makes the same view visible and shows whatever drawable it already
                        // holds.
                        help.setImageResource(R.id.iv_item_show_image_update_fresh, R.drawable.new_video);
                        help.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        help.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "update":
                        help.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        help.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "none":
                        help.setVisible(R.id.iv_item_show_image_hot, false);
                        help.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                }
            }
        }

        /** adapter构造函数 */
        public TypeDetailGridAdapter(Context ctx) {
            // Every cell is inflated from item_gridview_tv_main, which must contain all the view
            // ids used in convert.
            super(ctx, R.layout.item_gridview_tv_main);
        }
    }
}
