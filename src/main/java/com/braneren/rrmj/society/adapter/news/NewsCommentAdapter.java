/*
 * Binds comments to one comment row layout. Each row shows the author's avatar, name, verified
 * badge, level and time, the comment body parsed as HTML with inline images loaded by
 * URLImageParser, and a quoted parent comment when there is one. Tapping the avatar or the name
 * opens that author's user center. When the row click listener mClick is set, it gets the comment
 * through the row's tag.
 */
package com.braneren.rrmj.society.adapter.news;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.html.parser.URLImageParser;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.LevelImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter extends QuickListAdapter<CommentParcel> {

    private Activity mActivity;
    /**
     * Empty backing list handed to the adapter through setData, so it starts with no rows.
     */
    private List<CommentParcel> mList = new ArrayList<CommentParcel>();

    public NewsCommentAdapter(Activity activity) {
        super(activity, R.layout.item_listview_comment);
        setData(mList);
        mActivity = activity;
    }

    @Override
    public void convert(BaseAdapterHelper helper, CommentParcel item) {
        // The author is dereferenced with no null check, so every comment passed in must carry an
        // author.
        ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getAuthor().getHeadImgUrlM(), (ImageView) helper.getView(R.id.iv_item_head_image));
        // The avatar and the name each get their own listener, and both open the same author id.
        helper.setOnClickListener(R.id.iv_item_head_image, new GoUserCenterClickListener(mActivity, item.getAuthor().getId()));
        helper.setOnClickListener(R.id.tv_item_show_name, new GoUserCenterClickListener(mActivity, item.getAuthor().getId()));
        // INVISIBLE rather than GONE keeps the badge's space reserved, so the layout stays the
        // same whether or not the author is confirmed.
        helper.setVisible(R.id.iv_item_confirm, item.getAuthor().isConfirmed() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_item_show_name, item.getAuthor().getNickName());
        // Set visible on every bind so a recycled row always shows the level view.
        helper.setVisible(R.id.tv_item_show_level, View.VISIBLE);
        ((LevelImageView) helper.getView(R.id.tv_item_show_level)).setLevel(item.getAuthor().getLevel());
        helper.setText(R.id.tv_item_show_top_time, item.getCreateTimeStr());
        ((TextView) helper.getView(R.id.tv_item_show_content)).setText(
                Html.fromHtml(item.getContent(),
                        new URLImageParser((TextView) helper.getView(R.id.tv_item_show_content)), null));
        // The quote appears only when there is a parent author and non-empty parent content;
        // otherwise it is set GONE so a recycled row does not keep an old quote.
        if (item.getParentAuthor() != null && !TextUtils.isEmpty(item.getParentContent())) {
            helper.setVisible(R.id.ll_item_show_parent_content, View.VISIBLE);

            String parentName = item.getParentAuthor().getNickName() + " : ";
            String content = item.getParentContent();
            // The name part and the content get different greys; for example "Bob : " spans 0 to 6
            // in the 99 grey and the rest in the 66 grey.
            Spannable span = new SpannableString(parentName + content);
            span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_99_99_99), 0, parentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_66_66_66), parentName.length(), span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) helper.getView(R.id.tv_item_show_parent_content)).setText(span);
        } else {
            helper.setVisible(R.id.ll_item_show_parent_content, View.GONE);
        }
        // The comment is stored as the row's tag so one shared listener can tell which comment was
        // tapped.
        if(mClick!=null) {
            helper.setTag(R.id.rl_item_comment, item);
            helper.setOnClickListener(R.id.rl_item_comment, mClick);
        }
    }
}
