/*
 * Adds four bound-account fields to the code and msg inherited from BaseEntity.
 */
package com.braneren.rrmj.society.model;

/**
 * 账号绑定情况
 */
public class UserInfoBind extends BaseEntity {

    public String mobile;
    public String weixin;
    public String weibo;
    public String qq;
}
