/*
 * Decides whether the current user may open the episode list of a MovieDetailBean and switches the
 * episode row's views to match. Access is granted when Tools.isSpeicalUser accepts the role info
 * in UserInfoConfig, or when the user's level is at least the bean's watch level. In that case the
 * episode button is shown and its clicks are forwarded to the listener given to the constructor.
 * Otherwise the button is hidden and the level notice is shown. An exception is reported and hides
 * the whole item.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class DramaEpisodeRender extends BaseItemRender<MovieDetailBean> {
    String tag = "DramaEpsiodeRender";
    /**
     * May be null; the forwarding click handler checks before calling it.
     */
    private View.OnClickListener clickListener;

    public DramaEpisodeRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter, View.OnClickListener onClickListener) {
        super(context, R.layout.layout_movie_detial_epsiode, baseRecyclerViewAdapter);
        this.clickListener = onClickListener;
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final void bindData(int i) {
        MovieDetailBean movieDetailBean;
        try {
            // A null bean leaves every view as it was.
            if (getItem(0) != null && (getItem(0) instanceof MovieDetailBean)) {
                movieDetailBean = (MovieDetailBean) getItem(0);
                // Example: user level 3 against watch level 3 passes; level 2 fails unless the
                // role check passes.
                if (Tools.isSpeicalUser(UserInfoConfig.getInstance().roleInfo) || UserInfoConfig.getInstance().level >= movieDetailBean.getWatchLevel()) {
                    this.holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setVisibility(View.VISIBLE);
                    this.holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setText("");
                    this.holder.obtainView(R.id.tv_drama_detail_episode_level, TextView.class).setVisibility(View.GONE);
                    this.holder.obtainView(R.id.btn_item_show_episode, TextView.class).setVisibility(View.VISIBLE);
                    this.holder.obtainView(R.id.tv_drama_detail_episode_empty, TextView.class).setVisibility(View.VISIBLE);
                    // Each bind that grants access sets a new listener, replacing the old one; it
                    // passes the clicked view on unchanged.
                    this.holder.obtainView(R.id.btn_item_show_episode, TextView.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (DramaEpisodeRender.this.clickListener != null) {
                                DramaEpisodeRender.this.clickListener.onClick(v);
                            }
                        }
                    });
                    return;
                }
                // On denial, the level notice is the only one of these four views left visible.
                this.holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setVisibility(View.GONE);
                this.holder.obtainView(R.id.btn_item_show_episode, TextView.class).setVisibility(View.GONE);
                this.holder.obtainView(R.id.tv_drama_detail_episode_level, TextView.class).setVisibility(View.VISIBLE);
                this.holder.obtainView(R.id.tv_drama_detail_episode_empty, TextView.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The report uses a fixed context string rather than the tag field.
            ErrorReporter.reportError(e, "VideoDetailFunctionRender");
            this.holder.obtainView(R.id.ll_item_all, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}
