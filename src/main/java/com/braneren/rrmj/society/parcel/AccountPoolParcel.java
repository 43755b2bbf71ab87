/*
 * Carries an account name and password between Android components as a Parcelable, written and
 * read as two strings.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放账号池里的一个账号
 */
public class AccountPoolParcel implements Parcelable {

    private String accountName;
    private String password;

    public AccountPoolParcel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means changing
     * both methods at the same position.
     */
    protected AccountPoolParcel(Parcel in) {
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

    /**
     * Parcel readers use this to rebuild instances. A subclass that declares its own CREATOR gets
     * its own type back.
     */
    public static final Creator<AccountPoolParcel> CREATOR = new Creator<AccountPoolParcel>() {
        @Override
        public AccountPoolParcel createFromParcel(Parcel source) {
            return new AccountPoolParcel(source);
        }

        @Override
        public AccountPoolParcel[] newArray(int size) {
            return new AccountPoolParcel[size];
        }
    };
}
