// Stand-in for Salvage's RecyclingPagerAdapter (com.jakewharton.salvage): a PagerAdapter whose pages come from
// getView(position, convertView, container) like a ListAdapter, reusing the views of removed pages.
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** 每种 view type 的可复用页面 */
    private final SparseArray<List<View>> scrap = new SparseArray<List<View>>();
    /** 显示中的页面各自的 view type */
    private final Map<View, Integer> types = new IdentityHashMap<View, Integer>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        List<View> views = scrap.get(type);
        View convertView = views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
        View view = getView(position, convertView, container);
        types.put(view, type);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Every removed page is kept here for reuse, whatever its type, because this stub has no
        // IGNORE_ITEM_VIEW_TYPE; Salvage does not recycle pages of that type.
        Integer type = types.remove(view);
        int key = type != null ? type : 0;
        List<View> views = scrap.get(key);
        if (views == null) {
            views = new ArrayList<View>();
            scrap.put(key, views);
        }
        views.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
