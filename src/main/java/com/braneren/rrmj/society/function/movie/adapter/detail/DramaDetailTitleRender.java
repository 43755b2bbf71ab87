/*
 * Fills the title card of a drama detail page from the SeasonBean inside a DramaDetailBean: series
 * and English names, season number, source site, play count, cover images, uploader name and
 * update status. initViews attaches a click to the uploader text that opens the uploader's page,
 * reading the bean at click time. bindData hides the function bar when there is no bean, or when
 * any step throws after reporting the error.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SiteParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.bean.SeasonBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class DramaDetailTitleRender extends BaseItemRender<DramaDetailBean> {
    String tag = "VideoDetailTittleRender";

    public DramaDetailTitleRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter) {
        super(context, R.layout.layout_drama_detail_tittle, baseRecyclerViewAdapter);
    }

    @Override
    public final void initViews() {
        super.initViews();
        final TextView textView = this.holder.obtainView(R.id.tv_uper, TextView.class);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // getSeason() must be non-null here; clicks do nothing when the season has no
                // author.
                if (((DramaDetailBean) DramaDetailTitleRender.this.getItem(0)).getSeason().getAuthor() != null) {
                    ActivityUtils.goUpMainPageActivity(DramaDetailTitleRender.this.context, ((DramaDetailBean) DramaDetailTitleRender.this.getItem(0)).getSeason().getAuthor().getId());
                }
            }
        });
    }

    boolean loaded = false;

    @Override
    public final void bindData(int i) {
        try {
            if (getItem(0) != null) {
                // A null season throws on the next line and goes to the catch, which hides the
                // function bar.
                SeasonBean season = getItem(0).getSeason();
                this.holder.obtainView(R.id.tv_show_season_name, TextView.class).setText(season.getSeriesName());
                // The season number passes through Tools.ToConvtZH before it is wrapped in the
                // label text.
                this.holder.obtainView(R.id.tv_show_season, TextView.class).setText("第" + Tools.ToConvtZH(season.getSeasonNo()) + "季");
                this.holder.obtainView(R.id.tv_show_season_enname, TextView.class).setText(season.getEnName());
                // The first site in the list supplies the source name; a null or empty list leaves
                // the label with only its prefix.
                String cnSite = (season.getSiteList() == null || season.getSiteList().size() <= 0) ? "" : ((SiteParcel) season.getSiteList().get(0)).getCnSite();
                this.holder.obtainView(R.id.tv_show_season_source, TextView.class).setText("来源：" + cnSite);
                int viewCount = season.getViewCount();
                // FileSizeUtils.formatNumber formats the raw view count before the plays suffix is
                // appended.
                this.holder.obtainView(R.id.tv_show_season_num, TextView.class).setText(FileSizeUtils.formatNumber(viewCount) + "次播放");
                // The same cover URL is loaded twice, into the small poster and the large cover
                // view, each with its own pair of size values.
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(this.context, season.getCover(), this.holder.obtainView(R.id.sv_poster_big, SimpleDraweeView.class), 100, 150);
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(this.context, season.getCover(), this.holder.obtainView(R.id.sv_show_season_cover, SimpleDraweeView.class), 360, 280);
                if (season.getAuthor() != null) {
                    // A missing author and an empty nickname both fall back to the default
                    // uploader string.
                    String nickName = TextUtils.isEmpty(season.getAuthor().getNickName()) ? this.context.getString(R.string.favorite_video_uper_default) : season.getAuthor().getNickName();
                    this.holder.obtainView(R.id.tv_uper, TextView.class).setText("UP主: " + nickName);
                } else {
                    this.holder.obtainView(R.id.tv_uper, TextView.class).setText("UP主: " + this.context.getString(R.string.favorite_video_uper_default));
                }
                // Three cases: a finished season shows the finish text with getUpdateinfo; an
                // unfinished season with value 0 shows blank; any other value shows the update
                // text formatted with that number.
                if (season.isFinish()) {
                    this.holder.obtainView(R.id.tv_show_uodate_info, TextView.class).setText(this.context.getString(R.string.drama_detail_update_finish, new Object[]{Integer.valueOf(season.getUpdateinfo())}));
                } else if (season.getUpdateinfo() == 0) {
                    this.holder.obtainView(R.id.tv_show_uodate_info, TextView.class).setText((CharSequence) "");
                } else {
                    this.holder.obtainView(R.id.tv_show_uodate_info, TextView.class).setText(this.context.getString(R.string.drama_detail_update_info, new Object[]{Integer.valueOf(season.getUpdateinfo())}));
                }
            } else {
                // With no bean only the function bar is hidden; other views keep whatever an
                // earlier bind set.
                this.holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, "DramaDetailTittleRender-" + getItem(0));
            this.holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}
