/*
 * Builds the header of a series detail page from an inflated layout: a movie area with a cover
 * image, a poster image, title, user and post counts, a star rating with a split score, three
 * action buttons, a turn button and a list of pinned articles. The host fills it through
 * setContent and addTopArticle, and it learns of events through the listeners it registers. Clicks
 * on the three action buttons all go to one shared View.OnClickListener. The turn button, the
 * pinned rows and the poster layout each report through their own interface. The poster layout
 * callback fires at most once per registration.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CommonConstant;
import com.braneren.rrmj.society.parcel.ArticleParcel;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.LogUtils;

public class SeriesDetailHeaderView extends RelativeLayout implements CommonConstant {
    private static final String TAG = SeriesDetailHeaderView.class.getSimpleName();

    private LinearLayout mLLPostTop;
    private View mDetailHeaderView;
    private MovieView mMovieView;
    private ImageView mMovieImageView;
    private ImageView mPosterImage;

    private ImageButton mTurnDownView;      //翻转按钮

    private Button mPingfenView, mJianJieView, mExitView;

    private TextView mTitleView, mRateView1, mRateView2;
    private TextView mUserCountView, mPostCountView;
    private RatingBar mRatingView;

    private OnTurnClickListener mOnTurnClickListener;
    private OnTopArticleListener mOnTopArticleListener;
    private OnLayoutPosterImageListener mOnLayoutPosterImageListener;

    private View.OnClickListener mButtonClickListener;

    public SeriesDetailHeaderView(Context context) {
        this(context, null);
    }

    public SeriesDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs after the field initializers, so mOnClickListener already exists when it is attached to
     * the buttons here. Inflating with this as the root merges the layout's views into this
     * RelativeLayout.
     */
    private void init(Context context) {
        mDetailHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_header_series_detail, this);
        mMovieView = (MovieView) mDetailHeaderView.findViewById(R.id.movie);
        mMovieImageView = mMovieView.getMovieImage();
        mPosterImage = (ImageView) mDetailHeaderView.findViewById(R.id.image_poster);
        // The poster starts INVISIBLE rather than GONE, so it still takes part in layout and
        // onLayout can report real left and top values.
        mPosterImage.setVisibility(INVISIBLE);
        mPosterImage.setOnClickListener(mOnClickListener);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mUserCountView = (TextView) findViewById(R.id.tv_user_count);
        mPostCountView = (TextView) findViewById(R.id.tv_post_count);

        mRatingView = (RatingBar) findViewById(R.id.rb_recommend);
        mRateView1 = (TextView) findViewById(R.id.tv_rate_1);
        mRateView2 = (TextView) findViewById(R.id.tv_rate_2);
        mPingfenView = (Button) mDetailHeaderView.findViewById(R.id.ib_pingfen);
        mJianJieView = (Button) mDetailHeaderView.findViewById(R.id.ib_jianjie);
        mExitView = (Button) mDetailHeaderView.findViewById(R.id.ib_exit);
        mPingfenView.setOnClickListener(mOnClickListener);
        mJianJieView.setOnClickListener(mOnClickListener);
        mExitView.setOnClickListener(mOnClickListener);
        mTurnDownView = (ImageButton) mDetailHeaderView.findViewById(R.id.ib_turndown);
        mTurnDownView.setOnClickListener(mOnClickListener);
        mLLPostTop = (LinearLayout) findViewById(R.id.ll_post_top);
    }

    /**
     * 监听事件
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are told apart by identity. The three action buttons share
            // mButtonClickListener, which receives the clicked view so the host can branch on it.
            if (v == mTurnDownView) {
                if (mOnTurnClickListener != null) {
                    mOnTurnClickListener.onTurn();
                }
            } else if (v == mPingfenView) {
                mButtonClickListener.onClick(v);
            } else if (v == mJianJieView) {
                mButtonClickListener.onClick(v);
            } else if (v == mExitView) {
                mButtonClickListener.onClick(v);
            } else if (v == mPosterImage) {
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass lays out the children first, so the poster's position is final before it
        // is read.
        super.onLayout(changed, l, t, r, b);
        // One-shot: after the first layout pass that follows registration, the listener gets the
        // poster's left and top, relative to the poster's parent. It is then cleared, so later
        // passes don't call it again.
        if (mOnLayoutPosterImageListener != null) {
            mOnLayoutPosterImageListener.onPosterImageLayout(mPosterImage.getLeft(), mPosterImage.getTop());
            mOnLayoutPosterImageListener = null;
        }
    }

    public void setContent(SeriesParcel mSeriesParcel, BaseActivity mActivity) {
        // A null parcel leaves every view unchanged.
        if (mSeriesParcel != null) {
            mTitleView.setText(mSeriesParcel.getName());
            mUserCountView.setText(mSeriesParcel.getUserCountStr());
            mPostCountView.setText(String.valueOf(mSeriesParcel.getReplyCount()));
            //图片加载工具
            ImageLoadUtils.showPictureLoad(mActivity, mSeriesParcel.getCoverUrl(), mMovieImageView);
            ImageLoadUtils.showPictureLoad(mActivity, mSeriesParcel.getIconUrl(), mPosterImage);
            // The score text is split at the decimal point. For "8.5", the views show "8" and
            // ".5".
            String score = String.valueOf(mSeriesParcel.getScore());
            int dot = score.indexOf('.');
            LogUtils.v("score : " + score + " , " + score.length());
            // The bar shows half the score, so a score of 8.5 shows 4.25 stars.
            mRatingView.setRating(mSeriesParcel.getScore() / 2.0F);
            // When the text has no dot, for instance "8", the first view shows "8" and the second
            // falls back to ".0".
            mRateView1.setText(dot < 0 ? score : score.subSequence(0, dot));
            mRateView2.setText(dot < 0 ? ".0" : score.subSequence(dot, score.length()));
            // Keeps the join button in step with the series' join state.
            setExitBackground(mSeriesParcel.isHasJoin());
        }
    }

    /**
     * When joined, the button gets the cancel-join background, text and black text style.
     * Otherwise it gets the join background, text and white style. All three are switched on the
     * same flag.
     */
    public void setExitBackground(boolean bHasJoin) {
        mExitView.setBackgroundResource(bHasJoin ? R.drawable.btn_my_series_cancel_selector : R.drawable.btn_my_series_join_selector);
        mExitView.setText(bHasJoin ? R.string.control_cancel_join : R.string.control_join);
        mExitView.setTextAppearance(getContext(), bHasJoin ? R.style.Font_BlackSize14Selector : R.style.Font_WhiteSize14Selector);
    }


    /**
     * 置顶帖
     */
    public void addTopArticle(final ArticleParcel mArticle) {
        // Each call appends one more row under mLLPostTop and nothing is cleared, so adding the
        // same article twice gives two rows. The row is inflated without a parent, so its root
        // layout attributes are not applied and addView supplies default layout params.
        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.layout_post_top, null);
        TextView tv = (TextView) mLinearLayout.findViewById(R.id.tv_article_top_title);
        tv.setText(mArticle.getTitle());
        // Each row captures its own article, so a click reports the article that row was built
        // from. The listener is read at click time, so it may be set after rows are added.
        mLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopArticleListener != null) {
                    mOnTopArticleListener.onTopArticleClick(mArticle);
                }
            }
        });
        mLLPostTop.addView(mLinearLayout);
    }

    /**
     * 隐藏视频及相关信息区域
     */
    public void hideVideo() {
        // GONE, unlike INVISIBLE, gives up the space, so the header collapses to whatever views
        // remain.
        mMovieView.setVisibility(GONE);
        mTurnDownView.setVisibility(GONE);
        findViewById(R.id.frame_info).setVisibility(GONE);
        mPosterImage.setVisibility(GONE);
        findViewById(R.id.rl_operation).setVisibility(GONE);
    }

    public void setOnTopClickListener (OnTopArticleListener onClick) {
        this.mOnTopArticleListener = onClick;
    }

    /**
     * 设置监听事件
     */
    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        this.mButtonClickListener = onClickListener;
    }

    public void setOnTurnClickListener(OnTurnClickListener l) {
        this.mOnTurnClickListener = l;
    }

    public void setOnLayoutPosterImageListener(OnLayoutPosterImageListener l) {
        this.mOnLayoutPosterImageListener = l;
    }

    /**
     * Uses INVISIBLE, so the movie view keeps its space in the layout, unlike hideVideo.
     */
    public void setMovieViewInvisible() {
        mMovieView.setVisibility(INVISIBLE);
    }

    public void setMovieViewVisible() {
        mMovieView.setVisibility(VISIBLE);
    }

    /**
     * Uses INVISIBLE, so the poster keeps its place and its layout position stays measurable.
     */
    public void setImagePosterInvisible() {
        mPosterImage.setVisibility(INVISIBLE);
    }

    public void setImagePosterVisible() {
        mPosterImage.setVisibility(VISIBLE);
    }

    public MovieView getMovieView() {
        return mMovieView;
    }

    public LinearLayout getLLPostTop() {
        return mLLPostTop;
    }

    /**
     * 翻转点击监听
     */
    public interface OnTurnClickListener {
        void onTurn();
    }

    public interface OnTopArticleListener {
        void onTopArticleClick (ArticleParcel mArticle);
    }

    public interface OnLayoutPosterImageListener {
        void onPosterImageLayout(int left, int top);
    }
}
