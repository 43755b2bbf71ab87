/*
 * Adapts TVDramaModelImpl to the page's DataCallback. loadData shows progress and asks the model
 * for the page; on success it keeps only the DramaIndexParcel items before calling onAddData, and
 * on failure it shows the message. destroy cancels the model's requests and clears the callback,
 * and each callback path checks for null, so results that arrive after destroy are dropped.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;

import com.braneren.rrmj.society.model.drama.TVDramaModel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集页的 Presenter：数据由 TVDramaModelImpl 取，结果(只有一项的索引)交给页面
 */
public class DramaPresenterImpl implements Presenter {

    private DataCallback<List<DramaIndexParcel>> callback;
    private final TVDramaModel model;

    public DramaPresenterImpl(DataCallback<List<DramaIndexParcel>> callback, Context context) {
        this.callback = callback;
        // The model is built once from the constructor's context and lives as long as the
        // presenter.
        this.model = new TVDramaModelImpl(context);
    }

    @Override
    public void loadData(Context context, String url, int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        model.loadPage(context, url, page, new TVDramaModel.DramaDataCallback() {
            @Override
            public void onSuccess(List<Object> datas) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                List<DramaIndexParcel> list = new ArrayList<>();
                // Items of any other type are skipped, so a mixed or empty result still produces a
                // list, possibly an empty one.
                for (Object data : datas) {
                    if (data instanceof DramaIndexParcel) {
                        list.add((DramaIndexParcel) data);
                    }
                }
                callback.onAddData(list);
            }

            @Override
            public void onFailure(String msg) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                callback.onShowFailMsg(msg);
            }
        });
    }

    @Override
    public void destroy() {
        model.cancelRequests();
        callback = null;
    }
}
