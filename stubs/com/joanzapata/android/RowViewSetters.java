// Stand-in part shared by the two base-adapter-helper row holders (BaseAdapterHelper of ListView rows and
// recycleview.BaseAdapterHelper of RecyclerView rows): the setters of a row's child views, found by getView(int).
package com.joanzapata.android;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface RowViewSetters<H extends RowViewSetters<H>> {

    /** 行里 id 为 viewId 的子 View（找过的缓存起来） */
    <T extends View> T getView(int viewId);

    @SuppressWarnings("unchecked")
    private H self() {
        return (H) this;
    }

    default H setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return self();
    }

    default H setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return self();
    }

    default H setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return self();
    }

    default H setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return self();
    }

    default H setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return self();
    }

    default H setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return self();
    }

    default H setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return self();
    }

    default H setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return self();
    }

    default H setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return self();
    }

    default H setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return self();
    }
}
