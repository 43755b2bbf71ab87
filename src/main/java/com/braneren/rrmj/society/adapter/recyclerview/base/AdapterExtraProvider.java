package com.braneren.rrmj.society.adapter.recyclerview.base;

import android.view.View;

/***
 * 
 * 头/尾布局的提供者(加载中、没有更多、加载失败)
 * 
 */
public interface AdapterExtraProvider {

    /** 头/尾布局的View */
    View getView();

    /** 加载中 */
    void showLoading();

    /** 没有更多数据 */
    void showOver();

    /** 加载失败 */
    void showFail();

}
