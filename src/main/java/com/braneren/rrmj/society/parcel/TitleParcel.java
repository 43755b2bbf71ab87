/*
 * A shared base for the id and title. It is not Parcelable itself; it only supplies the read
 * constructor and writeIdTitle for its subclasses.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;

/**
 * 有 id、标题的列表项；子类只加各自的字段(Gson 按名读取，父类的字段一样读)。
 * Parcelable 的子类先读、写这两个。
 */
public class TitleParcel {

    private long id;
    private String title;

    public TitleParcel() {
    }

    protected TitleParcel(Parcel in) {
        id = in.readLong();
        title = in.readString();
    }

    /**
     * Writes id before title, the same order the Parcel constructor reads them back.
     */
    protected void writeIdTitle(Parcel dest) {
        dest.writeLong(id);
        dest.writeString(title);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
