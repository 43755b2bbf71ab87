/*
 * Renders the rotating info banner strip of a video index page. On each bind it takes the banner
 * list from the adapter's first item, which may be a US drama, Japanese drama or film response. It
 * feeds that list to a TextSwitchView and shows or hides the whole strip. A click goes through
 * TopImageClickListener with the parcel currently on screen. Any failure during binding is
 * reported and collapses the strip.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.TextSwitchView;
import com.braneren.rrmj.society.function.category.movie.net.DramaJPResponse;
import com.braneren.rrmj.society.function.category.movie.net.DramaUSAResponse;
import com.braneren.rrmj.society.function.category.movie.net.FilmResponse;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/* 视频主页Flip */
public final class BannerFlipRender extends BaseItemRender {
    String tag = "BannerInfoRender";

    public BannerFlipRender(Context context, BaseRecyclerViewAdapter adapter) {
        // The layout passed to the base constructor is the one whose llyt_flip and tv_title views
        // fitData looks up through holder.
        super(context, R.layout.layout_videoindex_flip, adapter);
    }


    @Override
    public final void bindListeners() {
        super.bindListeners();
    }

    @Override
    public final void fitData(int position) {
        try {
            // Starting from an empty list means an item of any other type falls through to the
            // hidden branch below. The source is always item 0, not the bound position.
            List<TopImageParcel> infoBanner = new ArrayList<>();
            if (getItem(0) instanceof DramaUSAResponse.Response) {
                infoBanner = ((DramaUSAResponse.Response) getItem(0)).getInfoBanner();
            } else if (getItem(0) instanceof DramaJPResponse.Response) {
                infoBanner = ((DramaJPResponse.Response) getItem(0)).getInfoBanner();
            } else if (getItem(0) instanceof FilmResponse.Response) {
                infoBanner = ((FilmResponse.Response) getItem(0)).getInfoBanner();
            }

            LinearLayout linearLayout_flips = holder.obtainView(R.id.llyt_flip, LinearLayout.class);
            TextSwitchView textSwitchView = holder.obtainView(R.id.tv_title,
                    TextSwitchView.class);
            // Each banner entry stays on screen for 3000 ms before the switcher moves on.
            textSwitchView.setTextStillTime(3000L);// 设置停留时长间隔
            // A getInfoBanner that returns null or an empty list hides the strip instead of
            // showing a blank switcher.
            if (infoBanner != null && infoBanner.size() != 0) {
                textSwitchView.setResources(infoBanner);
                linearLayout_flips.setVisibility(View.VISIBLE);
                textSwitchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parcel is read from the view at click time, so the click follows
                        // whichever entry the switcher is showing, not the one shown at bind.
                        new TopImageClickListener(context, (byte) 0)
                                .setTrackInfo("PAGE_MAIN_RECOMMEND",
                                        "BANNER_INFO", sourceInfo).handleClick

                                (((TextSwitchView) v).getCurrentParcel());
                    }
                });

            } else {
                linearLayout_flips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The report carries the position and the adapter's whole data list. Hiding llyt_flip
            // keeps a half-bound strip off screen.
            ErrorReporter.reportError(e, position + "-" + recyclerAdapter.getData().toString());
            holder.obtainView(R.id.llyt_flip, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}
