/*
 * Makes #topic# text clickable. addTopic passes the content through LinkBuilder with the single
 * pattern from getTopicLink, and tapping a topic opens its detail screen with the matched text.
 */
package com.braneren.rrmj.link;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LinkyUtils {
	
	/**
	 * 给topic添加上超链接
	 */
	public static CharSequence addTopic(final Activity mActivity, String content) {
		// Null or empty content gives back an empty string without calling the builder.
		if(TextUtils.isEmpty(content)){
			return "";
		}else{
			// build() 在内容里没有 #话题# 时返回 null，此时显示原文
			CharSequence linked = LinkBuilder.from(mActivity, content).addLinks(getTopicLink(mActivity)).build();
			return linked == null ? content : linked;
		}
	}
	
	/**
	 * 获取Topic #*# 链接
	 */
	public static List<Link> getTopicLink(final Activity mActivity){
		List<Link> links = new ArrayList<Link>();
		// Non-greedy and excluding '#', so "#ab# and #cd#" gives two links rather than one running
		// from the first to the last '#'.
		Link gplus = new Link(Pattern.compile("#([^#]+?)#"));
		gplus.setTextColor(Color.parseColor("#FF00A2FF"));
		gplus.setHighlightAlpha(.4f);
		gplus.setUnderlined(false);
		gplus.setOnClickListener(new Link.OnClickListener() {
		    @Override
		    public void onClick(String clickedText) {
		        Log.v("MyMessage", " linkyUtils.onCLick " + clickedText);
		        // clickedText is the matched text that the library passes in.
		        ActivityUtils.goTopicDetailActivity(mActivity, clickedText);
		    }

		});
		links.add(gplus);
		return links;
	}
	
}
