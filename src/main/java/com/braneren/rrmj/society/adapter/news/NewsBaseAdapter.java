/*
 * Binds report items to rows in a single layout chosen once at construction: type 1 gets the
 * one-image layout and any other type gets the criticism layout. For type 0, convert fills an
 * author badge, an avatar and one styled line built from nickname, series name and comment count.
 * For type 1 it fills a brief and a comment count. Every type then gets a poster and a title.
 * notifyDataChanged replaces the list on refresh and appends otherwise.
 */
package com.braneren.rrmj.society.adapter.news;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class NewsBaseAdapter extends QuickAdapter<ReportView4ListParcel> implements IDataAdapter<List<ReportView4ListParcel>> {

    private Activity mActivity;
    /**
     * Must agree with the layout picked in the constructor, because convert looks up views such as
     * the confirm badge and head image only for type 0, the criticism layout.
     */
    private int iType = 1;
    private boolean showfirst;

    public NewsBaseAdapter(Activity activity, int type) {
        // The layout is fixed for every row of this adapter; there is no per-item choice.
        super(activity, type == 1 ? R.layout.item_listview_news_one_image : R.layout.item_listview_news_criticism, null);
        this.mActivity = activity;
        iType = type;
    }
    public void setShowCycle(boolean cycle){
        showfirst=cycle;
    }

    @Override
    public void convert(BaseAdapterHelper helper, ReportView4ListParcel item) {
        if (iType == 0) {

            // The badge shows only when the report has an author and that author is confirmed; a
            // missing author hides it.
            helper.setVisible(R.id.iv_item_confirm, item.getAuthor() != null && item.getAuthor().isConfirmed());

            // When there is no author the URL passed is null, and how that is drawn is left to
            // ImageLoadUtils.
            ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getAuthor() != null ? item.getAuthor().getHeadImgUrl() : null,(ImageView)helper.getView(R.id.iv_item_head_image));
            // Defaults to empty so the line still begins with the " 评 " separator when the
            // nickname is missing or blank.
            String nickName="";
            if (item.getAuthor() != null && !TextUtils.isEmpty(item.getAuthor().getNickName())) {
                nickName = item.getAuthor().getNickName();
            }
            // The grey span covers the nickname and separator; for example the nickname "Ann"
            // gives "Ann 评 ", styled from 0 to 6.
            SpannableStringBuilder mStsrSpannable = new SpannableStringBuilder(nickName + " 评 ");
            mStsrSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_10_color_99_99_99), 0, (nickName + " 评 ").length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_item_show_series_name)).setText(mStsrSpannable);

            // setText above resets any text a recycled row held, and each later append adds to the
            // end; the order is nickname, then series name in blue, then spaces, then comment
            // count.
            if (item.getSeriesName() != null) {
                SpannableStringBuilder mSpannable = new SpannableStringBuilder(item.getSeriesName());
                mSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_10_color_00_a2_ff), 0,
                        item.getSeriesName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) helper.getView(R.id.tv_item_show_series_name)).append(mSpannable);
            }

            // For example a count of 12 gives "12评论", all in the grey style.
            SpannableStringBuilder mSpannable = new SpannableStringBuilder(item.getCommentCount() + "评论");
            mSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_10_color_99_99_99), 0, (item.getCommentCount() + "阅读").length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_item_show_series_name)).append("      ");
            ((TextView) helper.getView(R.id.tv_item_show_series_name)).append(mSpannable);
        } else if (iType == 1) {
            helper.setText(R.id.tv_item_show_content, item.getBrief());
            helper.setText(R.id.tv_item_show_comment_number, String.valueOf(item.getCommentCount()));
        }
        // Poster and title are filled for every type, after the type-specific fields.
        ImageLoadUtils.showPictureWithW155H166(mActivity,item.getPosterUrl(),(ImageView)helper.getView(R.id.iv_item_show_image));
        helper.setText(R.id.tv_item_show_title, item.getTitle());

    }

    @Override
    public void notifyDataChanged(List<ReportView4ListParcel> reportView4ListParcels, boolean isRefresh) {
        // isRefresh true replaces all rows; false appends the new page.
        if (isRefresh) {
            replaceAll(reportView4ListParcels);
        } else {
            addAll(reportView4ListParcels);
        }
    }

    @Override
    public List<ReportView4ListParcel> getData() {
        // Returns QuickAdapter's data list, the one the rows are drawn from.
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}
