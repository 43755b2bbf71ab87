package com.braneren.rrmj.society.network.request;

/**
 * 论坛发帖（文章、动态、讨论）
 *
 */
public class DynamicRequest {
}
