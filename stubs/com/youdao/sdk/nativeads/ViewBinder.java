// Stand-in for the Youdao native-ads SDK (not served): which views of an ad row layout get the
// ad's image, title and text.
package com.youdao.sdk.nativeads;

public class ViewBinder {

    public final int layoutId;
    public final int mainImageId;
    public final int titleId;
    public final int textId;

    private ViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.mainImageId = builder.mainImageId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
    }

    public static class Builder {
        private final int layoutId;
        public int mainImageId;
        public int titleId;
        public int textId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
