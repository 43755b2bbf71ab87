/*
 * The same two-string Parcelable as its parent, kept as a separate type. It inherits writeToParcel
 * and has its own CREATOR, so unparceling yields this class instead of the parent.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;

/**
 * 播放账号池里的一个账号（新接口），字段同 AccountPoolParcel
 */
public class AccountPoolParcelUpdate extends AccountPoolParcel {

    public AccountPoolParcelUpdate() {
    }

    protected AccountPoolParcelUpdate(Parcel in) {
        super(in);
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
