package com.braneren.rrmj.society.mvp.base;

/**
 * Presenter回调页面的接口
 */
public interface DataCallback<T> {

    /**
     * 开始加载
     */
    void onShowProgress();

    /**
     * 加载结束(成功或失败)
     */
    void onHideProgress();

    /**
     * 加载到的数据
     */
    void onAddData(T data);

    /**
     * 加载到的数据, flag为是否已到最后一页
     */
    void onAddData(T data, boolean flag);

    /**
     * 加载失败
     */
    void onShowFailMsg(String msg);

}
