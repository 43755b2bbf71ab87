package com.braneren.rrmj.society.common.net;

/**
 * 新版网络任务的回调：请求成功(code 为成功码)时 onTrue 收到解析好的整个响应(BaseResponse 的子类)。
 * target 是发起请求的界面，可为 null
 */
public class BaseLoadListener {

    protected final Object target;

    public BaseLoadListener(Object target) {
        this.target = target;
    }

    public void onTrue(Object data) {
    }
}
