/*
 * Gson fills code, msg and data from the JSON; only code and data have getters, and data takes the
 * type given by the type argument.
 */
package com.braneren.rrmj.society.common.net;

/**
 * 新版接口的响应：{"code":0,"msg":"提示信息","data":{...}}，data 的类型由子类给出
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
