/*
 * Same as HtmlImageGetter: a GlideImageGetter using the TextView's own context.
 */
package com.braneren.rrmj.html.parser;

import android.widget.TextView;

/**
 * 评论内容中的网络图片，下载后显示在 TextView 里
 */
public class URLImageParser extends GlideImageGetter {

    public URLImageParser(TextView textView) {
        super(textView.getContext(), textView);
    }
}
