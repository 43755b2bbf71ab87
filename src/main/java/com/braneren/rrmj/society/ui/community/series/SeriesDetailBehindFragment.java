/*
 * Shows a series' cover as the list header, then its poster images laid out in rows of one to four
 * pictures. When its activity posts a refresh message, refreshUI reads the activity's series data,
 * splits the poster list into rows with a fixed-seed random size and asks the adapter to redraw.
 * The adapter picks a row layout from that row's size and loads each slot's picture by its index
 * into the poster list. A tap on a picture opens the gallery at that index, and the up button asks
 * the activity to slide back. Scroll position is kept in static fields that the activity can read
 * through the getters.
 */
package com.braneren.rrmj.society.ui.community.series;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.LogUtils;
import com.braneren.rrmj.society.view.MovieView;

import it.subito.masaccio.MasaccioImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <dl><dt><b>Description:</b></dt><dd>
 * 电视剧详情Fragment</dd></dl>
 */
public class SeriesDetailBehindFragment extends BaseFragment {

    private static final String TAG = "SeriesDetailBehindFragment";

    private MovieView mMovieView;//电视剧封面图

    private ListView mBehindListView;
    private ImageButton mTurnUpView;
    private BaseAdapter mBehindAdapter;
    /**
     * Static, so it is shared by every instance of this fragment and replaced with a new empty
     * array whenever any instance runs onCreate.
     */
    private static SparseArray<View> mListItemViewArray;

    //滚动时记录的首个可见项位置和可见项数量
    private static int mFirstVisibleItem;
    /**
     * Static like the field above; only onScroll writes these two, and only for this fragment's
     * own list.
     */
    private static int mVisibleItemCount;

    /**
     * Number of posters from the last refresh; it stays 0 until refreshUI finds series data, so no
     * rows are built before then.
     */
    private int iTotal = 0;
    private int iCount;
    //每行的图片分组：行号 -> (图片下标 -> 图片)
    private SparseArray<SparseArray<ImgParcel>> mNewImgList = new SparseArray<SparseArray<ImgParcel>>();

    public SeriesDetailBehindFragment() {

    }

    /**
     * Replaced by the series poster list in refreshUI; the keys stored in mNewImgList are indexes
     * into this list, so both must come from the same refresh.
     */
    private List<ImgParcel> mImageList = new ArrayList<ImgParcel>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListItemViewArray = new SparseArray<View>();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_series_detail_behind;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mMovieView = new MovieView(mActivity);
        mBehindAdapter = new BehindAdapter(mActivity);
        mBehindListView = (ListView) findViewById(R.id.list_behind);
        mBehindListView.setOnScrollListener(mOnScrollListener);
        // The cover is a header, so ListView positions are one higher than adapter rows; the
        // positions given to the scroll methods and read from getFirstVisibleItem include it.
        mBehindListView.addHeaderView(mMovieView);
        mBehindListView.setAdapter(mBehindAdapter);
        mTurnUpView = (ImageButton) findViewById(R.id.ib_turnup);
        mTurnUpView.setOnClickListener(mOnClickListener);
        mMovieView.getPlayView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only a message with what equal to 1 does anything, and it assumes the host activity is a
     * SeriesDetailActivity.
     */
    public void refreshUI(Message msg) {
        LogUtils.v(TAG + " : refreshUI()");
        switch (msg.what) {
            case 1:
                if (((SeriesDetailActivity) mActivity).mSeriesParcel != null) {
                    mImageList = ((SeriesDetailActivity) mActivity).mSeriesParcel.getPosterList();
                    iTotal = mImageList == null ? 0 : mImageList.size();
                    if (mMovieView != null) {
                        ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity, ((SeriesDetailActivity) mActivity).mSeriesParcel.getCoverUrl(), mMovieView.getMovieImage());
                    }
                }

                // Rows are rebuilt from scratch each time, so a shorter poster list leaves no
                // stale rows behind.
                mNewImgList.clear();
                int iItemPosition = 0;
                int iCursorPosition = 0;
                // The fixed seed gives the same row sizes, in the same order, on every refresh, so
                // the layout stays stable for a given poster count.
                Random random = new Random(1000);
                while (iCursorPosition < iTotal) {
                    // nextInt(4) gives 0 to 3, so each row holds 1 to 4 slots.
                    int iRandom = random.nextInt(4) % 4 + 1;
                    SparseArray<ImgParcel> mList = new SparseArray<ImgParcel>();
                    for (int j = 0; j < iRandom; j++) {
                        // The last row can run past the end of the list; those slots get null
                        // entries. With 5 posters and draws of 3 then 4, row 0 holds keys 0 to 2
                        // and row 1 holds keys 3 to 6, with 5 and 6 null.
                        if (iCursorPosition < iTotal && mImageList.get(iCursorPosition) != null) {
                            mList.put(iCursorPosition, mImageList.get(iCursorPosition));
                        } else {
                            mList.put(iCursorPosition, null);
                        }
                        iCursorPosition++;
                    }
                    // Each row's key is its adapter position, counting from 0 with no gaps.
                    mNewImgList.put(iItemPosition, mList);
                    iItemPosition++;
                }

                if (mBehindAdapter != null) {
                    mBehindAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void setListViewSmoothScrollToPosition(int position) {
        mBehindListView.smoothScrollToPosition(position);
    }

    public void setListViewSelection(int position) {
        mBehindListView.setSelection(position);
    }

    /**
     * scrollListBy exists only from API 19, which the lint suppression hides.
     */
    @SuppressLint("NewApi")
    public void setListViewScrollBy(int offset) {
        mBehindListView.scrollListBy(offset);
    }

    public int getFirstVisibleItem() {
        return mFirstVisibleItem;
    }

    public int getListHeaderViewTop() {
        // Top of the cover header within the list, in pixels.
        return mMovieView.getTop();
    }

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Compared with the list field so that only this list's scroll updates the shared
            // fields.
            if (view == mBehindListView) {
                mFirstVisibleItem = firstVisibleItem;
                mVisibleItemCount = visibleItemCount;
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any other view sent to this listener is ignored.
            if (v == mTurnUpView) {
                ((SeriesDetailActivity) mActivity).slideInAnimation();
            }
        }
    };

    private class BehindAdapter extends BaseAdapter {
        private Context mContext;

        public BehindAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mNewImgList == null ? 0 : mNewImgList.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the row's slot count, 1 to 4, which also picks the layout in
            // getView, so recycled views always match the row's shape.
            return mNewImgList.get(position).size();
        }

        @Override
        public int getViewTypeCount() {
            // view types are 1..4, so the range must cover index 4
            return 5;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int iType = getItemViewType(position);
            ViewHolder mViewHolder = null;
            // A recycled view always has the same type as this row, so its holder already has
            // exactly the image views this layout needs.
            if (convertView == null) {

                mViewHolder = new ViewHolder();

                switch (iType) {
                    case 1:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_image_1, parent, false);
                        mViewHolder.iv_one = (MasaccioImageView) convertView.findViewById(R.id.iv_one);
                        break;

                    case 2:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_image_2, parent, false);
                        mViewHolder.iv_one = (MasaccioImageView) convertView.findViewById(R.id.iv_one);
                        mViewHolder.iv_two = (MasaccioImageView) convertView.findViewById(R.id.iv_two);
                        break;

                    case 3:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_image_3, parent, false);
                        mViewHolder.iv_one = (MasaccioImageView) convertView.findViewById(R.id.iv_one);
                        mViewHolder.iv_two = (MasaccioImageView) convertView.findViewById(R.id.iv_two);
                        mViewHolder.iv_three = (MasaccioImageView) convertView.findViewById(R.id.iv_three);
                        break;

                    case 4:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_image_4, parent, false);
                        mViewHolder.iv_one = (MasaccioImageView) convertView.findViewById(R.id.iv_one);
                        mViewHolder.iv_two = (MasaccioImageView) convertView.findViewById(R.id.iv_two);
                        mViewHolder.iv_three = (MasaccioImageView) convertView.findViewById(R.id.iv_three);
                        mViewHolder.iv_four = (MasaccioImageView) convertView.findViewById(R.id.iv_four);
                        break;
                }

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // The row's keys are poster indexes in ascending order, so keyAt(0) is the first
            // slot's poster, keyAt(1) the second, and so on.
            SparseArray<ImgParcel> item = mNewImgList.get(position);
            int hight = (int) getResources().getDimension(R.dimen.series_detail_behind_item_height);
            int width = CApplication.width;

            // Each slot block runs only if this layout has that view, so keyAt is never called
            // past the row's size.
            if (mViewHolder.iv_one != null) {
                mViewHolder.iv_one.setOnClickListener(new MyOnClickListener(item.keyAt(0)));
                // A null entry is padding from refreshUI; its view is hidden, but it still gets a
                // click listener whose index the listener clamps.
                if (item.get(item.keyAt(0)) != null) {
                    mViewHolder.iv_one.setVisibility(View.VISIBLE);
                    int iw1, ih1;

                    if (iType == 1) {
                        iw1 = width;
                        ih1 = hight;
                    } else if (iType == 2) {
                        iw1 = width / 2;
                        ih1 = hight;
                    } else if (iType == 3) {
                        iw1 = width / 2;
                        ih1 = hight;
                    } else if (iType == 4) {
                        iw1 = width / 2;
                        ih1 = hight / 2;
                    }
                    // The picture is fetched by index from mImageList, not from the row, so the
                    // row and the list have to come from the same refresh.
                    ImageLoadUtils.showPictureWithWH_SmartCut(mActivity, mImageList.get(item.keyAt(0)).getUrl(), mViewHolder.iv_one);
                } else {
                    mViewHolder.iv_one.setVisibility(View.GONE);
                }
            }

            // Same steps as the first slot, using the row's second key.
            if (mViewHolder.iv_two != null) {
                mViewHolder.iv_two.setOnClickListener(new MyOnClickListener(item.keyAt(1)));
                if (item.get(item.keyAt(1)) != null) {
                    mViewHolder.iv_two.setVisibility(View.VISIBLE);
                    int iw2, ih2;
                    if (iType == 1) {
                        iw2 = width;
                        ih2 = hight;
                    } else if (iType == 2) {
                        iw2 = width / 2;
                        ih2 = hight;
                    } else if (iType == 3) {
                        iw2 = width / 2;
                        ih2 = hight / 2;
                    } else if (iType == 4) {
                        iw2 = width / 2;
                        ih2 = hight / 2;
                    }

                    ImageLoadUtils.showPictureWithWH_SmartCut(mActivity, mImageList.get(item.keyAt(1)).getUrl(), mViewHolder.iv_two);
                } else {
                    mViewHolder.iv_two.setVisibility(View.GONE);
                }
            }

            // Same steps, using the third key; this view exists only in the three- and
            // four-picture layouts.
            if (mViewHolder.iv_three != null) {
                mViewHolder.iv_three.setOnClickListener(new MyOnClickListener(item.keyAt(2)));
                if (item.get(item.keyAt(2)) != null) {
                    mViewHolder.iv_three.setVisibility(View.VISIBLE);
                    int iw3, ih3;
                    if (iType == 1) {
                        iw3 = width;
                        ih3 = hight;
                    } else if (iType == 2) {
                        iw3 = width;
                        ih3 = hight / 2;
                    } else if (iType == 3) {
                        iw3 = width / 2;
                        ih3 = hight / 2;
                    } else if (iType == 4) {
                        iw3 = width / 2;
                        ih3 = hight / 2;
                    }
                    ImageLoadUtils.showPictureWithWH_SmartCut(mActivity, mImageList.get(item.keyAt(2)).getUrl(), mViewHolder.iv_three);
                } else {
                    mViewHolder.iv_three.setVisibility(View.GONE);
                }
            }

            // Same steps, using the fourth key; this view exists only in the four-picture layout.
            if (mViewHolder.iv_four != null) {
                mViewHolder.iv_four.setOnClickListener(new MyOnClickListener(item.keyAt(3)));
                if (item.get(item.keyAt(3)) != null) {
                    mViewHolder.iv_four.setVisibility(View.VISIBLE);
                    int iw4, ih4;
                    if (iType == 1) {
                        iw4 = width;
                        ih4 = hight;
                    } else if (iType == 2) {
                        iw4 = width;
                        ih4 = hight / 2;
                    } else if (iType == 3) {
                        iw4 = width / 2;
                        ih4 = hight / 2;
                    } else if (iType == 4) {
                        iw4 = width / 2;
                        ih4 = hight / 2;
                    }

                    ImageLoadUtils.showPictureWithWH_SmartCut(mActivity, mImageList.get(item.keyAt(3)).getUrl(), mViewHolder.iv_four);
                } else {
                    mViewHolder.iv_four.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Holds the poster index of the slot it was attached to and opens the gallery there.
         */
        public class MyOnClickListener implements View.OnClickListener {

            private int iPosition;

            private MyOnClickListener(int position) {
                iPosition = position;
            }

            @Override
            public void onClick(View v) {
                // A padded slot's index can be past the end; with 5 posters, index 6 becomes 4.
                // The clamped value is stored back in the field.
                if (iPosition >= mImageList.size()) {
                    iPosition = mImageList.size() - 1;
                }
                ActivityUtils.goPictureGalleryActivityWithNormal(mActivity, iPosition, mImageList);
            }
        }
    }

    /**
     * Slots that a layout does not have stay null, and getView uses that to skip them.
     */
    public static class ViewHolder {
        public MasaccioImageView iv_one;
        public MasaccioImageView iv_two;
        public MasaccioImageView iv_three;
        public MasaccioImageView iv_four;
    }
}
