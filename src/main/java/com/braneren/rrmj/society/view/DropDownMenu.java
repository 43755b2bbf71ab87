/*
 * Filter menu made of a row of equal-width tabs above a frame that stacks, bottom to top, the
 * content, a translucent mask and a container of popup views. setDropDownMenu rebuilds all of it.
 * A tab tap shows the popup at the same index plus the mask; tapping the open tab or the mask
 * closes the menu. currentTabPosition records which tab is open. closeMenu does nothing before the
 * first setDropDownMenu.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单: 顶部一排标签, 点击标签在内容上方展开对应的筛选View, 再点或closeMenu收起
 */
public class DropDownMenu extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public OnTabClickListener tabClickListener;

    private final LinearLayout tabLayout;
    private final FrameLayout containerView;
    private FrameLayout popupContainer;
    private View maskView;
    /** 当前展开的标签, -1为都没有展开 */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param tabTexts    标签文字
     * @param popupViews  每个标签展开的View, 与tabTexts一一对应
     * @param contentView 菜单下面的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabLayout.removeAllViews();
        containerView.removeAllViews();
        // A rebuild forgets any open tab, since the old popups are discarded.
        currentTabPosition = -1;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // A width of 0 with a weight of 1 splits the row evenly among the tabs.
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // A view that still has a parent cannot be added to another, so contentView is detached
        // first. The popups below get the same treatment.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        // Half-transparent grey drawn between the content and the popups; tapping it closes the
        // menu.
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        for (View popup : popupViews) {
            if (popup.getParent() instanceof ViewGroup) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            // Popups sit in the container in list order, so popup i belongs to tab i. With fewer
            // popups than tabs, an extra tab shows only the mask.
            popupContainer.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Added last so it draws above both the mask and the content.
        containerView.addView(popupContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void switchMenu(int position) {
        // Tapping the tab that is already open closes the menu instead.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        for (int i = 0; i < popupContainer.getChildCount(); i++) {
            // Example: with three popups and position 1, only the second is VISIBLE and the other
            // two are GONE.
            popupContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        currentTabPosition = position;
        popupContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        // The listener hears only openings, not closings.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }
    }

    /** 改变当前展开的标签的文字 */
    public void setTabText(String text) {
        // Does nothing when no tab is open, since -1 fails the range check.
        if (currentTabPosition >= 0 && currentTabPosition < tabLayout.getChildCount()) {
            ((TextView) tabLayout.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition >= 0;
    }

    public void closeMenu() {
        // Guards against a call before setDropDownMenu has created the popup container.
        if (popupContainer == null) {
            return;
        }
        currentTabPosition = -1;
        popupContainer.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

}
