/*
 * Enum of API error codes; its one constant takes its number from StatuErrorEnum.
 */
package com.braneren.rrmj.society.network.bean;

/**
 * 接口错误码，取值同 StatuErrorEnum。
 */
public enum ErrorCode {
    USER_NO_LOGIN(StatuErrorEnum.USER_NO_LOGIN.getCode());

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
