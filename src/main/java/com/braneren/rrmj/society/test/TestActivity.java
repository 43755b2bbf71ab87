/*
 * Test screen whose button posts a request to the hot-search endpoint through Volley, shows a
 * toast on success, and cancels its pending requests when destroyed. The click handler and
 * onDestroy share the queue tag "123", and that shared tag is what ties the request to its
 * cancellation.
 */
package com.braneren.rrmj.society.test;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseV1Listener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;

public class TestActivity extends BaseActivity {
    private TextView mTv;

    private EditText et_user_name,
            et_user_pwd;

    private Button btnSend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);

        btnSend = (Button) findViewById(R.id.btn_ok);
        // Each tap builds and queues a new request, so taps made while one is still pending queue
        // several requests; the parameters are the fixed values "122" and "1232233".
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加回调函数的Volley请求队列
                MyVolleyRequest mVolleyRequest = new MyVolleyRequest(TestActivity.this,
                        Request.Method.POST, ApiUrls.url + "constant/hotSearch", RrmjApiParams
                        .getAddFocusParam("122",
                                "1232233"),
                        new VolleyResponseV1Listener(TestActivity.this) {
                            @Override
                            public void getResult(String msg, JsonObject data) {
                                // The toast ignores msg and data, so it only confirms that the
                                // success callback ran.
                                ToastUtils.showShort(TestActivity.this.mActivity, "-----> TOAT");
                            }
                        },
                        new VolleyErrorListener(TestActivity.this, mHandler));

                // 2.将VolleyRequest对象加入RequestQueue.
                CApplication.getInstance().addToRequestQueue(mVolleyRequest, "123");


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag "123" that was passed to addToRequestQueue; if the two strings drift
        // apart, requests still in flight are not cancelled together with the activity.
        CApplication.getInstance().cancelPendingRequests("123");
    }

    /**
     * Handler messages routed here are ignored.
     */
    @Override
    public void refreshUI(Message msg) {

    }
}
