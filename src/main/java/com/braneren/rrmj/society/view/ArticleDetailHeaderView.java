/*
 * A header view for an article detail screen. init inflates layout_header_article_detail into this
 * RelativeLayout and caches the child views for the poster's avatar, nickname, level, post time,
 * the title, the text, and an image container.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ArticleParcel;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 详情界面Header，包含发帖人信息，发帖时间，文章标题，文章内容
 *
 */
public class ArticleDetailHeaderView extends RelativeLayout {
    private CircleImageView iv_louzhu_picture;//楼主头像
    private TextView tv_louzhu_nick_name;//楼主昵称
    private LevelTextView tv_louzhu_level;//级别
    private TextView tv_louzhu_post_time;//发帖日期
    private TextView tv_article_title;//标题
    private TextView tv_article_content;//内容
    private LinearLayout ll_show_image;//内容图片

    private View mDetailHeaderView;//头部UI

    public ArticleDetailHeaderView(Context context) {
        // Delegates so that both constructors run init.
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   资源定义的属性集
     */
    public ArticleDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // With this as the root, the layout is attached as children and inflate returns this, so
        // the lookups below search this view.
        mDetailHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_header_article_detail, this);
        // Each cast requires the view with that id in the layout to be of that type, or it throws
        // ClassCastException.
        iv_louzhu_picture = (CircleImageView) mDetailHeaderView.findViewById(R.id.iv_louzhu_picture);
        tv_louzhu_nick_name = (TextView) mDetailHeaderView.findViewById(R.id.tv_louzhu_nick_name);
        tv_louzhu_level = (LevelTextView) mDetailHeaderView.findViewById(R.id.tv_louzhu_level);
        tv_louzhu_post_time = (TextView) mDetailHeaderView.findViewById(R.id.tv_louzhu_post_time);
        tv_article_title = (TextView) mDetailHeaderView.findViewById(R.id.tv_article_title);
        tv_article_content = (TextView) mDetailHeaderView.findViewById(R.id.tv_article_content);
        ll_show_image = (LinearLayout) mDetailHeaderView.findViewById(R.id.ll_show_image);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setContent(SeriesParcel mSeriesParcel, BaseActivity mActivity) {
    }

    public void setExitBackground(boolean bHasJoin) {
    }

    public void addTopArticle(ArticleParcel mArticle) {
    }

    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

}
