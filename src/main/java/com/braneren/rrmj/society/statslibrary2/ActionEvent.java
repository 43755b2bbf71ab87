/*
 * Builds a click statistics event that captures client version, IP, timestamp, user ID and device
 * ID when it is constructed, with a placeholder for each value that is unavailable. It travels as
 * a Parcelable: IDentityParcel handles the id, and the fields are written and read in one fixed
 * order. Subclasses such as UserActionEvent extend that order by appending their own fields.
 */
package com.braneren.rrmj.society.statslibrary2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.IDentityParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ChannelUtil;
import com.braneren.rrmj.society.util.CommonUtils;

public class ActionEvent extends IDentityParcel implements ActionEventBase {
    private static final String TAG = ActionEvent.class.getSimpleName();
    public static final Parcelable.Creator<ActionEvent> CREATOR = new ActionEventCreator();

    private String param;

    private String messageType;
    private String clientVersion;
    private String ip;
    private String timestamp;
    private String userId;
    private String deviceId;

    /**
     * 构建统计事件
     */
    public ActionEvent(long id, String param) {
        Context context = CApplication.getContext();
        messageType = "click";
        setId(id);

        // A null param becomes the empty string, so the one-argument constructor still produces a
        // non-null param.
        if (param == null) {
            this.param = "";
        } else {
            this.param = param;
        }

        clientVersion = ChannelUtil.getClientVersion(context);

        if (TextUtils.isEmpty(CApplication.clientIp)) {
            ip = "ip is null";
        } else {
            // 取方括号中的IP
            try {
                // Takes the text between the first '[' and the first ']', so "a[b]c" yields "b".
                // With no ']' present, indexOf returns -1 and substring throws, so the catch falls
                // back to the placeholder.
                ip = CApplication.clientIp.substring(CApplication.clientIp.indexOf("[") + 1, CApplication.clientIp.indexOf("]"));
            } catch (Exception e) {
                e.printStackTrace();
                ip = "ip is null";
            }
        }

        // The time is fixed when the event is built, not when it is reported.
        timestamp = String.valueOf(System.currentTimeMillis());

        // A user ID of 0 is treated as not logged in and is sent as an empty string.
        if (UserSession.getInstance().userId == 0) {
            userId = "";
        } else {
            userId = String.valueOf(UserSession.getInstance().userId);
        }

        String phoneImei = CommonUtils.getPhoneImei(context);
        if (!TextUtils.isEmpty(phoneImei)) {
            deviceId = phoneImei;
        } else {
            deviceId = "deviceId is null";
        }
    }

    public ActionEvent(long id) {
        this(id, null);
    }

    /**
     * The reads must mirror writeToParcel exactly: super first, then the seven strings in the same
     * order. Any reordering shifts every later field.
     */
    protected ActionEvent(Parcel in) {
        super(in);
        param = in.readString();

        messageType = in.readString();
        clientVersion = in.readString();
        ip = in.readString();
        timestamp = in.readString();
        userId = in.readString();
        deviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(param);

        dest.writeString(messageType);
        dest.writeString(clientVersion);
        dest.writeString(ip);
        dest.writeString(timestamp);
        dest.writeString(userId);
        dest.writeString(deviceId);
    }

}
