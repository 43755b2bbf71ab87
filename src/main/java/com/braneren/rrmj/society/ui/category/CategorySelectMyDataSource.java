/*
 * Loads the user's channels: rows already stored locally, sorted by orderPosition, are served
 * without a request unless a logged-in fragment has not yet refreshed from the network. Otherwise
 * the server's list is fetched, replaces all local rows with positions 0 to n-1 in server order,
 * and sets isRefreshedFromNet. Both paths store the list in fragment.mTabList and report it as one
 * page.
 */
package com.braneren.rrmj.society.ui.category;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的频道：本地保存的选择(按拖动后的顺序)；本地还没有时，或登录后第一次加载时，
 * 取服务器上该用户的频道并存到本地
 */
final class CategorySelectMyDataSource extends PageDataSource<CategorySecondParcel> {
    final CategorySelectMyFragment fragment;

    CategorySelectMyDataSource(CategorySelectMyFragment fragment) {
        super(fragment, "volley_get_category_second", new TypeToken<ArrayList<CategorySecondParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(ResponseSender<List<CategorySecondParcel>> sender, int page) {
        List<CategorySecondParcel> local = DataSupport.order("orderPosition").find(CategorySecondParcel.class);
        // Goes to the server when no rows are stored, or when logged in and isRefreshedFromNet is
        // still false; e.g. a logged-in first load fetches even though saved rows exist.
        if (!local.isEmpty() && !(fragment.islogin && !fragment.isRefreshedFromNet)) {
            fragment.mTabList = local;
            sender.sendData(onePage(local));
            // No request is queued on this path; the application object is returned as the handle.
            return CApplication.getInstance();
        }
        return super.loadPage(sender, page);
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.getCategoryListUrl();
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
    }

    @Override
    protected List<CategorySecondParcel> readPage(JsonObject result, int page) {
        List<CategorySecondParcel> list = parse(result.get("results").getAsJsonArray());
        // All stored rows are deleted first, so the local table ends up matching the server list
        // exactly.
        DataSupport.deleteAll(CategorySecondParcel.class);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setOrderPosition(i);
            list.get(i).save();
        }
        // After this, later loads in the same fragment read the local copy.
        fragment.isRefreshedFromNet = true;
        fragment.mTabList = list;
        return onePage(list);
    }
}
