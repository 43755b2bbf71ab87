package com.braneren.rrmj.society.model;

/**
 * 解绑第三方账号的结果
 */
public class SnsUnBindDTO extends BaseEntity {
}
