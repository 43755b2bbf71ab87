/*
 * Builds state views and list footers whose empty-page picture, text and footer style are chosen
 * by the layoutType given to the constructor. DefaultStateView wraps the content view in a
 * VaryViewHelper in init and swaps in a freshly inflated loading, error or empty layout on each
 * call. restore brings the content back, and the retry listener from init is attached to the error
 * button and the empty page. ListFooterView adds either a toast-style footer or the plain footer
 * and updates its text and clickability for each load state, reading its text from string
 * resources through the application context. Each made call returns a new inner instance that
 * reads the outer layoutType.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;

/**
 * 简单的状态View处理工厂
 */
public final class LoadStateViewFactory implements com.shizhefei.mvc.ILoadViewFactory {

	/**
	 * Selects the empty-state picture and text in showEmpty() (1 to 7 and 9) and the toast-style footer
	 * (8). The constructor always overwrites this initial 6.
	 */
	int layoutType = 6;

	public LoadStateViewFactory(int layoutType) {
		super();
		// The inner views read this field each time they draw, so one factory gives one look to
		// every view it makes.
		this.layoutType = layoutType;
	}

	/**
	 * 状态View
	 */
	private final class DefaultStateView implements com.shizhefei.mvc.ILoadViewFactory.ILoadView {

		/**
		 * 状态切换的布局的工具类
		 */
		private com.shizhefei.view.vary.VaryViewHelper stateLayout;
		/**
		 * 点击事件
		 */
		private View.OnClickListener retryListener;
		// 上下文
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

		/**
		 * The retry listener is attached each time the error layout is requested, so it always
		 * matches the one passed to init(View, listener).
		 */
		@Override
		public void showFail(Exception paramException) {
			// The exception is not inspected; every failure shows the same error layout.
			View localVIew = stateLayout.inflate(R.layout.load_net_error);
			Button localButton = (Button) localVIew.findViewById(R.id.button1);
			localVIew.findViewById(R.id.iv_loading);
			localVIew.findViewById(R.id.tv_1);
			localVIew.findViewById(R.id.tv_2);
			localButton.setOnClickListener(retryListener);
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
			// layoutType
			switch (layoutType) {
			case 1:
				localImageView.setImageResource(R.drawable.img_fatie);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_fatie));
				break;
			case 2:
				localImageView.setImageResource(R.drawable.img_huancun);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_download));
				break;
			case 3:
				localImageView.setImageResource(R.drawable.img_like);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_like));
				break;
			case 4:
				localImageView.setImageResource(R.drawable.img_lishi);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_history));
				break;
			case 5:
				localImageView.setImageResource(R.drawable.img_sousuo);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_search));
				break;
			case 6:
				localImageView.setImageResource(R.drawable.img_tongyong);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_default));
				break;
			case 7:
				localImageView.setImageResource(R.drawable.img_zhuiju);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_collect));
				break;
			// Type 9 reuses the search picture from type 5 but sets a different text resource.
			case 9:
				localImageView.setImageResource(R.drawable.img_sousuo);
				localTextView.setText(CApplication.getContext().getString(
						R.string.state_empty_video));
				break;
			}
			// For every type, the whole empty page acts as a retry area.
			localRelativeLayout.setOnClickListener(retryListener);
			stateLayout.showLayout(localVIew);
		}
	}

	/**
	 * 列表底部View
	 */
	private final class ListFooterView implements com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView {

		/**
		 * footer布局
		 */
		protected LinearLayout footerLayout;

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
			// 是否是Toast方式显示
			if (layoutType == 8) {
				// For type 8 the added footer is a container, and its text view is looked up
				// inside it; for other types the added layout's root is cast directly to TextView.
				footerLayout = (LinearLayout) paramViewFactory
						.addFootView(R.layout.layout_listview_foot_toast);
				// 底部footer的text
				loadMoreText = (TextView) footerLayout
						.findViewById(R.id.tv_layout_listview);
			} else {
				// 底部footer的text
				loadMoreText = (TextView) paramViewFactory
						.addFootView(R.layout.layout_listview_foot);
			}
			// 点击事件
			clickListener = listener;
			// 显示点击加载更多
			showNormal();
		}

		@Override
		public void showNormal() {
			// These null checks make show calls made before init, or after a lookup that found no
			// text view, do nothing instead of throwing.
			if (loadMoreText != null) {
				// 显示点击加载更多
				loadMoreText.setText(CApplication.getContext().getString(
						R.string.state_load_more));
				// 文字设置点击事件
				loadMoreText.setOnClickListener(clickListener);
			}
		}

		@Override
		public void showLoading() {
			if (loadMoreText != null) {
				loadMoreText.setText(CApplication.getContext().getString(
						R.string.state_loading));
				// Taps are ignored while loading, until showNormal or showFail restores
				// clickListener.
				loadMoreText.setOnClickListener(null);
			}
		}

		@Override
		public void showNomore() {
			if (loadMoreText != null) {
				// 是否是Toast方式显示
				if (layoutType == 8) {
					loadMoreText.setText(CApplication.getContext().getString(
							R.string.state_load_end2));
				} else {
					loadMoreText.setText(CApplication.getContext().getString(
							R.string.state_load_end));
				}
				loadMoreText.setOnClickListener(null);
			}
		}

		@Override
		public void showFail() {
			if (loadMoreText != null) {
				loadMoreText.setText(CApplication.getContext().getString(
						R.string.state_load_error));
				// A failed load makes the footer tappable again so the user can retry.
				loadMoreText.setOnClickListener(clickListener);
			}
		}
	}

	@Override
	public com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView madeLoadMoreView() {
		// The footer's layout is chosen from layoutType when the helper calls init on it.
		return new ListFooterView();
	}

	@Override
	public com.shizhefei.mvc.ILoadViewFactory.ILoadView madeLoadView() {
		return new DefaultStateView();
	}

}
