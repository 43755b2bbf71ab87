package com.braneren.rrmj.society.model;

/**
 * 接口返回的外层：code 为 0 即成功，msg 为提示
 */
public class BaseEntity {

    public int code;
    public String msg;
}
