/*
 * Fragment for the registration step where the user picks actors. It waits for a broadcast
 * carrying a series id string, then POSTs that string with the host activity's token to fetch
 * recommended groups and fills the grid. Taps toggle entries in a position-to-id map that the
 * adapter shares. Each toggle is reported to the host through ActorListener, with 3 for select and
 * 2 for deselect. Before a fresh list replaces the old one, every existing selection is reported
 * with 2 and then cleared. The host must implement ActorListener and be a ChooseFocusActivity. The
 * receiver is created in onCreate, registered in onStart and unregistered in onDestroy.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.TextView;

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
import com.braneren.rrmj.society.parcel.RecomGroupParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RegisterChooseFocusActorFragment extends BaseFragment {
    private GridView gvContent;
    private TextView tx_register_choose;
    private View view;
    private RegisterChooseFocusActorAdapter adapter;
    /**
     * Static, so it is shared by every instance. It is replaced with an empty map each time
     * onCreate runs.
     */
    public static HashMap<Integer, Long> selectPosToUidMap;
    private ActorListener myListener;
    /**
     * Empty until the first broadcast arrives, which is why the log in onCreate prints nothing
     * after the colon.
     */
    private String SeriesIdArr = "";
    /**
     * Replaced with a new list on each successful response. The same reference goes to the
     * adapter, so grid positions index both lists alike.
     */
    private ArrayList<RecomGroupParcel> RecomGroupList = new ArrayList<RecomGroupParcel>();
    /**
     * Used both as the receiver's filter action and in the check inside onReceive. A sender must
     * use exactly this string.
     */
    private final String ACTION_NAME = "发送广播";
    private final String VOLLEY_TAG_INIT_NEW_RELATION = "ChooseFocusActivity_VOLLEY_TAG_INIT_NEW_RELATION";

    public interface ActorListener {
        /**
         * i is 3 when the group at a tapped position becomes selected and 2 when it is deselected
         * or dropped by a reload.
         */
        void showActor(long groupId, int i);
    }

    /**
     * Keys are grid positions and values are each item's getId(). The adapter is handed this same
     * instance, so it reads the live selection.
     */
    private HashMap<Integer, Long> selectId;

    public RegisterChooseFocusActorFragment() {
        selectId = new HashMap<Integer, Long>();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement ActorListener.
        myListener = (ActorListener) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RegisterChooseFocusActorAdapter(mActivity);
        selectPosToUidMap = new HashMap<>();

        Log.i("devone", "RegisterChooseFocusActorFragment-SeriesIdArr:" + SeriesIdArr);
        bcr = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Besides the filter, the action is checked again, so only this action starts a
                // request.
                if (intent.getAction().equals(ACTION_NAME)) {
                    SeriesIdArr = intent.getStringExtra("SeriesIdArr");
                    Log.i("devone", "RegisterChooseFocusActorFragment-mBroadcastReceiver-SeriesIdArr:" + SeriesIdArr);
                    // Every matching broadcast starts a new request. The cast requires the host to
                    // be a ChooseFocusActivity.
                    requestDefaultActor(((ChooseFocusActivity) getActivity()).getToken(), SeriesIdArr);
                }

            }
        };
    }

    /**
     * Created in onCreate, so it is non-null by the time onStart registers it.
     */
    BroadcastReceiver bcr;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register_choose, null, false);
        tx_register_choose = (TextView) view.findViewById(R.id.tx_register_choose);
        tx_register_choose.setText(getActivity().getString(R.string.register_text_choose_actor));
        gvContent = (GridView) view.findViewById(R.id.gridView);
        // 去除item按下时的背景色
        gvContent.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvContent.setAdapter(adapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle example: the first tap on position 4 stores 4 with that item's id and
                // reports its group id with 3. A second tap removes key 4 and reports the group id
                // with 2.
                if (selectId.containsKey(position)) {
                    selectId.remove(position);
                    myListener.showActor(RecomGroupList.get(position).getGroupId(), 2);
                } else {
                    selectId.put(position, RecomGroupList.get(position).getId());
                    myListener.showActor(RecomGroupList.get(position).getGroupId(), 3);
                }
                // The map reference already matches, so setting it again is harmless.
                // notifyDataSetChanged then redraws the ticks.
                adapter.setSelectPosMap(selectId);
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * 请求演员
     */
    private void requestDefaultActor(String token, String SeriesIdArr) {
        // Shows the progress indicator, which the success listener hides once a response arrives.
        showProgress(true);
        Request<JSONObject> request = new MyVolleyRequest(getActivity(), Request.Method.POST,
                RrmjApiURLConstant.getUserRecStarURL(), RrmjApiParams.getAppUserChooseFocusActorParam(token,
                SeriesIdArr), new VolleyResponseListener(getActivity()) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                Log.i("devtwo123", "RegisterChooseFocusPlayFragment-requestDefaultPlay-response:" + result.toString());
                showProgress(false);

                if (isSuccess) {
                    // Old selections are reported as deselected while RecomGroupList still holds
                    // the old items. The positions index that list, so this has to run before the
                    // clear below.
                    for (Integer pos : selectId.keySet()) {
                        myListener.showActor(RecomGroupList.get(pos).getGroupId(), 2);
                    }
                    RecomGroupList.clear();
                    selectId.clear();
                    adapter.setSelectPosMap(selectId);
                    // Parses the response's "groups" array into a new list. This new reference
                    // must reach the adapter through setData, or the grid keeps showing the old
                    // list.
                    RecomGroupList = new Gson().fromJson(result.get("groups"), new TypeToken<ArrayList<RecomGroupParcel>>() {
                    }.getType());
                    Log.i("devone", "RegisterChooseFocusPlayFragment-requestDefaultPlay-response-RecomSeriesList:" + RecomGroupList);
                    adapter.setData(RecomGroupList);
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the server's message is shown, and the current list and
                    // selections stay as they were.
                    ToastUtils.showLong(mActivity, codeMsg);
                }

            }
        }, new VolleyErrorListener(getActivity(), mHandler));
        // The tag groups this request in the shared queue under a name for this screen.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_INIT_NEW_RELATION);

    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NAME);
        // Listens only for the custom action defined above.
        getActivity().registerReceiver(bcr, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, so broadcasts still arrive while the fragment is stopped but
        // not destroyed.
        getActivity().unregisterReceiver(bcr);
    }
}
