/*
 * Stacks views for up to the first four adapter items, with item 0 on top and each lower card a
 * little smaller and lower. Touches on the top card drag and tilt it. On release, a tap reports a
 * click, a drag past a quarter of the width flies the card off that side, and anything else
 * springs it back. After a fly-out the FlingListener is told to remove item 0, and the adapter's
 * change notice rebuilds the whole stack through refreshCards. The flinging flag blocks touches
 * and further fly-outs while a card leaves.
 */
package com.braneren.rrmj.society.view.swipeCardView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 卡片堆: 显示Adapter的前几项, 最上面的卡片可以左右滑走;
 * 滑走后通知FlingListener移除第一项, 点击卡片回调OnItemClickListener
 */
public class SwipeFlingAdapterView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    public interface FlingListener {
        /**
         * The stack changes only when the adapter reports a change, so removing the item here has
         * to end in a data-set notification.
         */
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /**
         * Called after each rebuild while the adapter holds three items or fewer, with the current
         * count.
         */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * Both arguments get the same value: the horizontal drag as a fraction of half the width,
         * clamped to -1..1.
         */
        void onScroll(float scrollProgress, float scrollProgressPercent);
    }

    /** 最上面卡片的操作: 向左/向右滑走 */
    public class FlingCardListener {

        /**
         * Lets buttons fly the top card out the same way a drag does, subject to the same guards
         * in flingOut.
         */
        public void selectLeft() {
            flingOut(false);
        }

        public void selectRight() {
            flingOut(true);
        }
    }

    /**
     * At most this many cards are built at once, however large the adapter is.
     */
    private static final int MAX_VISIBLE = 4;
    private static final int MIN_ADAPTER_STACK = 3;

    private Adapter adapter;
    private FlingListener flingListener;
    private OnItemClickListener onItemClickListener;
    private final FlingCardListener topCardListener = new FlingCardListener();
    private View topCard;
    /**
     * True from the start of a fly-out animation until it ends; touches are ignored meanwhile.
     */
    private boolean flinging = false;
    /**
     * Raw screen coordinates of the last down event, the origin for drag distances.
     */
    private float downX, downY;
    /**
     * Platform minimum movement that counts as a drag; smaller total moves count as taps.
     */
    private final int touchSlop;

    /**
     * Any change or invalidation rebuilds every card from scratch, which also resets flinging.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshCards();
        }

        @Override
        public void onInvalidated() {
            refreshCards();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter triggers
     * rebuilds.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refreshCards();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    private void refreshCards() {
        // Old card views are discarded and new ones are requested with a null convertView, so
        // nothing is recycled.
        removeAllViews();
        topCard = null;
        flinging = false;
        if (adapter == null) {
            return;
        }
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // 先加下面的卡片, 第0项最后加在最上面
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            // Card i is scaled to 1 - 0.05i and shifted down 12i dp; the fourth card, i 3, is 85%
            // size and 36 dp lower.
            float scale = 1f - 0.05f * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(i * 12 * getResources().getDisplayMetrics().density);
            addView(card);
            if (i == 0) {
                topCard = card;
            }
        }
        // Fires on every rebuild at or below the threshold, so it repeats while the adapter stays
        // small, zero included.
        if (flingListener != null && adapter.getCount() <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topCard == null || flinging) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        // Intercepting a touch inside the top card takes it away from the card's children, so this
        // view handles the drag.
        return isOnTopCard(ev);
    }

    private boolean isOnTopCard(MotionEvent ev) {
        // Compares view-local coordinates with the top card's layout bounds; translation and scale
        // are not taken into account.
        return ev.getX() >= topCard.getLeft() && ev.getX() <= topCard.getRight()
                && ev.getY() >= topCard.getTop() && ev.getY() <= topCard.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || flinging) {
            return false;
        }
        // Distances are measured in raw screen coordinates from the down point, so they stay
        // stable while the card moves under the finger.
        float dx = ev.getRawX() - downX;
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(dx);
                // Tilt grows with distance: a 200 px drag gives 10 degrees.
                topCard.setRotation(dx / 20f);
                if (flingListener != null && getWidth() > 0) {
                    // Example: width 1000 and dx 250 give 0.5; dx -700 clamps to -1.
                    float percent = Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f)));
                    flingListener.onScroll(percent, percent);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Both axes under the slop count as a tap; the card is eased back in case it moved
                // slightly.
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    resetTopCard();
                    if (onItemClickListener != null) {
                        // The clicked item is always adapter item 0, the top card's data.
                        onItemClickListener.onItemClicked(ev, topCard, adapter.getItem(0));
                    }
                } else if (Math.abs(dx) > getWidth() / 4f) {
                    flingOut(dx > 0);
                } else {
                    resetTopCard();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTopCard();
                return true;
            default:
                return false;
        }
    }

    private void resetTopCard() {
        // Clearing the listener stops a leftover fly-out listener from firing when this short
        // animation ends.
        topCard.animate().translationX(0).rotation(0).setDuration(150).setListener(null).start();
    }

    private void flingOut(final boolean right) {
        if (topCard == null || flinging || adapter == null || adapter.getCount() == 0) {
            return;
        }
        flinging = true;
        // The item is captured before the animation, so the exit callback gets it even after the
        // adapter changes.
        final Object dataObject = adapter.getItem(0);
        // The container width plus the card width moves the card fully past the container's edge.
        float target = (right ? 1 : -1) * (getWidth() + topCard.getWidth());
        topCard.animate().translationX(target).rotation(right ? 30 : -30).setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared before the callbacks, whose adapter change rebuilds the stack
                        // through refreshCards.
                        flinging = false;
                        if (flingListener != null) {
                            // Removal comes first, then the side-specific exit callback with the
                            // captured item.
                            flingListener.removeFirstObjectInAdapter();
                            if (right) {
                                flingListener.onRightCardExit(dataObject);
                            } else {
                                flingListener.onLeftCardExit(dataObject);
                            }
                        }
                    }
                }).start();
    }

}
