/*
 * Plain data carrier read by SharePresenter2: title falls back to text, content falls back to
 * description, and bitmap wins over imageUrl.
 */
package com.braneren.rrmj.society.mvp.model;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareContent {

    public boolean enabled;
    public String title;
    public String text;
    public String content;
    public String description;
    public String url;
    public String imageUrl;
    public String imagePath;
    public Bitmap bitmap;
}
