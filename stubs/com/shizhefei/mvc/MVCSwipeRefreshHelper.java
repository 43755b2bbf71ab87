// Stand-in for MVCHelper's (com.shizhefei.mvc) helper over a SwipeRefreshLayout: pulling refreshes, the
// layout's list child is the content.
package com.shizhefei.mvc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

public class MVCSwipeRefreshHelper<DATA> extends MVCHelper<DATA> {

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        super(new SwipeRefreshView(swipeRefreshLayout));
    }

    private static final class SwipeRefreshView implements IRefreshView {
        private final SwipeRefreshLayout layout;
        private final View contentView;

        SwipeRefreshView(SwipeRefreshLayout layout) {
            this.layout = layout;
            View target = null;
            for (int i = 0; i < layout.getChildCount() && target == null; i++) {
                View child = layout.getChildAt(i);
                // 下拉时转圈的圆形View是SwipeRefreshLayout自己加的子View
                if (!child.getClass().getSimpleName().equals("CircleImageView")) {
                    target = child;
                }
            }
            contentView = target;
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public View getSwitchView() {
            return layout;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener listener) {
            layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.onRefresh();
                }
            });
        }

        @Override
        public void showRefreshComplete() {
            layout.setRefreshing(false);
        }

        @Override
        public void showRefreshing() {
            layout.setRefreshing(true);
        }
    }
}
