package com.braneren.rrmj.society.ui.category;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 分类首页的大分类列表(一次取全): 按本地保存的顺序(拖动排序后写入的 orderPosition)排列，
 * 新出现的分类排在后面；结果存入本地，供排行榜等页面读取
 */
final class MainCategoryDataSource extends DataSource<List<CategoryMainParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "volley_get_category";

    final MainCategoryFragment fragment;

    MainCategoryDataSource(MainCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<CategoryMainParcel>> sender, int page) {
        url = ApiUrls.getCategoryListUrl();
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<CategoryMainParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<CategoryMainParcel>>() {
                            }.getType());
                    sortAndSave(list);
                    fragment.mTabList = list;
                    setPageInfo(1, list.size(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }

    /**
     * 保存过的分类取保存的顺序，没保存过的接在最后
     */
    private static void sortAndSave(List<CategoryMainParcel> list) {
        List<CategoryMainParcel> saved = DataSupport.findAll(CategoryMainParcel.class);
        int next = saved.size();
        for (CategoryMainParcel item : list) {
            int order = -1;
            for (CategoryMainParcel old : saved) {
                if (old.getCategoryID() == item.getCategoryID()) {
                    order = old.getOrderPosition();
                    break;
                }
            }
            item.setOrderPosition(order >= 0 ? order : next++);
        }
        Collections.sort(list, new Comparator<CategoryMainParcel>() {
            @Override
            public int compare(CategoryMainParcel lhs, CategoryMainParcel rhs) {
                return lhs.getOrderPosition() - rhs.getOrderPosition();
            }
        });
        DataSupport.deleteAll(CategoryMainParcel.class);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setOrderPosition(i);
            list.get(i).save();
        }
    }
}
