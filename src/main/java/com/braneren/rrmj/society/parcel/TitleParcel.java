package com.braneren.rrmj.society.parcel;

/**
 * 有 id、标题的列表项；子类只加各自的字段(Gson 按名读取，父类的字段一样读)
 */
public class TitleParcel {

    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
