/*
 * Adds list parsing to RequestPresenter: onSuccess uses Gson to read the response's results array
 * as listType and hands the list to callback.onAddData. A subclass that passes a null listType has
 * to override results.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.mvp.base.DataCallback;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 按页取列表的 Presenter：默认把 results 读成列表交给页面
 */
public abstract class PagePresenter<T> extends RequestPresenter<List<T>> {
    private final Type listType;

    /**
     * @param context  页面没传 context 时用它发请求，可为 null
     * @param listType results 读成的列表类型，子类自己读结果时为 null
     */
    protected PagePresenter(DataCallback<List<T>> callback, String volleyTag, Context context, Type listType) {
        super(callback, volleyTag, context);
        this.listType = listType;
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        callback.onAddData(results(result));
    }

    protected List<T> results(JsonObject result) {
        // Throws if results is absent or not an array, since get then returns null or
        // getAsJsonArray fails.
        return new Gson().fromJson(result.get("results").getAsJsonArray(), listType);
    }
}
