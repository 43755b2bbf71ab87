/*
 * Adapts a GridViewWithHeaderAndFooter to the ViewHandler contract by installing listeners that
 * report reaching the last item and by setting the adapter with an optional load-more footer.
 * handleSetAdapter lets the footer holder inflate its layout through a FootViewAdder that adds it
 * as a grid footer. It then sets the adapter and returns whether a footer was added. Bottom
 * detection compares the last visible position plus one with the item count, either when a scroll
 * comes to rest or when an item is selected.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * GridView 默认底部的 footer 加载更多 适配器
 *
 */
public final class GridViewFooterHelper implements com.shizhefei.mvc.viewhandler.ViewHandler {
	@Override
	public void setOnScrollBottomListener(View paramView,
			final com.shizhefei.mvc.MVCHelper.OnScrollBottomListener listener) {
		// The cast requires the handled view to be a GridViewWithHeaderAndFooter; any other view
		// type throws ClassCastException.
		GridViewWithHeaderAndFooter localGridViewWithHeaderAndFooter = (GridViewWithHeaderAndFooter) paramView;
		// This replaces any scroll listener already set on the grid.
		localGridViewWithHeaderAndFooter
				.setOnScrollListener(new LoadMoreScrollListener(listener));
		localGridViewWithHeaderAndFooter
				.setOnItemSelectedListener(new LoadMoreSelectedListener(
						listener));
	}

	@Override
	public boolean handleSetAdapter(View paramView,
			com.shizhefei.mvc.IDataAdapter<?> baseAdapter, com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView footerViewHolder,
			final View.OnClickListener paramOnClickListener) {
		final GridViewWithHeaderAndFooter cardListView = (GridViewWithHeaderAndFooter) paramView;
		boolean bool = false;
		// 底部加载更多footer是否为空
		if (footerViewHolder != null) {
			final Context appContext = cardListView.getContext()
					.getApplicationContext();
			footerViewHolder.init(new com.shizhefei.mvc.ILoadViewFactory.FootViewAdder() {
				public View addFootView(int paramAnonymousInt) {
					// Inflating with the grid as parent but without attaching gives the footer the
					// grid's layout params, and addFooterView then adds it as a selectable footer
					// with no data object.
					View paramAnonymousView = LayoutInflater.from(appContext)
							.inflate(paramAnonymousInt, cardListView, false);
					cardListView.addFooterView(paramAnonymousView, null, true);
					return paramAnonymousView;
				}
			}, paramOnClickListener);
			bool = true;
		}
		// The adapter is set only after any footer has been added, and it must be a ListAdapter or
		// the cast fails.
		cardListView.setAdapter((ListAdapter) baseAdapter);
		return bool;
	}

	private final class LoadMoreSelectedListener implements AdapterView.OnItemSelectedListener {

		private com.shizhefei.mvc.MVCHelper.OnScrollBottomListener listener;

		public LoadMoreSelectedListener(com.shizhefei.mvc.MVCHelper.OnScrollBottomListener listener) {
            this.listener = listener;
        }

		public void onItemSelected(AdapterView<?> paramAdapterView,
				View paramView, int paramInt, long paramLong) {
			// Selecting an item while the last position is visible also counts as reaching the
			// bottom: with a count of 10 and a last visible position of 9, 9 + 1 == 10 fires the
			// listener.
			if ((paramAdapterView.getLastVisiblePosition() + 1 == paramAdapterView
					.getCount()) && (listener != null)) {
				listener.onScorllBootom();
			}
		}

		public void onNothingSelected(AdapterView<?> paramAdapterView) {

		}

	}

	private static final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

		private com.shizhefei.mvc.MVCHelper.OnScrollBottomListener listener;

		public LoadMoreScrollListener(com.shizhefei.mvc.MVCHelper.OnScrollBottomListener listener) {
			this.listener = listener;
		}

		public void onScrollStateChanged(AbsListView paramAbsListView,
				int paramInt) {
			// State 0 is SCROLL_STATE_IDLE, so the check runs once, when a scroll or fling stops,
			// and not during scrolling.
			if ((paramInt == 0)
					&& (paramAbsListView.getLastVisiblePosition() + 1 == paramAbsListView
							.getCount()) && (listener != null)) {
				listener.onScorllBootom();
			}
		}

		public void onScroll(AbsListView paramAbsListView, int paramInt1,
				int paramInt2, int paramInt3) {

		}

	}
}
