// Stand-in for the pull-to-refresh ListView (com.markmao.pulltorefresh.widget): pulling the top down past the
// header height refreshes, the footer (tap, or reaching the end when auto-load is on) loads more; both go to the
// IXListViewListener. The header shows the last refresh time; with a tag it is kept in RefreshTimeConfig.
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.config.RefreshTimeConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LinearLayout header;
    private final TextView headerHint;
    private final TextView headerTime;
    private final XFooterView footer;
    private final int headerHeight;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean autoLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean footerShown = true;
    private boolean footerAdded;
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        header.addView(headerHint);
        header.addView(headerTime);
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        footer = new XFooterView(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // setOnScrollListener is not overridden here, so a listener set later replaces this view,
        // and auto-load on reaching the end stops. XListView itself keeps the caller's listener
        // and forwards scroll events to it.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
            updateFooter();
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void showFoot(boolean show) {
        footerShown = show;
        updateFooter();
    }

    /** 没有数据时不显示底部 */
    public void setNoDataStyle(boolean noData) {
        showFoot(!noData);
    }

    public void autoRefresh() {
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        setHeaderHeight(headerHeight);
        startRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setState(XFooterView.STATE_NORMAL);
    }

    public void stopLoadMore(boolean hasMore) {
        footer.setHasMore(hasMore);
        stopLoadMore();
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setRefreshTime(Date date, String tag) {
        setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date));
    }

    /** 加载结束：收起头部和底部，记下这次刷新的时间（label 为空时只显示时间） */
    public void onLoadComplete(boolean hasMore, Date date, String label, String tag) {
        stopRefresh();
        stopLoadMore(hasMore);
        setRefreshTime(date, tag);
        if (label != null && label.length() > 0) {
            headerTime.setText(label + headerTime.getText());
        }
        if (tag != null) {
            RefreshTimeConfig.getInstance().setSharedPref(tag, date.getTime());
        }
    }

    private void updateFooter() {
        footer.setVisibility(pullLoadEnable && footerShown ? View.VISIBLE : View.GONE);
    }

    /**
     * The header is resized at once here, so releasing a pull or stopping a refresh snaps it to
     * its new height. XListView itself eases the header to the target height with a Scroller.
     */
    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(height, 1));
        header.setLayoutParams(lp);
        header.setVisibility(height > 0 ? View.VISIBLE : View.INVISIBLE);
        headerHint.setText(refreshing ? "正在刷新..." : height >= headerHeight ? "松开刷新" : "下拉刷新");
    }

    private void startRefresh() {
        refreshing = true;
        headerHint.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loading || !pullLoadEnable || !footer.isHasMore() || refreshing) {
            return;
        }
        loading = true;
        footer.setState(XFooterView.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && dy > 0) {
                    setHeaderHeight((int) (dy / 1.8f));
                }
                break;
            default:
                if (pullRefreshEnable && !refreshing && header.getHeight() >= headerHeight) {
                    setHeaderHeight(headerHeight);
                    startRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                lastY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (autoLoadEnable && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
