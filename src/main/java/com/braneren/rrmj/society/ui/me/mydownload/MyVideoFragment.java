/*
 * Lists the signed-in user's saved seasons from the server, page by page, in a list that can be
 * refreshed with a swipe. initViews connects the MVCHelper to mDataSource and the adapter and
 * starts the first load. Each load posts a Volley request for one page of 10 and reports the
 * parsed rows or an error back through the ResponseSender. A tap opens the season's detail screen,
 * and a long press asks for confirmation, then deletes the favourite on the server and removes the
 * row only after the server reports success. onDestroy shuts down the helper and cancels pending
 * list requests by their tag.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.MyFavoSeasonViewParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONObject;

/**
 * 我的界面----我的视频碎片
 */
public class MyVideoFragment extends BaseFragment {
    private static final String TAG = "MyVideoFragment";
    private MVCHelper<List<MyFavoSeasonViewParcel>> listViewHelper;
    private ListView mListView;
    private SwipeRefreshLayout srl_refresh;
    private MyVideoAdapter mAdapter;// 适配器

    /**
     * Volley tags group requests so they can be cancelled together; onDestroy cancels only the
     * list tag.
     */
    private static final String VOLLEY_TAG_GET_MY_VIDEO = "MyVideoFragment.VOLLEY_TAG_GET_MY_MYVIDEO";
    private static final String VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM = TAG + "_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 设置主布局ID
    protected int getLayoutResID() {
        return R.layout.fragment_my_video;
    }

    // 初始化view的各控件
    protected void initViews() {
        super.initViews();
        mListView = (ListView) findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(onItemLongClickListener);
        // The data source and adapter are set before refresh, so the first page load starts last,
        // once both are in place.
        listViewHelper = new MVCSwipeRefreshHelper<List<MyFavoSeasonViewParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new MyVideoAdapter(mActivity);
        listViewHelper.setAdapter(mAdapter);
        listViewHelper.refresh();

    }

    /**
     * loadData is called with the page number to request; each successful response's paging fields
     * are passed to updateValues, defined in BaseListDataSource.
     */
    public BaseListDataSource<List<MyFavoSeasonViewParcel>> mDataSource = new BaseListDataSource<List<MyFavoSeasonViewParcel>>() {
        @Override
        public RequestHandle loadData(final ResponseSender<List<MyFavoSeasonViewParcel>> sender, int page) {
            final VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess) {
                        // Only the success path sends data. When isSuccess is false, the
                        // result code message is sent to sendError, as is a Volley error.
                        List<MyFavoSeasonViewParcel> mTempList = new Gson().fromJson(result.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<MyFavoSeasonViewParcel>>() {
                                }.getType());
                        // currentPage and total come from the response, and size counts the rows
                        // actually parsed, or 0 if Gson returned null.
                        int currentPage = result.get("currentPage").getAsInt();
                        int total = result.get("total").getAsInt();
                        int size = mTempList == null ? 0 : mTempList.size();
                        updateValues(currentPage, total, size);
                        sender.sendData(mTempList);
                    } else {
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            };
            // Posts the user id, the page and a fixed page size of 10 to the season-list URL. The
            // error listener also gets mHandler, and its callback passes the Volley error on to
            // the sender.
            Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserSeasonListURL(),
                    RrmjApiParams.getCommonWithUserIdAndPRParam(String.valueOf(UserInfoConfig.getInstance().getId()), String.valueOf(page), String.valueOf(10)), mVolleyResponseListener, new VolleyErrorListener(mActivity,
                    mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    sender.sendError(error);
                }
            });
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_MY_VIDEO);
            // The application object is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };

    /**
     * Asks before deleting. The item is the one from the long press; its season id is sent and it
     * is the row removed.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // The item is read at press time and kept final, so the later delete targets this
            // object even if positions shift before the server replies.
            final MyFavoSeasonViewParcel item = mAdapter.getItem(position);
            final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
            mMaterialDialog.setTitle("收藏");
            mMaterialDialog.setMessage("是否删除此收藏？");
            mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                    // The delete request carries the user's token and the season id; exceute sends
                    // it.
                    new FavoriteVideoDelTask(mActivity,mHandler,VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM, new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object result) {
                            // Removal is by object, not by position, so the right row goes even if
                            // the list changed in the meantime. On failure the list is left as it
                            // is and a toast reports the failure.
                            mAdapter.remove(item);
                        }

                        @Override
                        public void onResponseFail(String msg) {
                            ToastUtils.showShort(mActivity,"删除失败");
                        }
                    },RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserInfoConfig.getInstance().getToken(),String.valueOf(item.getId()))).exceute();

                }
            });
            mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });
            mMaterialDialog.show();
            // Returning true consumes the long press, so the list does not also report it as a
            // normal item click.
            return true;
        }
    };

    /**
     * 点击跳转事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked item is read through parent.getAdapter(), and its id is what the detail
            // screen receives.
            MyFavoSeasonViewParcel mParcel = (MyFavoSeasonViewParcel) parent.getAdapter().getItem(position);
            // 跳转
            ActivityUtils.goTVDetailActivity(mActivity, mParcel.getId());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is shut down first, then any pending list request tagged
        // VOLLEY_TAG_GET_MY_VIDEO is cancelled so its response is not delivered to the sender.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_VIDEO);
    }

    /**
     * Binds each row to the item_listview_my_video layout through QuickListAdapter, which calls
     * convert for each displayed item.
     */
    class MyVideoAdapter extends QuickListAdapter<MyFavoSeasonViewParcel> {
        private Activity mActivity;

        public MyVideoAdapter(Activity mActivity) {
            super(mActivity, R.layout.item_listview_my_video);
            this.mActivity = mActivity;
        }

        private void removeDataInPosition(int position) {
            getData().remove(position);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseAdapterHelper helper, MyFavoSeasonViewParcel item) {
            helper.setText(R.id.tv_my_video_title, item.getTitle());
            helper.setText(R.id.tv_my_video_upinfo, "更新至" + item.getUpInfo() + "集");
            helper.setText(R.id.tv_my_video_score, String.valueOf(item.getScore()));
            ImageLoadUtils.showPictureM(mActivity, item.getCover(), (ImageView) helper.getView(R.id.iv_my_video_icon));
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }
}
