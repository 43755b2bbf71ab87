/*
 * Binds a GlideImageGetter to the given TextView, taking the context from that view.
 */
package com.braneren.rrmj.html.image;

import android.widget.TextView;

import com.braneren.rrmj.html.parser.GlideImageGetter;

/**
 * 简介等 Html 文字中的网络图片，下载后显示在 TextView 里
 */
public class HtmlImageGetter extends GlideImageGetter {

    public HtmlImageGetter(TextView textView) {
        super(textView.getContext(), textView);
    }
}
