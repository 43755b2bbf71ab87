/*
 * Binds the floors of a community article to list rows. Floor 0, the original post, gets a title
 * layout; every other floor gets a reply layout that shows up to two inline child replies and a
 * link to the full reply page. For each row, convert fills in the author avatar, badges, level,
 * floor number, time, HTML content and an image strip. All rows share one QuickAction menu:
 * tapping a row's top-right button shows the menu and stores that row in mClickBean, the menu
 * listener reads it, and dismissing the menu clears it. hostId is shared state: setHostID sets it,
 * binding the floor-0 row overwrites it, and every other row compares against it to decide whether
 * to show the host badge.
 */
package com.braneren.rrmj.society.adapter.community;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.html.HtmlTextView;
import com.braneren.rrmj.html.parser.GlideImageGetter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.parcel.ReplyChildParcel;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.LevelImageView;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * 圈子文章详情页面(回复)
 *
 */
public class CommunityArticleDetailAdapter extends QuickListAdapter<ReplyParcel> {
    /**
     * When false, convert attaches no user-center click listeners to the avatar or the name.
     */
    protected boolean bClickHeader = true;//点击头像是否跳转到用户中心
    protected static final int ID_REPLY = 1;
    protected static final int ID_REPORT = 2;
    /**
     * Row whose top-right button opened the menu. It is set on tap, read when a menu item is
     * chosen, and reset to null when the menu is dismissed.
     */
    protected ReplyParcel mClickBean;
    protected Activity mActivity;//外层activity
    /**
     * Author id compared against each row's author (and each child reply's id) to show the host
     * badge. It is written by setHostID and by binding floor 0.
     */
    private long hostId;
    protected QuickAction mQuickAction;

    /**
     * Picks the row layout from the floor index rather than the list position. Floor 0 maps to the
     * title layout and view type 0; any other floor maps to the reply layout and view type 1.
     */
    private MultiItemTypeSupport<ReplyParcel> mMultiItemTypeSupport = new MultiItemTypeSupport<ReplyParcel>() {

        public int getLayoutId(int position, ReplyParcel msg) {
            switch (msg.getFloorIndex()) {
                case 0:
                    return R.layout.item_list_article_detail_louzhu;
                default:
                    return R.layout.item_list_article_detail_reply;
            }
        }

        public int getViewTypeCount() {
            return 2;
        }

        public int getItemViewType(int postion, ReplyParcel msg) {
            //楼主显示不同
            return (msg.getFloorIndex() == 0) ? 0 : 1;
        }
    };

    /**
     * The layout and data are passed as null because the multi-item support supplies layouts per
     * row. mActivity must be assigned before init, since the QuickAction is built with it.
     */
    public CommunityArticleDetailAdapter(Activity activity) {
        super(activity, null, null);
        setMultiItemSupport(mMultiItemTypeSupport);
        mActivity = activity;
        init();
    }

    private void init() {
        //构造
        ActionItem shareItem = new ActionItem(ID_REPLY, "评论", null);
        // The menu holds two entries whose ids, ID_REPLY and ID_REPORT, are the actionId values
        // the listener below dispatches on.
        ActionItem reportItem = new ActionItem(ID_REPORT, "举报", null);
        mQuickAction = new QuickAction(mActivity, QuickAction.VERTICAL);
        mQuickAction.addActionItem(shareItem);
        mQuickAction.addActionItem(reportItem);
        //设置listener
        mQuickAction.setOnActionItemClickListener(new net.londatiga.android.QuickAction.OnActionItemClickListener() {
            // Reply opens the reply page for the stored row, but only while mClickBean is still
            // set. Report casts the activity to BaseActivity: a logged-out user is sent to login,
            // otherwise a success toast is shown.
            public void onItemClick(net.londatiga.android.QuickAction source, int pos, int actionId) {
                mQuickAction.getActionItem(pos);
                if (actionId == ID_REPLY) {
                    if (mClickBean != null)
                        ActivityUtils.goCommunityArticleReplyActivity(mActivity, mClickBean, hostId);
                } else if (actionId == ID_REPORT) {
                    if (!((BaseActivity) mActivity).isLogin()) {
                        ((BaseActivity) mActivity).loginActivity();
                    } else {
                        ToastUtils.showShort(mActivity, "举报成功");
                    }
                }
            }
        });

        // Clearing the stored row on dismiss keeps a later menu action from acting on a row tapped
        // earlier.
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            public void onDismiss() {
                mClickBean = null;
            }
        });
    }

    public CommunityArticleDetailAdapter setHostID(long hostID) {
        hostId = hostID;
        return this;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final ReplyParcel item) {
        switch (helper.layoutId) {
            // On the original-post row, the top-right menu button and the floor number are hidden.
            case R.layout.item_list_article_detail_louzhu:
                helper.getView(R.id.rl_item_top_right).setVisibility(View.GONE);
                helper.setVisible(R.id.tv_item_floor, View.GONE);
                //设置标题
                helper.setText(R.id.tv_item_article_title, item.getArticleTitle());
                // Stores the floor-0 author's id. The host-badge check below and setReplyContent
                // on later rows compare against this value.
                hostId = item.getAuthorView().getId();
                break;
            case R.layout.item_list_article_detail_reply:
                helper.getView(R.id.rl_item_top_right).setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_item_floor, View.VISIBLE);

                // Visibility steps up with the child reply count. With a count of 1, the container
                // and first line show while the divider, second line and detail link stay hidden.
                // With 2, the divider and second line also show. With 3 or more, the detail link
                // also shows.
                helper.setVisible(R.id.ll_show_child_reply, (item.getChildReplyCount() >= 1 ? View.VISIBLE : View.GONE));
                helper.setVisible(R.id.tv_article_reply_one, (item.getChildReplyCount() >= 1 ? View.VISIBLE : View.GONE));
                helper.setVisible(R.id.v_article_reply_line, (item.getChildReplyCount() >= 2 ? View.VISIBLE : View.GONE));
                helper.setVisible(R.id.tv_article_reply_two, (item.getChildReplyCount() >= 2 ? View.VISIBLE : View.GONE));
                helper.setVisible(R.id.tv_article_go_reply_detail, (item.getChildReplyCount() >= 3 ? View.VISIBLE : View.GONE));

                // Reads the first one or two entries of getChildReplyViewList, so that list must
                // hold at least as many entries as getChildReplyCount reports (capped at two).
                if (item.getChildReplyCount() >= 1)
                    setReplyContent((HtmlTextView) helper.getView(R.id.tv_article_reply_one), item.getChildReplyViewList().get(0));
                if (item.getChildReplyCount() >= 2)
                    setReplyContent((HtmlTextView) helper.getView(R.id.tv_article_reply_two), item.getChildReplyViewList().get(1));

                //点击到评论详情页面
                helper.setOnClickListener(R.id.ll_show_child_reply, new View.OnClickListener() {
                    public void onClick(View v) {
                        ActivityUtils.goCommunityArticleReplyActivity(mActivity, item, hostId);
                    }
                });
                break;
        }
        //头像
        ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getAuthorView().getHeadImgUrlM(), (ImageView) helper.getView(R.id.iv_item_head_image));
        //头像点击用户中心
        if (bClickHeader) {
            // The avatar and the name both open the same user center, keyed by the author id.
            helper.setOnClickListener(R.id.iv_item_head_image, new GoUserCenterClickListener(mActivity, item.getAuthorView().getId()));
            helper.setOnClickListener(R.id.tv_item_show_name, new GoUserCenterClickListener(mActivity, item.getAuthorView().getId()));
        }
        //是否认证
        helper.setVisible(R.id.iv_item_confirm, item.getAuthorView().isConfirmed());
        //名字
        helper.setText(R.id.tv_item_show_name, item.getAuthorView().getNickName());
        //是否显示楼主
        helper.setVisible(R.id.iv_item_louzhu, (hostId == item.getAuthorView().getId()) ? View.VISIBLE : View.GONE);
        //等级
        helper.setVisible(R.id.tv_item_show_level, View.VISIBLE);
        ((LevelImageView) helper.getView(R.id.tv_item_show_level)).setLevel(item.getAuthorView().getLevel());
        //楼层
        helper.setText(R.id.tv_item_floor, item.getFloorIndex() + "楼");
        //创建时间
        helper.setText(R.id.tv_item_show_top_time, item.getCreateTimeStr() + "");
        //右侧小按钮
        helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the shared menu anchored on this row's icon and records which row it
                // belongs to, so the menu listener knows the target.
                mQuickAction.show(helper.getView(R.id.iv_item_right));
                mClickBean = item;
            }
        });
        ((TextView) helper.getView(R.id.tv_item_article_content)).setText(Html.fromHtml(item.getContent().replace("\n", "<br/>"), new GlideImageGetter(mActivity, (TextView) helper.getView(R.id.tv_item_article_content)), null));
        ((LinearLayout) helper.getView(R.id.ll_item_show_picture)).removeAllViews();
        // A null image list is treated as having no images.
        final int picSize = item.getImgList() == null ? 0 : item.getImgList().size();
        for (int i = 0; i < picSize; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_image, null);
            final ImageView iv_show_image = (ImageView) view.findViewById(R.id.iv_show_image);
            final int w = item.getImgList().get(i).getWidth();
            final int h = item.getImgList().get(i).getHeight();
            ViewGroup.LayoutParams para;
            para = iv_show_image.getLayoutParams();
            // The layout width is a cap: narrower images keep their own width, and the height
            // follows the aspect ratio using integer math. For example, with a cap of 600, a
            // 300x200 image gets 300x200, and a 1200x800 image gets 600 wide and 600*800/1200 =
            // 400 high.
            if (w < para.width)
                para.width = w;
            para.height = para.width * h / w;
            iv_show_image.setLayoutParams(para);
            // The loop index is copied to a final local so the click listener can open the gallery
            // at this image.
            final int j = i;
            iv_show_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goPictureGalleryActivity(mActivity, j, item.getImgList());
                }
            });
            ((LinearLayout) helper.getView(R.id.ll_item_show_picture)).addView(view, i);
            ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity, item.getImgList().get(i).getHttpB(), iv_show_image);
        }
    }

    /**
     * Builds one inline child reply: the grey "name : ", then a host badge when hostId equals the
     * child's id, two spaces, the content parsed as HTML without an image getter, five spaces, and
     * the grey time.
     */
    public void setReplyContent(HtmlTextView tv_show, ReplyChildParcel mParcel) {
        tv_show.setText(getSpann(mParcel.getAuthorName() + " : "));
        if (hostId == mParcel.getId()) {
            tv_show.append(" ");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_louzhu);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The ImageSpan covers all four characters of the string, so the whole run renders as
            // the badge drawable using its intrinsic size.
            SpannableString msp = new SpannableString("easy");
            msp.setSpan(new ImageSpan(drawable), 0, "easy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_show.append(msp);
        }

        tv_show.append("  ");
        tv_show.append(Html.fromHtml(mParcel.getContent()));
        tv_show.append("     ");
        tv_show.append(getSpann(mParcel.getCreateTimeStr()));
    }

    /**
     * Returns a new builder holding str, with the 12-size grey text style spanning the whole
     * string.
     */
    public SpannableStringBuilder getSpann(String str) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append(str);
        mSpannableStringBuilder.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_12_color_99_99_99), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableStringBuilder;
    }
}
