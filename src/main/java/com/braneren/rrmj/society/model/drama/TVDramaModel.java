/*
 * Contract for the drama page: loadPage reports a page to DramaDataCallback either as a list or as
 * a failure message. The success list is typed List<Object>, so one page may mix item types.
 */
package com.braneren.rrmj.society.model.drama;

import android.content.Context;

import java.util.List;

/**
 * 美剧页的数据：按页加载，结果交给回调
 */
public interface TVDramaModel {

    void loadPage(Context context, String url, int page, DramaDataCallback callback);

    void cancelRequests();

    interface DramaDataCallback {
        void onSuccess(List<Object> datas);

        void onFailure(String msg);
    }
}
