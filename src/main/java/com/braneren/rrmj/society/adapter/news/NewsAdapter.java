/*
 * Binds a list of news items to rows in one of three layouts: a Google ad slot, a one-image row or
 * a multi-image row. The MultiItemTypeSupport set in the constructor picks each item's layout, and
 * convert then fills the row by switching on the layout that was inflated. Ad views are not built
 * here; they come from a position-keyed map supplied through setADposMap. New pages arrive through
 * notifyDataChanged, which replaces the list on refresh and appends otherwise, and getData and
 * isEmpty read that same list.
 */
package com.braneren.rrmj.society.adapter.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.AdViewGoogle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsAdapter extends QuickAdapter<InfoView4ListParcel> implements IDataAdapter<List<InfoView4ListParcel>> {

    private Activity mActivity;
    /**
     * Empty backing list handed to QuickAdapter through setData in the constructor, so the adapter
     * starts with no rows instead of a null list.
     */
    private List<InfoView4ListParcel> mList = new ArrayList<InfoView4ListParcel>();
    /**
     * Maps a row position to the ad view shown there, so an ad row at position p shows
     * ADposMap.get(p); the keys must match the positions where ad items sit in the list.
     */
    private HashMap<Integer,AdViewGoogle> ADposMap = new HashMap<Integer,AdViewGoogle>();
    /**
     * Swaps the whole map by reference; rows already on screen keep their ad until they are bound
     * again.
     */
    public void setADposMap(HashMap<Integer,AdViewGoogle> ADposMap) {
        this.ADposMap = ADposMap;
    }
    public NewsAdapter(Activity activity) {
        // Layout and data are passed as null here because the data list and the per-item layout
        // chooser are set on the next two lines.
        super(activity, null, null);
        setData(mList);
        // Without this the adapter has no layout at all, since the constructor passed none; rows
        // take their layout from getLayoutId per item.
        setMultiItemSupport(mMultiItem);
        this.mActivity = activity;
    }

    /**
     * The ad check comes before the image check in both getLayoutId and getItemViewType, so an
     * item flagged as an ad always gets the ad layout even if it is also single-image; the two
     * methods must keep the same order so each type pairs with one layout.
     */
    private MultiItemTypeSupport<InfoView4ListParcel> mMultiItem = new MultiItemTypeSupport<InfoView4ListParcel>() {
        @Override
        public int getLayoutId(int position, InfoView4ListParcel msg) {
            return  msg.isGoogleAD() ? R.layout.item_listview_news_google_ad :
            (msg.isSingImage() ? R.layout.item_listview_news_one_image : R.layout.item_listview_news_multi_image);
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int postion, InfoView4ListParcel msg) {
            return msg.isGoogleAD() ? TYPE_GOOGLE_AD :  msg.isSingImage() ? TYPE_ONE_IMAGE : TYPE_MULTI_IMAGE;
        }
    };

    private static final int TYPE_ONE_IMAGE = 1;        //  一张图片
    private static final int TYPE_MULTI_IMAGE = 2;      //  多张图片

    private static final int TYPE_GOOGLE_AD = 3;        //  谷歌广告


    @Override
    protected void convert(BaseAdapterHelper helper, InfoView4ListParcel item) {
        // Branches on the inflated layout id rather than the item flags, so binding always matches
        // the layout getLayoutId chose.
        if(helper.layoutId == R.layout.item_listview_news_google_ad) {
            FrameLayout flytAD =   (FrameLayout)helper.getView(R.id.flyt_ad);
                // Clears whatever ad a recycled row held from an earlier binding.
                flytAD.removeAllViews();
                AdViewGoogle adView = ADposMap.get(helper.getPosition());
                // An Android view can have only one parent, and the same ad view may still be
                // attached to another row; detaching it first lets addView accept it.
                if (adView != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                flytAD.addView(adView);
        }else {
            // Title and comment count are filled for both image layouts before the switch.
            helper.setText(R.id.tv_item_show_title, item.getTitle());
            helper.setText(R.id.tv_item_show_comment_number, String.valueOf(item.getCommentCount()));
            switch (helper.layoutId) {
                case R.layout.item_listview_news_one_image:
                    ImageLoadUtils.showPictureM(mActivity, item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_item_show_image));
                    helper.setText(R.id.tv_item_show_content, item.getSubTitle());
                    break;
                case R.layout.item_listview_news_multi_image:
                    // All three image slots are hidden first because rows are recycled; a row that
                    // earlier showed three images would otherwise keep stale ones.
                    helper.setVisible(R.id.iv_item_show_image_one, View.GONE);
                    helper.setVisible(R.id.iv_item_show_image_two, View.GONE);
                    helper.setVisible(R.id.iv_item_show_image_three, View.GONE);
                    // Only the first three URLs are shown and any extra are ignored; for example a
                    // list of two URLs makes slots one and two visible while slot three stays
                    // gone.
                    if (item.getImgList() != null && item.getImgList().size() != 0) {
                        if (item.getImgList().size() >= 1) {
                            helper.setVisible(R.id.iv_item_show_image_one, View.VISIBLE);
                            ImageLoadUtils.showPictureM(mActivity, item.getImgList().get(0), (ImageView) helper.getView(R.id.iv_item_show_image_one));
                        }
                        if (item.getImgList().size() >= 2) {
                            helper.setVisible(R.id.iv_item_show_image_two, View.VISIBLE);
                            ImageLoadUtils.showPictureM(mActivity, item.getImgList().get(1), (ImageView) helper.getView(R.id.iv_item_show_image_two));
                        }
                        if (item.getImgList().size() >= 3){
                            helper.setVisible(R.id.iv_item_show_image_three, View.VISIBLE);
                            ImageLoadUtils.showPictureM(mActivity, item.getImgList().get(2), (ImageView) helper.getView(R.id.iv_item_show_image_three));
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void notifyDataChanged(List<InfoView4ListParcel> infoView4ListParcels, boolean isRefresh) {
        // isRefresh true replaces every row, as on pull-to-refresh; false appends the new page
        // after the existing rows.
        if (isRefresh) {
            replaceAll(infoView4ListParcels);
        } else {
            addAll(infoView4ListParcels);
        }
    }

    @Override
    public List<InfoView4ListParcel> getData() {
        // Returns the data list field that QuickAdapter holds, the one the rows are drawn from.
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}
