package com.braneren.rrmj.society.mvp.base;

import android.content.Context;

/**
 * 列表页面的Presenter: 按页加载数据, 结果交给DataCallback
 */
public interface Presenter {

    /**
     * 加载第page页的数据
     */
    void loadData(Context context, String url, int page);

    /**
     * 页面销毁时释放: 取消请求, 不再回调页面
     */
    void destroy();

}
