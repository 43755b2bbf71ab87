/*
 * Opens the series center for a tapped row in an actor's works list, using the id of the
 * SeriesParcel behind that row.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点明星的一部代表作，打开剧集中心
 */
final class ActorRepItemClickListener implements AdapterView.OnItemClickListener {
    final CenterActorRepTVListActivity activity;

    ActorRepItemClickListener(CenterActorRepTVListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Items that are not a SeriesParcel are skipped, and so are null items, so extra rows do
        // nothing when tapped.
        if (item instanceof SeriesParcel) {
            ActivityUtils.goCenterTVActivity(activity, ((SeriesParcel) item).getId());
        }
    }
}
