/*
 * Loads all top-level categories in one request and orders them by their locally saved positions,
 * appending categories not seen before. The sorted list replaces all stored rows with positions 0
 * to n-1, is placed in fragment.mTabList and is reported as a single page.
 */
package com.braneren.rrmj.society.ui.category;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 分类首页的大分类列表(一次取全): 按本地保存的顺序(拖动排序后写入的 orderPosition)排列，
 * 新出现的分类排在后面；结果存入本地，供排行榜等页面读取
 */
final class MainCategoryDataSource extends PageDataSource<CategoryMainParcel> {
    final MainCategoryFragment fragment;

    MainCategoryDataSource(MainCategoryFragment fragment) {
        super(fragment, "volley_get_category", new TypeToken<ArrayList<CategoryMainParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.getCategoryListUrl();
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
    }

    @Override
    protected List<CategoryMainParcel> readPage(JsonObject result, int page) {
        List<CategoryMainParcel> list = parse(result.get("results").getAsJsonArray());
        sortAndSave(list);
        fragment.mTabList = list;
        return onePage(list);
    }

    /**
     * 保存过的分类取保存的顺序，没保存过的接在最后
     */
    private static void sortAndSave(List<CategoryMainParcel> list) {
        List<CategoryMainParcel> saved = DataSupport.findAll(CategoryMainParcel.class);
        // New categories are numbered from the saved count onward, e.g. with 5 saved rows two new
        // ones get 5 and 6.
        int next = saved.size();
        for (CategoryMainParcel item : list) {
            int order = -1;
            // Matched by categoryID with a linear scan of the saved rows.
            for (CategoryMainParcel old : saved) {
                if (old.getCategoryID() == item.getCategoryID()) {
                    order = old.getOrderPosition();
                    break;
                }
            }
            // Example: saved A=0, B=1; the server returns C, B, A, so C gets 2, B 1, A 0, and the
            // sort below gives A, B, C.
            item.setOrderPosition(order >= 0 ? order : next++);
        }
        Collections.sort(list, new Comparator<CategoryMainParcel>() {
            @Override
            public int compare(CategoryMainParcel lhs, CategoryMainParcel rhs) {
                // Positions are small non-negative numbers, so plain subtraction is a correct
                // comparison.
                return lhs.getOrderPosition() - rhs.getOrderPosition();
            }
        });
        // Rewriting every row with positions 0 to n-1 closes gaps and drops categories the server
        // no longer returns.
        DataSupport.deleteAll(CategoryMainParcel.class);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setOrderPosition(i);
            list.get(i).save();
        }
    }
}
