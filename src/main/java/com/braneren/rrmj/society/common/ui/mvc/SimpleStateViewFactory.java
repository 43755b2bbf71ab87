/*
 * Provides page-level state views and no load-more footer, since madeLoadMoreView returns null,
 * which GridViewFooterHelper treats as no footer. SimpleStateView wraps the content view with a
 * VaryViewHelper in init, then swaps in inflated loading, error and empty layouts. It attaches the
 * retry listener from init to the error button and the empty page, and restore brings the content
 * back.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 简单的状态View处理工厂
 * 
 */
public final class SimpleStateViewFactory implements com.shizhefei.mvc.ILoadViewFactory {

	/**
	 * 状态View
	 */
	private final class SimpleStateView implements com.shizhefei.mvc.ILoadViewFactory.ILoadView {
		/**
		 * 状态切换的布局的工具类
		 */
		private com.shizhefei.view.vary.VaryViewHelper stateLayout;
		/**
		 * 点击事件
		 */
		private View.OnClickListener retryListener;
		/**
		 * 上下文
		 */
		private Context context;

		@Override
		public void init(View paramView, View.OnClickListener listener) {
			context = paramView.getContext().getApplicationContext();
			// 保存
			retryListener = listener;
			// 状态切换的布局的工具类构造
			stateLayout = new com.shizhefei.view.vary.VaryViewHelper(paramView);
		}

		@Override
		public void showLoading() {
			// 正在加载布局
			View localVIew = stateLayout.inflate(R.layout.load_ing);
			// 显示这个布局，隐藏其他布局
			stateLayout.showLayout(localVIew);
		}

		@Override
		public void tipFail() {

		}

		@Override
		public void showFail(Exception paramException) {
			// The exception is ignored, so every failure shows the same error layout with the
			// retry button.
			View localVIew = stateLayout.inflate(R.layout.load_net_error);
			Button btn = (Button) localVIew.findViewById(R.id.button1);
			btn.setOnClickListener(retryListener);
			stateLayout.showLayout(localVIew);
		}

		@Override
		public void restore() {
			stateLayout.restoreView();
		}

		@Override
		public void showEmpty() {
			View localVIew = stateLayout.inflate(R.layout.load_empty2);
			TextView localTextView = (TextView) localVIew
					.findViewById(R.id.tv_desc);
			ImageView localImageView = (ImageView) localVIew
					.findViewById(R.id.iv_pic);
			RelativeLayout localRelativeLayout = (RelativeLayout) localVIew
					.findViewById(R.id.rl_parent);
			// The empty page always shows the generic picture and a hard-coded message rather than
			// a string resource.
			localImageView.setImageResource(R.drawable.img_tongyong);
			localTextView.setText("抱歉，没有相关内容~");
			localRelativeLayout.setOnClickListener(retryListener);
			stateLayout.showLayout(localVIew);
		}
	}

	/** 空数据提示类型 */
	private int emptyType = 0;

	@Override
	public com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView madeLoadMoreView() {
		return null;
	}

	@Override
	public com.shizhefei.mvc.ILoadViewFactory.ILoadView madeLoadView() {
		// Each call returns a new state view, so each page keeps its own VaryViewHelper and retry
		// listener.
		return new SimpleStateView();
	}
}
