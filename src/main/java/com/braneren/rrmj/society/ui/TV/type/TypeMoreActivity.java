/*
 * Activity that shows a pull-to-refresh grid of season entries loaded from a request URL passed in
 * the launching intent. onCreate sets the layout, reads the URL from the "key_string" extra, then
 * calls initViews. initViews blanks the header title, gives the data source that URL and token
 * parameters built from the current user session, attaches the click listener and the
 * MVCSwipeRefreshHelper to the grid, and starts the first load. The inner adapter binds each cell
 * the same way TypeDetailFragment's adapter does.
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
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

/**
 * Standalone screen counterpart of TypeDetailFragment; the request URL comes from outside instead
 * of being fixed.
 */
public class TypeMoreActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private static final String TAG = TypeMoreActivity.class.getSimpleName();

    private MVCHelper<List<SeasonIndexParcel>> mMVCHelper;

    private SwipeRefreshLayout srl_refresh;

    private GridView gridView;

    /**
     * Receives this activity so it can reach the loaded items when a cell is tapped.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new TypeMoreItemClickListener(this);

    /**
     * Holds the URL taken from the intent; it is copied into mDataSource once, in initViews.
     */
    private String requestUrl = "";

    /**
     * Created at construction, so initViews can set its URL and params before the helper's first
     * refresh.
     */
    public DataSource<List<SeasonIndexParcel>> mDataSource = new TypeMoreDataSource(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_more);
        // The launching intent must carry extras; requestUrl becomes null when the "key_string"
        // key is absent.
        Bundle bundle = getIntent().getExtras();
        requestUrl = bundle.getString("key_string");
        // Must run after setContentView, because every findViewById in initViews looks up views in
        // activity_type_more.
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("");

        // 下拉刷新
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // 初始化显示区域控件:下拉刷新使用MVCSwipeRefreshHelper

        mDataSource.setUrl(requestUrl);
        // The token is read once, here, so a later login or logout does not change the params of
        // this screen's requests. The URL and params must both be set before refresh() at the end
        // of initViews.
        mDataSource.params = ApiParams.buildTokenParams(UserSession.getInstance().token, "", "");

        gridView = (GridView) findViewById(R.id.gv_tv_main);
        gridView.setOnItemClickListener(mOnItemClickListener);
        // 设置数据源
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        // 显示区域的自定义adapter
        final TypeMoreGridAdapter itemAdapter = new TypeMoreGridAdapter(mActivity);
        mMVCHelper.setAdapter(itemAdapter, new com.shizhefei.mvc.viewhandler.ListViewHandler());
        // 首次请求,加载数据
        mMVCHelper.refresh();
    }

    /**
     * Messages are ignored; this screen reloads only through pull-to-refresh.
     */
    @Override
    public void refreshUI(Message message) {
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

    public final class TypeMoreGridAdapter extends QuickListAdapter {

        @Override
        protected final void convert(BaseAdapterHelper adapterHelper, Object item) {
            SeasonIndexParcel parcel = (SeasonIndexParcel) item;
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, parcel.getCover(), (ImageView) adapterHelper.getView(R.id.iv_item_show_image));
            adapterHelper.setText(R.id.tv_item_show_name, parcel.getTitle());
            adapterHelper.setText(R.id.tv_item_show_update_info, parcel.getUpInfo() + "");
            // Both badges are reset first because grid cells are recycled, so only the current
            // item's mark decides which badge shows.
            adapterHelper.setVisible(R.id.iv_item_show_image_hot, false);
            adapterHelper.setVisible(R.id.iv_item_show_image_update_fresh, false);
            String mark = parcel.getMark();
            if (!TextUtils.isEmpty(mark)) {
                switch (mark) {
                    case "HOT":
                        adapterHelper.setVisible(R.id.iv_item_show_image_hot, true);
                        adapterHelper.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                    case "fresh":
                        // Only "fresh" assigns the new_video drawable; "update" reveals the same
                        // view with whatever image it currently has.
                        adapterHelper.setImageResource(R.id.iv_item_show_image_update_fresh, R.drawable.new_video);
                        adapterHelper.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        adapterHelper.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "update":
                        adapterHelper.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        adapterHelper.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "none":
                        adapterHelper.setVisible(R.id.iv_item_show_image_hot, false);
                        adapterHelper.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                }
            }
        }

        public TypeMoreGridAdapter(Context ctx) {
            // Cells use the same item_gridview_tv_main layout as the category grid.
            super(ctx, R.layout.item_gridview_tv_main);
        }
    }
}
