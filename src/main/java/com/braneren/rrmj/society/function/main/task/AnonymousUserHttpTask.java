/*
 * Request that creates an anonymous user; it only binds the response type to
 * AnonymousUserResponse.
 */
package com.braneren.rrmj.society.function.main.task;

import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;

/**
 * 创建匿名用户
 */
public class AnonymousUserHttpTask extends BaseHttpTask<AnonymousUserResponse> {

    public AnonymousUserHttpTask() {
        super(AnonymousUserResponse.class);
    }
}
