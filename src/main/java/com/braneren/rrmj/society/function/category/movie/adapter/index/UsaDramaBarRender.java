/*
 * Renders the top bar of the US drama page with three shortcuts and an update badge. bindListeners
 * logs a category event for each tap, then opens the followed dramas list, a news screen or the US
 * drama category screen. fitData shows the badge only when the first adapter item reports that a
 * followed season has new content.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.manager.NavigationManager;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.category.movie.net.DramaUSAResponse;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 美剧分类栏项目
 */
public final class UsaDramaBarRender extends BaseItemRender<DramaUSAResponse.Response> {

    public UsaDramaBarRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent) {
        super(context, R.layout.layout_index_drama_bar, parent, adapter);
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        //分类-类别-追剧
        holder.obtainView(R.id.tv_zhuiju, TextView.class).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                CategoryAction.addCategoryMovieDramaMyEvent();//区域-美剧-最上面-追剧
                // With no saved token the user is sent to login instead of the followed list, and
                // the badge stays as it is.
                if (TextUtils.isEmpty(UserInfoConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivity(context);
                } else {
                    NavigationManager.openFollowedDramas(context);
                    // The badge is hidden once the followed list is opened, until the next bind
                    // reads the flag again.
                    holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
                }
            }
        });

        //分类-类别-日历
        holder.obtainView(R.id.tv_rank, TextView.class).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                CategoryAction.addCategoryMovieDramaDateEvent();//区域-美剧-最上面-日历
                ActivityUtils.goNewsOtherActivity(context, 2);
            }
        });

        // 分类-类别-全部
        holder.obtainView(R.id.tv_all, TextView.class).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                CategoryAction.addCategoryMovieDramaAllEvent();//区域-美剧-最上面-全部
                // Passes 0 and an empty category string, matching the empty category the film
                // bar's all view passes.
                ActivityUtils.goCategoryUSKActivity(context, 0, "");
            }
        });
    }

    @Override
    public final void fitData(int position) {
        try {
            // Item 0 is always read, whatever position is bound.
            if (getItem(0).isMyFavoSeasonHasNew()) {//我的收藏
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Failures are reported with the bound position instead of being thrown.
            ErrorReporter.reportError(e, "position=" + position);
        }
    }
}
