package com.braneren.rrmj.society.network.task.listener;

/**
 * 网络任务的结果回调：成功(参数为响应的 data，一个 Gson JsonObject)、失败(服务器返回的 msg)、
 * 出错(网络或解析异常)。
 */
public interface TaskListener {
    void onSuccess(Object result);

    void onFail(String errorMsg);

    void onError(Exception e);
}
