/*
 * Extends the click statistics event with platform, OS version, device model and the app's package
 * name, all captured at construction alongside the parent's fields.
 */
package com.braneren.rrmj.society.statslibrary2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.util.SdkUtils;

public class UserActionEvent extends ActionEvent {
    private static final String TAG = UserActionEvent.class.getSimpleName();
    public static final Parcelable.Creator<UserActionEvent> CREATOR = new UserActionEventCreator();

    private String platform;
    private String osVersion;
    private String deviceModel;
    private String clientType;

    public UserActionEvent(long id, String param) {
        super(id, param);
        // The platform is always the literal "Android"; the other three values come from SdkUtils
        // and the application context.
        platform = "Android";
        Context context = CApplication.getContext();

        osVersion = SdkUtils.getOSVisionName();
        deviceModel = SdkUtils.getPhoneModel();
        clientType = context.getPackageName();
    }

    public UserActionEvent(long id) {
        this(id, null);
    }

    /**
     * The parent's fields come first in the parcel, so super(in) must run before these four reads,
     * which follow the order writeToParcel appends them in.
     */
    protected UserActionEvent(Parcel in) {
        super(in);
        platform = in.readString();
        osVersion = in.readString();
        deviceModel = in.readString();
        clientType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(platform);
        dest.writeString(osVersion);
        dest.writeString(deviceModel);
        dest.writeString(clientType);
    }

}
