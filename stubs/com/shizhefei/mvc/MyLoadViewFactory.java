// The app's own load-view factory kept in MVCHelper's package (com.shizhefei.mvc): loading, network error with
// retry, empty picture+text, and a "load more" text footer. Subclasses change the empty picture and text.
package com.shizhefei.mvc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.shizhefei.view.vary.VaryViewHelper;

public class MyLoadViewFactory implements ILoadViewFactory {

    /** 空数据时的图片 */
    protected int emptyImage() {
        return R.drawable.img_tongyong;
    }

    /** 空数据时的文字 */
    protected String emptyText(Context context) {
        return context.getString(R.string.state_empty_default);
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new FooterView();
    }

    @Override
    public ILoadView madeLoadView() {
        return new StateView();
    }

    private final class StateView implements ILoadView {
        private VaryViewHelper helper;
        private View.OnClickListener retryListener;
        private Context context;

        @Override
        public void init(View switchView, View.OnClickListener onClickRefreshListener) {
            context = switchView.getContext();
            retryListener = onClickRefreshListener;
            helper = new VaryViewHelper(switchView);
        }

        @Override
        public void showLoading() {
            helper.showLayout(helper.inflate(R.layout.load_ing));
        }

        @Override
        public void showFail(Exception e) {
            View layout = helper.inflate(R.layout.load_net_error);
            layout.findViewById(R.id.button1).setOnClickListener(retryListener);
            helper.showLayout(layout);
        }

        @Override
        public void showEmpty() {
            View layout = helper.inflate(R.layout.load_empty2);
            ((ImageView) layout.findViewById(R.id.iv_pic)).setImageResource(emptyImage());
            ((TextView) layout.findViewById(R.id.tv_desc)).setText(emptyText(context));
            layout.findViewById(R.id.rl_parent).setOnClickListener(retryListener);
            helper.showLayout(layout);
        }

        @Override
        public void tipFail() {
            Toast.makeText(context, R.string.state_load_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void restore() {
            helper.restoreView();
        }
    }

    private static final class FooterView implements ILoadMoreView {
        private TextView text;
        private View.OnClickListener clickListener;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
            text = (TextView) footViewHolder.addFootView(R.layout.layout_listview_foot);
            clickListener = onClickLoadMoreListener;
            showNormal();
        }

        @Override
        public void showNormal() {
            text.setText(R.string.state_load_more);
            text.setOnClickListener(clickListener);
        }

        @Override
        public void showNomore() {
            text.setText(R.string.state_load_end);
            text.setOnClickListener(null);
        }

        @Override
        public void showLoading() {
            text.setText(R.string.state_loading);
            text.setOnClickListener(null);
        }

        @Override
        public void showFail() {
            text.setText(R.string.state_load_error);
            text.setOnClickListener(clickListener);
        }
    }
}
