/*
 * Connects a support-library SwipeRefreshLayout to MVCHelper as its refresh view by passing a
 * SwipeRefreshHolder to the superclass. The holder registers itself as the layout's refresh
 * listener and forwards each pull to whatever OnRefreshListener the helper sets later. It maps
 * showRefreshing and showRefreshComplete onto setRefreshing. It reads the layout's private target
 * child by reflection and reports it as the content view, while the layout itself is returned as
 * the view to switch for state pages.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description : SwipeRefreshLayout下拉刷新框架适配实现类
 *
 */
public final class SwipeRefreshPullView<DATA> extends com.shizhefei.mvc.MVCHelper<DATA> {

	private static final class SwipeRefreshHolder implements com.shizhefei.mvc.IRefreshView {

		/**
		 * 刷新的监听
		 */
		private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
			// Refreshes are dropped until a listener has been set through setOnRefreshListener(listener).
			@Override
			public void onRefresh() {
				// A pull that happens before setOnRefreshListener has run only shows the spinner
				// and triggers no load.
				if (loadMoreListener != null) {
					// 刷新
					loadMoreListener.onRefresh();
				}
			}
		};
		/**
		 * 下拉布局刷新
		 */
		private SwipeRefreshLayout refreshLayout;
		/**
		 * 下拉布局里面的view
		 */
		private View targetView;
		/**
		 * 刷新的监听
		 */
		com.shizhefei.mvc.IRefreshView.OnRefreshListener loadMoreListener;

		/**
		 * 
		 * @param paramSwipeRefreshLayout
		 *            SwipeRefreshLayout下拉刷新布局
		 */
		public SwipeRefreshHolder(
				SwipeRefreshLayout paramSwipeRefreshLayout) {
			refreshLayout = paramSwipeRefreshLayout;
			// The parent check runs before any reflection, so a detached layout fails at once with
			// a RuntimeException.
			if (paramSwipeRefreshLayout.getParent() == null) {
				// SwipeRefreshLayout 必须有Parent
				throw new RuntimeException(
						"PtrClassicFrameLayout 必须有Parent");
			}
			// 反射调用SwipeRefreshLayout隐藏方法
			try {
				// The private ensureTarget is invoked first so the layout picks its child before
				// mTarget is read below; getClass() is the runtime type, so a subclass of
				// SwipeRefreshLayout won't declare these members.
				Method localMethod = paramSwipeRefreshLayout.getClass()
						.getDeclaredMethod("ensureTarget");
				localMethod.setAccessible(true);
				localMethod.invoke(paramSwipeRefreshLayout);
			} catch (Exception localException1) {
				// A reflection failure is only printed and construction goes on; targetView then
				// stays null, and getContentView returns null.
				localException1.printStackTrace();
			}
			// 反射得到SwipeRefreshLayout的mTarget参数
			try {
				Field localField = paramSwipeRefreshLayout.getClass()
						.getDeclaredField("mTarget");
				localField.setAccessible(true);
				targetView = (View) localField.get(paramSwipeRefreshLayout);
			} catch (Exception localException2) {
				localException2.printStackTrace();
			}
			// 设置刷新的监听
			paramSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		}

		@Override
		public View getContentView() {
			return targetView;
		}

		@Override
		public void setOnRefreshListener(com.shizhefei.mvc.IRefreshView.OnRefreshListener paramOnRefreshListener) {
			// Because refreshListener reads this field on every pull, a replacement listener takes
			// effect from the next refresh.
			loadMoreListener = paramOnRefreshListener;
		}

		@Override
		public View getSwitchView() {
			return refreshLayout;
		}

		@Override
		public void showRefreshComplete() {
			refreshLayout.setRefreshing(false);
		}

		@Override
		public void showRefreshing() {
			refreshLayout.setRefreshing(true);
		}
	}

	/**
	 * 
	 * @param paramSwipeRefreshLayout
	 *            SwipeRefreshLayout下拉刷新布局
	 */
	public SwipeRefreshPullView(
			SwipeRefreshLayout paramSwipeRefreshLayout) {
		// SwipeRefreshHolder下拉刷新框架适配实现类
		super(new SwipeRefreshHolder(paramSwipeRefreshLayout));
	}
}
