/*
 * Feeds a ranked list of MySubscribeListParcel items into a RecyclerView, choosing one of two row
 * layouts from the rank type fixed at construction. The paging layer pushes pages through
 * notifyDataChanged, which either replaces or appends to the internal list and then triggers a
 * full rebind. Each bind fills the holder's views for that type, marks the first three rows with
 * medal images and attaches a click listener built from the adapter and the item. A shared label
 * set through updateRange is put before every view count, so it has to be set before rows are
 * bound.
 */
package com.braneren.rrmj.society.adapter.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class RankTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        IDataAdapter<List<MySubscribeListParcel>> {
    BaseActivity mActivity;
    /**
     * Rank type from the constructor; getItemViewType returns it unchanged for 1, 2 and 3, so
     * every row of one adapter has the same view type.
     */
    private int type;
    private LayoutInflater inflater;
    /**
     * Backing list owned by the adapter; addAll and replaceAll copy elements into it rather than
     * keeping the caller's list.
     */
    private List<MySubscribeListParcel> mDatas = new ArrayList<>();
    /**
     * Text put before each formatted view count; it stays null until updateRange is called.
     */
    private String rangeText;

    public RankTopAdapter(BaseActivity mActivity, int type) {
        super();
        this.mActivity = mActivity;
        this.type = type;
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    public List<MySubscribeListParcel> getData() {
        return getDatas();
    }

    /**
     * Returns this so the call can be chained after construction. Rows already bound keep the old
     * text until they are rebound.
     */
    public RankTopAdapter updateRange(String rangeText) {
        this.rangeText = rangeText;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Type 2 and types 1 and 3 inflate different row layouts, but one holder class serves
        // both.
        RecyclerView.ViewHolder holder = null;

        View view = null;
        switch (viewtype) {
            case 2:
                view =
                        inflater.inflate(R.layout.item_rank_ugctop_recyclerview_layout, parent,
                                false);
                holder = new RankTopViewHolder(view);
                break;
            case 1:
            case 3:
                view =
                        inflater.inflate(R.layout.item_rank_dramatop_recyclerview_layout, parent,
                                false);
                holder = new RankTopViewHolder(view);

            default:
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from the adapter's fixed rank type, not from the item at this
        // position.
        int viewtype = getItemViewType(position);
        MySubscribeListParcel latest;
        latest = getDatas().get(position);
        RankTopViewHolder viewholders = (RankTopViewHolder) holder;
        try {
            // Both containers are made visible first because the catch block below hides them on
            // failure, and a recycled holder would otherwise stay hidden. The null checks matter
            // because findViewById returns null for a container the inflated layout does not have.
            if (viewholders.contentLayout != null) {
                viewholders.contentLayout.setVisibility(View.VISIBLE);
            }
            if (viewholders.mainLayout != null) {
                viewholders.mainLayout.setVisibility(View.VISIBLE);
            }
            switch (viewtype) {
                case 2:

                    // Loads the cover at a fixed 130 by 75 size with a horizontal placeholder.
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity,
                            latest.getCover(), viewholders.showImage, 130, 75);
                    viewholders.showTitle.setText(latest.getTitle());
                    // The shown text is rangeText directly followed by whatever
                    // FileSizeUtils.formatNumber makes of the view count.
                    viewholders.playCount.setText(rangeText + ""
                            + FileSizeUtils.formatNumber(latest.getViewCount()) + "" + "");
                    // Items without an author show a fixed uploader label instead of a nickname.
                    if (latest.getAuthor() != null) {
                        viewholders.author.setText("" + latest.getAuthor().getNickName());
                    } else {
                        viewholders.author.setText("UP主：" + "影视达人");
                    }
                    viewholders.mainLayout.setOnClickListener(new AuthorClickListener(this, latest));

                    break;
                case 1: {
                    // The star row is hidden for this rank type.
                    viewholders.starLayout.setVisibility(View.INVISIBLE);
                    ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity,
                            latest.getCover(), viewholders.headImage, 100, 135);
                    viewholders.arplName.setText(latest.getTitle());
                    // Finished items clear the secondary line; others show their update info
                    // there.
                    if (latest.isFinish()) {
                        viewholders.enName.setText("");
                    } else {
                        viewholders.enName.setText(latest.getUpInfo() + "");
                    }
                    viewholders.cnName.setText(rangeText + ""
                            + FileSizeUtils.formatNumber(latest.getViewCount()) + "");
                    viewholders.actor.setText(latest.getBrief());
                    // Only the first three positions get a medal image. Every other position must
                    // set showNo invisible explicitly, because a recycled holder may still show a
                    // medal from an earlier top-three row; for example position 1 shows ic_no_2
                    // while position 5 hides the image.
                    switch (position) {
                        case 0:
                            viewholders.showNo.setVisibility(View.VISIBLE);
                            viewholders.showNo.setImageResource(R.drawable.ic_no_1);
                            break;
                        case 1:
                            viewholders.showNo.setVisibility(View.VISIBLE);
                            viewholders.showNo.setImageResource(R.drawable.ic_no_2);
                            break;
                        case 2:
                            viewholders.showNo.setVisibility(View.VISIBLE);
                            viewholders.showNo.setImageResource(R.drawable.ic_no_3);
                            break;
                        default:
                            viewholders.showNo.setVisibility(View.INVISIBLE);
                            break;
                    }
                    viewholders.contentLayout
                            .setOnClickListener(new DramaClickListener(this, latest));

                }
                break;
                // Same as type 1 except that the secondary line is removed entirely and clicks go
                // to a different listener.
                case 3: {
                    viewholders.starLayout.setVisibility(View.INVISIBLE);
                    ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity,
                            latest.getCover(), viewholders.headImage, 100, 135);
                    viewholders.arplName.setText(latest.getTitle());
                    viewholders.enName.setVisibility(View.GONE);
                    viewholders.cnName.setText(rangeText + ""
                            + FileSizeUtils.formatNumber(latest.getViewCount()) + "");
                    viewholders.actor.setText(latest.getBrief());
                    switch (position) {
                        case 0:
                            viewholders.showNo.setVisibility(View.VISIBLE);
                            viewholders.showNo.setImageResource(R.drawable.ic_no_1);
                            break;
                        case 1:
                            viewholders.showNo.setVisibility(View.VISIBLE);
                            viewholders.showNo.setImageResource(R.drawable.ic_no_2);
                            break;
                        case 2:
                            viewholders.showNo.setVisibility(View.VISIBLE);
                            viewholders.showNo.setImageResource(R.drawable.ic_no_3);
                            break;
                        default:
                            viewholders.showNo.setVisibility(View.INVISIBLE);
                            break;
                    }
                    viewholders.contentLayout
                            .setOnClickListener(new UsaOnaClickListener(this, latest));

                }
                break;

                default:
                    break;

            }
        } catch (Exception e) {
            // Any exception while binding hides the row rather than crashing, and the report
            // carries the position followed by the text of the whole list.
            if (viewholders.contentLayout != null) {
                viewholders.contentLayout.setVisibility(View.GONE);
            }
            if (viewholders.mainLayout != null) {
                viewholders.mainLayout.setVisibility(View.GONE);
            }
            ErrorReporter.report(e, position + "" + getDatas().toString());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the view type follows the rank type given to the constructor
        int viewType;
        switch (type) {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                viewType = 3;
                break;
            default:
                // Any other rank type falls back to the default RecyclerView view type.
                viewType = super.getItemViewType(position);
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void notifyDataChanged(List<MySubscribeListParcel> data, boolean isRefresh) {
        // A refresh replaces the current rows; otherwise the new page is appended, e.g. 20 rows
        // plus a page of 10 gives 30.
        if (isRefresh) {
            replaceAll(data);
        } else {
            addAll(data);
        }
    }

    public void addAll(List<MySubscribeListParcel> data) {
        mDatas.addAll(data);
        // Rebinds every row, not just the inserted range.
        notifyDataSetChanged();
    }

    public void replaceAll(List<MySubscribeListParcel> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public List<MySubscribeListParcel> getDatas() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    /**
     * Holds lookups for the views of both row layouts. Ids missing from the inflated layout leave
     * their field null, so each bind branch touches only the fields its layout provides.
     */
    private final class RankTopViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainLayout;
        private SimpleDraweeView showImage;
        private TextView danmuCount;
        private ImageView showNo;
        private TextView showTitle;
        private TextView author;
        private TextView playCount;

        private RelativeLayout contentLayout;
        private SimpleDraweeView headImage;
        private TextView arplName;
        private TextView enName;
        private TextView cnName;
        private TextView actor;
        private LinearLayout starLayout;

        public RankTopViewHolder(View item) {
            super(item);
            mainLayout = (RelativeLayout) item.findViewById(R.id.ll_tv_main);
            showImage = (SimpleDraweeView) item.findViewById(R.id.iv_item_show_image);
            danmuCount = (TextView) item.findViewById(R.id.textview_danmuCount);
            showNo = (ImageView) item.findViewById(R.id.iv_item_show_no);
            showTitle = (TextView) item.findViewById(R.id.tv_item_show_title);
            author = (TextView) item.findViewById(R.id.textview_author);
            playCount = (TextView) item.findViewById(R.id.textview_playCount);
            contentLayout = (RelativeLayout) item.findViewById(R.id.ll_content);
            headImage = (SimpleDraweeView) item.findViewById(R.id.iv_arpl_head);
            arplName = (TextView) item.findViewById(R.id.tv_arpl_name);
            enName = (TextView) item.findViewById(R.id.tv_arpl_enname);
            cnName = (TextView) item.findViewById(R.id.tv_arpl_cnname);
            actor = (TextView) item.findViewById(R.id.tv_arpl_actor);
            starLayout = (LinearLayout) item.findViewById(R.id.llyt_star);

        }

    }

}
