/*
 * Caches the child views of one list item so that repeated lookups by resource id skip
 * findViewById after the first hit. Both lookup methods share a SparseArray keyed by id, which is
 * created lazily, and the typed overload delegates to the untyped one.
 */
package com.braneren.rrmj.society.adapter.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/***
 * 
 * 分装的ViewHolder
 * 
 *
 */
public class ABRecyclerViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = ABRecyclerViewHolder.class.getSimpleName();

    public ABRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** 根据id获取该item下的View 如果没有则返回null
     * 
     * @param resId
     * @return */
    @SuppressWarnings("unchecked")
    public <T extends View> T obtainView(int resId) {
        // The cache is built on the first lookup, so a holder that never looks up a view allocates
        // none.
        if (null == holder) {
            holder = new SparseArray<View>();
        }
        View view = holder.get(resId);
        if (null == view) {
            view = itemView.findViewById(resId);
            // Misses are not cached, so an absent id is searched again on every call.
            if (null == view) {
                return null;
            } else {
                holder.put(resId, view);
            }
        }
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T> T obtainView(int resId, Class<T> clazz) {
        View view = obtainView(resId);
        if (null == view) {
            return null;
        }
        return (T) view;
    }
    private SparseArray<View> holder = null;

}
