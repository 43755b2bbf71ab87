package com.braneren.rrmj.society.ui.community.series.adapter;

/**
 * DemoAdapter 列表中的一项
 */
public class DemoItem {
}
