/*
 * Creates launch-page HTTP tasks reflectively; the class needs an accessible no-argument
 * constructor, and any creation failure becomes an IllegalArgumentException naming the class.
 */
package com.braneren.rrmj.society.function.launch.model;

import com.braneren.rrmj.society.common.net.BaseHttpTask;

/**
 * 启动页的网络任务由它创建
 */
public class LaunchModel {

    public <T extends BaseHttpTask<?>> T createTask(Class<T> taskClass) {
        try {
            return taskClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(taskClass.getName(), e);
        }
    }
}
