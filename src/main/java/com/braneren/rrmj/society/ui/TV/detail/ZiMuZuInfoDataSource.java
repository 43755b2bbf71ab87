/*
 * Loads the uploader's profile from uper/info using the session token and the activity's mID, then
 * writes it straight into the activity's views: name, intro, the avatar in two image views, fan
 * count and the subscribe button. isFocus and fansCount here are the shared subscribe state that
 * the subscribe and unsubscribe listeners change through showFocus. The first successful load also
 * builds the tab fragments; it is detected by the activity's uperInfoParcel still being null.
 * Results and failures go back through the ResponseSender.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UperInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * UP主资料: 填名字、简介、头像、粉丝数和订阅状态, 订阅键可用; 第一次取到时建各个标签页
 * (是UP主时多一个合辑页)
 */
class ZiMuZuInfoDataSource extends DataSource<UperInfoParcel> {

    final ZiMuZuIndexActivity activity;
    /** 是否已订阅 */
    boolean isFocus;
    /**
     * Fan count displayed by showFocus; it is 0 when the response has no fansCount key.
     */
    int fansCount;

    ZiMuZuInfoDataSource(ZiMuZuIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<UperInfoParcel> sender, int page) {
        // url and params are inherited fields and are overwritten on each call.
        url = ApiUrls.url + "uper/info";
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
        params.put("userId", String.valueOf(activity.mID));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                // Read before uperInfoParcel is assigned below, so it is true only on the first
                // successful response, and later refreshes do not rebuild the tabs.
                boolean first = activity.uperInfoParcel == null;
                UperInfoParcel parcel = new Gson().fromJson(result, UperInfoParcel.class);
                activity.uperInfoParcel = parcel;
                // A missing or JSON-null isFocus counts as not subscribed.
                isFocus = bool(result, "isFocus");
                fansCount = result.has("fansCount") ? result.get("fansCount").getAsInt() : 0;
                activity.tv_name.setText(parcel.getNickName());
                activity.tv_desc.setText(parcel.getIntro());
                // Avatar loads are skipped for a finishing activity; the text views above are
                // still set.
                if (!activity.isFinishing()) {
                    Glide.with(activity).load(parcel.getHeadImgUrl()).into(activity.cover);
                    Glide.with(activity).load(parcel.getHeadImgUrl()).into(activity.iv_show_season_cover);
                }
                showFocus(isFocus);
                // The listener is reassigned on every load. It reads the field isFocus at click
                // time, so it sees changes made by showFocus after this load.
                activity.llytToFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When not logged in, the user is sent to login with a toast instead of
                        // subscribing.
                        if (!activity.isLogin()) {
                            ActivityUtils.goLoginActivityAndToast(activity);
                            return;
                        }
                        // The current subscribe state is passed, together with mID both as a
                        // number and as a string.
                        activity.doFocusOperate(isFocus, activity.mID, String.valueOf(activity.mID));
                    }
                });
                // The isUper flag, read with the same null-tolerant rule, decides which tabs
                // initFragments builds.
                if (first) {
                    activity.initFragments(bool(result, "isUper"));
                }
                sender.sendData(parcel);
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // The request is queued under a fixed tag for this screen's profile requests.
        CApplication.getInstance().addToRequestQueue(request, "ZiMuZuIndexActivity_TAG_volley_info");
        // The application object serves as the RequestHandle.
        return CApplication.getInstance();
    }

    /**
     * 按订阅状态显示订阅键和粉丝数
     */
    void showFocus(boolean focus) {
        // Also stores the state, so the next click on the subscribe button sends the matching
        // operation.
        isFocus = focus;
        // fansCount is shown as it stands; callers adjust it before calling.
        activity.fansiNum.setText(String.valueOf(fansCount));
        if (focus) {
            activity.llytToFocus.setBackgroundResource(R.drawable.shape_areward_gray3);
            activity.tvSubscribe.setText("已订阅");
            activity.tvSubscribe.setTextColor(activity.getResources().getColor(R.color.gray));
            activity.ivSubscribe.setImageResource(R.drawable.ic_take_check);
        } else {
            activity.llytToFocus.setBackgroundResource(R.drawable.shape_areward_blue3);
            activity.tvSubscribe.setText("订阅");
            activity.tvSubscribe.setTextColor(activity.getResources().getColor(R.color.drop_down_selected));
            activity.ivSubscribe.setImageResource(R.drawable.ic_take_subscribe);
        }
    }

    private static boolean bool(JsonObject result, String key) {
        // True only when the key exists, is not JSON null and holds true; for example,
        // {"isUper":null} gives false and a missing key gives false.
        return result.has(key) && !result.get(key).isJsonNull() && result.get(key).getAsBoolean();
    }
}
