/*
 * A list fragment showing DummyContent.ITEMS that reports the tapped category's id to the host
 * activity through Callbacks. The host is captured in onAttach and released in onDetach.
 * setActivateOnItemClick and setActivatedPosition work on the list view, so they need the
 * fragment's view to exist.
 */
package com.braneren.rrmj.society.ui.community.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braneren.rrmj.society.ui.community.search.dummy.DummyContent;

/**
 * 搜索专区页的分类列表；点一个分类，交给宿主页面（Callbacks）显示该分类的专区
 */
public class CommunitySearchListFragment extends ListFragment {

    /**
     * 宿主页面实现：选中了一个分类
     */
    public interface Callbacks {
        void onItemSelected(String id);
    }

    private Callbacks mCallbacks;
    private int mActivatedPosition = ListView.INVALID_POSITION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ArrayAdapter shows each item's toString(), which is its content.
        setListAdapter(new ArrayAdapter<DummyContent.DummyItem>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1, DummyContent.ITEMS));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity doesn't implement Callbacks.
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detaching never reach the old activity.
        mCallbacks = null;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        mActivatedPosition = position;
        if (mCallbacks != null) {
            // The position indexes ITEMS directly, which holds because this list has no header
            // rows.
            mCallbacks.onItemSelected(DummyContent.ITEMS.get(position).id);
        }
    }

    /**
     * 两栏布局时，点中的分类保持选中状态
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // Single choice keeps the tapped row checked; none leaves rows unmarked.
        getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    public void setActivatedPosition(int position) {
        if (position == ListView.INVALID_POSITION) {
            // Clearing unchecks the previously stored row. For example, with 3 stored and
            // INVALID_POSITION passed, row 3 is unchecked and INVALID_POSITION is stored.
            getListView().setItemChecked(mActivatedPosition, false);
        } else {
            getListView().setItemChecked(position, true);
        }
        mActivatedPosition = position;
    }
}
