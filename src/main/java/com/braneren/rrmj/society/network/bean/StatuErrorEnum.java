/*
 * Lists the server status codes, each paired with a Chinese message; callers compare getCode()
 * with the code in a response, as FavoriteArticleDelTask does for 2000 and 1113. toString returns
 * the message, so printing a constant shows its text rather than its name.
 */
package com.braneren.rrmj.society.network.bean;

/**
 * 状态码错误集合
 */
public enum StatuErrorEnum {

    /**
     * 通用错误
     */
    SUCCESS(0, "成功"),
    LIKE_DOUBLE(1101, "已经点过赞"),
    USER_NO_LOGIN(2000, "用户未登录"),
    USER_ADDED_FAVORITE_ARTICLE(1110, "已收藏帖子"),
    USER_ADDED_FAVORITE(1112, "已收藏该季"),
    USER_NO_FAVORITE(1113, "未收藏该季"),
    SERIESGRADE_NO(1114, "该剧已下架"),
    USER_NO_BIND_MOBILE(1023, "手机号未绑定"),

    SECRET_PARAM_TIMESTAMP_UNUSUAL(9001, "Timestamp参数异常"),
    SECRET_PARAM_TICKET_TIME_OUNTer(9002, "Ticket超时");

    private int nCode;
    private String sCodeName;

    StatuErrorEnum(int _nCode, String _sCodeName) {
        this.nCode = _nCode;
        this.sCodeName = _sCodeName;
    }

    public int getCode() {
        return nCode;
    }

    /**
     * The setters change the single shared enum constant, so a new value is seen by every caller
     * in the process.
     */
    public void setCode(int nCode) {
        this.nCode = nCode;
    }

    public String getCodeName() {
        return sCodeName;
    }

    public void setCodeName(String sCodeName) {
        this.sCodeName = sCodeName;
    }

    @Override
    public String toString() {
        return this.sCodeName;
    }
}
