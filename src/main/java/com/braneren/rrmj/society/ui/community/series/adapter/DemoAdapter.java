/*
 * A list adapter contract that adds whole-list replacement and appending of DemoItem rows to
 * ListAdapter.
 */
package com.braneren.rrmj.society.ui.community.series.adapter;

import android.widget.ListAdapter;

import java.util.List;

public interface DemoAdapter extends ListAdapter {
    void setItems(List<DemoItem> items);

    void appendItems(List<DemoItem> items);
}
