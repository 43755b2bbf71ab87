package com.braneren.rrmj.society.common;

/**
 * 公共常量
 */
public interface CommonConstant {
}
