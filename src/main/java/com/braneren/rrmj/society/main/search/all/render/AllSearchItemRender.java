/*
 * Renders one result in a section of the combined search list and opens its detail page on tap.
 * The view type given to the constructor decides which parcel class the bound item is cast to and
 * which views are filled. The click handler instead checks the item's runtime class. bindData
 * keeps the bound item in a field, so a tap opens whatever was bound last.
 */
package com.braneren.rrmj.society.main.search.all.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.main.search.all.adapter.AllSearchAdapter;
import com.braneren.rrmj.society.main.search.all.adapter.AllSearchitemAdapter;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.parcel.MovieSearchParcel;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.parcel.SuperVideoPracel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.Tools;

/**
 * "全部"结果一段里的一条：影视(1)、视频(2)、合辑(3)或UP主(其他)，点击打开对应的详情
 */
public class AllSearchItemRender extends ExtraTypeRender<Object> implements View.OnClickListener {

    /**
     * Fixed for each render; it must match the class of every item this render binds, or the cast
     * in bindData throws ClassCastException.
     */
    private final int viewType;
    /**
     * The last bound item, read by onClick; it is null until bindData runs, and a click then does
     * nothing.
     */
    private Object item;

    public AllSearchItemRender(Context context, int layoutId, ViewGroup parent, BaseRecyclerViewAdapter adapter, int viewType) {
        super(context, layoutId, parent, adapter);
        this.viewType = viewType;
    }

    @Override
    public void initListener() {
        // The whole row is the click target.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        // The item is taken from the adapter's data at the given position.
        item = adapter.getData().get(position);
        switch (viewType) {
            case AllSearchitemAdapter.TYPE_DRAMA: {
                // Drama entries use the vertical placeholder and put the up info and brief into
                // the grade and brief views.
                MovieSearchParcel movie = (MovieSearchParcel) item;
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, movie.getCover(),
                        holder.obtainView(R.id.iv_item_show_image, ImageView.class));
                holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(movie.getTitle());
                holder.obtainView(R.id.tv_show_grade, TextView.class).setText(movie.getUpInfo());
                holder.obtainView(R.id.tv_show_season_brief, TextView.class).setText(movie.getBrief());
                break;
            }
            case AllSearchitemAdapter.TYPE_MOVIE: {
                // Video entries use the horizontal placeholder and show a formatted view count;
                // the author and rank views are hidden.
                SuperVideoPracel video = (SuperVideoPracel) item;
                ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, video.getCover(),
                        holder.obtainView(R.id.iv_item_show_image, ImageView.class));
                holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(video.getTitle());
                holder.obtainView(R.id.textview_playCount, TextView.class).setText(FileSizeUtils.formatNumber(video.getViewCount()));
                holder.obtainView(R.id.textview_author).setVisibility(View.GONE);
                holder.obtainView(R.id.iv_item_show_no).setVisibility(View.GONE);
                // The duration is formatted into the view named for the danmu count.
                Tools.generateTime(video.getDuration(), holder.obtainView(R.id.textview_danmuCount, TextView.class));
                break;
            }
            case AllSearchAdapter.TYPE_HEADER_3: {
                // Subject entries show the video count as a number and the update time after a
                // fixed label.
                SubjectParcel subject = (SubjectParcel) item;
                ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, subject.getCover(),
                        holder.obtainView(R.id.iv_item_show_image, ImageView.class));
                holder.obtainView(R.id.tv_title, TextView.class).setText(subject.getTitle());
                holder.obtainView(R.id.tv_album_count, TextView.class).setText(String.valueOf(subject.getVideoCount()));
                holder.obtainView(R.id.tv_desc, TextView.class).setText("最近更新于  " + subject.getUpdateTime());
                break;
            }
            // Every view type not matched above is treated as an author, so the item must be an
            // AuthorParcel.
            default: {
                AuthorParcel author = (AuthorParcel) item;
                ImageLoadUtils.showPictureWithAvatar(context, author.getHeadImgUrl(),
                        holder.obtainView(R.id.iv_avatar, ImageView.class));
                holder.obtainView(R.id.tv_nick, TextView.class).setText(author.getNickName());
                holder.obtainView(R.id.tv_signature, TextView.class).setText(author.getSign());
                // The follow controls are hidden in search results; the role info goes to
                // Tools.UserAddV with the flag view.
                holder.obtainView(R.id.llyt_focused).setVisibility(View.GONE);
                Tools.UserAddV(holder.obtainView(R.id.iv_flag, ImageView.class), author.getRoleInfo());
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch follows the item's class, not viewType. Movies open the TV detail, videos open
        // the video detail, subjects open their list and authors open their index page. Any other
        // class, or null, does nothing.
        if (item instanceof MovieSearchParcel) {
            ActivityUtils.goTVDetailActivity(context, ((MovieSearchParcel) item).getId());
        } else if (item instanceof SuperVideoPracel) {
            ActivityUtils.goVideoDetail(context, ((SuperVideoPracel) item).getId());
        } else if (item instanceof SubjectParcel) {
            ActivityUtils.goSubjectDetailListActivity(context, ((SubjectParcel) item).getId());
        } else if (item instanceof AuthorParcel) {
            ActivityUtils.goZiMuZuIndexActivity(context, ((AuthorParcel) item).getId());
        }
    }
}
