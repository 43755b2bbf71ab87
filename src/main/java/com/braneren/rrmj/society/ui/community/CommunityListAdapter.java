/*
 * Feeds a RecyclerView with community posts and picks a row layout for each post from its picture
 * count and, for a single picture, from its size. Data arrives through notifyDataChanged, which
 * either replaces communityParcelList or appends to it. getItemViewType classifies each entry,
 * onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder fills the
 * holder, computing the type again to choose which image helper to call. Image holders share their
 * post views through HolderCustom, while pinned articles use a separate holder with no author
 * views. Click handling is delegated to listener objects that are given this adapter, the post and
 * sometimes its position.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.ImgClickListener;
import com.braneren.rrmj.society.click.UserClickListener;
import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.view.LevelImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CommunityArticleListParcel>> {

    /**
     * Backs every row. In this class it is created here and is only ever cleared or appended to.
     * getData hands out this same list, so a caller that changes it must notify the adapter
     * itself.
     */
    List<CommunityArticleListParcel> communityParcelList = new ArrayList<>();

    /**
     * Stays null until setLikeCallback is called, and it is passed along by way of this adapter to
     * the like listeners.
     */
    BackClickListener likeCallback;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater ;

    Context context;

    private long enterTime;

    /**
     * Row type codes returned by getItemViewType. Codes 0 to 9 equal the picture count, so a post
     * with three pictures gets 3.
     */
    private final int TYPE_0_IMG       = 0;  // 没有图片
    private final int TYPE_1_IMG_SMALL = 1;  // 单张小图
    private final int TYPE_2_IMG       = 2;
    private final int TYPE_3_IMG       = 3;
    private final int TYPE_4_IMG       = 4;
    private final int TYPE_5_IMG       = 5;
    private final int TYPE_6_IMG       = 6;
    private final int TYPE_7_IMG       = 7;
    private final int TYPE_8_IMG       = 8;
    private final int TYPE_9_IMG       = 9;

    /**
     * The values 98 and 99 lie outside the 0 to 9 count range, so they cannot collide with a
     * picture count.
     */
    private final int TYPE_1_IMG_BIG   = 98;   // 单张大图（宽或高超过92dp）

    private final int TYPE_TOP_ARTICLE = 99;   // 置顶文章（没有图片列表也没有作者）

    /**
     * The context is kept for dp conversion in getItemViewType, for image loading and for the user
     * and image click listeners.
     */
    public CommunityListAdapter(Context context) {
        inflater =LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Returns this so that the setters can be chained, e.g. new
     * CommunityListAdapter(ctx).setLikeCallback(cb).setEnterTime(t).
     */
    public CommunityListAdapter setLikeCallback(BackClickListener likeCallback) {
        this.likeCallback = likeCallback;
        return this;
    }

    public CommunityListAdapter setEnterTime(long enterTime) {
        this.enterTime = enterTime;
        return this;
    }

    /**
     * Classifies the post at position. A post with no picture list and no author is a pinned
     * article; any other post is typed by its picture count. A single picture is measured after
     * DisplayUtils.px2dip, so a converted size of 100 x 60 gives TYPE_1_IMG_BIG because 100 > 92,
     * and 80 x 92 gives TYPE_1_IMG_SMALL because neither value exceeds 92. This method is called
     * once in onBindViewHolder and again in the branch taken there, so it must return the same
     * value for an unchanged post.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;//默认没有图片的item
        int size = 0;//图片的个数
        // Both values must be null for a pinned row. A post with an author but a null list takes
        // the else path and becomes TYPE_0_IMG.
        if(communityParcelList.get(position).getImgList()==null && communityParcelList.get(position).getAuthor()==null){
            type = TYPE_TOP_ARTICLE;
        }else{

            if (communityParcelList.get(position).getImgList() == null) {
                size = 0;
                type = TYPE_0_IMG;
            } else {
                // The list size is used directly as the type code for counts 2 to 9.
                size = communityParcelList.get(position).getImgList().size();
                switch (size) {
                    case 0:
                        type = TYPE_0_IMG;
                        break;
                    case 1:
                        //判断是否是小图片
                        float width = DisplayUtils.px2dip(context, communityParcelList.get(position).getImgList().get(0).getWidth());//图片的dp宽度
                        float height = DisplayUtils.px2dip(context, communityParcelList.get(position).getImgList().get(0).getHeight());//图片的dp高度
                        // Either dimension alone is enough, so 120 x 40 counts as big. A value of
                        // exactly 92 still counts as small because the test is strict.
                        if (width > 92 || height > 92) {//大图片显示方式
                            type = TYPE_1_IMG_BIG;
                        } else {//小图片显示方式
                            type = TYPE_1_IMG_SMALL;
                        }
                        break;
                    case 2:
                        type = TYPE_2_IMG;
                        break;
                    case 3:
                        type = TYPE_3_IMG;
                        break;
                    case 4:
                        type = TYPE_4_IMG;
                        break;
                    case 5:
                        type = TYPE_5_IMG;
                        break;
                    case 6:
                        type = TYPE_6_IMG;
                        break;
                    case 7:
                        type = TYPE_7_IMG;
                        break;
                    case 8:
                        type = TYPE_8_IMG;
                        break;
                    case 9:
                        type = TYPE_9_IMG;
                        break;
                    // More than nine pictures has no layout of its own, so such a post shows as a
                    // text-only row and none of its pictures are loaded.
                    default:
                        type = TYPE_0_IMG;
                        break;
                }
            }
        }

        return type;
    }

    /**
     * When isRefresh is true the whole list is replaced; when it is false a new page is appended.
     * Both paths redraw every row with notifyDataSetChanged rather than a range insert. data must
     * be non-null, because addAll is called on it directly.
     */
    @Override
    public void notifyDataChanged(List<CommunityArticleListParcel> data, boolean isRefresh) {

        if (isRefresh) {
            communityParcelList.clear();
            communityParcelList.addAll(data);
            notifyDataSetChanged();
        } else {
            communityParcelList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<CommunityArticleListParcel> getData() {
        return communityParcelList;
    }

    @Override
    public boolean isEmpty() {
        return communityParcelList == null || communityParcelList.size() == 0;
    }

    /**
     * Maps each type code to a layout and a holder. Codes 2 and 4 share one four-slot layout, and
     * codes 1 (small), 3 and 5 to 9 share one nine-slot layout; the visibility helpers called
     * during binding hide the slots a row does not use. Any code not listed here falls back to the
     * no-image row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        RecyclerView.ViewHolder holder = null;

        View rootView; //根View

        // The pinned layout has no author or counter views, so it gets HolderTopArticle instead of
        // a HolderCustom subclass; onBindViewHolder depends on this pairing when it casts the
        // holder.
        if (type == TYPE_TOP_ARTICLE) {
            rootView = inflater.inflate(R.layout.layout_post_top, viewGroup, false);
            holder = new HolderTopArticle(rootView);
        } else if (type == TYPE_0_IMG) {
            rootView = inflater.inflate(R.layout.layout_post_item_0_img, viewGroup, false);
            holder = new HolderNoImg(rootView);
        } else if (type == TYPE_1_IMG_BIG) {
            rootView = inflater.inflate(R.layout.layout_post_item_1_img_big, viewGroup, false);
            holder = new Holder_1_ImgBig(rootView);
        } else if (type == TYPE_2_IMG || type == TYPE_4_IMG) {
            rootView = inflater.inflate(R.layout.layout_post_item_2_4_img, viewGroup, false);
            holder = new Holder_2_4_Img(rootView);
        } else if (type == TYPE_1_IMG_SMALL || type == TYPE_3_IMG || type == TYPE_5_IMG || type == TYPE_6_IMG || type == TYPE_7_IMG || type == TYPE_8_IMG || type == TYPE_9_IMG) {

            rootView = inflater.inflate(R.layout.layout_post_item_1_3_5_6_7_8_9img, viewGroup, false);
            holder = new Holder_1_3_5_6_7_8_9_Img(rootView);
        } else {
            rootView = inflater.inflate(R.layout.layout_post_item_0_img, viewGroup, false);
            holder = new HolderNoImg(rootView);
        }

        return holder;
    }


    /**
     * Branches on the same type that getItemViewType gave onCreateViewHolder, so each cast matches
     * the holder built for that row. A pinned row gets only a title, a divider state and a click
     * listener. Every other row is filled with author, text, flag, role, counters and like state,
     * and then with its pictures according to its type. A holder may be recycled from another
     * post, so every view that varies is set in both directions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final CommunityArticleListParcel parcel = communityParcelList.get(position);

        if (getItemViewType(position) == TYPE_TOP_ARTICLE) {
            ((HolderTopArticle) holder).tvArticleTopTitle.setText(parcel.getTitle());
            // The divider is hidden only at position 0 and shown everywhere else; both branches
            // are needed because a recycled holder keeps whatever visibility it had before.
            if (position == 0) {
                ((HolderTopArticle) holder).ivLine.setVisibility(View.GONE);
            } else {
                ((HolderTopArticle) holder).ivLine.setVisibility(View.VISIBLE);
            }

            //添加点击事件
            ((HolderTopArticle) holder).llytArticleTop.setOnClickListener(new TopArticleClickListener(this,parcel));

        } else {

            //添加点击事件
            ((HolderCustom) holder).tvTitle.setOnClickListener(new TitleClickListener(this,parcel));
            ((HolderCustom) holder).tvContent.setOnClickListener(new ContentClickListener(this,parcel));
            ((HolderCustom) holder).itemView.setOnClickListener(new ItemClickListener(this,parcel));
            ((HolderCustom) holder).ivAvatar.setOnClickListener(new UserClickListener(context, parcel.getAuthor().getId()));
            ((HolderCustom) holder).tvName.setOnClickListener(new UserClickListener(context, parcel.getAuthor().getId()));

            // The icon and the listener are both reset on every bind. A liked post gets
            // LikeCancelListener and an unliked one gets LikeListener, and each receives the
            // position, so a like changed from either listener depends on that position still
            // pointing at this post.
            if (parcel.isLike() ){
                ((HolderCustom) holder).ivLike.setImageResource(R.drawable.ic_thumb_up_h);
                ((HolderCustom) holder).ivLike.setOnClickListener(new LikeCancelListener(this,parcel,position));
            } else {
                ((HolderCustom) holder).ivLike.setImageResource(R.drawable.ic_thumb_up);
                ((HolderCustom) holder).ivLike.setOnClickListener(new LikeListener(this,parcel,position));
            }

            ((HolderCustom) holder).tvTitle.setText(parcel.getTitle());

            ImageLoadUtils2.showPictureWithAvatar(context, parcel.getAuthor().getHeadImgUrl(), ((HolderCustom) holder).ivAvatar, 45, 45);

            ((HolderCustom) holder).tvContent.setText(parcel.getContent());
            ((HolderCustom) holder).tvName.setText(parcel.getAuthor().getNickName());

            ((HolderCustom) holder).tvItemShowLevel.setLevel(parcel.getAuthor().getLevel());

            // Setting the flag in both branches keeps a visible flag from an earlier post from
            // staying on a post that is not marked good.
            if (parcel.isGood()) {
                ((HolderCustom) holder).ivFlag.setVisibility(View.VISIBLE);
            } else {
                ((HolderCustom) holder).ivFlag.setVisibility(View.GONE);
            }
            // A badge appears only for the four role strings below, which are matched exactly and
            // case-sensitively. An empty, null or unknown role hides ivRole.
            if (! TextUtils.isEmpty(parcel.getAuthor().getRoleInfo())) {
                if (parcel.getAuthor().getRoleInfo().equals("admin")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_admin);
                } else if (parcel.getAuthor().getRoleInfo().equals("infoCreator")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_info_creator);
                } else if (parcel.getAuthor().getRoleInfo().equals("chiefEditor")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_chief_editor);
                } else if (parcel.getAuthor().getRoleInfo().equals("translator")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_translator);
                } else {
                    ((HolderCustom) holder).ivRole.setVisibility(View.GONE);
                }
            } else {
                ((HolderCustom) holder).ivRole.setVisibility(View.GONE);
            }


            ((HolderCustom) holder).tvTime.setText(parcel.getCreateTimeStr());
            ((HolderCustom) holder).tvLikeCount.setText(parcel.getLikeCount()+"");
            ((HolderCustom) holder).tvCommentCount.setText(parcel.getReplyCount()+"");

            //根据动态的不同的type创建不同的页面
            switch (getItemViewType(position)) {
                // The no-image layout has no picture slots, so nothing more is bound.
                case TYPE_0_IMG:
                    //不需要创建额外的

                    break;
                // There is no break here, so TYPE_1_IMG_SMALL falls into the shared nine-slot
                // branch, where the type code itself (1, 3 or 5 to 9) is the number of slots to
                // show.
                case TYPE_1_IMG_SMALL:
                    //创建一张小图片的就可以了
                case TYPE_3_IMG:
                case TYPE_5_IMG:
                case TYPE_6_IMG:
                case TYPE_7_IMG:
                case TYPE_8_IMG:
                case TYPE_9_IMG:
                    // Both helpers take the type code as the picture count; for example, type 5
                    // shows and loads slots 1 to 5 and hides slots 6 to 9.
                    setHolder_1_3_5_6_7_8_9_ImgVisibility(getItemViewType(position), (Holder_1_3_5_6_7_8_9_Img) holder);
                    setHolder_1_3_5_6_7_8_9_ImgResource(getItemViewType(position), parcel.getImgList(), (Holder_1_3_5_6_7_8_9_Img) holder);

                    break;
                // The single large picture goes into ivImg1, and its listener receives the full
                // list with index 0.
                case TYPE_1_IMG_BIG:

                    //加载一张大图
                    ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,parcel.getImgList().get(0).getUrl(),((Holder_1_ImgBig) holder).ivImg1, 138, 138);
                    //图片点击事件，传递图片列表和图片的下标
                    ((Holder_1_ImgBig) holder).ivImg1.setOnClickListener(new ImgClickListener(context,parcel.getImgList(),0));

                    break;
                // Codes 2 and 4 share the four-slot holder. Passing the code as the count means
                // type 2 shows and loads slots 1 and 2 while slots 3 and 4 are hidden.
                case TYPE_2_IMG:
                case TYPE_4_IMG:
                    setHolder_2_4_ImgVisibility(getItemViewType(position), (Holder_2_4_Img) holder);
                    setHolder_2_4_ImgResource(getItemViewType(position), parcel.getImgList(), (Holder_2_4_Img) holder);

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return communityParcelList == null ? 0 : communityParcelList.size();
    }

    /**
     * Shows slot k when imgNum is at least k and hides it otherwise. The test for ivImg4 is
     * written the other way round but keeps the same rule, so a count of 4 shows all four slots.
     */
    private void setHolder_2_4_ImgVisibility(int imgNum, Holder_2_4_Img vh) {
        vh.ivImg1.setVisibility(imgNum > 0 ? View.VISIBLE : View.GONE);
        vh.ivImg2.setVisibility(imgNum >= 2 ? View.VISIBLE : View.GONE);
        vh.ivImg3.setVisibility(imgNum >= 3 ? View.VISIBLE : View.GONE);
        vh.ivImg4.setVisibility(imgNum < 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads and wires only slots 1 to imgNum, so imgList must hold at least imgNum entries or get
     * throws. Each click listener receives the whole list plus the slot's zero-based index, so the
     * second slot passes 1. Slots beyond the count keep their earlier image and listener and are
     * hidden only by the visibility helper.
     */
    private void setHolder_2_4_ImgResource(int imgNum, List<ImgParcel> imgList, Holder_2_4_Img vh) {
        if (imgNum > 0) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(0).getUrl(),vh.ivImg1, 138, 138);
            vh.ivImg1.setOnClickListener(new ImgClickListener(context,imgList,0));
        }
        if (imgNum >= 2) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(1).getUrl(),vh.ivImg2, 138, 138);
            vh.ivImg2.setOnClickListener(new ImgClickListener(context,imgList,1));
        }
        if (imgNum >= 3) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(2).getUrl(),vh.ivImg3, 138, 138);
            vh.ivImg3.setOnClickListener(new ImgClickListener(context,imgList,2));
        }
        if (imgNum >= 4) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(3).getUrl(),vh.ivImg4, 138, 138);
            vh.ivImg4.setOnClickListener(new ImgClickListener(context,imgList,3));
        }
    }

    /**
     * Applies the same rule to nine slots: a code of 7 shows slots 1 to 7 and hides slots 8 and 9,
     * and the small single picture (code 1) leaves only ivImg1 visible.
     */
    private void setHolder_1_3_5_6_7_8_9_ImgVisibility(int imgNum, Holder_1_3_5_6_7_8_9_Img vh) {
        vh.ivImg1.setVisibility(imgNum > 0 ? View.VISIBLE : View.GONE);
        vh.ivImg2.setVisibility(imgNum >= 2 ? View.VISIBLE : View.GONE);
        vh.ivImg3.setVisibility(imgNum >= 3 ? View.VISIBLE : View.GONE);
        vh.ivImg4.setVisibility(imgNum >= 4 ? View.VISIBLE : View.GONE);
        vh.ivImg5.setVisibility(imgNum >= 5 ? View.VISIBLE : View.GONE);
        vh.ivImg6.setVisibility(imgNum >= 6 ? View.VISIBLE : View.GONE);
        vh.ivImg7.setVisibility(imgNum >= 7 ? View.VISIBLE : View.GONE);
        vh.ivImg8.setVisibility(imgNum >= 8 ? View.VISIBLE : View.GONE);
        vh.ivImg9.setVisibility(imgNum < 9 ? View.GONE : View.VISIBLE);
    }

    /**
     * Works like setHolder_2_4_ImgResource for up to nine slots. With code 1 only imgList.get(0)
     * is read, so a one-entry list is enough.
     */
    private void setHolder_1_3_5_6_7_8_9_ImgResource(int imgNum, List<ImgParcel> imgList, Holder_1_3_5_6_7_8_9_Img vh) {
        if (imgNum > 0) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(0).getUrl(),vh.ivImg1, 138, 138);
            vh.ivImg1.setOnClickListener(new ImgClickListener(context,imgList,0));
        }
        if (imgNum >= 2) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(1).getUrl(),vh.ivImg2, 138, 138);
            vh.ivImg2.setOnClickListener(new ImgClickListener(context,imgList,1));
        }
        if (imgNum >= 3) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(2).getUrl(),vh.ivImg3, 138, 138);
            vh.ivImg3.setOnClickListener(new ImgClickListener(context,imgList,2));
        }
        if (imgNum >= 4) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(3).getUrl(),vh.ivImg4, 138, 138);
            vh.ivImg4.setOnClickListener(new ImgClickListener(context,imgList,3));
        }
        if (imgNum >= 5) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(4).getUrl(),vh.ivImg5, 138, 138);
            vh.ivImg5.setOnClickListener(new ImgClickListener(context,imgList,4));
        }
        if (imgNum >= 6) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(5).getUrl(),vh.ivImg6, 138, 138);
            vh.ivImg6.setOnClickListener(new ImgClickListener(context,imgList,5));
        }
        if (imgNum >= 7) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(6).getUrl(),vh.ivImg7, 138, 138);
            vh.ivImg7.setOnClickListener(new ImgClickListener(context,imgList,6));
        }
        if (imgNum >= 8) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(7).getUrl(),vh.ivImg8, 138, 138);
            vh.ivImg8.setOnClickListener(new ImgClickListener(context,imgList,7));
        }
        if (imgNum >= 9) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,imgList.get(8).getUrl(),vh.ivImg9, 138, 138);
            vh.ivImg9.setOnClickListener(new ImgClickListener(context,imgList,8));
        }
    }

    /**
     * Holds the author, text, flag, time and counter views that every post row shares. The image
     * holders extend it, so onBindViewHolder can fill the shared part through one cast. Its
     * annotated fields are bound as soon as the holder is constructed.
     */
    public class HolderCustom extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.iv_role)
        ImageView ivRole;
        @BindView(R.id.tv_item_show_level)
        LevelImageView tvItemShowLevel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_item_top)
        RelativeLayout rlItemTop;
        @BindView(R.id.iv_Flag)
        ImageView ivFlag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.llyt_comment)
        LinearLayout llytComment;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.llyt_like)
        LinearLayout llytLike;

        public HolderCustom(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not a HolderCustom, so it must only reach the pinned branch of onBindViewHolder, which
     * getItemViewType ensures by returning TYPE_TOP_ARTICLE only when both the picture list and
     * the author are null.
     */
    public class HolderTopArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_article_top_title)
        TextView tvArticleTopTitle;
        @BindView(R.id.llyt_article_top)
        LinearLayout llytArticleTop;

        @BindView(R.id.iv_line)
        ImageView ivLine;

        public HolderTopArticle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds nothing to HolderCustom. It is used for TYPE_0_IMG and for any unmatched type code.
     */
    public class HolderNoImg extends HolderCustom {
        public HolderNoImg(View itemView) {
            super(itemView);
        }
    }

    /**
     * Single picture slot, used only for TYPE_1_IMG_BIG.
     */
    public class Holder_1_ImgBig extends HolderCustom {
        @BindView(R.id.iv_img_1)
        SimpleDraweeView ivImg1;
        public Holder_1_ImgBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //两种图片布局,2张或4张
    public class Holder_2_4_Img extends HolderCustom {
        @BindView(R.id.iv_img_1)
        SimpleDraweeView ivImg1;
        @BindView(R.id.iv_img_2)
        SimpleDraweeView ivImg2;
        @BindView(R.id.iv_img_3)
        SimpleDraweeView ivImg3;
        @BindView(R.id.iv_img_4)
        SimpleDraweeView ivImg4;

        public Holder_2_4_Img(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nine picture slots, used for code 1 (small) and codes 3 and 5 to 9; counts 2 and 4 use the
     * four-slot holder instead.
     */
    public class Holder_1_3_5_6_7_8_9_Img extends HolderCustom {
        @BindView(R.id.iv_img_1)
        SimpleDraweeView ivImg1;
        @BindView(R.id.iv_img_2)
        SimpleDraweeView ivImg2;
        @BindView(R.id.iv_img_3)
        SimpleDraweeView ivImg3;
        @BindView(R.id.iv_img_4)
        SimpleDraweeView ivImg4;
        @BindView(R.id.iv_img_5)
        SimpleDraweeView ivImg5;
        @BindView(R.id.iv_img_6)
        SimpleDraweeView ivImg6;
        @BindView(R.id.iv_img_7)
        SimpleDraweeView ivImg7;
        @BindView(R.id.iv_img_8)
        SimpleDraweeView ivImg8;
        @BindView(R.id.iv_img_9)
        SimpleDraweeView ivImg9;

        public Holder_1_3_5_6_7_8_9_Img(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback stored by setLikeCallback. Each method receives a string id.
     */
    public interface BackClickListener {
        void onLike(String id);
        void onCancelLike(String id);
    }

}
