/*
 * Renders a static row of film genre shortcuts whose taps open the film category screen. Each
 * genre view looks up its id by Chinese genre name in the category list passed to the constructor.
 * It logs a category event with that id and opens the screen filtered by it, while the all view
 * logs 0 and opens it unfiltered. Nothing depends on bound data, so fitData is empty and all the
 * work happens in bindListeners.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/* 电影分类栏项目 */
public final class FilmGenreBarRender extends BaseItemRender<CategoryMoviePracel> {
    /**
     * Supplied by the caller and handed on to the category screen. It may be null, which
     * getCategoryId treats as having no match.
     */
    private List<CategoryItem> categories;

    public FilmGenreBarRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, List<CategoryItem> categories) {
        super(context, R.layout.layout_index_movie_bar, parent, adapter);
        this.categories = categories;
    }

    /**
     * 根据名称获取对应的ID
     */
    private int getCategoryId(String str) {
        // 0 is the fallback for an empty name, a null or empty list, or no match.
        int cId = 0;
        if (TextUtils.isEmpty(str) || categories == null || categories.size() <= 0) {
            return cId;
        }
        for (int i = 0; i < categories.size(); i++) {
            // The first item whose name equals the text wins. For example, with items named 爱情 id
            // 3 and 剧情 id 7, looking up 剧情 returns 7. The id is narrowed to int.
            if (categories.get(i).getName().equals(str)) {
                cId = (int) categories.get(i).getId();
                break;
            }
        }
        return cId;
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // Any exception while fetching views or attaching handlers is reported with an empty
        // message, and the handlers after it are not attached.
        try {
            holder.obtainView(R.id.tv_juqing, TextView.class).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // The id is turned into text by concatenation, so an unknown genre passes the
                    // string 0 to both the event and the screen.
                    String cat = "" + getCategoryId("剧情");
                    CategoryAction.addCategoryMovieFilmAllEvent(cat);
                    ActivityUtils.goCategoryMovieActivity(context, categories, 0, cat);
                }
            });
            holder.obtainView(R.id.tv_love, TextView.class).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    String cat = "" + getCategoryId("爱情");
                    CategoryAction.addCategoryMovieFilmAllEvent(cat);
                    ActivityUtils.goCategoryMovieActivity(context, categories, 0, cat);
                }
            });
            holder.obtainView(R.id.tv_action, TextView.class).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    String cat = "" + getCategoryId("动作");
                    CategoryAction.addCategoryMovieFilmAllEvent(cat);
                    ActivityUtils.goCategoryMovieActivity(context, categories, 0, cat);
                }
            });
            holder.obtainView(R.id.tv_xiju, TextView.class).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    String cat = "" + getCategoryId("喜剧");
                    CategoryAction.addCategoryMovieFilmAllEvent(cat);
                    ActivityUtils.goCategoryMovieActivity(context, categories, 0, cat);
                }
            });
            holder.obtainView(R.id.tv_all, TextView.class).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // The all view logs 0 but passes an empty category string, unlike an unmatched
                    // genre, which passes 0.
                    CategoryAction.addCategoryMovieFilmAllEvent("0");
                    ActivityUtils.goCategoryMovieActivity(context, categories, 0, "");
                }
            });
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }

    }

    /**
     * The bar has no data to show, so there is nothing to bind here.
     */
    @Override
    public final void fitData(int position) {
    }
}
