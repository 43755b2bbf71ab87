/*
 * Sends a copied parameter map as a form-encoded POST to the feedback collect endpoint on whatever
 * thread runs it, then reads and discards the response. Failures are only logged, so callers learn
 * nothing about success.
 */
package com.braneren.rrmj.society.network.api;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线程中把一组参数以表单 POST 到意见收集接口，不关心结果。
 * 参数在构造时复制，构造之后调用者对原表的改动不影响提交的内容。
 */
public class PostRequestTask implements Runnable {
    private static final String TAG = "PostRequestTask";
    private final Map<String, String> mParams;
    /**
     * Resolved when the task is constructed, so a later change of ApiUrls.url does not affect a
     * task already created.
     */
    private final String mUrl = ApiUrls.getFeedbackCollectUrl();

    public PostRequestTask(Map<String, String> params) {
        this.mParams = new HashMap<String, String>(params);
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Null values are sent as empty strings; key order follows the HashMap copy, not
                // the caller's map.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for HTTP error statuses, which lands in the catch and is only
            // logged.
            InputStream in = connection.getInputStream();
            while (in.read() != -1) {
                // 读完响应，结果不用
            }
            in.close();
        } catch (Exception e) {
            Log.w(TAG, "post failed: " + e);
        } finally {
            // Runs on every path, including failures before any stream was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
