/*
 * Shows a swipeable guide built from GUIDE_IMAGES, with an enter button that appears only on the
 * final page. Tapping the button opens the main activity and finishes this one, so going back does
 * not return here. onCreate wires the pager adapter and the page listener, then sets the button's
 * starting state. btnClickEvent handles the enter button itself and passes every other id on to
 * the base class.
 */
package com.braneren.rrmj.society.main;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 首次启动的引导页：左右滑动的几张引导图，最后一页点"立即体验"进入首页
 */
public class LaunchActivity extends BaseActivity {

    /** 引导图，按顺序显示 */
    private static final int[] GUIDE_IMAGES = {R.drawable.launch_guide_1, R.drawable.launch_guide_2,
            R.drawable.launch_guide_3};

    private ViewPager vp_launch_guide;
    private View btn_launch_enter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        vp_launch_guide = (ViewPager) findViewById(R.id.vp_launch_guide);
        btn_launch_enter = findViewById(R.id.btn_launch_enter);
        vp_launch_guide.setAdapter(new GuidePagerAdapter());
        vp_launch_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只在最后一页显示进入按钮
                btn_launch_enter.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the first page shown, so the starting state is set
        // here; with a single image, the first page is also the last.
        btn_launch_enter.setVisibility(GUIDE_IMAGES.length == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_launch_enter: // 立即体验
                ActivityUtils.goMainActivity(mActivity);
                finish();
                // Returns so that the base handler does not also run for this id.
                return;
            default:
                break;
        }
        super.btnClickEvent(view);
    }

    /**
     * 每页一张引导图
     */
    private static final class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the ImageView itself, because instantiateItem returns the view it
            // added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_IMAGES[position]);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager discards, pairing with the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
}
