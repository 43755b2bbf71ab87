/*
 * Horizontal RecyclerView adapter showing album covers as square posters. Tapping an item opens a
 * special page with its request URL, prefixed by the version-2 base URL, together with the item's
 * name, cover and brief.
 */
package com.braneren.rrmj.society.ui.TV.mainpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.VideoIndexAlbumParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TypeAlbumAdapter extends RecyclerView.Adapter<TypeAlbumAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoIndexAlbumParcel> tvshowList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPoster;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the list reference passed in, so changes made to that list later are seen on the next
     * bind.
     */
    public TypeAlbumAdapter(Context context, List<VideoIndexAlbumParcel> tvshowList) {
        this.inflater = LayoutInflater.from(context);
        this.tvshowList = tvshowList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the view itself but the
        // parent's layout parameters still apply.
        View view = inflater.inflate(R.layout.item_gridview_tv_album, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivPoster = (ImageView) view.findViewById(R.id.iv_item_show_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads the cover into the poster and sets a click listener that reads the item at the
        // position captured at bind time.
        ImageLoadUtils.showPictureWithPosterW210H210(context, tvshowList.get(position).getCoverUrl(), holder.ivPoster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target URL is the version-2 base followed by the item's own request path.
                ActivityUtils.goSpecialActivity(context,
                        RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2) + tvshowList.get(position).getRequestUrl(),
                        tvshowList.get(position).getName(), tvshowList.get(position).getCoverUrl(), tvshowList.get(position).getBrief());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so the adapter can be created before data exists.
        return tvshowList == null ? 0 : tvshowList.size();
    }
}
