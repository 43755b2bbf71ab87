// Stand-in for base-adapter-helper's (com.joanzapata.android, fork) several-row-layouts support.
package com.joanzapata.android;

public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T item);

    int getViewTypeCount();

    int getItemViewType(int position, T item);
}
