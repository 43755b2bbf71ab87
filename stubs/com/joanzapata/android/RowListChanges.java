// Stand-in part shared by the two base-adapter-helper adapters (BaseQuickAdapter of ListView rows and
// recycleview.BaseQuickAdapter of RecyclerView rows): changing the list of rows, then redrawing them.
package com.joanzapata.android;

import java.util.List;

public interface RowListChanges<T> {

    /** 行的数据（不是副本） */
    List<T> getData();

    void notifyDataSetChanged();

    default void addAll(List<T> items) {
        if (items != null) {
            getData().addAll(items);
        }
        notifyDataSetChanged();
    }

    default void set(int index, T item) {
        getData().set(index, item);
        notifyDataSetChanged();
    }

    default void replaceAll(List<T> items) {
        if (items != getData()) {
            getData().clear();
            if (items != null) {
                getData().addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    default void clear() {
        getData().clear();
        notifyDataSetChanged();
    }
}
