/*
 * Read-only model of an anonymous user, holding its numeric id and token.
 */
package com.braneren.rrmj.society.function.main.bean;

/**
 * 匿名用户：未登录时用它的 token 请求接口
 */
public class AnonymousUserBean {

    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
