/*
 * Shows a grid of recommended series fetched from the server and lets the user toggle which ones
 * to follow. onCreate starts the POST request with the token from ChooseFocusActivity and builds
 * the adapter, and onCreateView later attaches that same adapter to the grid, so the response
 * callback can fill it whether or not the view exists yet. Each tap flips one position in the
 * selection map, reports the series id to the host through MyListener, redraws the grid and sends
 * the host's refreshUI a message carrying the map. The pending request is kept so onDestroy can
 * cancel it.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.RecomSeriesParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** 选择关注视频界面Fragment */
public class RegisterChooseFocusPlayFragment extends BaseFragment {

    private View view;
    private GridView gvContent;
    /**
     * Replaced as a whole by each successful response. Grid positions index straight into this
     * list, so tap handling depends on it holding the same data the adapter shows.
     */
    private ArrayList<RecomSeriesParcel> RecomSeriesList = new ArrayList<>();

    /**
     * Tag under which the recommendation request is added to the application-wide request queue.
     */
    private final String VOLLEY_TAG_INIT_NEW_RELATION = "ChooseFocusActivity_VOLLEY_TAG_INIT_NEW_RELATION";

    private RegisterChooseFocusPlayAdapter adapter;
    private MyListener myListener;
    /**
     * Kept only so onDestroy can cancel the request if it is still pending.
     */
    private MyVolleyRequest defaultPlayRequest;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements MyListener, so
        // every host of this fragment must implement it.
        myListener = (MyListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before any view exists, and the cast requires the host to be a
        // ChooseFocusActivity, which supplies the token.
        requestDefaultPlay(((ChooseFocusActivity) getActivity()).getToken());
        adapter = new RegisterChooseFocusPlayAdapter(mActivity);
        selectPosToUidMap = new HashMap<Integer, Long>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached, because the fragment manager attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_register_choose, null, false);
        gvContent = (GridView) view.findViewById(R.id.gridView);
        // A transparent selector hides the grid's own press highlight, so only the adapter's
        // drawing of the selection map marks chosen items.
        gvContent.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvContent.setAdapter(adapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The map is keyed by grid position, with the series id as value. For example, a
                // first tap on position 2 holding series 57 stores 2→57 and calls showMes(57, 1),
                // and a second tap removes the entry and calls showMes(57, 0).
                if (selectId.containsKey(position)) {
                    selectId.remove(position);
                    myListener.showMes(RecomSeriesList.get(position).getSeriesId(), 0);
                } else {
                    selectId.put(position, RecomSeriesList.get(position).getSeriesId());
                    myListener.showMes(RecomSeriesList.get(position).getSeriesId(), 1);
                }
                // The adapter receives this same map instance, so it reads the live selection when
                // redrawing.
                adapter.setSelectPosMap(selectId);
                adapter.notifyDataSetChanged();
                Message msg = new Message();
                // Code 102 tells the host that nothing is selected and 101 that at least one item
                // is. With two items chosen and one tapped off, 101 is still sent.
                if (selectId.size() == 0) {
                    msg = CommonUtils.createMessage(102);
                } else {
                    msg = CommonUtils.createMessage(101);
                }
                // The message carries the map object itself, not a snapshot, so later taps change
                // what the host holds.
                msg.obj = selectId;
                ((BaseActivity) getActivity()).refreshUI(msg);
            }
        });
        return view;
    }

    /** 获取默认的关注 */
    private void requestDefaultPlay(String token) {

        // The spinner is hidden again in the response callback on either outcome, or in
        // handleNetworkError.
        showProgress(true);
        MyVolleyRequest request = new MyVolleyRequest(getActivity(),
                                                      Request.Method.POST,
                                                      RrmjApiURLConstant.getUserRecSeriesURL(),
                                                      RrmjApiParams.getAppUserChooseFocusPlayParam(token),
                                                      new VolleyResponseListener(getActivity()) {
                                                          @Override
                                                          public void getResult(boolean isSuccess, String codeMsg,
                                                                                JsonObject result)
                                                          {
                                                              Log.i("debuglog",
                                                                    "RegisterChooseFocusPlayFragment-requestDefaultPlay-response:"
                                                                    + result.toString());
                                                              showProgress(false);
                                                              // On success the list is rebuilt from the "series"
                                                              // array and handed to the adapter. On failure the
                                                              // server's message is shown as a toast and the grid
                                                              // keeps its previous data.
                                                              if (isSuccess) {
                                                                  RecomSeriesList.clear();
                                                                  // The anonymous TypeToken subclass keeps the generic
                                                                  // type ArrayList<RecomSeriesParcel> available to
                                                                  // Gson at runtime, which a plain class literal would
                                                                  // lose.
                                                                  RecomSeriesList =
                                                                          new Gson().fromJson(result.get("series"),
                                                                                              new TypeToken<ArrayList<RecomSeriesParcel>>()
                                                                                              {}.getType());
                                                                  Log.i("debuglog",
                                                                        "RegisterChooseFocusPlayFragment-requestDefaultPlay-response-RecomSeriesList:"
                                                                        + RecomSeriesList);
                                                                  adapter.setData(RecomSeriesList);
                                                                  adapter.notifyDataSetChanged();
                                                              } else {
                                                                  ToastUtils.showLong(mActivity, codeMsg);
                                                              }
                                                          }
                                                      },
                                                      new VolleyErrorListener(getActivity(), mHandler));
        defaultPlayRequest = request;
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_INIT_NEW_RELATION);
    }

    public static HashMap<Integer, Long> selectPosToUidMap;
    private HashMap<Integer, Long> selectId = new HashMap<Integer, Long>();

    /**
     * Left empty because this fragment only sends messages to its host and never receives any.
     */
    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // Runs after the base handling so the spinner started in requestDefaultPlay does not stay
        // up after a failed request.
        showProgress(false);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops Volley from delivering a late response that would update an adapter and
        // grid whose fragment is already destroyed.
        if (defaultPlayRequest != null) {
            defaultPlayRequest.cancel();
        }
        super.onDestroy();
    }

    /** 此接口用作于从Fragment传递数据给Activity */
    public interface MyListener {
        /**
         * m is the tapped series id, and i is 1 when it was just selected and 0 when it was just
         * deselected.
         */
        public void showMes(long m, int i);
    }
}
