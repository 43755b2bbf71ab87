/*
 * Response model whose data object holds the created anonymous user, read through getUser; the id
 * and token come from the nested AnonymousUserBean.
 */
package com.braneren.rrmj.society.function.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.main.bean.AnonymousUserBean;

/**
 * 创建匿名用户的响应：data 为 {"user":{"id":..,"token":".."}}
 */
public class AnonymousUserResponse extends BaseResponse<AnonymousUserResponse.Data> {

    public static class Data {
        private AnonymousUserBean user;

        public AnonymousUserBean getUser() {
            return user;
        }
    }
}
