/*
 * Shows one reply floor followed by its child replies. Position 0 always uses the reply layout but
 * fills it from the ReplyParcel passed to setReplyParcel, ignoring the row's own item. Every later
 * position renders its ReplyChildParcel as a single rich-text line. mReplyParcel must therefore be
 * set before position 0 is bound. The top-right button opens a shared QuickAction menu and stores
 * the reply in mClickBean, which dismissal clears. hostId from setHostID decides where the host
 * badge appears.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.html.parser.GlideImageGetter;
import com.braneren.rrmj.society.R;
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
 * 文章回复adapter(只有回复)
 *
 */

public class CommunityArticleReplyAdapter extends QuickListAdapter<ReplyChildParcel> {
    protected boolean bClickHeader = true;
    protected Activity mActivity;
    private long hostId;
    /**
     * The reply shown in the header row. showReplyDetail reads it directly on every bind of
     * position 0.
     */
    private ReplyParcel mReplyParcel;
    protected ReplyParcel mClickBean;
    protected QuickAction mQuickAction;
    protected static final int ID_REPLY = 1;
    protected static final int ID_REPORT = 2;

    /**
     * Unlike the item fields, the layout depends only on position: position 0 gets the full reply
     * layout (type 0), and every other position gets the child layout (type 1).
     */
    private MultiItemTypeSupport<ReplyChildParcel> mMultiItemTypeSupport = new MultiItemTypeSupport<ReplyChildParcel>() {

        public int getLayoutId(int position, ReplyChildParcel msg) {
            switch (position) {
                case 0:
                    return R.layout.item_list_article_detail_reply;
                default:
                    return R.layout.item_list_article_detail_reply_child;
            }
        }

        public int getViewTypeCount() {
            return 2;
        }

        public int getItemViewType(int position, ReplyChildParcel msg) {
            return position == 0 ? 0 : 1;
        }
    };

    /**
     * The layout and data are passed as null because the multi-item support chooses layouts.
     * mActivity must be set before init builds the menu.
     */
    public CommunityArticleReplyAdapter(Activity activity) {
        super(activity, null, null);
        setMultiItemSupport(mMultiItemTypeSupport);
        mActivity = activity;
        init();
    }

    private void init() {
        //构造
        ActionItem shareItem = new ActionItem(ID_REPLY, "评论", null);
        ActionItem reportItem = new ActionItem(ID_REPORT, "举报", null);
        mQuickAction = new QuickAction(mActivity, QuickAction.VERTICAL);
        // Only the report entry is added, so the menu offers just that one action.
        mQuickAction.addActionItem(reportItem);
        //设置listener
        mQuickAction.setOnActionItemClickListener(new net.londatiga.android.QuickAction.OnActionItemClickListener() {
            // For report, the activity is cast to BaseActivity: a logged-out user is redirected to
            // login, otherwise a success toast is shown.
            public void onItemClick(net.londatiga.android.QuickAction source, int pos, int actionId) {
                mQuickAction.getActionItem(pos);
                if (actionId == ID_REPLY) {
                    if (mClickBean != null) {
                    }
                } else if (actionId == ID_REPORT) {
                    if (!((BaseActivity) mActivity).isLogin()) {
                        ((BaseActivity) mActivity).loginActivity();
                    } else {
                        ToastUtils.showShort(mActivity, "举报成功");
                    }
                }
            }
        });

        // Dropping the stored reply on dismiss keeps a later action from using a stale target.
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            public void onDismiss() {
                mClickBean = null;
            }
        });
    }

    public CommunityArticleReplyAdapter setHostID(long hostID) {
        hostId = hostID;
        return this;
    }

    /**
     * Returns this, like setHostID, so both can be chained after construction and before the list
     * binds.
     */
    public CommunityArticleReplyAdapter setReplyParcel(ReplyParcel reply) {
        this.mReplyParcel = reply;
        return this;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final ReplyChildParcel item) {
        switch (helper.layoutId) {
            case R.layout.item_list_article_detail_reply:
                // The header row hides its separator view.
                helper.setVisible(R.id.v_seperate, View.GONE);
                // The header row is filled from mReplyParcel, not from the item at position 0.
                showReplyDetail(helper);
                break;
            case R.layout.item_list_article_detail_reply_child:
                // Each child row writes its whole reply into the single tv_article_reply_one text
                // view.
                setReplyContent((TextView) helper.getView(R.id.tv_article_reply_one), item);
                break;
        }
    }

    private void showReplyDetail(final BaseAdapterHelper helper) {
        //头像
        ImageLoadUtils.showPictureWithAvatarS(mActivity, mReplyParcel.getAuthorView().getHeadImgUrlM(), (ImageView) helper.getView(R.id.iv_item_head_image));
        //是否认证
        helper.setVisible(R.id.iv_item_confirm, mReplyParcel.getAuthorView().isConfirmed());
        //名字
        helper.setText(R.id.tv_item_show_name, mReplyParcel.getAuthorView().getNickName());
        //是否显示楼主
        helper.setVisible(R.id.iv_item_louzhu, (hostId == mReplyParcel.getAuthorView().getId()) ? View.VISIBLE : View.GONE);
        //等级
        helper.setVisible(R.id.tv_item_show_level, View.VISIBLE);
        ((LevelImageView) helper.getView(R.id.tv_item_show_level)).setLevel(mReplyParcel.getAuthorView().getLevel());
        //创建时间
        helper.setText(R.id.tv_item_show_top_time, mReplyParcel.getCreateTimeStr() + "");
        //右侧小按钮
        helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
            public void onClick(View v) {
                mQuickAction.show(helper.getView(R.id.iv_item_right));
                // Anchors the shared menu on this row's icon and records the header reply as the
                // menu's target.
                mClickBean = mReplyParcel;
            }
        });
        //内容
        ((TextView) helper.getView(R.id.tv_item_article_content)).setText(Html.fromHtml(mReplyParcel.getContent(), new GlideImageGetter(mActivity, (TextView) helper.getView(R.id.tv_item_article_content)), null));
        //图片
        ((LinearLayout) helper.getView(R.id.ll_item_show_picture)).removeAllViews();
        // A null image list yields zero images.
        final int picSize = mReplyParcel.getImgList() == null ? 0 : mReplyParcel.getImgList().size();
        for (int i = 0; i < picSize; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_image, null);
            final ImageView iv_show_image = (ImageView) view.findViewById(R.id.iv_show_image);
            // Each image loads through the fixed-size W720H320 helper; no size is computed from
            // the image's own dimensions.
            ImageLoadUtils.showPictureWithW720H320(mActivity, mReplyParcel.getImgList().get(i).getHttpB(), iv_show_image);
            // The final copy of the index lets the click listener open the gallery at this image.
            final int j = i;
            iv_show_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goPictureGalleryActivity(mActivity, j, mReplyParcel.getImgList());
                }
            });
            ((LinearLayout) helper.getView(R.id.ll_item_show_picture)).addView(view, i);
        }
    }

    /**
     * Produces the grey "name : " prefix, a host badge when hostId equals the child's id, then the
     * HTML content (whose images are resolved into this text view), spacing, and the grey creation
     * time.
     */
    public void setReplyContent(TextView tv_show, ReplyChildParcel mParcel) {
        tv_show.setText(getSpann(mParcel.getAuthorName() + " : "));
        if (hostId == mParcel.getId()) {
            tv_show.append(" ");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_louzhu);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The ImageSpan spans all four characters, so the run displays as the badge drawable
            // at its intrinsic bounds.
            SpannableString msp = new SpannableString("easy");
            msp.setSpan(new ImageSpan(drawable), 0, "easy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_show.append(msp);
        }

        tv_show.append("  ");
        tv_show.append(Html.fromHtml(mParcel.getContent(), new GlideImageGetter(mActivity, tv_show), null));
        tv_show.append("     ");
        tv_show.append(getSpann(mParcel.getCreateTimeStr()));
    }

    /**
     * Wraps str in a new builder and spans it entirely with the 12-size grey text style.
     */
    public SpannableStringBuilder getSpann(String str) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append(str);
        mSpannableStringBuilder.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_12_color_99_99_99), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableStringBuilder;
    }
}
