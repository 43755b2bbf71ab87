/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists a paged ranking for
 * one video, loaded by POST requests and reloaded by swipe. onCreateDialog builds the window and
 * calls initVeiw, which wires the list, the close button and an MVCSwipeRefreshHelper to
 * mDataSource and the adapter. onResume then asks the helper to refresh, so setVideoId has to be
 * called before the dialog is shown or the request goes out with id 0. Each loadPage call parses
 * the reply into parcels, records page info on the data source and passes the list to the helper.
 * Both dismiss and onDestroy destroy the helper and cancel requests queued under VOLLEY_TAG_ONE.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.PlayTourRankingAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayTourRankingDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = PlayTourRankingDialog.class.getSimpleName();
    private SwipeRefreshLayout srl_refresh;
    private ListView rv_content;
    private ImageButton ibtnClose;
    private QuickListAdapter<PlayTourRankingParcel> mAdapter;
    private MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;
    private Dialog dialog;

    public PlayTourRankingDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        // The dialog and its content view must exist before initVeiw, because every view lookup
        // there goes through dialog.findViewById.
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);
        initVeiw();
        // Window attributes are changed after the content is set: bottom gravity plus MATCH_PARENT
        // width makes the dialog span the screen width at the bottom edge.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    private void initVeiw() {
        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(this);
        rv_content.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new PlayTourRankingAdapter(getActivity());
        // The helper wraps the swipe layout, and the data source and adapter are attached here so
        // they are in place before onResume calls refresh.
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);

    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's parcel supplies the user id that ActivityUtils uses to open that
            // user's screen.
            PlayTourRankingParcel parcel = mAdapter.getItem(position);
            ActivityUtils.goUserActivity(getActivity(), parcel.getUserId());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The helper stays null only when onCreateDialog returned early without an activity.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Teardown happens here as well as in onDestroy, so closing through the button stops
        // in-flight loads too; cancelling the tagged requests keeps their callbacks from reaching
        // a destroyed helper.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_ONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_ONE);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Stays 0 until setVideoId is called; setVideoId returns this so it can be chained before
     * show.
     */
    long mVideoId = 0;

    public PlayTourRankingDialog setVideoId(long videoId) {
        mVideoId = videoId;
        return this;
    }

    /**
     * Every loadPage request is queued under this one tag, so a single cancelPendingRequests call
     * removes all of them.
     */
    private static final String VOLLEY_TAG_ONE = PlayTourRankingDialog.class.getSimpleName() + "VOLLEY_TAG_ONE";

    public DataSource<List<PlayTourRankingParcel>> mDataSource = new DataSource<List<PlayTourRankingParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> helper, int nextPage) {
            VolleyResponseListener listener = new VolleyResponseListener(getActivity()) {
                @Override
                public void onResponse(boolean isSuc, String msg, JsonObject obj) {
                    if (isSuc) {
                        // For example, a reply with currentPage 2, total 35 and 10 results leads
                        // to setPageInfo(2, 35, 10); if Gson yields a null list, 0 is recorded and
                        // the null is still sent to the helper.
                        JsonArray jsonArr = obj.get("results").getAsJsonArray();
                        List<PlayTourRankingParcel> list = new Gson().fromJson(jsonArr, new TypeToken<ArrayList<PlayTourRankingParcel>>() {
                        }.getType());
                        int currentPage = obj.get("currentPage").getAsInt();
                        int toatal = obj.get("total").getAsInt();
                        mDataSource.setPageInfo(currentPage, toatal, (list == null ? 0 : list.size()));
                        helper.sendData(list);
                    } else {
                        helper.sendError(new Exception(msg));
                    }
                }
            };
            // The page size is fixed at "10", and nextPage comes from the helper.
            Map<String, String> params = ApiParams.getTourRankingParams(String.valueOf(mVideoId), String.valueOf(nextPage), "10");
            VolleyRequest mVolleyRequest = new VolleyRequest(getActivity(), Request.Method.POST, ApiUrls.getTourRankingUrl(), params, listener, new VolleyErrorListener(getActivity(), new Handler()) {
                @Override
                public void onError(VolleyError error) {
                    // Network failures are reported through sendError just like a server-side
                    // failure, so the helper gets an error in either case.
                    helper.sendError(error);
                }
            });
            CApplication.getInstance().addToRequestQueue(mVolleyRequest, VOLLEY_TAG_ONE);
            // The application instance is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
        }
    }
}
