/*
 * A grid adapter over a single detail parcel that lists its series first and then its actors.
 * Positions below the series count map to series, and the rest map to actors, shifted back by that
 * count. Each cell shows a poster or avatar with a styled name, and tapping the image opens the
 * series or star center. notifyDataChanged swaps in the whole parcel and redraws.
 */
package com.braneren.rrmj.society.adapter.news;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoStarCenterClickListener;
import com.braneren.rrmj.society.click.GoTVCenterClickListener;
import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.SeriesSimpleParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

public class NewsStarAndTvAdapter extends BaseAdapter implements IDataAdapter<InfoDetailParcel> {
    private BaseActivity mContext;
    /**
     * Starts as an empty parcel so getCount works before any data arrives; notifyDataChanged can
     * later set it to null, and getCount allows for that.
     */
    private InfoDetailParcel mInfoDetailParcle = new InfoDetailParcel();
    private LayoutInflater mInflater;

    public NewsStarAndTvAdapter(BaseActivity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is actors plus series, and each part counts as 0 when the parcel is null.
        return (mInfoDetailParcle==null?0:mInfoDetailParcle.getActorCount()) + (mInfoDetailParcle==null?0:mInfoDetailParcle.getSeriesCourt());
    }

    @Override
    public Object getItem(int position) {
        // With 2 series and 3 actors: position 1 is series[1], position 2 is actors[0], position 4
        // is actors[2], and position 5 or beyond gives null. This relies on the two counts
        // matching the sizes of their lists.
        Object o = null;
        if (position < getCount()) {
            if (position < mInfoDetailParcle.getSeriesCourt()) {
                o = mInfoDetailParcle.getSeriesViewList().get(position);
            } else if (position >= mInfoDetailParcle.getSeriesCourt()) {
                o = mInfoDetailParcle.getActorViewList().get(position - mInfoDetailParcle.getSeriesCourt());
            }
        }
        return o;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the parcel changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;

        // A new cell is inflated only when there is no view to reuse; its holder is stored as the
        // tag so reused cells skip findViewById.
        if (convertView == null) {
            mHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_gridview_news_tv_and_star, parent, false);

            mHolder.iv_item_show_image = (ImageView) convertView.findViewById(R.id.iv_item_show_image);
            mHolder.iv_item_show_name = (TextView) convertView.findViewById(R.id.iv_item_show_name);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        Object item = getItem(position);

        // A null item (out of range) matches neither branch, so the view is returned unchanged.
        if (item instanceof SeriesSimpleParcel) {
            ImageLoadUtils.showPictureWithW155H166(mContext, ((SeriesSimpleParcel) item).getPostUrl(), mHolder.iv_item_show_image);
            // A null or empty name becomes "", so the span range is 0 to 0 and never hits a null
            // string.
            String s = TextUtils.isEmpty(((SeriesSimpleParcel) item).getName()) ? "" : ((SeriesSimpleParcel) item).getName();
            SpannableString mSpannable = new SpannableString(s);
            mSpannable.setSpan(new TextAppearanceSpan(mContext, R.style.Font_14_color_66_66_66), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.iv_item_show_name.setText(mSpannable);
            // Only the image is clickable; the click opens the series center for this series id.
            mHolder.iv_item_show_image.setOnClickListener(new GoTVCenterClickListener(mContext, ((SeriesSimpleParcel) item).getId()));
        } else if (item instanceof ActorParcel) {
            ImageLoadUtils.showPictureWithAvatarS(mContext, ((ActorParcel) item).getHeadUrl(), mHolder.iv_item_show_image);
            String s = TextUtils.isEmpty(((ActorParcel) item).getName()) ? "" : ((ActorParcel) item).getName();
            SpannableString mSpannable = new SpannableString(s);
            mSpannable.setSpan(new TextAppearanceSpan(mContext, R.style.Font_14_color_f0_30_81), 0, s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.iv_item_show_name.setText(mSpannable);
            // Actor cells open the star center by actor id; series cells open the series center.
            mHolder.iv_item_show_image.setOnClickListener(new GoStarCenterClickListener(mContext, ((ActorParcel) item).getId()));
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(InfoDetailParcel infoDetailParcel, boolean isRefresh) {
        // isRefresh is not checked: the whole parcel is replaced, then notifyDataSetChanged
        // redraws every cell.
        mInfoDetailParcle = infoDetailParcel;
        notifyDataSetChanged();
    }

    @Override
    public InfoDetailParcel getData() {
        return mInfoDetailParcle;
    }

    @Override
    public boolean isEmpty() {
        // Empty means there are no series and no actors, or no parcel at all.
        return getCount() == 0;
    }

    /**
     * Caches a cell's image and name views so a recycled cell can be rebound without searching the
     * view tree.
     */
    public static final class ViewHolder {
        public ImageView iv_item_show_image;
        public TextView iv_item_show_name;
    }
}
