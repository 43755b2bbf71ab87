package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放账号池里的一个账号（新接口）
 */
public class AccountPoolParcelUpdate implements Parcelable {

    private String accountName;
    private String password;

    public AccountPoolParcelUpdate() {
    }

    protected AccountPoolParcelUpdate(Parcel in) {
        accountName = in.readString();
        password = in.readString();
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(password);
    }

    public static final Creator<AccountPoolParcelUpdate> CREATOR = new Creator<AccountPoolParcelUpdate>() {
        @Override
        public AccountPoolParcelUpdate createFromParcel(Parcel source) {
            return new AccountPoolParcelUpdate(source);
        }

        @Override
        public AccountPoolParcelUpdate[] newArray(int size) {
            return new AccountPoolParcelUpdate[size];
        }
    };
}
