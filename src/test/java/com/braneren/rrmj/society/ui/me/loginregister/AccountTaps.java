package com.braneren.rrmj.society.ui.me.loginregister;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.braneren.rrmj.society.AppTestSupport;

import java.time.Duration;

/** Taps of the account screens that go through a list row or a tab, as a user reaches them. */
public final class AccountTaps {

    private AccountTaps() {
    }

    /**
     * Scrolls the list or grid to the position, as a user scrolls, and taps the row shown there; the
     * list clicks the row once the row's pressed state has shown.
     */
    public static void tapRow(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Taps the tab at the index of the strip and ends the pager's smooth scroll. */
    static void tapTab(TabLayout tabs, ViewPager pager, int index) {
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
        AppTestSupport.tap(tab);
        AppTestSupport.endScroll(pager);
    }
}
