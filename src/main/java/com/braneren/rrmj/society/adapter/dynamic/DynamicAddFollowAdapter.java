/*
 * Shows rows of stars or users that can be followed, each with a follow toggle. When iType is 1,
 * rows show a star's avatar, name, a fixed label and role name, and they link to the star page.
 * Any other iType shows a user's avatar, nickname, verified badge and signature, and links to the
 * user page. A tap on the toggle first checks for a login token, then shows a spinner and POSTs a
 * follow or unfollow request chosen by the item's current flag. The response listener updates the
 * item's flag and calls notifyDataSetChanged, and the convert pass that follows hides the spinner
 * and redraws the toggle.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoStarCenterClickListener;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ActiveListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import org.json.JSONObject;

public class DynamicAddFollowAdapter extends QuickListAdapter<ActiveListParcel> {
    private Activity mActivity;

    private static final String VOLLEY_UPLOAD_FOCUS_USER = "DynamicDetailTabFragment_VOLLEY_UPLOAD_FOCUS_USER";
    private static final String VOLLEY_UPLOAD_UNFOCUS_USER = "DynamicDetailTabFragment_VOLLEY_UPLOAD_UNFOCUS_USER";
    private static final String VOLLEY_UPLOAD_FOCUS_STAR = "DynamicDetailTabFragment_VOLLEY_UPLOAD_FOCUS_STAR";
    private static final String VOLLEY_UPLOAD_UNFOCUS_STAR = "DynamicDetailTabFragment_VOLLEY_UPLOAD_UNFOCUS_STAR";
    /**
     * Given to each request's error listener, together with a Message whose obj names this
     * adapter.
     */
    private Handler mHandler;

    /**
     * Fixed for the adapter's life; it picks the row layout, the click targets and the group or
     * user endpoints together.
     */
    private int iType = 1;

    public DynamicAddFollowAdapter(Activity activity, Handler handler, int type) {
        super(activity, R.layout.item_listview_dynamic_add_follow);
        mActivity = activity;
        iType = type;
        this.mHandler = handler;
    }

    /**
     * QuickListAdapter calls this on every bind, including after notifyDataSetChanged, so each
     * view it touches is set again here and none keeps state from a recycled row.
     */
    protected void convert(final BaseAdapterHelper helper, final ActiveListParcel item) {
        Log.v("MyMessage", "------>convert() ");
        if (iType == 1) {
            ImageLoadUtils.showPictureWithAvatarS(mActivity,item.getHeadUrl(), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setOnClickListener(R.id.iv_avatar, new GoStarCenterClickListener(mActivity,item.getId()));
            helper.setOnClickListener(R.id.tv_nick, new GoStarCenterClickListener(mActivity,item.getId()));
            helper.setImageDrawable(R.id.iv_flag, mActivity.getResources().getDrawable(R.drawable.ic_star));
            String name = "";
            // A missing name becomes "", so the span range 0 to length is always valid; for an
            // empty name it is a zero-length span.
            name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
            SpannableStringBuilder mStsrSpannable = new SpannableStringBuilder(name);
            mStsrSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_name_style), 0, name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_nick)).setText(mStsrSpannable);

            // The nick text is setText of the styled name, then two spaces, then this styled fixed
            // label; setText must come first so appends never build on a recycled row's text.
            SpannableStringBuilder mSpannable = new SpannableStringBuilder("后援团");
            mSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, "后援团".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_nick)).append("  ");
            ((TextView) helper.getView(R.id.tv_nick)).append(mSpannable);


            String s = "";
            // The role name goes in the signature field, and an empty one is shown as blank with
            // no default text.
            s = TextUtils.isEmpty(item.getRoleName()) ? "" : item.getRoleName();
            SpannableStringBuilder mRoleSpannable = new SpannableStringBuilder(s);
            mRoleSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_signature)).setText(mRoleSpannable);
        } else {
            // User rows read the avatar from getHeadImgUrl, while star rows use getHeadUrl.
            ImageLoadUtils.showPictureWithAvatarS(mActivity,item.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setOnClickListener(R.id.iv_avatar, new GoUserCenterClickListener(mActivity,item.getId()));
            helper.setOnClickListener(R.id.tv_nick, new GoUserCenterClickListener(mActivity,item.getId()));
            helper.setImageDrawable(R.id.iv_flag, mActivity.getResources().getDrawable(R.drawable.ic_user_star_info));
            // The verified badge shows only for confirmed users and is removed from layout
            // otherwise.
            helper.getView(R.id.iv_flag).setVisibility(item.isConfirmed() ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_nick, item.getNickName());
            System.out.println("DynamicAddFollowTabFragment-mainConvert:item.getNickName()-" + item.getNickName());
            // When the signature is empty, a fixed default line is shown.
            helper.setText(R.id.tv_signature, TextUtils.isEmpty(item.getSign()) ? "这个家伙很懒，什么多没写" : item.getSign());
        }

        // Clears any loading state left by a tap: the icon and label are shown and the spinner is
        // hidden, which is what a redraw after a response relies on.
        helper.setVisible(R.id.iv_type, View.VISIBLE);
        helper.setVisible(R.id.tv_add_attention, View.VISIBLE);
        helper.setVisible(R.id.pbar_loading, View.GONE);

        System.out.println("DynamicAddFollowTabAdapter-"+item.isbFocus());
        // Icon and label both follow isbFocus: the pressed icon and the followed text when true,
        // otherwise the plain follow icon and text.
        helper.setImageResource(R.id.iv_type, item.isbFocus() ? R.drawable.ic_attention_p : R.drawable.ic_attention_n);
        helper.setText(R.id.tv_add_attention, item.isbFocus() ? "已关注" : "关注");
        helper.setOnClickListener(R.id.rlyt_operate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts as logged in only when the stored token is neither null nor empty;
                // otherwise no request is sent.
                boolean bLogined = UserInfoConfig.getInstance().getToken() != null && !TextUtils.isEmpty(UserInfoConfig.getInstance().getToken());

                if (!bLogined) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                } else {
                    // The spinner replaces the icon and label until a response listener's
                    // notifyDataSetChanged triggers the rebind that restores them.
                    helper.setVisible(R.id.pbar_loading, View.VISIBLE);
                    helper.setVisible(R.id.iv_type, View.INVISIBLE);
                    helper.setVisible(R.id.tv_add_attention, View.INVISIBLE);
                    Message msg = new Message();
                    msg.obj = "DynamicAddFollowAdapter";
                    Request<JSONObject> jsonRequest;
                    // The item's current flag picks the action: not followed sends a follow
                    // request, followed sends an unfollow.
                    if (!item.isbFocus()) {
                        System.out.println("DynamicAddFollowAdapter-id-"+String.valueOf(item.getId()));
                        jsonRequest = new MyVolleyRequest(
                                mActivity,
                                Request.Method.POST,
                                iType == 1 ? RrmjApiURLConstant.getUserAddFocusGroupURL() : RrmjApiURLConstant.getUserAddFocusUserURL(),
                                iType == 1 ? RrmjApiParams.getUserAddFocusGroupParam(String.valueOf(item.getId()), UserInfoConfig.getInstance().getToken()) : RrmjApiParams.getAddFocusParam(String.valueOf(item.getId()), UserInfoConfig.getInstance().getToken()),
                                new VolleyResponseListener(mActivity) {
                                    @Override
                                    public void getResult(boolean isSuccess, String message, JsonObject result) {
                                        // The flag follows the result: success marks the item as
                                        // followed, and failure leaves it not followed. Either
                                        // way the redraw ends the row's loading state.
                                        item.setbFocus(isSuccess);

                                        notifyDataSetChanged();
                                    }
                                }, new VolleyErrorListener(mActivity, mHandler, msg));
                        // The request is queued under the VOLLEY_UPLOAD_FOCUS_USER tag for both
                        // row types.
                        CApplication.getInstance().addToRequestQueue(jsonRequest, VOLLEY_UPLOAD_FOCUS_USER);
                    } else {
                        jsonRequest = new MyVolleyRequest(
                                mActivity,
                                Request.Method.POST,
                                iType == 1 ? RrmjApiURLConstant.getUserDelFocusGroupURL() : RrmjApiURLConstant.getUserDelFocusUserURL(),
                                iType == 1 ? RrmjApiParams.getUserDelFocusGroupParam(String.valueOf(item.getId()), UserInfoConfig.getInstance().getToken()) : RrmjApiParams.getDelFocusParam(String.valueOf(item.getId()), UserInfoConfig.getInstance().getToken()),
                                new VolleyResponseListener(mActivity) {
                                    @Override
                                    public void getResult(boolean isSuccess, String message, JsonObject result) {
                                        // Inverse of the follow case: success clears the flag, and
                                        // failure keeps the item followed, for example isSuccess
                                        // false gives true.
                                        item.setbFocus(!isSuccess);
                                        notifyDataSetChanged();
                                    }
                                }, new VolleyErrorListener(mActivity, mHandler, msg));
                        // Unfollow requests share the follow tag, so both kinds sit under one
                        // queue tag.
                        CApplication.getInstance().addToRequestQueue(jsonRequest, VOLLEY_UPLOAD_FOCUS_USER);
                    }
                }
            }
        });
    }
}
