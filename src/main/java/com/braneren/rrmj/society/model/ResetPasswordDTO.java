package com.braneren.rrmj.society.model;

/**
 * 修改密码的结果
 */
public class ResetPasswordDTO extends BaseEntity {
}
