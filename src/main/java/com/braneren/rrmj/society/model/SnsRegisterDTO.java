package com.braneren.rrmj.society.model;

/**
 * 绑定第三方账号的结果
 */
public class SnsRegisterDTO extends BaseEntity {
}
