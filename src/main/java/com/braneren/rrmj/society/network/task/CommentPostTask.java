/*
 * Request task for posting a comment. All comment kinds share this one endpoint and are told apart
 * by the caller's params. url is set after the base constructor.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.listener.TaskListener;

import java.util.Map;

/**
 * 发表评论(资讯、测评、动态、剧集、视频的评论都走评论接口，由参数区分)
 */
public class CommentPostTask extends VolleyRequestTask {

    public CommentPostTask(Context context, Handler handler, String tag, TaskListener listener, Map<String, String> params) {
        super(context, handler, tag, listener, params);
        url = RrmjApiURLConstant.getCommentCreateURL();
    }
}
