/*
 * Supplies the loading, error and empty page views and a list footer through the ILoadViewFactory
 * contract, and builds a new ActivityStateView or ActivityFooterView on each made call.
 * ActivityStateView wraps the content view in a VaryViewHelper during init. It then swaps in an
 * inflated layout for each state, and restore brings the content back. Both views keep the retry
 * listener passed to init and attach it to the retry button, the empty page or the footer text, so
 * init must run before any show call. The error page can also show a back button that finishes the
 * outer activity, depending on showBackButton.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 默认的activit的状态View处理工厂
 * 
 */
public final class ActivityStateViewFactory implements com.shizhefei.mvc.ILoadViewFactory {

	/**
	 * acivity的基类
	 */
	BaseActivity activity;

	/**
	 * 状态View
	 */
	private final class ActivityStateView implements com.shizhefei.mvc.ILoadViewFactory.ILoadView {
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
			// Only the application context is kept, and tipFail uses it for its toast.
			context = paramView.getContext().getApplicationContext();
			// 保存
			retryListener = listener;
			// 状态切换的布局的工具类构造
			stateLayout = new com.shizhefei.view.vary.VaryViewHelper(paramView);
		}

		@Override
		public void showLoading() {
			// 正在加载布局
			View localVIew = stateLayout.inflate(R.layout.load_ing_two);
			// 显示这个布局，隐藏其他布局
			stateLayout.showLayout(localVIew);
		}

		@Override
		public void tipFail() {
			// This shows only a short toast and leaves the current layout in place, unlike
			// showFail, which replaces it.
			Toast.makeText(context, "网络加载失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void showFail(Exception paramException) {
			// A new error layout is inflated on every call, so the text and listeners set below
			// apply only to this instance.
			View localVIew = stateLayout.inflate(R.layout.load_net_error);
			TextView detail = (TextView) localVIew.findViewById(R.id.tv_2);
			// The detail text is replaced only when the failure is a VolleyError whose message
			// equals the SERIESGRADE_NO code written as a decimal string; any other exception
			// keeps the layout's default text.
			if (paramException instanceof VolleyError
					&& String.valueOf(StatuErrorEnum.SERIESGRADE_NO
							.getCode()).equals(
							((VolleyError) paramException).getMessage())) {
				detail.setText("该剧目前由于特殊原因暂时下架！");
			}
			Button btn = (Button) localVIew.findViewById(R.id.button1);
			// The retry button runs the listener given to init; if init got null, the button does
			// nothing.
			btn.setOnClickListener(retryListener);
			// The back button is made visible only when showBackButton is true; otherwise it keeps
			// the visibility the layout declares.
			if (showBackButton) {
				ImageButton imageButton = (ImageButton) localVIew
						.findViewById(R.id.ibtn_back);
				imageButton.setVisibility(View.VISIBLE);
				imageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// This finishes the activity held by the outer factory, not whatever the
						// view's context is.
						activity.finish();
					}
				});
			}
			stateLayout.showLayout(localVIew);
		}

		@Override
		public void restore() {
			// The wrapped content view returns to the screen, replacing whichever state layout was
			// shown last.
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
			// The empty page always uses the generic picture and a fixed text, whichever list is
			// empty.
			localImageView.setImageResource(R.drawable.img_tongyong);
			localTextView.setText("没有评论数据,快快写点评论吧");
			// A tap anywhere in the empty page's root layout fires the same retry as the error
			// button.
			localRelativeLayout.setOnClickListener(retryListener);
			stateLayout.showLayout(localVIew);
		}

	}

	/**
	 * 列表底部View
	 */
	private final class ActivityFooterView implements com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView {

		/**
		 * 底部footer的text
		 */
		protected TextView loadMoreText;

		/**
		 * 点击事件，底部文字和footer的click一致
		 */
		protected View.OnClickListener clickListener;

		@Override
		public void init(com.shizhefei.mvc.ILoadViewFactory.FootViewAdder paramViewFactory, View.OnClickListener listener) {
			// 底部footer的text
			loadMoreText = (TextView) paramViewFactory
					.addFootView(R.layout.layout_listview_foot);
			// 点击事件
			clickListener = listener;
			// 显示点击加载更多
			showNormal();
		}

		/**
		 * init(factory, listener) must run first, because loadMoreText is used without a null check.
		 */
		@Override
		public void showNormal() {
			// 显示点击加载更多
			loadMoreText.setText("点击加载更多");
			// 文字设置点击事件
			loadMoreText.setOnClickListener(clickListener);
		}

		@Override
		public void showLoading() {
			loadMoreText.setText("加载中，请稍后");
			// Taps on the footer are ignored until showNormal or showFail puts clickListener back.
			loadMoreText.setOnClickListener(null);
		}

		@Override
		public void showNomore() {
			loadMoreText.setText("已经加载完毕");
			// When everything is loaded, the footer stays non-clickable.
			loadMoreText.setOnClickListener(null);
		}

		@Override
		public void showFail() {
			loadMoreText.setText("加载失败，点击重新加载");
			loadMoreText.setOnClickListener(clickListener);
		}
	}

	/**
	 * acivity是否显示返回键
	 */
	boolean showBackButton = false;

	public ActivityStateViewFactory() {
		super();
	}

	@Override
	public com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView madeLoadMoreView() {
		// Each call returns a new footer, so each list gets its own loadMoreText and
		// clickListener.
		return new ActivityFooterView();
	}

	@Override
	public com.shizhefei.mvc.ILoadViewFactory.ILoadView madeLoadView() {
		return new ActivityStateView();
	}
}
