/*
 * Shows at most six data rows, all built by CategoryVideoHolder and all given the single view type
 * chosen when the adapter is constructed. The area string is handed unchanged to every holder. The
 * three overrides cover only the rows outside the extra views that BaseRecyclerViewAdapter
 * manages.
 */
package com.braneren.rrmj.society.category.render.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.main.CategoryVideoHolder;

import java.util.List;

public class DramaDrama6Adapter <E>extends BaseRecyclerViewAdapter{

    private String TAG = DramaDrama6Adapter.class.getSimpleName();
    public static final int TYPE_DRAMA = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_OTHER = 3;

    private int currentType = TYPE_DRAMA;
    /**
     * Kept when the five-argument constructor is used; only the six-argument one replaces it.
     */
    String area = "USK";

    public DramaDrama6Adapter(Context context, List<E> datas, AdapterExtraProvider extraProvider, AdapterExtraListener extraListener, int type) {
        super(context, datas, null, extraProvider, extraListener);
        this.currentType = type;
    }

    public DramaDrama6Adapter(Context context, List<E> datas, AdapterExtraProvider extraProvider, AdapterExtraListener extraListener, int type, String area) {
        super(context, datas, null, extraProvider, extraListener);
        this.currentType = type;
        this.area = area;
    }

    // At most six items are shown
    @Override
    public int getItemCountExcludeExtraView() {

        // Caps the count, so ten items give 6, four items give 4 and an empty list gives 0. Items
        // past the sixth are never bound.
        return getData().size() > 6 ? 6 : getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {

        // The position is not read, so every row reports the same type, which then reaches the
        // holder as viewType.
        return currentType;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {

        return new CategoryVideoHolder(context, parent, this, viewType, area);
    }
}
