// The app's own load-view factory for like lists, kept in MVCHelper's package (com.shizhefei.mvc).
package com.shizhefei.mvc;

import android.content.Context;

import com.braneren.rrmj.society.R;

public class MyLoadViewLikeFactory extends MyLoadViewFactory {

    @Override
    protected int emptyImage() {
        return R.drawable.img_like;
    }

    @Override
    protected String emptyText(Context context) {
        return context.getString(R.string.state_empty_like);
    }
}
