/*
 * Shows a fixed, locally built list of series categories, one icon-and-name row each, with no
 * pull-to-refresh or paging. onCreate fills mDatas from three parallel arrays before the
 * QuickAdapter is created over that same list. The back button is hidden, and the right-hand
 * button closes the screen through btnClickEvent.
 */
package com.braneren.rrmj.society.ui.community.series.category;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.markmao.pulltorefresh.widget.XListView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityMng;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SeriesCategoryActivity extends BaseActivity {

    private static final String TAG = SeriesCategoryActivity.class.getSimpleName();
    private List<Bean> mDatas = new ArrayList<Bean>();

    private QuickAdapter<Bean> mAdapter;
    private XListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_x);

        ActivityMng.addAmericanTVActivity(SeriesCategoryActivity.this);

        // Runs before the adapter is built at the QuickAdapter line, so the rows are already in
        // mDatas when the list first draws and no notifyDataSetChanged is needed.
        initDatas();
        setContentTitle(getTitle().toString());

        // 隐藏返回按钮，设置右侧按钮文字
        findViewById(R.id.ibtn_back).setVisibility(View.INVISIBLE);
        setRightButtonText(R.string.control_cancle);

        llytRoot = (LinearLayout) findViewById(R.id.llyt_root);
        llytRoot.setBackgroundColor(getResources().getColor(R.color.white));

        mListView = (XListView) findViewById(R.id.list_view);
        // The rows come from local arrays, so every XListView refresh and load-more gesture is
        // turned off.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);

        // The adapter wraps mDatas itself, so any later change to mDatas must be followed by
        // mAdapter.notifyDataSetChanged().
        mAdapter = new QuickAdapter<Bean>(this, R.layout.item_list_series_category, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bean item) {
                helper.setText(R.id.tv_show_series_category_name, item.categoryName);
                helper.setImageDrawable(R.id.iv_show_series_category_image, item.categoryDrawableID);
            }
        };
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initDatas() {
        // Entry i pairs icon i, name i and id i, so the icon array and the id array need at least
        // as many entries as showsTypeName.
        for (int i = 0; i < showsTypeName.length; i++) {
            Bean bean = new Bean(showsTypeIcon.getDrawable(i), showsTypeName[i], showsTypeId[i]);
            mDatas.add(bean);
        }
    }

    /**
     * One category row: the drawable is a ready Drawable object despite its field name, shown next
     * to categoryName; categoryID is stored but not read in this class.
     */
    public class Bean {
        public Bean(Drawable categoryDrawableID, String categoryName, int categoryID) {
            this.categoryDrawableID = categoryDrawableID;
            this.categoryName = categoryName;
            this.categoryID = categoryID;
        }

        public Drawable categoryDrawableID;
        public String categoryName;
        public int categoryID;
    }

    /**
     * 按钮点击
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        // After the base class handles the click, only ibtn_sure is acted on here, and it closes
        // the activity.
        switch (v.getId()) {
            case R.id.ibtn_sure:
                finish();
                break;
        }
    }

    private LinearLayout llytRoot;
    private TypedArray showsTypeIcon;
    private String[] showsTypeName = {};
    private int[] showsTypeId = {};

    @Override
    public void refreshUI(Message msg) {
    }
}
