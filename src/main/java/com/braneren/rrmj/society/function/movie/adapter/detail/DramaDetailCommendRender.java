/*
 * Fills the recommendation block of a detail page from a MovieDetailBean. bindData takes the
 * bean's recommend video list, passes it through filterWithAds, and gives the result to one
 * VideoDetailRecommendAdapter that drives the nested RecyclerView. filterWithAds reads the ad
 * control JSON held by CApplication and splices placeholder rows into a copy of the list.
 * layoutType is fixed at 3096, so bindData and the "more" click only ever take their 3096
 * branches. If binding throws, the error is reported and the whole row collapses to zero size.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailRecommendAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class DramaDetailCommendRender extends BaseItemRender<MovieDetailBean> {
    /**
     * Prefix of the context string sent to ErrorReporter when bindData fails.
     */
    String tag = "DramaDetailCommend";
    RecyclerView recyclerView;
    /**
     * Set to 3096 here and again in the constructor, and never changed afterwards.
     */
    private int layoutType = 3096;
    VideoDetailRecommendAdapter recommendAdapter;
    private long loadedTime = 0;

    private HashMap<Integer, View> viewCache;

    public DramaDetailCommendRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter, ActorItemListener actorItemListener) {
        super(context, R.layout.layout_video_detail_commend, baseRecyclerViewAdapter);
        this.viewCache = new HashMap();
        this.layoutType = 3096;
        // One adapter per render, started with an empty list; each bindData replaces its data and
        // reattaches it rather than building a new adapter.
        this.recommendAdapter=new VideoDetailRecommendAdapter(context,new ArrayList(),null,actorItemListener,this.layoutType);
    }

    // Inserts ad placeholders at the configured sequence positions of ad slot 16.
    private List<RecommentViewParcel> filterWithAds(List<RecommentViewParcel> list) {
        // Works on a copy, so inserting placeholders never changes the caller's list, such as the
        // bean's own recommend list.
        List arrayList = new ArrayList();
        arrayList.addAll(list);
        Gson gson = new Gson();
        // A null or empty config string skips all ad handling and returns the plain copy.
        String c = CApplication.getAdListControlJson();
        if (!TextUtils.isEmpty(c)) {
            // Gson needs the TypeToken to know the element type; a malformed string makes fromJson
            // throw, which reaches the catch in bindData.
            List<ADListControlParcel> list2 = (List) gson.fromJson(c, new TypeToken<List<ADListControlParcel>>() {}.getType());
            List arrayList2 = new ArrayList();
            for (int i = 0; i < list2.size(); i++) {
                if (((ADListControlParcel) list2.get(i)).getPositionId() == 16) {
                    arrayList2.add(list2.get(i));
                }
            }
            // Ascending order matters because each insert shifts later rows. For A,B,C,D with
            // sequences 5 and 2, sorting first inserts at index 1, giving A,P,B,C,D, then at index
            // 4, giving A,P,B,C,P,D. So each sequence is a 1-based position in the final list.
            Collections.sort(arrayList2, new Comparator() {
                @Override
                public final int compare(Object obj, Object obj2) {
                    return ((ADListControlParcel) obj).getSequence() - ((ADListControlParcel) obj2).getSequence();
                }
            });
            if (arrayList2.size() > 0) {
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    int sequence;
                    RecommentViewParcel recommentViewParcel;
                    // The four SDK types handled below all insert the same placeholder flagged
                    // with setIsGoogleAD(true); the fifth listed type and any unknown type add
                    // nothing.
                    switch (((ADListControlParcel) arrayList2.get(i2)).getSdktype()) {
                        case "ADMOB":
                            sequence = ((ADListControlParcel) arrayList2.get(i2)).getSequence();
                            recommentViewParcel = new RecommentViewParcel();
                            recommentViewParcel.setIsGoogleAD(true);
                            // A sequence of 1 puts the placeholder first. A sequence larger than
                            // the current size plus one makes add throw IndexOutOfBoundsException,
                            // which bindData catches.
                            arrayList.add(sequence - 1, recommentViewParcel);
                            break;
                        case "EAD":
                            sequence = ((ADListControlParcel) arrayList2.get(i2)).getSequence();
                            recommentViewParcel = new RecommentViewParcel();
                            recommentViewParcel.setIsGoogleAD(true);
                            arrayList.add(sequence - 1, recommentViewParcel);
                            break;
                        case "GDT":
                            sequence = ((ADListControlParcel) arrayList2.get(i2)).getSequence();
                            recommentViewParcel = new RecommentViewParcel();
                            recommentViewParcel.setIsGoogleAD(true);
                            arrayList.add(sequence - 1, recommentViewParcel);
                            break;
                        case "RRMJ":
                            sequence = ((ADListControlParcel) arrayList2.get(i2)).getSequence();
                            recommentViewParcel = new RecommentViewParcel();
                            recommentViewParcel.setIsGoogleAD(true);
                            arrayList.add(sequence - 1, recommentViewParcel);
                            break;
                        case "WYYD":
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void initViews() {
        super.initViews();
                // Wired once per view holder; the listener reads getItem(0) when clicked, so it
                // uses the bean bound most recently.
                DramaDetailCommendRender.this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        switch (DramaDetailCommendRender.this.layoutType) {
                            case 3096:
                                // The context must be a BaseActivity or the cast throws; the
                                // screen receives the bean's full recommend list, not the
                                // ad-filtered copy.
                                ActivityUtils.goMoreRecomActivity((BaseActivity) DramaDetailCommendRender.this.context, DramaDetailCommendRender.this.getItem(0).getRecommendVideoList());
                                return;
                            default:
                                return;
                        }
                    }
                });
    }

    @Override
    public final void bindData(int i) {
        try {
            switch (this.layoutType) {
                case 3096:
                    // With no bean or an empty list, the block still shows its title and an
                    // adapter holding only the ads that fit an empty list, and the "more" link is
                    // hidden.
                    if (getItem(0) == null || getItem(0).getRecommendVideoList() == null || getItem(0).getRecommendVideoList().size() <= 0) {
                        this.holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(this.context.getString(R.string.video_detail_recommend));
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        this.recyclerView = this.holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        if (getItem(0) != null) {
                            // The video id is only updated when a bean exists, so a null item
                            // leaves the id from an earlier bind.
                            this.recommendAdapter.setVideoID(getItem(0).getId());
                        }
                        this.recommendAdapter.setData(filterWithAds(new ArrayList()));
                        this.recommendAdapter.notifyDataSetChanged();
                        this.recyclerView.setLayoutManager(this.recommendAdapter.getLayoutManager());
                        this.recyclerView.setAdapter(this.recommendAdapter);
                        return;
                    }
                    this.holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(this.context.getString(R.string.video_detail_recommend));
                    // The "more" link appears only above three items; with exactly three it stays
                    // hidden.
                    if (getItem(0).getRecommendVideoList().size() > 3) {
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(this.context.getString(R.string.category_load_more));
                    } else {
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                    }
                    this.recyclerView = this.holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                    this.recommendAdapter.setVideoID(getItem(0).getId());
                    this.recommendAdapter.setData(filterWithAds(getItem(0).getRecommendVideoList()));
                    this.recommendAdapter.notifyDataSetChanged();
                    this.recyclerView.setLayoutManager(this.recommendAdapter.getLayoutManager());
                    this.recyclerView.setAdapter(this.recommendAdapter);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Any exception above ends here: the error is reported with the tag and the bean, the
            // parent layout is hidden, and the item view gets 0 by 0 layout params so the row
            // takes no space.
            ErrorReporter.reportError(e, this.tag + getItem(0));
            this.holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            this.holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}
