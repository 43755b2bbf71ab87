/*
 * Holds the ts and te strings plus an array of V entries, each pairing a c string with a u string;
 * it has getters only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 第三方视频页的解析规则：ts/te 为截取的起止标记，v 为视频
 */
public class VideoThreeParcel {

    private String ts;
    private String te;
    private VideoThreeParcel.V[] v;

    public String getTs() {
        return ts;
    }

    public String getTe() {
        return te;
    }

    /**
     * Returns the stored array itself, so a change to its elements is seen through this object.
     */
    public VideoThreeParcel.V[] getV() {
        return v;
    }

    /**
     * 一个视频：c 为视频编号，u 为播放地址
     */
    public static class V {
        private String c;
        private String u;

        public String getC() {
            return c;
        }

        public String getU() {
            return u;
        }
    }
}
