package com.braneren.rrmj.society.common;

/**
 * 可清空的数据源
 */
public interface ClearableSource {
}
