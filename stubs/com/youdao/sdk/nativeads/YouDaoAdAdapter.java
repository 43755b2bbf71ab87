// Stand-in for the Youdao native-ads SDK (not served): wraps a list adapter and puts ads at the
// given positions. No ad is filled, so the list shows the wrapped adapter's rows unchanged.
package com.youdao.sdk.nativeads;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public class YouDaoAdAdapter extends BaseAdapter {

    public interface AdLoadedListener {
        void onAdLoaded(int position);

        void onAdRemoved(int position);
    }

    private final Adapter adapter;
    private final YouDaoNativeAdPositioning.ClientPositioning positioning;
    private YouDaoMultiAdRenderer renderer;
    private AdLoadedListener adLoadedListener;

    public YouDaoAdAdapter(Activity activity, Adapter adapter, YouDaoNativeAdPositioning.ClientPositioning positioning) {
        this.adapter = adapter;
        this.positioning = positioning;
    }

    public void registerAdRenderer(YouDaoMultiAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAdLoadedListener(AdLoadedListener listener) {
        this.adLoadedListener = listener;
    }

    /** Nothing is fetched, so no ad is placed and the listener is not called. */
    public void loadAds(String placementId, RequestParameters requestParameters) {
    }

    /** No ad rows are placed, so there are none to remove. */
    public void clearAds() {
    }

    public void destroy() {
        adLoadedListener = null;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEnabled(int position) {
        return !(adapter instanceof ListAdapter) || ((ListAdapter) adapter).isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
