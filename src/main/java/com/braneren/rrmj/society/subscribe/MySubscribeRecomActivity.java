/*
 * Shows recommended subscriptions as a stack of swipeable cards filled by SubscribeRecomPresenter.
 * A card holds either a subtitle group or a season. onCreate reads the card type from the intent,
 * wires the adapter and both listeners, and asks the presenter for data, which arrives through
 * onAddData. Tapping a card's focus area follows or unfollows the group, or favorites or
 * unfavorites the season. Each successful change updates the item in the adapter and flings the
 * top card left or right. When the swipe view asks, removeFirstObjectInAdapter drops the adapter's
 * first item, which keeps the adapter in step with the visible stack.
 */
package com.braneren.rrmj.society.subscribe;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.subscribe.SubscribeRecomAdapter;
import com.braneren.rrmj.society.app.AppState;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.FocusTask;
import com.braneren.rrmj.society.network.task.SeasonFavoriteTask;
import com.braneren.rrmj.society.network.task.UnfocusTask;
import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.parcel.RecomZimuzuParcel;
import com.braneren.rrmj.society.parcel.SeasonSubsrcibeParcel;
import com.braneren.rrmj.society.parcel.SubscribeParcel;
import com.braneren.rrmj.society.parcel.SubscribeRecomParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.swipeCardView.SwipeFlingAdapterView;

public class MySubscribeRecomActivity extends BaseActivity implements LoadingView.ScrollLocationListener
        , DataCallback<SubscribeRecomParcel>, SwipeFlingAdapterView.OnItemClickListener, SwipeFlingAdapterView.FlingListener {

    private static final String TAG = MySubscribeRecomActivity.class.getSimpleName();
    /**
     * Request tags for follow and unfollow tasks, used so the tasks can be told apart in the
     * queue.
     */
    private final String FOCUS_TAG = "MySubscribeRecomActivity_volley_focus";
    private final String UNFOCUS_TAG = "MySubscribeRecomActivity_volley_unfocus";
    private SubscribeRecomAdapter adapter;
    private SwipeFlingAdapterView swipeView;
    private Presenter presenter;
    /**
     * Starts false and becomes true the first time the stack reports it is about to empty. It
     * never returns to false.
     */
    private boolean first_turn = false;
    /**
     * Card type read from the intent extra "key_integer". It is applied to the adapter each time
     * data arrives.
     */
    private int type = 0;
    private TextView tv_tittle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsrcibe_recome);
        tv_tittle = (TextView) findViewById(R.id.tv_header_title);
        tv_tittle.setText("");
        // DEFAULT_TYPE is used when the intent carries no such extra.
        type = getIntent().getIntExtra("key_integer", SubscribeRecomAdapter.DEFAULT_TYPE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        swipeView.setFlingListener(this);
        swipeView.setOnItemClickListener(this);
        // Display metrics go to the adapter, which uses them for card sizing.
        adapter = new SubscribeRecomAdapter(mActivity, displayMetrics);
        swipeView.setAdapter(adapter);
        // The presenter reports back to this activity through its DataCallback methods, so
        // onAddData receives the loaded parcel.
        presenter = new SubscribeRecomPresenter(this);
        onRefresh();
    }


    void onRefresh() {
        // Asks the presenter for the list with fixed arguments; the result arrives asynchronously
        // in onAddData.
        presenter.loadData(mActivity, "url", 0);
    }



    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {
    }

    @Override
    public void onAddData(SubscribeRecomParcel dramaList) {
        // The type is set before the data, so the adapter already has it when the new data is
        // applied.
        adapter.setType(type);
        adapter.setData(dramaList);
    }

    @Override
    public void onAddData(SubscribeRecomParcel dramaList, boolean isfresh) {

    }

    @Override
    public void onShowFailMsg(String errorMsg) {

    }



    @Override
    public void onLoadingViewClick(View v) {

    }

    @Override
    public void onItemClicked(final MotionEvent event,final View v,final Object dataObject) {
        // Only views whose tag is the adapter's ViewHolder are handled. The hit tests compare raw
        // screen coordinates against each child's on-screen rectangle. The focus check and the
        // detail check are independent, so a point inside both areas triggers both.
        if (v.getTag() instanceof SubscribeRecomAdapter.ViewHolder) {
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();
            final SubscribeRecomAdapter.ViewHolder holder = (SubscribeRecomAdapter.ViewHolder) v.getTag();
            if (holder.focusView != null) {
                View view = holder.focusView;
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {//是否发生了点击事件
                    //判断是字幕组还是剧集
                    if (((SubscribeParcel) dataObject).getSeason() == null) {

                        // A null season marks a subtitle-group card. Login is checked first, then
                        // getIsFocus picks follow or unfollow.
                        final RecomZimuzuParcel zimuzu = ((SubscribeParcel) dataObject).getZimuzu();
                        if (!isLogin()) {
                            ActivityUtils.goLoginActivityAndToast(mActivity);
                        } else if (!zimuzu.getIsFocus()) {//是否关注过
                            // Sends the token and the group id. On success the item is marked as
                            // followed, the card is redrawn and the top card is flung right.
                            // Failures and errors only show a toast.
                            new FocusTask(mActivity, mHandler, FOCUS_TAG, new TaskListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    ToastUtils.showShort(mActivity, "");
                                    SubscribeParcel object= (SubscribeParcel) dataObject;
                                    object.getZimuzu().setIsFocus(true);
                                    adapter.updateItem(object);
                                    swipeView.getTopCardListener().selectRight();
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    ToastUtils.showShort(mActivity, errorMsg);
                                }

                                @Override
                                public void onError(Exception e) {
                                    ToastUtils.showShort(mActivity, e.toString());
                                }
                            }, ApiParams.focusParams(AppState.getInstance().token, String.valueOf(zimuzu.getId()))
                            ).execute();
                        } else {//取消关注
                            // The reverse of the follow branch: on success the item is marked as
                            // not followed, the card is updated and the top card is flung left.
                            new UnfocusTask(mActivity, mHandler, UNFOCUS_TAG, new TaskListener() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        ToastUtils.showShort(mActivity, "");
                                        SubscribeParcel object=(SubscribeParcel) dataObject;
                                        object.getZimuzu().setIsFocus(false);
                                        adapter.updateItem(object);
                                        swipeView.getTopCardListener().selectLeft();
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        ToastUtils.showShort(mActivity, errorMsg);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtils.showShort(mActivity, e.toString());
                                    }
                                }, ApiParams.unfocusParams(AppState.getInstance().token, String.valueOf(zimuzu.getId()))
                            ).execute();

                        }

                    } else {
                        // Season cards use one task class for both directions. Only the url
                        // assigned before execute decides whether the season is added to or
                        // removed from favorites.
                        final SeasonSubsrcibeParcel season = ((SubscribeParcel) dataObject).getSeason();
                        if (isLogin()) {
                            if (!season.isFavorite()) {
                                // Adding a favorite marks the season as favorite on success, then
                                // flings the top card left.
                                SeasonFavoriteTask task=new SeasonFavoriteTask(mActivity, mHandler,
                                        TAG+"VOLLEY_TAG_TWO", new SimpleTaskListener() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        SubscribeParcel object=(SubscribeParcel) dataObject;
                                        object.getSeason().setIsFavorite(true);
                                        adapter.updateItem(object);
                                        swipeView.getTopCardListener().selectLeft();
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                    }
                                }, ApiParams.seasonFavoriteParams(AppState.getInstance().token, String.valueOf(season.getId())));
                                // The url must be set after construction and before execute. Here
                                // it points the request at the add endpoint.
                                task.url= ApiUrls.addSeasonFavoriteUrl();
                                task.execute();
                            } else {
                                // Removing a favorite clears the flag on success, then flings the
                                // top card right, the opposite direction to adding.
                                SeasonFavoriteTask task=new SeasonFavoriteTask(mActivity, mHandler,
                                        TAG+"VOLLEY_TAG_TWO", new SimpleTaskListener() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        SubscribeParcel object=(SubscribeParcel) dataObject;
                                        object.getSeason().setIsFavorite(false);
                                        adapter.updateItem(object);
                                        swipeView.getTopCardListener().selectRight();
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                    }
                                }, ApiParams.seasonFavoriteParams(AppState.getInstance().token, String.valueOf(season.getId())));
                                // Points the same request type at the cancel endpoint.
                                task.url= ApiUrls.cancelSeasonFavoriteUrl();
                                task.execute();
                            }
                        } else {
                            ActivityUtils.goLoginActivityAndToast(mActivity);
                        }
                    }

                }
            }

            // Tapping the detail area opens the season's detail page using the card's season id.
            if (holder.detailView != null) {
                View view = holder.detailView;
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {//是否发生了点击事件
                    ActivityUtils.goTVDetailActivity(mActivity, ((SubscribeParcel) dataObject).getSeason().getId(), false);
                }
            }
        }
    }

    @Override
    public void onScroll(float scrollProgress, float scrollProgressPercent) {

    }

    @Override public void removeFirstObjectInAdapter() {
        // The top card maps to index 0 of the adapter's items, so that entry is removed before the
        // adapter is told to redraw.
        adapter.removeItem(adapter.items.get(0));
        adapter.notifyChanged();
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // A one-way latch: later calls leave the flag as it is. itemsInAdapter is not read.
        if (!first_turn) {
            first_turn = true;
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the presenter after the base activity's teardown, so no later data reaches this
        // activity.
        presenter.destroy();
    }

}
