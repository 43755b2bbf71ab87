// The app's own load-view factory for comment lists, kept in MVCHelper's package (com.shizhefei.mvc).
package com.shizhefei.mvc;

import android.content.Context;

public class MyLoadViewCommentFactory extends MyLoadViewFactory {

    @Override
    protected String emptyText(Context context) {
        return "没有评论数据,快快写点评论吧";
    }
}
