/*
 * Loads the updates from UP hosts the user subscribes to, ten per page. Each request carries the
 * token, the page number and the page size. A not-logged-in failure sends the user to login.
 * Reading page one also records on the fragment whether the user follows any host, and
 * MySubscribeLoadListener checks that flag to switch to recommendations.
 */
package com.braneren.rrmj.society.ui.subscribe;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.bean.ErrorCode;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.LenientPageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 我订阅的UP主的更新，每页10条；没有订阅时记下 isHaveUP，由 MySubscribeLoadListener 换成推荐页
 */
final class MySubscribeDataSource extends LenientPageDataSource<MySubscribeListParcel> {
    final MySubscribeFragment fragment;

    MySubscribeDataSource(MySubscribeFragment fragment) {
        super(fragment, "MySubscribeFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<MySubscribeListParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.mySubscribeListUrl();
        // Pages are numbered from 1, which is the page readPage uses to decide isHaveUP.
        params = ApiParams.mySubscribeListParams(UserSession.getInstance().token, String.valueOf(page), "10");
    }

    @Override
    protected void onFailed(int errorCode) {
        // Failure codes other than not-logged-in get no handling here.
        if (errorCode == ErrorCode.USER_NO_LOGIN.code) {
            fragment.loginActivity();
        }
    }

    @Override
    protected List<MySubscribeListParcel> readPage(JsonObject result, int page) {
        List<MySubscribeListParcel> list = super.readPage(result, page);
        // Only page one sets isHaveUP, so an empty later page does not clear it. For example, page
        // 1 with 0 items sets it to false, while page 3 with 0 items leaves it as it was.
        if (page == 1) {
            fragment.isHaveUP = !list.isEmpty();
        }
        return list;
    }
}
