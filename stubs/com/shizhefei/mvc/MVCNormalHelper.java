// Stand-in for MVCHelper's (com.shizhefei.mvc) helper without pull-to-refresh: the given view is the content.
package com.shizhefei.mvc;

import android.view.View;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {

    public MVCNormalHelper(View contentView) {
        super(new NormalView(contentView));
    }

    private static final class NormalView implements IRefreshView {
        private final View view;

        NormalView(View view) {
            this.view = view;
        }

        @Override
        public View getContentView() {
            return view;
        }

        @Override
        public View getSwitchView() {
            return view;
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showRefreshComplete() {
        }

        @Override
        public void showRefreshing() {
        }
    }
}
