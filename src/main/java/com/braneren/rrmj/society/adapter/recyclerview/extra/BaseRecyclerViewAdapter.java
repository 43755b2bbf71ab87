/*
 * Single-layout adapter built on ABRecyclerViewTypeExtraViewAdapter that keeps the data list, an
 * item listener, a footer provider and an AdapterExtraListener wrapping the layout manager. Layout
 * and scroll calls go straight to that wrapper. The footer methods switch the footer between
 * loading, over and fail states or set its visibility, and each does nothing when no footer is
 * set. The data list is held by reference, not copied.
 */
package com.braneren.rrmj.society.adapter.recyclerview.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraViewAdapter;

import java.util.List;

/***
 * 
 * 
 * 不分布局的Adapter
 * 
 * 
 */
@SuppressWarnings("unchecked")
public abstract class BaseRecyclerViewAdapter<T> extends ABRecyclerViewTypeExtraViewAdapter {

	private static final String TAG = BaseRecyclerViewAdapter.class.getSimpleName();

	/** 记录进入的时间 */
	public long enterTime;

	/** 构造一个简单的Adapter
	 * 
	 * @param dataList
	 *            填充的数据 */
	public BaseRecyclerViewAdapter(Context context, List<T> dataList, AdapterExtraProvider headerView, AdapterExtraProvider footerView,
			AdapterExtraListener layoutManager) {
		super(context, headerView, footerView);
		// The footer reference is also kept here, so getFooterView and setFooterView work on this
		// class's own field.
		this.footerView = footerView;
		this.dataList = dataList;
		this.layoutManager = layoutManager;
		// layoutManager must be non-null whenever footerView is null, since disable is called on
		// it. A grid wrapper then clears its enabled flag, while a linear one does nothing.
		if (footerView == null) {
			layoutManager.disable();
		}
		enterTime = System.currentTimeMillis();
	}

	public AdapterExtraProvider getFooterView() {
		return footerView;
	}

	/**
	 * Replaces only the reference the footer methods use, and sends no notify.
	 */
	public void setFooterView(AdapterExtraProvider footerView) {
		this.footerView = footerView;
	}

	/** 获取整个列表的填充数据
	 * 
	 * @return */
	public List<T> getData() {
		return dataList;
	}

	/** 设置数据
	 * 
	 * @param dataList */
	public void setData(List<T> dataList) {
		// Stores the given list by reference and redraws the whole list. Later edits to the
		// caller's list show only after another notify.
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
		this.onRecyclerViewItemListener = onRecyclerViewItemListener;
	}

	public OnRecyclerViewItemListener getOnRecyclerViewItemListener() {
		return onRecyclerViewItemListener;
	}

	public RecyclerView.LayoutManager getLayoutManager() {
		// Casts the wrapper's Object unchecked, so a wrapper returning anything else fails here
		// with ClassCastException.
		return (RecyclerView.LayoutManager) layoutManager.getLayoutManager();
	}

	public void setOnRecyclerViewScrollLocationListener(RecyclerView rv, RecyclerScrollLocationListener listener) {
		layoutManager.setOnRecyclerViewScrollLocationListener(rv, listener);
	}

	public void addScrollListener(RecyclerView rv, RecyclerScrollListener scrollListener) {
		layoutManager.addScrollListener(rv, scrollListener);
	}

	public void myNotifyDataSetChanged() {
		notifyDataSetChanged();
	}

	public void footerViewLoding() {
		if (getFooterView() != null) {
			getFooterView().showLoading();
		}
	}

	public void footerViewOver() {
		if (getFooterView() != null) {
			getFooterView().showOver();
		}
	}

	public void footerViewFail(String errorMessage, Exception e) {
		if (getFooterView() != null) {
			getFooterView().showFail();
		}
	}

	/**
	 * Takes a View visibility constant such as View.GONE. It is skipped when there is no footer or
	 * the footer has no view yet.
	 */
	public void footerViewVisibility(int visible) {
		if (getFooterView() != null) {
			if (getFooterView().getView() != null) {
				getFooterView().getView().setVisibility(visible);
			}
		}
	}

	/***
	 * 处理RecyclerView的item的点击事件
	 */
	public interface OnRecyclerViewItemListener {

		/** 点击事件
		 * 
		 * @param position */
		void onItemClick(int position);

		/** 长按事件
		 * 
		 * @param position
		 * @return */
		boolean onItemLongClick(int position);

	}

	/** 填充的数据列表 */
	private List<T> dataList;
	/** 事件监听 */
	private OnRecyclerViewItemListener onRecyclerViewItemListener;
	/** 尾布局 */
	private AdapterExtraProvider footerView;
	/** 布局管理器 */
	private AdapterExtraListener layoutManager;

}
