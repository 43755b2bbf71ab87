/*
 * Request for experiment info at launch: the constructor binds the response to LaunchExpResponse,
 * buildUrl appends "constant/expInfo" to the API base URL, and buildParams adds the common
 * parameters with the current user's token.
 */
package com.braneren.rrmj.society.function.launch.task;

import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.launch.net.LaunchExpResponse;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;

import java.util.Map;

/**
 * 启动时取实验信息
 */
public class LaunchHttpTask extends BaseHttpTask<LaunchExpResponse> {

    public LaunchHttpTask() {
        super(LaunchExpResponse.class);
    }

    public static String buildUrl() {
        return ApiUrls.url + "constant/expInfo";
    }

    /** 用户的 token，未登录时为匿名用户的 token */
    public static Map<String, String> buildParams() {
        return RrmjApiParams.getCommonWithTokenParam(UserInfoConfig.getInstance().getAuthToken());
    }
}
