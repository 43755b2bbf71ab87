/*
 * Response model for the launch experiment lookup: the data object holds expInfos, which holds the
 * list of experiment id strings, read through getters only.
 */
package com.braneren.rrmj.society.function.launch.net;

import com.braneren.rrmj.society.common.net.BaseResponse;

import java.util.List;

/**
 * 启动时取的实验信息：data 为 {"expInfos":{"expIds":[...]}}
 */
public class LaunchExpResponse extends BaseResponse<LaunchExpResponse.Data> {

    public static class Data {
        private ExpInfos expInfos;

        public ExpInfos getExpInfos() {
            return expInfos;
        }
    }

    public static class ExpInfos {
        private List<String> expIds;

        public List<String> getExpIds() {
            return expIds;
        }
    }
}
