/*
 * Hosts a "more" list screen whose variant is chosen by the integer extra "key_integer". That
 * index picks the title from tabTitles, the sort key from querylist, and whether the ibtn_sure
 * button is shown. The screen's only content is a MeijuHotMoreFragment built from the sort key,
 * the "key_string" area extra, the index and the "key_integer_two" category id, and it is added to
 * R.id.ll_category. Tapping ibtn_sure records a stats event and opens the TV search screen.
 */
package com.braneren.rrmj.society.main.more;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

public class MeiJuMoreActivity extends BaseColorActivity {
    String TAG = "MeiJuMoreActivity";
    /**
     * These position constants are also the cases of the list-style switch in
     * MeijuHotMoreFragment, so their values must stay in step with the tabTitles and querylist
     * slots.
     */
    public static final int EDITOR_RECOMMEND = 2;//编辑推荐
    public static final int MY_DARAM = 3;//我的追剧
    public static final int MY_VIDEO = 4;//我的视频
    private int pos;//根据位置来显示下面的listview类型
    private int categortId;

    /**
     * Indexed by pos, so pos must lie between 0 and 4. Slots 0 and 1 hold the same title.
     */
    private String[] tabTitles = {"更多精选", "更多精选", "小编推荐", "我的追剧", "我的视频"};
    /**
     * For example, pos 2 (EDITOR_RECOMMEND) sorts by "lastUpdate", and every other slot sorts by
     * "heat".
     */
    private String[] querylist = {"heat", "heat", "lastUpdate", "heat", "heat"};//各位置对应的排序方式
    private String area = "USK";

    //获得跳转进来需要的参数值
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_original);
        pos = getIntent().getIntExtra("key_integer", 0);
        // Replaces the "USK" default; getStringExtra yields null when the extra is absent.
        area = getIntent().getStringExtra("key_string");
        categortId = getIntent().getIntExtra("key_integer_two", 0);
        setContentTitle(tabTitles[pos]);
        // The ibtn_sure view is looked up again for each call and null-checked, because this
        // layout may not contain it.
        if (pos == 2) {
            if (findViewById(R.id.ibtn_sure) != null) {
                findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
            }
        } else if (findViewById(R.id.ibtn_sure) != null) {
            findViewById(R.id.ibtn_sure).setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment receives the sort key for this position, so the activity and the fragment
        // agree on ordering.
        transaction.add(R.id.ll_category, MeijuHotMoreFragment.newInstance(querylist[pos], area, pos,categortId));
        transaction.commit();

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_sure:
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.trackEvent();
                // mActivity comes from the base activity and is the context used to start the
                // search screen.
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
        }
    }

}
