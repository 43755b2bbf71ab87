/*
 * Works out which kind of catalogue to show from the intent's type string. It builds two selector
 * rows for it: sort options and genres. It also finds the initially selected position in each row,
 * then hosts a TVCategoryFragment built from these in the container. Movies take their genres from
 * the intent or from a built-in list with numeric ids, and the preselected genre is matched by id.
 * The three drama types use genreItems and match by code. The fragment is added only when the
 * container is empty, so a recreated activity keeps the restored fragment. The search button opens
 * TV search.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryTypeActivity extends BaseActivity {
    private List<CategoryItem> categoryItem1List = new ArrayList<>();
    private List<CategoryItem> categoryItem2List = new ArrayList<>();
    /**
     * Holds the id or code of the genre to preselect; an empty value means the first genre.
     */
    private String clickId2 = "";
    public static final String TYPE_MOVIE = "MOVIE";
    public static final String TYPE_USK = "USK";
    public static final String TYPE_JP = "JP";
    public static final String TYPE_TH = "TH";
    /**
     * A type matching none of the cases below leaves both rows empty.
     */
    private String type = TYPE_MOVIE;
    private int clickPos1;
    private int clickPos2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setRightImageButtonSrc(R.drawable.ic_search);
        // The extras are read as follows: key_string_two is the type, key_integer_one is the
        // initial sort position (default 0), and key_string is the genre id or code.
        if (getIntent() != null) {
            type = getIntent().getStringExtra("key_string_two");
            clickPos1 = getIntent().getIntExtra("key_integer_one", 0);
            clickId2 = getIntent().getStringExtra("key_string");
        }
        switch (type) {
            case TYPE_MOVIE:
                setContentTitle("电影");
                categoryItem2List = getIntent().getParcelableArrayListExtra("key_parcel_list");
                categoryItem1List = new ArrayList<>();
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "newest"));
                categoryItem1List.add(new CategoryItem("最多喜欢", "likest"));
                // When the intent carries no genres, or an empty list, the fixed movie genres with
                // ids 200 to 211 are used.
                if (categoryItem2List == null || categoryItem2List.size() == 0) {
                    if (categoryItem2List == null) {
                        categoryItem2List = new ArrayList<>();
                    }
                    categoryItem2List.add(new CategoryItem("剧情", 200L));
                    categoryItem2List.add(new CategoryItem("喜剧", 201L));
                    categoryItem2List.add(new CategoryItem("动作", 202L));
                    categoryItem2List.add(new CategoryItem("爱情", 203L));
                    categoryItem2List.add(new CategoryItem("犯罪", 204L));
                    categoryItem2List.add(new CategoryItem("冒险", 205L));
                    categoryItem2List.add(new CategoryItem("战争", 206L));
                    categoryItem2List.add(new CategoryItem("悬疑", 207L));
                    categoryItem2List.add(new CategoryItem("恐怖", 208L));
                    categoryItem2List.add(new CategoryItem("科幻", 209L));
                    categoryItem2List.add(new CategoryItem("家庭", 210L));
                    categoryItem2List.add(new CategoryItem("伦理", 211L));
                }
                // The movie genre is matched by turning its id into text. For example, "203"
                // matches id 203 at index 3, giving clickPos2 = 3. With no match, clickPos2 keeps
                // its default of 0, and if several entries match, the last one wins.
                if (categoryItem2List != null && categoryItem2List.size() != 0)
                    for (int i = 0; i < categoryItem2List.size(); i++) {
                        if (clickId2.equals("" + categoryItem2List.get(i).getId())) {
                            clickPos2 = i;
                        }
                    }

                break;
            case TYPE_USK:
                setContentTitle("美剧");
                // For US dramas, row one has an extra "current season" sort option;
                // setSecondCategory then fills the genres.
                categoryItem1List = uskSortItems();
                setSecondCategory();
                break;
            case TYPE_JP:
                setContentTitle("日剧");
                categoryItem1List = new ArrayList<>();
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "lastUpdate"));
                categoryItem1List.add(new CategoryItem("最受好评", "score"));
                setSecondCategory();
                break;
            case TYPE_TH:
                setContentTitle("泰剧");
                categoryItem1List = new ArrayList<>();
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "lastUpdate"));
                categoryItem1List.add(new CategoryItem("最受好评", "score"));
                setSecondCategory();
                break;
        }
        // An empty id forces the first genre whatever the loops found.
        if (TextUtils.isEmpty(clickId2)) {
            clickPos2 = 0;
        }
        // A sort position outside the row falls back to 0; for example, 5 with three sort options
        // becomes 0.
        if (clickPos1 >= categoryItem1List.size()) {
            clickPos1 = 0;
        }
        // The fragment is added only when none is present, because after recreation the restored
        // fragment already holds its arguments and selection.
        if (fragmentManager.findFragmentById(R.id.id_fragment_container) == null) {
            TVCategoryFragment tvCategoryFragment = TVCategoryFragment.newInstance(type, categoryItem1List, clickPos1, categoryItem2List, clickPos2);
            fragmentManager.beginTransaction().add(R.id.id_fragment_container, tvCategoryFragment).commit();
        }
    }

    /**
     * Appends the shared genre list to categoryItem2List, which is still empty for drama types,
     * and then picks the index whose code equals clickId2. For example, "喜剧" gives 3. The last
     * match wins, and with no match the position stays 0.
     */
    private void setSecondCategory() {
        categoryItem2List.addAll(genreItems());

        if (categoryItem2List != null && categoryItem2List.size() != 0)
            for (int i = 0; i < categoryItem2List.size(); i++) {
                if (clickId2.equals(categoryItem2List.get(i).getCode())) {
                    clickPos2 = i;
                }
            }
    }

    /** 美剧的排序行 */
    static List<CategoryItem> uskSortItems() {
        // A new list is built on each call, so callers such as
        // TVCategoryFragment.newInstance(String, String, String) get their own copy.
        List<CategoryItem> categoryItem1List = new ArrayList<>();
        categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
        categoryItem1List.add(new CategoryItem("最近更新", "lastUpdate"));
        categoryItem1List.add(new CategoryItem("最受好评", "score"));
        categoryItem1List.add(new CategoryItem("本季新剧", "currentSeasonNew"));
        return categoryItem1List;
    }

    /** 剧集的类型行, 代码就是名称 */
    static List<CategoryItem> genreItems() {
        // Index 0 is the "all genres" entry; TVCategoryFragment's summary label leaves it out, and
        // it is the fallback selection.
        List<CategoryItem> categoryItem2List = new ArrayList<>();
        categoryItem2List.add(new CategoryItem("全部类型", "全部类型"));
        categoryItem2List.add(new CategoryItem("爱情", "爱情"));
        categoryItem2List.add(new CategoryItem("剧情", "剧情"));
        categoryItem2List.add(new CategoryItem("喜剧", "喜剧"));
        categoryItem2List.add(new CategoryItem("科幻", "科幻"));
        categoryItem2List.add(new CategoryItem("动作", "动作"));
        categoryItem2List.add(new CategoryItem("犯罪", "犯罪"));
        categoryItem2List.add(new CategoryItem("冒险", "冒险"));
        categoryItem2List.add(new CategoryItem("家庭", "家庭"));
        categoryItem2List.add(new CategoryItem("战争", "战争"));
        categoryItem2List.add(new CategoryItem("悬疑", "悬疑"));
        categoryItem2List.add(new CategoryItem("恐怖", "恐怖"));
        categoryItem2List.add(new CategoryItem("历史", "历史"));
        categoryItem2List.add(new CategoryItem("伦理", "伦理"));
        return categoryItem2List;
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        // ibtn_sure opens TV search; other ids are handled only by the base class call above.
        switch (view.getId()) {
            case R.id.ibtn_sure:
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
            default:
                break;

        }
    }

    @Override
    public void refreshUI(Message msg) {

    }
}
